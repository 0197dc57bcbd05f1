/*
 * Joins a meeting automatically when the user accepts an incoming-meeting notification. The "id"
 * and "hostId" extras from the starting intent identify the meeting. onCreate posts this device's
 * details to the join endpoint, and only an HTTP 200 reply starts the Zoom meeting. A failure
 * shows a retry view or a toast instead. The activity listens to Zoom meeting events: a disconnect
 * opens a rating dialog, and that dialog's refresh() callback finishes the activity.
 */
package com.vallelio.app.appModules.Notificaitons;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.vallelio.app.appModules.home.HomeListener;
import com.vallelio.app.appModules.sessionDetails.RatingsFeedBackDialog;
import com.vallelio.app.binding.ProgressBinding;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.helpers.ApiClient;
import com.vallelio.app.helpers.DebugLog;
import com.vallelio.app.helpers.Endpoints;
import com.vallelio.app.helpers.HttpResponseHandler;
import com.vallelio.app.helpers.NetworkChecker;
import com.vallelio.app.helpers.SessionManager;
import com.vallelio.app.helpers.location.LocationHelper;
import com.vallelio.app.meeting.model.DeviceInfo;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.malinskiy.materialicons.IconDrawable;
import com.malinskiy.materialicons.Iconify;

import java.io.IOException;

import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.StartMeetingOptions;
import us.zoom.sdk.ZoomSDK;

public class AutoLanuchMeeting extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback,HomeListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, MeetingServiceListener {


    public LocationHelper locationHelper;
    /**
     * Request body: the device's details copied from the device-side DeviceInfo plus the meeting
     * id; the same object is re-sent by each Try Again.
     */
    DeviceInfo joinRequest = new DeviceInfo();
    Drawable errorIcon;
    ProgressBinding binding;
    /**
     * Meeting id from the "id" extra, 0 when the extra is missing; it is used for the join
     * request, the rating dialog and startMeeting.
     */
    int  id;
    /**
     * Value of the "hostId" extra, null when missing; startMeeting receives it as its meeting
     * number.
     */
    String hostID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLocationHelper();
        // The binding and errorIcon must exist before setupJoinRequest runs, because its error
        // paths draw into binding.progressLayout with errorIcon.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_auto_lanuch_meeting);

        errorIcon = new IconDrawable(this, Iconify.IconValue.zmdi_wifi_off).colorRes(R.color.colorPrimaryDark);
        id = getIntent().getIntExtra("id",0);
        hostID = getIntent().getStringExtra("hostId");

        // The listener is registered before the join request goes out, so events from the meeting
        // that request may start are not missed.
        initZoomSdk();
        setupJoinRequest();


    }
    private void initLocationHelper() {
        this.locationHelper = new LocationHelper(this);
        locationHelper.connect();
        // When location is not available yet, permissions are requested; the results come back
        // through onRequestPermissionsResult and onActivityResult.
        if (!locationHelper.checkAvailability()) {
            locationHelper.requestPermissions();
        }

    }

    private void setupJoinRequest() {
        // Fills the device data first and then sets the meeting id, so the id copied from the
        // device object cannot overwrite it.
        joinRequest.fillFrom(new com.vallelio.app.device.DeviceInfo(this));
        joinRequest.setId(id);

        sendJoinRequest(joinRequest);

    }

    private void initZoomSdk() {
        MeetingService zoomApi = ZoomSDK.getInstance().getMeetingService();
        // The meeting service can be null, for example before the SDK is initialised; then no
        // events reach this activity.
        if (zoomApi != null) {
            zoomApi.addListener(this);
        }
    }
    @Override
    public void onDestroy() {
        ZoomSDK zoomSDK = ZoomSDK.getInstance();
        // Removes the listener only when the SDK is initialised, so it does not call
        // getMeetingService on an SDK that was never set up.
        if (zoomSDK.isInitialized()) {
            // Unregister the listener.
            zoomSDK.getMeetingService().removeListener(this);
        }
        locationHelper.disconnect();
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks location when the user returns, for example from the settings screen that
        // enables location.
        locationHelper.checkAvailability();
    }

    @Override
    public void onMeetingEvent(int meetingEvent, int errorCode, int internalErrorCode) {
        // The toast reports the Zoom SDK version as too low. finish() does not return early, so
        // for event 3 the block below also runs and shows the rating dialog.
        if (meetingEvent == 3 && errorCode == 4) {
            Toast.makeText(this, "Version of ZoomSDK is too low!",
                    Toast.LENGTH_LONG).show();
            finish();
        }
        if (meetingEvent == 0 || meetingEvent == 3) {
            Toast.makeText(this, "MEETING DISCONNECTED",
                    Toast.LENGTH_LONG).show();
            RatingsFeedBackDialog dialogFragment = new RatingsFeedBackDialog();
            // The dialog reports back through HomeListener.refresh(), which finishes this
            // activity.
            dialogFragment.listener = AutoLanuchMeeting.this;

            Bundle bundle = new Bundle();
            // The dialog receives the meeting id as a string, e.g. id 42 becomes "42".
            bundle.putString("meetingID", id+"");
            dialogFragment.setArguments(bundle);
            dialogFragment.show(getSupportFragmentManager(), "DialogFragmentWithSetter");
        }
    }


    /**
     * Posts the request for joining the current meeting and shows an error view
     * when there is no connection.
     * */
    private void sendJoinRequest(DeviceInfo deviceInfo) {
        // Without a network no request is sent; the same error view is shown with a Try Again
        // button that repeats this check.
        NetworkChecker networkChecker = new NetworkChecker(this);
        if(networkChecker.isNetworkAvailable())
        {

            Gson gson = new Gson();
            String body = gson.toJson(deviceInfo);
            String url = Endpoints.joinMeetingUrl;
            String token = SessionManager.getToken(this);
            DebugLog.logDebug("Join metteing", body);
            // OkHttp delivers both callbacks on a background thread, so every view change inside
            // them is posted with runOnUiThread.
            ApiClient.postAsync(url, body, token, new Callback() {
                @Override
                public void onFailure(Call call, IOException e1) {
                    e1.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.progressLayout.showError(errorIcon,
                                    "No Connection",
                                    "We could not establish a connection with our servers. Please try again when you are connected to the internet.",
                                    "Try Again",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Try Again re-sends the same DeviceInfo object, and
                                            // so the same meeting id.
                                            sendJoinRequest(deviceInfo);
                                        }
                                    });
                        }
                    });

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // Hands the response to HttpResponseHandler before the status check; an
                        // IOException it throws goes to the catch below.
                        HttpResponseHandler.parseResponseBody(AutoLanuchMeeting.this, response);
                        // Only status 200 starts the meeting. Other statuses and an IOException
                        // from parsing take the error branch.
                        if (response.code() == 200) {
                            handleJoinResult(false);
                        } else {
                            handleJoinResult(true);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        handleJoinResult(true);
                    }
                }
            });


        }
        else
        {
            // This branch is reached on the UI thread from onCreate or a button click, so the
            // Runnable runs at once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.progressLayout.showError(errorIcon,
                            "No Connection",
                            "We could not establish a connection with our servers. Please try again when you are connected to the internet.",
                            "Try Again",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    sendJoinRequest(deviceInfo);
                                }
                            });
                }
            });
        }
    }

    /**
     * Both outcomes go through runOnUiThread because this is called from the OkHttp callback
     * thread.
     */
    void handleJoinResult(boolean hasError) {
        if (hasError) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Swaps the progress view back to the content so the user is not left on a
                    // spinner after the toast.
                    binding.progressLayout.showContent();

                    Toast.makeText(AutoLanuchMeeting.this," Check Data (Auto launch)and try again ",Toast.LENGTH_SHORT).show();

                }
            });
        } else {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Uses the id and hostID fields read in onCreate, not values from the
                    // response.
                    startMeeting(id,hostID);
                }
            });
        }
    }

    /**
     * Called only from handleJoinResult after a 200 reply. The meeting number is the host id
     * passed in, and the meeting id becomes the string form of id.
     */
    public void startMeeting(int id , String meetingNo) {
        DebugLog.logDebug("zzzz", "startMeeting: " + id + " " + meetingNo);
        MeetingService zoomApi = ZoomSDK.getInstance().getMeetingService();
        StartMeetingOptions startParams = new StartMeetingOptions();
        startParams.bXt = true;
        startParams.bXu = true;
        startParams.bXv = true;
        startParams.bXy = true;
        startParams.bXz = true;
        startParams.bXA = true;
        startParams.bXB = true;
        startParams.bXC = true;
        startParams.bXw = true;

        String zoomToken = "YOUR_ZOOM_TOKEN";

        // The display name comes from the stored login response, so a logged-in session is
        // required before this runs.
        String displayName = SessionManager.getLoginResponse(this).getData().getPersonalInfo().getFullName();

        zoomApi.startMeeting(this,
                meetingNo,
                zoomToken,
                99,
                String.valueOf(id),
                displayName,
                startParams);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards results such as the GPS enable prompt started in initLocationHelper to
        // LocationHelper.
        locationHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.i("Connection failed:", " ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Asks the location client to connect again after Google Play services suspend the
        // connection.
        locationHelper.reconnect();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the permission answers to LocationHelper, which asked for them in
        // initLocationHelper.
        locationHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    @Override
    public void refresh() {
        // Callback from RatingsFeedBackDialog: closing the dialog ends this meeting screen.
        finish();
    }

}
