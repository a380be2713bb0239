/*
 * Shows a team set beforehand with setTeam: buildView writes the division text and lists the
 * team's players through TeamPlayerRowListAdapter. buildView needs both the team and the view,
 * while the title works without a team.
 */
package com.zalnoren.fragments;

import android.widget.ListView;
import android.widget.TextView;

import com.zalnoren.adapters.TeamPlayerRowListAdapter;
import com.zalnoren.data.Team;
import com.zalnoren.library.R;

/**
 * Shows a team: its division and its players.
 */
public abstract class TeamFragment extends BaseFragment {
    private Team team;
    private String division;
    private int divisionId;

    public Team getTeam() {
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public int getDivisionId() {
        return divisionId;
    }

    public void setDivisionId(int divisionId) {
        this.divisionId = divisionId;
    }

    @Override
    public int getDetailView() {
        return R.layout.team;
    }

    @Override
    public String getTitle() {
        // Null until a team is set, so the title can be asked for before the data arrives.
        return team == null ? null : team.getName();
    }

    public void buildView() {
        ((TextView) getView().findViewById(R.id.team_division)).setText(division);
        ((ListView) getView().findViewById(R.id.team_players)).setAdapter(new TeamPlayerRowListAdapter(team.getPlayers(), getActivity()));
    }

    public void getData(String key, String responseString) {
    }
}
