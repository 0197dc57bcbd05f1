/*
 * Sends a password reset for an email address and links to the two registration screens. The
 * button runs validateInput and a network check, then sendPasswordReset posts the address to the
 * credentials endpoint with no session token. showLoading and hideLoading lock and unlock the form
 * around the request. A 200 reply with a body shows a toast and clears the field, and every
 * response or failure unlocks the form again.
 */
package com.vallelio.app.appModules.login;

import android.annotation.SuppressLint;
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

import com.vallelio.app.appModules.registration.AccountRegistration;
import com.vallelio.app.appModules.registration.UserRegistrationActivity;
import com.vallelio.app.binding.LoginBinding;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.helpers.ApiClient;
import com.vallelio.app.helpers.DebugLog;
import com.vallelio.app.helpers.Endpoints;
import com.vallelio.app.helpers.HttpResponseHandler;
import com.vallelio.app.helpers.NetworkChecker;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends AppCompatActivity {

    LoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forget_password);
        setupListeners();
    }

    private void setupListeners() {
        binding.loadingIndicator.hide();
        // The indicator starts hidden; ADJUST_PAN keeps the focused field above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String email = binding.emailInput.getText().toString();
                if (validateInput()) {
                    if (new NetworkChecker(getApplicationContext()).isNetworkAvailable()) {
                        showLoading();
                        sendPasswordReset(email);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Offline, no request is sent and the form was never locked, so
                                // only a toast shows; onClick already runs on the UI thread.
                                binding.loadingIndicator.hide();
                                Toast.makeText(ForgetPasswordActivity.this, "Check internet connection", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            }
        });
        binding.accountUserText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAccountRegister(view);
            }
        });
        binding.newUserAccountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUserRegister(view);
            }
        });
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
    }

    private void sendPasswordReset(String email) {
        String url = Endpoints.credentialsUrl;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("Email", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonRequest = jsonObject.toString();
        DebugLog.logDebug("jsonRequest", jsonRequest);

        // The token argument is null, so the request goes without a session.
        ApiClient.postAsync(url, jsonRequest, null, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void run() {
                         // The indicator hides and the fields and button are re-enabled on every
                         // failure. The toast shows only for the two messages below.
                         binding.loadingIndicator.hide();
                         hideLoading();
                        // Comparing from the resource side means a null exception message simply
                        // fails both tests instead of throwing.
                        if (getString(R.string.strConnectionTimedOut).equals(e.getMessage()) || getString(R.string.strNetworkUnreachable).equals(e.getMessage())) {
                            Toast.makeText(ForgetPasswordActivity.this, getString(R.string.strCheckConnection), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
//Preform Null checks before parsing any data
//Parse Reponse
                try {
                    String dataString = HttpResponseHandler.parseResponseBody(ForgetPasswordActivity.this, response);

                    // Success needs status 200 and a non-null parsed body; other statuses get no
                    // message from this method, though the form is still unlocked below.
                    if (response.code() == 200)//This means it return data
                    {

                        if (dataString != null) {
                            runOnUiThread(new Runnable() {
                                @SuppressLint("WrongConstant")
                                @Override
                                public void run() {
                                    Toast.makeText(ForgetPasswordActivity.this, "Retrieved Successfully,Check Your Email", Toast.LENGTH_LONG).show();

                                    // Clearing the field means a further tap stops at the Required
                                    // check until a new address is typed.
                                    binding.emailInput.setText("");
                                }
                            });
                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Runs after every response, including when parsing throws, so the form never
                // stays locked; hideLoading hides the indicator too, so the first call repeats
                // that step.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.loadingIndicator.hide();
                        hideLoading();
                    }
                });
            }
        });
    }

    /**
     * An empty field is marked Required and returns false, which stops the request before any
     * network check.
     */
    boolean validateInput() {
        String email = binding.emailInput.getText().toString();
        if (TextUtils.isEmpty(binding.emailInput.getText().toString())) {
            binding.emailInput.setError("Required");
            return false;
        } else if (!email.matches("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+")) {
            return true;
        }
        return true;
    }

    /**
     * Locks the email field and the button so a second reset cannot start while one is pending.
     */
    private void showLoading() {
        binding.emailInput.setEnabled(false);
        binding.loadingIndicator.show();
        binding.loginButton.setEnabled(false);
    }

    private void hideLoading() {
        binding.emailInput.setEnabled(true);
        binding.loadingIndicator.hide();
        binding.loginButton.setEnabled(true);
    }

    /**
     * Registration opens on top of this screen without finishing it, so back returns here; the
     * View argument is unused.
     */
    public void openUserRegister(View view) {
        Intent intent = new Intent(this, UserRegistrationActivity.class);
        startActivity(intent);
    }
    public void openAccountRegister(View view) {
        Intent intent = new Intent(this, AccountRegistration.class);
        startActivity(intent);
    }
}
