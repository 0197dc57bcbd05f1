/*
 * Reads integer and boolean settings from the private SharedPreferences file named by
 * PREFERENCE_NAME, reached through the application context that ConfMgr holds.
 */
package com.belrozo.videobox.util;

import android.content.Context;

import com.belrozo.videobox.confapp.ConfMgr;

/**
 * The library's settings, kept in one SharedPreferences file of the application.
 */
public class PreferenceHelper {

    private static final String PREFERENCE_NAME = "videobox_preferences";

    public static int readIntValue(String key, int defaultValue) {
        Context context = ConfMgr.getApplicationContext();
        // Until ConfMgr has an application context, every read returns the caller's default
        // instead of failing.
        if (context == null) {
            return defaultValue;
        }
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static boolean readBooleanValue(String key, boolean defaultValue) {
        Context context = ConfMgr.getApplicationContext();
        if (context == null) {
            return defaultValue;
        }
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }
}
