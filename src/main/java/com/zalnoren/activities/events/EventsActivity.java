/*
 * Runs the event-list home screen: it loads application data, then either forwards straight to a
 * single event or fills the events fragment and the navigation drawer from that data. onCreate
 * seeds activityContainer with the default applications URL and this class as its data callback.
 * The first onResume starts the load, and getData reads the container's parsed response. Deep-link
 * ids from the launching or a new intent are resolved only after the drawer is built. The ids open
 * a message, reload the list for one sport, or start EventActivity with extras. Drawer taps go
 * through menuClick, which opens a URL, swaps a fragment, or reloads the list for the tapped
 * sport.
 */
package com.zalnoren.activities.events;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.zalnoren.activities.BaseActivity;
import com.zalnoren.activities.IActivityFragment;
import com.zalnoren.activities.IDataCallback;
import com.zalnoren.data.Application;
import com.zalnoren.data.DrawerItem;
import com.zalnoren.data.Event;
import com.zalnoren.data.Link;
import com.zalnoren.data.Sport;
import com.zalnoren.fragments.ApplicationMessagesFragment;
import com.zalnoren.fragments.ApplicationNotificationsFragment;
import com.zalnoren.fragments.EventsFragment;
import com.zalnoren.fragments.FavoritesFragment;
import com.zalnoren.fragments.SubscriptionsFragment;
import com.zalnoren.fragments.WebFragment;
import com.zalnoren.library.R;
import com.zalnoren.utilities.IDrawerParameters;
import com.zalnoren.utilities.Urls;
import com.zalnoren.utilities.Utility;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import io.fabric.sdk.android.Fabric;

import org.json.JSONObject;

public class EventsActivity extends BaseActivity implements IDataCallback, IDrawerParameters, IActivityFragment {
    /**
     * Starting fragment shown by onCreate; getData hands it the event list.
     */
    private EventsFragment eventsFragment;
    /**
     * Set on the first onResume so that later resumes do not start the data load again.
     */
    private boolean dataLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Crash reporting is registered before any other setup runs.
        Fabric.with(this, new Crashlytics());
        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //Subscriptions are used by default
        if (Utility.getUserPreference("SUBSCRIPTIONS_ENABLED", this) == null)
            Utility.saveUserPreference("SUBSCRIPTIONS_ENABLED", "true", this);

        // The null argument leaves out the sport, so the first load is for all sports.
        // loadEventsForSport and loadEventsForSportType later swap in a URL for one sport type.
        activityContainer.url = Urls.getApplicationsUrl(null, this);
        activityContainer.dataCallback = this;

        super.onCreate(savedInstanceState);

        setContentView(R.layout.drawer);

        eventsFragment = new EventsFragment();
        // Shows the events list as the initial content before any data has arrived.
        updateView(eventsFragment);

        Toolbar toolbar = (Toolbar) findViewById(R.id.action_bar);
        findViewById(R.id.actionbar_border).setVisibility(View.GONE);

        setSupportActionBar(toolbar);
        // The bar stays hidden until getData builds the event list; a single-event application
        // never shows it here.
        getSupportActionBar().hide();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        getSupportActionBar().setTitle("");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The drawer is wired to the toolbar only after setSupportActionBar, so the toggle can
        // attach to this bar.
        drawerManager.init(this, toolbar);

        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        // makeGooglePlayServicesAvailable asks the user to install or update Play services.
        // onCreate does not wait for the outcome.
        if (result != ConnectionResult.SUCCESS) {
            googleAPI.makeGooglePlayServicesAvailable(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume loads. A later resume with a stored event id above 0 means the user has
        // come back from the EventActivity that getData launched. In that case this list screen is
        // backed out as well, rather than shown empty.
        if (!dataLoaded) {
            activityContainer.loadData();
            dataLoaded = true;
        }
        // coming back from event.
        else if (getEventApplication() != null && getEventApplication().getEvent() != null && getEventApplication().getEvent().getId() > 0)
            super.onBackPressed();

    }

    @Override
    public ComponentName getComponentName() {
        // Always names EventsActivity in the application's context.
        return new ComponentName(getApplicationContext(), EventsActivity.class);
    }

    @Override
    public void getData(String url, String response) {
        // A null result means the response did not yield an application; the else branch at the
        // end then shows the inactive error.
        Application application = Application.getApplication((JSONObject) activityContainer.parseResponse());

        if (application != null) {

            // Stops before the application is stored or any view is filled. Only the dialog is
            // shown, and buttonPress reacts when its id is "Download".
            if (application.isTransition()) {
                Utility.showDialog("This app is phased out.  Download the new Exposure Events app for future events.", "Download", this, this);
                return;
            }

            // Stored before branching, because launchEvent, checkDeepLink and both sport loaders
            // read it back through getEventApplication.
            setEventApplication(application);

            // An event id above 0 binds the application to one event. EventActivity opens with no
            // message, game, division, team or sport ids, and the transition animation is turned
            // off.
            if (application.getEvent().getId() > 0) {
                launchEvent(application, application.getEvent(), 0, 0, 0, 0, 0);
                overridePendingTransition(0, 0);
            } else {
                eventsFragment.setEvents(application.getEvents());
                eventsFragment.setUpEvents(application, this);

                // Cleared first because a sport reload calls getData again; without this the
                // drawer would list every entry twice.
                drawerManager.Titles.clear();

                drawerManager.Titles.add(new DrawerItem(getString(R.string.notifications), R.string.icon_notifications, 0.0F, new ApplicationNotificationsFragment()));
                drawerManager.Titles.add(new DrawerItem(getString(R.string.favorites), R.string.icon_favorite, 0.0F, new FavoritesFragment()));

                SubscriptionsFragment subscriptionsFragment = new SubscriptionsFragment();
                subscriptionsFragment.setPhoneNumber(Utility.getUserPreference("SUBSCRIPTION_PHONE_NUMBER", getBaseContext()));
                subscriptionsFragment.setEmail(Utility.getUserPreference("SUBSCRIPTION_EMAIL", getBaseContext()));

                drawerManager.Titles.add(new DrawerItem(getString(R.string.following), R.string.icon_following, 0.0F, subscriptionsFragment));

                if (application.isShowMessages())
                    drawerManager.Titles.add(new DrawerItem(getString(R.string.messages), R.string.icon_messages, 0.0F, new ApplicationMessagesFragment()));

                // Sport entries appear only when there are at least two sports. They carry just a
                // title and icon, and menuClick sends such items to loadEventsForSport by title.
                if (application.getSports().size() > 1)
                    for (Sport sport : application.getSports())
                        drawerManager.Titles.add(new DrawerItem(sport.getName(), R.string.icon_home));

                // Each link gets its own WebFragment, titled with the link name, as its drawer
                // item.
                for (Link link : application.getLinks()) {
                    WebFragment webFragment = new WebFragment();
                    webFragment.setWebsite(link.getWebsite());
                    webFragment.setCustomTitle(link.getName());
                    drawerManager.Titles.add(new DrawerItem(link.getName(), R.string.icon_external, 0.0F, webFragment));
                }

                // The social entries are added only when the application supplies that page.
                if (application.getTwitterPage() != null)
                    drawerManager.Titles.add(new DrawerItem(getString(R.string.twitter), R.string.icon_twitter, 0.0F, application.getTwitterPage()));
                if (application.getFacebookPage() != null)
                    drawerManager.Titles.add(new DrawerItem(getString(R.string.facebook), R.string.icon_facebook, 0.0F, application.getFacebookPage()));
                if (application.getInstagramPage() != null)
                    drawerManager.Titles.add(new DrawerItem(getString(R.string.instagram), R.string.icon_instagram, 0.0F, application.getInstagramPage()));

                // The site entry and the about entry always close the list, after any links and
                // social pages.
                WebFragment webFragment = new WebFragment();
                webFragment.setWebsite(application.getWebsite());
                webFragment.setCustomTitle(getString(R.string.website));


                drawerManager.Titles.add(new DrawerItem(getString(R.string.website), R.string.icon_external, 0.0F, webFragment));
                drawerManager.Titles.add(new DrawerItem(getString(R.string.aboutapp), R.string.icon_external, 0.0F, application.getExposureWebsite()));

                // Pushes the rebuilt Titles list into the drawer; until this call the drawer still
                // shows the old entries.
                drawerManager.updateTitles(this);

                getSupportActionBar().show();

                // Back to the list first, so that the screen a deep link opens stays on top. Deep
                // links are handled only after the drawer is built, and only on the event list path.
                popBackStack();
                checkDeepLink(getIntent());
            }
        } else
            Utility.showDialog(getString(R.string.inactiveerror), "OK", this);
    }

    /**
     * Six ids are read from the intent. A message id above 0 wins. Otherwise a sport without an
     * event reloads the list for that sport. Otherwise missing event and sport ids fall back to
     * the saved PREVIOUS_EVENT_ID and PREVIOUS_SPORT_ID preferences.
     */
    private void checkDeepLink(Intent intent) {
        int messageId = checkDeepLink(getString(R.string.messageid), intent);
        int gameId = checkDeepLink(getString(R.string.gameid), intent);
        int eventId = checkDeepLink(getString(R.string.eventid), intent);
        int teamId = checkDeepLink(getString(R.string.teamid), intent);
        int divisionId = checkDeepLink(getString(R.string.divisionid), intent);
        int sportType = checkDeepLink(getString(R.string.sportid), intent);

        if (messageId > 0)
            launchMessage(messageId, sportType);
        else if (sportType > 0 && eventId == 0)
            loadEventsForSportType(sportType);
        else {
            // Here messageId is not above 0, so launchEvent adds no message extra. For example,
            // eventid 12, gameid 5 and a saved sport "3" launch event 12 with game 5 and sport 3.
            if (eventId == 0) {
                String id = Utility.getUserPreference("PREVIOUS_EVENT_ID", getBaseContext());

                if (id != null)
                    eventId = Integer.valueOf(id);
            }

            if (sportType == 0) {
                String type = Utility.getUserPreference("PREVIOUS_SPORT_ID", getBaseContext());

                if (type != null)
                    sportType = Integer.valueOf(type);
            }

            // With no event id from the intent or the preferences, nothing is launched and the
            // list stays in view.
            if (eventId > 0) {
                Event event = new Event();
                event.setId(eventId);
                launchEvent(getEventApplication(), event, messageId, gameId, divisionId, teamId, sportType);
                // getData calls checkDeepLink(getIntent()) after every list load, including sport
                // reloads. Zeroing these extras keeps a later load from reading the same event and
                // sport again.
                getIntent().putExtra(getString(R.string.sportid), 0);
                getIntent().putExtra(getString(R.string.eventid), 0);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The saved ids are overwritten with null before the new intent is checked. The ids in the
        // new intent then decide on their own, without falling back to an event from an earlier
        // visit.
        paused = false;
        Utility.saveUserPreference("PREVIOUS_EVENT_ID", null, getBaseContext());
        Utility.saveUserPreference("PREVIOUS_SPORT_ID", null, getBaseContext());
        checkDeepLink(intent);
    }

    public void launchEvent(Application application, Event event, int messageId, int gameId, int divisionId, int teamId, int sportType) {
        // Delegates using only the event's id.
        launchEvent(application, event.getId(), messageId, gameId, divisionId, teamId, sportType);
    }

    public void launchEvent(Application application, int eventId, int messageId, int gameId, int divisionId, int teamId, int sportType) {
        // The whole application goes along as an extra keyed by the Application class's canonical
        // name. Each other id is added only when above 0, so a zero leaves that extra absent. The
        // sport is written under the sporttype key.
        Intent intent = new Intent(this, EventActivity.class);
        intent.putExtra(Application.class.getCanonicalName(), application);
        intent.putExtra("eventId", eventId);
        if (messageId > 0)
            intent.putExtra(getString(R.string.messageid), messageId);

        if (gameId > 0)
            intent.putExtra(getString(R.string.gameid), gameId);

        if (teamId > 0)
            intent.putExtra(getString(R.string.teamid), teamId);

        if (divisionId > 0)
            intent.putExtra(getString(R.string.divisionid), divisionId);

        if (sportType > 0)
            intent.putExtra(getString(R.string.sporttype), sportType);

        startActivity(intent);
    }


    @Override
    public void menuClick(DrawerItem item) {
        // Order matters: a URL wins over a fragment, and items with neither are taken as sports
        // named by their title.
        if (item.getUrl() != null)
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl())));
        else if (item.getFragment() != null) {
            // Tapping the fragment already on screen only closes the drawer, when a drawer layout
            // exists, instead of replacing the fragment with itself.
            if (getCurrentFragment() != item.getFragment())
                updateView(item.getFragment());
            else if(drawerManager.DrawerLayout != null)
                drawerManager.DrawerLayout.closeDrawer(drawerManager.DrawerList);
        } else {
            drawerManager.Toggle();
            loadEventsForSport(item.getTitle());
        }
    }

    /**
     * Matches the sport name exactly against the item title. With no match the URL stays
     * unchanged, and the reload fetches the same data again.
     */
    private void loadEventsForSport(String title) {
        if (getEventApplication() != null) {

            for (Sport sport : getEventApplication().getSports()) {
                if (sport.getName().equals(title)) {
                    activityContainer.url = Urls.getApplicationsUrl(Integer.toString(sport.getType()), getBaseContext());
                    break;
                }
            }

            reloadData();
        }
    }

    /**
     * Used for deep links that carry a sport but no event. An unknown sport type leaves the URL as
     * it was before the reload.
     */
    public void loadEventsForSportType(int sportType) {
        if (getEventApplication() != null) {
            Sport sport = Utility.getSport(getEventApplication().getSports(), sportType);

            if (sport != null)
                activityContainer.url = Urls.getApplicationsUrl(Integer.toString(sport.getType()), getBaseContext());

            reloadData();
        }
    }

    public void reloadData() {
        activityContainer.loadData();
    }

    @Override
    public void buttonPress(int buttonClicked, String id) {
        if ("Download".equals(id))
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.zalnoren")));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Click handler that opens or closes the drawer, the same action the sport menu path uses.
     */
    public View.OnClickListener findEvents = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            drawerManager.Toggle();
        }
    };
}
