/*
 * A player's names and optional number, parsed from JSON and written to a parcel.
 */
package com.zalnoren.data;

import android.os.Parcel;

import org.json.JSONObject;

public class Player extends BaseEntity {
    private String firstName;
    private String lastName;
    private Integer number;

    /**
     * A missing or null "Number" leaves the number null.
     */
    public static Player getPlayer(JSONObject response) {
        Player player = new Player();
        player.firstName = response.optString("FirstName");
        player.lastName = response.optString("LastName");
        // Number stays a boxed Integer so that "no number" and 0 differ; isNull covers both a
        // missing key and JSON null.
        if (!response.isNull("Number"))
            player.number = response.optInt("Number");
        return player;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public Integer getNumber() {
        return number;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
        // writeValue stores a type tag with the value, so a null number is kept in the parcel.
        dest.writeValue(number);
    }
}
