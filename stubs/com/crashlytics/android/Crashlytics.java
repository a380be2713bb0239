package com.crashlytics.android;

import android.util.Log;

/**
 * Stand-in for the Crashlytics crash reporter, which is not served: it writes to the Android log.
 */
public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public static void setInt(String key, int value) {
        Log.i(TAG, key + value);
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, throwable);
    }
}
