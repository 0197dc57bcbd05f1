package com.belrozo.videobox.util;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.widget.CustomAlertDialog;

/**
 * Small dialogs shown without a fragment of their own.
 */
public class DialogUtil {

    /**
     * Shows msg with one button (btnRes) that closes the dialog. Does nothing without an activity.
     */
    public static void showSimpleMessageDialog(ZMActivity activity, String msg, int btnRes) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new CustomAlertDialog.Builder(activity)
                .setMessageText(msg)
                .setPositiveButton(btnRes, null)
                .create()
                .show();
    }
}
