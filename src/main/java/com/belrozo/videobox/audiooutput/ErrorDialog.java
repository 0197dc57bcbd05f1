/*
 * Shows the message for a numeric conference error code and, for most codes, leaves the conference
 * once the user responds. showError stores the code in the fragment arguments. onCreateDialog
 * reads it back into the errorCode field, builds the text through ConfUtil and picks the buttons
 * by code. Code 10 offers update or leave, and code 23 offers sign-in or leave. Every other code
 * gets a single OK that reports a leave reason and leaves. Cancelling runs the same
 * report-and-leave path as OK, which is why the code is kept in a field.
 */
package com.belrozo.videobox.audiooutput;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.util.ConfUtil;

import us.zoom.androidlib.app.BaseDialogFragment;
import us.zoom.androidlib.widget.CustomAlertDialog;
import us.zoom.videomeetings.R;

/**
 * Common Dialog for Errors
 *
 */
public class ErrorDialog extends BaseDialogFragment {
	
	/**
	 * Stays 0 until onCreateDialog reads the argument. onCancel and the button listeners read it
	 * later.
	 */
	private int errorCode = 0;

	public ErrorDialog() {
		setCancelable(true);
	}
	
	/**
	 * The code travels in the arguments so it survives fragment recreation, when the no-arg
	 * constructor runs and the field starts at 0 again.
	 */
	public static void showError(FragmentManager fragmentManager,
			String tag, int errorCode) {
		Bundle bundle = new Bundle();
		bundle.putInt("errorCode", errorCode);
		ErrorDialog fragment = new ErrorDialog();
		fragment.setArguments(bundle);
		fragment.show(fragmentManager, tag);
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // A dialog created without arguments cannot get past this line, so it has to be shown
        // through showError or another caller that sets "errorCode".
        errorCode = bundle.getInt("errorCode");

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.zm_dailog_msg_txt_view, null, false);
        TextView txtMsg = (TextView)view.findViewById(R.id.txtMsg);
        txtMsg.setText(ConfUtil.getErrorMessage(getActivity().getResources(), errorCode));
        
        // For code 24, only the firewall support URL inside the message becomes a link. Linkify
        // finds every web URL, and the match filter rejects each one whose text differs from that
        // string.
        if (errorCode == 24) {
        	final String firewallSupportUrl = getString(R.string.zm_firewall_support_url);
            Linkify.MatchFilter matchFilter = new Linkify.MatchFilter () {
                @Override
                public boolean acceptMatch (CharSequence s, int start, int end) {
                    return (s != null && s.length() > 0 && s.subSequence(start, end).toString().equals(firewallSupportUrl));
                }
            };
            Linkify.addLinks(txtMsg, Patterns.WEB_URL, "", matchFilter, null);
        }
        
		CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(getActivity())
		.setView(view);
		
		// With code 10, cancel leaves the conference without first reporting a leave reason to
		// ConfMgr.
		if (errorCode == 10) {
			builder.setPositiveButton(R.string.zm_btn_update,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							ConfActivity confActivity = (ConfActivity)getActivity();
							ConfUtil.updateApp(confActivity);
						}
					})
			.setNegativeButton(R.string.zm_btn_cancel,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							ConfUtil.leaveConference((ConfActivity)getActivity());
						}
					});
		} else if (errorCode == 23) {
			PTApp ptApp = PTApp.getInstance();
			// The positive label is switch-account when the user is already web-signed-on and
			// login otherwise. Both labels run ConfUtil.signInToJoin.
			int btnTextRes = ptApp.isWebSignedOn() ? R.string.zm_btn_switch_account : R.string.zm_btn_login;
			
			builder.setTitle(R.string.zm_msg_conffail_internal_only_17745)
			.setMessage(R.string.zm_msg_conffail_signin_join_17745)
			.setPositiveButton(btnTextRes,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							ConfActivity confActivity = (ConfActivity)getActivity();
							ConfUtil.signInToJoin(confActivity);
						}
					})
			.setNegativeButton(R.string.zm_btn_cancel,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							ConfActivity confActivity = (ConfActivity)getActivity();
							if (confActivity != null) {
								ConfMgr confMgr = ConfMgr.getInstance();
								// This report passes two arguments. The OK path and onCancel also
								// pass whether the code equals 1.
								confMgr.notifyConfLeaveReason(
										String.valueOf(ConfUtil.getLeaveReason(errorCode)), true);
								ConfUtil.leaveConference(confActivity);
							}
						}
					});
		} else {
			builder.setNegativeButton(R.string.zm_btn_ok,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							ConfActivity confActivity = (ConfActivity)getActivity();
							if (confActivity != null) {
								ConfMgr confMgr = ConfMgr.getInstance();
								confMgr.notifyConfLeaveReason(
										String.valueOf(ConfUtil.getLeaveReason(errorCode)), 
										true, 
										errorCode == 1);
								ConfUtil.leaveConference(confActivity);
							}
						}
					});
		}

        Dialog dialog = builder.create();
		// Touches outside the dialog are ignored. Because the fragment is cancelable, back still
		// cancels it and reaches onCancel.
		dialog.setCanceledOnTouchOutside(false);
        return dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancelling skips the buttons, so this repeats the OK path's report and leave for every
		// code, 10 and 23 included.
		super.onCancel(dialog);

		ConfActivity confActivity = (ConfActivity)getActivity();
		if (confActivity != null) {
			ConfMgr confMgr = ConfMgr.getInstance();
			confMgr.notifyConfLeaveReason(String.valueOf(ConfUtil.getLeaveReason(errorCode)), true, errorCode == 1 );

			ConfUtil.leaveConference(confActivity);
		}
	}
}
