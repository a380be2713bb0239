/*
 * Flattens named sections into list rows: each section gives one header row, then one row per
 * game. A position is mapped back to its header or game by walking the sections, and headers are
 * disabled so they cannot be tapped. The filter rebuilds the sections from the copy taken in
 * setSections, keeping games whose team names contain the query. Sections left empty are dropped,
 * and the shown list is refilled in place.
 */
package com.zalnoren.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zalnoren.data.BaseEntity;
import com.zalnoren.data.Game;
import com.zalnoren.data.GroupList;
import com.zalnoren.library.R;
import com.zalnoren.utilities.ListArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each section as a header row followed by its game rows. The filter keeps the games whose
 * team names match, in the same list of sections, so positions keep mapping to what is shown.
 */
public class SectionRowListAdapter extends BaseAdapter implements Filterable {
    private Context context;
    private List<GroupList> sections = new ArrayList<GroupList>();
    /**
     * Snapshot of the sections as last set; every filter run starts from it, so widening a query
     * brings rows back.
     */
    private List<GroupList> original = new ArrayList<GroupList>();

    public SectionRowListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The caller's own list becomes the shown sections, so filtering clears and refills that list;
     * the snapshot shares its GroupList objects.
     */
    public void setSections(List<GroupList> sections) {
        this.sections = sections;
        original = new ArrayList<GroupList>(sections);
    }

    @Override
    public int getCount() {
        // Each section adds one header plus its entries; sections of 2 and 3 games give (1 + 2) +
        // (1 + 3) = 7 rows.
        int count = 0;
        for (GroupList section : sections)
            count += 1 + section.getList().size();
        return count;
    }

    /**
     * The section (a header row) or the entity at this position.
     */
    @Override
    public Object getItem(int position) {
        // Subtracts each section's rows in turn. With sections of 2 and 3 games, position 4
        // becomes 4 - 3 = 1 and returns the second section's first game, while position 3 becomes
        // 0 and returns its header. A position past the last row gives null.
        for (GroupList section : sections) {
            if (position == 0)
                return section;
            if (position <= section.getList().size())
                return section.getList().get(position - 1);
            position -= 1 + section.getList().size();
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return !(getItem(position) instanceof GroupList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        if (item instanceof GroupList) {
            TextView header = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
            header.setText(((GroupList) item).getName());
            header.setBackgroundColor(ContextCompat.getColor(context, R.color.lightGray));
            return header;
        }
        View row = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        // Every row that is not a header is cast to Game, so sections must hold only games.
        Game game = (Game) item;
        ((TextView) row.findViewById(android.R.id.text1)).setText(game.getHomeTeamName() + " - " + game.getAwayTeamName());
        ((TextView) row.findViewById(android.R.id.text2)).setText(game.getTime() + "  " + game.getVenue());
        return row;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null query becomes empty, which every name contains, so clearing the search
                // restores every section that has games.
                String query = constraint == null ? "" : constraint.toString().toLowerCase();
                List<GroupList> filtered = new ArrayList<GroupList>();
                for (GroupList section : original) {
                    ListArray<BaseEntity> games = new ListArray<BaseEntity>();
                    for (BaseEntity entity : section.getList()) {
                        Game game = (Game) entity;
                        // Home and away names are joined with a space, so a query that runs from
                        // the end of one name into the start of the other can match.
                        if ((game.getHomeTeamName() + " " + game.getAwayTeamName()).toLowerCase().contains(query))
                            games.add(game);
                    }
                    // A section with no matching game is left out, so no header shows without rows
                    // beneath it.
                    if (!games.isEmpty()) {
                        GroupList group = new GroupList();
                        group.setName(section.getName());
                        group.setList(games);
                        filtered.add(group);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = filtered;
                results.count = filtered.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Refills the existing list rather than replacing it, so the list given to
                // setSections holds the filtered contents too.
                sections.clear();
                sections.addAll((List<GroupList>) results.values);
                notifyDataSetChanged();
            }
        };
    }
}
