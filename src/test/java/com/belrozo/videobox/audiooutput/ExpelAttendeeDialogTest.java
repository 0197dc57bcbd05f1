/*
 * Walks the expel confirmation through from start to end. An attendee is registered in ConfMgr
 * under a JID and shown in the dialog by name. Pressing yes adds the JID to the expelled list,
 * removes the user, and dismisses the dialog, so find no longer returns it.
 */
package com.belrozo.videobox.audiooutput;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.belrozo.videobox.Dialogs.press;
import static com.belrozo.videobox.Dialogs.shown;
import static org.junit.Assert.*;

import android.app.Dialog;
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
        // The user is registered before the activity is built, so the later lookup by JID can show
        // its removal.
        ConfMgr.getInstance().addUser("bob@conf", new CmmUser("Bob", null, CmmUser.KIND_NORMAL));
        ConfActivity activity = Robolectric.buildActivity(ConfActivity.class).setup().get();
        AttendeeItem bob = new AttendeeItem();
        bob.name = "Bob";
        bob.jid = "bob@conf";

        ExpelAttendeeDialog.showExpelConfirm(activity, bob);
        Dialog dialog = shown(activity, ExpelAttendeeDialog.class.getName());
        // The question is built from the item's name.
        assertEquals("Remove Bob from the meeting?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // find returns the shown dialog, and the dialog keeps the item it was given, JID included.
        assertEquals("bob@conf", ExpelAttendeeDialog.find(activity.getSupportFragmentManager()).getAttendee().jid);

        press(dialog, BUTTON_POSITIVE);
        // Yes records the JID as expelled and drops the user from ConfMgr.
        assertTrue(ConfMgr.getInstance().getExpelledJIDs().contains("bob@conf"));
        assertNull(ConfMgr.getInstance().getUserByQAAttendeeJID("bob@conf"));
        // After yes, find returns null because the dialog is no longer in the fragment manager.
        assertNull(ExpelAttendeeDialog.find(activity.getSupportFragmentManager()));
    }
}
