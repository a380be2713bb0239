/*
 * Shows a team's players one per row, with the full name and the shirt number, or "-" when the
 * number is null. The list is typed as any BaseEntity, but getItem and getView cast each element
 * to Player, so every element must be a Player. A new row view is inflated for each position, and
 * getItemId is 0 for all of them.
 */
package com.zalnoren.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnoren.data.BaseEntity;
import com.zalnoren.data.Player;
import com.zalnoren.library.R;

import java.util.List;

public class TeamPlayerRowListAdapter extends BaseAdapter {
    /**
     * Any element that is not a Player fails the casts in getItem and getView.
     */
    private List<? extends BaseEntity> list;
    private Context context;

    public TeamPlayerRowListAdapter(List<? extends BaseEntity> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Player getItem(int position) {
        return (Player) list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = LayoutInflater.from(context).inflate(R.layout.team_player_row, parent, false);

        Player player = (Player) list.get(position);
        TextView name = (TextView) rowView.findViewById(R.id.player_name);

        if (name != null)
            name.setText(player.getFirstName() + " " + player.getLastName());

        TextView number = (TextView) rowView.findViewById(R.id.player_number);

        // A number of 7 shows as "7"; a null number shows "-".
        if (number != null && player.getNumber() != null)
            number.setText(String.valueOf(player.getNumber()));
        else number.setText("-");

        return rowView;
    }
}
