/*
 * Asks the user to confirm creating an account from a profile the caller supplies, showing its
 * avatar, name, email and a terms link. showDialog stores the FbUserProfile as a Parcelable
 * argument keyed by its class name, and createContent reads it back to fill the layout. The host
 * context must implement ResultListener, since onAttach casts it. The create button reports
 * resultCode through that listener and then dismisses.
 */
package com.belrozo.videobox.audiooutput;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.util.WebLinkUtil;

import us.zoom.androidlib.app.BaseDialogFragment;
import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.StringUtil;
import us.zoom.androidlib.widget.CustomAlertDialog;
import us.zoom.videomeetings.R;
import us.zoom.thirdparty.login.facebook.FbUserProfile;

/**
 * create account with FB.
 *
 */
public class FbCreateAccountDialog extends BaseDialogFragment {
	/**
	 * Fixed tag under which showDialog adds the fragment.
	 */
	private final static String TAG = "com.belrozo.videobox.b.f";

	/**
	 * Result code passed to the listener when the account is to be created
	 */
	public static int resultCode = 1;
	
	/**
	 * Set in onAttach from the host context. The create button checks it for null before calling.
	 */
	private ResultListener listener;

	/**
	 * A null activity returns without showing anything. The profile is required because
	 * createContent dereferences it.
	 */
	public static void showDialog(ZMActivity activity, @NonNull FbUserProfile profile) {
		if (activity == null) {
			return;
		}
		FbCreateAccountDialog fragment = new FbCreateAccountDialog();
		Bundle bundle = new Bundle();
		bundle.putParcelable(FbUserProfile.class.getName(), profile);
		fragment.setArguments(bundle);
		fragment.show(activity.getSupportFragmentManager(), TAG);
	}

	public FbCreateAccountDialog() {
		setCancelable(true);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		
		// The cast throws ClassCastException if the host does not implement ResultListener.
		listener = (ResultListener)context;
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dlg = new CustomAlertDialog.Builder(getActivity())
			.setCancelable(true)
			.setTheme(R.style.ZMDialog_Material_RoundRect)
			.setView(createContent())
			.create();
		dlg.setCanceledOnTouchOutside(true);
		
		return dlg;
	}

	private View createContent() {
		// The RoundRect theme wrapper styles the inflated views to match the dialog's own theme.
		View view = View.inflate(new ContextThemeWrapper(getActivity(), R.style.ZMDialog_Material_RoundRect), 
                                 R.layout.zm_fb_confirm_create_account, null);

		ImageView avatarView = (ImageView)view.findViewById(R.id.avatarView);
		TextView txtHi = (TextView)view.findViewById(R.id.txtHi);
		TextView txtEmail = (TextView)view.findViewById(R.id.txtEmail);
		TextView txtTerms = (TextView)view.findViewById(R.id.txtTerms);
		
		view.findViewById(R.id.btnCreateAccount).setOnClickListener(
				new View.OnClickListener() {				
					@Override
					public void onClick(View arg0) {
						if (listener != null) {
							// Passes 0 as the code, the static resultCode (1 unless reassigned) as
							// the result and a null bundle.
							listener.onResult(0, resultCode, null);
						}
						
						dismiss();
					}
				});
		
		FbUserProfile profile = getArguments().getParcelable(FbUserProfile.class.getName());
		
		
		txtHi.setText(getString(R.string.zm_msg_confirm_hi_create_account_31350,
		                        StringUtil.safeString(profile.getName())));
		txtEmail.setText(profile.getEmail());
		
		// LinkMovementMethod makes the links in the HTML terms text respond to taps.
		txtTerms.setMovementMethod(LinkMovementMethod.getInstance());
		
		String terms = PTApp.getInstance().getURLByType(10);
		// When the URL of type 10 is null or empty, the layout's own terms text stays. Otherwise
		// the string resource is formatted with that URL and the privacy URL, then parsed as HTML.
		if (!StringUtil.isEmptyOrNull(terms)) {
			CharSequence linkText = Html.fromHtml(getString(R.string.zm_msg_confirm_terms_create_account_31350, 
			                                                terms,
			                                                WebLinkUtil.getPrivacyUrl()));
			txtTerms.setText(linkText);
		}
		// Crops the avatar to a circle and shows the no-avatar drawable both while loading and
		// when loading fails.
		RequestOptions options = new RequestOptions()
				.circleCrop()
                .placeholder(R.drawable.zm_no_avatar)
                .error(R.drawable.zm_no_avatar);

		// Glide.with(this) ties the image request to the fragment lifecycle, so the request is
		// cleared when the fragment is destroyed.
		Glide.with(this)
				.load(profile.getAvatarUrl())
				.apply(options)
				.into(avatarView);
		
		return view;
	}


}
