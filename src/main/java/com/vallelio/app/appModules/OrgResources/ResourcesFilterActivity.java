/*
 * Lets the user choose filters for the resource list and sends them back to the caller as the
 * activity result. Earlier choices arrive in the starting intent as spinner indexes and a keyword.
 * The spinners are filled from SessionManager.lookupData only after fetchSessionMeta completes,
 * and the earlier choices are restored then. Apply writes each chosen entry as JSON, with its
 * index, into the same intent and returns RESULT_OK. Remove strips those extras, sets is_filtering
 * to false and also returns RESULT_OK. Both close controls finish without setting a result.
 */
package com.vallelio.app.appModules.OrgResources;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.vallelio.app.commuinty.R;
import com.vallelio.app.helpers.CompletionListener;
import com.vallelio.app.helpers.DebugLog;
import com.vallelio.app.helpers.SessionManager;
import com.vallelio.app.model.session.CodeEntry;
import com.vallelio.app.model.session.ServiceItem;
import com.vallelio.app.model.session.StatusItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ResourcesFilterActivity extends AppCompatActivity {

    /**
     * Each index extra defaults to -1 when no filter was saved before.
     */
    int savedSessionIndex;
    int savedOnlineIndex;
    int savedGenderIndex;
    int savedServiceIndex;
    /**
     * Null when the "keyword" extra is absent.
     */
    String savedKeyword;
    Spinner sessionSpinner;
    Spinner serviceSpinner;
    Spinner onlineSpinner;
    Spinner genderSpinner;
    EditText keywordField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resources_filter);

        ImageView cancelImageView = findViewById(R.id.closeImg);
        Button cancelButton = findViewById(R.id.cancelButton);
        Button applyFilter = findViewById(R.id.filterButton);
        Button removeFilter = findViewById(R.id.removeFilterBtn);
        keywordField = findViewById(R.id.keywordET);

        savedSessionIndex = getIntent().getIntExtra("sessionIndex", -1);
        savedOnlineIndex = getIntent().getIntExtra("onlineIndex",-1);
        savedGenderIndex = getIntent().getIntExtra("genderIndex", -1);
        savedServiceIndex = getIntent().getIntExtra("serviceIndex",-1);
        savedKeyword = getIntent().getStringExtra("keyword");

        // closes this screen without returning a filter
        cancelImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResourcesFilterActivity.this.finish();
            }
        });
        // Behaves the same as the close icon.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               ResourcesFilterActivity.this.finish();
            }
        });
        removeFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The starting intent itself is edited and returned, so any other extras the
                // caller put in it go back unchanged.
                Intent intent = getIntent();
                intent.removeExtra("session");
                intent.removeExtra("sessionIndex");

                intent.removeExtra("online");
                intent.removeExtra("onlineIndex");

                // Gender has an index extra only; Apply writes no JSON entry for it.
                intent.removeExtra("genderIndex");

                intent.removeExtra("service");
                intent.removeExtra("serviceIndex");

                intent.removeExtra("keyword");
                // Tells the caller that filtering is now off.
                intent.putExtra("is_filtering", false);
                setResult(Activity.RESULT_OK, getIntent());
                ResourcesFilterActivity.this.finish();
            }
        });

        // The spinner fields stay null until this completes with a non-null lookupData, and Apply
        // reads them.
        SessionManager.fetchSessionMeta(this, new CompletionListener() {
            @Override
            public void onComplete() {
                // Without lookup data the spinners are never created, so Apply does nothing.
                if(SessionManager.lookupData != null) {
                    populateSpinners();
                }
            }
        });


        applyFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Apply does nothing until populateSpinners has assigned the spinners.
                if (sessionSpinner == null) {
                    return;
                }
                Intent intent = getIntent();
                Gson gson = new Gson();
                // Spinner positions index straight into the lookupData lists, which works only
                // because populateSpinners builds the adapters in the same order.
                intent.putExtra("session", gson.toJson(SessionManager.lookupData.getSessionStatuses().get(sessionSpinner.getSelectedItemPosition())));
                intent.putExtra("sessionIndex", sessionSpinner.getSelectedItemPosition());

                intent.putExtra("online",gson.toJson(SessionManager.lookupData.getOnlineStatuses().get(onlineSpinner.getSelectedItemPosition())));
                intent.putExtra("onlineIndex", onlineSpinner.getSelectedItemPosition());

                intent.putExtra("genderIndex",genderSpinner.getSelectedItemPosition());

                intent.putExtra("service", gson.toJson(SessionManager.lookupData.getServices().get(serviceSpinner.getSelectedItemPosition())));
                intent.putExtra("serviceIndex", serviceSpinner.getSelectedItemPosition());

                // An empty string when nothing is typed.
                intent.putExtra("keyword", keywordField.getText().toString());
                // Tells the caller that the extras above hold an active filter.
                intent.putExtra("is_filtering", true);
                setResult(Activity.RESULT_OK, intent);
                ResourcesFilterActivity.this.finish();
            }
        });
    }

    /**
     * runOnUiThread runs the block at once when already on the UI thread and posts it otherwise,
     * so the views are touched on the UI thread either way.
     */
    private void populateSpinners(){
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sessionSpinner = findViewById(R.id.sessionSpinner);
                serviceSpinner = findViewById(R.id.serviceSpinner);
                onlineSpinner = findViewById(R.id.onlineSpinner);
                genderSpinner = findViewById(R.id.genderSpinner);

                List<String> session = new ArrayList<String>();
                List<String> service = new ArrayList<String>();
                List<String> online = new ArrayList<String>();
                List<String> gender = new ArrayList<String>();

                // The gender choices are fixed in this order, so position 0 is male, 1 is female
                // and 2 is unspecified.
                gender.add(getResources().getText(R.string.strMale).toString());
                gender.add(getResources().getText(R.string.strFemale).toString());
                gender.add(getResources().getText(R.string.strUnspecified).toString());

                // One label per lookup entry, in the lookup list's order.
                for (ServiceItem thisService : SessionManager.lookupData.getServices()) {
                    service.add(thisService.getService());
                }
                for (StatusItem thisStatus : SessionManager.lookupData.getSessionStatuses()) {
                    session.add(thisStatus.getEntry());
                }
                for (CodeEntry thisStatus : SessionManager.lookupData.getOnlineStatuses()) {
                    online.add(thisStatus.getEntry());
                }


                ArrayAdapter<String> dataAdapterService = new ArrayAdapter<String>(ResourcesFilterActivity.this, android.R.layout.simple_spinner_dropdown_item, service);
                ArrayAdapter<String> dataAdapterStatus = new ArrayAdapter<String>(ResourcesFilterActivity.this, android.R.layout.simple_spinner_dropdown_item, session);
                ArrayAdapter<String> dataAdapterOnline = new ArrayAdapter<String>(ResourcesFilterActivity.this, android.R.layout.simple_spinner_dropdown_item, online);
                ArrayAdapter<String> dataAdapterGender = new ArrayAdapter<String>(ResourcesFilterActivity.this, android.R.layout.simple_spinner_dropdown_item, gender);

                sessionSpinner.setAdapter(dataAdapterStatus);
                serviceSpinner.setAdapter(dataAdapterService);
                onlineSpinner.setAdapter(dataAdapterOnline);
                genderSpinner.setAdapter(dataAdapterGender);

                // Only the gender index decides whether earlier choices exist. When it is not -1,
                // all four indexes and the keyword are restored; saved indexes 2, 0, 1 and 3, for
                // example, reselect those positions.
                if(savedGenderIndex != -1){
                    sessionSpinner.setSelection(savedSessionIndex);
                    onlineSpinner.setSelection(savedOnlineIndex);
                    genderSpinner.setSelection(savedGenderIndex);
                    serviceSpinner.setSelection(savedServiceIndex);
                    keywordField.setText(savedKeyword);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the request code; nothing else is done with the result.
        DebugLog.logDebug("dddd", "onActivitmmmmmmmmmyResult: "+requestCode);
    }
}
