/*
 * Runs the screen for one live session. onCreate decodes the meeting JSON from the intent, binds
 * it to the layout, fills two request objects with device info, loads the situation list and
 * registers for Zoom meeting events. The join button posts the last known location to the join
 * endpoint. On a 200 reply it starts the Zoom meeting and a five-second timer that hides the
 * loading overlay. The edit and end buttons share submitSessionUpdate, which reports back through
 * onUpdateResult or onLeaveResult. When the meeting service reports status 0 or 3, the session is
 * ended on the server and a rating dialog opens, which onLeaveResult checks before finishing.
 */
package com.vallelio.app.appModules.sessionDetails.liveSession;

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
import com.vallelio.app.binding.SessionDetailsBinding4;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.helpers.ApiClient;
import com.vallelio.app.helpers.CircleTransform;
import com.vallelio.app.helpers.DebugLog;
import com.vallelio.app.helpers.Endpoints;
import com.vallelio.app.helpers.DateUtils;
import com.vallelio.app.helpers.HttpResponseHandler;
import com.vallelio.app.helpers.NetworkChecker;
import com.vallelio.app.helpers.SessionManager;
import com.vallelio.app.helpers.location.LocationHelper;
import com.vallelio.app.helpers.ui_components.MultiSelectSpinner;
import com.vallelio.app.meeting.model.DeviceInfo;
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
 * Screen for one live session, passed in as JSON under the "meeting" extra. It shows the session
 * details, joins the Zoom meeting after posting the device location, and edits or ends the session
 * on the server. Zoom SDK callbacks arrive through onZoomSDKInitializeResult and onMeetingEvent near the end.
 */
public class LiveSessionDetailsActivity extends AppCompatActivity
        implements ActivityCompat.OnRequestPermissionsResultCallback, MultiSelectSpinner.MultiSelectListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, MeetingServiceListener, ZoomSDKInitializeListener {

    /**
     * Created in initLocationHelper from setupViews, so onResume, onActivityResult and the
     * connection callbacks rely on setupViews having run first.
     */
    public LocationHelper locationHelper;
    /**
     * Built while the activity is constructed, so it posts to the main thread; the timer task uses
     * it to reach the views from the timer's own thread.
     */
    final Handler handler = new Handler();
    SessionDetailsBinding4 binding;
    /**
     * Set from the location helper each time the join button is pressed; null means no fix was
     * available, and the join is then refused.
     */
    private Location currentLocation;
    /**
     * At most one timer is live: startTimer cancels the previous one before making a new one.
     */
    Timer timer;
    TimerTask timerTask;

    /**
     * Decoded once in onCreate and shared by every handler; its ids build the join, edit and end
     * URLs.
     */
    Meeting meeting;

    double latitude;
    double longitude;

    /**
     * Created in setupViews and reused by every retry panel, so those panels assume setupViews has
     * already run.
     */
    Drawable noConnectionIcon;

    /**
     * Rebuilt in setupSpinners; list positions matter, because the meeting's stored values are
     * turned into positions from this order.
     */
    List<SpinnerItem> genderPrefItems = new ArrayList<>();
    List<SpinnerItem> genderItems = new ArrayList<>();
    /**
     * Mirrors attendees one to one after a successful load; onItemsSelected reads it by selected
     * index minus one.
     */
    List<SpinnerItem> participantItems = new ArrayList<>();

    /**
     * Body of the edit request. It is filled in step by step by the spinner listeners, the
     * participant selector and the button handlers before it is sent.
     */
    MeetingRequest sessionRequest = new MeetingRequest();
    /**
     * Body of the join request; its id and location fields are overwritten on each press of the
     * join button.
     */
    DeviceInfo joinRequest = new DeviceInfo();

    /**
     * Raw situation list from the server; stays null until the first successful load.
     */
    SituationItem[] attendees;


    /**
     * The order matters: the binding must exist before loadAttendees calls showLoading on it, and
     * setupViews must create the location helper before anything uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra gives Gson a null string and therefore a null meeting, and setupViews
        // would then fail on its first use.
        String jsonMeeting = getIntent().getStringExtra("meeting");
        meeting = new Gson().fromJson(jsonMeeting, Meeting.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_live_session_details);
        binding.setViewModel(meeting);
        // Both requests start from device info plus fixed location values, so fields never set by
        // the user still carry values when the request is serialised.
        sessionRequest.fillFromDevice(new com.vallelio.app.device.DeviceInfo(this));
        sessionRequest.setLocation(".");
        sessionRequest.setLongitude(99);
        sessionRequest.setLatitude(567);
        joinRequest.fillFrom(new com.vallelio.app.device.DeviceInfo(this));
        joinRequest.setLocation(".");
        joinRequest.setLongitude(99);
        joinRequest.setLatitude(567);
        // Starts the network call before the views are wired; the reply reaches the spinner only
        // through onAttendeesLoaded, whatever order things complete in.
        loadAttendees();

        setupViews();
        // If the SDK is not initialized yet, the listener is registered later from the init
        // callback onZoomSDKInitializeResult(int, int).
        initZoom(savedInstanceState);
        // Prepares a task at once, although startTimer builds a fresh one before each schedule,
        // since a TimerTask can be scheduled only once.
        createTimerTask();

    }

    /**
     * Wires the toolbar, spinners, location helper, text fields, photos and all button handlers,
     * and opens on the sessions tab.
     */
    void setupViews() {

        // Icon reused by every "No Connection" and "Session Not Ended" panel.
        noConnectionIcon = new com.malinskiy.materialicons.IconDrawable(this, com.malinskiy.materialicons.Iconify.IconValue.zmdi_wifi_off)
                .colorRes(R.color.colorPrimaryDark);


        setTitle(getResources().getText(R.string.strLiveSessionDetails).toString().toUpperCase());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Get a support ActionBar corresponding to this toolbar and enable the Up button
        ActionBar ab = getSupportActionBar();
        // getSupportActionBar reads back the toolbar set just above; without setSupportActionBar
        // this would return null.
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);

        // The Up arrow closes the screen outright instead of going to a parent activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setupSpinners();
        initLocationHelper();
        String serviceEntry = "";
        // Stays empty when the meeting has no service type, so only the other parts are joined.
        if (meeting.getServiceType() != null)
            serviceEntry = meeting.getServiceType().getEntry();
        // Each info line is built in two passes: the person's name first, then the meeting type id
        // or service entry, both joined through the DateUtils helpers.
        String interpreterInfo = DateUtils.joinNonEmpty("", meeting.getResource());
        interpreterInfo = DateUtils.joinNonEmpty(interpreterInfo, DateUtils.orEmpty(meeting.getMeetingType().getId(), serviceEntry));
        binding.interpreterInfo.setText(interpreterInfo);
        String userInfo = DateUtils.joinNonEmpty("", meeting.getUser());
        userInfo = DateUtils.joinNonEmpty(userInfo, DateUtils.orEmpty(meeting.getMeetingType().getId(), serviceEntry));
        binding.userInfo.setText(userInfo);
        // The actual start time wins when it is set and non-empty; otherwise the scheduled time is
        // shown.
        String startDateStr = meeting.getActualDateTime() != null && !meeting.getActualDateTime().isEmpty() ?
                meeting.getActualDateTime() : meeting.getScheduledDateTime();
        // The shown date is prefixed with a fixed character and a space before the converted start
        // date.
        binding.startDate.setText("\uF133 " + DateUtils.convertToStartDate(startDateStr));
        // Photo paths are relative and get the API base URL in front; the placeholder stays
        // visible until the download finishes, or if it fails.
        Picasso.get().load(Endpoints.baseUrl + meeting.getUserPhoto()).transform(new CircleTransform())
                .placeholder(R.drawable.unkown_profile).into(binding.userImage);
        Picasso.get().load(Endpoints.baseUrl + meeting.getResourcePhoto()).transform(new CircleTransform())
                .placeholder(R.drawable.unkown_profile).into(binding.interpreterImage);
        // Repeats the choice made above; startDateStr is not read after this point.
        if (meeting.getActualDateTime() != null && !meeting.getActualDateTime().isEmpty()) {
            startDateStr = meeting.getActualDateTime();
        } else
            startDateStr = meeting.getScheduledDateTime();

        // Join flow: take the last location, resolve it to an address, copy it into joinRequest,
        // then post. With no location fix, the request is never sent.
        binding.joinSessionRipple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is parsed from the meeting's string id; a non-numeric id throws here,
                // before the location check.
                joinRequest.setId(Integer.parseInt(meeting.getId()));
                currentLocation = locationHelper.getLastLocation();
                if (currentLocation != null) {

                    // The overlay is shown here and again inside sendJoinRequest; both calls lead
                    // to the same loading state.
                    binding.progressLayout.showLoading();

                    latitude = currentLocation.getLatitude();
                    longitude = currentLocation.getLongitude();
                    joinRequest.setId(Integer.parseInt(meeting.getId()));
                    // The address string comes from the helper's lookup for the same coordinates
                    // stored just below.
                    joinRequest.setLocation(locationHelper.getAddress(latitude, longitude));
                    joinRequest.setLongitude(longitude);
                    joinRequest.setLatitude(latitude);
                    sendJoinRequest(joinRequest);

                } else {
                    showToast("Couldn't get the location. Make sure location is enabled on the device");
                }
            }
        });

        // Edit: copies the client names from the meeting and clears the description, then posts
        // the full sessionRequest to the edit endpoint (type 1).
        binding.updateSessionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sessionRequest.setClientFirstName(meeting.getClientFirstName());
                sessionRequest.setClientLastName(meeting.getClientLastName());

                // Nulling the field means the serialised body carries no description from this
                // screen.
                sessionRequest.description = null;

                submitSessionUpdate(1);
            }
        });

        // End: prepares the same fields, but type 0 sends an empty body to the end endpoint, so
        // these settings are not part of the request.
        binding.endSessionRipple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sessionRequest.setClientFirstName(meeting.getClientFirstName());
                sessionRequest.setClientLastName(meeting.getClientLastName());

                sessionRequest.description = null;
                submitSessionUpdate(0);
            }
        });

        // The two tab buttons are mirror images: each shows its own card, hides the other, and
        // gives its own strip the darker grey.
        binding.sessionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.detailsCard.setVisibility(View.GONE);
                binding.sessionLayoutCard.setVisibility(View.VISIBLE);

                binding.sessionsRipple.setBackgroundColor(getResources().getColor(R.color.grey_medium));
                binding.detailsRipple.setBackgroundColor(getResources().getColor(R.color.grey_soft));
            }
        });

        binding.detailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.sessionLayoutCard.setVisibility(View.GONE);
                binding.detailsCard.setVisibility(View.VISIBLE);

                binding.detailsRipple.setBackgroundColor(getResources().getColor(R.color.grey_medium));
                binding.sessionsRipple.setBackgroundColor(getResources().getColor(R.color.grey_soft));
            }
        });

        // Starting state matches a press on the sessions tab.
        binding.detailsCard.setVisibility(View.GONE);
        binding.sessionLayoutCard.setVisibility(View.VISIBLE);

        binding.sessionsRipple.setBackgroundColor(getResources().getColor(R.color.grey_medium));
        binding.detailsRipple.setBackgroundColor(getResources().getColor(R.color.grey_soft));

        // Keeps a live counter of characters left out of 500.
        binding.descriptionEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // For example, 120 characters typed gives "380 | 500"; past 500 the number goes
                // negative, because the counter itself sets no limit.
                binding.descriptionLength.setText(500 - binding.descriptionEdit.length() + " | 500");
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Called after a successful join. It hides the loading overlay five seconds later, without
     * waiting for any meeting event.
     */
    public void startTimer() {
        //set a new Timer
        if (timer != null) {
            timer.cancel();
        }
        // A cancelled Timer cannot take new tasks, so a new one is always created.
        timer = new Timer();

        //initialize the TimerTask's job
        createTimerTask();

        //schedule the TimerTask to run once after 5000ms
        timer.schedule(timerTask, 5000);

    }

    /**
     * Asks for permissions first, then initialises the helper only when the availability check
     * passes; otherwise location stays off until later checks succeed.
     */
    private void initLocationHelper() {
        locationHelper = new LocationHelper(this);

        locationHelper.checkPermissions();

        // check availability of play services
        if (locationHelper.checkAvailability()) {
            locationHelper.initialize();
        }

    }

    /**
     * Each call replaces the field with a new one-shot task, so the task made in onCreate is
     * dropped on the first startTimer.
     */
    public void createTimerTask() {
        timerTask = new TimerTask() {
            @Override
            public void run() {

                // Timer tasks run on the timer thread; the handler moves the view change onto the
                // main thread.
                handler.post(new Runnable() {
                    public void run() {
                        binding.progressLayout.showContent();
                    }
                });
            }
        };
    }


    /**
     * savedInstanceState is not used. When the SDK is not initialised, only a toast is shown here,
     * and registration then waits for onZoomSDKInitializeResult.
     */
    private void initZoom(Bundle savedInstanceState) {

        if (ZoomSDK.getInstance().isInitialized()) {
            registerZoomListener();
        } else {
            Toast.makeText(this, "Zoom Not Ready", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A null meeting service is skipped, so no meeting events arrive until a later registration
     * succeeds.
     */
    private void registerZoomListener(){
        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        // Register listener.
        if (meetingService != null) {
            meetingService.addListener(this);
        }
    }

    /**
     * Posts with no body to the situations endpoint and reports success or failure through
     * onAttendeesLoaded; the retry panel calls this method again.
     */
    private void loadAttendees() {

        // Covers the screen until the reply is handled; a 200 with a null body leaves it covering
        // the screen.
        binding.progressLayout.showLoading();

        ApiClient.postAsync(Endpoints.situationsUrl, null, SessionManager.getToken(this), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onAttendeesLoaded(false);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String json = HttpResponseHandler.parseResponseBody(LiveSessionDetailsActivity.this, response);
                    // A 200 with a null body calls neither branch, so the progress layout stays as
                    // it is. Any other status shows the retry panel.
                    if (response.code() == 200) {
                        if (json != null) {
                            Gson gson = new Gson();
                            // Replaces any earlier list on each load; attendees must be set before
                            // onAttendeesLoaded(true) reads it.
                            attendees = gson.fromJson(json, SituationItem[].class);
                            onAttendeesLoaded(true);
                        }
                    } else {
                        onAttendeesLoaded(false);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onAttendeesLoaded(false);
                }
            }
        });
    }

    /**
     * Callers may be on any thread; every view change here goes through runOnUiThread.
     */
    void onAttendeesLoaded(Boolean result) {
        if (result) {

            // A new list is built off the main thread. For example, two situations with ids 4 and
            // 9 become SpinnerItems 4 and 9 at positions 0 and 1.
            participantItems = new ArrayList<>();
            for (SituationItem sItem : attendees) {
                participantItems.add(new SpinnerItem(sItem.getId(), sItem.getSituation()));
            }

            // The selector is rebuilt only after the list is complete, so it never sees a partly
            // filled list.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setupParticipantSelector();
                    binding.progressLayout.showContent();
                }
            });

        } else {

            // The error panel replaces the content until Try Again calls loadAttendees again.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.progressLayout.showError(noConnectionIcon,
                            "No Connection",
                            "We could not establish a connection with our servers. Please try again when you are connected to the internet.",
                            "Try Again",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadAttendees();
                                }
                            });
                }
            });

        }
    }

    /**
     * Both lists are rebuilt on each call, and the adapters are attached to their spinners before
     * any selection is set.
     */
    public void setupSpinners() {

        genderPrefItems = new ArrayList<>();
        genderItems = new ArrayList<>();
        // The first entry of each list has id 3, which matches the meeting value 3 handled below.
        genderPrefItems.add(new SpinnerItem(3, "\uf002"));
        genderPrefItems.add(new SpinnerItem(0, "\uf183  Male"));
        genderPrefItems.add(new SpinnerItem(1, "\uf182  Female"));

        genderItems.add(new SpinnerItem(3, "\uf002"));
        genderItems.add(new SpinnerItem(0, "\uf183  Male"));
        genderItems.add(new SpinnerItem(1, "\uf182  Female"));
        genderItems.add(new SpinnerItem(2, "\uf1ae  Unspecified"));

        // The preference spinner gets the preference list, the gender spinner the gender list.
        SessionTypeSpinnerAdapter genderPrefAdapter = new SessionTypeSpinnerAdapter(this,
                R.layout.spinner_item_default, R.layout.spinner_item_default, genderPrefItems);
        genderPrefAdapter.setDropDownViewResource(R.layout.spinner_item_default);

        SessionTypeSpinnerAdapter genderAdapter = new SessionTypeSpinnerAdapter(this,
                R.layout.spinner_item_default, R.layout.spinner_item_default, genderItems);
        genderAdapter.setDropDownViewResource(R.layout.spinner_item_default);

        binding.genderSpinner.setAdapter(genderAdapter);
        binding.genderPrefSpinner.setAdapter(genderPrefAdapter);
        binding.genderSpinner.setOnItemSelectedListener(genderAdapter);
        binding.genderPrefSpinner.setOnItemSelectedListener(genderPrefAdapter);

        // Set before the selections below, whose listener call may come at once (it copies the
        // stored values).
        genderPrefAdapter.setSelectionListener(new SpinnerItemListener() {
            @Override
            public void onItemSelected(SpinnerItem item, int pos) {
                sessionRequest.setGenderPref(item.getId());
            }
        });

        genderAdapter.setSelectionListener(new SpinnerItemListener() {
            @Override
            public void onItemSelected(SpinnerItem item, int pos) {
                sessionRequest.setGender(item.getId());
            }
        });

        // Maps a stored value to a list position: 3 goes to position 0, and any other value v goes
        // to position v + 1, so 0 selects Male (position 1) and 1 selects Female (position 2).
        if (meeting.getGenderPref() == 3) {
            binding.genderPrefSpinner.setSelection(0);
        } else {
            binding.genderPrefSpinner.setSelection(meeting.getGenderPref() + 1);
        }

        if (meeting.getGender() == 3) {
            binding.genderSpinner.setSelection(0);
        } else {
            // The gender list has a fourth entry, so a stored 2 lands on position 3, Unspecified.
            binding.genderSpinner.setSelection(meeting.getGender() + 1);
        }

    }

    /**
     * Must run after participantItems is filled; onAttendeesLoaded calls it only on success.
     */
    public void setupParticipantSelector() {

        binding.spinnerMultiSelect.spinner.setMultiSelect(true);
        binding.spinnerMultiSelect.spinner.setSpinnerItemModelItems(participantItems);
        // Starts with index 0 selected, which onItemsSelected treats as clearing the situation
        // ids.
        binding.spinnerMultiSelect.spinner.setSelection(new int[]{0});
        // The listener is attached after the initial selection, so selections made later reach
        // onItemsSelected.
        binding.spinnerMultiSelect.spinner.setListener(this);
    }


    /**
     * Posts the device info as JSON to the join endpoint and reports through onJoinResult; every
     * retry path resends the same object.
     */
    private void sendJoinRequest(final DeviceInfo deviceInfo) {

        binding.progressLayout.showLoading();

        // Checks the network first; with no network the retry panel appears straight away and no
        // request is made.
        NetworkChecker nc = new NetworkChecker(LiveSessionDetailsActivity.this);

        if (nc.isNetworkAvailable()) {
            Gson gson = new Gson();
            String jsonInString = gson.toJson(deviceInfo);
            String url = Endpoints.joinMeetingUrl;

            String token = SessionManager.getToken(LiveSessionDetailsActivity.this);
            DebugLog.logDebug("Join metteing", jsonInString);
            ApiClient.postAsync(url, jsonInString, token, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.progressLayout.showError(noConnectionIcon,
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

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        String json = HttpResponseHandler.parseResponseBody(LiveSessionDetailsActivity.this, response);
                        // Only the status code decides here; the parsed body is not used. A 200
                        // passes false, which onJoinResult reads as success.
                        if (response.code() == 200) {
                            onJoinResult(false);
                        } else {
                            onJoinResult(true);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // An IOException from parseResponseBody is treated as a failed request, not a
                        // connection loss.
                        onJoinResult(true);
                    }
                }
            });
        } else {

            // This branch runs on the caller's thread, yet it still posts to the UI thread, like
            // the callback paths.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.progressLayout.showError(noConnectionIcon,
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
     * true means failure: a toast appears and the content comes back. false starts the meeting.
     */
    void onJoinResult(boolean result) {
        if (result) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(LiveSessionDetailsActivity.this, " Check Data and try again ", Toast.LENGTH_SHORT).show();
                    binding.progressLayout.showContent();
                }
            });

        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The overlay stays up while Zoom starts; the five-second timer from
                    // startTimer is what hides it.
                    binding.progressLayout.showLoading();
                    startTimer();
                    // The display name comes from the stored login response; a missing login
                    // response or nested part throws here on the main thread.
                    startZoomMeeting(meeting, SessionManager.getLoginResponse(LiveSessionDetailsActivity.this).getData().getPersonalInfo().getFullName());
                }
            });
        }
    }

    /**
     * type 1 posts sessionRequest as JSON to the edit URL. Any other type posts an empty string to
     * the end URL. Both are retried with the same type.
     */
    private void submitSessionUpdate(final int type) {

        binding.progressLayout.showLoading();

        NetworkChecker nc = new NetworkChecker(getApplicationContext());

        if (nc.isNetworkAvailable()) {

            // Defaults to the end URL, built through Endpoints with the meeting id as a string;
            // type 1 overwrites it below.
            String url = Endpoints.endMeetingUrl("" + meeting.getMeetingId());
            String token = SessionManager.getToken(this);
            String jsonInString = "";
            // For example, type 1 with meeting id 42 sends the JSON body to editMeetingUrl + "42",
            // while type 0 keeps the end URL and the empty body.
            if (type == 1) {
                Gson gson = new Gson();
                jsonInString = gson.toJson(sessionRequest);
                url = Endpoints.editMeetingUrl + meeting.getMeetingId();
            }
            DebugLog.logDebug("jsonInString", jsonInString);

            ApiClient.postAsync(url, jsonInString, token, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.progressLayout.showError(noConnectionIcon,
                                    "No Connection",
                                    "We could not establish a connection with our servers. Please try again when you are connected to the internet.",
                                    "Try Again",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            submitSessionUpdate(type);
                                        }
                                    });
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        String json = HttpResponseHandler.parseResponseBody(LiveSessionDetailsActivity.this, response);
                        // Success needs both a 200 and a non-null body; anything else, and any
                        // IOException below, goes to the same handler with true, which means
                        // failure.
                        if (response.code() == 200 && json != null) {
                            if (type == 1)
                                onUpdateResult(false);
                            else
                                onLeaveResult(false);
                        } else if (type == 1)
                            onUpdateResult(true);
                        else
                            onLeaveResult(true);
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (type == 1)
                            onUpdateResult(true);
                        else
                            onLeaveResult(true);
                    }
                }
            });
        } else {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.progressLayout.showError(noConnectionIcon,
                            "No Connection",
                            "We could not establish a connection with our servers. Please try again when you are connected to the internet.",
                            "Try Again",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    submitSessionUpdate(type);
                                }
                            });
                }
            });

        }
    }

    /**
     * Turns selected positions into situation ids. An empty or null list changes nothing; a list
     * starting with 0 clears the ids.
     */
    @Override
    public void onItemsSelected(final List<Integer> selectedIds) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (selectedIds != null) {
                    if (selectedIds.size() != 0) {
                        // Only runs when the first selected index is non-zero. Otherwise "all"
                        // clears an earlier selection, so the stored situations are kept.
                        if (selectedIds.get(0) != 0) {

                            // Sized to the full selection, with one id written for each selected
                            // position.
                            int[] ids = new int[selectedIds.size()];
                            int j = 0;
                            for (int i : selectedIds) {
                                // Position i in the selector maps to participantItems[i - 1]. For
                                // example, a selection [1, 3] stores the ids of
                                // participantItems[0] and participantItems[2].
                                ids[j] = participantItems.get(i - 1).getId();
                                j++;
                            }
                            sessionRequest.setSituationIds(ids);
                        } else {
                            // A null list means the serialised request carries no situation ids.
                            sessionRequest.setSituationIds(null);
                        }
                    }
                }
            }
        });
    }

    /**
     * false means success and closes the screen; true keeps it open with the current content and a
     * toast.
     */
    void onUpdateResult(boolean result) {
        if (result) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.progressLayout.showContent();
                    Toast.makeText(LiveSessionDetailsActivity.this, " Check Data and try again ", Toast.LENGTH_SHORT).show();
                }
            });

        } else {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.progressLayout.showContent();
                    // Ends the activity once the edit is saved, with no result sent back.
                    finish();
                }
            });
        }
    }

    /**
     * false means the session ended; true shows a retry panel that always resends an end request
     * (type 0).
     */
    void onLeaveResult(boolean result) {
        if (result) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.progressLayout.showContent();
                    Toast.makeText(LiveSessionDetailsActivity.this, " Check Data and try again ", Toast.LENGTH_SHORT).show();
                    // A failed end request is offered again from the retry panel, so each new
                    // attempt waits for the user.
                    binding.progressLayout.showError(noConnectionIcon,
                            "Session Not Ended",
                            "The session could not be ended. Please try again.",
                            "Try Again",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    submitSessionUpdate(0);
                                }
                            });
                }
            });

        } else {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.progressLayout.showContent();
                    // When the rating dialog opened in onMeetingEvent is present under this tag,
                    // the screen stays open so the dialog is not destroyed with it.
                    if (getSupportFragmentManager().findFragmentByTag("DialogFragmentWithSetter") == null)
                        finish();
                }
            });
        }
    }

    /**
     * Registers the meeting listener only on success, as initZoom does for an SDK that is already
     * initialised.
     */
    @Override
    public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
        // An errorCode of 0 counts as success, and only then is the meeting listener registered.
        if (errorCode != 0) {
            Toast.makeText(this, "Failed to initialize Zoom SDK. Error: " + errorCode + ", internalErrorCode=" + internalErrorCode, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "Initialize Zoom SDK successfully.", Toast.LENGTH_LONG).show();
            registerZoomListener();
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is removed only while the SDK reports itself initialised, which matches the
        // cases in which it could have been added.
        ZoomSDK zoomSdk = ZoomSDK.getInstance();
        if (zoomSdk.isInitialized()) {
            // Un-register listener
            zoomSdk.getMeetingService().removeListener(this);
        }
        super.onDestroy();
    }


    /**
     * Starts the meeting as host using the meeting's host id and id and the given display name;
     * with no meeting service it shows a toast and returns.
     */
    public void startZoomMeeting(Meeting meetingx, String displayName) {
        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        if (meetingService == null) {
            showToast("Zoom Not Ready");
            return;
        }
        // All nine flags on the options object are set to true before the start call.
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

        // The host id is converted with String.valueOf; the result of startMeeting is not checked,
        // so failures show up only through onMeetingEvent.
        meetingService.startMeeting(this, String.valueOf(meetingx.getHostId()), "ZOOM_ACCESS_TOKEN_PLACEHOLDER", 99, meetingx.getId(), displayName, opts);
    }


    /**
     * Reacts to status codes from the meeting service. Status 3 with error 4 also counts as
     * finished, so that case shows both toasts.
     */
    @Override
    public void onMeetingEvent(int meetingStatus, int errorCode,
                  int internalErrorCode) {

        if (meetingStatus == 3 && errorCode == 4) {
            Toast.makeText(this, "Version of ZoomSDK is too low!", Toast.LENGTH_LONG).show();
        }

        // Status 0 or 3 ends the session on the server and opens the rating dialog in the same
        // call.
        if ((meetingStatus == 0) || (meetingStatus == 3)) {

            Toast.makeText(this, "Meeting Finished ", Toast.LENGTH_LONG).show();

            App.appReady = true;
            App.appReady = false;
            // Sends the end request (type 0) before the dialog is shown. Its success handler then
            // finds the dialog tag and does not finish the activity.
            submitSessionUpdate(0);

            // The dialog receives the meeting id as a string under "meetingID".
            RatingsFeedBackDialog newFragment = new RatingsFeedBackDialog();
            Bundle args = new Bundle();
            args.putString("meetingID", "" + meeting.getMeetingId());
            newFragment.setArguments(args);
            // The tag must match the one onLeaveResult looks up.
            newFragment.show(getSupportFragmentManager(), "DialogFragmentWithSetter");
        }
        // Status 1 or 2 clears every notification the app has posted.
        if ((meetingStatus == 2) || (meetingStatus == 1)) {
            NotificationHelper.cancelAllNotifications(this);
            App.appReady = true;
            App.appReady = false;
        }
    }

    /**
     * Repeats the availability check each time the screen returns to the foreground; its result is
     * ignored here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        locationHelper.checkAvailability();

    }

    /**
     * Every activity result is forwarded to the location helper, whatever the request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        locationHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Nothing to do when connected; location is read on demand when the join button is pressed.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // logging the connection failed message
        Log.i("Connection failed:", " ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());
    }


    /**
     * Asks the location helper to reconnect after any suspension, whatever the cause.
     */
    @Override
    public void onConnectionSuspended(int cause) {
        locationHelper.connect();
    }

    /**
     * Permission results go to the location helper, which made the request in initLocationHelper.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {

        locationHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Short toast shared by the join click and startZoomMeeting.
     */
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Name-based selections are ignored; the request is built from ids in onItemsSelected.
     */
    @Override
    public void onSelectedItemNames(List<String> names) {
    }

}
