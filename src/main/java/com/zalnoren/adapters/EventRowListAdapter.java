/*
 * Shows IEventRow items as row_events views: date, name and location, all in one hex colour, with
 * optional left and right padding. list holds the rows on screen. original is a copy taken at
 * construction that the filter searches, so changes made to the caller's list later are not seen
 * by the filter. A published filter result replaces list, and getCount, getItem and getView then
 * follow the filtered rows.
 */
package com.zalnoren.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zalnoren.data.IEventRow;
import com.zalnoren.library.R;

import java.util.ArrayList;
import java.util.List;

public class EventRowListAdapter extends BaseAdapter implements Filterable {
    /**
     * Rows currently shown; the caller's list until a filter publishes its own list.
     */
    private List<IEventRow> list;
    private Context context;
    /**
     * Six hex digits without the leading '#'. For example, "336699" becomes "#336699" when parsed.
     */
    private String hexColor;
    /**
     * Zero or less keeps the layout's own side padding.
     */
    private int leftRightPadding;

    private ArrayList<IEventRow> original;

    /**
     * A fresh ArrayList is copied from the list given at this point, so filtering never changes
     * the caller's list.
     */
    public EventRowListAdapter(List<IEventRow> list, String hexColor, int leftRightPadding, Context context) {
        this.hexColor = hexColor;
        this.leftRightPadding = leftRightPadding;
        this.list = list;
        this.context = context;
        original = new ArrayList<IEventRow>(this.list);
    }

    /**
     * Colours text black and leaves leftRightPadding at 0, so the layout keeps its padding.
     */
    public EventRowListAdapter(List<IEventRow> list, Context context) {
        hexColor = "000000";
        this.list = list;
        this.context = context;
        original = new ArrayList<IEventRow>(this.list);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public IEventRow getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Builds a new row for every position; convertView is not reused.
        ViewGroup rowView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.row_events, parent, false);
        IEventRow row = list.get(position);

        if (rowView != null && leftRightPadding > 0)
            rowView.setPadding(leftRightPadding, rowView.getPaddingTop(), leftRightPadding, rowView.getPaddingBottom());

        TextView subTitle = (TextView) rowView.findViewById(R.id.row_sub_title);

        if (subTitle != null) {
            subTitle.setText(row.getDate());
            subTitle.setTextColor(Color.parseColor("#" + hexColor));
        }

        TextView title = (TextView) rowView.findViewById(R.id.row_title);

        if (title != null) {
            title.setText(row.getName());
            title.setTextColor(Color.parseColor("#" + hexColor));
        }

        TextView bottomTitle = (TextView) rowView.findViewById(R.id.row_bottom_title);

        if (bottomTitle != null) {
            bottomTitle.setTextColor(Color.parseColor("#" + hexColor));
            bottomTitle.setText(row.getLocation());
        }

        return rowView;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is returned on each call. performFiltering runs on a worker thread and
        // publishResults on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Case-insensitive substring match on name or location. For example, "park"
                // matches a location of "Central Park". An empty or null constraint restores the whole
                // snapshot.
                constraint = constraint == null ? null : constraint.toString().toLowerCase();
                FilterResults result = new FilterResults();
                if (constraint != null && constraint.toString().length() > 0) {
                    List<IEventRow> filteredItems = new ArrayList<IEventRow>();

                    for (IEventRow i : original) {
                        if (i.getName().toLowerCase().contains(constraint) || i.getLocation().toLowerCase().contains(constraint))
                            filteredItems.add(i);
                    }
                    result.values = filteredItems;
                    result.count = filteredItems.size();
                } else {
                    // The snapshot itself is returned, not a copy, so after a reset list and
                    // original are the same object.
                    result.values = original;
                    result.count = original.size();
                }
                return result;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Both branches put an ArrayList in values, so this cast holds.
                list = (ArrayList<IEventRow>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
