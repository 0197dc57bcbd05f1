/*
 * Prompts for fingerprint authentication and lets the user fall back to a password. onAttach takes
 * the host as the FingerprintCallback and creates a FingerprintHelper. onResume starts listening,
 * onPause stops and onDestroy releases the helper, so each resume begins a fresh listening
 * session. The listening callbacks rearrange the views found in createContent: a failed match
 * reveals the enter-password button, and a help message restores the title and a full-width
 * cancel. Success dismisses the dialog and hands the result to the callback.
 */
package com.belrozo.videobox.audiooutput;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrozo.videobox.util.DialogUtil;

import us.zoom.androidlib.app.BaseDialogFragment;
import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.FingerprintHelper;
import us.zoom.androidlib.widget.CustomAlertDialog;
import us.zoom.videomeetings.R;

public class FingerprintAuthDialog extends BaseDialogFragment {
	/**
	 * Fixed tag under which show adds the fragment.
	 */
	private final static String TAG = "com.belrozo.videobox.b.g";

	/**
	 * The host activity implements this. onAttach casts the context to it.
	 */
	public interface FingerprintCallback {
		void onAuthenticated(FingerprintManager.AuthenticationResult result);
		void onUsePassword();
	}

	/**
	 * Created on each attach and released in onDestroy.
	 */
	private FingerprintHelper authHelper;

	private FingerprintCallback callback;

	/**
	 * createContent fills these during onCreateDialog, before onResume starts listening, so the
	 * callbacks can use them.
	 */
	private TextView titleText;
	private TextView enterPasswordView;
	private TextView descText;

	private View cancelView;
	private LinearLayout buttonLayout;
	/**
	 * Kept so the callbacks can change the gravity and width and reapply the same params object.
	 */
	private LinearLayout.LayoutParams buttonLayoutParams;

	public static void show(ZMActivity activity) {
		if (activity == null) {
			return;
		}
		
		FingerprintAuthDialog fragment = new FingerprintAuthDialog();
		fragment.show(activity.getSupportFragmentManager(), TAG);
	}

	public FingerprintAuthDialog() {
		setCancelable(true);
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		callback = (FingerprintCallback) context;
		// The context must be a ZMActivity as well as a FingerprintCallback. Either cast throws
		// ClassCastException otherwise.
		authHelper = new FingerprintHelper((ZMActivity) context);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		authHelper.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();

		// Pairs with startListening in onResume, so no listening session stays open while the
		// fragment is paused.
		authHelper.stopListening();
	}

	@Override
	public void onResume() {
		super.onResume();

		// If the helper reports fingerprint authentication unavailable, the dialog closes instead
		// of listening.
		if(!authHelper.isAvailable()) {
			dismiss();
			return;
		}
		
		authHelper.startListening(new FingerprintHelper.AuthCallback() {
			// Each resume creates a new callback object, so this flag starts false for every
			// listening session.
			boolean mismatchShown = false;

			@Override
			public void onListeningStarted() {
			}

			@Override
			public void onAuthenticationFailed() {
				// Recorded so that a later error gets shown to the user.
				mismatchShown = true;
				
				titleText.setVisibility(View.GONE);
				enterPasswordView.setVisibility(View.VISIBLE);

				// The buttons shrink to wrap content and align right, making room for the
				// enter-password view that has just become visible.
				buttonLayoutParams.gravity = Gravity.RIGHT;
				buttonLayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
				buttonLayout.setLayoutParams(buttonLayoutParams);

				LinearLayout.LayoutParams cancelParams = (LinearLayout.LayoutParams) cancelView.getLayoutParams();
				cancelParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
				cancelView.setLayoutParams(cancelParams);

				descText.setText(R.string.zm_alert_fingerprint_mismatch_22438);
				descText.setTextColor(Color.RED);
				// Clearing first restarts the shake when failures arrive one after another.
				descText.clearAnimation();
				Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.zm_shake);
				descText.startAnimation(shake);
			}

			@Override
			public void onAuthenticationHelp(int resultCode, CharSequence errorMessage) {
				// Reverses the failure layout: the title is shown, enter-password is hidden, and
				// the buttons and cancel go back to full width and centered.
				titleText.setVisibility(View.VISIBLE);
				enterPasswordView.setVisibility(View.GONE);

				buttonLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
				buttonLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
				buttonLayout.setLayoutParams(buttonLayoutParams);

				LinearLayout.LayoutParams cancelParams = (LinearLayout.LayoutParams) cancelView.getLayoutParams();
				cancelParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
				cancelView.setLayoutParams(cancelParams);

				descText.setText(errorMessage);
				// Help text uses the normal option color, unlike the red mismatch text.
				descText.setTextColor(getResources().getColor(R.color.zm_setting_option));
				descText.clearAnimation();
				Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.zm_shake);
				descText.startAnimation(shake);
			}

			@Override
			public void onAuthenticationError(int errorCode, CharSequence errString) {
				// An error that arrives while the fragment is not resumed is ignored.
				if (!isResumed()) {
					return;
				}
				dismissAllowingStateLoss();

				// Show the error only after a mismatch has been reported.
				if (!mismatchShown) {
					return;
				}

				// The error text is shown in a separate simple dialog with an OK button.
				DialogUtil.showSimpleMessageDialog((ZMActivity) getActivity(), 
				    errString.toString(), 
				    R.string.zm_btn_ok);
			}

			@Override
			public void onHardwareNotDetected() {
				//nothing to process yet
			}

			@Override
			public void onNoFingerprintEnrolled() {
				//nothing to process yet
			}

			@Override
			public void onPermissionNotGranted() {
				//nothing to process yet
			}

			@Override
			public void onListeningCancelled() {
			}

			@Override
			public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
				// Success arrives asynchronously from the helper, so the state-loss form of
				// dismiss lets it close the dialog even after the activity has saved state.
				dismissAllowingStateLoss();
				callback.onAuthenticated(result);
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dlg = new CustomAlertDialog.Builder(getActivity())
			.setTheme(R.style.ZMDialog_Material_RoundRect)
			.setCancelable(true)
			.setView(createContent())
			.create();
		dlg.setCanceledOnTouchOutside(true);
		
		return dlg;	
	}

	private View createContent() {
		View view = View.inflate(new ContextThemeWrapper(getActivity(), R.style.ZMDialog_Material_RoundRect),
			R.layout.zm_fingerprint_authentication_dialog, null);

		buttonLayout = (LinearLayout) view.findViewById(R.id.ll_button);
		buttonLayoutParams = (LinearLayout.LayoutParams) buttonLayout.getLayoutParams();
		
		descText = (TextView) view.findViewById(R.id.txtDesc);
		titleText = (TextView) view.findViewById(R.id.txtTitle);
		enterPasswordView = (TextView) view.findViewById(R.id.btn_enter_passwd);
		cancelView = view.findViewById(R.id.btn_cancel);

		enterPasswordView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();

				if(callback != null) {
					callback.onUsePassword();
				}
			}
		});

		// Cancel only dismisses. The host gets no callback, and removing the fragment stops
		// listening through onPause.
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		return view;
	}


}
