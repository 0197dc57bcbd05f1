/*
 * Offers to unmute after the host allows talking, with unmute-now and stay-muted buttons.
 * showDialog adds the fragment under the class name. dismissDialog finds it by that same tag and
 * dismisses it if present. Unmute asks the host ConfActivity to unmute audio.
 */
package com.belrozo.videobox.audiooutput;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.belrozo.videobox.ConfActivity;

import us.zoom.androidlib.app.BaseDialogFragment;
import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.widget.CustomAlertDialog;
import us.zoom.videomeetings.R;

/**
 * 
 * Dialog for host allow talk
 *
 */
public class HostAllowTalkDialog extends BaseDialogFragment {

    public static void showDialog(ZMActivity activity) {
        HostAllowTalkDialog fragment = new HostAllowTalkDialog();
        fragment.show(activity.getSupportFragmentManager(),
                HostAllowTalkDialog.class.getName());
    }

    public static void dismissDialog(FragmentManager fragmentManager) {
        // findFragmentByTag returns at most one fragment, so only that instance is dismissed.
        HostAllowTalkDialog fragment = findDialog(fragmentManager);
        // Nothing happens when no fragment with this tag is present.
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    private static HostAllowTalkDialog findDialog(
            FragmentManager fragmentManager) {
        return (HostAllowTalkDialog) fragmentManager
                .findFragmentByTag(HostAllowTalkDialog.class.getName());
    }

    public HostAllowTalkDialog() {
        setCancelable(true);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(getActivity())
            .setTitle(R.string.zm_title_host_allow_talk_15294)
            .setPositiveButton(R.string.zm_btn_unmute_now_15294,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        unmute();
                    }
                }).setNegativeButton(R.string.zm_btn_stay_muted_15294, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    stayMuted();
                }
            });
        return builder.create();
    }


    private void unmute() {
        // The host is expected to be a ConfActivity. A detached fragment gives null, and the click
        // then does nothing.
        ConfActivity activity = (ConfActivity) getActivity();
        if (activity != null) {
            activity.unmuteAudio();
        }
    }

    private void stayMuted() {
    }

}
