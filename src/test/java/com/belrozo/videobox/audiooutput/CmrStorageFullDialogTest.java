package com.belrozo.videobox.audiooutput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.ptapp.PTApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.resources.R;

@RunWith(RobolectricTestRunner.class)
public class CmrStorageFullDialogTest {

    private ConfActivity activity;

    private Dialog show(boolean originalHost, int role) {
        ConfMgr.getInstance().getConfContext().setMyRole(originalHost, role);
        activity = Robolectric.buildActivity(ConfActivity.class).setup().get();
        CmrStorageFullDialog fragment = new CmrStorageFullDialog();
        fragment.show(activity.getSupportFragmentManager(), "cmr");
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getDialog();
    }

    private static String text(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.txtSubTitle)).getText().toString();
    }

    @Test
    public void attendeeGetsTheNoticeAndClose() {
        Dialog dialog = show(false, 2);
        assertEquals(activity.getString(R.string.zm_msg_cmr_storage_full_reminder_attendee_5537), text(dialog));
        assertEquals(View.GONE, dialog.findViewById(R.id.llGoToWeb).getVisibility());

        dialog.findViewById(R.id.llClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("cmr"));
    }

    @Test
    public void originalHostGoesToTheWeb() {
        PTApp.getInstance().setURLByType(0, "https://www.example.com/recordings");
        Dialog dialog = show(true, 1);
        assertEquals(activity.getString(R.string.zm_msg_cmr_storage_full_reminder_original_host_5537), text(dialog));

        dialog.findViewById(R.id.llGoToWeb).performClick();
        assertEquals("https://www.example.com/recordings",
                shadowOf(activity).getNextStartedActivity().getDataString());

        assertEquals(activity.getString(R.string.zm_msg_cmr_storage_full_reminder_original_host_cannot_upgrade_5537),
                text(show(true, 2)));
    }
}
