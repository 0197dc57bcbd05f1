/*
 * Lets the user pick a feedback type, type a message and send both as JSON to the feedback
 * endpoint. onCreate fills feedbackTypes, binds the layout, wires the views and sets up the
 * toolbar. The save button calls submitFeedback, which posts asynchronously with the stored JWT.
 * The OkHttp callbacks run off the main thread, so every UI change in them goes through
 * runOnUiThread.
 */
package com.vallelio.app.appModules.helpAndFAQ;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import com.vallelio.app.binding.AccountIssueBinding;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.device.IdLabel;
import com.vallelio.app.helpers.ApiClient;
import com.vallelio.app.helpers.Endpoints;
import com.vallelio.app.helpers.HttpResponseHandler;
import com.vallelio.app.helpers.SessionManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProblemReportActivity extends AppCompatActivity {

    AccountIssueBinding binding;
    /**
     * Indexed by spinner position in submitFeedback, so its order must match the label order added
     * in setupViews.
     */
    List<IdLabel> feedbackTypes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Ids 0, 1 and 2 follow the same order as the strSuggestion, strTechnicalIssue and
        // strApplicationHelp labels.
        feedbackTypes.add(new IdLabel(0, "Suggestion"));
        feedbackTypes.add(new IdLabel(1, "Technical issue"));
        feedbackTypes.add(new IdLabel(2, "Application help"));

        // binding must be assigned before setupViews, which reads binding's views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_problem_report);
        // ADJUST_PAN pans the window so the focused input stays visible, instead of resizing the
        // layout when the keyboard opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setupViews();
        this.setTitle(this.getResources().getText(R.string.strContactFeedback).toString().toUpperCase());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar ab = getSupportActionBar();
        // Tapping the resulting up arrow is handled by the navigation listener below, which
        // finishes the activity.
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setupViews() {

        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFeedback();
            }
        });

        // onCreate already runs on the main thread, so runOnUiThread runs this block at once
        // rather than queuing it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                List<String> feedbackList = new ArrayList<String>();
                feedbackList.add(getResources().getString(R.string.strSuggestion));
                feedbackList.add(getResources().getString(R.string.strTechnicalIssue));
                feedbackList.add(getResources().getString(R.string.strApplicationHelp));

                // simple_spinner_dropdown_item is used both for the closed spinner and for its
                // drop-down rows.
                ArrayAdapter<String> feedbackAdapter = new ArrayAdapter<String>(ProblemReportActivity.this, android.R.layout.simple_spinner_dropdown_item, feedbackList);

                binding.typeSpinner.setAdapter(feedbackAdapter);

            }
        });

        binding.issueInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence text, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows how many characters are left, for example 120 typed characters give "380 |
                // 500". The counter only displays this; it does not enforce the limit.
                binding.issueLengthText.setText(500 - binding.issueInput.length() + " | 500");
            }
        });

    }

    private void submitFeedback() {

        String url = Endpoints.feedbackUrl;

        JSONObject uploadFeedbackRequest = new JSONObject();
        try {
            // The selected spinner position picks the matching IdLabel, for example position 1
            // sends FeedbackTypeID 1. Because the object starts empty, accumulate behaves like put
            // here.
            uploadFeedbackRequest.accumulate("FeedbackTypeID", feedbackTypes.get(binding.typeSpinner.getSelectedItemPosition()).getId());
            uploadFeedbackRequest.accumulate("Feedback", binding.issueInput.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JWT from the saved login response authorizes the POST.
        String loginResponse = SessionManager.getLoginResponse(this).getJwt();
        ApiClient.postAsync(url, uploadFeedbackRequest.toString(), loginResponse, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The "check connection" toast appears only when the exception message
                        // equals one of these two localized strings; any other failure shows
                        // nothing.
                        if (getString(R.string.strConnectionTimedOut).equals(e.getMessage()) || getString(R.string.strNetworkUnreachable).equals(e.getMessage())) {
                            Toast.makeText(ProblemReportActivity.this, getString(R.string.strCheckConnection), Toast.LENGTH_LONG).show();
                        }
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String responseString = HttpResponseHandler.parseResponseBody(ProblemReportActivity.this, response);
                    // The input is cleared and a success toast shown only for HTTP 200 with a
                    // non-null parsed body; every other response leaves the screen unchanged.
                    if (response.code() == 200 &&  (responseString != null)) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.issueInput.setText("");
                                Toast.makeText(ProblemReportActivity.this, R.string.strUpdatedSuccefully, Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                } catch (IOException io_e) {
                    io_e.printStackTrace();
                }
            }
        });
    }
}
