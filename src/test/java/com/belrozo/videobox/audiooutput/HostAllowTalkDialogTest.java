/*
 * Checks the host-allows-talk dialog on a muted user. Stay muted leaves audio muted, and unmute
 * now unmutes it and dismisses the dialog. The dialog is shown twice on the same activity.
 */
package com.belrozo.videobox.audiooutput;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.belrozo.videobox.Dialogs.press;
import static com.belrozo.videobox.Dialogs.shown;
import static org.junit.Assert.*;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.ConfMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HostAllowTalkDialogTest {

    @Test
    public void stayMutedKeepsMuted_unmuteNowUnmutes() {
        String tag = HostAllowTalkDialog.class.getName();
        AudioSessionMgr audio = ConfMgr.getInstance().getAudioObj();
        // The mute state is set before the activity exists, so the dialog starts from a muted
        // user.
        audio.setMuted(true);
        ConfActivity activity = Robolectric.buildActivity(ConfActivity.class).setup().get();

        HostAllowTalkDialog.showDialog(activity);
        // The negative button, stay muted, must leave audio muted and let the dialog be shown
        // again.
        press(shown(activity, tag), BUTTON_NEGATIVE);
        assertTrue(audio.isMuted());

        HostAllowTalkDialog.showDialog(activity);
        press(shown(activity, tag), BUTTON_POSITIVE);
        // The positive button unmutes, and the dialog fragment is then gone.
        assertFalse(audio.isMuted());
        assertNull(shown(activity, tag));
    }
}
