/*
 * Shows the signed-in user's assignment list and starts an immediate meeting on request. On
 * creation, onCreateView builds the views and loadHomeData posts to the assignments endpoint;
 * showContent then either fills the list through a new MeetingListAdapter or shows a retry screen.
 * A tap on the create button or on an assignment's action fills the shared request with location
 * and time zone, and fetchMeetingInfo posts it. A good reply is stored in meetingInfo, then
 * onMeetingInfoResult starts the meeting and a one-shot timer that restores the content view.
 * Meeting SDK events arrive through onMeetingEvent, which opens a rating dialog for the stored
 * meeting and clears it.
 */
package com.vallelio.app.appModules.home;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import com.vallelio.app.App;
import com.vallelio.app.appModules.meetingList.adapter.MeetingListAdapter;
import com.vallelio.app.appModules.main.MainActivity;
import com.vallelio.app.appModules.sessionDetails.RatingsFeedBackDialog;
import com.vallelio.app.appModules.Notificaitons.NotificationHelper;
import com.vallelio.app.binding.MainMeetingListBinding;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.helpers.DebugLog;
import com.vallelio.app.helpers.HttpResponseHandler;
import com.vallelio.app.helpers.NetworkChecker;
import com.vallelio.app.helpers.SessionManager;
import com.vallelio.app.helpers.TimeZoneMapper;
import com.vallelio.app.model.Country;
import com.vallelio.app.meeting.model.Assignment;
import com.vallelio.app.meeting.model.AssignmentList;
import com.vallelio.app.device.DeviceInfo;
import com.vallelio.app.meeting.MeetingRequest;
import com.vallelio.app.meeting.MeetingSummary;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import us.zoom.sdk.StartMeetingOptions;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.ZoomSDK;

/**
 * Serves as both the adapter's action listener, set in showContent, and the meeting SDK listener,
 * registered in setUserVisibleHint.
 */
public class HomeFragment extends Fragment implements MeetingListAdapter.MeetingActionListener,MeetingServiceListener {


    /**
     * Assigned in onCreateView; initViews and every callback read it, so views can only be touched
     * after that point.
     */
    MainMeetingListBinding binding;

    /**
     * Replaced by each successful assignments response; showContent hands it to a new adapter.
     */
    List<Assignment> homeItems;

    /**
     * Built once in initViews and reused by every error screen in this class.
     */
    Drawable errorIcon;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * A Handler created without a looper binds to the constructing thread's looper, so the timer
     * task posts through it to run its view work there rather than on the Timer thread.
     */
    final Handler handler = new Handler();

    /**
     * Overwritten on every create or action tap; it is null when the location helper has no fix.
     */
    private Location lastLocation;
    double latitude;
    double longitude;
    /**
     * One instance reused for every meeting attempt: device fields are filled once in onCreate,
     * location and time zone are overwritten per attempt, and Gson serializes it at send time.
     */
    MeetingRequest request = new MeetingRequest();
    /**
     * Set only by a successful create response; read by startMeeting and onMeetingEvent, then
     * nulled once the rating dialog is shown.
     */
    MeetingSummary meetingInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so the device fields are in place before a tap can send the
        // request.
        request.fillFromDevice(new DeviceInfo(getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_consumer_n, container, false);
        initViews();
        return binding.getRoot();
    }


    private void initViews() {
        errorIcon = new com.malinskiy.materialicons.IconDrawable(getActivity(), com.malinskiy.materialicons.Iconify.IconValue.zmdi_wifi_off).colorRes(R.color.colorPrimaryDark);
        // The loading state stays until the first assignments response calls showContent.
        binding.mainLayout.showLoading();
        setupRecycler();
        // The same full name is later passed as the meeting display name in onMeetingInfoResult.
        binding.accountNameText.setText(SessionManager.getLoginResponse(getActivity()).getData().getPersonalInfo().getFullName());

        binding.createSessionRipple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The location is read at tap time, not cached, so each attempt uses the latest
                // fix.
                lastLocation = MainActivity.locationHelper.getLastLocation();


                if(lastLocation!=null)
                {
                    latitude = lastLocation.getLatitude();
                    longitude = lastLocation.getLongitude();

                    // The street address is resolved from the same coordinates that are stored
                    // just after it.
                    request.setLocation(MainActivity.locationHelper.getAddress(latitude, longitude));
                    request.setLongitude(longitude);
                    request.setLatitude(latitude);
                    // This flag is set before the meeting request and cleared again when the
                    // request fails or the meeting callback reports result 0 or 3.
                    App.appReady = true;

                    // pick the supported time zone matching the device's zone
                    int zoneIndex =0;

                    Country[] timeZones = SessionManager.getTimeZones();
                    for(int i = 0; i < timeZones.length; i++){

                        // The last matching entry wins, and if none matches index 0 stays, so the
                        // first option is used. With options [A, B, C] and a device zone that maps
                        // to B, zoneIndex ends at 1.
                        if(timeZones[i].getId().equals(TimeZoneMapper.getInstance().findCanonicalZone(TimeZone.getDefault().getID()))){

                            zoneIndex =i;
                        }

                    }

                    // The array is fetched a second time; the index found in the loop is applied
                    // to it.
                    String timeZoneId = SessionManager.getTimeZones()[zoneIndex].getId();
                    request.setMeetingTimeZone(timeZoneId);

                    // Returns at once; the result arrives on the HTTP callback thread.
                    fetchMeetingInfo();
                }else {
                    showToast("Couldn't get the location. Make sure location is enabled on the device");
                }
            }
        });
        // A TimerTask can be scheduled only once, so startTimer builds a fresh one each time and
        // this one is replaced before use.
        createRefreshTask();
    }

    private void setupRecycler() {
        // Kept in a field so both showContent branches can stop the spinner.
        swipeRefreshLayout = binding.swipeRefresh;

        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Because the spinner is already showing here, loadHomeData skips the
                        // full-screen loading state.
                        loadHomeData();
                    }
                }
        );

        // Nested scrolling is off and auto-measure is on so the list sizes to its items and
        // scrolls with its parent.
        binding.meetingList.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setAutoMeasureEnabled(true);
        binding.meetingList.setLayoutManager(manager);
        binding.meetingList.setNestedScrollingEnabled(false);

        // The first load starts only after the listener and layout manager are set, so a fast
        // response finds the list ready.
        loadHomeData();

    }


    public void startMeeting(MeetingSummary meetingSummary, String displayName) {
        MeetingService zoomService = ZoomSDK.getInstance().getMeetingService();
        StartMeetingOptions options = new StartMeetingOptions();
        options.bXt = true;
        options.bXu = true;
        options.bXv = true;
        options.bXy = true;
        options.bXz = true;
        options.bXA = true;
        options.bXB = true;
        options.bXC = true;
        options.bXw = true;
        // The host id is passed as a string and the user name is passed as displayName. Every option
        // flag above is set to true.
        zoomService.startMeeting(getActivity(), String.valueOf(meetingSummary.getMeetingHostId()),
                "YOUR_ZOOM_TOKEN",
                99
                ,meetingSummary.getId(),
                displayName,
                options);

    }


    /**
     * At most one Timer is kept: startTimer cancels the previous one and onDestroy cancels the
     * last.
     */
    Timer timer;
    TimerTask refreshTask;

    public void startTimer() {
        //set a new Timer
        if (timer != null) {
            // Cancelling first stops an earlier pending task from firing alongside the new one.
            timer.cancel();
        }
        timer = new Timer();

        createRefreshTask();
        // Fires once after 5000 ms, ending the loading state that onMeetingInfoResult showed when
        // the meeting was started.
        timer.schedule(refreshTask, 5000);
    }
    public void createRefreshTask() {
        //initialize the TimerTask's job
        refreshTask = new TimerTask() {
            // Runs on the Timer's own thread, so the view change is posted to the handler.
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        binding.mainLayout.showContent();
                    }
                });
            }
        };
    }


    @Override
    public void onDestroy() {
        // The same removeListener(this) call used when the fragment is hidden is made here, again
        // only if the SDK is initialized.
        ZoomSDK zoomSDK = ZoomSDK.getInstance();
        if(zoomSDK.isInitialized()){
            MeetingService ms = zoomSDK.getMeetingService();
            ms.removeListener(this);
        }

        // Stops a pending task from posting view work after the fragment is destroyed.
        if (timer != null) {
            timer.cancel();
        }

        super.onDestroy();
    }

    /**
     * The SDK service is only touched once the SDK reports it is initialized. addListener(this) is
     * called when the fragment becomes visible and removeListener(this) when it is hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        ZoomSDK zoomSDK = ZoomSDK.getInstance();
        if(zoomSDK.isInitialized()){
            MeetingService ms = zoomSDK.getMeetingService();
            if (isVisibleToUser) {
                ms.addListener(this);
            }else{
                ms.removeListener(this);
            }
        }
    }

    public void showToast(String message){
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    private void loadHomeData() {
        // showLoading() is skipped when the load was started by a pull-to-refresh.
        if(!binding.swipeRefresh.isRefreshing()){
            binding.mainLayout.showLoading();
        }



        // POSTs with no body and the session token; both callbacks run on the HTTP client's
        // background thread.
        com.vallelio.app.helpers.ApiClient.postAsync(com.vallelio.app.helpers.Endpoints.assignmentsUrl, null,
                SessionManager.getToken(getActivity()), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                        e.printStackTrace();

                        // A detached fragment has no activity, so the error screen is skipped
                        // then.
                        if (isAdded())
                            getActivity().runOnUiThread(() -> showContent(false));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            // The body is read before the status check, so it is consumed for
                            // every status code.
                            String strRes = HttpResponseHandler.parseResponseBody(getActivity(), response);

                            if (response.code() == 200) {
                                if (strRes != null) {
                                    // Assignments are parsed only for a 200 with a non-null body;
                                    // every other outcome shows the error screen.
                                    AssignmentList assignmentList = new Gson().fromJson(strRes, AssignmentList.class);
                                    homeItems = assignmentList.getAssignments();
                                    showContent(true);
                                } else {
                                    showContent(false);
                                }
                            } else {
                                showContent(false);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            showContent(false);
                        }
                    }

                });
    }

    /**
     * Called from background callbacks, so both branches post to the UI thread, and nothing
     * happens once the fragment has no activity.
     */
    void showContent(boolean show) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (show) {

            activity.runOnUiThread(() -> {
                binding.mainLayout.showContent();
                swipeRefreshLayout.setRefreshing(false);
                // A new adapter is built for each load, replacing the old one with the latest
                // homeItems.
                MeetingListAdapter itemsAdapter = new MeetingListAdapter(activity, (ArrayList<Assignment>) homeItems);

                // Registering this fragment routes assignment action taps to onActionClick.
                itemsAdapter.setListener(this);

                binding.meetingList.setAdapter(itemsAdapter);
                binding.updateButton.setVisibility(View.GONE);
                binding.updateButton.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
            });
        } else {

            activity.runOnUiThread(() -> {
                swipeRefreshLayout.setRefreshing(false);
                // Try Again reruns loadHomeData; the spinner is off by then, so the full loading
                // state is shown.
                binding.mainLayout.showError(errorIcon, "No Connection",
                        "We could not establish a connection with our servers. Please try again when you are connected to the internet.",
                        "Try Again", v -> {loadHomeData();});
            });
        }
    }

    /**
     * Retry buttons call this method again and resend the same request object, with the location
     * and time zone from the last tap.
     */
    private void fetchMeetingInfo() {

        binding.mainLayout.showLoading();
        NetworkChecker networkChecker = new NetworkChecker(getContext());

        if (networkChecker.isNetworkAvailable()) {

            // Serialized here, so fields set just before the call are included.
            String jsonInString = new Gson().toJson(request);
            String url = com.vallelio.app.helpers.Endpoints.createImmediateMeetingUrl;

            String userToken = SessionManager.getToken(getActivity());

            DebugLog.logDebug("jsonInString" , jsonInString);


            com.vallelio.app.helpers.ApiClient.postAsync(url, jsonInString, userToken, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();

                    // A failed connection shows a retry screen rather than a toast; retry posts
                    // the same request again.
                    getActivity().runOnUiThread(() ->
                            binding.mainLayout.showError(errorIcon, "No Connection",
                                    "We could not establish a connection with our servers. Please try again when you are connected to the internet.",
                                    "Try Again", v -> fetchMeetingInfo()));


                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        String strRes = HttpResponseHandler.parseResponseBody(getActivity(), response);

                        if (response.code() == 200) {
                            // Unlike the assignments load, a blank or whitespace-only body here
                            // also counts as an error.
                            if (strRes != null && !strRes.trim().isEmpty()) {
                                // Stored before onMeetingInfoResult runs, because startMeeting and
                                // the later meeting events read this field.
                                meetingInfo = new Gson().fromJson(strRes, MeetingSummary.class);
                                onMeetingInfoResult(false);
                            } else {
                                onMeetingInfoResult(true);
                            }
                        } else {
                            onMeetingInfoResult(true);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        onMeetingInfoResult(true);
                    }
                }
            });
        } else {
            // With no network no request is sent; the same retry screen is shown.
            getActivity().runOnUiThread(() ->
                    binding.mainLayout.showError(errorIcon, "No Connection",
                            "We could not establish a connection with our servers. Please try again when you are connected to the internet.",
                            "Try Again", v -> fetchMeetingInfo()));
        }

    }

    /**
     * Success starts the meeting and then the one-shot refresh timer. An error calls showContent() and
     * shows a toast.
     */
    void onMeetingInfoResult(boolean error) {
        if (error) {
            // Clears the flag that the tap handlers set before the request.
            App.appReady = false;
            getActivity().runOnUiThread(() -> {
                binding.mainLayout.showContent();
                Toast.makeText(getContext(),
                        " Check Data and try again " ,Toast.LENGTH_SHORT).show();
            });

        } else {
            getActivity().runOnUiThread(() -> {
                // Loading stays on while the meeting launches; the timer task shows content again
                // 5 s later.
                binding.mainLayout.showLoading();
                // The login's full name, also shown in the header, becomes the display name in the
                // meeting.
                startMeeting(meetingInfo,SessionManager.getLoginResponse(getActivity()).getData().getPersonalInfo().getFullName());
                startTimer();
            });
        }
    }


    @Override
    public void onMeetingEvent(final int result, int errorCode, int internalErrorCode) {
        if(result == 3 && errorCode == 4){
            // Result 3 also reaches the block below, so this toast can appear together with the
            // disconnect handling.
            Toast.makeText(getActivity(), "Version of ZoomSDK is too low!",Toast.LENGTH_LONG).show();
        }

        // Results 0 and 3 clear App.appReady and open the rating dialog for the meeting this tab
        // started (meetingInfo); a meeting started elsewhere is rated there.
        if((result == 0
                || result == 3) && meetingInfo != null){
            Toast.makeText(getActivity(), "MEETING DISCONNECTED",Toast.LENGTH_LONG).show();

            App.appReady = false;

            RatingsFeedBackDialog customDialog = new RatingsFeedBackDialog();

            Bundle bundle = new Bundle();
            // String concatenation turns the meeting id into a string argument for the dialog.
            bundle.putString("meetingID", ""+ meetingInfo.getMeetingId());

            customDialog.setArguments(bundle);
            customDialog.show(getFragmentManager(), "DialogFragmentWithSetter");
            // Clearing it makes later result 0 or 3 events skip the block, so each started meeting
            // gets one rating dialog.
            meetingInfo = null;
        }

        if(result == 2
         || result == 1) {
            // Results 1 and 2 clear all of the app's notifications; no other state changes.
            NotificationHelper.cancelAllNotifications(getActivity());
        }
    }

    @Override
    public void onActionClick(Assignment assignment, int position) {

        Toast.makeText(getActivity(), assignment.getService(), Toast.LENGTH_LONG).show();

        lastLocation = MainActivity.locationHelper.getLastLocation();
        if(lastLocation!=null)
        {
            latitude = lastLocation.getLatitude();
            longitude = lastLocation.getLongitude();
            request.setLocation(MainActivity.locationHelper.getAddress(latitude, longitude));
            request.setLongitude(longitude);
            request.setLatitude(latitude);
            // Set before the request, like the create button; the error path and the meeting end
            // events clear it.
            App.appReady = true;

            // pick the supported time zone matching the device's zone
            int zoneIndex =0;

            // With no entry matching the device zone, zoneIndex stays 0, so the first option is
            // sent.
            Country[] timeZones = SessionManager.getTimeZones();
            for(int i = 0; i < timeZones.length; i++){

                // The last matching entry wins, and if none matches index 0 stays. With options
                // [A, B, C] and a device zone that maps to B, zoneIndex ends at 1.
                if(timeZones[i].getId().equals(TimeZoneMapper.getInstance().findCanonicalZone(TimeZone.getDefault().getID()))){

                    zoneIndex =i;
                }

            }

            String timeZoneId = SessionManager.getTimeZones()[zoneIndex].getId();
            request.setMeetingTimeZone(timeZoneId);

            fetchMeetingInfo();
        }else {
            showToast("Couldn't get the location. Make sure location is enabled on the device");
        }
    }

    @Override
    public void onItemClick(Assignment assignment, int position) {

    }
}
