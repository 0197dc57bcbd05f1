/*
 * Lets the signed-in user choose a session status, a service and an online status from three
 * spinners, add two free-text descriptions, and post them together as one JSON object. The spinner
 * choices come from SessionManager.lookupData. loadSpinners runs only after fetchSessionMeta
 * reports completion and that data is non-null. submitStatus maps each spinner's selected position
 * back to the same lookup list by index, so labels and submitted values line up only while both
 * read the lists in the same order. Two text watchers keep a remaining-characters count against
 * 500 for each description.
 */
package com.vallelio.app.appModules;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.vallelio.app.commuinty.R;
import com.vallelio.app.helpers.ApiClient;
import com.vallelio.app.helpers.CompletionListener;
import com.vallelio.app.helpers.DebugLog;
import com.vallelio.app.helpers.Endpoints;
import com.vallelio.app.helpers.HttpResponseHandler;
import com.vallelio.app.helpers.SessionManager;
import com.vallelio.app.model.session.CodeEntry;
import com.vallelio.app.model.session.ServiceItem;
import com.vallelio.app.model.session.StatusItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ResourceSessionsSetStatusActivity extends AppCompatActivity {

    EditText statusDescription;
    /**
     * The three spinners stay null until loadSpinners runs. submitStatus checks onlineSpinner
     * alone because all three are bound together.
     */
    Spinner statusSpinner;
    EditText onlineDescription;
    Spinner onlineSpinner;
    Spinner serviceSpinner;
    /**
     * It shows the characters left from 500 for the status description, updated after each edit.
     */
    TextView statusDescriptionLength;
    TextView onlineDescriptionLength;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resourse_sessions_set_status);

        // set title in caps
        setTitle(getResources().getText(R.string.strResourceSessions).toString().toUpperCase());
        // setup toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // add back arrow to toolbar
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // bind views
        statusDescription = findViewById(R.id.availstatusdescription);
        onlineDescription = findViewById(R.id.onlinedescription);
        statusDescriptionLength = findViewById(R.id.availstatusdescription_length);
        onlineDescriptionLength = findViewById(R.id.onlinedescription_length);

        // The button works before lookup data arrives; submitStatus returns early in that case.
        Button submitBtn = findViewById(R.id.updateStatusBtn);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitStatus();
            }
        });

        // fetch session meta data
        SessionManager.fetchSessionMeta(this, new CompletionListener() {
            // Views are touched only after the completion is posted to the UI thread.
            @Override
            public void onComplete() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        // If the lookup data is still null, the spinners are never bound and every
                        // later submit returns without doing anything.
                        if(SessionManager.lookupData != null)
                            loadSpinners();
                    }
                });
            }
        });

        // add text change listeners
        statusDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 120 typed characters show "380 | 500". The label changes only after
                // the first edit, not when the screen opens.
                statusDescriptionLength.setText((500 - statusDescription.length()) + " | 500");
            }
        });

        onlineDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This works the same way as the status counter, measured against
                // onlineDescription.
                onlineDescriptionLength.setText((500 - onlineDescription.length()) + " | 500");
            }
        });
    }


    /**
     * Each label list is built in the order of its lookup list, so spinner position i always
     * refers to element i of that list.
     */
    private void loadSpinners() {
        // bind spinner views
        onlineSpinner = findViewById(R.id.availstatusonline);
        serviceSpinner = findViewById(R.id.availstatusservice);
        statusSpinner = findViewById(R.id.availstatus);

        // lists
        List<String> onlineList = new ArrayList<>();
        List<String> serviceList = new ArrayList<>();
        List<String> statusList = new ArrayList<>();

        for(CodeEntry item : SessionManager.lookupData.getOnlineStatuses()) {
            // Each label is the entry text after the same fixed prefix, which is not sent to the
            // server.
            onlineList.add(" " + "\uf002"  + " " + item.getEntry());
        }

        for(ServiceItem item : SessionManager.lookupData.getServices()) {
            serviceList.add(" " + "\uf002"  + " " + item.getService());
        }

        for(StatusItem item : SessionManager.lookupData.getSessionStatuses()) {
            statusList.add(" " + "\uf002"  + " " + item.getEntry());
        }

        // Create an ArrayAdapter for each list using a simple spinner dropdown layout
        ArrayAdapter onlineAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, onlineList);
        // All three spinners use the platform's simple dropdown item layout for both the closed
        // and open views.
        ArrayAdapter serviceAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, serviceList);
        ArrayAdapter statusAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, statusList);
        // Set Adapter to Spinner
        onlineSpinner.setAdapter(onlineAdapter);
        // Setting an adapter with items selects position 0 by default, so a choice exists once the
        // lists are non-empty.
        serviceSpinner.setAdapter(serviceAdapter);
        statusSpinner.setAdapter(statusAdapter);
    }

    /*
    * Api Calls
    * */
    private void submitStatus() {
        // With no lookup data, a tap does nothing and shows no message.
        if(SessionManager.lookupData != null) {
            // An empty adapter reports a selected position of -1, so an empty lookup list returns
            // here instead of failing in get(-1).
            if(onlineSpinner == null || onlineSpinner.getSelectedItemPosition() < 0
                    || serviceSpinner.getSelectedItemPosition() < 0 || statusSpinner.getSelectedItemPosition() < 0)
                return;
            // The selected position indexes straight into the lookup list that built the labels.
            CodeEntry selectedOnline = SessionManager.lookupData.getOnlineStatuses().get(onlineSpinner.getSelectedItemPosition());
            ServiceItem selectedService = SessionManager.lookupData.getServices().get(serviceSpinner.getSelectedItemPosition());
            StatusItem selectedStatus = SessionManager.lookupData.getSessionStatuses().get(statusSpinner.getSelectedItemPosition());

            String url = Endpoints.resourcesStatusUrl;

            JSONObject parameters = new JSONObject();
            try {
                // Both status fields send getCode, while the service sends getId.
                parameters.accumulate("SessionStatusID", selectedStatus.getCode());
                parameters.accumulate("SessionServiceID", selectedService.getId());
                parameters.accumulate("OnlineStatusID", selectedOnline.getCode());
                parameters.accumulate("SessionDescription", statusDescription.getText().toString());
                parameters.accumulate("OnlineDescription", onlineDescription.getText().toString());
            } catch (JSONException exception) {
                // A JSONException is only logged, and the request still goes out with the fields
                // added so far.
                exception.printStackTrace();
            }
            String jsonString = parameters.toString();

            // The full request body, including both descriptions, is written to the debug log.
            DebugLog.logDebug("REQ", "updateUserStatus: " + jsonString);
            // The request is sent with the token from SessionManager.getToken. Its results arrive
            // through onFailure and onResponse below, and views are touched only inside
            // runOnUiThread.
            ApiClient.postAsync(url, jsonString, SessionManager.getToken(this), new Callback() {
                // Unlike the admin screens, every failure shows the connection toast, whatever the
                // exception message is.
                @Override
                public void onFailure(Call call, final IOException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // show error toast
                            Toast.makeText( ResourceSessionsSetStatusActivity.this, getString(R.string.strCheckConnection), Toast.LENGTH_LONG).show();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // The success toast requires both response.code() == 200 and a non-null
                        // parsed body. Every other outcome, including an IOException while
                        // parsing, shows nothing.
                        String res = HttpResponseHandler.parseResponseBody(ResourceSessionsSetStatusActivity.this, response);
                        // on success
                        if(response.code() == 200 && res != null) {
                            // The view stays open after success, and the fields keep their values.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // show success toast
                                    Toast.makeText(ResourceSessionsSetStatusActivity.this, R.string.strUpdatedSuccefully, Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    } catch (IOException exception) {
                        // A parse failure is only logged, so the user sees no result for that
                        // request.
                        exception.printStackTrace();
                    }
                }
            });
        }

    }
}
