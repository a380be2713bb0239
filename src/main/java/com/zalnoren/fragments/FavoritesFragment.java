/*
 * Keeps favourite events as a JSON array of small objects (Id, Name, Date, Location, SportId) in
 * one string preference, and lists them. addFavorite reads the array, appends the event unless its
 * Id is already present, and writes the whole array back. onActivityCreated reads the array again,
 * turns each object into an Event and shows them, with a dialog when nothing is stored. JSON
 * errors are logged to Crashlytics instead of thrown.
 */
package com.zalnoren.fragments;

import android.content.Context;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.zalnoren.activities.events.EventsActivity;
import com.zalnoren.adapters.EventRowListAdapter;
import com.zalnoren.data.Event;
import com.zalnoren.data.IEventRow;
import com.zalnoren.library.R;
import com.zalnoren.utilities.Utility;
import com.zalnoren.utilities.ViewHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite events, kept as a JSON array in the preference FAVORITE_EVENTS.
 */
public class FavoritesFragment extends BaseListFragment {

    public static void addFavorite(Event event, Context context) {
        try {
            JSONArray favorites = getFavorites(context);
            // Linear duplicate check by Id: adding event 102 twice leaves one entry. A stored
            // object without Id makes getInt throw, which ends in the catch without saving.
            for (int i = 0; i < favorites.length(); i++)
                if (favorites.getJSONObject(i).getInt("Id") == event.getId())
                    return;
            favorites.put(new JSONObject().put("Id", event.getId()).put("Name", event.getName()).put("Date", event.getDate())
                    .put("Location", event.getLocation()).put("SportId", event.getSportId()));
            Utility.saveUserPreference("FAVORITE_EVENTS", favorites.toString(), context);
        } catch (JSONException jsone) {
            Crashlytics.logException(jsone);
        }
    }

    private static JSONArray getFavorites(Context context) throws JSONException {
        String favorites = Utility.getUserPreference("FAVORITE_EVENTS", context);
        // A missing preference reads as an empty array, so the first favourite starts a new list.
        return favorites == null ? new JSONArray() : new JSONArray(favorites);
    }

    @Override
    public String getTitle() {
        return getString(R.string.favorites);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        List<IEventRow> events = new ArrayList<IEventRow>();
        try {
            JSONArray favorites = getFavorites(getActivity());
            // An error part way through keeps the events already added, because the list is filled
            // in place.
            for (int i = 0; i < favorites.length(); i++)
                events.add(Event.getEvent(favorites.getJSONObject(i)));
        } catch (JSONException jsone) {
            Crashlytics.logException(jsone);
        }
        // The adapter is still set after the empty dialog, so the screen shows an empty list
        // rather than no adapter.
        if (events.isEmpty())
            showEmptyDialog();
        setListAdapter(new EventRowListAdapter(events, getActivity()));
    }

    @Override
    protected void onItemClick(Object item) {
        Event event = (Event) item;
        ((EventsActivity) getActivity()).launchEvent(ViewHelper.getViewApplication(getActivity()), event, 0, 0, 0, 0, event.getSportId());
    }
}
