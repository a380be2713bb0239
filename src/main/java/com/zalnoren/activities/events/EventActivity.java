/*
 * Opens one event's screen. It reads the application from the intent, takes the deep-link ids, and
 * finds the event in the application's list or its single event, falling back to an event built
 * from the linked ids. It saves the event and sport ids as preferences, shows the games list, then
 * shows at most one game, team or message fragment over it. Backing out of the screen itself
 * clears those preferences.
 */
package com.zalnoren.activities.events;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.zalnoren.activities.BaseActivity;
import com.zalnoren.data.Application;
import com.zalnoren.data.Event;
import com.zalnoren.fragments.ApplicationGameFragment;
import com.zalnoren.fragments.ApplicationTeamFragment;
import com.zalnoren.fragments.EventGamesFragment;
import com.zalnoren.fragments.FavoritesFragment;
import com.zalnoren.library.R;
import com.zalnoren.utilities.Utility;

/**
 * One event's screen: its games, with the game, team or message named by the intent on top.
 */
public class EventActivity extends BaseActivity {
    private Event event;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry the parcelled application under its class's canonical name,
        // because the lookups below rely on it.
        Application application = getIntent().getParcelableExtra(Application.class.getCanonicalName());
        setEventApplication(application);

        // Each call removes its extra, so a later read of the same intent gets 0 and the link is
        // not repeated; absent keys also give 0.
        int eventId = checkDeepLink(getString(R.string.eventid), getIntent());
        int sportType = checkDeepLink(getString(R.string.sporttype), getIntent());
        int messageId = checkDeepLink(getString(R.string.messageid), getIntent());
        int gameId = checkDeepLink(getString(R.string.gameid), getIntent());
        int teamId = checkDeepLink(getString(R.string.teamid), getIntent());
        int divisionId = checkDeepLink(getString(R.string.divisionid), getIntent());

        // The last matching list entry wins, and the application's single event overrides it when
        // its id matches; an event id of 0 matches an application without a single event, since
        // that event defaults to id 0.
        for (Event candidate : application.getEvents())
            if (candidate.getId() == eventId)
                event = candidate;
        if (application.getEvent().getId() == eventId)
            event = application.getEvent();
        // With no match, an event holding only the linked event and sport ids is used.
        if (event == null) {
            event = new Event();
            event.setId(eventId);
            event.setSportId(sportType);
        }

        // Kept while the event is open, so that the list reopens it at the next start.
        Utility.saveUserPreference("PREVIOUS_EVENT_ID", String.valueOf(eventId), this);
        Utility.saveUserPreference("PREVIOUS_SPORT_ID", String.valueOf(event.getSportId()), this);

        setContentView(R.layout.drawer);
        setSupportActionBar((Toolbar) findViewById(R.id.action_bar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The games list is shown before any linked fragment, which then replaces it in the
        // content frame.
        updateView(new EventGamesFragment());

        // Only one link target opens, checked in the order game, team, message; for example,
        // gameId 12 with teamId 4 opens only the game.
        if (gameId > 0) {
            ApplicationGameFragment gameFragment = new ApplicationGameFragment();
            gameFragment.setGameId(gameId);
            updateView(gameFragment);
        } else if (teamId > 0) {
            ApplicationTeamFragment teamFragment = new ApplicationTeamFragment();
            teamFragment.setTeamId(teamId);
            teamFragment.setDivisionId(divisionId);
            updateView(teamFragment);
        } else if (messageId > 0)
            launchMessage(messageId, sportType);
    }

    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The string resource id doubles as the item id, which onOptionsItemSelected compares
        // against.
        menu.add(Menu.NONE, R.string.favorite, Menu.NONE, R.string.favorite);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.string.favorite) {
            FavoritesFragment.addFavorite(event, this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Backing out of the event itself forgets it as the event to reopen.
     */
    @Override
    public void onBackPressed() {
        // Checked before super.onBackPressed runs; with a count of 0 that call finishes the
        // activity instead of popping a fragment.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            Utility.saveUserPreference("PREVIOUS_EVENT_ID", null, this);
            Utility.saveUserPreference("PREVIOUS_SPORT_ID", null, this);
        }
        super.onBackPressed();
    }
}
