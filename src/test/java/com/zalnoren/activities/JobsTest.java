/*
 * Runs the app's screens end to end under Robolectric against a local ApiServer on port 8080 that
 * serves the JSON in stubs/api.json. Each test starts the server, builds an activity, then polls
 * with waitFor; serve first swaps one application field. waitFor alternates real sleeps with
 * advancing the main looper, so background fetches can post their results. Helpers read the
 * current list fragment's row count, list view and text views, and find shown dialogs. The After
 * method stops whatever server a test started, freeing the port for the next test.
 */
package com.zalnoren.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.ListFragment;
import android.support.v4.view.GravityCompat;
import android.view.View;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnoren.activities.events.EventActivity;
import com.zalnoren.activities.events.EventsActivity;
import com.zalnoren.data.Application;
import com.zalnoren.data.DrawerItem;
import com.zalnoren.data.Game;
import com.zalnoren.data.GroupList;
import com.zalnoren.fragments.ApplicationGameFragment;
import com.zalnoren.fragments.ApplicationTeamFragment;
import com.zalnoren.fragments.EventGamesFragment;
import com.zalnoren.fragments.EventsFragment;
import com.zalnoren.fragments.SubscriptionsFragment;
import com.zalnoren.fragments.WebFragment;
import com.zalnoren.library.R;
import com.zalnoren.utilities.ListArray;
import com.zalnoren.utilities.Utility;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import api.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each job of the app run from its start against the stand-in server on stubs/api.json.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * Set by serve, start or openEvent; stop uses it to free port 8080 after each test.
     */
    private ApiServer server;

    @After
    public void stop() {
        // A test that failed before starting a server leaves this null.
        if (server != null)
            server.stop();
    }

    /** Serves stubs/api.json with one application key set to another value. */
    private void serve(String key, Object value) throws Exception {
        JSONObject data = data();
        // Changes only the first entry of Applications: serve("Transition", true) sets that
        // entry's Transition field to true.
        data.getJSONArray("Applications").getJSONObject(0).put(key, value);
        // The changed data goes to a temporary file because the server is started from a file
        // path.
        Path file = Files.createTempFile("api", ".json");
        Files.write(file, data.toString().getBytes());
        server = ApiServer.start(8080, file.toString());
    }

    private static JSONObject data() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/api.json"))));
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        // Up to 500 rounds: each sleeps 10 ms of real time for the fetch thread and idles the main
        // looper 10 ms so posted callbacks run, about five seconds of sleep in all.
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // Checked once more after the loop, so a condition that never held fails the test instead
        // of passing silently.
        assertTrue(done.call());
    }

    private EventsActivity start(Intent intent) throws Exception {
        // Keeps a server that serve already started with changed data.
        if (server == null)
            server = ApiServer.start(8080, "stubs/api.json");
        EventsActivity activity = Robolectric.buildActivity(EventsActivity.class, intent).setup().get();
        // Waits for the first fetch to be delivered; parseResponse stays null until a body reaches
        // the UI thread.
        waitFor(() -> activity.activityContainer.parseResponse() != null);
        return activity;
    }

    private EventActivity openEvent(Intent intent) throws Exception {
        // Always serves the unchanged file; no test that uses openEvent calls serve first.
        server = ApiServer.start(8080, "stubs/api.json");
        JSONObject data = data();
        // Builds the application from the first Applications entry wrapped under an Application
        // key, then passes it as an extra named by the class's canonical name, along with event
        // 101.
        Application application = Application.getApplication(new JSONObject().put("Application", data.getJSONArray("Applications").get(0)));
        intent.putExtra(Application.class.getCanonicalName(), application).putExtra("eventId", 101);
        return Robolectric.buildActivity(EventActivity.class, intent).setup().get();
    }

    /**
     * -1 marks that there is no list screen or no adapter yet, so a wait for a positive count
     * keeps polling.
     */
    private static int rows(BaseActivity activity) {
        if (!(activity.getCurrentFragment() instanceof ListFragment))
            return -1;
        ListFragment list = (ListFragment) activity.getCurrentFragment();
        return list.getListAdapter() == null ? -1 : list.getListAdapter().getCount();
    }

    private static ListView list(BaseActivity activity) {
        return ((ListFragment) activity.getCurrentFragment()).getListView();
    }

    private static String text(BaseActivity activity, int id) {
        TextView view = (TextView) activity.findViewById(id);
        // Null while the view is not on screen, so a check like "Hawks".equals(...) stays false
        // instead of throwing.
        return view == null ? null : view.getText().toString();
    }

    /** The shown dialog that answers the test. */
    private static AlertDialog dialog(Predicate<AlertDialog> test) throws Exception {
        // Searches every dialog shown so far, not only the latest, and returns the first
        // AlertDialog that passes the test.
        Callable<AlertDialog> find = () -> (AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(shown -> shown instanceof AlertDialog && test.test((AlertDialog) shown)).findFirst().orElse(null);
        waitFor(() -> find.call() != null);
        return find.call();
    }

    @Test
    public void startListsEventsAndBuildsDrawer() throws Exception {
        EventsActivity activity = start(new Intent());
        assertTrue(activity.getSupportActionBar().isShowing());
        assertEquals(3, rows(activity));
        View row = list(activity).getAdapter().getView(2, null, list(activity));
        assertEquals("Beach Open", ((TextView) row.findViewById(R.id.row_title)).getText().toString());
        assertEquals("North Beach", ((TextView) row.findViewById(R.id.row_bottom_title)).getText().toString());
        assertEquals(Color.parseColor("#1E5AA8"), ((TextView) row.findViewById(R.id.row_sub_title)).getCurrentTextColor());
        // The order matters because clicks index Titles by position; other tests click rows 0, 1,
        // 2, 5, 7 and 8 relying on this list.
        assertEquals("[Notifications, Favorites, Following, Messages, Basketball, Volleyball, Rules, Twitter, Website, About this app]",
                activity.drawerManager.Titles.stream().map(DrawerItem::getTitle).collect(Collectors.toList()).toString());
    }

    @Test
    public void singleEventApplicationOpensTheEvent() throws Exception {
        // With a single Event set on the application, the list screen hands straight over to the
        // event screen for that event's id.
        serve("Event", new JSONObject("{'Id':102,'Name':'Summer Slam','Date':'Jun 6','Location':'River Arena','SportId':1}"));
        Intent event = shadowOf(start(new Intent())).getNextStartedActivity();
        assertEquals(EventActivity.class.getName(), event.getComponent().getClassName());
        assertEquals(102, event.getIntExtra("eventId", 0));
    }

    @Test
    public void phasedOutApplicationSendsToTheStore() throws Exception {
        serve("Transition", true);
        EventsActivity activity = start(new Intent());
        // A Transition application shows a dialog whose button reads Download; pressing it starts
        // an activity that views the app's store page.
        dialog(shown -> "Download".equals(shown.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString()))
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the click's posted work before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://play.google.com/store/apps/details?id=com.zalnoren", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void unknownApplicationIsInactive() throws Exception {
        // A Package value that does not match the app shows the inactive error and leaves the
        // drawer empty.
        serve("Package", "another.package");
        EventsActivity activity = start(new Intent());
        dialog(shown -> activity.getString(R.string.inactiveerror).equals(shadowOf(shown).getMessage().toString()));
        assertTrue(activity.drawerManager.Titles.isEmpty());
    }

    @Test
    public void drawerEntriesOpenWhatTheyName() throws Exception {
        EventsActivity activity = start(new Intent());
        ListView drawer = activity.drawerManager.DrawerList;
        assertEquals("T  Twitter", ((TextView) drawer.getAdapter().getView(7, null, drawer)).getText().toString());
        // Row 7 starts a viewing activity instead of changing fragments, while rows 2 and 5 swap
        // the current fragment, so those are waited for.
        drawer.performItemClick(null, 7, 0);
        assertEquals("http://localhost:8080/social", shadowOf(activity).getNextStartedActivity().getDataString());
        drawer.performItemClick(null, 2, 0);
        waitFor(() -> activity.getCurrentFragment() instanceof SubscriptionsFragment);
        drawer.performItemClick(null, 5, 0);
        // Row 5 is a sport entry, and one event of that sport is listed.
        waitFor(() -> activity.getCurrentFragment() instanceof EventsFragment && rows(activity) == 1);
    }

    @Test
    public void drawerScreensShowTheirContent() throws Exception {
        EventsActivity activity = start(new Intent());
        ListView drawer = activity.drawerManager.DrawerList;
        drawer.performItemClick(null, 0, 0);
        // Row 0 lists two notifications; tapping the second opens its message text.
        waitFor(() -> rows(activity) == 2);
        list(activity).performItemClick(null, 1, 0);
        waitFor(() -> "Start at noon.".equals(text(activity, R.id.message_text)));

        drawer.performItemClick(null, 2, 0);
        waitFor(() -> activity.getCurrentFragment() instanceof SubscriptionsFragment);
        ((TextView) activity.findViewById(R.id.subscription_email)).setText("fan@example.org");
        activity.findViewById(R.id.subscription_save).performClick();
        // apply updates memory at once, so the saved email can be read right after the click.
        assertEquals("fan@example.org", Utility.getUserPreference("SUBSCRIPTION_EMAIL", activity));

        // Seeding the preference before opening Favorites makes that screen list the one stored
        // event, even though the entry has no SportId.
        Utility.saveUserPreference("FAVORITE_EVENTS", "[{'Id':102,'Name':'Summer Slam','Date':'Jun 6','Location':'River Arena'}]", activity);
        drawer.performItemClick(null, 1, 0);
        waitFor(() -> rows(activity) == 1);
        list(activity).performItemClick(null, 0, 0);
        assertEquals(102, shadowOf(activity).getNextStartedActivity().getIntExtra("eventId", 0));

        // Row 8 opens the web screen, which loads the website address and takes the entry title as
        // its bar title.
        drawer.performItemClick(null, 8, 0);
        waitFor(() -> activity.getCurrentFragment() instanceof WebFragment);
        assertEquals("http://localhost:8080/site", shadowOf((android.webkit.WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("Website", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void deepLinksReachTheirScreens() throws Exception {
        // A messageId extra at start opens that message once the first load finishes.
        EventsActivity activity = start(new Intent().putExtra("messageId", "3"));
        waitFor(() -> "Court change".equals(text(activity, R.id.message_title)));
        // An event link that carries a game id starts the event activity with both ids.
        activity.onNewIntent(new Intent().putExtra("eventId", 101).putExtra("gameId", 5001));
        Intent event = shadowOf(activity).getNextStartedActivity();
        assertEquals(101, event.getIntExtra("eventId", 0));
        assertEquals(5001, event.getIntExtra("gameId", 0));

        // A sportId extra filters the event list to that sport and, with no PREVIOUS_EVENT_ID
        // saved, starts no activity.
        activity.onNewIntent(new Intent().putExtra("sportId", "2"));
        waitFor(() -> activity.getCurrentFragment() instanceof EventsFragment && rows(activity) == 1);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With a saved previous event id, a reload starts that event's activity. The wait uses
        // peek so that it does not consume the intent the assert then takes.
        Utility.saveUserPreference("PREVIOUS_EVENT_ID", "201", activity);
        activity.reloadData();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(201, shadowOf(activity).getNextStartedActivity().getIntExtra("eventId", 0));
    }

    @Test
    public void eventScreenListsSearchesAndOpensGames() throws Exception {
        EventActivity activity = openEvent(new Intent());
        waitFor(() -> rows(activity) == 5);
        // Row 4 is a game whose home team is Hawks; going back returns to the five-row list.
        list(activity).performItemClick(null, 4, 0);
        waitFor(() -> "Hawks".equals(text(activity, R.id.home_team)));
        activity.onBackPressed();
        waitFor(() -> rows(activity) == 5);

        // The query "otters" leaves four rows, and row 3 of the filtered list still opens a game
        // with Hawks at home.
        activity.getSearchView().setQuery("otters", false);
        waitFor(() -> rows(activity) == 4);
        list(activity).performItemClick(null, 3, 0);
        waitFor(() -> "Hawks".equals(text(activity, R.id.home_team)));

        // The favorite menu item stores the current event, whose name then appears in
        // FAVORITE_EVENTS.
        shadowOf(activity).clickMenuItem(R.string.favorite);
        assertTrue(Utility.getUserPreference("FAVORITE_EVENTS", activity).contains("Spring Classic"));
    }

    @Test
    public void gameScreenShowsTheGameAndOpensTeams() throws Exception {
        EventActivity activity = openEvent(new Intent().putExtra("gameId", 5001));
        // Waits on the home score because the game arrives from its own fetch; the winning home
        // team is then shown in bold.
        waitFor(() -> "52".equals(text(activity, R.id.home_score)));
        assertEquals(Typeface.BOLD, ((TextView) activity.findViewById(R.id.home_team)).getTypeface().getStyle());
        assertEquals("Sat, Apr 4 9:00 AM", text(activity, R.id.game_date));
        assertEquals("1 Park Road, Springfield, IL 62701", text(activity, R.id.game_address));
        // Tapping the away team opens the team screen because this game allows rosters; the bar
        // title becomes the team name.
        activity.findViewById(R.id.away_team).performClick();
        waitFor(() -> "Hawks".equals(activity.getSupportActionBar().getTitle()));
        assertTrue(activity.getCurrentFragment() instanceof ApplicationTeamFragment);
    }

    @Test
    public void unknownGameLeavesTheScreen() throws Exception {
        // A game id the server does not have falls back to the event's games list, with the event
        // id saved as PREVIOUS_EVENT_ID; backing out of that screen clears it.
        EventActivity activity = openEvent(new Intent().putExtra("gameId", 9999));
        waitFor(() -> activity.getCurrentFragment() instanceof EventGamesFragment);
        assertEquals("101", Utility.getUserPreference("PREVIOUS_EVENT_ID", activity));
        activity.onBackPressed();
        assertNull(Utility.getUserPreference("PREVIOUS_EVENT_ID", activity));
    }

    @Test
    public void teamScreenListsPlayers() throws Exception {
        // Team 1001 in division 11 is fetched by id; the second player has no number and shows a
        // dash.
        EventActivity activity = openEvent(new Intent().putExtra("teamId", 1001).putExtra("divisionId", 11));
        waitFor(() -> "Falcons".equals(activity.getSupportActionBar().getTitle()));
        ListView players = (ListView) activity.findViewById(R.id.team_players);
        View second = players.getAdapter().getView(1, null, players);
        assertEquals("Bo Cruz", ((TextView) second.findViewById(R.id.player_name)).getText().toString());
        assertEquals("-", ((TextView) second.findViewById(R.id.player_number)).getText().toString());
    }

    @Test
    public void messageScreenTakesItsSportColour() throws Exception {
        // sportType 2 selects that sport's colour for the message header.
        EventActivity activity = openEvent(new Intent().putExtra("messageId", 2).putExtra("sportType", 2));
        waitFor(() -> "Bring your own ball.".equals(text(activity, R.id.message_text)));
        assertEquals(Color.parseColor("#1E8449"), ((ColorDrawable) activity.findViewById(R.id.message_header).getBackground()).getColor());
    }

    @Test
    public void gamesParseWhatTheyCanAndSurviveAParcel() throws Exception {
        // Three raw groups yield two, the second with an empty list. A game holding only Id and
        // DivisionName still parses, with null for the missing team name.
        ListArray<GroupList> groups = Game.getGames(new JSONObject("{'Groups':[{'Name':'Sat','List':[{'Id':7,'DivisionName':'U14'}]},{'List':[]},{'Name':'Sun'}]}"));
        assertEquals(2, groups.size());
        assertTrue(groups.get(1).getList().isEmpty());
        Game partial = (Game) groups.get(0).getList().get(0);
        assertEquals("U14", partial.getDivision());
        assertNull(partial.getHomeTeamName());
        // A null object gives an empty list instead of throwing.
        assertTrue(Game.getGames(null).isEmpty());

        JSONObject data = data();
        Game game = Game.getGame(data.getJSONArray("Games").getJSONObject(0));
        // Writing to a Parcel and reading back from position 0 through CREATOR checks that team
        // names, flags, division id and address all survive.
        Parcel parcel = Parcel.obtain();
        game.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Game copy = (Game) Game.CREATOR.createFromParcel(parcel);
        assertEquals("Hawks", copy.getAwayTeamName());
        assertTrue(copy.getHomeTeamWinner() && copy.isShowRoster());
        assertEquals(11, copy.getDivisionId());
        assertEquals("1 Park Road, Springfield, IL 62701", copy.getAddress().toString());
    }

    @Test
    public void eventsSearchFiltersAndFindEventsOpensTheDrawer() throws Exception {
        EventsActivity activity = start(new Intent());
        ((TextView) activity.findViewById(R.id.events_search)).setText("arena");
        // Typing "arena" narrows the list to one event, id 102, which a tap then launches.
        waitFor(() -> rows(activity) == 1);
        list(activity).performItemClick(null, 0, 0);
        assertEquals(102, shadowOf(activity).getNextStartedActivity().getIntExtra("eventId", 0));
        ((TextView) activity.findViewById(R.id.events_search)).setText("");
        waitFor(() -> rows(activity) == 3);
        ((TextView) activity.findViewById(R.id.events_search)).setText("arena");
        waitFor(() -> rows(activity) == 1);
        ((Filterable) list(activity).getAdapter()).getFilter().filter(null);
        // A null filter restores all three rows, the same as clearing the text.
        waitFor(() -> rows(activity) == 3);
        activity.findViewById(R.id.find_events).performClick();
        // The drawer slides open as it is drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // Drawing inside waitFor lets the looper run between draws; the test fails after the usual
        // 500 rounds if the drawer never reports open.
        waitFor(() -> {
            activity.getWindow().getDecorView().draw(canvas);
            return activity.drawerManager.DrawerLayout.isDrawerOpen(GravityCompat.START);
        });
    }
}
