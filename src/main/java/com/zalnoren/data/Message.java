/*
 * A message's id, title, date, text and sport, parsed from one JSON object of a message list.
 */
package com.zalnoren.data;

import com.crashlytics.android.Crashlytics;

import org.json.JSONException;
import org.json.JSONObject;

public class Message {
    private int id;
    private String title;
    private String date;
    private String text;
    private int sportId;

    /**
     * Id, Title, Date and Text are required and read in order. If one is missing, the error is
     * logged and the message is returned with the earlier fields set and the rest 0 or null.
     * SportId defaults to 0.
     */
    public static Message getMessage(JSONObject response) {
        Message message = new Message();
        try {
            message.id = response.getInt("Id");
            message.title = response.getString("Title");
            message.date = response.getString("Date");
            message.text = response.getString("Text");
            message.sportId = response.optInt("SportId");
        } catch (JSONException jsone) {
            Crashlytics.logException(jsone);
        }
        return message;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getText() {
        return text;
    }

    public int getSportId() {
        return sportId;
    }
}
