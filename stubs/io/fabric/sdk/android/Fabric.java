package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Fabric kit loader, which is not served: it only logs the kits it is given.
 */
public class Fabric {

    public static void with(Context context, Object... kits) {
        for (Object kit : kits)
            Log.i("Fabric", "kit " + kit.getClass().getName());
    }
}
