package com.belrozo.videobox.fragment;

import android.content.Intent;
import android.net.Uri;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.ptapp.PTApp;

import us.zoom.androidlib.util.StringUtil;

/**
 * Actions of the conference screen.
 */
public class ConfActivityUtil {

    /**
     * Opens the engine's web page of the given type in a browser; does nothing when the engine
     * has no page of that type.
     */
    public static void openWebPage(ConfActivity confActivity, int urlType) {
        String url = PTApp.getInstance().getURLByType(urlType);
        if (confActivity == null || StringUtil.isEmptyOrNull(url)) {
            return;
        }
        confActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
