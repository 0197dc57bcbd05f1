/*
 * Builds the user settings screen from the login stored in SessionManager. onCreateView inflates a
 * data-bound layout, reads the personal info and account data, binds them to the profile card and
 * loads the photo into the avatar through Picasso. onResume reads the session again and rebinds,
 * so values stored since the last visit show when the screen returns. The fragment itself is the
 * click listener for every row. layoutActionClick maps each view id to a method that starts one
 * activity, and the account info section is shown only when the session's admin flag equals 1.
 */
package com.vallelio.app.appModules.userSetting;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallelio.app.PermissionsActivity;
import com.vallelio.app.binding.ProfileBinding;
import com.vallelio.app.appModules.AdminAccountManagement.AccountUserRequestsActivity;
import com.vallelio.app.appModules.AdminAccountManagement.AccountUsersActivity;
import com.vallelio.app.appModules.EditData.EditAccountDataActivity;
import com.vallelio.app.appModules.EditData.EditPersonalInfoActivity;
import com.vallelio.app.appModules.helpAndFAQ.HelpActivity;
import com.vallelio.app.appModules.helpAndFAQ.ProblemReportActivity;
import com.vallelio.app.appModules.helpAndFAQ.TermsActivity;
import com.vallelio.app.model.login.AccountDetails;
import com.vallelio.app.model.login.PersonalInfo;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.helpers.CircleTransform;
import com.vallelio.app.helpers.DebugLog;
import com.vallelio.app.helpers.Endpoints;
import com.vallelio.app.helpers.SessionManager;
import com.squareup.picasso.Picasso;

public class UserSettingFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onCreateView; setupViews and onResume use it, so they depend on onCreateView having
     * run first, which the fragment lifecycle ensures for onResume.
     */
    ProfileBinding binding;
    /**
     * Copies taken from the session; onResume replaces both each time the fragment comes back to
     * the front.
     */
    private PersonalInfo user;
    private AccountDetails accountData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_user_setting, container, false);
        // Each step of the chain is dereferenced with no check, so a stored login response with
        // its data present is required here.
        user = SessionManager.getLoginResponse(getActivity()).getData().getPersonalInfo();
        accountData = SessionManager.getLoginResponse(getActivity()).getData().getAccountData();
        // Only the profile is bound at creation; the session data and the layout-wide user are
        // bound in onResume.
        binding.userPicCard.setProfile(user);
        View view = binding.getRoot();
        view.setOnClickListener(this);
        // Must follow the inflate above, because it reads view fields from binding.
        setupViews();

        // An empty photo path skips the network load, so the avatar keeps whatever the layout gave
        // it.
        if (!user.getPhoto().isEmpty()) {
            // The photo value is appended to Endpoints.baseUrl with no separator added, so any slash
            // between them must come from one of the two parts.
            String imageuri= Endpoints.baseUrl+user.getPhoto();
            DebugLog.logDebug("TAGH", "onCreateView: "+imageuri);
            // The load runs asynchronously; the placeholder shows until the image arrives, and
            // CircleTransform is applied before it is set on the avatar.
            Picasso.get().load(imageuri)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.unkown_profile)
                    .into(binding.userPicCard.avatar);
            // Sets logging on the shared Picasso instance, so the setting stays on for every later
            // load.
            Picasso.get()
                    .setLoggingEnabled(true);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume so that the screen matches what the session holds now, not
        // what it held at creation.
        user = SessionManager.getLoginResponse(getActivity()).getData().getPersonalInfo();
        accountData = SessionManager.getLoginResponse(getActivity()).getData().getAccountData();
        // Same load as in onCreateView; on the first display both run, so the photo is requested
        // twice.
        if (!user.getPhoto().isEmpty()) {
            String imageuri= Endpoints.baseUrl+user.getPhoto();
            DebugLog.logDebug("TAGH", "onCreateView: "+imageuri);
            Picasso.get().load(imageuri)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.unkown_profile)
                    .into(binding.userPicCard.avatar);
            Picasso.get()
                    .setLoggingEnabled(true);
        }
        binding.userPicCard.setProfile(user);
        // The session data reaches the card only here, not in onCreateView.
        binding.userPicCard.setSession(accountData);
        binding.setUser(user);
    }

    public void setupViews() {
        binding.permissionsLayout.setOnClickListener(this);
        binding.termsLayout.setOnClickListener(this);
        binding.helpLayout.setOnClickListener(this);
        binding.problemsLayout.setOnClickListener(this);
        binding.phoneLayout.setOnClickListener(this);
        binding.accountApprovalsLayout.setOnClickListener(this);
        binding.accountLayout.setOnClickListener(this);
        binding.usernameLayout.setOnClickListener(this);
        binding.accountUsersLayout.setOnClickListener(this);
        binding.userCardRipple.setOnClickListener(this);

        // Any value other than 1 hides the section; for example, a flag of 0 sets it to GONE.
        if (SessionManager.getLoginResponse(getActivity()).getData().getAdminFlag() == 1) {
            binding.accountInfoLayout.setVisibility(View.VISIBLE);
        } else {
            binding.accountInfoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        layoutActionClick(view);
    }

    /**
     * Ids not listed fall through and do nothing. Three ids, userCard, lyt_phone and lyt_username,
     * all open the personal info editor.
     */
    public void layoutActionClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.userCard:
                openPersonalInfo();
                break;
            case R.id.lyt_account:
                openAccountData();
                break;
            case R.id.lyt_permissions:
                openPermissions();
                break;
            case R.id.lyt_terms:
                openTerms();
                break;
            case R.id.lyt_help:
                openHelp();
                break;
            case R.id.lyt_problems:
                openProblemReport();
                break;
            case R.id.lyt_phone:
                openPersonalInfo();
                break;
            case R.id.lyt_account_users:
                openAccountUsers();
                break;
            case R.id.lyt_account_user_approvals:
                openAccountRequests();
                break;
            case R.id.lyt_username:
                openPersonalInfo();
                break;
        }
    }
    /**
     * Each open method starts its activity with a bare Intent and no extras.
     */
    public void openPersonalInfo() {
        Intent intent = new Intent(getContext(), EditPersonalInfoActivity.class);
        startActivity(intent);
    }

    public void openAccountData() {
        Intent intent = new Intent(getContext(), EditAccountDataActivity.class);
        startActivity(intent);
    }
    public void openAccountUsers() {
        Intent intent = new Intent(getContext(), AccountUsersActivity.class);
        startActivity(intent);
    }

    public void openAccountRequests() {
        Intent intent = new Intent(getContext(), AccountUserRequestsActivity.class);
        startActivity(intent);
    }

    public void openPermissions() {
        Intent intent = new Intent(getContext(), PermissionsActivity.class);
        startActivity(intent);
    }

    public void openProblemReport() {
        Intent intent = new Intent(getContext(), ProblemReportActivity.class);
        startActivity(intent);
    }

    public void openHelp() {
        Intent intent = new Intent(getContext(), HelpActivity.class);
        startActivity(intent);
    }

    public void openTerms() {
        Intent intent = new Intent(getContext(), TermsActivity.class);
        startActivity(intent);
    }

}
