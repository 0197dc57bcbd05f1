// Stand-in for the meeting engine's contact-name helper (part of the host program that can't be had
// here): the screen name, else the email.
package com.belrozo.videobox.ptapp.mm;

import android.text.TextUtils;

public class BuddyNameUtil {

    public static String getBuddyDisplayName(ZoomBuddy buddy, Object nameContext) {
        if (buddy == null) {
            return "";
        }
        return TextUtils.isEmpty(buddy.getScreenName()) ? buddy.getEmail() : buddy.getScreenName();
    }
}
