/*
 * Shows a dialog that collects a service rating and a video-quality rating for the meeting given
 * in the "meetingID" argument, then posts them to the server. onCreate reads the id, and
 * onCreateView inflates the layout and calls setupViews to wire the two bars and the done button.
 * The button calls submitRating only when both ratings are non-zero. The network callbacks check
 * getActivity() before touching the UI, because the dialog can be detached before a response
 * arrives. handleSubmitResult either shows a toast or dismisses the dialog and notifies the
 * listener.
 */
package com.vallelio.app.appModules.sessionDetails;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.vallelio.app.appModules.home.HomeListener;
import com.vallelio.app.binding.FeedbackBinding;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.helpers.ApiClient;
import com.vallelio.app.helpers.DebugLog;
import com.vallelio.app.helpers.Endpoints;
import com.vallelio.app.helpers.HttpResponseHandler;
import com.vallelio.app.helpers.NetworkChecker;
import com.vallelio.app.helpers.SessionManager;
import com.malinskiy.materialicons.IconDrawable;
import com.malinskiy.materialicons.Iconify;
import com.belrozo.videobox.confapp.ConfMgr;

import java.io.IOException;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.json.JSONException;
import org.json.JSONObject;

public class RatingsFeedBackDialog extends DialogFragment {
    FeedbackBinding binding;
    Drawable icon;
    /**
     * Zero means "not rated yet"; the done button refuses to submit while either rate is zero.
     */
    int serviceRate = 0;
    int qualityRate = 0;
    String meetingId;
    /**
     * Optional; assigned by the caller, and its refresh() is called only after a successful
     * submit.
     */
    public HomeListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dialog must be created with an arguments Bundle; getArguments() returns null
        // otherwise and this line throws.
        meetingId = getArguments().getString("meetingID");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_rating_feedback, container, false);


        // setupViews must run after binding is assigned, since it attaches listeners to the bound
        // views.
        setupViews();
        return binding.getRoot();
    }

    void setupViews(){
        // Built on each view creation and reused by every "No Connection" error state in
        // submitRating.
        icon = new IconDrawable(getActivity(), Iconify.IconValue.zmdi_wifi_off).colorRes(R.color.colorPrimaryDark);

        binding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An untouched bar keeps its initial 0, so the warning toast is shown instead of
                // sending a request.
                if (qualityRate != 0 && serviceRate != 0){
                        submitRating();
                }else{
                    Toast.makeText(getActivity(), R.string.ratingWaring, Toast.LENGTH_SHORT).show();
                }
            }
        });

        binding.feedbackQualityBar.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                // Rounds half up: 4.6 becomes 5.1 and truncates to 5, and 0.4 becomes 0.9 and
                // truncates to 0, which counts as unrated.
                qualityRate = (int) (float) (rating + 0.5);
            }
        });

        binding.feedbackServiceBar.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                serviceRate = (int) (float) (rating + 0.5);
            }
        });
    }

    private void submitRating(){
        // The loading state stays until a callback calls showContent or showError, or the dialog
        // is dismissed.
        binding.loadingLayout.showLoading();

        // check for internet
        if (new NetworkChecker(ConfMgr.getApplicationContext()).isNetworkAvailable()) {
            String url = Endpoints.editMeetingUrl + meetingId;
            String token = SessionManager.getToken(getActivity());
            //  Creating JSON body
            JSONObject jsonObject = new JSONObject();
            try {
                // The body is {"ServiceRate":n,"QualityVideoRate":m}. A JSONException is only
                // logged, and the request is still sent.
                jsonObject.accumulate("ServiceRate", serviceRate);
                jsonObject.accumulate("QualityVideoRate", qualityRate);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            final String jsonInString = jsonObject.toString();
            DebugLog.logDebug("jsonInString", jsonInString);

            ApiClient.postAsync(url, jsonInString, token, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    // If the fragment is detached when the request fails, there is no activity to
                    // post the error view to, so the failure is dropped.
                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // "Try Again" re-runs submitRating, which shows loading again and
                            // repeats the connectivity check and request.
                            binding.loadingLayout.showError(icon, "No Connection", "We could not establish a connection with our servers. Please try again when you are connected to the internet.", "Try Again", new View.OnClickListener() {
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
                    // When detached, the response is closed so its body and connection are
                    // released even though nothing will be shown.
                    if (getActivity() == null) {
                        response.close();
                        return;
                    }
                    try {
                        String responseString = HttpResponseHandler.parseResponseBody(getActivity(), response);
                        // Success needs both HTTP 200 and a non-null parsed body. Any other
                        // status, a null body, or an IOException while reading is reported as a
                        // failure.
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
            // Reached from a click on the main thread, so runOnUiThread runs the block
            // immediately.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.loadingLayout.showError(icon, "No Connection", "We could not establish a connection with our servers. Please try again when you are connected to the internet.", "Try Again", new View.OnClickListener() {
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
     * Every response path ends here. A null activity means the dialog is no longer attached, so
     * the result is ignored.
     */
    void handleSubmitResult(boolean failed){
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (failed){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.loadingLayout.showContent();
                    Toast.makeText(activity, " Check Data and try again ", Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            // On success the loading layout is reset, the dialog is dismissed, and the listener's
            // refresh() is called if one was set.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.loadingLayout.showContent();
                    dismiss();
                    if (listener != null){listener.refresh();}
                }
            });
        }
    }
}
