/*
 * Shows a pending user registration from the "user" intent extra and lets an admin approve or
 * decline it. Approve posts the registration id to Endpoints.batchAcceptUrl, and decline posts it
 * to Endpoints.batchDeclineUrl. Both buttons share updateRequest, which differs only in the URL.
 * No form fields are validated or disabled, so the callbacks only show toasts, and the screen
 * stays open after a result.
 */
package com.vallelio.app.appModules.AdminAccountManagement;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.vallelio.app.binding.AdminApprovalBinding;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.helpers.ApiClient;
import com.vallelio.app.helpers.CircleTransform;
import com.vallelio.app.helpers.Endpoints;
import com.vallelio.app.helpers.HttpResponseHandler;
import com.vallelio.app.helpers.NetworkChecker;
import com.vallelio.app.helpers.SessionManager;
import com.vallelio.app.model.users.UserInfo;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class EditUserRequestActivity extends AppCompatActivity {
    AdminApprovalBinding binding;
    /**
     * Parsed once in onCreate from the intent's JSON. updateRequest reads only its registration
     * id.
     */
    UserInfo accountUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_user_request);
        Intent intent = getIntent();
        accountUser = new Gson().fromJson(intent.getStringExtra("user"), UserInfo.class);
        binding.setUser(accountUser);
        // Any non-empty photo path is fetched from Endpoints.baseUrl plus the path, with no check
        // for the unknown.gif or unknown.jpg names. An empty path draws the local placeholder.
        if (!accountUser.getPhoto().isEmpty()) {
            Picasso.get()
                    .load(Endpoints.baseUrl + accountUser.getPhoto())
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.unkown_profile)
                    .into(binding.image);
        } else {
            Picasso.get()
                    .load(R.drawable.unkown_profile)
                    .transform(new CircleTransform())
                    .into(binding.image);
        }

        // Treats a null AdminYN as 0. The switch is checked only when the value is exactly 1.
        binding.adminRightsSwitch.setChecked((accountUser.getAdminYN() == null ? 0 : accountUser.getAdminYN()) == 1);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setTitle(getResources().getText(R.string.strUserRequestInformation).toString().toUpperCase());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setupButtons();
    }

    /**
     * Both buttons check only connectivity before sending. Neither button is disabled while a
     * request runs, so repeated taps send repeated requests.
     */
    private void setupButtons() {
        binding.approveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (new NetworkChecker(getApplicationContext()).isNetworkAvailable()) {
                    updateRequest(true);
                } else {
                    Toast.makeText(EditUserRequestActivity.this, R.string.strCheckConnection, Toast.LENGTH_LONG).show();
                }
            }
        });
        binding.declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (new NetworkChecker(getApplicationContext()).isNetworkAvailable()) {
                    updateRequest(false);
                } else {
                    Toast.makeText(EditUserRequestActivity.this, R.string.strCheckConnection, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * The boolean only selects the URL. The request body is the same for approve and decline.
     */
    private void updateRequest(final Boolean approve) {
        String url = approve ? Endpoints.batchAcceptUrl : Endpoints.batchDeclineUrl;
        JSONObject jsonReq = new JSONObject();

        // The IDs value is built by string concatenation, so registration id 42 is sent as the
        // JSON string "[42]" inside the body.
        try {
            // The endpoint takes a list of registration ids.
            jsonReq.accumulate("IDs", "[" + accountUser.getRegistrationId() + "]");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.postAsync(url, jsonReq.toString(), SessionManager.getLoginResponse(this).getJwt(), new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                e.printStackTrace();
                EditUserRequestActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Compares the exception message with two string resources. Only those two
                        // messages produce the connection toast, and any other failure is only
                        // printed.
                        if (getString(R.string.strConnectionTimedOut).equals(e.getMessage()) || getString(R.string.strNetworkUnreachable).equals(e.getMessage())) {
                            Toast.makeText(EditUserRequestActivity.this, getString(R.string.strCheckConnection), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The parse runs on the callback thread. Only the toast is posted to the UI
                // thread.
                try {
                    String responseBody = HttpResponseHandler.parseResponseBody(EditUserRequestActivity.this, response);
                    // The success toast needs code() == 200 and a non-null body, and the screen
                    // stays open afterwards.
                    if (response.code() == 200) {
                        if (responseBody != null) {
                            EditUserRequestActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(EditUserRequestActivity.this, R.string.strUpdatedSuccefully, Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                } catch (IOException e) {
                    // A parse failure is only printed, with no toast, and the screen gives no sign
                    // of the outcome.
                    e.printStackTrace();
                }
            }
        });
    }
}
