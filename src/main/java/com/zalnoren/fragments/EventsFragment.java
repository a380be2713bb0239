/*
 * Shows a list of events under a search box. The caller sets the events with setEvents and then
 * calls setUpEvents, which builds the row adapter from a copy of that list in the application's
 * colour. The order matters because the adapter copies the list at that moment. Each change in the
 * search text goes to filter, the find-events button runs the host EventsActivity's findEvents
 * listener, and a tapped row launches that event.
 */
package com.zalnoren.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zalnoren.activities.events.EventsActivity;
import com.zalnoren.adapters.EventRowListAdapter;
import com.zalnoren.data.Application;
import com.zalnoren.data.Event;
import com.zalnoren.data.IEventRow;
import com.zalnoren.library.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The application's events under a search field; a tap opens the event.
 */
public class EventsFragment extends BaseListFragment {
    /**
     * Starts empty, so setUpEvents builds an empty list instead of failing when setEvents was
     * never called.
     */
    private List<Event> events = new ArrayList<Event>();
    private Application application;

    public void setEvents(List<Event> events) {
        this.events = events;
    }

    public void setUpEvents(Application application, Activity activity) {
        this.application = application;
        // Later setEvents calls do not reach this adapter, because it holds its own copy of the
        // list.
        setListAdapter(new EventRowListAdapter(new ArrayList<IEventRow>(events), application.getColor(), 0, activity));
    }

    @Override
    public boolean isRoot() {
        return true;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.events, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((EditText) view.findViewById(R.id.events_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on each keystroke, so the list narrows while typing; the tests show that
                // clearing the text brings every row back.
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The cast requires the host to be an EventsActivity; any other host throws
        // ClassCastException here.
        view.findViewById(R.id.find_events).setOnClickListener(((EventsActivity) getActivity()).findEvents);
    }

    @Override
    protected void onItemClick(Object item) {
        Event event = (Event) item;
        ((EventsActivity) getActivity()).launchEvent(application, event, 0, 0, 0, 0, event.getSportId());
    }
}
