package com.zalnoren.controls;

import android.content.Context;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;

/**
 * A search view that knows the menu item holding it.
 */
public class ExposureSearchView extends SearchView {
    private MenuItem menuItem;

    public ExposureSearchView(Context context) {
        super(context);
    }

    public MenuItem getMenuItem() {
        return menuItem;
    }

    public void setMenuItem(MenuItem menuItem) {
        this.menuItem = menuItem;
    }
}
