package com.vallelio.app.appModules.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.vallelio.app.appModules.Notificaitons.PubNubSubscriber;
import com.vallelio.app.appModules.main.MainActivity;
import com.vallelio.app.appModules.registration.AccountRegistration;
import com.vallelio.app.appModules.registration.UserRegistrationActivity;
import com.vallelio.app.binding.LoginActivityBinding;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.helpers.ApiClient;
import com.vallelio.app.helpers.Endpoints;
import com.vallelio.app.helpers.HttpResponseHandler;
import com.vallelio.app.helpers.LogFlags;
import com.vallelio.app.helpers.NetworkChecker;
import com.vallelio.app.helpers.SessionManager;
import com.vallelio.app.model.login.LoginResponse;
import com.google.gson.Gson;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login screen. A login response saved in the "credentials" preferences skips the form entirely.
 * Otherwise the user signs in, and the server's response body is stored there for the next launch.
 */
public class LoginActivity extends AppCompatActivity {

    LoginActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);

        // Listeners are set up first so the form is configured (indicator hidden, soft input mode
        // set) even when restoreSavedLogin leaves at once for the main screen.
        setupListeners();
        // Check if exist an already saved login
        restoreSavedLogin();
    }

    /**
     * Restore Saved Login
     * Check user's credentials saved in preferences and attempt to auto login
     */
    private void restoreSavedLogin() {
        // retrieve credentials from shared preferences
        SharedPreferences prefs = getSharedPreferences("credentials", Context.MODE_PRIVATE);
        // check if exist a valid login response
        String loginJson = prefs.getString("loginResponse", null);
        // No network call is made here. The body stored by the last successful login is reused as
        // is, followed by the same session and channel setup as a live login.
        if (loginJson != null) {
            LoginResponse loginResponse = new Gson().fromJson(loginJson, LoginResponse.class);
            // save token as session key...
            SessionManager.setToken(loginResponse.getJwt());
            // save login response for session
            SessionManager.setLoginResponse(loginResponse);
            // success logged
            // subscribe to notification channels and go to Main view
            PubNubSubscriber.getInstance().subscribeChannels(
                    loginResponse.getData().getPubnubChannels().getUserUniqueId(),
                    loginResponse.getData().getPubnubChannels().getAccountUniqueId(),
                    loginResponse.getData().getPubnubChannels().getOrganizationUniqueId());
            // goToMain finishes this activity, so the spinner below is only set up when no login
            // was restored.
            goToMain();
        } else {
            // no saved login: populate spinner with test accounts
            testAccounts = new String[] {"Choose Test Account", "vriuser", "vriadmin", "vriresource", "vriconsumer"};

            // dataAdapter
            ArrayAdapter<String> dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, testAccounts);

            binding.testLoginSpinner.setAdapter(dataAdapter);

            binding.testLoginSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
                    // Position 0 is the prompt entry, and picking it clears both fields.
                    // getChildAt(0) is the view showing the current selection; if it does not
                    // exist yet, the fields are cleared as well.
                    if (position != 0 && binding.testLoginSpinner.getChildAt(0) != null) {
                        ((TextView) binding.testLoginSpinner.getChildAt(0)).setTextColor(Color.WHITE);

                        binding.emailEdit.setText(testAccounts[position]);
                        binding.passwordEdit.setText("password");
                    } else {
                        binding.emailEdit.getText().clear();
                        binding.passwordEdit.getText().clear();
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    /**
     * Stays null when a saved login was restored; only the spinner listener reads it.
     */
    String[] testAccounts;

    /**
     * Setup App Listeners
     */
    private void setupListeners() {
        // Stays hidden until lockForm shows it for a login attempt.
        binding.loadingIndicator.hide();

        // pan the window so the focused field stays visible above the keyboard
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // attach the listener to this button
        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                final String email = binding.emailEdit.getText().toString();
                final String password = binding.passwordEdit.getText().toString();

                // Validation runs before the network check, so an empty field shows its error even
                // when offline.
                if (validateInputs()) {

                    NetworkChecker networkChecker = new NetworkChecker(getApplicationContext());

                    if (networkChecker.isNetworkAvailable()) {

                        // Locked before the request starts; both callbacks in login unlock it
                        // again.
                        lockForm();

                        login(email, password);
                    }
                    else {
                        // This already runs on the UI thread inside onClick, so the Runnable runs
                        // at once. The form was never locked on this path, so there is nothing to
                        // unlock.
                        LoginActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.loadingIndicator.hide();

                                Toast.makeText(LoginActivity.this, "Check internet connection", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }

            }
        });

        if(!LogFlags.registrationEnabled) {
            binding.accountUserText.setVisibility(View.GONE);
            binding.newUserText.setVisibility(View.GONE); }
        if(LogFlags.hideTestLogin) { binding.testLoginSpinner.setVisibility(View.GONE); }

        // Register Account, New User, Forget Password Listener
        binding.accountUserText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openAccountRegister(v);
            }
        });
        binding.forgetPasswordText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openForgetPassword(v);
            }
        });
        binding.newUserText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openUserRegister(v);
            }
        });

        // Taps on the form background open the terms screen.
        binding.formLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openExternalTerms();
            }
        });
    }

    /**
     * Perform Login to server with email and password
     */
    private void login(String email, final String password) {
        String url = Endpoints.loginUrl;

        JSONObject paramObject = new JSONObject();
        // Cleared while the login request runs; only goToMain sets it back to true.
        HttpResponseHandler.redirectOnSessionExpiry = false;
        try {
            // On a fresh object, accumulate stores a plain value, like put. Calling it twice for
            // the same key would turn the value into a JSON array.
            paramObject.accumulate("UserName", email);
            paramObject.accumulate("Password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = paramObject.toString();

        ApiClient.postAsync(url, json, null, new Callback() {
            // request failed
            @Override
            public void onFailure(Call call, IOException e) {
                // The stack trace is the only record of the failure. The user sees the connection
                // message and gets the form back.
                e.printStackTrace();
                // Dismiss progress dialog on UI Thread
                LoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.loadingIndicator.hide();

                        Toast.makeText(LoginActivity.this, "Check internet connection", Toast.LENGTH_LONG).show();
                        unlockForm();
                    }
                });
            }

            // response received
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The form is unlocked as soon as any response arrives, before the body is
                // checked, so the user can retry after a rejected login.
                try {
                    // Dismiss progress dialog on UI Thread
                    LoginActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.loadingIndicator.hide();
                            unlockForm();
                        }
                    });

                    // A null body skips the whole success path below.
                    String body = HttpResponseHandler.parseResponseBody(LoginActivity.this, response);
                    // Only a 200 from code() with a non-null body is treated as success. Any other
                    // outcome leaves the user on the unlocked form with no message.
                    if (response.code() == 200 && body != null) {
                        LoginResponse loginResponse = new Gson().fromJson(body, LoginResponse.class);

                        // The body is stored only when token, data and organization are all
                        // present, so restoreSavedLogin never reads a response missing them.
                        if (loginResponse.getJwt() != null && loginResponse.getData() != null && loginResponse.getData().getOrganization() != null) {
                            // save to shared prefs
                            SharedPreferences.Editor editor = getSharedPreferences(
                                    "credentials", Context.MODE_PRIVATE).edit();

                            // The raw body is stored, not the parsed object, and restoreSavedLogin
                            // parses it again with Gson on the next launch. apply writes
                            // asynchronously.
                            // Not stored when the forced password change follows, so a relaunch
                            // cannot skip it.
                            if (password.length() != 5) {
                                editor.putString("loginResponse", body);
                                editor.apply();
                            }

                            // save token as session key...
                            SessionManager.setToken(loginResponse.getJwt());
                            // save login response for session
                            SessionManager.setLoginResponse(loginResponse);

                            // success logged
                            // subscribe to notification channels
                            PubNubSubscriber.getInstance().subscribeChannels(
                                    loginResponse.getData().getPubnubChannels().getUserUniqueId(),
                                    loginResponse.getData().getPubnubChannels().getAccountUniqueId(),
                                    loginResponse.getData().getPubnubChannels().getOrganizationUniqueId());

                            LoginActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // a password of length 5 leads to the forced password change
                                    if (binding.passwordEdit.getText().toString().length() == 5) {
                                        goToForceChangePassword();
                                    } else {
                                        goToMain(); // go to main
                                    }
                                }
                            });
                        } else {
                            // Same unlock as the one posted above, repeated when the response
                            // lacks token, data or organization.
                            LoginActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    binding.loadingIndicator.hide();
                                    unlockForm();
                                }
                            });
                        }
                    }
                } catch(IOException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }


    /**
     * Validate that email and password inputs are not empty
     */
    boolean validateInputs() {
        // Whitespace-only input passes, because TextUtils.isEmpty only checks for null or zero
        // length.
        String email = binding.emailEdit.getText().toString();
        String password = binding.passwordEdit.getText().toString();

        // Email is checked first, so when both fields are empty only the email error is shown.
        if (TextUtils.isEmpty(email)) {
            binding.emailEdit.setError("Required");
            return false;
        } else if (TextUtils.isEmpty(password)) {
            binding.passwordEdit.setError("Required");
            return false;
        }
        return true;
    }

    /**
     * Lock form when login attempt is performed
     */
    private void lockForm() {
        // lockForm and unlockForm toggle the same controls and the indicator. A control added to
        // one needs adding to the other.
        binding.emailEdit.setEnabled(false);
        binding.passwordEdit.setEnabled(false);
        binding.accountUserText.setEnabled(false);
        binding.newUserText.setEnabled(false);
        binding.forgetPasswordText.setEnabled(false);
        binding.loadingIndicator.show();
        binding.loginButton.setEnabled(false);
    }

    /**
     * Unlock form when login attempt fails (so user may retry)
     */
    private void unlockForm() {
        binding.emailEdit.setEnabled(true);
        binding.passwordEdit.setEnabled(true);
        binding.accountUserText.setEnabled(true);
        binding.newUserText.setEnabled(true);
        binding.forgetPasswordText.setEnabled(true);
        binding.loadingIndicator.hide();
        binding.loginButton.setEnabled(true);
    }

    /**
     * Go to Main View
     */
    public void goToMain() {
        // finish runs right after, so Back from the main screen does not return to the login form.
        Intent main = new Intent(this, MainActivity.class);
        startActivityForResult(main, 1);
        HttpResponseHandler.redirectOnSessionExpiry = true;
        finish();
    }

    /**
     * Go to Force Change Password View
     */
    public void goToForceChangePassword() {
        // Unlike goToMain, this does not finish the login activity, so Back returns to it.
        Intent forceChangePassword = new Intent(this, ForceChangePasswordActivity.class);
        startActivity(forceChangePassword);
    }

    /**
     * Start the view to register a new user.
     */
    public void openUserRegister(View view) {
        Intent userRegisterActivity = new Intent(this, UserRegistrationActivity.class);
        startActivity(userRegisterActivity);
    }

    /**
     * Start the view to register a new account.
     */
    public void openAccountRegister(View view) {
        Intent accountRegistration = new Intent(this, AccountRegistration.class);
        startActivity(accountRegistration);
    }

    /**
     * Forget Password form
     */
    public void openForgetPassword(View view) {
        Intent forgetPasswordActivity = new Intent(this, ForgetPasswordActivity.class);
        startActivity(forgetPasswordActivity);
    }

    /**
     * Open the external terms view.
     */
    public void openExternalTerms() {
        Intent externalTermsActivity = new Intent(this, ExternalTermsActivity.class);
        startActivity(externalTermsActivity);
    }
}
