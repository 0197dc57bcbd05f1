/*
 * Checks the recording-storage-full dialog for different roles. An attendee gets the attendee
 * notice with no go-to-web link and can close the dialog. An original host gets the host notice
 * and a go-to-web action that opens the URL stored under type 0. With role 2, an original host
 * gets the cannot-upgrade notice instead. Each show sets the role first and then builds a new
 * activity.
 */
package com.belrozo.videobox.audiooutput;

import static com.belrozo.videobox.Dialogs.shown;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.ptapp.PTApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class CmrStorageFullDialogTest {

    private ConfActivity activity;

    private Dialog show(boolean originalHost, int role) {
        // The role is set before the activity and dialog exist, so the dialog reads it when it is
        // created.
        ConfMgr.getInstance().getConfContext().setMyRole(originalHost, role);
        activity = Robolectric.buildActivity(ConfActivity.class).setup().get();
        new CmrStorageFullDialog().show(activity.getSupportFragmentManager(), "cmr");
        return shown(activity, "cmr");
    }

    private void assertText(Dialog dialog, int stringId) {
        // Compares against the string resource rather than literal text, so the check holds in any
        // locale.
        assertEquals(activity.getString(stringId), ((TextView) dialog.findViewById(R.id.txtSubTitle)).getText().toString());
    }

    @Test
    public void attendeeGetsTheNoticeAndClose() {
        Dialog dialog = show(false, 2);
        assertText(dialog, R.string.zm_msg_cmr_storage_full_reminder_attendee_5537);
        // Attendees get no go-to-web row at all.
        assertEquals(View.GONE, dialog.findViewById(R.id.llGoToWeb).getVisibility());

        dialog.findViewById(R.id.llClose).performClick();
        // Pressing close removes the dialog fragment.
        assertNull(shown(activity, "cmr"));
    }

    @Test
    public void originalHostGoesToTheWeb() {
        // The web link comes from PTApp's URL of type 0, so it must be set before the dialog is
        // shown.
        PTApp.getInstance().setURLByType(0, "https://www.example.com/recordings");
        Dialog dialog = show(true, 1);
        assertText(dialog, R.string.zm_msg_cmr_storage_full_reminder_original_host_5537);
        dialog.findViewById(R.id.llGoToWeb).performClick();
        // The click starts an activity whose data is exactly the stored URL.
        assertEquals("https://www.example.com/recordings", shadowOf(activity).getNextStartedActivity().getDataString());

        // The same original-host flag with role 2 picks the cannot-upgrade notice; this builds a
        // second activity.
        assertText(show(true, 2), R.string.zm_msg_cmr_storage_full_reminder_original_host_cannot_upgrade_5537);
    }
}
