/*
 * Wires the navigation drawer. init finds the drawer layout and list in the activity, attaches a
 * toggle tied to the toolbar, and routes list clicks to the activity's menuClick with the matching
 * entry. The caller fills Titles and then calls updateTitles to show them. init must come first,
 * because updateTitles and Toggle use the views it looks up. Toggle opens or closes the drawer on
 * the start side.
 */
package com.zalnoren.utilities;

import android.app.Activity;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnoren.data.DrawerItem;
import com.zalnoren.library.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation drawer of the drawer layout: its entries, its toggle and its clicks.
 */
public class DrawerManager {
    public List<DrawerItem> Titles = new ArrayList<DrawerItem>();
    public android.support.v4.widget.DrawerLayout DrawerLayout;
    public ListView DrawerList;

    public void init(final Activity activity, Toolbar toolbar) {
        DrawerLayout = (android.support.v4.widget.DrawerLayout) activity.findViewById(R.id.drawer_layout);
        DrawerList = (ListView) activity.findViewById(R.id.left_drawer);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(activity, DrawerLayout, toolbar, R.string.app_name, R.string.app_name);
        DrawerLayout.addDrawerListener(toggle);
        // Makes the toolbar's toggle icon match whether the drawer is open at this point.
        toggle.syncState();

        // Clicks index Titles by row position, so the adapter must show Titles in the same order.
        // The activity must implement IDrawerParameters, or the cast fails on the first click.
        DrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((IDrawerParameters) activity).menuClick(Titles.get(position));
            }
        });
    }

    /**
     * Shows each entry as its icon character followed by its title.
     */
    public void updateTitles(Activity activity) {
        DrawerList.setAdapter(new ArrayAdapter<DrawerItem>(activity, android.R.layout.simple_list_item_1, Titles) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                // The icon is a string resource shown as text, followed by two spaces: an entry
                // with icon text T and title Twitter reads "T  Twitter".
                view.setText(getContext().getString(getItem(position).getIcon()) + "  " + getItem(position).getTitle());
                return view;
            }
        });
    }

    public void Toggle() {
        if (DrawerLayout.isDrawerOpen(GravityCompat.START))
            DrawerLayout.closeDrawer(GravityCompat.START);
        else
            DrawerLayout.openDrawer(GravityCompat.START);
    }
}
