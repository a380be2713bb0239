/*
 * Common base for detail screens. Subclasses give a layout id through getDetailView, which
 * onCreateView inflates after updating the title. Each resume resets the action bar to show the
 * border, the title and a light gray background. The instance is kept across configuration
 * changes, and the options menu is cleared so items from other screens don't linger. The search
 * hooks do nothing here.
 */
package com.zalnoren.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnoren.activities.BaseActivity;
import com.zalnoren.library.R;
import com.zalnoren.utilities.ViewHelper;

public abstract class BaseFragment extends Fragment implements IFragment {
    private boolean isBackPress;
    private boolean enableSearch;

    @Override
    public boolean isRoot() {
        return false;
    }

    @Override
    public void isBackPress(boolean isBackPress) {
        this.isBackPress = isBackPress;
    }

    public abstract int getDetailView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewHelper.updateTitle(getTitle(), getActivity());
        return inflater.inflate(getDetailView(), container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateActionBar();
    }

    public void updateActionBar() {
        // The cast requires the host activity to be a BaseActivity; any other host throws
        // ClassCastException.
        BaseActivity activity = (BaseActivity) getActivity();
        activity.findViewById(R.id.actionbar_border).setVisibility(View.VISIBLE);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        activity.getSupportActionBar().setTitle(getTitle());
        activity.getSupportActionBar()
                .setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.lightGray)));
    }    

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items left by the activity or earlier fragments before the parent
        // adds its own.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void filter(String searchQuery) {

    }

    @Override
    public String getSearchToken() {
    	return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        // A retained instance keeps its fields, such as loaded data, when the activity is
        // recreated, and onCreate is not called again.
        setRetainInstance(true);
    }
}
