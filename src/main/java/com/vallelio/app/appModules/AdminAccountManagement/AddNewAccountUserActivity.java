/*
 * Builds a sub-account from a four-field form and posts it as JSON to
 * Endpoints.createSubAccountUrl. onCreate binds an empty UserInfo to the layout, sets up the
 * toolbar and wires the save button. A save click runs validateInputs, then a network check, then
 * disables the fields and calls submitAccount. The asynchronous callbacks move back to the UI
 * thread to re-enable the fields and show a toast. Nothing here closes the screen after a
 * successful save, so the form stays filled.
 */
package com.vallelio.app.appModules.AdminAccountManagement;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.vallelio.app.binding.EditUserBinding;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.helpers.ApiClient;
import com.vallelio.app.helpers.Endpoints;
import com.vallelio.app.helpers.HttpResponseHandler;
import com.vallelio.app.helpers.NetworkChecker;
import com.vallelio.app.helpers.SessionManager;
import com.vallelio.app.model.users.UserInfo;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class AddNewAccountUserActivity extends AppCompatActivity {

    /**
     * Created by DataBindingUtil.setContentView in onCreate. Every other method reaches the views
     * and the bound user through it, so none of them may run before onCreate.
     */
    EditUserBinding binding;
    /**
     * Starts empty and is handed to the layout through setUser. validateInputs reads it back
     * through binding.getUser(), not through this field.
     */
    UserInfo accountUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and returns the generated binding in one step. The binding calls on
        // the lines below depend on it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_new_account_user);
        accountUser = new UserInfo();
        binding.setUser(accountUser);
        // ADJUST_PAN pans the window so the focused field stays above the soft keyboard, rather
        // than resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setupSaveListener();
    }

    private void setupSaveListener() {
        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs before the network check. An invalid form shows the check-data
                // toast even when offline, and no request is built until both checks pass.
                if (validateInputs()) {
                    if (new NetworkChecker(getApplicationContext()).isNetworkAvailable()) {
                        // The fields stay disabled until a callback re-enables them. onResponse
                        // and onFailure both always do this.
                        disableInputs();
                        submitAccount();
                    } else {
                        Toast.makeText(AddNewAccountUserActivity.this, R.string.strCheckConnection, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(AddNewAccountUserActivity.this, getString(R.string.strCheckData), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void submitAccount() {
        // The URL is used as it stands, with no id appended.
        String url = Endpoints.createSubAccountUrl;
        JSONObject jsonReq = new JSONObject();

        try {
            // The request body is built from the EditText text, while validation checked the bound
            // UserInfo. The two sources are separate reads of the same form.
            jsonReq.accumulate("FirstName", binding.firstNameEdit.getText().toString());
            jsonReq.accumulate("LastName", binding.lastNameEdit.getText().toString());
            jsonReq.accumulate("Email", binding.emailEdit.getText().toString());
            jsonReq.accumulate("Phone", binding.phoneEdit.getText().toString());
        } catch (JSONException e) {
            // If a put fails, the error is only printed, and the request still goes out with
            // whatever keys were added before the exception.
            e.printStackTrace();
        }

        // The JWT is read from the stored login response for every request. The callbacks wrap all
        // view and toast work in runOnUiThread.
        ApiClient.postAsync(url, jsonReq.toString(), SessionManager.getLoginResponse(this).getJwt(), new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                e.printStackTrace();
                AddNewAccountUserActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Inputs always come back and every failure shows the connection toast.
                        enableInputs();
                        Toast.makeText(AddNewAccountUserActivity.this, getString(R.string.strCheckConnection), Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                AddNewAccountUserActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Posted before the body is parsed, so the fields come back for every HTTP
                        // status, including error codes.
                        enableInputs();
                    }
                });
                try {
                    String responseBody = HttpResponseHandler.parseResponseBody(AddNewAccountUserActivity.this, response);
                    // The success toast needs both code() == 200 and a non-null parsed body. Any
                    // other result shows no message here.
                    if (response.code() == 200) {
                        if (responseBody != null) {
                            AddNewAccountUserActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(AddNewAccountUserActivity.this, R.string.strAddedSuccesfully, Toast.LENGTH_LONG).show();
                                }
                            });

                        }
                    }

                } catch (IOException e) {
                    // A parse failure is only printed. The fields were already re-enabled above,
                    // and no toast is shown.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Checks first name, last name, email and phone in that order and returns at the first
     * failure. Fields after that one keep their earlier background. For example, an empty last
     * name turns the first name green, the last name red, and leaves email and phone untouched.
     */
    boolean validateInputs() {
        if (TextUtils.isEmpty(binding.getUser().getFirstName())) {
            binding.firstNameEdit.setBackgroundResource(R.drawable.edit_text_warning);
            return false;
        } else {
            binding.firstNameEdit.setBackgroundResource(R.drawable.edit_text_accepted);
        }

        if (TextUtils.isEmpty(binding.getUser().getLastName())) {
            binding.lastNameEdit.setBackgroundResource(R.drawable.edit_text_warning);
            return false;
        } else {
            binding.lastNameEdit.setBackgroundResource(R.drawable.edit_text_accepted);
        }
        if (TextUtils.isEmpty(binding.getUser().getEmail()) || !binding.getUser().getEmail().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.+[a-zA-Z0-9-]+)+")) {
            binding.emailEdit.setBackgroundResource(R.drawable.edit_text_warning);
            return false;
        } else {
            binding.emailEdit.setBackgroundResource(R.drawable.edit_text_accepted);
        }
        if (TextUtils.isEmpty(binding.getUser().getPhone())) {
            binding.phoneEdit.setBackgroundResource(R.drawable.edit_text_warning);
            return false;
        } else {
            binding.phoneEdit.setBackgroundResource(R.drawable.edit_text_accepted);
        }

        return true;
    }

    /**
     * Only the four text fields change here. The save button stays clickable.
     */
    private void disableInputs() {
        binding.emailEdit.setEnabled(false);
        binding.firstNameEdit.setEnabled(false);
        binding.lastNameEdit.setEnabled(false);
        binding.phoneEdit.setEnabled(false);
    }

    private void enableInputs() {
        binding.emailEdit.setEnabled(true);
        binding.firstNameEdit.setEnabled(true);
        binding.lastNameEdit.setEnabled(true);
        binding.phoneEdit.setEnabled(true);
    }
}
