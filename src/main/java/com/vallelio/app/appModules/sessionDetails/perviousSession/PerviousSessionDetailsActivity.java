/*
 * Shows the details of a past meeting and sends the user's rating and written feedback for it. The
 * meeting arrives as a JSON string in the launching intent, is parsed once in onCreate, and then
 * feeds the data-bound layout, the header texts and photos, and the optional detail rows. Two tabs
 * switch between a session card and a details card. The rating bars keep whole-star values in
 * fields, and the rate button posts them with the feedback text. On success the screen closes; on
 * any failure it stays open with an error view or toast.
 */
package com.vallelio.app.appModules.sessionDetails.perviousSession;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.vallelio.app.binding.SessionDetailBinding;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.helpers.DateUtils;
import com.vallelio.app.helpers.NetworkChecker;
import com.vallelio.app.meeting.model.Meeting;
import com.vallelio.app.helpers.ApiClient;
import com.google.gson.Gson;
import com.malinskiy.materialicons.IconDrawable;
import com.malinskiy.materialicons.Iconify;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The two rating fields hold the last whole-star values from the rating bars and stay 0 until a
 * bar is moved. errorIcon is built in bindViews and reused by every error view that submitFeedback
 * shows.
 */
public class PerviousSessionDetailsActivity extends AppCompatActivity {

    SessionDetailBinding binding;
    Meeting session;
    int serviceRating = 0 , qualityRating = 0;
    Drawable errorIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The meeting is passed as JSON under the "meeting" extra and decoded with Gson. session
        // must be set before setPresenter and bindViews, because both read it.
        String jsonSession = getIntent().getStringExtra("meeting");
        Gson gson = new Gson();
        session = gson.fromJson(jsonSession, Meeting.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pervious_session_details);
        binding.setPresenter(session);
        // The bound texts go in now, so the rows bindViews fills (situations) keep its text.
        binding.executePendingBindings();
        bindViews();
    }

    /**
     * Builds the error icon first so that any later submit can use it, then fills the toolbar and
     * detail rows, the header texts, the photos, date, time and duration, and wires the rating,
     * tab, submit and text listeners.
     */
    void bindViews() {
        errorIcon = new IconDrawable(this, Iconify.IconValue.zmdi_wifi_off)
                .colorRes(R.color.colorPrimaryDark);

        setupToolbar();
        bindSessionDetails();

        // serviceType stays empty when the meeting has no service type, so the same string can be
        // passed below without a null check.
        String serviceType = "";
        if (session.getServiceType() != null) {
            serviceType = session.getServiceType().getEntry();
        }

        // Both header lines start from an empty string and take the same second part, built from
        // the meeting type id and serviceType. getMeetingType() is dereferenced directly, so it
        // must be non-null.
        String resourceInfo = DateUtils.joinNonEmpty("", session.getResource());
        resourceInfo = DateUtils.joinNonEmpty(resourceInfo, DateUtils.orEmpty(session.getMeetingType().getId(), serviceType));
        binding.interpreterInfoText.setText(resourceInfo);

        String userInfo = DateUtils.joinNonEmpty("", session.getUser());
        userInfo = DateUtils.joinNonEmpty(userInfo, DateUtils.orEmpty(session.getMeetingType().getId(), serviceType));
        binding.userInfoText.setText(userInfo);

        // Each photo URL is the base URL followed by the stored photo path. The image is cropped
        // by CircleTransform, and the placeholder shows while it loads.
        Picasso
                .get()
                .load(com.vallelio.app.helpers.Endpoints.baseUrl + session.getUserPhoto())
                .transform(new com.vallelio.app.helpers.CircleTransform())
                .placeholder(R.drawable.unkown_profile)
                .into(binding.userImage);

        Picasso
                .get()
                .load(com.vallelio.app.helpers.Endpoints.baseUrl + session.getResourcePhoto())
                .transform(new com.vallelio.app.helpers.CircleTransform())
                .placeholder(R.drawable.unkown_profile)
                .into(binding.interpreterImage);


        // The date uses the actual start time, or the scheduled one when the actual value is null
        // or empty. The time line below always comes from the scheduled UTC value, so the two
        // lines can describe different moments.
        String actualDate = (session.getActualDateTime() == null || session.getActualDateTime().isEmpty()) ? session.getScheduledDateTime() : session.getActualDateTime();
        actualDate = "\uf133 " + DateUtils.convertToStartDate(actualDate);
        binding.startDateText.setText(actualDate);

        String time = "\uf017 " + DateUtils.formatTimeOnly(DateUtils.parseIsoDateUtc(session.getScheduledDateTimeUtc()));
        binding.startTimeText.setText(time);
        binding.durationText.setText(DateUtils.formatDuration(this, session.getActualDuration()));

        // Adding 0.5 before truncating to int rounds to the nearest star. For example, 3.5 becomes
        // 4.0 and gives 4, while 3.4 becomes 3.9 and gives 3.
        binding.feedbackQualityRating.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                // round to the nearest whole star
                qualityRating = (int) (float) (rating + 0.5);
            }
        });

        binding.feedbackServiceRating.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                // Same rounding as the quality bar. This value is sent as ServiceRate.
                serviceRating = (int) (float) (rating + 0.5);
            }
        });

        // Tapping the rate area sends the current ratings and feedback text.
        binding.rateSessionRipple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitFeedback();
            }
        });

        // The sessions tab shows the session card, hides the details card, and marks its own
        // ripple with the darker grey. The details tab below does the reverse.
        binding.sessionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.detailsCard.setVisibility(View.GONE);
                binding.sessionCard.setVisibility(View.VISIBLE);
                binding.sessionsRipple.setBackgroundColor(getResources().getColor(R.color.grey_medium));
                binding.detailsRipple.setBackgroundColor(getResources().getColor(R.color.grey_soft));
            }
        });

        binding.detailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.sessionCard.setVisibility(View.GONE);
                binding.detailsCard.setVisibility(View.VISIBLE);
                binding.detailsRipple.setBackgroundColor(getResources().getColor(R.color.grey_medium));
                binding.sessionsRipple.setBackgroundColor(getResources().getColor(R.color.grey_soft));
            }
        });

        // Starts on the sessions tab, with the same visibility and colours its click handler sets.
        binding.detailsCard.setVisibility(View.GONE);
        binding.sessionCard.setVisibility(View.VISIBLE);
        binding.sessionsRipple.setBackgroundColor(getResources().getColor(R.color.grey_medium));
        binding.detailsRipple.setBackgroundColor(getResources().getColor(R.color.grey_soft));

        binding.feedbackInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the characters left out of 500, recomputed on each edit. For
                // example, 120 typed characters give "380 | 500".
                int maxNoteLength = 500;
                int inputLength = binding.feedbackInput.length();
                String desc = (maxNoteLength - inputLength) + " | " + maxNoteLength;
                binding.feedbackLengthText.setText(desc);
            }
        });
    }

    /**
     * The title comes from a string resource, upper-cased. The navigation arrow closes the
     * activity instead of going through the up-navigation parent.
     */
    private void setupToolbar() {
        setTitle(getResources().getText(R.string.strPreviousSessionDetails).toString().toUpperCase());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar is read only after setSupportActionBar has installed the toolbar.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Two flags track whether any row under the session header or the client header was filled. A
     * header is hidden when its flag stays false, and the details tab button is hidden when both
     * do.
     */
    public void bindSessionDetails() {
        boolean showSessionInfo = false;
        boolean showClientInfo = false;

        // A gender preference of 0 or 1 sets the text and counts as session info, and 3 hides the
        // row. Any other value leaves the row visible with its layout text but does not count. For
        // example, 2 keeps the row and adds nothing to the flag.
        switch (session.getGenderPref()) {
            case 0:
                binding.genderPrefText.setText(getResources().getText(R.string.strMale).toString());
                showSessionInfo = true;
                break;
            case 1:
                binding.genderPrefText.setText(getResources().getText(R.string.strFemale).toString());
                showSessionInfo = true;
                break;
            case 3:
                binding.genderPrefLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // Situation texts are joined with ", ".
        String situation = session.getSituationNames();

        // getSituationNames() must return non-null; an empty string hides the situation row.
        if (!situation.isEmpty()) {
            binding.situationsText.setText(situation);
            showSessionInfo = true;
        } else {
            binding.situationLayout.setVisibility(View.GONE);
        }

        // An empty description hides its row. A non-empty one keeps the row, whose text comes from
        // the data binding, and counts as session info.
        if (session.getDescription().isEmpty()) {
            binding.descriptionLayout.setVisibility(View.GONE);
        } else {
            showSessionInfo = true;
        }

        if (!showSessionInfo) {
            binding.sessionInfoText.setVisibility(View.GONE);
        }

        // Client gender follows the same 0, 1 and 3 mapping as the preference above, but drives
        // the client flag.
        switch (session.getGender()) {
            case 0:
                binding.genderText.setText(getResources().getText(R.string.strMale).toString());
                showClientInfo = true;
                break;
            case 1:
                binding.genderText.setText(getResources().getText(R.string.strFemale).toString());
                showClientInfo = true;
                break;
            case 3:
                binding.genderLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // Each non-empty client name keeps its row and counts as client info; an empty name hides
        // the row.
        if (session.getClientFirstName().isEmpty()) {
            binding.clientFirstNameLayout.setVisibility(View.GONE);
        } else {
            showClientInfo = true;
        }

        if (session.getClientLastName().isEmpty()) {
            binding.clientLastNameLayout.setVisibility(View.GONE);
        } else {
            showClientInfo = true;
        }

        if (!showClientInfo) {
            binding.clientInfoText.setVisibility(View.GONE);
        }

        // With nothing to show under either header, the details tab button is removed. The details
        // card itself is already hidden by bindViews.
        if (!showClientInfo && !showSessionInfo) {
            binding.detailsRipple.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the loading view first, then either posts the feedback or, when no network is
     * reported, shows the retry error at once. The content view is restored only by
     * handleSubmitResult.
     */
    private void submitFeedback(){
        binding.progressLayout.showLoading();
        String feedBack = binding.feedbackInput.getText().toString();
        NetworkChecker networkChecker = new NetworkChecker(getApplicationContext());
        if(networkChecker.isNetworkAvailable()) {
            String token = com.vallelio.app.helpers.SessionManager.getToken(this);
            String endpoint = com.vallelio.app.helpers.Endpoints.editMeetingUrl + session.getMeetingId();
            // accumulate on a fresh object stores each key once. An untouched bar sends 0, so the
            // body looks like {"ServiceRate":4,"QualityVideoRate":0,"Feedback":"text"}.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.accumulate("ServiceRate" , serviceRating);
                jsonObject.accumulate("QualityVideoRate" , qualityRating);
                jsonObject.accumulate("Feedback" , feedBack);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String jsonInString = jsonObject.toString();
            com.vallelio.app.helpers.DebugLog.logDebug("jsonInString", jsonInString);
            // The meeting id is appended to the edit URL, and the session token is passed along.
            // All view changes from the callback go through runOnUiThread.
            ApiClient.postAsync(endpoint, jsonInString, token, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The Try Again button calls submitFeedback again, which rereads the
                            // current ratings and text and shows loading again.
                            binding.progressLayout.showError(
                                    errorIcon, "No Connection",
                                    "We could not establish a connection with our servers. Please try again when you are connected to the internet.",
                                    "Try Again",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            submitFeedback();
                                        }
                                    }
                            );
                        }
                    });
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // A 200 counts as success only when the parsed body is non-null. Other
                        // status codes, a null body, or an IOException from parsing all go to the
                        // error branch.
                        String responseString = com.vallelio.app.helpers.HttpResponseHandler.parseResponseBody(PerviousSessionDetailsActivity.this ,response);

                        // A 200 with a non-null body closes the screen through
                        // handleSubmitResult(false). Anything else reports an error.
                        switch (response.code()) {
                            case 200:
                                if (responseString != null) {
                                    handleSubmitResult(false);
                                } else {
                                    handleSubmitResult(true);
                                }
                                break;
                            default:
                                handleSubmitResult(true);
                                break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        handleSubmitResult(true);
                    }
                }
            });
        }else {

            // Offline, the same error view as a failed request is shown, and the request is never
            // started.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.progressLayout.showError(
                            errorIcon, "No Connection",
                            "We could not establish a connection with our servers. Please try again when you are connected to the internet.",
                            "Try Again",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    submitFeedback();
                                }
                            }
                    );
                }
            });
        }
    }

    /**
     * Both branches leave the loading view through showContent and run on the UI thread, so the
     * network callback can call this method directly. An error shows a toast and keeps the screen
     * open, while success closes the activity.
     */
    void handleSubmitResult(boolean err){
        if (err){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.progressLayout.showContent();
                    Toast.makeText(PerviousSessionDetailsActivity.this, " Check Data and try again " , Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.progressLayout.showContent();
                    finish();
                }
            });
        }
    }
}
