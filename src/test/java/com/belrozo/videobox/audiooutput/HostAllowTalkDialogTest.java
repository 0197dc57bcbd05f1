package com.belrozo.videobox.audiooutput;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.ConfMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HostAllowTalkDialogTest {

    private final String tag = HostAllowTalkDialog.class.getName();

    @Test
    public void unmuteNowUnmutes_stayMutedKeepsMuted() {
        AudioSessionMgr audio = ConfMgr.getInstance().getAudioObj();
        audio.setMuted(true);
        ConfActivity activity = Robolectric.buildActivity(ConfActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();

        HostAllowTalkDialog.showDialog(activity);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) fm.findFragmentByTag(tag)).getDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(audio.isMuted());

        HostAllowTalkDialog.showDialog(activity);
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (AlertDialog) ((DialogFragment) fm.findFragmentByTag(tag)).getDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(audio.isMuted());
        assertNull(fm.findFragmentByTag(tag));
    }

    @Test
    public void dismissDialogClosesIt() {
        ConfActivity activity = Robolectric.buildActivity(ConfActivity.class).setup().get();
        HostAllowTalkDialog.showDialog(activity);
        shadowOf(Looper.getMainLooper()).idle();

        HostAllowTalkDialog.dismissDialog(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(tag));
    }
}
