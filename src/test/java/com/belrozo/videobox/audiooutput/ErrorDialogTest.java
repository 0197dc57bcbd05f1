package com.belrozo.videobox.audiooutput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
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

import us.zoom.resources.R;

@RunWith(RobolectricTestRunner.class)
public class ErrorDialogTest {

    private ConfActivity activity;
    private final ConfMgr confMgr = ConfMgr.getInstance();

    @Before
    public void joinMeeting() {
        confMgr.joinConference();
        activity = Robolectric.buildActivity(ConfActivity.class).setup().get();
    }

    private AlertDialog show(int errorCode) {
        ErrorDialog.showError(activity.getSupportFragmentManager(), "error", errorCode);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("error");
        return (AlertDialog) fragment.getDialog();
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.txtMsg)).getText().toString();
    }

    @Test
    public void otherCodes_okReportsTheReasonAndLeaves() {
        AlertDialog dialog = show(8);
        assertEquals(activity.getString(R.string.zm_msg_conffail_other, 8), text(dialog));
        click(dialog, DialogInterface.BUTTON_NEGATIVE);

        assertEquals("8", confMgr.getLeaveReason());
        assertFalse(confMgr.isInMeeting());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyDoesWhatOkDoes() {
        show(1).cancel();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1", confMgr.getLeaveReason());
        assertFalse(confMgr.isInMeeting());
    }

    @Test
    public void code10_updateOpensTheStore_cancelLeaves() {
        click(show(10), DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertTrue(confMgr.isInMeeting());

        click(show(10), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(confMgr.isInMeeting());
        assertEquals(null, confMgr.getLeaveReason());
    }

    @Test
    public void code23_signInOrSwitchAccount() {
        PTApp.getInstance().setCurrentUserProfile(null);
        AlertDialog dialog = show(23);
        assertEquals(activity.getString(R.string.zm_btn_login),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(confMgr.isSignInToJoin());
        assertTrue(activity.isFinishing());

        joinMeeting();
        PTApp.getInstance().setCurrentUserProfile(new PTUserProfile());
        dialog = show(23);
        assertEquals(activity.getString(R.string.zm_btn_switch_account),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("23", confMgr.getLeaveReason());
        assertFalse(confMgr.isSignInToJoin());
        assertFalse(confMgr.isInMeeting());
    }

    @Test
    public void code24_linksOnlyTheFirewallPage() {
        TextView msg = show(24).findViewById(R.id.txtMsg);
        assertEquals(1, msg.getUrls().length);
        assertEquals(activity.getString(R.string.zm_firewall_support_url), msg.getUrls()[0].getURL());
    }
}
