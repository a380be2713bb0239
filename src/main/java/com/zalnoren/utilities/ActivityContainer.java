/*
 * Fetches url on a new thread and delivers the body, with key, to dataCallback on the UI thread,
 * where the body is also kept for parseResponse. url, key and dataCallback must be set before
 * loadData. loadData copies url and key at the call, so later changes do not affect a request
 * already running. An IO failure is logged and shows a connection error dialog, and the callback
 * is not called then.
 */
package com.zalnoren.utilities;

import android.app.Activity;

import com.crashlytics.android.Crashlytics;
import com.zalnoren.activities.IDataCallback;
import com.zalnoren.library.R;

import org.json.JSONException;
import org.json.JSONTokener;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * Loads url off the main thread and hands the body to dataCallback on the main thread.
 */
public class ActivityContainer {
    public String url;
    public String key;
    public IDataCallback dataCallback;
    private Activity activity;
    private String response;

    public ActivityContainer(Activity activity) {
        this.activity = activity;
    }

    public void loadData() {
        final String requestUrl = url;
        final String requestKey = key;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(requestUrl).openStream()) {
                    // The \A delimiter makes the scanner return the whole stream as one token; an
                    // empty body has no token, hence the empty string.
                    Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
                    final String body = scanner.hasNext() ? scanner.next() : "";
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Set on the UI thread, so the callback and any later parseResponse
                            // call on that thread see the same body.
                            response = body;
                            dataCallback.getData(requestKey, body);
                        }
                    });
                } catch (IOException ioe) {
                    Crashlytics.logException(ioe);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Utility.showDialog(activity.getString(R.string.connectionerror), "OK", activity);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * The last body received, parsed: a JSONObject, a JSONArray or a plain value, or null.
     */
    public Object parseResponse() {
        try {
            return response == null ? null : new JSONTokener(response).nextValue();
        } catch (JSONException jsone) {
            Crashlytics.logException(jsone);
            return null;
        }
    }
}
