/*
 * Base for parcelable list entities, reporting no special parcel contents.
 */
package com.zalnoren.data;

import android.os.Parcelable;

public abstract class BaseEntity implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
