/*
 * Lists messages loaded from a URL. Once the activity exists, the fragment starts a load through
 * an ActivityContainer, and the data callback parses the array named by getListName into messages
 * shown as title and date rows. A tap passes the message's id and sport to the activity, which
 * opens the message fragment. Subclasses change the source by overriding getUrl and getListName.
 */
package com.zalnoren.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.zalnoren.activities.BaseActivity;
import com.zalnoren.activities.IDataCallback;
import com.zalnoren.data.Message;
import com.zalnoren.library.R;
import com.zalnoren.utilities.ActivityContainer;
import com.zalnoren.utilities.ListArray;
import com.zalnoren.utilities.Urls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The application's messages, by title and date; a tap opens the message.
 */
public class ApplicationMessagesFragment extends BaseListFragment implements IDataCallback {
    private ActivityContainer activityContainer;

    protected String getUrl() {
        return Urls.getMessagesUrl(getActivity());
    }

    protected String getListName() {
        return "Messages";
    }

    @Override
    public String getTitle() {
        return getString(R.string.messages);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The container gets this fragment as its callback and the URL before loading starts.
        activityContainer = new ActivityContainer(getActivity());
        activityContainer.dataCallback = this;
        activityContainer.url = getUrl();
        activityContainer.loadData();
    }

    @Override
    public void getData(String key, String responseString) {
        // The response can arrive after the fragment has left its activity; nothing is shown then.
        if (getActivity() == null)
            return;
        ListArray<Message> messages = new ListArray<Message>();
        try {
            // Parses the container's last response rather than the string passed in, which is only
            // logged on failure.
            JSONArray list = ((JSONObject) activityContainer.parseResponse()).getJSONArray(getListName());
            for (int i = 0; i < list.length(); i++)
                messages.add(Message.getMessage(list.getJSONObject(i)));
        } catch (JSONException jsone) {
            Crashlytics.log(responseString);
            Crashlytics.logException(jsone);
        }
        // A parse failure still reaches here with the messages read before it, possibly none, and
        // the empty dialog is then shown.
        setList(messages);
        if (messages.isEmpty())
            showEmptyDialog();
        setListAdapter(new ArrayAdapter<Message>(getActivity(), android.R.layout.simple_list_item_2, android.R.id.text1, messages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // ArrayAdapter first writes the item's toString into text1; both lines are then
                // overwritten with the title and date.
                View row = super.getView(position, convertView, parent);
                ((TextView) row.findViewById(android.R.id.text1)).setText(getItem(position).getTitle());
                ((TextView) row.findViewById(android.R.id.text2)).setText(getItem(position).getDate());
                return row;
            }
        });
    }

    @Override
    protected void onItemClick(Object item) {
        Message message = (Message) item;
        ((BaseActivity) getActivity()).launchMessage(message.getId(), message.getSportId());
    }
}
