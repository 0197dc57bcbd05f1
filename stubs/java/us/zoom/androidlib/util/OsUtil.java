// Stand-in for the meeting SDK's support library (us.zoom.androidlib, not served): platform
// version checks.
package us.zoom.androidlib.util;

import android.os.Build;

public class OsUtil {

    public static boolean isAtLeastN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
