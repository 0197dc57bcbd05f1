/*
 * Collects two ratings for a meeting, one for service and one for video quality, and sends them to
 * the server. Each rating bar's listener rounds its value into serviceRate or qualityRate. The
 * submit button calls submitRating only when both are non-zero. submitRating checks connectivity,
 * posts a JSON body and sends the outcome to handleSubmitResult, which restores the content and
 * then shows a toast or finishes the activity.
 */
package com.vallelio.app.appModules.sessionDetails;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.vallelio.app.binding.FeedbackBinding2;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.helpers.ApiClient;
import com.vallelio.app.helpers.DebugLog;
import com.vallelio.app.helpers.Endpoints;
import com.vallelio.app.helpers.HttpResponseHandler;
import com.vallelio.app.helpers.NetworkChecker;
import com.vallelio.app.helpers.SessionManager;
import com.malinskiy.materialicons.IconDrawable;
import com.malinskiy.materialicons.Iconify;

import java.io.IOException;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.json.JSONException;
import org.json.JSONObject;

public class RatingsFeedBackActivity extends AppCompatActivity {
    FeedbackBinding2 binding;
    /**
     * Zero means "not rated yet"; the submit button checks both rate fields against zero before
     * sending anything.
     */
    int serviceRate = 0;
    int qualityRate = 0;
    /**
     * Offline icon built once in onCreate and reused by every "No Connection" error state shown by
     * submitRating.
     */
    Drawable icon;
    /**
     * Read from the "meetingID" intent extra and appended as-is to the edit-meeting endpoint URL.
     */
    String meetingId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ratings_feed_back);
        icon = new IconDrawable(this, Iconify.IconValue.zmdi_wifi_off).colorRes(R.color.colorPrimaryDark);
        meetingId = getIntent().getStringExtra("meetingID");
        binding.updateSessionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A bar left untouched keeps its initial 0, so the warning toast is shown and no
                // request is made.
                if (qualityRate != 0 && serviceRate != 0){
                    submitRating();
                }else {
                    Toast.makeText(RatingsFeedBackActivity.this, R.string.ratingWaring, Toast.LENGTH_SHORT).show();
                }

            }
        });

        binding.qualityRating.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                // Rounds half up: 3.5 becomes 4.0 and truncates to 4, and 2.4 becomes 2.9 and
                // truncates to 2. A value below 0.5 rounds to 0 and counts as unrated.
                qualityRate = (int) (float) (rating + 0.5);
            }
        });

        binding.serviceRating.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                serviceRate = (int) (float) (rating + 0.5);
            }
        });
    }

    private void submitRating(){
        // The progress layout stays in its loading state until a later branch calls showContent or
        // showError.
        binding.progressLayout.showLoading();
        // check for internet
        if (new NetworkChecker(getApplicationContext()).isNetworkAvailable()) {
            String url = Endpoints.editMeetingUrl + meetingId;
            String token = SessionManager.getLoginResponse(RatingsFeedBackActivity.this).getJwt();
            //  Creating JSON body
            JSONObject jsonObject = new JSONObject();
            try {
                // On a fresh object accumulate stores one value per key, so the body is
                // {"ServiceRate":n,"QualityVideoRate":m}. A JSONException is only logged, and the
                // request still goes out with whatever keys were added.
                jsonObject.accumulate("ServiceRate", serviceRate);
                jsonObject.accumulate("QualityVideoRate", qualityRate);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            final String jsonInString = jsonObject.toString();
            DebugLog.logDebug("jsonInString", jsonInString);

            // The outcome arrives in this callback, which may not run on the main thread, so every
            // UI change inside it is posted through runOnUiThread.
            ApiClient.postAsync(url, jsonInString, token, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // "Try Again" calls submitRating again, which re-enters the
                                // loading state and repeats both the connectivity check and the
                                // request.
                                binding.progressLayout.showError(icon, "No Connection", "We could not establish a connection with our servers. Please try again when you are connected to the internet.", "Try Again", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        submitRating();
                                    }
                                });
                            }
                        });
                    }
                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    try {
                        String responseString = HttpResponseHandler.parseResponseBody(RatingsFeedBackActivity.this, response);
                        // Success needs both HTTP 200 and a non-null parsed body. Any other
                        // status, a null body, or an IOException while reading counts as failure.
                        if (response.code() == 200 && responseString != null) {
                            handleSubmitResult(false);
                        } else {
                            handleSubmitResult(true);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        handleSubmitResult(true);
                    }

                }
            });
        }else {
            // This branch runs on the main thread, from the click handler or a retry click, so
            // runOnUiThread runs the block at once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.progressLayout.showError(icon, "No Connection", "We could not establish a connection with our servers. Please try again when you are connected to the internet.", "Try Again", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            submitRating();
                        }
                    });
                }
            });
        }
    }

    /**
     * Every response path ends here. The content view is restored first, then a failure shows a
     * retry toast and a success closes the activity with finish().
     */
    void handleSubmitResult(boolean failed){
        if (failed){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.progressLayout.showContent();
                    Toast.makeText(RatingsFeedBackActivity.this, " Check Data and try again ", Toast.LENGTH_SHORT).show();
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
