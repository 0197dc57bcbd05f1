/*
 * Shows one waiting session passed in as JSON. From this screen the user can edit its client
 * genders, situations and description, join it as a Zoom meeting, or end it. onCreate parses and
 * binds the meeting, fills sessionRequest and joinRequest from device info, then loads the
 * situation list from the server into a multi-select spinner. Spinner listeners write into
 * sessionRequest, which the update button posts, while the join button adds the last known
 * location to joinRequest, posts it, and on a 200 starts the meeting through the Zoom SDK. Server
 * replies arrive on OkHttp threads and reach views only through runOnUiThread, with loadingLayout
 * switching between loading, content and error-with-retry states.
 */
package com.vallelio.app.appModules.sessionDetails.waitingSession;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Callback;

import com.vallelio.app.App;
import com.vallelio.app.appModules.Notificaitons.NotificationHelper;
import com.vallelio.app.appModules.createSession.SessionTypeSpinnerAdapter;
import com.vallelio.app.appModules.createSession.SpinnerItem;
import com.vallelio.app.appModules.createSession.SpinnerItemListener;
import com.vallelio.app.appModules.sessionDetails.RatingsFeedBackDialog;
import com.vallelio.app.binding.SessionDetailsBinding2;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.helpers.ApiClient;
import com.vallelio.app.helpers.CircleTransform;
import com.vallelio.app.helpers.DateUtils;
import com.vallelio.app.helpers.DebugLog;
import com.vallelio.app.helpers.Endpoints;
import com.vallelio.app.helpers.HttpResponseHandler;
import com.vallelio.app.helpers.NetworkChecker;
import com.vallelio.app.helpers.SessionManager;
import com.vallelio.app.helpers.location.LocationHelper;
import com.vallelio.app.helpers.ui_components.MultiSelectSpinner;
import com.vallelio.app.device.DeviceInfo;
import com.vallelio.app.meeting.model.Meeting;
import com.vallelio.app.meeting.MeetingRequest;
import com.vallelio.app.meeting.SituationItem;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.StartMeetingOptions;
import us.zoom.sdk.ZoomSDKInitializeListener;

/**
 * The activity implements the location, permission, multi-select and Zoom callbacks itself, so
 * each of those registrations passes this activity as the listener.
 */
public class WaitingSessionDetailsActivity extends AppCompatActivity
        implements ActivityCompat.OnRequestPermissionsResultCallback,
        MultiSelectSpinner.MultiSelectListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, MeetingServiceListener, ZoomSDKInitializeListener {

    /**
     * Set in onCreate before any other setup step, since fetchCategories and setupViews both reach
     * views through it.
     */
    SessionDetailsBinding2 binding;
    /**
     * Built in setupViews and shared by every error view that loadingLayout shows.
     */
    Drawable noConnectionIcon;
    public LocationHelper locationHelper;
    private Location currentLocation;
    double latitude;
    double longitude;
    /**
     * startTimer replaces both the timer and the task on every call, because a TimerTask can be
     * scheduled only once and a cancelled Timer accepts no new tasks.
     */
    Timer timer;
    TimerTask pollTask;
    /**
     * Created with the activity on the main thread, so runnables posted from the timer thread run
     * where views may be touched.
     */
    final Handler handler = new Handler();
    /**
     * Parsed once from the intent, then read by the bindings, the click handlers and the Zoom
     * event handler.
     */
    Meeting meeting;
    List<SpinnerItem> genderItems = new ArrayList<SpinnerItem>();
    List<SpinnerItem> genderPrefItems = new ArrayList<SpinnerItem>();

    List<SpinnerItem> categoryItems = new ArrayList<>();
    /**
     * Collects edits from the spinner listeners and the update button, and is posted as JSON only
     * by submitSession with state 1.
     */
    MeetingRequest sessionRequest = new MeetingRequest();
    /**
     * Body of the join call; its device fields are filled once, and its id and location are set on
     * each join click.
     */
    com.vallelio.app.meeting.model.DeviceInfo joinRequest = new com.vallelio.app.meeting.model.DeviceInfo();
    /**
     * Replaced only by a successful situations reply; categoryItems is rebuilt from it in the same
     * order.
     */
    SituationItem[] categories;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must hold a JSON Meeting. Gson returns null for a null string, and setupViews
        // dereferences meeting straight away.
        String payload =  getIntent().getStringExtra("meeting");

        Gson gson = new Gson();
        meeting = gson.fromJson(payload,Meeting.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_waiting_session_details);
        binding.setSession(meeting);
        // Both request bodies take their device fields once, here, so every later send carries the
        // same values.
        sessionRequest.fillFromDevice(new DeviceInfo(this));
        joinRequest.fillFrom(new DeviceInfo(this));

        // fetchCategories only starts a request, and its view work is posted with runOnUiThread.
        // Those posts can't run until onCreate returns on the main thread, so setupViews and
        // initZoom complete before the spinner is filled.
        initLocationHelper();
        fetchCategories();
        setupViews();
        initZoom(savedInstanceState);
        createPollTask();
    }

    void setupViews() {

        noConnectionIcon = new com.malinskiy.materialicons.IconDrawable(this, com.malinskiy.materialicons.Iconify.IconValue.zmdi_wifi_off)
                .colorRes(R.color.colorPrimaryDark);
        setupToolbar();
        setupSpinners();
        // An empty string stands in when the meeting has no situations, so the title code gets no
        // null.
        String situation = (meeting.getSituations() != null) ? meeting.getSituationNames() : "";
        int meetingTypeId = meeting.getMeetingType().getId();

        String meetingTitleStr = "";
        meetingTitleStr = DateUtils.joinNonEmpty(meetingTitleStr, meeting.getUser());
        meetingTitleStr = DateUtils.joinNonEmpty(meetingTitleStr, DateUtils
                .orEmpty(meetingTypeId, situation));
        binding.userInfoText.setText(meetingTitleStr);

        // The actual date wins, and the scheduled date is used when the actual one is null or
        // empty.
        String desiredStartDate = (meeting.getActualDateTime() == null || meeting.getActualDateTime().isEmpty())
                ? meeting.getScheduledDateTime()
                : meeting.getActualDateTime();
        desiredStartDate = DateUtils.convertToStartDate(desiredStartDate);
        binding.startDateText.setText("\uF133" + " " + desiredStartDate);
        // The start time is parsed as an ISO UTC date and then formatted without its date part.
        String startTimeText = DateUtils.formatTimeOnly(DateUtils.parseIsoDateUtc(meeting.getStartTime()));


        binding.startTimeText.setText("\uF017" + " " + startTimeText);

        // The stored photo path is appended to the base URL, and the placeholder shows until
        // Picasso loads the image.
        String imageUrl = Endpoints.baseUrl + meeting.getUserPhoto();
        Picasso.get().load(imageUrl).transform(new CircleTransform()).placeholder(R.drawable.unkown_profile).into(binding.userImage);

        binding.joinSessionRipple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // meeting.getId() must be a decimal integer string, or parseInt throws before any
                // request is made.
                joinRequest.setId(Integer.parseInt(meeting.getId()));

                // Only the helper's last known location is used; a null result sends nothing and
                // shows the toast instead.
                currentLocation = locationHelper.getLastLocation();
                if (currentLocation != null) {
                    binding.loadingLayout.showLoading();
                    latitude = currentLocation.getLatitude();
                    longitude = currentLocation.getLongitude();
                    // The address is looked up from the same coordinates that are then stored, so
                    // all three location fields describe one fix.
                    joinRequest.setLocation(locationHelper.getAddress(latitude, longitude));
                    joinRequest.setLongitude(longitude);
                    joinRequest.setLatitude(latitude);
                    sendJoinRequest(joinRequest);
                } else {
                    showToast("Couldn't get the location. Make sure location is enabled on the device");

                }

            }
        });

        binding.updateSessionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Client names and description are copied from the loaded meeting, which the form
                // edits, on every click. Gender and situations come from the spinner listeners.
                sessionRequest.setClientFirstName(meeting.getClientFirstName());
                sessionRequest.setClientLastName(meeting.getClientLastName());
                sessionRequest.setDescription(meeting.getDetail());
                submitSession(1);
            }
        });
        // Ends the session: submitSession(0) selects the end-meeting URL and, on success, closes
        // the screen.
        binding.endSessionRipple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sessionRequest.setClientFirstName(meeting.getClientFirstName());
                sessionRequest.setClientLastName(meeting.getClientLastName());
                // The description is cleared, so a later update click has to copy it from meeting
                // again, which that handler does.
                sessionRequest.description = null;
                submitSession(0);
            }
        });

        binding.sessionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The two tab buttons swap which card is visible and which tab background is
                // darker; the sessions tab is darker while the session card shows.
                binding.detailsCard.setVisibility(View.GONE);
                binding.sessionCard.setVisibility(View.VISIBLE);
                binding.sessionsTabRipple.setBackgroundColor(getResources().getColor(R.color.grey_medium));
                binding.detailsTabRipple.setBackgroundColor(getResources().getColor(R.color.grey_soft));
            }
        });
        binding.detailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.sessionCard.setVisibility(View.GONE);
                binding.detailsCard.setVisibility(View.VISIBLE);
                binding.detailsTabRipple.setBackgroundColor(getResources().getColor(R.color.grey_medium));
                binding.sessionsTabRipple.setBackgroundColor(getResources().getColor(R.color.grey_soft));
            }
        });

        // The screen opens on the session card, matching what the sessions button sets.
        binding.detailsCard.setVisibility(View.GONE);
        binding.sessionCard.setVisibility(View.VISIBLE);
        binding.sessionsTabRipple.setBackgroundColor(getResources().getColor(R.color.grey_medium));
        binding.detailsTabRipple.setBackgroundColor(getResources().getColor(R.color.grey_soft));
        binding.detailsTabRipple.setBackgroundColor(getResources().getColor(R.color.grey_soft));

        binding.descriptionInput.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                // Shows the characters left out of 500; for example, 120 typed characters give
                // "380 | 500".
                int currChars = 500 - binding.descriptionInput.length();
                binding.descriptionLengthText.setText(currChars + " | 500");
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });


    }

    //region Locations
    private void initLocationHelper() {
        // Location updates start here only when permission is already granted; onResume checks
        // again, and permission replies are passed to the helper in onRequestPermissionsResult.
        locationHelper = new LocationHelper(this);
        locationHelper.initialize();
        //Check whether this app has access to the location permission//
        if (locationHelper.checkPermissions()) {
            //If the location permission has been granted, then start location updates//
            locationHelper.connect();
        }
    }

    /**
     * Called only after a successful join, so the loading view shown before Zoom starts is hidden
     * five seconds later whatever the meeting does.
     */
    public void startTimer() {
        //set a new Timer
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        createPollTask();
        // The delay is 5 * 1000 ms, i.e. five seconds, and the task runs once, not repeatedly.
        timer.schedule(pollTask, 5 * 1000);
    }

    /**
     * Each call builds a new task, so startTimer can schedule a fresh one after an earlier task
     * has been used.
     */
    public void createPollTask() {
        // hides the loading view on the main thread once the timer fires
        pollTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        binding.loadingLayout.showContent();
                    }
                });
            }
        };
    }

    //endregion

    private void setupToolbar() {
        // The title is the waiting-session string in upper case, read from resources.
        setTitle(getResources().getText(R.string.strWaitingSessionDetails).toString().toUpperCase());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setHomeButtonEnabled(true);
        // The up arrow finishes this activity rather than navigating to a parent screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    //region Zoom
    private void initZoom(Bundle savedInstanceState) {
        // Get the Zoom SDK running within this app
        ZoomSDK zoomSDK = ZoomSDK.getInstance();
        //the SDK has been initialised - so just register the listener
        if (zoomSDK.isInitialized()) {
            registerZoomListener();
        } else Toast.makeText(this, "Zoom Not Ready", Toast.LENGTH_SHORT).show();
    }

    /**
     * Called from initZoom and from onZoomSDKInitializeResult. onDestroy removes the listener when
     * the SDK is initialised.
     */
    private void registerZoomListener() {
        MeetingService meetingService =
                ZoomSDK.getInstance().getMeetingService();

        if (meetingService != null) {
            // Listen to meeting events in this class
            meetingService.addListener(this);
        }
    }
    //endregion

    //region Requests
    private void fetchCategories() {
        // The situations endpoint is posted with a null body, and the loading view stays up until
        // onCategoriesLoaded swaps it for content or an error.
        binding.loadingLayout.showLoading();
        ApiClient.postAsync(Endpoints.situationsUrl, null, SessionManager.getToken(this), new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                e.printStackTrace();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onCategoriesLoaded(false);
                    }
                });

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                try {
                    // The body is read before the status check, so a non-200 reply is still passed
                    // through the response handler.
                    String payload = HttpResponseHandler.parseResponseBody(WaitingSessionDetailsActivity.this, response);
                    // categories is replaced only on a 200 with a non-null body. Other status
                    // codes leave it as it was and report a failure.
                    if (response.code() == 200 && payload != null) {
                        Gson gson = new Gson();
                        categories = gson.fromJson(payload, SituationItem[].class);
                        // This runs on the OkHttp thread, not the main thread; onCategoriesLoaded
                        // posts its own view work.
                        onCategoriesLoaded(true);
                    } else {
                        onCategoriesLoaded(false);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    onCategoriesLoaded(false);
                }

            }
        });
    }

    /**
     * On success it rebuilds categoryItems and fills the multi-select. On failure it shows an
     * error whose Try Again runs fetchCategories again, so retries can repeat without limit.
     */
    void onCategoriesLoaded(Boolean successful) {

        if (successful) {
            categoryItems = new ArrayList<>();

            // Item i of categoryItems comes from categories[i], and onItemsSelected relies on that
            // order when it maps positions back to ids.
            for (SituationItem category : categories) {
                categoryItems.add(new SpinnerItem(category.getId(), category.getSituation()));

            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setupMultiSelect();
                    binding.loadingLayout.showContent();
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.loadingLayout.showError(noConnectionIcon, "No Connection",
                            "We could not establish a connection with our servers." +
                                    " Please try again when you are connected to the internet.",
                            "Try Again", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    fetchCategories();
                                }
                            });
                }
            });
        }

    }
    //endregion

    //region Setups
    public void setupSpinners() {

        // The lists are rebuilt on each call, so the adapters never see items from an earlier
        // call.
        genderItems = new ArrayList<SpinnerItem>();
        genderPrefItems = new ArrayList<SpinnerItem>();
        // Position 0 carries id 3, and male, female and unspecified follow as ids 0, 1 and 2 at
        // positions 1 to 3. The preference list stops after female.
        genderItems.add(new SpinnerItem(3, "\uF002"));
        genderItems.add(new SpinnerItem(0, getResources().getText(R.string.strMale).toString()));
        genderItems.add(new SpinnerItem(1, getResources().getText(R.string.strFemale).toString()));
        genderItems.add(new SpinnerItem(2, getResources().getText(R.string.strUnspecified).toString()));
        genderPrefItems.add(new SpinnerItem(3, "\uF002"));
        genderPrefItems.add(new SpinnerItem(0, getResources().getText(R.string.strMale).toString()));
        genderPrefItems.add(new SpinnerItem(1, getResources().getText(R.string.strFemale).toString()));

        SessionTypeSpinnerAdapter genderPrefAdapter = new SessionTypeSpinnerAdapter(this, R.layout.spinner_item_default, R.layout.spinner_item_default, genderPrefItems);
        genderPrefAdapter.setDropDownViewResource(R.layout.spinner_item_default);
        SessionTypeSpinnerAdapter genderAdapter = new SessionTypeSpinnerAdapter(this, R.layout.spinner_item_default, R.layout.spinner_item_default, genderItems);
        genderAdapter.setDropDownViewResource(R.layout.spinner_item_default);
        binding.genderSpinner.setAdapter(genderAdapter);
        binding.genderPrefSpinner.setAdapter(genderPrefAdapter);
        // The adapters themselves are the spinners' item-selected listeners.
        binding.genderSpinner.setOnItemSelectedListener(genderAdapter);
        binding.genderPrefSpinner.setOnItemSelectedListener(genderPrefAdapter);

        // Each pick copies the item id, not its position, into sessionRequest. Set before the
        // selections below, whose listener call may come at once (it copies the stored values).
        genderPrefAdapter.setSelectionListener(new SpinnerItemListener() {
            @Override
            public void onItemSelected(SpinnerItem item, int index) {
                sessionRequest.setGenderPref(item.getId());
            }
        });

        genderAdapter.setSelectionListener(new SpinnerItemListener() {
            @Override
            public void onItemSelected(SpinnerItem item, int index) {
                sessionRequest.setGender(item.getId());
            }
        });
        // A stored value of 3 selects position 0, and any other value selects the position one
        // past it; for example, a stored gender of 1 selects position 2, the female entry.
        if(meeting.getGenderPref() == 3){
            binding.genderPrefSpinner.setSelection(0);
        }else{
            binding.genderPrefSpinner.setSelection(meeting.getGenderPref() + 1);
        }
        if(meeting.getGender() == 3){
            binding.genderSpinner.setSelection(0);
        }else{
            binding.genderSpinner.setSelection(meeting.getGender() + 1);
        }
    }

    public void setupMultiSelect() {
        // Position 0 is preselected, and the listener is attached last, so that preset choice is
        // made before this activity listens.
        binding.spinnerMultiSelect.spinner.setMultiSelect(true);
        binding.spinnerMultiSelect.spinner.setSpinnerItemModelItems(categoryItems);
        binding.spinnerMultiSelect.spinner.setSelection(new int[]{0});
        binding.spinnerMultiSelect.spinner.setListener(this);
    }
    //endregion

    //region Joins
    private void sendJoinRequest(final com.vallelio.app.meeting.model.DeviceInfo joinRequest) {
        // The loading view appears before the network check, so the offline branch replaces it
        // with the error view.
        binding.loadingLayout.showLoading();

        NetworkChecker networkChecker = new NetworkChecker(this);
        if (networkChecker.isNetworkAvailable()) {

            // The request is serialised at call time, so a retry sends whatever the same
            // joinRequest object holds when the retry runs.
            String jsonInString = new Gson().toJson(joinRequest);
            String url = Endpoints.joinMeetingUrl;
            String token = SessionManager.getToken(this);
            DebugLog.logDebug("Join metteing", jsonInString);
            ApiClient.postAsync(url, jsonInString, token, new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    e.printStackTrace();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.loadingLayout.showError(noConnectionIcon, "No Connection",
                                    "We could not establish a connection with our servers." +
                                            " Please try again when you are connected to the internet.",
                                    "Try Again", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            sendJoinRequest(joinRequest);
                                        }
                                    });
                        }
                    });

                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    try {
                        // The body is read but not used; only the status code decides the outcome.
                        HttpResponseHandler.parseResponseBody(WaitingSessionDetailsActivity.this, response);
                        // Only a 200 reaches onJoinResult(false), which starts the meeting. Other
                        // status codes report a failure.
                        if (response.code() == 200) {
                            onJoinResult(false);
                        } else {
                            onJoinResult(true);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        onJoinResult(true);
                    }

                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.loadingLayout.showError(noConnectionIcon, "No Connection",
                            "We could not establish a connection with our servers." +
                                    " Please try again when you are connected to the internet.",
                            "Try Again", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    sendJoinRequest(joinRequest);
                                }
                            });
                }
            });
        }
    }

    /**
     * The flag is true for failure: a failure restores the content and shows a toast, while false
     * starts the meeting.
     */
    void onJoinResult(boolean error) {

        if (error) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.loadingLayout.showContent();
                    Toast.makeText(WaitingSessionDetailsActivity.this, " Check Data and try again ", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.loadingLayout.showLoading();
                    // The loading view set just before is hidden by the timer task after five
                    // seconds.
                    startTimer();
                    // The display name comes from the stored login response, which must hold
                    // personal info at this point.
                    startZoomMeeting(meeting, SessionManager.getLoginResponse(WaitingSessionDetailsActivity.this).getData().getPersonalInfo().getFullName());
                }
            });
        }

    }

    /**
     * A state of 1 posts sessionRequest as JSON to the edit URL and reports to onSessionSaved. Any
     * other state posts an empty body to the end-meeting URL and reports to onSessionEnded.
     */
    private void submitSession(int sessionState) {
        // The loading view is shown for both states before the network check.
        binding.loadingLayout.showLoading();
        String url;
        NetworkChecker networkChecker = new NetworkChecker(getApplicationContext());
        if (networkChecker.isNetworkAvailable()) {
            // The end-meeting URL is the default, built from getMeetingId(), and only state 1
            // replaces it.
            url = Endpoints.endMeetingUrl("" + meeting.getMeetingId());
            String token = SessionManager.getToken(this);
            String jsonInString = "";
            if (sessionState == 1) {
                jsonInString = new Gson().toJson(sessionRequest);
                // For state 1 the id is appended to the edit URL; for example, meeting id 42 gives
                // editMeetingUrl followed by "42". That state is also the only one sending a JSON
                // body, as state 0 sends "".
                url = Endpoints.editMeetingUrl + meeting.getMeetingId();
            }
            DebugLog.logDebug("jsonInString", jsonInString);
            ApiClient.postAsync(url, jsonInString, token, new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    e.printStackTrace();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.loadingLayout.showError(noConnectionIcon, "No Connection",
                                    "We could not establish a connection with our servers." +
                                            " Please try again when you are connected to the internet.",
                                    "Try Again", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Retries keep the same state, so a failed update is
                                            // retried as an update and a failed end as an end.
                                            submitSession(sessionState);
                                        }
                                    });
                        }
                    });

                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    try {
                        // Unlike the join call, this call needs a non-null body as well as a 200
                        // for success.
                        String responseBody = HttpResponseHandler.parseResponseBody(WaitingSessionDetailsActivity.this, response);
                        // Only a 200 with a non-null body counts as success. Other status codes
                        // report a failure.
                        if (response.code() == 200 && responseBody != null) {
                            if (sessionState == 1)
                                onSessionSaved(false);
                            else onSessionEnded(false);

                        } else if (sessionState == 1)
                            onSessionSaved(true);
                        else onSessionEnded(true);

                    } catch (IOException e) {
                        e.printStackTrace();
                        if (sessionState == 1)
                            onSessionSaved(true);
                        else onSessionEnded(true);
                    }

                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.loadingLayout.showError(noConnectionIcon, "No Connection",
                            "We could not establish a connection with our servers." +
                                    " Please try again when you are connected to the internet.",
                            "Try Again", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    submitSession(sessionState);
                                }
                            });
                }
            });
        }

    }

    /**
     * A failure keeps the screen open with a toast, and success closes it.
     */
    void onSessionSaved(boolean error) {
        if (error) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.loadingLayout.showContent();
                    Toast.makeText(WaitingSessionDetailsActivity.this, " Check Data and try again ", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.loadingLayout.showContent();
                    finish();
                }
            });
        }
    }

    /**
     * On failure the content is shown, then at once replaced by an error view, so the toast
     * appears over the error screen.
     */
    void onSessionEnded(boolean error) {

        if (error) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.loadingLayout.showContent();
                    Toast.makeText(WaitingSessionDetailsActivity.this, " Check Data and try again ", Toast.LENGTH_SHORT).show();
                    // Each failed update offers a Try Again button that resubmits state 0.
                    binding.loadingLayout.showError(noConnectionIcon, "Could not end the session",
                            "Please try again.",
                            "Try Again", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    submitSession(0);//try again
                                }
                            });
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.loadingLayout.showContent();
                    finish();
                }
            });
        }
    }

    @Override
    public void onItemsSelected(final List<Integer> selectedIds) {

        // Selections are applied on the main thread, like the spinner listeners' writes to
        // sessionRequest.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Nothing is changed when the list is null or empty. Position 0, "all", clears an
                // earlier selection, so the session's stored situations are kept.
                if (selectedIds != null && !(selectedIds.size() == 0) && selectedIds.get(0) != 0) {
                    int i = 0;
                    // The ids array has one slot per selected position and is filled in the order
                    // the positions arrive.
                    int[] ids = new int[selectedIds.size()];
                    for (int id : selectedIds) {
                        // The selected position is one ahead of its index in categoryItems; for
                        // example, position 2 reads categoryItems.get(1). Its id is what gets sent,
                        // not the position.
                        ids[i] = categoryItems.get(id - 1).getId();
                        i++;
                    }
                    sessionRequest.setSituationIds(ids);
                } else if (selectedIds != null && selectedIds.size() != 0) {
                    sessionRequest.setSituationIds(null);
                }


            }
        });

    }

    @Override
    public void onSelectedItemNames(List<String> list) {

    }

    //endregion

    @Override
    public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
        // An error code of 0 is the only success case, and only it registers the meeting listener;
        // other codes show both the error and the internal code.
        if (errorCode != 0) {
            Toast.makeText(this, "Failed to initialize Zoom SDK. Error: " + errorCode + ", internalErrorCode=" + internalErrorCode, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "Initialize Zoom SDK successfully.", Toast.LENGTH_LONG).show();
            registerZoomListener();
        }
    }

    @Override
    protected void onDestroy() {
        // Un-Register the listener
        ZoomSDK zoomSDK = ZoomSDK.getInstance();
        // Removal mirrors registration, which also depends on the SDK being initialised.
        if (zoomSDK.isInitialized()) {
            zoomSDK.getMeetingService().removeListener(this);
        }
        // locationHelper is created in onCreate, so it is present here.
        locationHelper.disconnect();
        super.onDestroy();
    }

    @Override
    public void onMeetingEvent(int meetingStatus, int errorCode, int internalErrorCode) {
        // Status 3 with error 4 shows this toast and then the disconnect handling below as well,
        // because status 3 also matches that test.
        if (meetingStatus == 3 && errorCode == 4) {
            Toast.makeText(this, "Version of ZoomSDK is too low!", Toast.LENGTH_LONG).show();
        }
        if (meetingStatus == 0 || meetingStatus == 3) {
            Toast.makeText(this, "MEETING DISCONNECTED", Toast.LENGTH_LONG).show();
            // The global App.appReady flag is cleared, and a rating dialog is opened with the
            // meeting id passed as its "meetingID" argument.
            App.appReady = false;
            RatingsFeedBackDialog ratingsFeedBackDialog = new RatingsFeedBackDialog();
            Bundle args = new Bundle();
            args.putString("meetingID", "" + meeting.getMeetingId());
            ratingsFeedBackDialog.setArguments(args);
            ratingsFeedBackDialog.show(getSupportFragmentManager(), "DialogFragmentWithSetter");

        }
        // Statuses 1 and 2 clear every notification this app has posted.
        if (meetingStatus == 2 || meetingStatus == 1) {
            NotificationHelper.cancelAllNotifications(this);
        }

    }

    public void startZoomMeeting(Meeting meeting, String myName) {

        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        // With no meeting service, a toast is shown and no meeting is started.
        if (meetingService == null) {
            Toast.makeText(this, "Zoom Not Ready", Toast.LENGTH_SHORT).show();
            return;
        }

        StartMeetingOptions opts = new StartMeetingOptions();
        opts.bXt = true;
        opts.bXu = true;
        opts.bXv = true;
        opts.bXy = true;
        opts.bXz = true;
        opts.bXA = true;
        opts.bXB = true;
        opts.bXC = true;
        opts.bXw = true;

        // The host id is sent as a string, together with the meeting's own id and the caller's
        // display name.
        meetingService.startMeeting(this,
                String.valueOf(meeting.getHostId()),
                "ZOOM_ACCESS_TOKEN_PLACEHOLDER",
                99,
                meeting.getId(),
                myName,
                opts);
    }


    //region LifeCycle
    @Override
    protected void onResume() {
        // The permission check runs again each time the screen returns to the foreground.
        super.onResume();
        //Check whether this app has access to the location permission//
        locationHelper.checkPermissions();
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        // Results are passed to the location helper without calling super.
        locationHelper.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    /**
     * Connection failures are only logged with their error code.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        //Log an error//
        Log.i("Connection failed:", " ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());

    }

    @Override
    public void onConnectionSuspended(int i) {
        //If the connection to the Google Play Services is suspended, then try to reconnect//
        locationHelper.reconnect();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results go to the location helper, which owns the permission request.
        locationHelper.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }
    //endregion

    public void showToast(String message) {
        // Used by the join button when no location is available.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
