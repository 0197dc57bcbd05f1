// Stand-in for the meeting SDK's support library (us.zoom.androidlib, not served): null-safe
// string helpers.
package us.zoom.androidlib.util;

public class StringUtil {

    public static boolean isEmptyOrNull(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isSameString(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static String safeString(String s) {
        return s == null ? "" : s;
    }
}
