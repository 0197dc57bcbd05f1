// Stand-in for the meeting engine's Q&A component (part of the host program that can't be had
// here): my Q&A JID, and the names of the meeting's users by their Q&A JID.
package com.belrozo.videobox.confapp.qa;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;

public class ZoomQAComponent {

    public String getMyJID() {
        return "myself";
    }

    public String getUserNameByJID(String jid) {
        if (getMyJID().equals(jid)) {
            return ConfMgr.getInstance().getMyself().getScreenName();
        }
        CmmUser user = ConfMgr.getInstance().getUserByQAAttendeeJID(jid);
        return user == null ? null : user.getScreenName();
    }
}
