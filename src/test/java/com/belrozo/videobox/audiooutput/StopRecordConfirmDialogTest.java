/*
 * Checks the stop-recording confirmation against ConfMgr's recording flag. Cancel keeps the
 * recording running and OK stops it, with the dialog shown twice on one activity.
 */
package com.belrozo.videobox.audiooutput;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.belrozo.videobox.Dialogs.press;
import static com.belrozo.videobox.Dialogs.shown;
import static org.junit.Assert.*;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.ConfMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StopRecordConfirmDialogTest {

    @Test
    public void cancelKeepsRecording_okStopsIt() {
        String tag = StopRecordConfirmDialog.class.getName();
        // Recording is switched on before the activity is built, so there is a recording to stop.
        ConfMgr.getInstance().setRecording(true);
        ConfActivity activity = Robolectric.buildActivity(ConfActivity.class).setup().get();

        StopRecordConfirmDialog.showDialog(activity);
        // The negative button only dismisses; recording stays on.
        press(shown(activity, tag), BUTTON_NEGATIVE);
        assertTrue(ConfMgr.getInstance().isRecording());

        StopRecordConfirmDialog.showDialog(activity);
        // The positive button turns recording off.
        press(shown(activity, tag), BUTTON_POSITIVE);
        assertFalse(ConfMgr.getInstance().isRecording());
    }
}
