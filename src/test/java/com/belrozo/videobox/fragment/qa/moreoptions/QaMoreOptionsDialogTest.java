/*
 * Shows QaMoreOptionsDialog in a Robolectric activity and checks two things. Each option row
 * should write its meeting setting to ConfMgr and mirror it in a check mark. A status notification
 * should disable the rows whose settings can no longer change. Setup sends a fixed series of
 * commands and marks all three settings changeable before the dialog opens, and the initial check
 * marks asserted below come from that state.
 */
package com.belrozo.videobox.fragment.qa.moreoptions;

import static com.belrozo.videobox.Dialogs.shown;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckedTextView;

import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.ConfUI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class QaMoreOptionsDialogTest {

    /**
     * The same instance that the dialog writes to, so the assertions can read back what each click
     * changed.
     */
    private final ConfMgr confMgr = ConfMgr.getInstance();
    private ZMActivity activity;
    private Dialog dialog;

    @Before
    public void show() {
        // The commands are sent in this order before anything else is set.
        for (int cmd : new int[]{110, 111, 113, 116}) {
            confMgr.handleConfCmd(cmd);
        }
        // All three settings start changeable, so every option row starts enabled.
        confMgr.getConfContext().setQAChangable(true, true, true);
        activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        QaMoreOptionsDialog.show(activity);
        // The dialog is fetched by the class name it was shown under, and every later lookup goes
        // through it.
        dialog = shown(activity, QaMoreOptionsDialog.class.getName());
    }

    private boolean checked(int id) {
        return ((CheckedTextView) dialog.findViewById(id)).isChecked();
    }

    @Test
    public void eachOptionChangesTheMeetingsSetting() {
        assertFalse(checked(R.id.chkAllowAskQA));
        assertTrue(checked(R.id.chkCanUpVote));
        assertFalse(checked(R.id.chkCanComment));

        // The clicks go to the option rows, not to the check views inside them. Each row flips
        // both the ConfMgr setting and its check mark, which the next three asserts check
        // together.
        dialog.findViewById(R.id.optionChkAllowAskQA).performClick();
        dialog.findViewById(R.id.optionChkCanUpVote).performClick();
        dialog.findViewById(R.id.optionChkCanComment).performClick();
        assertTrue(confMgr.isAllowAskQuestionAnonymously() && checked(R.id.chkAllowAskQA));
        assertFalse(confMgr.isAllowAttendeeUpvoteQuestion() || checked(R.id.chkCanUpVote));
        assertTrue(confMgr.isAllowAttendeeAnswerQuestion() && checked(R.id.chkCanComment));

        // Picking the answered-only view turns view-all off, shows that row's marker and removes
        // the upvote option from the layout.
        dialog.findViewById(R.id.llAnswerQaOnly).performClick();
        assertFalse(confMgr.isAllowAttendeeViewAllQuestion());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.imgSelectedAnswerQaOnly).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.optionChkCanUpVote).getVisibility());

        // Switching back to all questions turns view-all on and keeps the comment option visible.
        dialog.findViewById(R.id.llAllQuestions).performClick();
        assertTrue(confMgr.isAllowAttendeeViewAllQuestion());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.optionChkCanComment).getVisibility());
    }

    @Test
    public void aStatusChangeDisablesWhatCanNoLongerChange() {
        // Only the middle flag stays changeable. The rows tied to the other two become disabled
        // once the status notification is delivered.
        confMgr.getConfContext().setQAChangable(false, true, false);
        ConfUI.getInstance().notifyConfStatusChanged(30, 0);

        assertFalse(dialog.findViewById(R.id.llAllQuestions).isEnabled());
        assertTrue(dialog.findViewById(R.id.optionChkCanUpVote).isEnabled());
        assertFalse(dialog.findViewById(R.id.optionChkCanComment).isEnabled());
    }
}
