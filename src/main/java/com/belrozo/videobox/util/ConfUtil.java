package com.belrozo.videobox.util;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;

import us.zoom.videomeetings.R;

/**
 * Conference helpers of the in-meeting screens: the error texts and leave reasons of the
 * conference error codes, and the engine commands that the dialogs send.
 */
public class ConfUtil {

    /**
     * The text for a conference error code: 10 needs an update, 23 is an internal-only meeting,
     * 24 a blocked network (with the firewall support link); any other code is named in the text.
     */
    public static String getErrorMessage(Resources res, int errorCode) {
        switch (errorCode) {
            case 10:
                return res.getString(R.string.zm_msg_conffail_needupdate);
            case 23:
                return res.getString(R.string.zm_msg_conffail_signin_join_17745);
            case 24:
                return res.getString(R.string.zm_msg_conffail_firewall, res.getString(R.string.zm_firewall_support_url));
            default:
                return res.getString(R.string.zm_msg_conffail_other, errorCode);
        }
    }

    /**
     * The leave reason reported for an error code; the engine takes the error code itself.
     */
    public static int getLeaveReason(int errorCode) {
        return errorCode;
    }

    public static boolean isMySelf(long userId) {
        CmmUser myself = ConfMgr.getInstance().getMyself();
        return myself != null && myself.getNodeId() == userId;
    }

    /**
     * Whether the sharing title also shows my name (preference "show_my_name_in_sharing_title").
     */
    public static boolean isShowMyNameInSharingTitle() {
        return PreferenceHelper.readBooleanValue("show_my_name_in_sharing_title", false);
    }

    public static void switchAudioSource(ConfActivity confActivity, int audioState, int audioSourceType) {
        ConfMgr.getInstance().getAudioObj().switchAudioSource(audioSourceType);
    }

    /**
     * Leaves the meeting and closes the conference screen.
     */
    public static void leaveConference(ConfActivity confActivity) {
        ConfMgr.getInstance().leaveConference();
        if (confActivity != null) {
            confActivity.finish();
        }
    }

    public static void stopRecord() {
        ConfMgr.getInstance().stopRecord();
    }

    /**
     * Opens the app's page in the store so that it can be updated.
     */
    public static void updateApp(ConfActivity confActivity) {
        confActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + confActivity.getPackageName())));
    }

    /**
     * Leaves the meeting so that it can be joined again after signing in, and closes the
     * conference screen.
     */
    public static void signInToJoin(ConfActivity confActivity) {
        ConfMgr.getInstance().signInToJoin();
        if (confActivity != null) {
            confActivity.finish();
        }
    }
}
