/*
 * Builds API addresses by appending a path to the api_url string resource; some paths also carry a
 * query with the app's package name.
 */
package com.zalnoren.utilities;

import android.content.Context;

import com.zalnoren.library.R;

/**
 * Builds the API addresses. The base address is the api_url string resource.
 */
public class Urls {
    private static String getUrl(String path, Context context) {
        return context.getString(R.string.api_url) + path;
    }

    public static String getApplicationsUrl(String sportType, Context context) {
        // A null sportType leaves the filter out: with package p and type 2 the path is
        // applications?package=p&sportType=2, and without a type it is applications?package=p.
        return getUrl("applications?package=" + context.getPackageName() + (sportType != null ? "&sportType=" + sportType : ""), context);
    }

    public static String getGamesUrl(int eventId, Context context) {
        return getUrl("events/" + eventId + "/games", context);
    }

    public static String getGameUrl(int gameId, int eventId, Context context) {
        // Event id comes before game id in the path, the reverse of the parameter order: game 5001
        // in event 101 gives events/101/games/5001.
        return getUrl("events/" + eventId + "/games/" + gameId, context);
    }

    public static String getTeamUrl(int divisionId, int teamId, Context context) {
        return getUrl("divisions/" + divisionId + "/teams/" + teamId, context);
    }

    public static String getEventMessageUrl(int messageId, Context context) {
        return getUrl("messages/" + messageId, context);
    }

    public static String getMessagesUrl(Context context) {
        return getUrl("applications/messages?package=" + context.getPackageName(), context);
    }

    public static String getNotificationsUrl(Context context) {
        return getUrl("applications/notifications?package=" + context.getPackageName(), context);
    }
}
