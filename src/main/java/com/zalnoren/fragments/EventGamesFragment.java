/*
 * Lists an event's games in sections. Once the activity exists, it starts a background fetch of
 * the games address for the event in view and registers the fragment itself as the receiver of the
 * body. loadTableView later parses the last body into a ListArray of groups through Game.getGames.
 * buildSections then hands that list to the adapter as its sections, read as GroupList items. A
 * tapped game opens a game screen for that game's id through the hosting activity.
 */
package com.zalnoren.fragments;

import android.os.Bundle;

import com.zalnoren.activities.IActivityFragment;
import com.zalnoren.adapters.SectionRowListAdapter;
import com.zalnoren.data.Game;
import com.zalnoren.data.GroupList;
import com.zalnoren.utilities.ActivityContainer;
import com.zalnoren.utilities.ListArray;
import com.zalnoren.utilities.Urls;
import com.zalnoren.utilities.ViewHelper;

import org.json.JSONObject;

import java.util.List;

/**
 * The games of the event in view, one section per day.
 */
public class EventGamesFragment extends BaseGroupListFragment {
    private ActivityContainer activityContainer;

    public EventGamesFragment() {
        // Turns on the inherited search flag for this screen before any lifecycle callback runs.
        enableSearch = true;
    }

    @Override
    public boolean isRoot() {
        return true;
    }

    @Override
    public String getTitle() {
        return ViewHelper.getViewEvent(getActivity()).getName();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityContainer = new ActivityContainer(getActivity());
        activityContainer.dataCallback = this;
        activityContainer.url = Urls.getGamesUrl(ViewHelper.getViewEvent(getActivity()).getId(), getActivity());
        activityContainer.loadData();
    }

    @Override
    public ListArray<?> loadTableView() {
        // If no body has arrived, parseResponse gives null, and Game.getGames(null) returns an
        // empty list, as the tests show.
        return Game.getGames((JSONObject) activityContainer.parseResponse());
    }

    @Override
    public void buildSections(SectionRowListAdapter adapter) {
        adapter.setSections((List<GroupList>) getList());
    }

    @Override
    protected void onItemClick(Object item) {
        ApplicationGameFragment gameFragment = new ApplicationGameFragment();
        gameFragment.setGameId(((Game) item).getId());
        ((IActivityFragment) getActivity()).updateView(gameFragment);
    }
}
