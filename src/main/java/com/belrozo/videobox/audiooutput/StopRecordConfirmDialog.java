/*
 * Asks the user to confirm stopping the recording. OK calls ConfUtil.stopRecord, and the cancel
 * button's listener does nothing. showDialog adds the fragment under the class name as its tag.
 */
package com.belrozo.videobox.audiooutput;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.belrozo.videobox.util.ConfUtil;

import us.zoom.androidlib.app.BaseDialogFragment;
import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.widget.CustomAlertDialog;
import us.zoom.videomeetings.R;

/**
 * confirm of stopping record
 *
 */
public class StopRecordConfirmDialog extends BaseDialogFragment {

	public static void showDialog(ZMActivity activity) {
		StopRecordConfirmDialog fragment = new StopRecordConfirmDialog();
		fragment.show(activity.getSupportFragmentManager(),
				StopRecordConfirmDialog.class.getName());
	}

	/**
	 * Being cancelable lets back close the dialog without stopping the recording.
	 */
	public StopRecordConfirmDialog() {
		setCancelable(true);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Only a title is set, with no message, so the title carries the whole question.
		CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(getActivity())
				.setTitle(R.string.zm_title_confim_stop_record_25514)
				.setPositiveButton(R.string.zm_btn_ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								ConfUtil.stopRecord();
							}
						})
				.setNegativeButton(R.string.zm_btn_cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						});
		return builder.create();
	}

}
