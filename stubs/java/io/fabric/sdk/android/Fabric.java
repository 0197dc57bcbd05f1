// Stand-in for Fabric (io.fabric.sdk.android:fabric, not served): the app only starts its kits
// with it; there is no crash-report service here, so nothing is started or sent.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static Fabric with(Context context, Object... kits) {
        return new Fabric();
    }
}
