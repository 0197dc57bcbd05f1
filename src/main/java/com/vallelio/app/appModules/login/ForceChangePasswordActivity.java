/*
 * Lets a user set a new password by typing it twice. A tap on the button runs validateInput and
 * checks the network. It then switches the form to its loading state and posts the password with
 * the session token to the edit-user endpoint. showLoading and hideLoading disable and re-enable
 * both fields and the button around that request. A 200 reply with a body shows a success toast
 * and closes the screen; a failed request re-enables the form and asks the user to check the
 * connection.
 */
package com.vallelio.app.appModules.login;

import android.annotation.SuppressLint;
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

import com.vallelio.app.binding.SetPasswordBinding;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.helpers.ApiClient;
import com.vallelio.app.helpers.Endpoints;
import com.vallelio.app.helpers.HttpResponseHandler;
import com.vallelio.app.helpers.NetworkChecker;
import com.vallelio.app.helpers.SessionManager;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ForceChangePasswordActivity extends AppCompatActivity {

    SetPasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_force_change_password);
        setupListeners();
    }

    private void setupListeners() {
        binding.loadingIndicator.hide();
        // The indicator starts hidden and appears only through showLoading; ADJUST_PAN moves the
        // window so the focused field stays above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Read before validation, but sent only if validateInput accepts both fields.
                String password = binding.passwordInput.getText().toString();
                if (validateInput()) {
                    if (new NetworkChecker(getApplicationContext()).isNetworkAvailable()) {
                        showLoading();
                        sendPasswordChange(password);
                    } else {
                        // onClick already runs on the UI thread, so this runnable runs at once;
                        // nothing was disabled, so only the indicator is hidden.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.loadingIndicator.hide();
                                Toast.makeText(ForceChangePasswordActivity.this, getString(R.string.strCheckConnection), Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            }
        });
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
    }

    private void sendPasswordChange(String password) {
        String url = Endpoints.editUserUrl;
        JSONObject jsonObject = new JSONObject();
        try {
            // accumulate on an empty object stores the value directly, giving a body such as
            // {"Password":"abc123"}.
            jsonObject.accumulate("Password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonRequest = jsonObject.toString();

        // The session token authorises the edit; both callbacks post UI work with runOnUiThread
        // because they may run off the UI thread.
        ApiClient.postAsync(url, jsonRequest, SessionManager.getToken(ForceChangePasswordActivity.this), new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void run() {
                        // The form is re-enabled and the connection notice shown for any failure.
                        hideLoading();
                        Toast.makeText(ForceChangePasswordActivity.this, getString(R.string.strCheckConnection), Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //Hide loading indicator
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Posted first for every response, so the form is usable again whatever
                        // the status or body.
                        hideLoading();
                    }
                });

//Preform Null checks before parsing any data
//Parse Reponse
                try {
                    String dataString = HttpResponseHandler.parseResponseBody(ForceChangePasswordActivity.this, response);

                    // Success needs status 200 and a non-null parsed body; any other outcome
                    // leaves the user on the form with no message from this method.
                    if (response.code() == 200)//This means it return data
                    {

                        if (dataString != null) {

                            //Finish this Activity and go back to the previous

                            runOnUiThread(new Runnable() {
                                @SuppressLint("WrongConstant")
                                @Override
                                public void run() {
                                    Toast.makeText(ForceChangePasswordActivity.this, R.string.strUpdatedSuccefully, Toast.LENGTH_LONG).show();
                                    // Closes this screen and returns to whichever activity started
                                    // it.
                                    finish();
                                }
                            });
                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Checks run in order: empty confirm field, empty password, then a mismatch. The first failure
     * sets its error on one field, clears the other field's error, and returns false. Example:
     * password abc with confirm abd passes both emptiness checks and marks the confirm field. On
     * success both errors are cleared.
     */
    boolean validateInput() {
        String confirmPass = binding.confirmPassInput.getText().toString();
        String password = binding.passwordInput.getText().toString();

        if (TextUtils.isEmpty(binding.confirmPassInput.getText().toString())) {
            binding.confirmPassInput.setError("Required");
            binding.passwordInput.setError(null);
            return false;
        } else if (TextUtils.isEmpty(binding.confirmPassInput.getText().toString())) {
            binding.confirmPassInput.setError("Required");
            binding.passwordInput.setError(null);
            return false;
        } else if (TextUtils.isEmpty(binding.passwordInput.getText().toString())) {
            binding.passwordInput.setError("Required");
            binding.confirmPassInput.setError(null);
            return false;
        } else if (TextUtils.isEmpty(binding.passwordInput.getText().toString())) {
            binding.passwordInput.setError("Required");
            binding.confirmPassInput.setError(null);
            return false;
        } else if (!confirmPass.equals(password)) {
            binding.passwordInput.setError(null);
            binding.confirmPassInput.setError("Password does not match the confirm password ");
            return false;
        }
        binding.passwordInput.setError(null);
        binding.confirmPassInput.setError(null);
        return true;
    }

    /**
     * Disables both inputs and the button so no second request can start while one is pending.
     */
    private void showLoading() {
        binding.confirmPassInput.setEnabled(false);
        binding.passwordInput.setEnabled(false);
        binding.loadingIndicator.show();
        binding.loginButton.setEnabled(false);
    }

    private void hideLoading() {
        binding.confirmPassInput.setEnabled(true);
        binding.passwordInput.setEnabled(true);
        binding.loadingIndicator.hide();
        binding.loginButton.setEnabled(true);
    }

}
