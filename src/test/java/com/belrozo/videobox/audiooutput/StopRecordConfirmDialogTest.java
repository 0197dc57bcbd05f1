package com.belrozo.videobox.audiooutput;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.DialogFragment;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.ConfMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StopRecordConfirmDialogTest {

    private AlertDialog show(ConfActivity activity) {
        StopRecordConfirmDialog.showDialog(activity);
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(StopRecordConfirmDialog.class.getName())).getDialog();
    }

    @Test
    public void okStopsTheRecording_cancelDoesNot() {
        ConfMgr.getInstance().setRecording(true);
        ConfActivity activity = Robolectric.buildActivity(ConfActivity.class).setup().get();

        show(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ConfMgr.getInstance().isRecording());

        show(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ConfMgr.getInstance().isRecording());
    }
}
