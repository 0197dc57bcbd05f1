package com.belrozo.videobox;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

/**
 * Steps the library's dialog tests share: let the main looper run, find the dialog shown under a
 * tag, press a dialog button.
 */
public final class Dialogs {

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog of the fragment shown under tag, or null when none is shown. */
    public static Dialog shown(FragmentActivity activity, String tag) {
        idle();
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : fragment.getDialog();
    }

    public static void press(Dialog dialog, int which) {
        ((AlertDialog) dialog).getButton(which).performClick();
        idle();
    }
}
