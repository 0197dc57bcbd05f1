// Stand-in for the meeting engine's group event (someone joined, left, renamed the group ...; part
// of the host program that can't be had here): the engine's text of the event as it arrives.
package com.belrozo.videobox.ptapp.mm;

import android.content.Context;
import android.text.TextUtils;

public class GroupAction {

    private final String text;

    private GroupAction(String text) {
        this.text = text;
    }

    /** Null for an empty body. */
    public static GroupAction loadFromString(String body) {
        return TextUtils.isEmpty(body) ? null : new GroupAction(body);
    }

    public CharSequence toMessage(Context context) {
        return text;
    }
}
