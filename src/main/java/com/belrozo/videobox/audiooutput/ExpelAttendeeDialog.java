/*
 * Asks the user to confirm removing an attendee and, on yes, asks ConfMgr to expel that attendee
 * by jid. showExpelConfirm stores the AttendeeItem in the arguments as a Serializable and shows
 * the fragment under the class name. find looks the fragment up by that same tag. onCreateDialog
 * restores the attendee into a field, which getAttendee exposes and expelAttendee reads.
 */
package com.belrozo.videobox.audiooutput;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.view.AttendeeItem;

import us.zoom.androidlib.app.BaseDialogFragment;
import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.StringUtil;
import us.zoom.androidlib.widget.CustomAlertDialog;
import us.zoom.videomeetings.R;

/**
 * dialog for expel attendee.
 *
 */
public class ExpelAttendeeDialog extends BaseDialogFragment {
	
	private AttendeeItem attendee;

	public static void showExpelConfirm(@NonNull ZMActivity activity,
			@NonNull AttendeeItem attendee) {
		ExpelAttendeeDialog fragment = new ExpelAttendeeDialog();
		Bundle b = new Bundle();
		b.putSerializable("attendee_item", attendee);
		fragment.setArguments(b);
		fragment.show(activity.getSupportFragmentManager(),
				ExpelAttendeeDialog.class.getName());
	}
	
	public static ExpelAttendeeDialog find(FragmentManager fragmentManager) {
		// Returns null when no fragment with this tag is in the manager.
		return (ExpelAttendeeDialog) fragmentManager
				.findFragmentByTag(ExpelAttendeeDialog.class.getName());
	}

	public ExpelAttendeeDialog() {
		setCancelable(true);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();
		// The attendee is read from the arguments, so it survives recreation. This has to happen
		// before the yes button can use it.
		this.attendee = (AttendeeItem) args.getSerializable("attendee_item");
		String msg = getActivity().getString(R.string.zm_alert_expel_user_confirm_44379, attendee.name);
		CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(getActivity())
				.setMessageText(msg)
				.setCancelable(true)
				.setNegativeButton(R.string.zm_btn_no, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {}
				})
				.setPositiveButton(R.string.zm_btn_yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						expelAttendee();
					}
				});
		return builder.create();
	}

	@Override
	public void onResume() {
		super.onResume();
		// An attendee still null on resume leaves nothing to act on, so the dialog closes itself.
		if (attendee == null) {
			dismissAllowingStateLoss();
		}
	}

	public AttendeeItem getAttendee() {
		return attendee;
	}

	private void expelAttendee() {
		// A null attendee, or a null or empty jid, results in no expel call.
		if (attendee != null && !StringUtil.isEmptyOrNull(attendee.jid)) {
			ConfMgr confMgr = ConfMgr.getInstance();
			confMgr.expelAttendee(attendee.jid);
		}
	}
}
