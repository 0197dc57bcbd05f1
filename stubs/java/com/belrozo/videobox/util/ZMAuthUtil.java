// Stand-in for the SDK's built-in sign-in credentials (the host app's own keys, which can't be had
// here): none, so the Box and Drive credentials come from the values the caller saves.
package com.belrozo.videobox.util;

public class ZMAuthUtil {

    public static String getBoxAppKey() {
        return null;
    }

    public static String getBoxAppSecret() {
        return null;
    }

    public static String getDriveClientId() {
        return null;
    }
}
