/*
 * Collects the fields of an account sign-up form, checks them in a fixed order, and posts them as
 * one JSON object to the account endpoint. onCreate binds the layout to a new AccountInfo view
 * model and then wires the buttons. The register button runs validateInputs, checks connectivity,
 * locks the form with disableInputs and calls submitRegistration. The HTTP callbacks hop back to
 * the UI thread to unlock the form, and only a 200 reply with a parsed body ends the activity
 * through finishWithSuccess. Other links open the terms screen or the personal sign-up screen.
 */
package com.vallelio.app.appModules.registration;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.vallelio.app.model.account.AccountInfo;
import com.vallelio.app.appModules.login.ExternalTermsActivity;
import com.vallelio.app.binding.RegistrationBinding;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.helpers.ApiClient;
import com.vallelio.app.helpers.DebugLog;
import com.vallelio.app.helpers.Endpoints;
import com.vallelio.app.helpers.HttpResponseHandler;
import com.vallelio.app.helpers.NetworkChecker;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountRegistration extends AppCompatActivity {
    /**
     * Generated binding for the account layout; all fields, buttons and the progress indicator are
     * reached through it, so it must be assigned in onCreate before any listener can run.
     */
    RegistrationBinding binding;
    /**
     * View model attached to the layout; validateInputs reads email, phone, account name and the
     * address parts through its getters rather than from the text fields.
     */
    AccountInfo viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode shifts the window instead of resizing it, so the focused field on this long
        // form stays visible above the keyboard.
        getWindow().setSoftInputMode
                (WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        binding= DataBindingUtil.setContentView(this,R.layout.activity_account_registration);

        // The model is set on the binding before setupListeners wires the register button, because
        // validation reads it back through binding.getViewModel().
        viewModel=new AccountInfo();
        binding.setViewModel(viewModel);
        setupListeners();
        fillTestData();
    }

    private void fillTestData() {
        // Fills every field that validateInputs checks, with equal password and confirmation
        // values, so the form can be exercised in one tap.
        binding.testButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.firstNameField.setText("Test");
                binding.lastNameField.setText("Account");
                binding.emailField.setText("tt@tt.tt");
                binding.phoneField.setText("01157026612");
                binding.passwordField.setText("password");
                binding.confirmPasswordField.setText("password");
                binding.accountNameField.setText("Account");
                binding.cityField.setText("Cairo");
                binding.addressField.setText("Test Address");
                binding.zipField.setText("0111");
                binding.stateField.setText("Cairo State");
                binding.countryField.setText("Egypt pardo test");
            }
        });
    }

    private void setupListeners() {
        // The indicator starts hidden and is shown only while a request is being built or is in
        // flight.
        binding.progressIndicator.hide();
        binding.registerButton.setOnClickListener((View v) ->{
            // Validation comes first, then connectivity; the form is locked only when both pass,
            // so either failure leaves it editable and shows one of two toasts.
            if (validateInputs()) {
                if (new NetworkChecker(getApplicationContext()).isNetworkAvailable()) {
                    // Locking the inputs before sending stops edits to the fields while the call
                    // is pending; both callbacks unlock them again.
                    disableInputs();
                    submitRegistration();
                } else {
                    Toast.makeText(AccountRegistration.this, getString(R.string.strCheckConnection), Toast.LENGTH_LONG).show();
                }
            }
            else {
                Toast.makeText(AccountRegistration.this, getString(R.string.strCheckData), Toast.LENGTH_LONG).show();
            }
        });
        binding.backButton.setOnClickListener((View v)->{
            finish();
        });
        // The content layout opens the terms screen, and the user text switches to the personal
        // registration flow.
        binding.contentLayout.setOnClickListener((View v)->{
            openExternalTerms();
        });
        binding.userText.setOnClickListener((View v)->{
            openUserRegistration();
        });
    }
    //submit data to server
    private void submitRegistration() {
        String url = Endpoints.accountUrl;
        // accumulate on a new object stores each value as a plain string because no key is used
        // twice; a repeated key would turn that value into an array.
        JSONObject account = new JSONObject();
        binding.progressIndicator.show();
        try {
            //add new registered record data to the json
            account.accumulate("FirstName",binding.firstNameField.getText().toString());
            account.accumulate("LastName", binding.lastNameField.getText().toString());
            account.accumulate("Email", binding.emailField.getText().toString());
            account.accumulate("Phone",binding.phoneField.getText().toString());
            account.accumulate("Password",binding.passwordField.getText().toString());
            account.accumulate("Account",binding.accountNameField.getText().toString());
            account.accumulate("AccountAddress",binding.addressField.getText().toString());
            account.accumulate("AccountCity",binding.cityField.getText().toString());
            account.accumulate("AccountState",binding.stateField.getText().toString());
            account.accumulate("AccountPostalCode",binding.zipField.getText().toString());
            account.accumulate("AccountCountry",binding.countryField.getText().toString());

        } catch (JSONException e) {
            // A JSONException is only logged, so the request is still sent with whatever keys were
            // added before the failure.
            e.printStackTrace();
        }
        //send data to the server
        ApiClient.postAsync(url, account.toString(), null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // View changes are posted with runOnUiThread because okhttp callbacks can run off
                // the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.progressIndicator.hide();
                        // Every failure unlocks the form and shows the connection toast.
                        enableInputs();
                        Toast.makeText(AccountRegistration.this, getString(R.string.strCheckConnection), Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The form is unlocked as soon as any response arrives, before the status is
                // checked, so a rejected registration can be corrected and resent.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        enableInputs();
                    }
                });
                try {
                    //if success finish the activity
                    String responseText = HttpResponseHandler.parseResponseBody(AccountRegistration.this, response);
                    // Success needs both status 200 and a non-null parsed body; a 400, or a 200
                    // whose parse returns null, leaves the activity open with no toast from this
                    // method.
                    if (response.code() == 200 && responseText != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(AccountRegistration.this, R.string.strRegisteredSuccesfully, Toast.LENGTH_LONG).show();
                                // Finishing runs in the same UI-thread runnable, right after the
                                // success toast is queued.
                                finishWithSuccess();
                            }
                        });
                    }
                } catch (IOException e) {
                    // A read failure while parsing is only logged; the inputs were already
                    // re-enabled above.
                    e.printStackTrace();
                }
            }
        });
    }
    //validate all fields
    boolean validateInputs() {
        // Checks stop at the first failure and each logs a short tag; the caller shows one generic
        // toast. TextUtils.isEmpty counts null as empty, so the pattern check below never runs on
        // a null email.
        if (TextUtils.isEmpty(binding.getViewModel().getEmail())) {
            DebugLog.logDebug("email empty", "validateActivityEditTexts: ");
            return false;
        } else if (!binding.getViewModel().getEmail().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.+[a-zA-Z0-9-]+)+")) {
            DebugLog.logDebug("email empty not valid", "validateActivityEditTexts: ");
            return false;
        } else if (TextUtils.isEmpty(binding.getViewModel().getPhone())) {
            DebugLog.logDebug("phone", "validateActivityEditTexts: ");
            return false;
        } else if (TextUtils.isEmpty(binding.getViewModel().getAccount())) {
            DebugLog.logDebug("account", "validateActivityEditTexts: ");
            return false;
        } else if (TextUtils.isEmpty(binding.passwordField.getText().toString())) {
            // Passwords and names are read straight from the text fields, not from the view model.
            DebugLog.logDebug("pass", "validateActivityEditTexts: ");
            return false;
        } else if (TextUtils.isEmpty(binding.confirmPasswordField.getText().toString())) {
            DebugLog.logDebug("cpass", "validateActivityEditTexts: ");
            return false;
        } else if (TextUtils.isEmpty(binding.firstNameField.getText().toString())) {
            DebugLog.logDebug("cpass", "validateActivityEditTexts: ");
            return false;
        } else if (TextUtils.isEmpty(binding.lastNameField.getText().toString())) {
            DebugLog.logDebug("cpass", "validateActivityEditTexts: ");
            return false;
        } else if (!binding.confirmPasswordField.getText().toString().equals(binding.passwordField.getText().toString())) {
            // Confirmation must equal the password exactly, case and spaces included, and is
            // compared only after both were found non-empty.
            DebugLog.logDebug("not match", "validateActivityEditTexts: ");
            return false;
        } else if (TextUtils.isEmpty(binding.getViewModel().getAccountAddress())) {
            DebugLog.logDebug("address", "validateActivityEditTexts: ");
            return false;
        } else if (TextUtils.isEmpty(binding.getViewModel().getAccountCity())) {
            DebugLog.logDebug("city", "validateActivityEditTexts: ");
            return false;
        } else if (TextUtils.isEmpty(binding.getViewModel().getAccountState())) {
            DebugLog.logDebug("state", "validateActivityEditTexts: ");
            return false;
        } else if (TextUtils.isEmpty(binding.getViewModel().getAccountPostalCode())) {
            DebugLog.logDebug("postal", "validateActivityEditTexts: ");
            return false;
        } else if (TextUtils.isEmpty(binding.getViewModel().getAccountCountry())) {
            DebugLog.logDebug("ctry", "validateActivityEditTexts: ");
            return false;
        } else {
            return true;
        }
    }
    //disable fields after clicking the register button
    private void disableInputs(){
        // Disables the text fields and shows the indicator; enableInputs re-enables exactly this
        // set of fields.
        binding.firstNameField.setEnabled(false);
        binding.lastNameField.setEnabled(false);
        binding.emailField.setEnabled(false);
        binding.cityField.setEnabled(false);
        binding.passwordField.setEnabled(false);
        binding.progressIndicator.show();
        binding.confirmPasswordField.setEnabled(false);
        binding.accountNameField.setEnabled(false);
        binding.addressField.setEnabled(false);
        binding.zipField.setEnabled(false);
        binding.stateField.setEnabled(false);
        binding.countryField.setEnabled(false);
    }
    private void enableInputs(){
        // Called from both HTTP callbacks on the UI thread; it also hides the progress indicator.
        binding.firstNameField.setEnabled(true);
        binding.lastNameField.setEnabled(true);
        binding.emailField.setEnabled(true);
        binding.cityField.setEnabled(true);
        binding.passwordField.setEnabled(true);
        binding.progressIndicator.hide();
        binding.confirmPasswordField.setEnabled(true);
        binding.accountNameField.setEnabled(true);
        binding.addressField.setEnabled(true);
        binding.zipField.setEnabled(true);
        binding.stateField.setEnabled(true);
        binding.countryField.setEnabled(true);
    }
    //once the user is registered we finish the activity
    public void finishWithSuccess(){
        // Success only closes this screen; no result is set for the caller.
        finish();
    }
    public void openExternalTerms(){
        // The terms screen opens on top; this activity is not finished.
        Intent i = new Intent(AccountRegistration.this, ExternalTermsActivity.class);
        startActivity(i);
    }
    public void openUserRegistration(){
        // Starts the personal registration screen without finishing this one.
        Intent i = new Intent(this, UserRegistrationActivity.class);
        startActivity(i);
    }


}
