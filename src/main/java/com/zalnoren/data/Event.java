/*
 * An event's id, name, date, location and sport, parsed from JSON and used as an event row.
 */
package com.zalnoren.data;

import com.crashlytics.android.Crashlytics;

import org.json.JSONException;
import org.json.JSONObject;

public class Event implements IEventRow {
    private int id;
    private String name;
    private String date;
    private String location;
    private int sportId;

    /**
     * Reads the keys in order, with Id, Name, Date and Location required. A missing one is logged,
     * and the event is returned with the earlier fields set and the rest left 0 or null. For
     * example, a missing Date also leaves location and sportId unset. SportId alone is optional
     * and defaults to 0.
     */
    public static Event getEvent(JSONObject response) {
        Event event = new Event();
        try {
            event.setId(response.getInt("Id"));
            event.setName(response.getString("Name"));
            event.setDate(response.getString("Date"));
            event.setLocation(response.getString("Location"));
            event.setSportId(response.optInt("SportId"));
        } catch (JSONException jsone) {
            Crashlytics.logException(jsone);
        }
        return event;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String nameIn) {
        name = nameIn;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String dateIn) {
        date = dateIn;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String locationIn) {
        location = locationIn;
    }

    public int getSportId() {
        return sportId;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }
}
