/*
 * Parses the application object of a response into typed fields and lists of events, sports and
 * links, and keeps the JSON object it came from. Parcelling writes only that JSON text. Reading a
 * parcel wraps the text back under "Application" and runs the same parser, so every field is
 * rebuilt from the text. A JSONException while parsing is logged to Crashlytics and yields null
 * instead of a partly filled application.
 */
package com.zalnoren.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.crashlytics.android.Crashlytics;
import com.zalnoren.utilities.ListArray;
import com.zalnoren.utilities.Utility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The organisation's application: its colour, pages, sports, links and events. It travels in a
 * parcel as its JSON text.
 */
public class Application implements Parcelable {
    /**
     * Raw object kept so writeToParcel can send it whole; every field below is derived from it.
     */
    private JSONObject json;
    private boolean transition;
    private boolean showMessages;
    private String color;
    private String website;
    private String exposureWebsite;
    private String twitterPage;
    private String facebookPage;
    private String instagramPage;
    private int sportType;
    /**
     * Stays an empty event with id 0 when the response has no single event.
     */
    private Event event = new Event();
    private ListArray<Event> events = new ListArray<Event>();
    private ListArray<Sport> sports = new ListArray<Sport>();
    private ListArray<Link> links = new ListArray<Link>();

    /**
     * Expects {"Application": {...}}. Returns null when there is no application.
     */
    public static Application getApplication(JSONObject response) {
        // A missing key and a JSON null both count as no application.
        if (response == null || response.isNull("Application"))
            return null;

        Application application = new Application();
        try {
            JSONObject json = response.getJSONObject("Application");
            application.json = json;
            application.transition = json.optBoolean("Transition");
            application.showMessages = json.optBoolean("ShowMessages");
            // Color is required; without it the call throws, and the catch below returns null for
            // the whole application.
            application.color = json.getString("Color");
            // Read through the helper below, so absent or JSON-null keys become null.
            application.website = getString(json, "Website");
            application.exposureWebsite = getString(json, "ExposureWebsite");
            application.twitterPage = getString(json, "TwitterPage");
            application.facebookPage = getString(json, "FacebookPage");
            application.instagramPage = getString(json, "InstagramPage");
            application.sportType = json.optInt("SportType");
            if (!json.isNull("Event"))
                application.event = Event.getEvent(json.getJSONObject("Event"));
            JSONArray events = json.optJSONArray("Events");
            // optJSONArray gives null for an absent or non-array key, and the check in the loop
            // condition then leaves the list empty.
            for (int i = 0; events != null && i < events.length(); i++)
                application.events.add(Event.getEvent(events.getJSONObject(i)));
            JSONArray sports = json.optJSONArray("Sports");
            for (int i = 0; sports != null && i < sports.length(); i++)
                application.sports.add(Sport.getSport(sports.getJSONObject(i)));
            JSONArray links = json.optJSONArray("Links");
            for (int i = 0; links != null && i < links.length(); i++)
                application.links.add(Link.getLink(links.getJSONObject(i)));
        } catch (JSONException jsone) {
            Crashlytics.logException(jsone);
            return null;
        }
        return application;
    }

    private static String getString(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key);
    }

    public boolean isTransition() {
        return transition;
    }

    public boolean isShowMessages() {
        return showMessages;
    }

    /**
     * Six hex digits without '#'.
     */
    public String getColor() {
        return color;
    }

    public String getWebsite() {
        return website;
    }

    public String getExposureWebsite() {
        return exposureWebsite;
    }

    public String getTwitterPage() {
        return twitterPage;
    }

    public String getFacebookPage() {
        return facebookPage;
    }

    public String getInstagramPage() {
        return instagramPage;
    }

    /**
     * The single event of the application, or an event with id 0 when it has none.
     */
    public Event getEvent() {
        return event;
    }

    public ListArray<Event> getEvents() {
        return events;
    }

    public ListArray<Sport> getSports() {
        return sports;
    }

    public ListArray<Link> getLinks() {
        return links;
    }

    public Sport getSelectedSport() {
        // Looks the sport up by the stored SportType, which is 0 when the key was absent.
        return Utility.getSport(sports, sportType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Needs json to be set, which getApplication does for every instance it returns.
        dest.writeString(json.toString());
    }

    public static final Parcelable.Creator<Application> CREATOR = new Parcelable.Creator<Application>() {
        public Application createFromParcel(Parcel in) {
            try {
                // Wrapped under "Application" because getApplication expects the outer response
                // shape; a JSON error here or inside the parse yields a null entry.
                return getApplication(new JSONObject().put("Application", new JSONObject(in.readString())));
            } catch (JSONException jsone) {
                Crashlytics.logException(jsone);
                return null;
            }
        }

        public Application[] newArray(int size) {
            return new Application[size];
        }
    };
}
