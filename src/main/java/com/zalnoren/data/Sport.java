/*
 * A sport's name, numeric type and colour read from JSON; absent keys give empty strings and type
 * 0 rather than an exception.
 */
package com.zalnoren.data;

import org.json.JSONObject;

public class Sport {
    private String name;
    private int type;
    private String color;

    public static Sport getSport(JSONObject response) {
        Sport sport = new Sport();
        sport.name = response.optString("Name");
        sport.type = response.optInt("Type");
        sport.color = response.optString("Color");
        return sport;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    /**
     * Six hex digits without '#'.
     */
    public String getColor() {
        return color;
    }
}
