/*
 * Shows grouped data as a sectioned list. getData rebuilds the list from loadTableView, has the
 * subclass fill a SectionRowListAdapter through buildSections, and attaches it, or shows the empty
 * dialog when there is nothing to show. The search view is hidden while the list is rebuilt.
 * getItemForPosition maps a flat list position back to an item by counting one header row per
 * section.
 */
package com.zalnoren.fragments;

import android.view.View;
import android.widget.Filterable;

import com.zalnoren.activities.BaseActivity;
import com.zalnoren.activities.IDataCallback;
import com.zalnoren.adapters.SectionRowListAdapter;
import com.zalnoren.controls.ExposureSearchView;
import com.zalnoren.data.BaseEntity;
import com.zalnoren.data.GroupList;

public abstract class BaseGroupListFragment extends BaseListFragment implements IDataCallback {
	
	public BaseGroupListFragment() {
		
	}
	
	@Override
    public Object getItemForPosition(int position) {
        // With sections of 2 and 3 items, position 4 fails the first section (0+1+2=3 < 4), so
        // prevIndex becomes 3; the second passes (3+1+3=7 ≥ 4) and returns index |3+1-4| = 0, its
        // first item. A position past all sections returns null.
        int prevIndex = 0;
        BaseEntity item = null;

        // Each section takes one row for its header followed by its items
        for (int i = 0; i < getList().size(); i++) {
            GroupList section = (GroupList) getList().get(i);
            if ((prevIndex + 1 + section.getList().size()) >= position) {
                item = section.getList().get(Math.abs(prevIndex + 1 - position));
                break;
            }
            prevIndex += 1;
            prevIndex += section.getList().size();
        }
        return item;
    }

    @Override
    protected Filterable getFilterAdapter() {
        return (SectionRowListAdapter) getListView().getAdapter();
    }
	
	@Override
	public void getData(String key, String responseString) {
		if(getActivity() != null && getView() != null) {
            ExposureSearchView exposureSearchView = ((BaseActivity) getActivity()).getSearchView();
            // Search is hidden while the list rebuilds and shown again only if the list turns out
            // non-empty.
            if (exposureSearchView != null && enableSearch) {
                exposureSearchView.getMenuItem().setVisible(false);
                exposureSearchView.setVisibility(View.GONE);
            }
            setList(loadTableView());
            if(getList().size() > 0) {
            	SectionRowListAdapter adapter = createAdapter();
            	buildSections(adapter);
            	setListAdapter(adapter);
        		getListView().setVisibility(View.VISIBLE);
                if (exposureSearchView != null && enableSearch) {
                    exposureSearchView.getMenuItem().setVisible(true);
                }
            }
            else {
            	// An empty result leaves the list view as it was and shows the empty dialog
            	// instead.
            	showEmptyDialog();
            }
        }
	}
	
	public SectionRowListAdapter createAdapter() {
		return new SectionRowListAdapter(getActivity());
	}
	
	/**
	 * Must add all headers and rows to the adapter, because the adapter is attached right after
	 * this returns.
	 */
	public abstract void buildSections(SectionRowListAdapter adapter);
}
