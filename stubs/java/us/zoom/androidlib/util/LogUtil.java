// Stand-in for the meeting SDK's support library (us.zoom.androidlib, not served): error logging
// with a throwable to the Android log.
package us.zoom.androidlib.util;

import android.util.Log;

public class LogUtil {

    public static void error(String tag, Throwable t, String msg) {
        Log.e(tag, msg, t);
    }
}
