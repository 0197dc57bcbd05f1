/*
 * Lets the user edit six account fields (name, address, city, state, postal code and country) and
 * post them to the account-edit endpoint. onCreate clones the account data from the session's
 * login response and binds the clone as the form's view model. The session is updated with that
 * clone only after a 200 response with a non-null parsed body. A save runs validateFields on the
 * bound copy, checks the network, disables the six fields and posts text read straight from the
 * field views. Both callbacks re-enable the fields on the UI thread. A counter under the address
 * field shows how many of its 255 characters remain.
 */
package com.vallelio.app.appModules.EditData;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import com.vallelio.app.binding.AccountFormBinding;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.helpers.DebugLog;
import com.vallelio.app.helpers.Endpoints;
import com.vallelio.app.helpers.HttpResponseHandler;
import com.vallelio.app.helpers.ApiClient;
import com.vallelio.app.helpers.NetworkChecker;
import com.vallelio.app.helpers.SessionManager;
import com.vallelio.app.model.login.AccountDetails;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class EditAccountDataActivity extends AppCompatActivity {

    AccountFormBinding binding;
    /**
     * The working copy that serves as the form's view model. It replaces the session's account
     * data when a save succeeds.
     */
    AccountDetails accountCopy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // If cloning throws, the error is only printed and accountCopy stays null, so the form
            // is bound to null.
            accountCopy = (AccountDetails) SessionManager
                    .getLoginResponse(this).getData().getAccountData().clone();
        } catch (CloneNotSupportedException e1) {
            e1.printStackTrace();
        }
        binding = DataBindingUtil.setContentView(this, R.layout
                .activity_edit_account_data);
        binding.setViewModel(accountCopy);
        // ADJUST_PAN pans the window to keep the focused field visible instead of resizing the
        // layout.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        bindSubmitClick();
        // toUpperCase with no argument uses the device's default locale.
        setTitle(getResources().getText(R.string.strAccountInformation).toString().toUpperCase());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The action bar exists here because setSupportActionBar was just called with the toolbar.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        // Going back only finishes the activity, so unsaved edits to the copy never reach the
        // session.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditAccountDataActivity.this.finish();
            }
        });
        binding.addressField.addTextChangedListener(new TextWatcher() {
                                                        @Override
                                                        public void beforeTextChanged(
                                                                CharSequence s,
                                                                int start,
                                                                int count,
                                                                int after) {
                                                        }

                                                        @Override
                                                        public void onTextChanged(
                                                                CharSequence s,
                                                                int start,
                                                                int before,
                                                                int count
                                                        ) {

                                                        }

                                                        @Override
                                                        public void afterTextChanged(
                                                                Editable s) {
                                                            // Shows the remaining characters out of 255, for
                                                            // example 200 typed characters give "55 | 255". It
                                                            // is set only after a text change, so it stays blank
                                                            // until the first edit.
                                                            binding.addressLengthText.setText((255 - binding
                                                                    .addressField.length()) + " | 255");
                                                        }
                                                    }
        );
    }

    private void bindSubmitClick() {
        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation and the network check come before disableFields, so a failed check
                // leaves every field editable.
                if (validateFields()) {
                    NetworkChecker networkChecker = new NetworkChecker(getApplicationContext());
                    if (networkChecker.isNetworkAvailable()) {
                        // The fields are locked while the request is in flight. Both onFailure and
                        // onResponse unlock them again.
                        disableFields();
                        submitAccountData();
                    } else {
                        Toast.makeText(EditAccountDataActivity.this, R.string.strCheckConnection,
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(EditAccountDataActivity.this, getString(R.string.strCheckData),
                            Toast.LENGTH_LONG).show();
                }
            }
        });


    }

    /**
     * Builds the JSON body from the current text of the six field views and posts it with the
     * session token from SessionManager.getToken.
     */
    private void submitAccountData() {
        String url = Endpoints.editAccountInformationUrl;
        JSONObject object = new JSONObject();
        try {
            // Values come from the EditText views, not from accountCopy, which is what
            // validateFields checks.
            object.accumulate("Account", binding.nameField.getText().toString());
            object.accumulate("AccountAddress", binding.addressField.getText().toString());
            object.accumulate("AccountCity", binding.cityField.getText().toString());
            object.accumulate("AccountState", binding.stateField.getText().toString());
            object.accumulate("AccountPostalCode", binding.postalCodeField.getText().toString());
            object.accumulate("AccountCountry", binding.countryField.getText().toString());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        ApiClient.postAsync(url, object.toString(),
                SessionManager.getToken(this), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e1) {
                        e1.printStackTrace();
                        EditAccountDataActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Every failure unlocks the fields and shows the connection toast.
                                enableFields();
                                Toast.makeText(EditAccountDataActivity.this,
                                        getString(R.string.strCheckConnection),
                                        Toast.LENGTH_LONG).show();

                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The fields are re-enabled on every response, whatever its status, before
                        // the body is parsed.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                enableFields();
                            }
                        });
                        try {
                            final String resultJson = HttpResponseHandler
                                    .parseResponseBody(EditAccountDataActivity.this, response);

                            // Only a 200 with a non-null parsed body updates the session and shows
                            // the success toast. Any other response does nothing more here.
                            if (response.code() == 200 && resultJson != null) {
                                EditAccountDataActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The bound copy itself becomes the session's account
                                        // data, so the session now holds the edited values.
                                        SessionManager.getLoginResponse(EditAccountDataActivity.this)
                                                .getData().setAccountData(accountCopy);
                                        Toast.makeText(EditAccountDataActivity.this,
                                                R.string.strUpdatedSuccefully,
                                                Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        } catch (IOException e1) {
                            // A parse failure is only printed. The fields have already been
                            // re-enabled above.
                            e1.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Checks the six view-model values in a fixed order and returns false at the first one that
     * TextUtils.isEmpty finds null or empty. Every failing field except the name logs a short tag.
     */
    boolean validateFields() {
        if (TextUtils.isEmpty(binding.getViewModel().getAccount())) {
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

    /**
     * Locks the same six fields that enableFields unlocks. The save button itself stays enabled.
     */
    private void disableFields() {
        binding.nameField.setEnabled(false);
        binding.addressField.setEnabled(false);
        binding.cityField.setEnabled(false);
        binding.stateField.setEnabled(false);
        binding.postalCodeField.setEnabled(false);
        binding.countryField.setEnabled(false);
    }

    private void enableFields() {
        binding.nameField.setEnabled(true);
        binding.addressField.setEnabled(true);
        binding.cityField.setEnabled(true);
        binding.stateField.setEnabled(true);
        binding.postalCodeField.setEnabled(true);
        binding.countryField.setEnabled(true);
    }
}
