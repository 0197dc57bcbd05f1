package com.belrozo.videobox.audiooutput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.view.AttendeeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpelAttendeeDialogTest {

    @Test
    public void yesExpelsTheAttendee() {
        ConfMgr.getInstance().addUser("bob@conf", new CmmUser("Bob", null, CmmUser.KIND_NORMAL));
        ConfActivity activity = Robolectric.buildActivity(ConfActivity.class).setup().get();
        AttendeeItem bob = new AttendeeItem();
        bob.name = "Bob";
        bob.jid = "bob@conf";

        ExpelAttendeeDialog.showExpelConfirm(activity, bob);
        shadowOf(Looper.getMainLooper()).idle();
        ExpelAttendeeDialog fragment = ExpelAttendeeDialog.find(activity.getSupportFragmentManager());
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        assertEquals("Remove Bob from the meeting?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("bob@conf", fragment.getAttendee().jid);

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ConfMgr.getInstance().getExpelledJIDs().contains("bob@conf"));
        assertNull(ConfMgr.getInstance().getUserByQAAttendeeJID("bob@conf"));
        assertNull(ExpelAttendeeDialog.find(activity.getSupportFragmentManager()));
    }
}
