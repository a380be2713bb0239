/*
 * Static helpers that pull the current event, application and sport out of an Activity or Context
 * by casting it to EventActivity, BaseActivity or IApplication. When the activity holds an event,
 * that event's sport supplies the theme color and sport. Otherwise the application's own color and
 * selected sport are used. Colors are stored as hex text without the leading '#'.
 */
package com.zalnoren.utilities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.zalnoren.activities.BaseActivity;
import com.zalnoren.activities.events.EventActivity;
import com.zalnoren.data.Application;
import com.zalnoren.data.Event;
import com.zalnoren.data.Sport;

public class ViewHelper {

    /**
     * Returns null when the activity is not an EventActivity, or when it holds no event; getColor
     * relies on that null to choose the application fallback.
     */
    public static Event getViewEvent(Activity activity) {
        Event event = null;
        if (activity instanceof EventActivity) {
            EventActivity eventActivity = (EventActivity)activity;
            event = eventActivity.getEvent();
        }
        return event;
    }

    /**
     * The activity must be an EventActivity, or the cast throws ClassCastException.
     */
    public static void setViewEvent(Event event, Activity activity) {
        EventActivity eventActivity = (EventActivity)activity;
        eventActivity.setEvent(event);
    }

    public static void updateTitle(String title, Activity activity) {
        // The activity must be a BaseActivity, or the cast throws ClassCastException.
        BaseActivity baseActivity = (BaseActivity)activity;
        baseActivity.setCustomTitle(title);
    }

    /**
     * The context must implement IApplication.
     */
    public static Application getViewApplication(Context context) {
        return ((IApplication) context).getEventApplication();
    }

    public static int getColor(Activity activity) {
        Event event = getViewEvent(activity);

        int color;
        if (event != null) {
            // A stored color such as "1A2B3C" becomes "#1A2B3C" here, because Color.parseColor
            // needs the '#'.
            color = Color.parseColor("#" + Utility.getSport(getViewApplication(activity).getSports(), event.getSportId()).getColor());
        } else {
            color = ViewHelper.getColor(ViewHelper.getViewApplication(activity));
        }

        return color;
    }

    public static int getColor(Application application) {
        return Color.parseColor("#" + application.getColor());
    }

    /**
     * Resolves the sport the same way getColor does, preferring the event's sport over the
     * application's selected one.
     */
    public static Sport getSport(BaseActivity baseActivity) {
        Event event = null;
        if (baseActivity instanceof EventActivity) {
            EventActivity eventActivity = (EventActivity) baseActivity;
            event = eventActivity.getEvent();
        }

        if (event != null) {
            return Utility.getSport(getViewApplication(baseActivity).getSports(), event.getSportId());
        } else {
            return getViewApplication(baseActivity).getSelectedSport();
        }
    }

    public static void populateTeamGame(TextView teamNameText, TextView teamScoreText, String teamName, String teamScore, boolean isWinner) {
        if (teamNameText != null) {
            teamNameText.setText(teamName);
            // The score is only set when the name view exists, and bold is only applied when
            // both views exist.
            if (teamScoreText != null) {
                teamScoreText.setText(teamScore);
                if (isWinner) {
                    teamNameText.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
                    teamScoreText.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
                }
            }
        }
    }
}
