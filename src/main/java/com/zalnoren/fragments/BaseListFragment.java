/*
 * Holds a list fragment's items and routes search text and taps. filter passes the query to the
 * list adapter's filter, and a tapped position is resolved through the adapter before onItemClick,
 * which subclasses override. On resume it shows its title in the activity. By default it is not a
 * root, so showing it adds a back-stack entry.
 */
package com.zalnoren.fragments;

import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.Filterable;
import android.widget.ListView;

import com.zalnoren.library.R;
import com.zalnoren.utilities.ListArray;
import com.zalnoren.utilities.Utility;
import com.zalnoren.utilities.ViewHelper;

/**
 * Base of the list screens: their items, search through the list adapter and taps.
 */
public abstract class BaseListFragment extends ListFragment implements IFragment {
    private ListArray<?> list = new ListArray<Object>();
    protected boolean enableSearch;

    public ListArray<?> getList() {
        return list;
    }

    public void setList(ListArray<?> list) {
        this.list = list;
    }

    /**
     * The items to show, read from the last response.
     */
    public ListArray<?> loadTableView() {
        return list;
    }

    /**
     * Resolved through the adapter, so after filtering a position maps to the shown item rather
     * than to the stored list.
     */
    public Object getItemForPosition(int position) {
        return getListAdapter().getItem(position);
    }

    protected Filterable getFilterAdapter() {
        // A set adapter must implement Filterable, or this cast throws; with no adapter it returns
        // null and filter does nothing.
        return (Filterable) getListAdapter();
    }

    @Override
    public void filter(String searchQuery) {
        if (getFilterAdapter() != null)
            getFilterAdapter().getFilter().filter(searchQuery);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        onItemClick(getItemForPosition(position));
    }

    protected void onItemClick(Object item) {
    }

    public void showEmptyDialog() {
        Utility.showDialog(getString(R.string.empty), "OK", getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewHelper.updateTitle(getTitle(), getActivity());
    }

    @Override
    public boolean isRoot() {
        return false;
    }

    @Override
    public void isBackPress(boolean isBackPress) {
    }

    @Override
    public String getSearchToken() {
        return null;
    }
}
