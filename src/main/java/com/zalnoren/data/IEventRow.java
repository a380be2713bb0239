/*
 * Contract for a row showing an event's id, name, date and location.
 */
package com.zalnoren.data;

public interface IEventRow {

    int getId();

    void setId(int id);

    String getName();

    void setName(String nameIn);

    String getDate();

    void setDate(String dateIn);

    String getLocation();

    void setLocation(String locationIn);
}
