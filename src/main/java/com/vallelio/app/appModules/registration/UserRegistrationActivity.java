/*
 * Runs the personal sign-up form: it checks name, email, phone and password fields, then posts
 * them as JSON to the register endpoint. onCreate binds the layout to a new PersonalInfo model
 * before wiring listeners. The registration button goes through validateInputs, a connectivity
 * check, disableInputs and submitRegistration. The HTTP callbacks post back to the UI thread to
 * unlock the form, and a 200 reply with a parsed body closes the screen. Links open the account
 * sign-up screen and the terms screen.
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

import com.vallelio.app.appModules.login.ExternalTermsActivity;
import com.vallelio.app.binding.RegistrationFormBinding;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.helpers.ApiClient;
import com.vallelio.app.helpers.Endpoints;
import com.vallelio.app.helpers.HttpResponseHandler;
import com.vallelio.app.helpers.NetworkChecker;
import com.vallelio.app.model.login.PersonalInfo;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRegistrationActivity extends AppCompatActivity {
    /**
     * Binding for the personal layout; every view used here is reached through it.
     */
    RegistrationFormBinding binding;
    /**
     * Model set on the binding as user; validateInputs reads names, email and phone through
     * binding.getUser().
     */
    PersonalInfo viewModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_user_registration);
        viewModel=new PersonalInfo();
        // Set before setupListeners so that validation can read the model back from the binding.
        binding.setUser(viewModel);
        getWindow().setSoftInputMode
                (WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setupListeners();
        fillTestData();
    }
    //test button to fill user data
    private void fillTestData() {
        // Fills matching password and confirmation values and clears the account name field, which
        // submitRegistration does not send.
        binding.testButton.setOnClickListener((View v)->{
            binding.emailEditText.setText("tt@tt.tt");
            binding.firstNameEditText.setText("TesT");
            binding.lastNameEditText.setText("Test");
            binding.phoneEditText.setText("01157026612");
            binding.passwordEditText.setText("password");
            binding.confirmPassEditText.setText("password");
            binding.accountNameEditText.setText("");
        });
    }

    private void setupListeners(){
        binding.progressIndicator.hide();
        // Order is validate, check connectivity, then lock and send; either failure only shows a
        // toast and leaves the form editable.
        binding.registrationButton.setOnClickListener((View v)->{
            if (validateInputs()) {
                if (new NetworkChecker(getApplicationContext()).isNetworkAvailable()) {
                    disableInputs();
                    submitRegistration();
                } else {
                    Toast.makeText(UserRegistrationActivity.this, R.string.strCheckConnection, Toast.LENGTH_LONG).show();
                }
            }
            else {
                Toast.makeText(UserRegistrationActivity.this, getString(R.string.strCheckData), Toast.LENGTH_LONG).show();
            }
        });
        binding.backButton.setOnClickListener((View v)->{
            finish();
        });
        // Opens the account sign-up screen over this one; that screen has a link that starts this
        // one again.
        binding.accountTextView.setOnClickListener((View v)->{
            Intent i = new Intent(UserRegistrationActivity.this, AccountRegistration.class);
            startActivity(i);
        });
        binding.linearLayout.setOnClickListener((View v)->{
            openExternalTerms();
        });
    }
    //submit data to server
    private void submitRegistration() {
        String url = Endpoints.registerUrl;
        // Five keys are sent, each once, so accumulate stores plain strings rather than arrays.
        JSONObject user = new JSONObject();
        binding.progressIndicator.show();
        try {
            //add new registered record data to the json
            user.accumulate("FirstName", binding.firstNameEditText.getText().toString());
            user.accumulate("LastName", binding.lastNameEditText.getText().toString());
            user.accumulate("Email", binding.emailEditText.getText().toString());
            user.accumulate("Phone", binding.phoneEditText.getText().toString());
            user.accumulate("Password", binding.passwordEditText.getText().toString());
        } catch (JSONException e) {
            // A JSONException is logged and the request still goes out with the keys added so far.
            e.printStackTrace();
        }
        //send data to the server
        ApiClient.postAsync(url, user.toString(), null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // UI work is posted with runOnUiThread because okhttp callbacks can run off the
                // main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.progressIndicator.hide();
                        // Every failure unlocks the form so registration can be retried.
                        enableInputs();
                        Toast.makeText(UserRegistrationActivity.this, getString(R.string.strCheckConnection), Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any response, success or not, unlocks the form first so a rejected attempt can
                // be edited and resent.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        enableInputs();
                    }
                });
                //if success finish the activity
                try {
                    String responseText = HttpResponseHandler.parseResponseBody(UserRegistrationActivity.this, response);
                    // Both status 200 and a non-null parsed body are needed; a 409, or a 200 whose
                    // parse yields null, keeps the screen open with no toast from here.
                    if (response.code() == 200 && responseText != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(UserRegistrationActivity.this, R.string.strRegisteredSuccesfully, Toast.LENGTH_LONG).show();
                                finishWithSuccess();
                            }
                        });
                    }
                } catch (IOException e) {
                    // Read errors during parsing are only logged; the inputs were already
                    // re-enabled above.
                    e.printStackTrace();
                }
            }
        });

    }
    //validate all fields
    boolean validateInputs(){
        if (TextUtils.isEmpty(binding.getUser().getFirstName()))
            return false;
        else if (TextUtils.isEmpty(binding.getUser().getLastName()))
            return false;
        else if (TextUtils.isEmpty(binding.getUser().getEmail()))
            return false;
        else if (!binding.getUser().getEmail().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.+[a-zA-Z0-9-]+)+"))
            return false;
        else if (TextUtils.isEmpty(binding.getUser().getPhone()))
            return false;
        else if (TextUtils.isEmpty(binding.passwordEditText.getText().toString()))
            return false;
        else if (TextUtils.isEmpty(binding.confirmPassEditText.getText().toString()))
            return false;
        else if (!binding.confirmPassEditText.getText().toString().equals(binding.passwordEditText.getText().toString()))
            return false;
        else
            return true;
    }
    //disable fields after clicking the register button
    private void disableInputs(){
        // Disables the fields and shows the indicator; enableInputs reverses exactly this set.
        binding.emailEditText.setEnabled(false);
        binding.firstNameEditText.setEnabled(false);
        binding.lastNameEditText.setEnabled(false);
        binding.phoneEditText.setEnabled(false);
        binding.passwordEditText.setEnabled(false);
        binding.progressIndicator.show();
        binding.confirmPassEditText.setEnabled(false);
        binding.accountNameEditText.setEnabled(false);
    }
    private void enableInputs(){
        // Runs on the UI thread from both callbacks and also hides the progress indicator.
        binding.emailEditText.setEnabled(true);
        binding.firstNameEditText.setEnabled(true);
        binding.lastNameEditText.setEnabled(true);
        binding.phoneEditText.setEnabled(true);
        binding.passwordEditText.setEnabled(true);
        binding.progressIndicator.hide();
        binding.confirmPassEditText.setEnabled(true);
        binding.accountNameEditText.setEnabled(true);
    }
    //once the user is registered we finish the activity
    public void finishWithSuccess(){
        // Success closes this screen without setting a result.
        finish();
    }

    public void openExternalTerms(){
        // The terms screen opens on top; this activity is not finished.
        Intent i = new Intent(UserRegistrationActivity.this, ExternalTermsActivity.class);
        startActivity(i);
    }
}
