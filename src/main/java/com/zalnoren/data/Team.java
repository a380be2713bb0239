/*
 * A team's name, division and players parsed from JSON, each player through Player.getPlayer.
 */
package com.zalnoren.data;

import com.crashlytics.android.Crashlytics;
import com.zalnoren.utilities.ListArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Team {
    private String name;
    private String division;
    private ListArray<Player> players = new ListArray<Player>();

    /**
     * Name and Players are required. If one is missing, the error is logged and the team is
     * returned with what was read; a missing Name leaves every field unset, and a missing Players
     * array leaves the list empty. Division is optional.
     */
    public static Team getTeam(JSONObject response) {
        Team team = new Team();
        try {
            team.name = response.getString("Name");
            team.division = response.optString("Division");
            JSONArray players = response.getJSONArray("Players");
            for (int i = 0; i < players.length(); i++)
                team.players.add(Player.getPlayer(players.getJSONObject(i)));
        } catch (JSONException jsone) {
            Crashlytics.logException(jsone);
        }
        return team;
    }

    public String getName() {
        return name;
    }

    public String getDivision() {
        return division;
    }

    public ListArray<Player> getPlayers() {
        return players;
    }
}
