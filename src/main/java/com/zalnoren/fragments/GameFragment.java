/*
 * Fills the game layout from a Game set beforehand with setGame. buildView reads getView() and
 * game without checks, so it must run only after both exist. Each team's name and score go through
 * ViewHelper.populateTeamGame together with that team's winner flag. Date and time are joined with
 * a space, and venue and court with a dash. When the game allows rosters, tapping a team name
 * opens that team's screen for the game's division.
 */
package com.zalnoren.fragments;

import android.view.View;
import android.widget.TextView;

import com.zalnoren.activities.IActivityFragment;
import com.zalnoren.data.Game;
import com.zalnoren.library.R;
import com.zalnoren.utilities.ViewHelper;

/**
 * Shows a game: both teams with their scores, when, where and the division.
 */
public abstract class GameFragment extends BaseFragment {
    private Game game;

    public void setGame(Game game) {
        this.game = game;
    }

    @Override
    public int getDetailView() {
        return R.layout.game;
    }

    @Override
    public String getTitle() {
        return getString(R.string.game);
    }

    public void buildView() {
        View view = getView();
        TextView homeTeam = (TextView) view.findViewById(R.id.home_team);
        TextView awayTeam = (TextView) view.findViewById(R.id.away_team);
        ViewHelper.populateTeamGame(homeTeam, (TextView) view.findViewById(R.id.home_score), game.getHomeTeamName(), game.getHomeTeamScore(), game.getHomeTeamWinner());
        ViewHelper.populateTeamGame(awayTeam, (TextView) view.findViewById(R.id.away_score), game.getAwayTeamName(), game.getAwayTeamScore(), game.getAwayTeamWinner());
        ((TextView) view.findViewById(R.id.game_date)).setText(game.getDate() + " " + game.getTime());
        ((TextView) view.findViewById(R.id.game_venue)).setText(game.getVenue() + " - " + game.getCourt());
        ((TextView) view.findViewById(R.id.game_division)).setText(game.getDivision());
        ((TextView) view.findViewById(R.id.game_address)).setText(String.valueOf(game.getAddress()));
        // Without this flag the team names stay plain text with no click listener.
        if (game.isShowRoster()) {
            homeTeam.setOnClickListener(openTeam(game.getHomeTeamId()));
            awayTeam.setOnClickListener(openTeam(game.getAwayTeamId()));
        }
    }

    /**
     * The listener reads game when tapped, not when built, so it uses whichever game is set at the
     * time of the tap.
     */
    private View.OnClickListener openTeam(final int teamId) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApplicationTeamFragment teamFragment = new ApplicationTeamFragment();
                teamFragment.setTeamId(teamId);
                teamFragment.setDivisionId(game.getDivisionId());
                ((IActivityFragment) getActivity()).updateView(teamFragment);
            }
        };
    }

    public void getData(String key, String responseString) {
    }
}
