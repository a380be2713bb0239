/*
 * Serves stubs/api.json on port 8080, builds EventsActivity through Robolectric's full setup,
 * waits until its drawer titles are filled, then prints whether the action bar shows, the three
 * texts of each event row and each drawer entry. The server is started before the activity is
 * built and is stopped last.
 */
package com.zalnoren.activities;

import android.widget.ListView;
import android.widget.TextView;

import com.zalnoren.activities.events.EventsActivity;
import com.zalnoren.data.DrawerItem;
import com.zalnoren.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api.ApiServer;

/**
 * The start: serves stubs/api.json, opens EventsActivity as the launcher would and prints what it
 * shows. Run it as the README says; `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start(8080, "stubs/api.json");
        EventsActivity activity = Robolectric.buildActivity(EventsActivity.class).setup().get();
        // Rows and drawer entries read before Titles fills would print nothing.
        JobsTest.waitFor(() -> !activity.drawerManager.Titles.isEmpty());
        System.out.println("Action bar shown: " + activity.getSupportActionBar().isShowing());
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a new row for each position.
            android.view.View row = list.getAdapter().getView(i, null, list);
            System.out.println("Event: " + ((TextView) row.findViewById(R.id.row_sub_title)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.row_title)).getText() + " | " + ((TextView) row.findViewById(R.id.row_bottom_title)).getText());
        }
        // getIcon holds a string resource id, so getString turns it into text.
        for (DrawerItem item : activity.drawerManager.Titles)
            System.out.println("Drawer: " + activity.getString(item.getIcon()) + "  " + item.getTitle());
        server.stop();
    }
}
