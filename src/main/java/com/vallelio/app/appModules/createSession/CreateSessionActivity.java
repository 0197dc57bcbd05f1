/*
 * Builds a form for a meeting that either starts now or is scheduled for a chosen date and time,
 * posts it to the server and, for an immediate meeting, starts it through the Zoom SDK. onCreate
 * calls bindViews, which starts two parallel fetches, services and situations; their answers meet
 * in onDataLoaded, which rebuilds the spinners. Spinner, picker and button callbacks write into
 * two shared request objects, meetingRequest and scheduledMeeting. submitMeeting posts one of the
 * two and hands the reply to onImmediateMeetingCreated or onScheduledMeetingCreated. The immediate
 * path stores the MeetingSummary, arms a five second timer and launches the meeting, and
 * onMeetingEvent reacts to status changes afterwards. Network callbacks arrive off the UI thread,
 * so view work goes through runOnUiThread or the main-thread handler.
 */
package com.vallelio.app.appModules.createSession;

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

import com.vallelio.app.App;
import com.vallelio.app.appModules.Notificaitons.NotificationHelper;
import com.vallelio.app.appModules.main.MainActivity;
import com.vallelio.app.appModules.sessionDetails.RatingsFeedBackDialog;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.binding.ScheduleSessionBinding;
import com.vallelio.app.helpers.ApiClient;
import com.vallelio.app.helpers.DateUtils;
import com.vallelio.app.helpers.DebugLog;
import com.vallelio.app.helpers.Endpoints;
import com.vallelio.app.helpers.HttpResponseHandler;
import com.vallelio.app.helpers.NetworkChecker;
import com.vallelio.app.helpers.SessionManager;
import com.vallelio.app.helpers.TimeZoneMapper;
import com.vallelio.app.helpers.location.LocationHelper;
import com.vallelio.app.helpers.ui_components.MultiSelectSpinner;
import com.vallelio.app.model.Country;
import com.vallelio.app.meeting.model.DeviceInfo;
import com.vallelio.app.meeting.MeetingRequest;
import com.vallelio.app.meeting.MeetingSummary;
import com.vallelio.app.meeting.ScheduledMeeting;
import com.vallelio.app.meeting.ServiceItem;
import com.vallelio.app.meeting.SituationItem;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.malinskiy.materialicons.IconDrawable;
import com.malinskiy.materialicons.Iconify;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.StartMeetingOptions;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKInitializeListener;

/**
 * Implements the listener interfaces for the multi-select spinner, the location client, both
 * pickers and the Zoom SDK, so all of those callbacks arrive as methods of this activity and share
 * its fields.
 */
public class CreateSessionActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback,


        MultiSelectSpinner.MultiSelectListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener,
        ZoomSDKInitializeListener,
        MeetingServiceListener {

    /**
     * Backs the service spinner. onDataLoaded replaces it with a filled list, and setupSpinners
     * reads it when it builds the service adapter, so the first setupSpinners call from bindViews
     * sees it empty.
     */
    List<SpinnerItem> serviceSpinnerItems = new ArrayList<>();
     List<SpinnerItem> timezoneItems = new ArrayList<>();
     List<SpinnerItem> durationItems = new ArrayList<>();
     List<SpinnerItem> genderPrefItems = new ArrayList<>();
     List<SpinnerItem> genderItems = new ArrayList<>();
   /**
    * Refreshed from locationHelper on each submit click, and read again by
    * onImmediateMeetingCreated to fill deviceInfo.
    */
   private   Location lastLocation;
    double latitude;
    double longitude;
    public LocationHelper locationHelper;
    ScheduleSessionBinding binding;
    ServiceItem[] serviceItems;
    SituationItem[] situationItems;
    /**
     * Body of the immediate-meeting post. It is the binding's view model, and the spinner
     * listeners and the create button write into it.
     */
    MeetingRequest meetingRequest = new MeetingRequest();
    Drawable offlineIcon;
    TimerTask refreshTask;
    /**
     * Created during construction on the main thread, so it is bound to the main looper. Runnables
     * posted from the timer thread therefore run on the UI thread.
     */
    final Handler handler = new Handler();
    Timer timer;
    List<SpinnerItem> situationSpinnerItems = new ArrayList<>();
    /**
     * Body of the scheduled-meeting post. The spinners, the time picker callback and the schedule
     * tab click fill it.
     */
    ScheduledMeeting scheduledMeeting=new ScheduledMeeting();
    /**
     * Filled from the device in onCreate, then given a location and the meeting id in
     * onImmediateMeetingCreated.
     */
    DeviceInfo deviceInfo=new DeviceInfo();

    /**
     * Current time rounded to five minutes by setupPickers; the schedule tab passes it to
     * DateUtils.combineDateTime together with both pickers.
     */
    public Date selectedDate;
    private DatePickerDialog datePickerDialog;
    private TimePickerDialog timePickerDialog;
    /**
     * Server reply to a successful submit. onImmediateMeetingCreated, launchMeeting and
     * onMeetingEvent read it, and it stays null until a 200 response with a body arrives.
     */
    MeetingSummary meetingSummary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // bindViews must run first: it sets the content view that setupToolbar searches, and it
        // creates locationHelper, which the click handlers, onResume and onDestroy use.
        bindViews();
        // Registers as a Zoom meeting listener only if the SDK is already initialized.
        checkZoomReady(savedInstanceState);
        // Each of the three objects is filled from its own DeviceInfo snapshot of this activity.
        meetingRequest.fillFromDevice(new com.vallelio.app.device.DeviceInfo(this));
        scheduledMeeting.fillFromDevice(new com.vallelio.app.device.DeviceInfo(this));
        deviceInfo.fillFrom(new com.vallelio.app.device.DeviceInfo(this));
        setupToolbar();
        // Prepares an initial task. startTimer builds another one anyway, because a TimerTask can
        // be scheduled only once.
        createRefreshTask();



    }



    /**
     * Connects only when permissions are already granted. Otherwise the permission result is
     * handed to locationHelper through onRequestPermissionsResult.
     */
    private void initLocationHelper() {

        locationHelper = new LocationHelper(this);
        locationHelper.initialize();
        if(locationHelper.checkPermissions())
        locationHelper.connect();


    }

    private void setupToolbar() {
        // The title resource is upper-cased before it is shown.
        setTitle(getResources().getText(R.string.strCreateSessionTitle).toString().toUpperCase());
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        // This returns the toolbar's action bar only after setSupportActionBar, so these two calls
        // must stay in this order.
        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation arrow finishes this activity rather than starting a parent
                // activity.
                finish();
            }
        });
    }


    private void bindViews() {
        // The content view must be set here, before setupToolbar() looks up R.id.toolbar and
        // before anything reads binding. The binding holds meetingRequest without expressions, so
        // the typed client names and description are read into it on each submit.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_session);
        binding.setViewModel(meetingRequest);
        // Created here so that locationHelper exists before any click reads getLastLocation.
        initLocationHelper();
        offlineIcon = new IconDrawable(this, Iconify.IconValue.zmdi_wifi_off).colorRes(R.color.colorPrimaryDark);
        // Loading stays on screen until onDataLoaded builds the spinners or shows the error state.
        binding.progressLayout.showLoading();
        // Both fetches run at the same time, and their answers can arrive in either order.
        fetchSituations();
        fetchServices();
        // Pickers and spinners are set up now over empty service and situation lists; onDataLoaded
        // runs both spinner setups again once both lists arrive.
        setupPickers();
        setupSpinners();
        setupSituationSpinner();

        binding.createSessionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before the location check, so it is true even when the submit stops for lack
                // of a location. onMeetingEvent sets it back to false.
                App.appReady=true;
                // A null location stops the submit with a toast, the same way as in the schedule
                // path.
                lastLocation =locationHelper.getLastLocation();

                if (lastLocation!=null)
                {


                    latitude = lastLocation.getLatitude();
                    longitude = lastLocation.getLongitude();


                    // The address is looked up from the same coordinates that go into the request.
                    meetingRequest.setLocation(locationHelper.getAddress(latitude, longitude));
                    meetingRequest.setLongitude(longitude);
                    meetingRequest.setLatitude(latitude);
                    meetingRequest.setClientFirstName(binding.clientFirstName.getText().toString());
                    meetingRequest.setClientLastName(binding.clientLastName.getText().toString());
                    meetingRequest.setDescription(binding.description.getText().toString());
                    // Type 0 selects the immediate endpoint and meetingRequest as the body.
                    submitMeeting(0);

                }
                else
                    showToast("Couldn't get the location. Make sure location is enabled on the device");

            }
        });

        binding.scheduleSessionTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Text shorter than two characters counts as missing. The date is checked before
                // the time, so a single click shows at most one error.
                if (binding.startDate.getText() == null || binding.startDate.getText().length() < 2)
                    binding.startDate.setError("Required");
                else {
                    if (binding.startTime.getText() == null || binding.startTime.getText().length() < 2) {
                        binding.startTime.setError("Required");
                        // Once the date passes, any error left on it from an earlier click is
                        // removed.
                        binding.startDate.setError(null);
                    }
                else {
                        // The client name and description are copied from the form before
                        // scheduledMeeting is posted.
                        scheduledMeeting.setClientFirstName(binding.clientFirstName.getText().toString());
                        scheduledMeeting.setClientLastName(binding.clientLastName.getText().toString());
                        scheduledMeeting.setDescription(binding.description.getText().toString());

                        binding.startDate.setError(null);
                        binding.startTime.setError(null);
                        Date d = DateUtils.combineDateTime(datePickerDialog, timePickerDialog, selectedDate);
                        // The combined moment is stored twice: as a UTC string for the server and
                        // as the device-local Date.toString text.
                        String strDate= DateUtils.formatDateUtc(d);
                        String localDate= d.toString();
                        scheduledMeeting.setMeetingLocalDateStr(localDate);

                        scheduledMeeting.setScheduledDateTimeUtcStr(strDate);
                        // The location is read after the date and names have been written, so a
                        // missing location leaves scheduledMeeting holding them for the next
                        // attempt.
                        lastLocation =locationHelper.getLastLocation();

                        if (lastLocation!=null)
                        {


                            latitude = lastLocation.getLatitude();
                            longitude = lastLocation.getLongitude();


                            scheduledMeeting.setLocation(locationHelper.getAddress(latitude, longitude));
                            scheduledMeeting.setLongitude(longitude);
                            scheduledMeeting.setLatitude(latitude);


                                // Type 1 selects the scheduled endpoint and scheduledMeeting as
                                // the body.
                                submitMeeting(1);

                        }
                        else
                            showToast("Couldn't get the location. Make sure location is enabled on the device");



                    }
                }
            }


        });


        // sessionsButton reveals detailsLayout and darkens sessionsTab; detailsButton below does
        // the reverse, so exactly one of the two layouts is visible after either click.
        binding.sessionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.sessionLayout.setVisibility(View.GONE);
                binding.detailsLayout.setVisibility(View.VISIBLE);
                binding.sessionsTab.setBackgroundColor(getResources().getColor(R.color.grey_medium));
                binding.detailsTab.setBackgroundColor(getResources().getColor(R.color.grey_soft));
            }
        });
        binding.detailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.detailsLayout.setVisibility(View.GONE);
                binding.sessionLayout.setVisibility(View.VISIBLE);
                binding.detailsTab.setBackgroundColor(getResources().getColor(R.color.grey_medium));
                binding.sessionsTab.setBackgroundColor(getResources().getColor(R.color.grey_soft));


            }
        });


        /*Register an event handler to handle text changes on the description field*/
        binding.description.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }







            @Override
            public void afterTextChanged(Editable s) {
                // Shows the characters left out of 500; for example, 120 typed characters give
                // "380 | 500". setupSpinners registers another watcher that writes the same text,
                // so the label shows the same value however many watchers are attached.
                binding.descriptionLength.setText((500 - binding.description.length()) + " | 500");
            }
        });
    }


    /**
     * A new Timer is made on every call, after the previous one is cancelled, so each meeting
     * launch gets its own one-shot timer.
     */
    public void startTimer() {
        //set a new Timer
        if (timer != null) {
            // Cancelling drops a reveal still pending from an earlier launch.
            timer.cancel();
        }
        // A cancelled Timer cannot accept new tasks, so a fresh one is needed on each call.
        timer = new Timer();

        //initialize the TimerTask's job
        createRefreshTask();

        //schedule the TimerTask to run once after 5000ms
        timer.schedule(refreshTask, 5000);
    }

    /**
     * Replaces refreshTask with a new one-shot task. The task runs on the timer thread and passes
     * the switch back to content to handler, because views may only be touched on the UI thread.
     */
    public void createRefreshTask() {

        refreshTask = new TimerTask() {


            @Override
            public void run() {
                //use a handler to hide the progress on the UI thread
                handler.post(new Runnable() {
                    public void run() {

                        {
                            binding.progressLayout.showContent();

                        }
                    }
                });
            }
        };

    }

    /**
     * Only checks the SDK state and does not initialize Zoom. Otherwise registration happens in
     * onZoomSDKInitializeResult when that callback reports success.
     */
    private void checkZoomReady(final Bundle savedInstanceState) {



        ZoomSDK zoomSDK = ZoomSDK.getInstance();

        if (zoomSDK.isInitialized()) {
            registerZoomListener();

        } else {
            Toast.makeText(this, "Zoom Not Ready",Toast.LENGTH_SHORT).show();
        }
    }



        /**
         * Creates both dialogs and makes the date and time fields open them. It also prefills both
         * fields and scheduledMeeting's local start with the current time rounded to five minutes.
         */
        private void setupPickers() {
            final Calendar calendar = Calendar.getInstance();
            datePickerDialog = DatePickerDialog.newInstance(
                    this,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
            );


            // Opens in 24-hour mode at the current hour and minute.
            timePickerDialog = TimePickerDialog.newInstance(this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
            timePickerDialog.setInitialSelection(12, 33);

            binding.startDateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap reinitializes the dialog with today's date instead of reopening at
                    // the last date picked.
                    Calendar currentDate = Calendar.getInstance();
                    if (datePickerDialog == null)
                        datePickerDialog = DatePickerDialog.newInstance(
                                CreateSessionActivity.this,
                                currentDate.get(Calendar.YEAR),
                                currentDate.get(Calendar.MONTH),
                                currentDate.get(Calendar.DAY_OF_MONTH));
                    else {
                        datePickerDialog.initialize(
                                CreateSessionActivity.this,
                                currentDate.get(Calendar.YEAR),
                                currentDate.get(Calendar.MONTH),
                                currentDate.get(Calendar.DAY_OF_MONTH));
                    }

                    datePickerDialog.vibrate(true);

                    // The older dialog version scrolls horizontally and newer ones scroll
                    // vertically.
                    if (datePickerDialog.getVersion() == DatePickerDialog.Version.VERSION_1)
                        datePickerDialog.setScrollOrientation(DatePickerDialog.ScrollOrientation.HORIZONTAL);
                    else
                        datePickerDialog.setScrollOrientation(DatePickerDialog.ScrollOrientation.VERTICAL);


                    // The tag must match the one onResume uses to find the dialog and reattach the
                    // date listener.
                    datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
                    datePickerDialog.setAccentColor((getResources().getColor(R.color.colorPrimary)));
                }
            });

            binding.startTimeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Calendar time = Calendar.getInstance();
                    // Opens five minutes ahead of now; at 10:58, for example, the dialog starts at
                    // 11:03.
                    time.add(Calendar.MINUTE, 5);
                    if (timePickerDialog == null)
                        timePickerDialog = TimePickerDialog.newInstance(CreateSessionActivity.this, time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), true);
                    else
                        timePickerDialog.initialize(CreateSessionActivity.this, time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), time.get(Calendar.SECOND), false);
                    timePickerDialog.vibrate(true);
                    timePickerDialog.enableSeconds(true);
                    // The later call wins, so seconds stay disabled.
                    timePickerDialog.enableSeconds(false);

                        // The loop starts at minute 1, and multiples of five are skipped, so
                        // minutes 0, 5, ..., 55 of every hour remain selectable.
                        int timePickerMin = 1;
                        int interval = 0;
                        // 24 hours x 48 minutes per hour that are not multiples of 5
                        Timepoint[] timepoints = new Timepoint[1152];

                        //loop intervals
                        for (int i = 0; i < 24; i++) {
                            for (int j = timePickerMin; j < 60; j++) {
                                if((j%5) != 0) {
                                    // interval counts filled slots and ends at exactly 1152,
                                    // matching the array length, so no entry is left null.
                                    timepoints[interval] = new Timepoint(i, j);
                                    interval++;
                                }
                            }
                        }

                        timePickerDialog.setDisabledTimes(timepoints);

                    timePickerDialog.setAccentColor((getResources().getColor(R.color.colorPrimary)));
                    // Same tag that onResume uses for the time dialog.
                    timePickerDialog.show(getFragmentManager(), "Timepickerdialog");
                }
            });
            if (timePickerDialog == null) {
                timePickerDialog = TimePickerDialog.newInstance(this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
                timePickerDialog.setInitialSelection(1,2);
            }

            if (datePickerDialog == null) {

                datePickerDialog = DatePickerDialog.newInstance(this,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
            }


            // The rounded current time is the default start if the user touches neither picker.
            selectedDate = DateUtils.roundToFiveMinutes(new Date());
            // The pattern h:mm aa gives text such as 3:05 PM.
            String time = new SimpleDateFormat("h:mm aa").format(selectedDate);
            scheduledMeeting.setMeetingLocalStart(time);
            binding.startTime.setText("\uf017 "+time);
            String date = new SimpleDateFormat("EEE, dd-MMM-yyyy").format(selectedDate);
            binding.startDate.setText("\uf133 " + date);







        }


    /**
     * Builds five adapters over freshly built lists. It is called from bindViews and again from
     * onDataLoaded, so each call replaces every adapter and registers the listeners again.
     */
    public void setupSpinners() {
        timezoneItems = new ArrayList<>();
        durationItems = new ArrayList<>();
        genderItems = new ArrayList<>();
        genderPrefItems = new ArrayList<>();

        // Generate durations
        for (int i = 20; i <= 4 * 60; i += 5) {
            // Durations run from 20 to 240 minutes in steps of 5, which makes 45 entries. Under an
            // hour the label shows minutes only, so 45 gives 45 minutes. From 60 up it shows hours
            // plus any remaining minutes, so 90 gives 1 hours, 30 minutes and 120 gives 2 hours.
            int hours = i / 60;
            int mins = i % 60;
            // hours is at most 4 here, because i stops at 240, so the upper bound excludes no
            // entry.
            if (hours < 5 && hours > 0) {
                if(mins != 0) {
                    durationItems.add(new SpinnerItem(i, "\uf017  " + hours + " "+getResources().getString(R.string.strHours)+", " + mins + " "+getResources().getString(R.string.strMinutes)));

                }
                else{
                    durationItems.add(new SpinnerItem(i, "\uf017  " + hours + " "+getResources().getString(R.string.strHours)));
                }
            }
            else {
                durationItems.add(new SpinnerItem(i, "\uf017  " + mins + " "+getResources().getString(R.string.strMinutes)));
            }
        }
        // Time zone ids become spinner keys, and the timezone listener below copies the key into
        // both requests.
        Country[] timeZones = SessionManager.getTimeZones();
        // The spinner starts at the time zone whose id equals the device's canonical time zone id.
        // With no match it stays at 0; if several match, the last one wins.
        int i = 0, timezonePosition = 0;
        for (Country timeZone: timeZones) {
            if(timeZone.getId().equals(TimeZoneMapper.getInstance().findCanonicalZone(java.util.TimeZone.getDefault().getID())))
                timezonePosition = i;
            timezoneItems.add(new SpinnerItem(timeZone.getId(), "\uf0ac " + timeZone.getName()));
            i++;
        }


        // The first entry of each gender list has id 3 and a glyph as its label. The real choices
        // use ids 0, 1 and 2, and the preference list has no entry for unspecified.
        genderItems.add(new SpinnerItem(3, "\uf002"));
        genderItems.add(new SpinnerItem(0, getResources().getString(R.string.strMale)));
        genderItems.add(new SpinnerItem(1, getResources().getString(R.string.strFemale)));
        genderItems.add(new SpinnerItem(2, getResources().getString(R.string.strUnspecified)));

        genderPrefItems.add(new SpinnerItem(3, "\uf002"));
        genderPrefItems.add(new SpinnerItem(0, getResources().getString(R.string.strMale)));
        genderPrefItems.add(new SpinnerItem(1, getResources().getString(R.string.strFemale)));


        // Built over serviceSpinnerItems, which stays empty until onDataLoaded fills it.
        SessionTypeSpinnerAdapter serviceAdapter = new SessionTypeSpinnerAdapter(this, R.layout.spinner_item_default, R.layout.spinner_item_default, serviceSpinnerItems);
        serviceAdapter.setDropDownViewResource(R.layout.spinner_item_default);

        SessionTypeSpinnerAdapter timezoneAdapter = new SessionTypeSpinnerAdapter(this, R.layout.spinner_item_default, R.layout.spinner_item_default, timezoneItems);
        timezoneAdapter.setDropDownViewResource(R.layout.spinner_item_default);

        SessionTypeSpinnerAdapter durationAdapter = new SessionTypeSpinnerAdapter(this, R.layout.spinner_item_default, R.layout.spinner_item_default, durationItems);
        durationAdapter.setDropDownViewResource(R.layout.spinner_item_default);

        SessionTypeSpinnerAdapter genderPrefAdapter = new SessionTypeSpinnerAdapter(this, R.layout.spinner_item_default, R.layout.spinner_item_default, genderPrefItems);
        genderPrefAdapter.setDropDownViewResource(R.layout.spinner_item_default);

        SessionTypeSpinnerAdapter genderAdapter = new SessionTypeSpinnerAdapter(this, R.layout.spinner_item_default, R.layout.spinner_item_default, genderItems);
        genderAdapter.setDropDownViewResource(R.layout.spinner_item_default);


        binding.timezoneSpinner.setAdapter(timezoneAdapter);
        binding.serviceSpinner.setAdapter(serviceAdapter);
        binding.durationSpinner.setAdapter(durationAdapter);
        binding.genderSpinner.setAdapter(genderAdapter);
        binding.genderPrefSpinner.setAdapter(genderPrefAdapter);

        binding.timezoneSpinner.setOnItemSelectedListener(timezoneAdapter);
        binding.serviceSpinner.setOnItemSelectedListener(serviceAdapter);
        binding.durationSpinner.setOnItemSelectedListener(durationAdapter);
        binding.genderSpinner.setOnItemSelectedListener(genderAdapter);
        binding.genderPrefSpinner.setOnItemSelectedListener(genderPrefAdapter);

        // Set the spinner selectors

        serviceAdapter.setSelectionListener(new SpinnerItemListener() {
            @Override
            public void onItemSelected(SpinnerItem item, int position) {
                // The service id goes into both requests, so the choice holds whichever button is
                // pressed.
                meetingRequest.setServiceId(item.getId());
                scheduledMeeting.setServiceId(item.getId());
            }
        });
        timezoneAdapter.setSelectionListener(new SpinnerItemListener() {
            @Override
            public void onItemSelected(SpinnerItem item, int position) {
                // The key, not the numeric id, carries the time zone.
                scheduledMeeting.setMeetingTimeZone(item.getKey());
                meetingRequest.setMeetingTimeZone(item.getKey());
            }
        });
        durationAdapter.setSelectionListener(new SpinnerItemListener() {
            @Override
            public void onItemSelected(SpinnerItem item, int position) {

                // Only the scheduled request receives a duration.
                scheduledMeeting.setScheduledDuration(item.getId());

            }
        });
        genderPrefAdapter.setSelectionListener(new SpinnerItemListener() {
            @Override
            public void onItemSelected(SpinnerItem item, int position) {
                // The gender preference goes into both requests.
                meetingRequest.setGenderPref(item.getId());
                scheduledMeeting.setGenderPref(item.getId());
            }
        });
        genderAdapter.setSelectionListener(new SpinnerItemListener() {
            @Override
            public void onItemSelected(SpinnerItem item, int position) {
                // The gender goes into both requests.
                meetingRequest.setGender(item.getId());
                scheduledMeeting.setGender(item.getId());
            }
        });
        // Moves the spinner to the device time zone found above, after the listeners are attached.
        binding.timezoneSpinner.setSelection(timezonePosition);

        /*Register an event handler to handle text changes on the description field*/
        binding.description.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes the same counter text as the watcher in bindViews.
                binding.descriptionLength.setText((500 - binding.description.length()) + " | 500");
            }
        });
    }

    /**
     * The "all" option makes spinner index 0 the "all" entry, so real situations start at index 1.
     * onItemsSelected relies on that offset.
     */
    public void setupSituationSpinner() {
        binding.spinnerMultiSelect.spinner.setMultiSelect(true);
        binding.spinnerMultiSelect.spinner.setSpinnerItemModelItems(situationSpinnerItems);
        // Starts with index 0, the all entry, selected.
        binding.spinnerMultiSelect.spinner.setSelection(new int[]{0});
        // Changes to the selection arrive in onItemsSelected.
        binding.spinnerMultiSelect.spinner.setListener(this);
    }

    @Override
    public void onSelectedItemNames(List<String> strings) {

    }

    /**
     * Updates only the label and scheduledMeeting's local start text. The schedule tab reads the
     * time from the dialog again when it combines date and time.
     */
    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        Date time = DateUtils.timeFromPicker(view);
        String strTime = new SimpleDateFormat("h:mm aa").format(time);
        scheduledMeeting.setMeetingLocalStart(strTime);
        binding.startTime.setText("\uf017  " + strTime);
    }

    /**
     * Only the label changes. The date reaches scheduledMeeting when the schedule tab combines the
     * picker values.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Date d = DateUtils.dateFromPicker(view);
        String strDate = new SimpleDateFormat("EEE, dd-MMM-yyyy").format(d);
        binding.startDate.setText("\uf133  " + strDate);
    }


    @Override
    public void onItemsSelected(List<Integer> selectedIds) {
        // Writes to the shared requests on the UI thread, where the submit click handlers also
        // read them.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(selectedIds == null || selectedIds.size() == 0)
                    return;
                // Only the first selected index is compared with the all entry, so it alone
                // decides between the two branches.
                if(selectedIds.get(0) == 0)
                {
                    // The "all" entry clears any situations picked before it.
                    CreateSessionActivity.this.meetingRequest.setSituationIds(null);
                    scheduledMeeting.setSituationIds(null);
                }
                else {
                    int[] situationIds = new int[selectedIds.size()];
                    int index = 0;
                    for (int selectedId:selectedIds) {
                        // The spinner index minus one gives the list index. For selected indexes 2
                        // and 4, for example, the request gets the ids of situationSpinnerItems
                        // entries 1 and 3.
                        situationIds[index++] = situationSpinnerItems.get(selectedId-1).getId();
                    }
                    CreateSessionActivity.this.meetingRequest.setSituationIds(situationIds);
                    scheduledMeeting.setSituationIds(situationIds);
                }
            }
        });
    }

    /**
     * Posts with no body and the saved token. On success it stores the parsed ServiceItem array
     * and reports 2 to onDataLoaded; every failure reports -1.
     */
    private void fetchServices() {
        binding.progressLayout.showLoading();
        ApiClient.postAsync(Endpoints.servicesUrl, null, SessionManager.getToken(this), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // onDataLoaded(-1) queues its own error screen; this call also shows one,
                        // with a retry button that refetches both lists.
                        onDataLoaded(-1);
                        binding.progressLayout.showError(offlineIcon, "No Connection", "We could not establish a connection with our servers. Please try again when you are connected to the internet.", "Try Again", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // onDataLoaded(-1) cleared both lists, so both are fetched again.
                                fetchSituations();
                                fetchServices();
                            }
                        });
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = null;
                try {
                    // The body is read once, here, and the same string is parsed below.
                    responseStr = HttpResponseHandler.parseResponseBody(CreateSessionActivity.this, response);
                    // Only a 200 with a non-null body counts as loaded. Any other response is a
                    // failure.
                    if (response.code() == 200 && responseStr != null) {
                            Gson gson = new Gson();
                            // serviceItems must be stored before onDataLoaded(2) checks whether
                            // the other list has already arrived.
                            serviceItems = gson.fromJson(responseStr, ServiceItem[].class);
                            onDataLoaded(2);
                    } else {
                        onDataLoaded(-1);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onDataLoaded(-1);
                }
            }
        });
    }

    /**
     * Same flow as fetchServices, but it authenticates with the login JWT and reports 1 on
     * success. On a network failure it relies on onDataLoaded for the error screen.
     */
    private void fetchSituations() {
        binding.progressLayout.showLoading();
        ApiClient.postAsync(Endpoints.situationsUrl, null, SessionManager.getLoginResponse(this).getJwt(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onDataLoaded(-1);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = null;
                try {
                    responseStr = HttpResponseHandler.parseResponseBody(CreateSessionActivity.this, response);
                    if (response.code() == 200 && responseStr != null) {
                            Gson gson = new Gson();
                            // situationItems must be stored before onDataLoaded(1) checks for the
                            // services.
                            situationItems = gson.fromJson(responseStr, SituationItem[].class);
                            onDataLoaded(1);
                    } else {
                        onDataLoaded(-1);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onDataLoaded(-1);
                }
            }
        });
    }

    /**
     * Joins the two parallel fetches. 1 means the situations have arrived and 2 means the services
     * have. Each case checks the other list, so only the callback that arrives second builds the
     * spinners. Any other value is a failure: both lists are cleared and the retry button
     * refetches both. This can be called from a network callback thread, so all view work goes
     * through runOnUiThread. It is synchronized so that, when both answers arrive at once, the
     * second call sees the list the first one stored.
     */
    synchronized void onDataLoaded(int responseNumber) {
        boolean allDataLoaded = false;
        switch (responseNumber) {
            case 1:
                if(serviceItems != null)
                    allDataLoaded = true;
                break;
            case 2:
                if(situationItems != null)
                    allDataLoaded = true;
                break;
            default:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing both lists means that after a failure, the spinners are built
                        // only when fresh answers for both lists arrive.
                        serviceItems = null;
                        situationItems = null;
                        binding.progressLayout.showError(offlineIcon, "No Connection", "We could not establish a connection with our servers. Please try again when you are connected to the internet.", "Try Again", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                fetchSituations();
                                fetchServices();
                            }
                        });
                        Toast.makeText(CreateSessionActivity.this, getString(R.string.strCheckConnection), Toast.LENGTH_LONG).show();
                    }
                });
                return;
        }
        if(allDataLoaded) {
            // The lists are rebuilt on the calling thread and assigned before the runnable is
            // posted, so setupSpinners and setupSituationSpinner read the new ones.
            serviceSpinnerItems = new ArrayList<>();
            for(ServiceItem si: serviceItems) {
                serviceSpinnerItems.add(new SpinnerItem(si.getId(), "\uf03d  "+ si.getService()));
            }
            situationSpinnerItems = new ArrayList<>();
            for(SituationItem si: situationItems) {
                situationSpinnerItems.add(new SpinnerItem(si.getId(), si.getSituation()));
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setupSpinners();
                    setupSituationSpinner();
                    binding.progressLayout.showContent();
                }
            });
        }
    }

    /**
     * Type 0 posts meetingRequest to the immediate endpoint and type 1 posts scheduledMeeting to
     * the scheduled one. Both use the login JWT, and the reply goes to the matching created
     * handler.
     */
    private void submitMeeting(final int type) {
        binding.progressLayout.showLoading();

        NetworkChecker networkChecker = new NetworkChecker(getApplicationContext());
        // Without a network no request is sent. The error screen's Try Again calls the failure
        // branch of the matching handler, which brings the form back so the user can submit again.
        if(networkChecker.isNetworkAvailable()) {
            // Serialized up front as the immediate body; type 1 replaces it below.
            String jsonInString = new Gson().toJson(meetingRequest);
            String URL= Endpoints.createImmediateMeetingUrl;
            String token= SessionManager.getLoginResponse(this).getJwt();

            if(type == 1)
            {
                jsonInString = new Gson().toJson(scheduledMeeting);
                URL= Endpoints.createScheduledMeetingUrl;
            }
            // Logs the full request body.
            DebugLog.logDebug("jsonInString", jsonInString);

            ApiClient.postAsync(URL, jsonInString, token, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.progressLayout.showError(offlineIcon, "No Connection", "We could not establish a connection with our servers. Please try again when you are connected to the internet.", "Try Again", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Try Again routes to the failure branch, which restores the
                                    // form and shows a toast.
                                    if(type == 1)
                                        onScheduledMeetingCreated(true);
                                    else
                                        onImmediateMeetingCreated(true);
                                }
                            });

                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String responseStr = null;
                    try {
                        responseStr = HttpResponseHandler.parseResponseBody(CreateSessionActivity.this, response);

                        // Any other status, or an empty body, is reported as a failure.
                        if (response.code() == 200 && responseStr != null && !responseStr.trim().isEmpty()) {
                                Gson gson = new Gson();
                                // Stored for the meeting launch and for the rating dialog after
                                // the meeting ends.
                                meetingSummary= gson.fromJson(responseStr, MeetingSummary.class);

                                if (type == 1) {
                                    onScheduledMeetingCreated(false);
                                } else {

                                   onImmediateMeetingCreated(false);

                                }
                        } else if (type == 1) {
                            onScheduledMeetingCreated(true);
                        } else {
                            onImmediateMeetingCreated(true);
                        }
                    } catch (IOException e) {
                        // A body that cannot be read is reported through the same failure branch
                        // as a bad status.
                        e.printStackTrace();
                        if(type == 1) {
                            onScheduledMeetingCreated(true);
                        } else {
                            onImmediateMeetingCreated(true);
                        }
                    }
                }
            });
        }
        else
        {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.progressLayout.showError(offlineIcon, "No Connection", "We could not establish a connection with our servers. Please try again when you are connected to the internet.", "Try Again", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(type == 1)
                                onScheduledMeetingCreated(true);
                            else
                                onImmediateMeetingCreated(true);
                        }
                    });

                }
            });


        }
    }

    /**
     * On success it shows loading, arms the five second timer that switches back to content, and
     * starts the Zoom meeting with the logged-in user's first name. Both branches post to the UI
     * thread, so it can be called from any thread.
     */
    void launchMeeting(final boolean failed) {
        if(failed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.progressLayout.showContent();
                    Log.d("test", "Testestestes");
                    Toast.makeText(CreateSessionActivity.this, " Check Data and try again", Toast.LENGTH_SHORT).show();
                }
            });
        }
        else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    binding.progressLayout.showLoading();
                    // The timer brings the form back even though the meeting launch below never
                    // reports to this code.
                    startTimer();

                    startZoomMeeting(meetingSummary,SessionManager.getLoginResponse(CreateSessionActivity.this).getData().getPersonalInfo().getFirstName());

                }
            });
        }
    }
    /**
     * Called from the network thread. On success it fills deviceInfo with the location from the
     * click or, if none, with the values already in meetingRequest, then launches the meeting.
     */
    void onImmediateMeetingCreated(final boolean failed) {
        if(failed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.progressLayout.showContent();
                    Toast.makeText(CreateSessionActivity.this, " Check Data and try again ", Toast.LENGTH_SHORT).show();
                }
            });
        }
        else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    if (lastLocation!=null)
                    {



                        latitude = lastLocation.getLatitude();
                        longitude = lastLocation.getLongitude();


                        // The address here comes from MainActivity.locationHelper, not from this
                        // activity's locationHelper.
                        deviceInfo.setLocation(MainActivity.locationHelper.getAddress(latitude, longitude));
                        deviceInfo.setLongitude(longitude);
                        deviceInfo.setLatitude(latitude);



                    }

                    else{
                        // Falls back to the location that meetingRequest was sent with.
                        deviceInfo.setLocation(meetingRequest.getLocation());
                        deviceInfo.setLongitude(meetingRequest.getLongitude());
                        deviceInfo.setLatitude(meetingRequest.getLatitude());
                    }
                    // Integer.parseInt throws NumberFormatException if the summary id is not a
                    // decimal integer.
                    deviceInfo.setId(Integer.parseInt(meetingSummary.getId()));


                    // launchMeeting shows loading again, so both calls leave the same state.
                    binding.progressLayout.showLoading();


                    launchMeeting(false);
                }
            });
        }
    }


    /**
     * On success it returns to MainActivity with the GotoSessions extra set to sessions.
     * startActivity still works after finish, because finish only schedules the close.
     */
    void onScheduledMeetingCreated(final boolean failed) {
        if(failed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.progressLayout.showContent();
                    Toast.makeText(CreateSessionActivity.this, " Check Data and try again ", Toast.LENGTH_SHORT).show();
                }
            });
        }
        else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.progressLayout.showContent();
                    Intent intent = new Intent(CreateSessionActivity.this, MainActivity.class);
                    intent.putExtra("GotoSessions","sessions");
                    finish();
                    startActivity(intent);
                }
            });
        }
    }



    /**
     * Dialogs that the fragment manager restored are found by tag and given this activity as their
     * listener again.
     */
    @Override
    public void onResume() {
        super.onResume();


        locationHelper.checkPermissions();
        DatePickerDialog dp = (DatePickerDialog) getFragmentManager().
                findFragmentByTag("Datepickerdialog");
        TimePickerDialog tp = (TimePickerDialog) getFragmentManager()
                .findFragmentByTag("Timepickerdialog");
        if (tp != null) {
            tp.setOnTimeSetListener(this);
        }
        if (dp != null) {
            dp.setOnDateSetListener(this);
        }

    }

    @Override
    public void onConnected(Bundle arg0) {

    }





    @Override
    public void onConnectionSuspended(int i) {
        // Asks locationHelper to reconnect after the location client is suspended.
        locationHelper.reconnect();

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults
    ) {

        // Passed unchanged to locationHelper.
        locationHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onZoomSDKInitializeResult(final int errorCode, final int internalErrorCode) {

        // A nonzero errorCode only shows a toast; registration happens only in the branch for 0.
        if (errorCode != 0) {
            Toast.makeText(this, "Failed to initialize Zoom SDK. Error: " + errorCode + ", internalErrorCode=" + internalErrorCode, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "Initialize Zoom SDK successfully.", Toast.LENGTH_LONG).show();
            registerZoomListener();

        }
    }

    private void registerZoomListener() {
        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        // Registration is skipped when the SDK returns no meeting service.
        if (meetingService != null)
            meetingService.addListener(this);
    }

    @Override
    protected void onDestroy() {

        // Unregisters this activity from the meeting service when the SDK is initialized, then
        // disconnects locationHelper, before the superclass call.
        ZoomSDK sdk = ZoomSDK.getInstance();
        if (sdk.isInitialized()) {
            MeetingService meetingService = sdk.getMeetingService();
            meetingService.removeListener(this);
        }
        locationHelper.disconnect();
        super.onDestroy();


    }

    /**
     * Starts the meeting through the SDK's meeting service, passing the summary's host id and
     * meeting id and the given display name.
     */
    public void startZoomMeeting(MeetingSummary meetingSummary,String firstName) {



        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();



        StartMeetingOptions opts = new StartMeetingOptions();
        // All nine option flags are set to true.
        opts.bXt = true;
        opts.bXu = true;

        opts.bXv = true;
        opts.bXy = true;
        opts.bXz = true;
        opts.bXA = true;
        opts.bXB = true;
        opts.bXC = true;
        opts.bXw = true;


        String token="YOUR_ZOOM_TOKEN";

        meetingService.startMeeting(this, String.valueOf(meetingSummary.getMeetingHostId()), token, 99, meetingSummary.getId(), firstName, opts);





    }


    @Override
    public void onMeetingEvent(int meetingStatus, int errorCode, int internalErrorCode) {

        if (meetingStatus == 3 && errorCode == 4) {
            Toast.makeText(this, "Version of ZoomSDK is too low!", Toast.LENGTH_LONG).show();
        }
        // For status 0 or 3 it clears App.appReady and opens the rating dialog. The dialog reads
        // meetingSummary, which only a successful submit sets.
        if(meetingStatus==0||meetingStatus==3){

            Toast.makeText(this, "MEETING DISCONNECTED",Toast.LENGTH_LONG).show();
            App.appReady = false;
            RatingsFeedBackDialog dialog = new RatingsFeedBackDialog();

            Bundle bundle = new Bundle();
            // The dialog receives getMeetingId as a string; the launch used getId instead.
            bundle.putString("meetingID",""+meetingSummary.getMeetingId());
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "DialogFragmentWithSetter");
        }
        // Status 1 or 2 cancels every notification of the app.
        if(meetingStatus==2||meetingStatus==1)
        {
            NotificationHelper.cancelAllNotifications(this);
        }

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Activity results are handed to locationHelper.
        locationHelper.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Only logs the error code and takes no other action.
        Log.i("Connection failed:", " ConnectionResult.getErrorCode() = "
                + connectionResult.getErrorCode());
    }

    /**
     * Short toast on this activity, used when no location is available at submit.
     */
    public void  showToast(String text)
    {
        Toast.makeText(this,text,Toast.LENGTH_SHORT).show();
    }




}
