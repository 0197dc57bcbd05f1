// Stand-in for the meeting engine's chat group (part of the host program that can't be had here).
package com.belrozo.videobox.ptapp.mm;

import android.content.Context;

public class ZoomGroup {

    public String displayName;

    public String getGroupDisplayName(Context context) {
        return displayName;
    }
}
