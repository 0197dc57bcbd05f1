/*
 * Shows one scheduled meeting, passed in as JSON, and lets the user change its service, time zone,
 * duration, genders, categories, start date, start time and description, then send the edit or
 * delete the meeting. The views are bound first from the parsed Meeting, while two background
 * POSTs fetch the service list and the category list. Both callbacks feed onDataLoaded, and the
 * spinners and category selector are built only after both arrays have arrived. Every picker and
 * spinner selection writes straight into the shared meetingRequest object, which the update button
 * serialises with Gson and posts. Network callbacks run off the main thread, so each UI change
 * goes through runOnUiThread or the Handler.
 */
package com.vallelio.app.appModules.sessionDetails.scheduleMeeting;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import com.vallelio.app.appModules.createSession.SessionTypeSpinnerAdapter;
import com.vallelio.app.appModules.createSession.SpinnerItem;
import com.vallelio.app.appModules.createSession.SpinnerItemListener;
import com.vallelio.app.model.Country;
import com.vallelio.app.binding.SessionActivityBinding;
import com.vallelio.app.device.DeviceInfo;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.helpers.ApiClient;
import com.vallelio.app.helpers.CircleTransform;
import com.vallelio.app.helpers.DateUtils;
import com.vallelio.app.helpers.DebugLog;
import com.vallelio.app.helpers.Endpoints;
import com.vallelio.app.helpers.HttpResponseHandler;
import com.vallelio.app.helpers.NetworkChecker;
import com.vallelio.app.helpers.SessionManager;
import com.vallelio.app.helpers.TimeZoneMapper;
import com.vallelio.app.helpers.ui_components.MultiSelectSpinner;
import com.vallelio.app.meeting.ScheduledMeeting;
import com.vallelio.app.meeting.ServiceItem;
import com.vallelio.app.meeting.SituationItem;
import com.vallelio.app.meeting.model.Meeting;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.TimerTask;

/**
 * Also serves as the listener for the category multi-select, the date picker and the time picker,
 * so their results come back through the overridden methods further down.
 */
public class ScheduleMeetingDetailsActivity extends AppCompatActivity implements  MultiSelectSpinner.MultiSelectListener,DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    /**
     * Created on the main thread while the activity is built, so anything posted to it runs on the
     * UI thread.
     */
    final Handler handler = new Handler();
    SessionActivityBinding binding;
    /**
     * Built by createRefreshTask; when run, it switches the progress layout back to content.
     */
    TimerTask refreshTask;
    /**
     * Icon shown by every "No Connection" error screen, set once in setupViews.
     */
    Drawable errorDrawable;
    /**
     * Set by the fetchServices callback and read by onDataLoaded; it stays null until the services
     * request succeeds.
     */
    ServiceItem[] services;
    /**
     * Set by the fetchCategories callback; onDataLoaded builds nothing until both this and
     * services are non-null.
     */
    SituationItem[] categories;
    /**
     * Parsed from the "meeting" intent extra in onCreate; it supplies the initial view values and
     * the id used in the update and delete URLs.
     */
    Meeting meeting;
    /**
     * Spinner rows. Most are rebuilt from scratch in setupSpinners or onDataLoaded rather than
     * added to.
     */
    List<SpinnerItem> serviceItems = new ArrayList<SpinnerItem>();
    List<SpinnerItem> timezoneItems = new ArrayList<SpinnerItem>();
    List<SpinnerItem> durationItems = new ArrayList<SpinnerItem>();
    List<SpinnerItem> genderItems = new ArrayList<SpinnerItem>();
    List<SpinnerItem> genderPrefItems = new ArrayList<SpinnerItem>();
    List<SpinnerItem> categoryItems = new ArrayList<SpinnerItem>();
    private DatePickerDialog datePickerDialog;
    private TimePickerDialog timePickerDialog;
    /**
     * Request body that accumulates each selection made on this screen; updateMeeting sends all of
     * it as JSON.
     */
    ScheduledMeeting meetingRequest = new ScheduledMeeting();
    /**
     * The session's start, in device time; the date and time pickers move it.
     */
    Calendar scheduledStart = Calendar.getInstance();
    /**
     * The "meeting" extra must hold Meeting JSON, because setupViews reads meeting straight away
     * to bind the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String json = intent.getStringExtra("meeting");
        meeting = new Gson().fromJson(json, Meeting.class);
        // Runs before meetingRequest is filled in, but the spinner listeners that write into it
        // are attached only later, once both fetches complete.
        setupViews();
        DeviceInfo device = new DeviceInfo(this);
        // Device details go into the request first; the fixed location and coordinates below are
        // then set on every request sent from this screen.
        meetingRequest.fillFromDevice(device);
        meetingRequest.setLocation(".");
        meetingRequest.setLongitude(890.0);
        meetingRequest.setLatitude(56.0);

        setupToolbar();
        // Only builds the task; nothing in this class schedules it.
        createRefreshTask();


    }

    private void setupToolbar() {
        // The title comes from a string resource and is upper-cased for the toolbar.
        this.setTitle(getResources().getText(R.string.strScheduledSessionDetails).toString().toUpperCase());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Both the up arrow and the navigation click simply finish the activity, with no
        // confirmation.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // close this activity and return to previous activity (if there is any)
                finish();
            }
        });
    }


    public void createRefreshTask() {
        // A TimerTask runs on the Timer's background thread, so the view change is posted to the
        // main-thread handler.
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.progressLayout.showContent();
                    }
                });
            }
        };


    }

    private void setupViews() {
        // Inflates the layout and binds the parsed meeting to it; every later binding.* access
        // depends on this call.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_schedule_meeting_details);
        binding.setSessionModel(meeting);


        // The wifi-off icon in colorPrimaryDark, reused by every connection error screen.
        errorDrawable = new com.malinskiy.materialicons.IconDrawable(this, com.malinskiy.materialicons.Iconify.IconValue.zmdi_wifi_off)
                .colorRes(R.color.colorPrimaryDark);
        // The loading view stays up until onDataLoaded shows the content or an error.
        binding.progressLayout.showLoading();

        // Falls back to an empty string when the meeting has no service type, so the title never
        // reads a null entry.
        String serviceType = "";
        if (meeting.getServiceType() != null) {
            serviceType = meeting.getServiceType().getEntry();
        }
        // Builds the header from the user, then the meeting-type id or, failing that, the service
        // entry. joinNonEmpty skips parts that have nothing in them.
        String userTitle = DateUtils.joinNonEmpty("", meeting.getUser());
        userTitle = DateUtils.joinNonEmpty(userTitle, DateUtils.orEmpty(meeting.getMeetingType().getId(), serviceType));
        binding.userInfoText.setText(userTitle);


        // The actual start time wins when it is present and non-empty; otherwise the scheduled one
        // is shown.
        String startDate = (meeting.getActualDateTime() != null && !meeting.getActualDateTime().isEmpty()) ? meeting.getActualDateTime() : meeting.getScheduledDateTime();

        String sDate = DateUtils.convertToStartDate(startDate);
        binding.startDateText.setText("\uf133 " + sDate);

        // The start time is read from the UTC field rather than the local one and also seeds
        // scheduledStart. Because of that, a later date-only or time-only pick keeps the other
        // half of this value.
        Date date = DateUtils.parseIsoDateUtc(meeting.getScheduledDateTimeUtc());
        scheduledStart.setTime(date);
        String sessionStartTime = DateUtils.formatTimeOnly(date);
        binding.startTimeText.setText("\uf017 " + sessionStartTime);

        // The avatar URL is the API base URL joined with the relative photo path; the placeholder
        // shows until the image loads.
        Picasso.get()
                .load(Endpoints.baseUrl + meeting.getUserPhoto())
                .transform(new CircleTransform())
                .placeholder(R.drawable.unkown_profile)
                .into(binding.avatarImage);


        // Both requests run at the same time; their order of arrival does not matter, because
        // onDataLoaded waits for both arrays.
        fetchServices();
        fetchCategories();
        // The pickers can be used before the lists arrive; they only touch scheduledStart and
        // meetingRequest.
        setupPickers();


        // The update sends whatever selections are already in meetingRequest, plus the client
        // names and the current description.
        binding.updateSessionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The client names are copied from the loaded meeting, because this screen has no
                // fields for them.
                meetingRequest.setClientFirstName(meeting.getClientFirstName());
                meetingRequest.setClientLastName(meeting.getClientLastName());
                meetingRequest.setDescription(binding.description.getText().toString());
                updateMeeting();
            }
        });

        // Deleting clears the description in the shared request before the DELETE call. The DELETE
        // body itself is empty.
        binding.endSessionRipple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                meetingRequest.setClientFirstName(meeting.getClientFirstName());
                meetingRequest.setClientLastName(meeting.getClientLastName());
                // The update button overwrites this again from the text field, so clearing it here
                // does not stick.
                meetingRequest.setDescription(null);
                deleteMeeting();
            }
        });


        // The two buttons act as tabs: each shows its own panel, hides the other and swaps the
        // ripple background colours.
        binding.sessionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.detailsCard.setVisibility(View.GONE);
                binding.sessionLayout.setVisibility(View.VISIBLE);
                binding.sessionsRipple.setBackgroundColor(getResources().getColor(R.color.grey_medium));
                binding.detailsRipple.setBackgroundColor(getResources().getColor(R.color.grey_soft));
            }
        });
        binding.detailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.sessionLayout.setVisibility(View.GONE);
                binding.detailsCard.setVisibility(View.VISIBLE);
                binding.detailsRipple.setBackgroundColor(getResources().getColor(R.color.grey_medium));
                binding.sessionsRipple.setBackgroundColor(getResources().getColor(R.color.grey_soft));
            }
        });
        // The initial state matches the sessions tab being selected.
        binding.detailsCard.setVisibility(View.GONE);
        binding.sessionLayout.setVisibility(View.VISIBLE);
        binding.sessionsRipple.setBackgroundColor(getResources().getColor(R.color.grey_medium));
        binding.detailsRipple.setBackgroundColor(getResources().getColor(R.color.grey_soft));

        binding.description.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows how many of the 500 characters are left; for example, 120 typed characters
                // display "380 | 500".
                binding.descriptionLength.setText((500-binding.description.length())+" | 500");
            }
        });


    }


    /**
     * The date dialog is created up front with today's date; both click handlers reset their
     * dialog to the current moment before showing it.
     */
    private void setupPickers() {
        Calendar now = Calendar.getInstance();
        datePickerDialog = DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        // Reuses the existing dialog when there is one and re-initialises it to today, so it never
        // opens on the meeting's own date.
        binding.startDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar now = Calendar.getInstance();
                if (datePickerDialog == null) {
                    datePickerDialog = DatePickerDialog.newInstance(
                            ScheduleMeetingDetailsActivity.this,
                            now.get(Calendar.YEAR), // Initial year selection
                            now.get(Calendar.MONTH), // Initial month selection
                            now.get(Calendar.DAY_OF_MONTH) // Initial day selection
                    );
                } else {
                    datePickerDialog.initialize(ScheduleMeetingDetailsActivity.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                }
                datePickerDialog.vibrate(true);
                // The scroll direction depends on the dialog version: horizontal for VERSION_1,
                // vertical otherwise.
                if (datePickerDialog.getVersion() == DatePickerDialog.Version.VERSION_1) {
                    datePickerDialog.setScrollOrientation(DatePickerDialog.ScrollOrientation.HORIZONTAL);
                } else {
                    datePickerDialog.setScrollOrientation(DatePickerDialog.ScrollOrientation.VERTICAL);
                }
                // The tag "Datepickerdialog" is also what onResume looks up, so the two must
                // match.
                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
                datePickerDialog.setAccentColor(getResources().getColor(R.color.colorPrimary));
            }
        });

        binding.startTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar now = Calendar.getInstance();

                // The first creation uses 24-hour mode (true), but a reused dialog is
                // re-initialised with false for that flag and with the current second.
                if (timePickerDialog == null) {
                    timePickerDialog = TimePickerDialog.newInstance(
                            ScheduleMeetingDetailsActivity.this,
                            now.get(Calendar.HOUR_OF_DAY),
                            now.get(Calendar.MINUTE),
                            true
                    );
                } else {
                    timePickerDialog.initialize(ScheduleMeetingDetailsActivity.this, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND), false);
                }

                timePickerDialog.vibrate(true);

                // Seconds are hidden, so the picker reports whole minutes only.
                timePickerDialog.enableSeconds(false);
                // every minute of the day that is not a multiple of five
                Timepoint[] intervals = new Timepoint[1152];
                int i = 0;
                // Each hour has 59 minutes from 1 to 59, and 11 of them are multiples of five,
                // leaving 48. Over 24 hours that is 1152, which exactly fills the array.
                for (int hr = 0; hr < 24; hr++) {
                    for (int min = 1; min < 60; min++) {
                        if (min % 5 != 0) {
                            Timepoint interval = new Timepoint(hr, min);
                            intervals[i] = interval;
                            i++;
                        }
                    }
                }
                // With these disabled, only :00, :05, …, :55 can be picked, which keeps start
                // times on five-minute steps.
                timePickerDialog.setDisabledTimes(intervals);
                timePickerDialog.setAccentColor(getResources().getColor(R.color.colorPrimary));
                timePickerDialog.show(getFragmentManager(), "Timepickerdialog");
            }
        });


    }

    /**
     * Called on the UI thread by onDataLoaded once services and categories are both present, since
     * it reads serviceItems filled there.
     */
    public void setupSpinners() {

        timezoneItems = new ArrayList<SpinnerItem>();
        durationItems = new ArrayList<SpinnerItem>();
        // Lists durations from 20 to 240 minutes in 5-minute steps, 45 entries. For example, 20
        // shows "20 min", 95 shows "1 hrs 35 min" and 120 shows "2 hrs". The item id is the length
        // in minutes.
        int i = 20;
        for (; i <= 240; ) {
            int h = i / 60;
            int m = i % 60;
            // Under one hour (20–55) only minutes are shown. The upper bound never excludes
            // anything, since 240 gives h = 4.
            if (h < 5 && h > 0) {
                if (m != 0) {
                    durationItems.add(new SpinnerItem(i, "\uf017 " + h + " hrs " + m + " min"));
                } else {
                    durationItems.add(new SpinnerItem(i, "\uf017 " + h + " hrs "));
                }
            } else {
                durationItems.add(new SpinnerItem(i, "\uf017 " + m + " min"));
            }
            i += 5;
        }
        // Time zones come from SessionManager, not from the server responses.
        Country[] timeZones = com.vallelio.app.helpers.SessionManager.getTimeZones();

        int index = 0;
        int selection = 0;
        // Looks for the device's zone in the list. The matching position becomes the initial
        // selection, and if nothing matches the first zone is chosen.
        for (Country timeZone : timeZones) {
            TimeZone tz = TimeZone.getDefault();
            String tzId = tz.getID();
            // The device zone id is first mapped to a canonical zone id, and only that mapped id
            // is compared with each list entry.
            String canonicalTimeZone = TimeZoneMapper.getInstance().findCanonicalZone(tzId);
            if (timeZone.getId().equals(canonicalTimeZone)) {
                selection = index;
            }
            timezoneItems.add(new SpinnerItem(timeZone.getId(), "\uf0ac " + timeZone.getName()));
            index++;
        }


        // Each adapter also serves as its spinner's item-selected listener and forwards the chosen
        // SpinnerItem to the listener set below.
        SessionTypeSpinnerAdapter serviceAdapter = new SessionTypeSpinnerAdapter(this, R.layout.spinner_item_default, R.layout.spinner_item_default, serviceItems);
        serviceAdapter.setDropDownViewResource(R.layout.spinner_item_default);
        SessionTypeSpinnerAdapter timezoneTypeAdapter = new SessionTypeSpinnerAdapter(this, R.layout.spinner_item_default, R.layout.spinner_item_default, timezoneItems);
        timezoneTypeAdapter.setDropDownViewResource(R.layout.spinner_item_default);
        SessionTypeSpinnerAdapter durationTypeAdapter = new SessionTypeSpinnerAdapter(this, R.layout.spinner_item_default, R.layout.spinner_item_default, durationItems);
        durationTypeAdapter.setDropDownViewResource(R.layout.spinner_item_default);

        binding.timezoneSpinner.setAdapter(timezoneTypeAdapter);
        binding.serviceSpinner.setAdapter(serviceAdapter);
        binding.durationSpinner.setAdapter(durationTypeAdapter);
        binding.timezoneSpinner.setOnItemSelectedListener(timezoneTypeAdapter);
        binding.serviceSpinner.setOnItemSelectedListener(serviceAdapter);
        binding.durationSpinner.setOnItemSelectedListener(durationTypeAdapter);

        // Service and duration use the item's numeric id; the time zone uses the item's key, which
        // is the zone id string.
        serviceAdapter.setSelectionListener(new SpinnerItemListener() {
            @Override
            public void onItemSelected(SpinnerItem item, int position) {
                meetingRequest.setServiceId(item.getId());
            }
        });


        timezoneTypeAdapter.setSelectionListener(new SpinnerItemListener() {
            @Override
            public void onItemSelected(SpinnerItem item, int position) {
                meetingRequest.setMeetingTimeZone(item.getKey());
            }
        });
        durationTypeAdapter.setSelectionListener(new SpinnerItemListener() {
            @Override
            public void onItemSelected(SpinnerItem item, int position) {
                meetingRequest.setScheduledDuration(item.getId());
            }
        });

        // In both gender lists, position 0 is a placeholder with id 3. The real values 0, 1 and 2
        // therefore sit one position higher than their ids.
        genderItems = new ArrayList<SpinnerItem>();
        genderPrefItems = new ArrayList<SpinnerItem>();

        // The gender-preference list has no "unspecified" entry, so it holds only ids 3, 0 and 1.
        genderItems.add(new SpinnerItem(3, "\uf002"));
        genderItems.add(new SpinnerItem(0, getResources().getText(R.string.strMale).toString()));
        genderItems.add(new SpinnerItem(1, getResources().getText(R.string.strFemale).toString()));
        genderItems.add(new SpinnerItem(2, getResources().getText(R.string.strUnspecified).toString()));


        genderPrefItems.add(new SpinnerItem(3, "\uf002"));
        genderPrefItems.add(new SpinnerItem(0, getResources().getText(R.string.strMale).toString()));
        genderPrefItems.add(new SpinnerItem(1, getResources().getText(R.string.strFemale).toString()));

        SessionTypeSpinnerAdapter genderPrefAdapter = new SessionTypeSpinnerAdapter(this, R.layout.spinner_item_default, R.layout.spinner_item_default, genderPrefItems);
        genderPrefAdapter.setDropDownViewResource(R.layout.spinner_item_default);
        SessionTypeSpinnerAdapter genderTypeAdapter = new SessionTypeSpinnerAdapter(this, R.layout.spinner_item_default, R.layout.spinner_item_default, genderItems);
        genderTypeAdapter.setDropDownViewResource(R.layout.spinner_item_default);

        binding.genderSpinner.setAdapter(genderTypeAdapter);
        binding.genderPrefSpinner.setAdapter(genderPrefAdapter);
        binding.genderSpinner.setOnItemSelectedListener(genderTypeAdapter);
        binding.genderPrefSpinner.setOnItemSelectedListener(genderPrefAdapter);

        genderPrefAdapter.setSelectionListener(new SpinnerItemListener() {
            @Override
            public void onItemSelected(SpinnerItem item, int position) {
                meetingRequest.setGenderPref(item.getId());
            }
        });
        genderTypeAdapter.setSelectionListener(new SpinnerItemListener() {
            @Override
            public void onItemSelected(SpinnerItem item, int position) {
                meetingRequest.setGender(item.getId());

            }
        });

        // Maps the stored value back to a position: 3 selects the placeholder, and any other value
        // v selects v + 1. For example, a stored female preference (1) selects position 2.
        if(meeting.getGenderPref()==3){
            binding.genderPrefSpinner.setSelection(0);
        }else{
            binding.genderPrefSpinner.setSelection(meeting.getGenderPref()+1);
        }
        if(meeting.getGender()==3){
            binding.genderSpinner.setSelection(0);
        }else{
            binding.genderSpinner.setSelection(meeting.getGender()+1);
        }
        // Set after the listeners are attached, so the timezone listener can write the chosen zone
        // into the request.
        binding.timezoneSpinner.setSelection(selection);
    }

    /**
     * Fills the multi-select with the fetched categories, starts it at position 0 and routes
     * changes to onItemsSelected.
     */
    public void setupCategorySelector() {

        binding.spinnerMultiSelect.spinner.setMultiSelect(true);
        binding.spinnerMultiSelect.spinner.setSpinnerItemModelItems(categoryItems);

        // Position 0 is the entry that onItemsSelected treats as "no category".
        binding.spinnerMultiSelect.spinner.setSelection(new int[]{0});
        binding.spinnerMultiSelect.spinner.setListener(this);

    }

    /**
     * Shows the picked time on the button, stores it as local text and moves only the time fields
     * of scheduledStart. The date part stays as it was.
     */
    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        Date time = DateUtils.timeFromPicker(view);
        // A 12-hour format with an AM/PM marker; a pick of 14:05 displays "2:05 PM".
        SimpleDateFormat sdf = new SimpleDateFormat("h:mm aa");
        String localDateTime = sdf.format(time);
        meetingRequest.setMeetingLocalStart(localDateTime);
        binding.startTimeText.setText("\uf017 " + localDateTime);
        // HOUR_OF_DAY takes the 0–23 value the picker reports, so the AM/PM display format does
        // not affect the stored hour.
        scheduledStart.set(Calendar.HOUR_OF_DAY, hourOfDay);
        scheduledStart.set(Calendar.MINUTE, minute);
        scheduledStart.set(Calendar.SECOND, second);
        setScheduledStart();
    }

    /**
     * Shows the picked date and moves only the date fields of scheduledStart, keeping the hour and
     * minute already set.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Date d = DateUtils.dateFromPicker(view);
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE, dd-MMM-yyyy");
        String localDate = sdf.format(d);

        binding.startDateText.setText("\uf133 " + localDate);
        // The picker's month is zero-based, like the Calendar.MONTH value it was initialised with,
        // so it goes into Calendar.set without adjustment.
        scheduledStart.set(year, monthOfYear, dayOfMonth);
        setScheduledStart();
    }

    /**
     * The new start goes into the request in UTC and as the device-local Date text, as
     * CreateSessionActivity sends them.
     */
    void setScheduledStart() {
        // Called after every date or time pick, so the request always holds the combined current
        // value of both.
        meetingRequest.setScheduledDateTimeUtcStr(DateUtils.formatDateUtc(scheduledStart.getTime()));
        meetingRequest.setMeetingLocalDateStr(scheduledStart.getTime().toString());
    }

    /**
     * Fetches the service list; the token comes from SessionManager, and the request has no body.
     */
    private void fetchServices() {

        binding.progressLayout.showLoading();

        // OkHttp runs these callbacks on a background thread; onDataLoaded switches to the UI
        // thread itself.
        ApiClient.postAsync(Endpoints.servicesUrl, null, SessionManager.getToken(this), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                onDataLoaded(false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String responseBodyString = HttpResponseHandler.parseResponseBody(ScheduleMeetingDetailsActivity.this, response);


                    // Only a 200 with a body advances loading. Any other status reports a
                    // failure through onDataLoaded.
                    if (response.code() == 200 && responseBodyString != null) {
                        Gson gson = new Gson();
                        // Locks on the activity, as the category callback does, so one thread's
                        // assignment and the null checks in onDataLoaded cannot interleave with
                        // the other thread's.
                        synchronized (ScheduleMeetingDetailsActivity.this) {
                            services = gson.fromJson(responseBodyString, ServiceItem[].class);
                            onDataLoaded(true);
                        }
                    } else {
                        onDataLoaded(false);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onDataLoaded(false);
                }
            }
        });

    }

    /**
     * Same flow as fetchServices, but for the category list, stored in categories.
     */
    private void fetchCategories() {

        binding.progressLayout.showLoading();

        ApiClient.postAsync(Endpoints.situationsUrl, null, SessionManager.getToken(this), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // Unlike fetchServices, this failure path first hops to the UI thread;
                // onDataLoaded posts its own UI work either way.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onDataLoaded(false);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String responseBodyString = HttpResponseHandler.parseResponseBody(ScheduleMeetingDetailsActivity.this, response);


                    if (response.code() == 200 && responseBodyString != null) {
                        Gson gson = new Gson();
                        synchronized (ScheduleMeetingDetailsActivity.this) {
                            categories = gson.fromJson(responseBodyString, SituationItem[].class);
                            onDataLoaded(true);
                        }
                    } else {
                        onDataLoaded(false);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onDataLoaded(false);
                }
            }
        });


    }

    /**
     * Shows loading, then posts meetingRequest to the edit endpoint for this meeting. If the
     * network check fails, no request is made and an error with a retry is shown instead.
     */
    private void updateMeeting() {

        binding.progressLayout.showLoading();

        // The network check runs before any request; when it fails, the error screen appears
        // without a call to the server.
        NetworkChecker nc = new NetworkChecker(getApplicationContext());

        if (nc.isNetworkAvailable()) {
            // The meeting id is appended directly to the edit URL.
            String url = Endpoints.editMeetingUrl + meeting.getMeetingId();
            String token = SessionManager.getToken(this);


            // The request body is the whole meetingRequest, including every field set by the
            // pickers, spinners and onCreate.
            String jsonInString = new Gson().toJson(meetingRequest);
            DebugLog.logDebug("jsonInString", jsonInString);

            ApiClient.postAsync(url, jsonInString, token, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // "Try Again" calls updateMeeting again, which re-serialises
                            // meetingRequest, so any changes made since then are included.
                            binding.progressLayout.showError(errorDrawable, "No Connection",
                                    "We could not establish a connection with our servers. Please try again when you are connected to the internet.",
                                    "Try Again", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            updateMeeting();
                                        }
                                    });
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        String responseBodyString = HttpResponseHandler.parseResponseBody(ScheduleMeetingDetailsActivity.this, response);


                        // Any status other than 200 takes the error path, as does an
                        // IOException while reading the body.
                        if (response.code() == 200 && responseBodyString != null) {
                            // The argument means "failed": false leads onUpdateFinished to close
                            // the screen, and true keeps it open with a toast.
                            onUpdateFinished(false);
                        } else {
                            onUpdateFinished(true);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        onUpdateFinished(true);
                    }
                }
            });
        } else {
            // Posted even though this branch is already on the UI thread, so the error appears
            // after the current click handling finishes.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.progressLayout.showError(errorDrawable, "No Connection",
                            "We could not establish a connection with our servers. Please try again when you are connected to the internet.",
                            "Try Again", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    updateMeeting();
                                }
                            });
                }
            });
        }
    }

    /**
     * Same structure as updateMeeting, but it sends a DELETE with an empty body to the meeting
     * item URL.
     */
    private void deleteMeeting() {

        binding.progressLayout.showLoading();

        NetworkChecker nc = new NetworkChecker(getApplicationContext());

        if (nc.isNetworkAvailable()) {
            String url = Endpoints.meetingItemUrl + meeting.getMeetingId();
            String token = SessionManager.getToken(this);


            // The empty body is passed to deleteAsync as-is and logged for debugging.
            String jsonInString = "";
            DebugLog.logDebug("jsonInString", jsonInString);

            ApiClient.deleteAsync(url, jsonInString, token, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.progressLayout.showError(errorDrawable, "No Connection",
                                    "We could not establish a connection with our servers. Please try again when you are connected to the internet.",
                                    "Try Again", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            deleteMeeting();
                                        }
                                    });
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        String responseBodyString = HttpResponseHandler.parseResponseBody(ScheduleMeetingDetailsActivity.this, response);


                        if (response.code() == 200 && responseBodyString != null) {
                            // The argument again means "failed": only a 200 with a readable body
                            // closes the screen.
                            onDeleteFinished(false);
                        } else {
                            onDeleteFinished(true);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        onDeleteFinished(true);
                    }
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.progressLayout.showError(errorDrawable, "No Connection",
                            "We could not establish a connection with our servers. Please try again when you are connected to the internet.",
                            "Try Again", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    deleteMeeting();
                                }
                            });
                }
            });
        }
    }

    /**
     * Called once by each fetch callback, so it normally runs twice. A success that arrives while
     * the other list is still missing does nothing, and only the second success builds the UI.
     */
    void onDataLoaded(Boolean result) {
        // A true result with one array still null matches neither branch, so the loading view
        // stays until the other fetch reports.
        if (result && categories != null && services != null) {
            // Rebuilt in the same order as services, so a position in services equals the matching
            // position in the service spinner.
            serviceItems = new ArrayList<SpinnerItem>();
            for (ServiceItem s : services) {
                serviceItems.add(new SpinnerItem(s.getId(), "\uf03d  " + s.getService()));
            }
            categoryItems = new ArrayList<SpinnerItem>();
            for (SituationItem s : categories) {
                categoryItems.add(new SpinnerItem(s.getId(), s.getSituation()));
            }
            // The SpinnerItem lists are built on the network thread; only the view work is posted
            // to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setupSpinners();
                    setupCategorySelector();
                    // Finds the meeting's current service by id and selects its position. If there
                    // is no service type or no match, the spinner keeps its default.
                    int i=0;
                    for(ServiceItem s:services){
                        if(meeting.getServiceType() != null && meeting.getServiceType().getId()==s.getId()){
                            binding.serviceSpinner.setSelection(i);
                           break;
                        }
                        i++;
                    }
                    // Replaces the loading view that the fetches started.
                    binding.progressLayout.showContent();


                }
            });

        } else if (!result) {
            // After a failure, "Try Again" restarts both fetches, even when one of them had
            // already succeeded.
            serviceItems = null;
            categories = null;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.progressLayout.showError(errorDrawable, "No Connection",
                            "We could not establish a connection with our servers. Please try again when you are connected to the internet.",
                            "Try Again", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    fetchServices();
                                    fetchCategories();
                                }
                            });
                }
            });
        }
    }

    /**
     * result true means the update failed: the form stays open with a toast. false means success:
     * the activity finishes and returns to the previous screen.
     */
    void onUpdateFinished(boolean result) {

        // Both paths first show the content again, replacing the loading view set by
        // updateMeeting.
        if (result) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.progressLayout.showContent();
                    Toast.makeText(ScheduleMeetingDetailsActivity.this,
                           " Check Data and try again ",
                            Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.progressLayout.showContent();
                    finish();
                }
            });
        }
    }

    /**
     * Same convention as onUpdateFinished: true keeps the screen open with a toast, false finishes
     * the activity.
     */
    void onDeleteFinished(boolean result) {

        if (result) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.progressLayout.showContent();
                    Toast.makeText(ScheduleMeetingDetailsActivity.this,
                            " Check Data and try again ",
                            Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.progressLayout.showContent();
                    finish();
                }
            });
        }
    }

    /**
     * A picker dialog that survived an activity re-creation is found by its tag and pointed back
     * at this instance, so its result reaches the live activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The tags must match the ones passed to show() in setupPickers; if a dialog is not
        // showing, the lookup returns null and nothing is changed.
        DatePickerDialog dpd = (DatePickerDialog) getFragmentManager().findFragmentByTag("Datepickerdialog");
        TimePickerDialog tpd = (TimePickerDialog) getFragmentManager().findFragmentByTag("Timepickerdialog");
        if (tpd != null) tpd.setOnTimeSetListener(this);
        if (dpd != null) dpd.setOnDateSetListener(this);
    }


    /**
     * Receives the positions chosen in the category multi-select and turns them into category ids
     * for the request.
     */
    @Override
    public void onItemsSelected(final List<Integer> selectedIds) {
        // Posted to the UI thread because this method may be called from outside it; it reads
        // categoryItems, which onDataLoaded sets.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // position 0 means no category is chosen
                if (selectedIds != null && selectedIds.size() != 0 && selectedIds.get(0) != 0) {

                    // Positions are one higher than their index in categoryItems because position
                    // 0 is the "none" entry. For example, positions [2, 4] become the ids of
                    // categoryItems.get(1) and categoryItems.get(3).
                    int[] ids = new int[selectedIds.size()];
                    int i = 0;
                    for (int in : selectedIds) {
                        // The check above only looks at the first position, so every other
                        // position is assumed to be at least 1.
                        ids[i] = categoryItems.get(in - 1).getId();
                        i++;
                    }
                    // Reached only for a real selection.
                    meetingRequest.setSituationIds(ids);
                } else if (selectedIds != null && selectedIds.size() != 0) {
                    // Choosing no category clears an earlier selection, so the stored situations
                    // are kept.
                    meetingRequest.setSituationIds(null);
                }

            }
        });
    }

    /**
     * Names of the chosen categories are not used; only the ids from onItemsSelected reach the
     * request.
     */
    @Override
    public void onSelectedItemNames(List<String> strings) {

    }

}
