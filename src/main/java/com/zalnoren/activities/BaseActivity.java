package com.zalnoren.activities;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;

import com.zalnoren.controls.ExposureSearchView;
import com.zalnoren.data.Application;
import com.zalnoren.fragments.ApplicationMessageFragment;
import com.zalnoren.fragments.IFragment;
import com.zalnoren.library.R;
import com.zalnoren.utilities.ActivityContainer;
import com.zalnoren.utilities.DrawerManager;
import com.zalnoren.utilities.IApplication;

/**
 * Base of the screens: the content frame of the drawer layout, the loaded application and the
 * search view of the action bar.
 */
public abstract class BaseActivity extends AppCompatActivity implements IApplication, IActivityFragment {
    protected ActivityContainer activityContainer = new ActivityContainer(this);
    protected DrawerManager drawerManager = new DrawerManager();
    protected boolean paused;
    private Application application;
    private ExposureSearchView searchView;

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    /**
     * Shows the fragment in the content frame. A fragment that is not a root can be backed out of.
     */
    @Override
    public void updateView(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment);
        if (!((IFragment) fragment).isRoot())
            transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
        if (drawerManager.DrawerLayout != null)
            drawerManager.DrawerLayout.closeDrawers();
    }

    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    public void popBackStack() {
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public Application getEventApplication() {
        return application;
    }

    public void setEventApplication(Application application) {
        this.application = application;
    }

    public void setCustomTitle(String title) {
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(title);
    }

    public ExposureSearchView getSearchView() {
        return searchView;
    }

    /**
     * Adds a search view whose text filters the fragment shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem item = menu.add(R.string.search);
        searchView = new ExposureSearchView(this);
        searchView.setMenuItem(item);
        item.setActionView(searchView);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                ((IFragment) getCurrentFragment()).filter(newText);
                return true;
            }
        });
        return true;
    }

    /**
     * The extra as an int (an int extra or numeric text), 0 when absent. It is removed, so a link
     * acts once.
     */
    public int checkDeepLink(String key, Intent intent) {
        if (intent == null || !intent.hasExtra(key))
            return 0;
        Object value = intent.getExtras().get(key);
        intent.removeExtra(key);
        return value instanceof Integer ? (Integer) value : Integer.parseInt(value.toString());
    }

    public void launchMessage(int messageId, int sportType) {
        ApplicationMessageFragment fragment = new ApplicationMessageFragment();
        fragment.setMessageId(messageId);
        fragment.setSportId(sportType);
        updateView(fragment);
    }

    /**
     * Called by the button of a dialog shown with this activity as its callback.
     */
    public void buttonPress(int buttonClicked, String id) {
    }
}
