/*
 * Static helpers over the app's default shared preferences, one-button dialogs and a lookup of a
 * sport by type.
 */
package com.zalnoren.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zalnoren.activities.BaseActivity;
import com.zalnoren.data.Sport;

import java.util.List;

public class Utility {

    /**
     * Null when the key was never saved or has been removed.
     */
    public static String getUserPreference(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    /**
     * A null value removes the preference.
     */
    public static void saveUserPreference(String key, String value, Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if (value == null)
            editor.remove(key);
        else
            editor.putString(key, value);
        // apply writes to disk in the background but updates the in-memory values at once, so an
        // immediate getUserPreference sees the new value.
        editor.apply();
    }

    public static void showDialog(String message, String button, Activity activity) {
        showDialog(message, button, activity, null);
    }

    /**
     * One-button dialog. The button hands its own text to callback.buttonPress.
     */
    public static void showDialog(String message, final String button, Activity activity, final BaseActivity callback) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With no callback, the button only closes the dialog.
                if (callback != null)
                    callback.buttonPress(which, button);
            }
        }).show();
    }

    public static Sport getSport(List<Sport> sports, int type) {
        // Linear scan that returns the first sport with that type, or null when none matches or
        // the list is empty.
        for (Sport sport : sports) {
            if (sport.getType() == type)
                return sport;
        }
        return null;
    }
}
