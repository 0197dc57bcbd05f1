// Stand-in for the meeting SDK's support library (us.zoom.androidlib, not served): error logging
// to the Android log.
package us.zoom.androidlib.util;

import android.util.Log;

public class Logger {

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
