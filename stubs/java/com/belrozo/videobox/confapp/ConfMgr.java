// Stand-in for the meeting engine's conference manager (part of the host program that can't be
// had here): only the application context, the one the meeting SDK stand-in was initialised with.
package com.belrozo.videobox.confapp;

import android.content.Context;

import us.zoom.sdk.ZoomSDK;

public class ConfMgr {

    public static Context getApplicationContext() {
        return ZoomSDK.getInstance().getApplicationContext();
    }
}
