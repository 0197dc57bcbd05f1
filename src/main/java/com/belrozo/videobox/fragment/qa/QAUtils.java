package com.belrozo.videobox.fragment.qa;

import android.content.Context;

import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;
import com.belrozo.videobox.confapp.qa.ZoomQAQuestion;

import us.zoom.androidlib.util.StringUtil;

/**
 * Q&A rules that the question list applies to its rows.
 */
public class QAUtils {

    /**
     * Attendees may upvote questions when the host allows it.
     */
    public static boolean isUpvoteEnabled() {
        return ConfMgr.getInstance().isAllowAttendeeUpvoteQuestion();
    }

    public static boolean isMyQuestion(ZoomQAQuestion question) {
        ZoomQAComponent qaComponent = ConfMgr.getInstance().getQAComponent();
        return qaComponent != null && StringUtil.isSameString(qaComponent.getMyJID(), question.getSenderJID());
    }

    /**
     * The names of the users answering the question live, joined by ", "; "you" for myself.
     */
    public static String getLiveAnswererNames(Context context, ZoomQAQuestion question) {
        ZoomQAComponent qaComponent = ConfMgr.getInstance().getQAComponent();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < question.getLiveAnsweringCount(); i++) {
            String jid = question.getLiveAnsweringJIDAt(i);
            if (names.length() > 0) {
                names.append(", ");
            }
            if (qaComponent != null && StringUtil.isSameString(qaComponent.getMyJID(), jid)) {
                names.append(context.getString(us.zoom.videomeetings.R.string.zm_qa_you));
            } else if (qaComponent != null) {
                names.append(StringUtil.safeString(qaComponent.getUserNameByJID(jid)));
            }
        }
        return names.toString();
    }

    /**
     * A question that is or was answered live can no longer be dismissed.
     */
    public static boolean isNegativeActionHidden(ZoomQAQuestion question) {
        return question.hasLiveAnswers();
    }
}
