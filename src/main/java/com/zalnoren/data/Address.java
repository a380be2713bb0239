/*
 * Holds a postal address read from JSON and passed between components in a parcel. The parcel
 * constructor must read the four strings in the same order writeToParcel writes them, or the
 * fields come back shifted.
 */
package com.zalnoren.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class Address implements Parcelable {
    private String address;
    private String city;
    private String state;
    private String zip;

    public Address() {
    }

    /**
     * Reads Address, City, State and Zip from the given object; absent keys stay empty.
     */
    public static Address getAddress(JSONObject response) {
        Address address = new Address();
        address.address = response.optString("Address");
        address.city = response.optString("City");
        address.state = response.optString("State");
        address.zip = response.optString("Zip");
        return address;
    }

    public Address(Parcel in) {
        address = in.readString();
        city = in.readString();
        state = in.readString();
        zip = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(zip);
    }

    @Override
    public int describeContents() {
        // The parcel holds only strings, so no special content flags are reported.
        return 0;
    }

    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    @Override
    public String toString() {
        // Parts a, b, c and d print as "a, b, c d"; a null part prints as null.
        return address + ", " + city + ", " + state + " " + zip;
    }
}
