/*
 * Lets a fragment ask its host activity to show another fragment.
 */
package com.zalnoren.activities;

import android.support.v4.app.Fragment;

public interface IActivityFragment {
    void updateView(Fragment fragment);
}
