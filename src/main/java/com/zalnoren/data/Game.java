/*
 * Holds one game's details, builds them from server JSON, and passes them between Android
 * components as a Parcelable. getGames walks a "Groups" array and makes one GroupList per group,
 * filled with the Game that getGame builds from each entry of that group's "List". getGame copies
 * keys into the object through its setters. The Parcel constructor and writeToParcel must handle
 * fields in the same sequence, because a Parcel stores values without names. Parse errors are
 * printed and swallowed, so callers get partly filled objects or skipped groups rather than
 * exceptions.
 */
package com.zalnoren.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnoren.utilities.ListArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Game class
 * Stores the basic Game info
 */
public class Game extends BaseEntity {
	/**
	 * Stays 0 when the "Id" key can't be read; ApplicationGameFragment treats a non-positive id as
	 * a failed load.
	 */
	private int Id;
	private String awayTeamName;
	private String homeTeamName;
	/**
	 * Scores are kept as strings and stay null when the JSON value is null or absent.
	 */
	private String homeTeamScore;
	private String awayTeamScore;
	/**
	 * Both winner flags default to false, which is also what a failed parse leaves.
	 */
	private boolean isHomeTeamWinner = false;
	private boolean isAwayTeamWinner = false;
	private String time;
	private String date;
	private String dateTime;
	private Address address;
	private String venue;
	private String court;
	private String division;
	private int divisionId;
	private boolean showRoster;
	private String videoUrl;
	private String liveScoresUrl;
	/**
	 * Team ids stay 0 when the JSON gives null, since getGame only sets them when present.
	 */
	private int awayTeamId;
	private int homeTeamId;
	private String gameName;
	private int assets;
	private boolean showBoxScores;
	private String status;
	private String note;
	
	public Game() {
		
	}
	
	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}
	
	public String getAwayTeamName() {
		return awayTeamName;
	}

	public void setAwayTeamName(String awayTeamName) {
		this.awayTeamName = awayTeamName;
	}

	public String getHomeTeamName() {
		return homeTeamName;
	}

	public void setHomeTeamName(String homeTeamName) {
		this.homeTeamName = homeTeamName;
	}

	public String getHomeTeamScore() {
		return homeTeamScore;
	}

	public void setHomeTeamScore(String homeTeamScore) {
		this.homeTeamScore = homeTeamScore;
	}

	public String getAwayTeamScore() {
		return awayTeamScore;
	}

	public void setAwayTeamScore(String awayTeamScore) {
		this.awayTeamScore = awayTeamScore;
	}

	public boolean getHomeTeamWinner() {
		return this.isHomeTeamWinner;
	}

	public void setHomeTeamWinner(boolean isHomeTeamWinner) {
		this.isHomeTeamWinner = isHomeTeamWinner;
	}

	public boolean getAwayTeamWinner() {
		return this.isAwayTeamWinner;
	}

	public void setAwayTeamWinner(boolean isAwayTeamWinner) {
		this.isAwayTeamWinner = isAwayTeamWinner;
	}

	public String getTime() {
		return this.time;
	}

	public void setTime(String time) {
		this.time = time;
	}
	
	public String getDate() {
		return this.date;
	}

	public void setDate(String date) {
		this.date = date;
	}
	
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
	
	public String getDateTime() {
		return this.dateTime;
	}
	
	public void setAddress(Address address) {
		this.address = address;
	}
	
	public Address getAddress() {
		return address;
	}
	
	public void setVenue(String venue) {
		this.venue = venue;
	}
	
	public String getVenue() {
		return this.venue;
	}
	
	public void setCourt(String court) {
		this.court = court;
	}
	
	public String getCourt() {
		return this.court;
	}
	
	public String getDivision() {
		return division;
	}

	public void setDivision(String division) {
		this.division = division;
	}
	
	public void setDivisionId(int divisionId) {
		this.divisionId = divisionId;
	}
	
	public int getDivisionId() {
		return this.divisionId;
	}

	public boolean isShowRoster() {
		return showRoster;
	}

	public void setShowRoster(boolean showRoster) {
		this.showRoster = showRoster;
	}
	
	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getLiveScoresUrl() {
		return liveScoresUrl;
	}

	public void setLiveScoresUrl(String liveScoresUrl) {
		this.liveScoresUrl = liveScoresUrl;
	}
	
	public int getAwayTeamId() {
		return awayTeamId;
	}

	public void setAwayTeamId(int awayTeamId) {
		this.awayTeamId = awayTeamId;
	}

	public int getHomeTeamId() {
		return homeTeamId;
	}

	public void setHomeTeamId(int homeTeamId) {
		this.homeTeamId = homeTeamId;
	}
	
	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}
	
	public int getAssets() {
		return assets;
	}

	public void setAssets(int assets) {
		this.assets = assets;
	}
	
	public boolean isShowBoxScores() {
		return showBoxScores;
	}

	public void setShowBoxScores(boolean showBoxScores) {
		this.showBoxScores = showBoxScores;
	}
	
	// To implement Parcelable
	public Game(Parcel in) {
		// Reads must follow the exact order of writeToParcel, field for field. A new field has to
		// go into both methods at the same position.
		setId(in.readInt());
		setHomeTeamName(in.readString());
		setAwayTeamName(in.readString());
		setHomeTeamScore(in.readString());
		setAwayTeamScore(in.readString());
		// Winner flags travel as the strings "true" or "false"; Boolean.parseBoolean turns
		// anything else, including null, into false.
		setHomeTeamWinner(Boolean.parseBoolean(in.readString()));
		setAwayTeamWinner(Boolean.parseBoolean(in.readString()));
		setTime(in.readString());
		setDate(in.readString());
		// readValue with Address's class loader pairs with writeValue, which records the value's
		// type and also carries a null address.
		setAddress((Address)in.readValue(Address.class.getClassLoader()));
		setVenue(in.readString());
		setCourt(in.readString());
		// Booleans written as a byte are read back as true for any nonzero byte.
		setShowRoster(in.readByte() != 0);
		setLiveScoresUrl(in.readString());
		setGameName(in.readString());
		setAssets(in.readInt());
		setShowBoxScores(in.readByte() != 0);
		setStatus(in.readString());
		setNote(in.readString());
		setDivisionId(in.readInt());
		setVideoUrl(in.readString());
		setDateTime(in.readString());
		setDivision(in.readString());
		setAwayTeamId(in.readInt());
		setHomeTeamId(in.readInt());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(getId());
		dest.writeString(getHomeTeamName());
		dest.writeString(getAwayTeamName());
		dest.writeString(getHomeTeamScore());
		dest.writeString(getAwayTeamScore());
		dest.writeString(String.valueOf(getHomeTeamWinner()));
		dest.writeString(String.valueOf(getAwayTeamWinner()));
		dest.writeString(getTime());
		dest.writeString(getDate());
		dest.writeValue(getAddress());
		dest.writeString(getVenue());
		dest.writeString(getCourt());
		dest.writeByte((byte) (isShowRoster() ? 1 : 0));
		dest.writeString(getLiveScoresUrl());
		dest.writeString(getGameName());
		dest.writeInt(getAssets());
		dest.writeByte((byte) (isShowBoxScores() ? 1 : 0));
		dest.writeString(getStatus());
		dest.writeString(getNote());
		dest.writeInt(getDivisionId());
		dest.writeString(getVideoUrl());
		dest.writeString(getDateTime());
		dest.writeString(getDivision());
		dest.writeInt(getAwayTeamId());
		dest.writeInt(getHomeTeamId());
	}

	/**
	 * Android locates this static field by the name CREATOR to rebuild Game objects from a Parcel.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public Game createFromParcel(Parcel in) {
			return new Game(in);
		}

		public Game[] newArray(int size) {
			return new Game[size];
		}
	};
	
	/**
	 * For {"Groups":[{"Name":"Sat","List":[{...},{...}]}]} the result is one GroupList named "Sat"
	 * holding two games; a null response gives an empty list.
	 */
	public static ListArray<GroupList> getGames(JSONObject response) {
		ListArray<GroupList> list = new ListArray<GroupList>();
		
		if(response != null) {
		
			// Starting from an empty array means a missing "Groups" key yields zero loop passes
			// instead of a null reference.
			JSONArray groups = new JSONArray();
			
			try {
				groups = response.getJSONArray("Groups");
			} catch(JSONException jsone) {
				jsone.printStackTrace();
			}
			
			for(int i = 0; i < groups.length(); i++) {
				ListArray<BaseEntity> games = new ListArray<BaseEntity>();
				// If the group object can't be read, jsonGroup stays empty, its list is empty, and
				// the "Name" lookup below fails, so the group is dropped.
				JSONObject jsonGroup = new JSONObject();
				JSONArray jsonGames = new JSONArray();
				
				try {
					jsonGroup = groups.getJSONObject(i);
					jsonGames = jsonGroup.getJSONArray("List");
				} catch (JSONException jsone) {
					jsone.printStackTrace();
				}
				
				for(int j = 0; j < jsonGames.length(); j++) {
					JSONObject jsonGame = new JSONObject();
					try {
						jsonGame = jsonGames.getJSONObject(j);
						// getGame catches its own JSON errors, so an exception here comes only
						// from getJSONObject, and only that entry is skipped.
						games.add(getGame(jsonGame));
					} catch (JSONException jsone) {
						jsone.printStackTrace();
					}
				}
				
				// A group is added only when its "Name" can be read; a group without "List" but
				// with a name is added with no games.
				GroupList group = new GroupList();
				try {
					group.setName(jsonGroup.getString("Name"));
					group.setList(games);
					list.add(group);
				} catch (JSONException jsone) {
						jsone.printStackTrace();
				}
			}
		}
	
		return list;
		
	}
	
	/**
	 * Keys are read in order inside one try, so the first missing required key stops parsing and
	 * leaves later fields at their defaults. A null response returns an empty Game with id 0.
	 */
	public static Game getGame(JSONObject response) {
	
		Game game = new Game();
		
		if(response != null) {
			
			try {
				game.setId(response.getInt("Id"));
				game.setDivision(response.getString("DivisionName"));
				game.setDivisionId(response.getInt("DivisionId"));
				// isNull is true both for an absent key and for JSON null, so these optional keys
				// never end parsing early.
				if(!response.isNull("AwayDivisionTeamId")) {
					game.setAwayTeamId(response.getInt("AwayDivisionTeamId"));
				}
				if(!response.isNull("HomeDivisionTeamId")) {
					game.setHomeTeamId(response.getInt("HomeDivisionTeamId"));
				}
				game.setAwayTeamName(response.getString("AwayTeamName"));
				game.setHomeTeamName(response.getString("HomeTeamName"));
				game.setAwayTeamWinner(response.getBoolean("AwayTeamIsWinner"));
				game.setHomeTeamWinner(response.getBoolean("HomeTeamIsWinner"));
				if(!response.isNull("AwayTeamScore")) {
					game.setAwayTeamScore(response.getString("AwayTeamScore"));
				}
				if(!response.isNull("HomeTeamScore")) {
					game.setHomeTeamScore(response.getString("HomeTeamScore"));
				}
				game.setTime(response.getString("Time"));
				game.setDate(response.getString("Date"));
				game.setDateTime(response.getString("DateTime"));
				game.setVenue(response.getString("Venue"));
				game.setCourt(response.getString("Court"));
				game.setShowRoster(response.getBoolean("ShowRoster"));
				game.setShowBoxScores(response.getBoolean("ShowBoxScores"));
				if(!response.isNull("LiveScoresUrl")) {
					game.setLiveScoresUrl(response.getString("LiveScoresUrl"));
				}
				if(!response.isNull("VideoUrl")) {
					game.setVideoUrl(response.getString("VideoUrl"));
				}
				game.setGameName(response.getString("GameName"));
				// The address is read from the same game object, not from a nested one.
				game.setAddress(Address.getAddress(response));		
				game.setAssets(response.getInt("Assets"));
				if(!response.isNull("Status")) {
					game.setStatus(response.getString("Status"));
				}
				if(!response.isNull("Note")) {
					game.setNote(response.getString("Note"));
				}
			} catch(JSONException jsone) {
				jsone.printStackTrace();
			}
		}
		
		return game;
		
	}
	
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}
}
