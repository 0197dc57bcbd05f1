/*
 * Checks how the conference error dialog handles an error code: the message or button label it
 * shows, and what each button or a cancel does to the meeting and the activity. Each test starts
 * from joinMeeting. Tests that try two paths call it again, which rejoins and builds a new
 * activity. The expected leave reason is the code written as a decimal string, and code 10's
 * cancel is expected to leave no reason.
 */
package com.belrozo.videobox.audiooutput;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.belrozo.videobox.Dialogs.idle;
import static com.belrozo.videobox.Dialogs.press;
import static com.belrozo.videobox.Dialogs.shown;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.TextView;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTUserProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class ErrorDialogTest {

    private ConfActivity activity;
    /**
     * ConfMgr is a singleton, so meeting state carries over between the steps within a test.
     */
    private final ConfMgr confMgr = ConfMgr.getInstance();

    @Before
    public void joinMeeting() {
        // Joins before the activity is built, so the dialog's leave actions have a meeting to end.
        confMgr.joinConference();
        activity = Robolectric.buildActivity(ConfActivity.class).setup().get();
    }

    private Dialog show(int errorCode) {
        ErrorDialog.showError(activity.getSupportFragmentManager(), "error", errorCode);
        // shown idles the looper first, so the fragment transaction that showError started has run
        // before the lookup.
        return shown(activity, "error");
    }

    private String button(Dialog dialog) {
        return ((AlertDialog) dialog).getButton(BUTTON_POSITIVE).getText().toString();
    }

    @Test
    public void otherCodes_okOrBackReportsTheReasonAndLeaves() {
        Dialog dialog = show(8);
        // For an unlisted code such as 8, the message is the generic failure text with the code
        // filled in.
        assertEquals(activity.getString(R.string.zm_msg_conffail_other, 8),
                ((TextView) dialog.findViewById(R.id.txtMsg)).getText().toString());
        // The negative button ends the meeting, records "8" as the reason and finishes the
        // activity.
        press(dialog, BUTTON_NEGATIVE);
        assertEquals("8", confMgr.getLeaveReason());
        assertFalse(confMgr.isInMeeting());
        assertTrue(activity.isFinishing());

        joinMeeting();
        // Cancelling, as the back key does, acts like the button: it leaves with reason "1".
        show(1).cancel();
        // Runs the dismissal work that the cancel posted.
        idle();
        assertEquals("1", confMgr.getLeaveReason());
        assertFalse(confMgr.isInMeeting());
    }

    @Test
    public void code10_updateOpensTheStore_cancelLeaves() {
        // For code 10, the positive button opens the store page for this app's package and keeps
        // the meeting going.
        press(show(10), BUTTON_POSITIVE);
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(confMgr.isInMeeting());

        press(show(10), BUTTON_NEGATIVE);
        assertFalse(confMgr.isInMeeting());
        // Cancelling code 10 leaves the meeting without recording a leave reason, unlike the other
        // codes.
        assertNull(confMgr.getLeaveReason());
    }

    @Test
    public void code23_loginOrSwitchAccountSignsInToJoin_cancelLeaves() {
        // With no user profile the positive button reads Login, and pressing it marks the meeting
        // as sign-in-to-join.
        PTApp.getInstance().setCurrentUserProfile(null);
        Dialog dialog = show(23);
        assertEquals(activity.getString(R.string.zm_btn_login), button(dialog));
        press(dialog, BUTTON_POSITIVE);
        assertTrue(confMgr.isSignInToJoin());

        joinMeeting();
        // With a profile present, the same code's button reads Switch account instead.
        PTApp.getInstance().setCurrentUserProfile(new PTUserProfile());
        dialog = show(23);
        assertEquals(activity.getString(R.string.zm_btn_switch_account), button(dialog));
        press(dialog, BUTTON_NEGATIVE);
        // The negative button leaves with reason "23" and clears sign-in-to-join.
        assertEquals("23", confMgr.getLeaveReason());
        assertFalse(confMgr.isSignInToJoin() || confMgr.isInMeeting());
    }

    @Test
    public void code24_linksOnlyTheFirewallPage() {
        TextView msg = show(24).findViewById(R.id.txtMsg);
        // Code 24's message carries exactly one link, pointing at the firewall support page.
        assertEquals(1, msg.getUrls().length);
        assertEquals(activity.getString(R.string.zm_firewall_support_url), msg.getUrls()[0].getURL());
    }
}
