/*
 * Fills the sharing title bar of a conference view and reports the share session state from
 * ConfMgr. bindSharingTitle writes the sharer's screen name into the title and can also show the
 * local user's own name. isSharing and isPureComputerAudioViewing read ConfMgr's share object and
 * return false when it is absent.
 */
package com.belrozo.videobox.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.ShareSessionMgr;

import us.zoom.videomeetings.R;

public class SharingTitleUtil {

    public static void bindSharingTitle(
            Context context, long shareUserNodeID, View sharingTitleLayout) {

        // The full background is set first on every call, so a layout that earlier showed the
        // user's own name goes back to it.
        sharingTitleLayout.setBackgroundResource(R.drawable.zm_sharing_title_bg);
        // A zero or negative node id only resets the background and leaves both text views
        // untouched.
        if (shareUserNodeID > 0) {
            CmmUser sharer = ConfMgr.getInstance()
                    .getUserById(shareUserNodeID);
            if (sharer != null) {
                String sharerName = sharer.getScreenName();
                TextView txtTitle = (TextView) sharingTitleLayout.findViewById(R.id.txtSharingTitle);
                // The check is case-sensitive, so a name like "James" selects zm_msg_sharing_s and
                // "JAMES" does not.
                if (sharerName.endsWith("s")) {
                    txtTitle.setText(context
                            .getString(
                                    R.string.zm_msg_sharing_s,
                                    sharerName));
                } else {
                    txtTitle.setText(context
                            .getString(
                                    R.string.zm_msg_sharing,
                                    sharerName));
                }
            }
            // This runs even when the sharer lookup failed. The view is hidden on each call and
            // shown only when the option is on and the local user is found.
            TextView txtMyScreenName = (TextView) sharingTitleLayout.findViewById(R.id.txtMyScreenName);
            txtMyScreenName.setVisibility(View.GONE);
            if (ConfUtil.isShowMyNameInSharingTitle()) {
                sharingTitleLayout.setBackgroundResource(R.drawable.zm_sharing_title_half_bg);
                CmmUser my = ConfMgr.getInstance().getMyself();
                if (my != null) {
                    txtMyScreenName.setVisibility(View.VISIBLE);
                    txtMyScreenName.setText(my.getScreenName());
                }
            }
        }
    }

    public static boolean isSharing() {
        ShareSessionMgr shareSessionMgr = ConfMgr.getInstance().getShareObj();
    	if(shareSessionMgr == null) {
    		return false;
    	}
        // Only status 3 counts as sharing; any other status, or no share object, gives false.
        return shareSessionMgr.getShareStatus() == 3;
    }

    static public boolean isPureComputerAudioViewing() {
        ShareSessionMgr shareSessionMgr = ConfMgr.getInstance().getShareObj();
        return shareSessionMgr != null && shareSessionMgr.isViewingPureComputerAudio();
    }
}
