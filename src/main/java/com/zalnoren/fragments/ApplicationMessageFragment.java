/*
 * Fetches one message by id and displays it with MessageFragment's layout, tinted by its sport's
 * color. setMessageId and setSportId must be called before onActivityCreated, which builds the
 * message URL, registers this fragment as callback and starts the load. getData parses the
 * "Message" object and builds the view; on a parse error it logs to Crashlytics and goes back.
 * Navigation requests are passed on to the hosting activity.
 */
package com.zalnoren.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.crashlytics.android.Crashlytics;
import com.zalnoren.activities.IActivityFragment;
import com.zalnoren.activities.IDataCallback;
import com.zalnoren.data.Application;
import com.zalnoren.data.Message;
import com.zalnoren.data.Sport;
import com.zalnoren.utilities.ActivityContainer;
import com.zalnoren.utilities.Urls;
import com.zalnoren.utilities.Utility;
import com.zalnoren.utilities.ViewHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationMessageFragment extends MessageFragment implements IDataCallback {
    private int messageId;
    private int sportId;
    private ActivityContainer activityContainer;

    @Override
    public boolean isRoot() {
        return false;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    @Override
    public int getColor() {
        Application application = ViewHelper.getViewApplication(getActivity());
        // Falls back to the parent's color when there is no application or no sport matching
        // sportId.
        if (application != null) {
            Sport sport = Utility.getSport(application.getSports(), sportId);
            if (sport != null) {
                // The stored color has no leading hash, so "FF8800" becomes "#FF8800";
                // Color.parseColor throws IllegalArgumentException on a malformed value.
                return Color.parseColor("#" + sport.getColor());
            }
        }
        return super.getColor();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The id is recorded before loading starts, so any later crash report carries it.
        Crashlytics.setInt("Message ID: ", messageId);
        super.onActivityCreated(savedInstanceState);
        activityContainer = new ActivityContainer(getActivity());
        activityContainer.dataCallback = this;

        //Set Url
        activityContainer.url = Urls.getEventMessageUrl(messageId, getActivity());

        activityContainer.loadData();
    }

    @Override
    public void getData(String key, String responseString) {
        // Every key is handled the same way because this fragment issues a single request; the
        // activity check skips responses that arrive after the fragment has detached.
        if (getActivity() != null) {
            try {
                JSONObject response = (JSONObject) activityContainer.parseResponse();
                JSONObject jsonMessage = response.getJSONObject("Message");
                setMessage(Message.getMessage(jsonMessage));
                buildView();
            } catch (JSONException jsone) {
                Crashlytics.log(activityContainer.url);
                Crashlytics.log(responseString);
                Crashlytics.logException(jsone);
                getActivity().onBackPressed();
            }
        }
    }

    @Override
    public void UpdateView(Fragment fragment) {
        ((IActivityFragment) getActivity()).updateView(fragment);
    }
}
