/*
 * Builds and submits meetings from the home tab, one instant and one scheduled, each filled from
 * device data, the current location and the picker and spinner choices. On view creation it shows
 * a loading state, fetches the service list, and sets up the pickers and spinners. The spinners
 * are rebuilt once services arrive. A create request is posted as JSON, and a good reply is parsed
 * into the shared `meeting` field. The join step, the session record and the disconnect rating
 * dialog all read that field later. OkHttp and Timer callbacks run off the UI thread, so every
 * view change is handed back through runOnUiThread or the Handler.
 */
package com.vallelio.app.appModules.home;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.vallelio.app.App;
import com.vallelio.app.binding.CreateSessionBinding;
import com.vallelio.app.appModules.Notificaitons.NotificationHelper;
import com.vallelio.app.appModules.createSession.CreateSessionActivity;
import com.vallelio.app.appModules.createSession.SessionTypeSpinnerAdapter;
import com.vallelio.app.appModules.createSession.SpinnerItem;
import com.vallelio.app.appModules.createSession.SpinnerItemListener;
import com.vallelio.app.appModules.main.MainActivity;
import com.vallelio.app.appModules.sessionDetails.RatingsFeedBackDialog;
import com.vallelio.app.model.Country;
import com.vallelio.app.device.DeviceInfo;
import com.vallelio.app.meeting.MeetingRequest;
import com.vallelio.app.meeting.ScheduledMeeting;
import com.vallelio.app.meeting.MeetingSummary;
import com.vallelio.app.meeting.ServiceItem;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.helpers.ApiClient;
import com.vallelio.app.helpers.DateUtils;
import com.vallelio.app.helpers.DebugLog;
import com.vallelio.app.helpers.Endpoints;
import com.vallelio.app.helpers.HttpResponseHandler;
import com.vallelio.app.helpers.NetworkChecker;
import com.vallelio.app.helpers.SessionManager;
import com.vallelio.app.helpers.TimeZoneMapper;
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
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.ZoomSDK;

public class HomeFragment2 extends Fragment implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener , MeetingServiceListener {
    /**
     * Overwritten from the last known location on each create or schedule click, and again when an
     * instant session succeeds.
     */
    double latitude , longitude;
      Drawable errorIcon;
      ServiceItem [] services;
      /**
       * Set only by a 200 reply with a non-blank body in submitSession. It stays null until then,
       * so onMeetingEvent shows no rating dialog before this tab has created a meeting.
       */
      MeetingSummary meeting;
      /**
       * Rebuilt by createPollTask before every schedule, because a TimerTask instance cannot be
       * scheduled a second time.
       */
      TimerTask pollTask ;
     /**
      * Starts as the current time rounded by DateUtils to five minutes, and is passed to
      * combineDateTime when a meeting is scheduled.
      */
     private Date selectedDate;
      Timer timer;
     private DatePickerDialog datePicker;
     private TimePickerDialog timePicker;

      /**
       * Bound to the looper of the thread that constructs the fragment, so pollTask can post view
       * changes from the Timer thread.
       */
      final Handler handler = new Handler();
    List<SpinnerItem> serviceItems = new ArrayList<>();
    List<SpinnerItem> zoneItems = new ArrayList<>();
    List<SpinnerItem> durationItems = new ArrayList<>();
    /**
     * Serialized as the body of an instant create (type 0); the service and time zone spinners
     * write into it.
     */
    MeetingRequest instantRequest  = new MeetingRequest();
    /**
     * Serialized as the body of a scheduled create (type 1); it also receives the duration and the
     * start date and time.
     */
    ScheduledMeeting scheduledRequest = new ScheduledMeeting();

    CreateSessionBinding binding;
    /**
     * Receives the location and numeric meeting id after an instant session succeeds.
     */
    com.vallelio.app.meeting.model.DeviceInfo sessionRecord = new com.vallelio.app.meeting.model.DeviceInfo();
    private Location lastLocation;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the view model bound in setupClickListeners already carries
        // the device fields.
        instantRequest.fillFromDevice(new DeviceInfo(getActivity()));
        scheduledRequest.fillFromDevice(new DeviceInfo(getActivity()));
        sessionRecord.fillFrom(new DeviceInfo(getActivity()));
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setup content
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        SessionManager.getLoginResponse(getActivity()).getData().getAccountData();
        setupClickListeners();
        return binding.getRoot();
    }

    private void setupClickListeners() {

        // Binds the instant request as the layout's view model, so bound views read from the same
        // object that is later posted.
        binding.setViewModel(instantRequest);
        errorIcon = new IconDrawable(getActivity(),Iconify.IconValue.zmdi_wifi_off).colorRes(R.color.colorPrimaryDark);
        // The loading state stays up until loadServices reports success, or until its error view
        // is retried.
        binding.loadingLayout.showLoading();
        loadServices();
        setupPickers();
        // The first call runs with an empty service list; onServicesLoaded calls this again once
        // services are parsed.
        setupSpinners();
        binding.createSessionRipple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An instant create needs a fix: with no last location, nothing is sent and only a
                // toast is shown.
                lastLocation = MainActivity.locationHelper.getLastLocation();
                if(lastLocation!=null){
                    latitude = lastLocation.getLatitude();
                    longitude = lastLocation.getLongitude();
                    instantRequest.setLocation(MainActivity.locationHelper.getAddress(latitude, longitude));
                    instantRequest.setLongitude(longitude);
                    instantRequest.setLatitude(latitude);
                    // Set before the request goes out; onMeetingEvent resets it to false when this
                    // tab's meeting disconnects.
                    App.appReady = true ;
                    submitSession(0);
                }else{
                    showToast("Couldn't get the location. Make sure location is enabled on the device");
                }
            }
        });
        binding.scheduleRipple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text shorter than two characters counts as empty. The date is checked first, and
                // a missing time also clears any date error so that only one field is flagged.
                if(binding.startDateText.getText()==null||binding.startDateText.getText().length()<2){
                    binding.startDateText.setError("Required");
                    return;
                }
                if(binding.startTimeText.getText()==null||binding.startTimeText.getText().length()<2){
                    binding.startTimeText.setError("Required");
                    binding.startDateText.setError(null);
                    return;
                }else{
                    binding.startDateText.setError(null);
                    binding.startTimeText.setError(null);
                }
                // The picked date and time are combined into one Date, which is stored twice: as a
                // UTC string and as the device-local toString().
                Date meetingStartDate = DateUtils.combineDateTime(datePicker,timePicker,selectedDate);
                String utcDate = DateUtils.formatDateUtc(meetingStartDate);
                String localDate = meetingStartDate.toString();
                scheduledRequest.setScheduledDateTimeUtcStr(utcDate);
                scheduledRequest.setMeetingLocalDateStr(localDate);
                lastLocation = MainActivity.locationHelper.getLastLocation();
                if(lastLocation!=null){
                    latitude = lastLocation.getLatitude();
                    longitude = lastLocation.getLongitude();
                    scheduledRequest.setLocation(MainActivity.locationHelper.getAddress(latitude, longitude));
                    scheduledRequest.setLongitude(longitude);
                    scheduledRequest.setLatitude(latitude);
                    submitSession(1);
                }else{
                    showToast("Couldn't get the location. Make sure location is enabled on the device");
                }
            }
        });
        // Opens the full create screen; meetings made there are not rated by this tab's listener.
        binding.advancedCreateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CreateSessionActivity.class);
                startActivity(intent);
            }
        });

        // Gives pollTask a value right away, before startTimer first rebuilds and schedules it.
        createPollTask();
    }

    @Override
    public void onMeetingEvent(int event, int errorCode, int internalErrorCode) {
        // Event 3 with error code 4 shows the SDK version toast. Event 3 also falls into the
        // rating branch below when this tab owns a meeting.
        if (event == 3 && errorCode == 4) {
            Toast.makeText(getActivity(), "Version of ZoomSDK is too low!", Toast.LENGTH_LONG).show();
        }

        // Only a meeting this tab created is rated here; advanced create rates its own.
        if ((event == 0 || event == 3) && meeting != null) {
            Toast.makeText(getActivity(),
                    "MEETING DISCONNECTED "+event, Toast.LENGTH_LONG).show();
            Toast.makeText(getActivity(),
                    "MEETING DISCONNECTED", Toast.LENGTH_LONG).show();
            App.appReady = false;
            RatingsFeedBackDialog ratingsFeedBackDialog = new RatingsFeedBackDialog();
            Bundle bundle  = new Bundle();
            bundle.putString("meetingID", "" + meeting.getMeetingId());
            ratingsFeedBackDialog.setArguments(bundle);
            ratingsFeedBackDialog.show(getFragmentManager(), "DialogFragmentWithSetter");
        }

        // Events 1 and 2 clear every notification the app has posted through NotificationHelper.
        if(event==2||event==1){
            NotificationHelper.cancelAllNotifications(getActivity());
        }
    }
    /**
     * Joins the meeting returned by the create call, using its host id and meeting id together
     * with the user's display name. Every option flag is switched on.
     */
    public void joinMeeting(MeetingSummary meeting, String displayName) {

        ZoomSDK meetingSDKHandler = ZoomSDK.getInstance();
        MeetingService ms = meetingSDKHandler.getMeetingService();
        JoinMeetingOptions opts = new JoinMeetingOptions();
        opts.bXt = true;
        opts.bXu = true;

        opts.bXv = true;
        opts.bXy = true;
        opts.bXz = true;
        opts.bXA = true;

        opts.bXB = true;
        opts.bXC = true;
        opts.bXw = true;
        JoinMeetingParams params = new JoinMeetingParams();
        params.yi = meeting.getMeetingHostId();
        params.bXM = "YOUR_ZOOM_ACCESS_TOKEN";
        params.bXK = meeting.getId();
        params.displayName = displayName;

        // The return code is only logged; failures are not surfaced to the user here.
        int ret = ms.joinMeeting(getActivity(), params, opts);
        Log.i("jjj", "onClickBtnStartMeeting, ret=" + ret +" || "+params.yi);
    }

    /**
     * Keeps at most one pending poll: any earlier Timer is cancelled, and a new Timer and task are
     * built. After 5000 ms the loading overlay shown during the join is swapped back to content.
     */
    public void startTimer() {

        if(timer!=null){
            timer.cancel();
        }
        timer = new Timer();
        createPollTask();
        //execute the task
        timer.schedule(pollTask, 5000);
    }


    public void createPollTask(){
        pollTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on the Timer's own thread, so the view change is posted
                // through the Handler instead of being made directly.
                handler.post(new Runnable() {
                    public void run() {
                        binding.loadingLayout.showContent();
                    }
                });

            }
        };
    }



    /**
     * Drops the meeting listener before destruction, so SDK events no longer reach a destroyed
     * fragment. This only happens if the SDK was initialized.
     */
    @Override
    public void onDestroy() {
        ZoomSDK meetingSDKHandler = ZoomSDK.getInstance();
        if (meetingSDKHandler.isInitialized()) {
            MeetingService ms = meetingSDKHandler.getMeetingService();
            ms.removeListener(this);

        }
        super.onDestroy();
    }

    /**
     * The Zoom listener is attached only while this fragment is marked visible, and detached when
     * it is hidden. Meeting events therefore reach it only in the visible state, and nothing
     * happens if the SDK is not initialized.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        ZoomSDK meetingSDKHandler = ZoomSDK.getInstance();
        if (meetingSDKHandler.isInitialized()) {
            MeetingService ms = meetingSDKHandler.getMeetingService();
            if (isVisibleToUser) {
                ms.addListener(this);
            } else {
                ms.removeListener(this);

            }
        }
    }

    /**
     * Builds the date picker at today's date and wires both picker rows. It also fills the default
     * start time and date texts from the current time rounded to five minutes.
     */
    private void setupPickers(){
        final Calendar now = Calendar.getInstance();
        datePicker = DatePickerDialog.newInstance(this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        binding.startDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click reopens the date picker at today's date, not at the last picked date.
                final Calendar now = Calendar.getInstance();
                if(datePicker==null){
                    datePicker = DatePickerDialog.newInstance(HomeFragment2.this,
                            now.get(Calendar.YEAR),
                            now.get(Calendar.MONTH),
                            now.get(Calendar.DAY_OF_MONTH)
                    );
                }else{
                    datePicker.initialize(HomeFragment2.this,
                            now.get(Calendar.YEAR),
                            now.get(Calendar.MONTH),
                            now.get(Calendar.DAY_OF_MONTH));
                }
                datePicker.vibrate(true);
                // Version 1 pickers scroll horizontally and all others scroll vertically.
                if(datePicker.getVersion() == DatePickerDialog.Version.VERSION_1){
                    datePicker.setScrollOrientation(DatePickerDialog.ScrollOrientation.HORIZONTAL);
                }else{
                    datePicker.setScrollOrientation(DatePickerDialog.ScrollOrientation.VERTICAL);
                }
                datePicker.show(getActivity().getFragmentManager(),"Datepickerdialog");
                datePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
            }
        });

       binding.startTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time picker opens five minutes ahead of now. For example, a click at 14:58
                // opens it at 15:03.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.MINUTE,5);
                if(timePicker==null){
                    timePicker = TimePickerDialog.newInstance(HomeFragment2.this,
                            calendar.get(Calendar.HOUR_OF_DAY),
                            calendar.get(Calendar.MINUTE),
                            false
                    );
                }else {
                    timePicker.initialize(HomeFragment2.this, calendar.get(Calendar.HOUR_OF_DAY),
                            calendar.get(Calendar.MINUTE),
                            calendar.get(Calendar.SECOND), false);
                }
                timePicker.vibrate(true);
                timePicker.enableSeconds(false);
                // every minute that is not a multiple of 5
                Timepoint[] timepoints = new Timepoint[1152];
                // Each hour has minutes 1 to 59, of which 11 are multiples of 5, leaving 48
                // disabled minutes. Over 24 hours that is 1152, which fills the array exactly and
                // leaves only :00, :05 and so on up to :55 selectable.
                int i = 0;
                for (int hour = 0; hour < 24; hour++){
                    for (int minute = 1; minute < 60; minute++){
                        if(minute%5!=0){
                            timepoints[i] = (new Timepoint(hour, minute));
                            i++;
                        }
                    }
                }
                timePicker.setDisabledTimes(timepoints);
                timePicker.setAccentColor(getResources().getColor(R.color.colorPrimary));
                timePicker.show(getActivity().getFragmentManager(), "Timepickerdialog");
            }
        });

        // The default start time is shown as hour, minutes and AM/PM, and the default date as the
        // full weekday and a day-month-year date.
        selectedDate = DateUtils.roundToFiveMinutes(new Date());
        String timePickerTxt = new SimpleDateFormat("h:mm aa").format(selectedDate);
        scheduledRequest.setMeetingLocalStart(timePickerTxt);
        binding.startTimeText.setText("\uf017 " + timePickerTxt);

        String timePickerDate = new SimpleDateFormat("EEEE, dd-MMM-yyyy").format(selectedDate);
        binding.startDateText.setText("\uf133 " + timePickerDate);
    }

    /**
     * Rebuilds all three spinner adapters from scratch, which replaces earlier adapters and
     * listeners. It then selects the zone matching the device's time zone.
     */
    public void setupSpinners(){
        zoneItems = new ArrayList<>();
        durationItems = new ArrayList<>();
        // Creates 45 durations from 20 to 240 minutes in steps of 5. For example, 95 becomes "1
        // hrs 35 min", 120 becomes "2 hrs ", 45 becomes "45 min", and 240 becomes "4 hrs ".
        for (int i = 20; i <= 4*60; i += 5){
            int hours = i / 60; //since both are ints, you get an int
            int minutes = i % 60;
            // Since i never exceeds 240, hours is at most 4; the minutes-only label is used only
            // when hours is 0.
            if(hours<5 && hours > 0){
                if(minutes!=0){
                    durationItems.add(new SpinnerItem(i, "\uf017 " + hours  + " hrs " + minutes +" min"));
                }else{
                    durationItems.add(new SpinnerItem(i, "\uf017 " + hours  + " hrs "));
                }
            }else{
                durationItems.add(new SpinnerItem(i, "\uf017 "+minutes + " min"));
            }

        }
        String tzLocation = TimeZone.getDefault().getID().substring(TimeZone.getDefault().getID().indexOf("/")+1);

        DebugLog.logDebug("dddddd", TimeZone.getDefault().getID());
        DebugLog.logDebug("dddddd", TimeZone.getDefault().getDisplayName());

        // Each zone from SessionManager becomes a spinner item keyed by its id. Its index is
        // compared with the device zone's canonical id.
        Country[] timezones = SessionManager.getTimeZones();
        int i = 0;
        int zonePosition = 0;
        for (Country zone : timezones){

            // zonePosition stays 0 (the first zone) if nothing matches. If several entries match,
            // the last one wins.
            if(zone.getId().equals(TimeZoneMapper.getInstance().findCanonicalZone(TimeZone.getDefault().getID()))){
                zonePosition = i;
            }
            zoneItems.add(new SpinnerItem(zone.getId(), "\uf0ac " + zone.getName()));
            i++;
        }
        // The service adapter uses serviceItems as it stands at this call: empty the first time,
        // and filled after onServicesLoaded.
        SessionTypeSpinnerAdapter typeSpinnerAdaptor = new SessionTypeSpinnerAdapter(getActivity(), R.layout.spinner_item_default, R.layout.spinner_item_default,serviceItems);
        typeSpinnerAdaptor.setDropDownViewResource(R.layout.spinner_item_default);
        SessionTypeSpinnerAdapter zoneSpinnerAdaptor = new SessionTypeSpinnerAdapter(getActivity(), R.layout.spinner_item_default, R.layout.spinner_item_default,zoneItems);
        zoneSpinnerAdaptor.setDropDownViewResource(R.layout.spinner_item_default);
        SessionTypeSpinnerAdapter durationSpinnerAdaptor = new SessionTypeSpinnerAdapter(getActivity(), R.layout.spinner_item_default, R.layout.spinner_item_default,durationItems);
        durationSpinnerAdaptor.setDropDownViewResource(R.layout.spinner_item_default);


        binding.timezoneSpinner.setAdapter(zoneSpinnerAdaptor);
        binding.serviceSpinner.setAdapter(typeSpinnerAdaptor);
        binding.durationSpinner.setAdapter(durationSpinnerAdaptor);
        binding.timezoneSpinner.setOnItemSelectedListener(zoneSpinnerAdaptor);
        binding.serviceSpinner.setOnItemSelectedListener(typeSpinnerAdaptor);
        binding.durationSpinner.setOnItemSelectedListener(durationSpinnerAdaptor);
        // A chosen service goes into both requests, so instant and scheduled creates share the
        // same service id.
        typeSpinnerAdaptor.setSelectionListener(new SpinnerItemListener() {
            @Override
            public void onItemSelected(SpinnerItem spinnerItem, int position) {
                instantRequest.setServiceId(spinnerItem.getId());
                scheduledRequest.setServiceId(spinnerItem.getId());
            }
        });

        zoneSpinnerAdaptor.setSelectionListener(new SpinnerItemListener() {
            @Override
            public void onItemSelected(SpinnerItem spinnerItem, int position) {
                scheduledRequest.setMeetingTimeZone(spinnerItem.getKey());
                instantRequest.setMeetingTimeZone(spinnerItem.getKey());
            }
        });

        // Duration only affects the scheduled request; instant creates carry no duration.
        durationSpinnerAdaptor.setSelectionListener(new SpinnerItemListener() {
            @Override
            public void onItemSelected(SpinnerItem spinnerItem, int position) {
                scheduledRequest.setScheduledDuration(spinnerItem.getId());
            }
        });
        // Selecting the zone programmatically lets the adapter's listener push the zone key into
        // both requests, assuming the adapter reports programmatic selections.
        binding.timezoneSpinner.setSelection(zonePosition);
    }


    /**
     * The picker's own time is read back through DateUtils, formatted as hour, minutes and AM/PM,
     * and stored as the scheduled local start.
     */
    @Override
    public void onTimeSet(TimePickerDialog timePickerDialog, int hourOfDay, int minute, int second) {
        Date selectedTime = DateUtils.timeFromPicker(timePickerDialog);
        String timePickerTxt = new SimpleDateFormat("h:mm aa").format(selectedTime);
        scheduledRequest.setMeetingLocalStart(timePickerTxt);
        binding.startTimeText.setText("\uf017 " + timePickerTxt);
    }

    /**
     * The picked date only updates the shown text; the Date built here is a local variable, not
     * the field.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Date selectedDate = DateUtils.dateFromPicker(view);
        String timePickerD = new SimpleDateFormat("EEEE, dd-MMM-yyyy").format(selectedDate);
       binding.startDateText.setText("\uf133 " +timePickerD);
    }

    /**
     * Fetches the service list with the stored JWT and no body. Every outcome ends in
     * onServicesLoaded: true only for a 200 reply whose parsed body is non-null.
     */
    private void loadServices() {
        binding.loadingLayout.showLoading();
        ApiClient.postAsync(Endpoints.servicesUrl, null , SessionManager.getLoginResponse(getActivity()).getJwt(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // This callback runs off the UI thread; the isAdded check skips work once the
                // fragment is detached and has no activity.
                if(isAdded()){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onServicesLoaded(false);
                        }
                    });

                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Body parsing may throw IOException, which the catch below turns into a
                    // failed load.
                    String result = HttpResponseHandler.parseResponseBody(getActivity(), response);
                    switch (response.code()){
                        case 200:
                            if(result!=null){
                                Gson gson = new Gson();
                                services  = gson.fromJson(result,ServiceItem[].class);
                                onServicesLoaded(true);
                            }else{
                                onServicesLoaded(false);
                            }
                            break;
                        default:
                            onServicesLoaded(false);
                            break;
                    }
                }catch (IOException e){
                    e.printStackTrace();
                    onServicesLoaded(false);

                }
            }
        });
    }

    /**
     * Called from OkHttp's callback thread. It returns early if the fragment is detached,
     * otherwise it updates the view on the UI thread: either spinners with content, or an error
     * view whose button retries loadServices.
     */
    void onServicesLoaded(final boolean success){
        if(!isAdded()){
            return;
        }
        if(success){
            // The list is replaced rather than appended, so a retry after an earlier success does
            // not duplicate services.
            serviceItems = new ArrayList<>();
            for (ServiceItem serviceItem : services) {
                serviceItems.add(new SpinnerItem(serviceItem.getId(), "\uf03d  " +serviceItem.getService()));
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.loadingLayout.showContent();
                    setupSpinners();
                }
            });



        }else{
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.loadingLayout.showError(errorIcon,
                            "No Connection",
                            "We could not establish a connection with our servers. Please try again when you are connected to the internet.",
                            "Try Again",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    loadServices();
                                }
                            });
                }
            });

        }
    }

    /**
     * Type 1 posts scheduledRequest to the scheduled URL, and any other value posts instantRequest
     * to the immediate URL. When no network is available, an error view with a retry button for
     * the same type is shown instead.
     */
    private void submitSession(int type){
        final int sesionType = type;
        binding.loadingLayout.showLoading();
        NetworkChecker checker = new NetworkChecker(getContext());
        if(checker.isNetworkAvailable()){
            Gson  gson = new Gson();
            String jsonInString = gson.toJson(instantRequest);
            String url = Endpoints.createImmediateMeetingUrl;
            String token = SessionManager.getLoginResponse(getActivity()).getJwt();
            if(sesionType==1){
                jsonInString = gson.toJson(scheduledRequest);
                url = Endpoints.createScheduledMeetingUrl;
            }
            DebugLog.logDebug("jsonInString",jsonInString);
            // Each result is routed by type to onScheduledSessionSaved or onInstantSessionReady.
            // The argument means failed, so false is the success path.
            ApiClient.postAsync(url, jsonInString, token, new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.loadingLayout.showError(errorIcon,
                                    "No Connection",
                                    "We could not establish a connection with our servers. Please try again when you are connected to the internet.",
                                    "Try Again",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            submitSession(sesionType);
                                        }
                                    });
                        }
                    });

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        String result = HttpResponseHandler.parseResponseBody(getActivity(), response);
                        switch (response.code()){
                            case 200: {
                                // Success requires a 200 reply with a non-blank body. A 200 reply
                                // with an empty or whitespace-only body is treated as a failure.
                                if(result!=null && !result.trim().isEmpty()){
                                    Gson gson = new Gson();
                                    meeting = gson.fromJson(result,MeetingSummary.class);
                                    DebugLog.logDebug("post recurest", result);
                                    if(sesionType==1){
                                        onScheduledSessionSaved(false);

                                    }else{
                                        onInstantSessionReady(false);
                                    }

                                }else if(sesionType==1){
                                    onScheduledSessionSaved(true);
                                }else{
                                    onInstantSessionReady(true);
                                }
                                break;
                            }
                            // A 500 reply falls through to default, so every status other than 200
                            // fails in the same way.
                            case 500:
                            default: {
                                if(sesionType==1){
                                    onScheduledSessionSaved(true);
                                }else{
                                    onInstantSessionReady(true);
                                }
                                break;
                            }
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        if(sesionType==1){
                            onScheduledSessionSaved(true);
                        }else{
                            onInstantSessionReady(true);
                        }
                    }
                }
            });
        }else{
            // The network check runs on the calling thread, but the error view is still posted
            // with runOnUiThread, matching the asynchronous failure path.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.loadingLayout.showError(errorIcon,
                            "No Connection",
                            "We could not establish a connection with our servers. Please try again when you are connected to the internet.",
                            "Try Again",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    submitSession(sesionType);
                                }
                            });
                }
            });
        }

    }

    /**
     * On failure it restores the content and shows a toast. On success it keeps loading visible,
     * joins the meeting as the logged-in user's full name, and starts the 5-second timer that
     * shows the content again.
     */
    void onSessionCreated(final boolean failed){
        if(failed){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.loadingLayout.showContent();
                    Toast.makeText(getContext()," Check Data and try again ", Toast.LENGTH_SHORT).show();
                }
            });
        }else{
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.loadingLayout.showLoading();
                    joinMeeting(meeting, SessionManager.getLoginResponse(getActivity()).getData().getPersonalInfo().getFullName());
                    startTimer();
                }
            });
        }
    }

    /**
     * On success, the session record takes its location from lastLocation when one is set,
     * otherwise from the instant request. It then chains into onSessionCreated.
     */
    void onInstantSessionReady(final boolean failed){
        if(failed){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.loadingLayout.showContent();
                    Toast.makeText(getContext()," Check Data and try again ", Toast.LENGTH_SHORT).show();
                }
            });
        }else{
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(lastLocation!=null){
                        latitude = lastLocation.getLatitude();
                        longitude = lastLocation.getLongitude();
                        sessionRecord.setLocation(MainActivity.locationHelper.getAddress(latitude, longitude));
                        sessionRecord.setLongitude(longitude);
                        sessionRecord.setLatitude(latitude);
                    }else{
                        sessionRecord.setLocation(instantRequest.getLocation());
                        sessionRecord.setLongitude(instantRequest.getLongitude());
                        sessionRecord.setLatitude(instantRequest.getLatitude());
                    }
                    // The meeting id arrives as a string and must parse as a decimal int;
                    // Integer.parseInt throws NumberFormatException otherwise.
                    sessionRecord.setId(Integer.parseInt(meeting.getId()));
                    binding.loadingLayout.showLoading();
                    onSessionCreated(false);
                }
            });
        }
    }

    /**
     * On success it opens MainActivity with the "GotoSessions" extra and finishes the current
     * activity. On failure it keeps the user on the form and shows a toast.
     */
    void onScheduledSessionSaved(final boolean failed){
        if(failed){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.loadingLayout.showContent();
                    Toast.makeText(getContext()," Check Data and try again ", Toast.LENGTH_SHORT).show();
                }
            });
        }else{
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    intent.putExtra("GotoSessions","sessions");
                    startActivity(intent);
                    getActivity().finish();
                    binding.loadingLayout.showContent();
                }
            });
        }
    }

    /**
     * Dialogs still showing under the tags used by show() are given this fragment as their
     * callback again. This lets a restored dialog report to the current instance.
     */
    @Override
    public void onResume() {
        super.onResume();
        DatePickerDialog dpd = (DatePickerDialog) getActivity().getFragmentManager().findFragmentByTag("Datepickerdialog");
        TimePickerDialog tpd = (TimePickerDialog) getActivity().getFragmentManager().findFragmentByTag("Timepickerdialog");
        if(tpd != null) tpd.setOnTimeSetListener(this);
        if(dpd != null) dpd.setOnDateSetListener(this);
    }

    /**
     * Uses getContext(), so it expects the fragment to be attached when called.
     */
    public void showToast( String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }


}
