/*
 * Drives an incoming-call screen that rings as soon as it opens, then sends a join request when
 * the user accepts. onCreate does the setup: it reads the "id" and "hostId" extras, starts the
 * location helper, starts the shared CallSoundPlayer ring and registers for meeting events. Accept
 * runs submitMeetingRequest, then postMeetingRequest, then handleJoinResult, and a success ends in
 * startMeeting on the UI thread. Later meeting events can open a rating dialog whose listener is
 * this activity, and its refresh() closes the screen. onDestroy removes the listener, stops the
 * ring and disconnects the location helper.
 */
package com.vallelio.app.appModules.Notificaitons.CallingFromNotification;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.location.Location;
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

import com.vallelio.app.App;
import com.vallelio.app.appModules.Notificaitons.NotificationHelper;
import com.vallelio.app.appModules.Notificaitons.sound.CallSoundPlayer;
import com.vallelio.app.appModules.home.HomeListener;
import com.vallelio.app.appModules.sessionDetails.RatingsFeedBackDialog;
import com.vallelio.app.binding.AcceptRejectBinding;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.helpers.ApiClient;
import com.vallelio.app.helpers.AppInitializer;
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

import java.io.IOException;

import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.StartMeetingOptions;
import us.zoom.sdk.ZoomSDK;

/**
 * Incoming-call screen. It rings until the user answers, and registers itself with the service
 * from ZoomSDK.getInstance().getMeetingService() for the onMeetingEvent(int, int, int) callbacks.
 * Accepting posts a join request, and only an HTTP 200 reply starts the meeting.
 */
public class InComingCallingActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback, HomeListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, MeetingServiceListener {

    /**
     * Meeting id from the "id" extra, 0 when the extra is absent. It becomes the request id, the
     * rating dialog's "meetingID" and startMeeting's meetingId.
     */
    int id;
    AcceptRejectBinding binding;
    private Location location;
    public LocationHelper locationHelper;
    double latitude, longitude;
    /**
     * Comes from the "hostId" extra, so it is null when that extra is missing. It is passed
     * unchanged to startMeeting.
     */
    String hostID;
    /**
     * Never assigned in this class, so both error panels receive null as their icon.
     */
    Drawable icon;
    /**
     * One request object reused for every attempt: submitMeetingRequest refills it, and the retry
     * buttons repost it as it stands.
     */
    DeviceInfo joinRequest = new DeviceInfo();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before anything else touches locationHelper, because onResume, onDestroy and the
        // Accept path all dereference it.
        setupLocationHelper();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_in_coming_calling);
        // If the player's sounds are still loading, it records the request and starts the ring
        // once loading completes.
        CallSoundPlayer.getInstance(this).startRingtone();
        id = getIntent().getIntExtra("id", 0);
        hostID = getIntent().getStringExtra("hostId");

        registerZoomListener();
        binding.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the AppInitializer run that the player's startRingtone begins along with
                // the sound.
                AppInitializer.stop();
                CallSoundPlayer.getInstance(InComingCallingActivity.this).stopRingtone();
                // The loading view stays up until handleJoinResult restores the content or a
                // failure replaces it with the retry panel.
                binding.progressLayout.showLoading();
                submitMeetingRequest();
            }
        });
        // Reject stops the ring and the AppInitializer run only; the activity stays open.
        binding.rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppInitializer.stop();
                CallSoundPlayer.getInstance(InComingCallingActivity.this).stopRingtone();
            }
        });
    }


    /**
     * Connects at creation so that a last location may already exist by the time Accept is
     * pressed. Permissions are requested when checkPermissions returns true.
     */
    private void setupLocationHelper() {
        locationHelper = new LocationHelper(this);
        locationHelper.connect();
        if (locationHelper.checkPermissions()) {
            locationHelper.requestPermissions();
        }
    }

    private void submitMeetingRequest() {
        // Device fields are copied in first, then the id is set. The location fields are written
        // only when a last location exists, so on a later Accept they otherwise keep the values
        // from an earlier attempt.
        joinRequest.fillFrom(new com.vallelio.app.device.DeviceInfo(this));
        joinRequest.setId(id);
        location = locationHelper.getLastLocation();
        if (locationHelper != null && location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            // Address text is looked up from the same coordinates through the helper.
            joinRequest.setLocation(locationHelper.getAddress(latitude, longitude));
            joinRequest.setLongitude(longitude);
            joinRequest.setLatitude(latitude);
        }
        postMeetingRequest(joinRequest);
    }

    /**
     * Registration happens only if the service exists. onDestroy removes the listener only when
     * getInstance() reports isInitialized().
     */
    private void registerZoomListener() {
        MeetingService zoomAPIService = ZoomSDK.getInstance().getMeetingService();
        if (zoomAPIService != null) {
            zoomAPIService.addListener(InComingCallingActivity.this);
        }
    }

    @Override
    public void onDestroy() {
        ZoomSDK zoomSDK = ZoomSDK.getInstance();
        if (zoomSDK.isInitialized()) {
            //remove sdk listener
            MeetingService zoomAPIService = zoomSDK.getMeetingService();
            zoomAPIService.removeListener(this);
        }
        // Besides stopping a ring that is playing, this clears the player's pending flag, so a
        // ring still waiting on loading will not start after the screen is gone.
        CallSoundPlayer.getInstance(this).stopRingtone();
        locationHelper.disconnect();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks permissions again each time the screen returns, for example after a permission
        // dialog; the result is not used here.
        locationHelper.checkPermissions();
    }

    @Override
    public void onMeetingEvent(int meetingEvent, int errorCode, int internalErrorCode) {
        // These are separate ifs, so (3, 4) finishes the activity and then still falls into the
        // meetingEvent == 3 branch below.
        if(meetingEvent== 3 &&errorCode == 4)
        {
            Toast.makeText(this,"Version of ZoomSDK is too low!",Toast.LENGTH_LONG).show();
            finish();
        }
        // Event 0, or event 3 with any error code, shows the rating dialog for this meeting.
        if (meetingEvent == 0 || meetingEvent == 3) {
            Toast.makeText(this,"MEETING DISCONNECTED",Toast.LENGTH_LONG).show();
            // Clears the app-wide flag before the dialog opens.
            App.appReady = false;
            RatingsFeedBackDialog ratingsFeedBackDialog = new RatingsFeedBackDialog();
            ratingsFeedBackDialog.listener = this;
            Bundle extras = new Bundle();
            // The id is sent as a string, so id 42 becomes "42".
            extras.putString("meetingID", "" + id);
            ratingsFeedBackDialog.setArguments(extras);
            ratingsFeedBackDialog.show(getSupportFragmentManager(),"DialogFragmentWithSetter");
        }

        // Events 1 and 2 clear the app's notifications through NotificationHelper.
        if (meetingEvent == 2 || meetingEvent == 1) {
            NotificationHelper.cancelAllNotifications(this);
        }
    }

    /**
     * With no network, or when the call fails, a retry panel is shown. Its "Try Again" reposts the
     * same request object. UI work goes through runOnUiThread because the HTTP callbacks are not
     * tied to the UI thread.
     */
    private void postMeetingRequest(DeviceInfo request) {
        if (new NetworkChecker(this).isNetworkAvailable()) {
            // The whole reused request is serialized on every attempt, so a retry sends whatever
            // the object holds at that moment.
            String json = new Gson().toJson(request);
            String url = Endpoints.joinMeetingUrl;
            String token = SessionManager.getToken(this);
            DebugLog.logDebug("Join metteing", json);
            // Sends the post asynchronously with the session token. The callback then picks one of
            // three outcomes: the retry panel, an error toast or the meeting start.
            ApiClient.postAsync(url, json, token, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Each retry rebuilds this same panel on failure, so the user can
                            // retry any number of times.
                            binding.progressLayout.showError(icon, "No Connection", "We could not establish a connection with our servers. Please try again when you are connected to the internet.", "Try Again", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    postMeetingRequest(request);
                                }
                            });

                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Only a 200 status starts the meeting. Any other status is handled as an
                    // error by handleJoinResult.
                    try {
                        // The body is parsed before the status is checked. An IOException from
                        // parsing goes to the catch below, which reports an error even for a 200
                        // reply.
                        HttpResponseHandler.parseResponseBody(InComingCallingActivity.this, response);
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

        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.progressLayout.showError(icon, "No Connection", "We could not establish a connection with our servers. Please try again when you are connected to the internet.", "Try Again", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            postMeetingRequest(request);
                        }
                    });
                }
            });
        }
    }

    /**
     * Both branches move to the UI thread because this is called from the HTTP callback. On error
     * the content view comes back, so Accept can be pressed again, and a short toast appears. On
     * success the meeting starts with the id and hostID fields.
     */
    void handleJoinResult(boolean error) {
        if (error) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.progressLayout.showContent();
                    Toast.makeText(InComingCallingActivity.this, " Check Data (Auto launch)" + "and try again ", Toast.LENGTH_SHORT).show();
                }
            });
        } else {

            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startMeeting(id, hostID);
                }
            });
        }
    }

    /**
     * Called as startMeeting(id, hostID), so the "hostId" extra arrives as meetingNumber and id
     * arrives as meetingId.
     */
    public void startMeeting(int meetingId, String meetingNumber) {
        DebugLog.logDebug("zzzz", "startMeeting: "+meetingId + " "+meetingNumber);
        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        // Every option flag is switched on before the start call.
        StartMeetingOptions options = new StartMeetingOptions();
        options.bXt = true;
        options.bXu = true;
        options.bXv = true;
        options.bXy = true;
        options.bXB = true;
        options.bXA = true;
        options.bXz = true;
        options.bXC = true;
        options.bXw = true;
        // Assumes a stored login response with user data; the chain to getFullName() has no
        // null checks.
        meetingService.startMeeting(InComingCallingActivity.this, meetingNumber, "YOUR_ZOOM_TOKEN", 99, String.valueOf(meetingId), SessionManager.getLoginResponse(this).getData().getPersonalInfo().getFullName(), options);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands every activity result to the location helper.
        locationHelper.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Nothing happens on connect; the location is read only when Accept is pressed.
     */
    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.i("Connection failed:", " ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // The helper is disconnected here and is not reconnected anywhere in this class.
        locationHelper.disconnect();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results are handed to the location helper as they are.
        locationHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Called by the rating dialog, since this activity is its listener. It closes the call screen.
     */
    @Override
    public void refresh() {
        finish();
    }
}
