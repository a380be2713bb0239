package com.zalnoren.data;

import com.crashlytics.android.Crashlytics;
import com.zalnoren.utilities.ListArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Team {
    private int id;
    private String name;
    private String division;
    private int divisionId;
    private ListArray<Player> players = new ListArray<Player>();

    public static Team getTeam(JSONObject response) {
        Team team = new Team();
        try {
            team.id = response.getInt("Id");
            team.name = response.getString("Name");
            team.division = response.optString("Division");
            team.divisionId = response.optInt("DivisionId");
            JSONArray players = response.getJSONArray("Players");
            for (int i = 0; i < players.length(); i++)
                team.players.add(Player.getPlayer(players.getJSONObject(i)));
        } catch (JSONException jsone) {
            Crashlytics.logException(jsone);
        }
        return team;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDivision() {
        return division;
    }

    public int getDivisionId() {
        return divisionId;
    }

    public ListArray<Player> getPlayers() {
        return players;
    }
}
