package com.zalnoren.data;

import android.support.v4.app.Fragment;

/**
 * A drawer entry: it opens a fragment or a URL; with neither it names a sport.
 */
public class DrawerItem {
    private String title;
    private int icon;
    private Fragment fragment;
    private String url;

    public DrawerItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public DrawerItem(String title, int icon, float count, Fragment fragment) {
        this(title, icon);
        this.fragment = fragment;
    }

    public DrawerItem(String title, int icon, float count, String url) {
        this(title, icon);
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The string resource of the entry's icon character.
     */
    public int getIcon() {
        return icon;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getUrl() {
        return url;
    }
}
