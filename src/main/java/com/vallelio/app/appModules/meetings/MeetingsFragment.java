/*
 * Loads the sessions list for one tab type and shows it grouped by session kind. onResume,
 * swipe-to-refresh, the Updates button, the error view's retry and HomeListener.refresh all call
 * loadMeetings, which fetches meetingsUrl plus filterQuery; showMeetings moves the result from the
 * callback thread to the UI thread. A row tap opens the details screen for its kind. The video
 * button posts a join request, and on success starts the Zoom meeting, whose end makes this
 * fragment open the rating dialog. The saved filter stays in the filter field across loads while
 * the fragment lives.
 */
package com.vallelio.app.appModules.meetings;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.vallelio.app.App;
import com.vallelio.app.appModules.Notificaitons.NotificationHelper;
import com.vallelio.app.appModules.Sessions.SessionsFilterActivity;
import com.vallelio.app.appModules.createSession.CreateSessionActivity;
import com.vallelio.app.appModules.createSession.SpinnerItem;
import com.vallelio.app.appModules.home.HomeListener;
import com.vallelio.app.appModules.main.MainActivity;
import com.vallelio.app.appModules.sessionDetails.RatingsFeedBackDialog;
import com.vallelio.app.appModules.sessionDetails.liveSession.LiveSessionDetailsActivity;
import com.vallelio.app.appModules.sessionDetails.perviousSession.PerviousSessionDetailsActivity;
import com.vallelio.app.appModules.sessionDetails.scheduleMeeting.ScheduleMeetingDetailsActivity;
import com.vallelio.app.appModules.sessionDetails.waitingSession.WaitingSessionDetailsActivity;
import com.vallelio.app.appModules.sessionlist.SessionAdapter;
import com.vallelio.app.appModules.sessionlist.SessionGroupAdapter;
import com.vallelio.app.binding.MeetingListBinding2;
import com.vallelio.app.binding.MeetingListFilterBinding;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.helpers.ApiClient;
import com.vallelio.app.helpers.DebugLog;
import com.vallelio.app.helpers.Endpoints;
import com.vallelio.app.helpers.HttpResponseHandler;
import com.vallelio.app.helpers.NetworkChecker;
import com.vallelio.app.helpers.SessionManager;
import com.vallelio.app.meeting.SituationItem;
import com.vallelio.app.meeting.model.DeviceInfo;
import com.vallelio.app.meeting.model.Meeting;
import com.vallelio.app.meeting.model.MeetingList;
import com.vallelio.app.model.session.ServiceItem;
import com.vallelio.app.model.session.SessionType;
import com.google.gson.Gson;
import com.malinskiy.materialicons.IconDrawable;
import com.malinskiy.materialicons.Iconify;
import com.vlonjatg.progressactivity.ProgressConstraintLayout;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.StartMeetingOptions;
import us.zoom.sdk.ZoomSDK;

/**
 * Sessions tab of MainActivity. The "type" argument (consumer, accountuser, account, resource or
 * organization) picks the list the server returns; the list comes grouped by session kind and a
 * row opens the details screen of its kind.
 */
public class MeetingsFragment extends Fragment implements SessionAdapter.OnSessionClickListener, MeetingServiceListener, HomeListener {

    /**
     * Type of the tab created last. The row adapter reads it to decide whose name leads a row.
     */
    public static String currentType = "";

    /**
     * onActivityResult matches this code to pick out the filter screen's result.
     */
    private static final int FILTER_REQUEST = 1;

    String type;
    /**
     * Extras returned by SessionsFilterActivity; null until a filter is saved.
     */
    Bundle filter;
    /**
     * The meeting this tab joined; only its end opens the rating dialog here.
     */
    Meeting joinedMeeting;
    /**
     * Built once per view and reused by every error view of this tab.
     */
    Drawable errorIcon;

    /**
     * Taken from whichever of the two layouts onCreateView inflates, so the rest of the class
     * needn't know which binding holds them.
     */
    ProgressConstraintLayout progressLayout;
    SwipeRefreshLayout refreshLayout;
    RecyclerView meetingRecycleView;
    Button updatesButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with arguments holding "type"; a missing key leaves type
        // null, and onCreateView's type.equals would then throw.
        type = getArguments().getString("type");
        // Set here and again in showMeetings, so the shared value follows whichever tab was
        // created or loaded last.
        currentType = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        errorIcon = new IconDrawable(getActivity(), Iconify.IconValue.zmdi_wifi_off).colorRes(R.color.colorPrimaryDark);
        View root;
        Button createButton;
        Button filterButton;
        // The resource tab has its own layout; both layouts hold the same views.
        if (type.equals("resource")) {
            MeetingListFilterBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_list_resource_meetings, container, false);
            root = binding.getRoot();
            progressLayout = binding.progressLayout;
            refreshLayout = binding.refreshLayout;
            meetingRecycleView = binding.meetingRecycleView;
            updatesButton = binding.btnUpdates;
            createButton = binding.createButton;
            filterButton = binding.filterButton;
        } else {
            MeetingListBinding2 binding = DataBindingUtil.inflate(inflater, R.layout.fragment_list_meetings, container, false);
            root = binding.getRoot();
            progressLayout = binding.progressLayout;
            refreshLayout = binding.refreshLayout;
            meetingRecycleView = binding.meetingRecycleView;
            updatesButton = binding.btnUpdates;
            createButton = binding.createButton;
            filterButton = binding.filterButton;
        }

        meetingRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // During a pull the swipe spinner stays on, and loadMeetings then skips the
                // full-screen loading view.
                loadMeetings();
            }
        });
        updatesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMeetings();
            }
        });
        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning from the create screen runs onResume, which reloads the list.
                startActivity(new Intent(getActivity(), CreateSessionActivity.class));
            }
        });
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter screen restores its fields from the extras it returned last time.
                Intent intent = new Intent(getActivity(), SessionsFilterActivity.class);
                if (filter != null) {
                    intent.putExtras(filter);
                }
                startActivityForResult(intent, FILTER_REQUEST);
            }
        });
        return root;
    }

    /**
     * Also reloads after a details screen or the filter screen closes.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadMeetings();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Save returns RESULT_OK and Remove RESULT_CANCELED, both with the filter extras; the up
        // button returns no data and keeps the filter.
        if (requestCode == FILTER_REQUEST && data != null) {
            // No reload is started here: onResume, which runs after the result is delivered, loads
            // with the new filter.
            filter = data.getExtras();
        }
    }

    @Override
    public void refresh() {
        loadMeetings();
    }

    String meetingsUrl() {
        // The four known types map to fixed endpoints; any other, "resource" included, goes to the
        // generic path, e.g. "resource" gives baseUrl + "/v2/meetings?filterBy=resource".
        switch (type) {
            case "consumer":
                return Endpoints.consumerMeetingsUrl;
            case "accountuser":
                return Endpoints.accountUserMeetingsUrl;
            case "account":
                return Endpoints.accountMeetingsUrl;
            case "organization":
                return Endpoints.organizationMeetingsUrl;
            default:
                return Endpoints.baseUrl + "/v2/meetings?filterBy=" + type;
        }
    }

    /**
     * Appends the saved filter to the list URL, one parameter per filter field that holds a value.
     */
    String filterQuery() {
        // Each parameter carries a leading "&" and is appended straight after meetingsUrl(); with
        // no filter saved nothing is appended.
        String query = "";
        if (filter == null) {
            return query;
        }
        Gson gson = new Gson();
        // Choices travel in the extras as JSON strings; a missing key gives a null string, Gson
        // turns it into null, and that parameter is skipped.
        SessionType sessionType = gson.fromJson(filter.getString("type"), SessionType.class);
        if (sessionType != null) {
            query += "&type=" + sessionType.getId();
        }
        ServiceItem service = gson.fromJson(filter.getString("service"), ServiceItem.class);
        if (service != null) {
            query += "&serviceID=" + service.getId();
        }
        query += dateParam("dateFrom", filter.getString("dateFrom"));
        query += dateParam("dateTo", filter.getString("dateTo"));
        SpinnerItem durationFrom = gson.fromJson(filter.getString("durationFrom"), SpinnerItem.class);
        if (durationFrom != null) {
            query += "&durationFrom=" + durationFrom.getId();
        }
        SpinnerItem durationTo = gson.fromJson(filter.getString("durationTo"), SpinnerItem.class);
        if (durationTo != null) {
            query += "&durationTo=" + durationTo.getId();
        }
        // Ids are joined with commas, e.g. situations 3 and 7 give "&situationIDs=3,7"; an empty
        // array sends nothing.
        SituationItem[] situations = gson.fromJson(filter.getString("situations"), SituationItem[].class);
        if (situations != null && situations.length > 0) {
            String ids = "";
            for (SituationItem situation : situations) {
                ids += (ids.isEmpty() ? "" : ",") + situation.getId();
            }
            query += "&situationIDs=" + ids;
        }
        // The spinner index itself is sent, and only when the key exists, so index 0 is still
        // sent.
        if (filter.containsKey("genderIndex")) {
            query += "&gender=" + filter.getInt("genderIndex");
        }
        if (filter.containsKey("genderPrefIndex")) {
            query += "&genderPref=" + filter.getInt("genderPrefIndex");
        }
        query += textParam("firstName", filter.getString("firstName"));
        query += textParam("lastName", filter.getString("lastName"));
        query += textParam("keyword", filter.getString("keyword"));
        return query;
    }

    String textParam(String name, String value) {
        // Blank text sends nothing; other text is trimmed and URL-encoded, e.g. " Ann Lee " for
        // firstName gives "&firstName=Ann%20Lee".
        if (value == null || value.trim().isEmpty()) {
            return "";
        }
        return "&" + name + "=" + Uri.encode(value.trim());
    }

    /**
     * The filter screen returns a date as its display text, a glyph and "EEE, dd-MMM-yyyy"; it is
     * sent as yyyy-MM-dd. Text that holds no date sends nothing.
     */
    String dateParam(String name, String text) {
        // Fewer than two characters cannot hold the glyph and a date.
        if (text == null || text.length() < 2) {
            return "";
        }
        try {
            // The leading glyph is cut off before parsing; both formats use the device's default
            // locale, so the day and month names must be in its language for the parse to succeed.
            Date date = new SimpleDateFormat("EEE, dd-MMM-yyyy").parse(text.substring(1).trim());
            return "&" + name + "=" + new SimpleDateFormat("yyyy-MM-dd").format(date);
        } catch (ParseException e) {
            return "";
        }
    }

    void loadMeetings() {
        // A pull to refresh shows its own spinner.
        if (!refreshLayout.isRefreshing()) {
            progressLayout.showLoading();
        }
        // The filter is read on every load, so a saved filter applies to each reload until it is
        // replaced.
        String url = meetingsUrl() + filterQuery();
        DebugLog.logDebug("meetings", url);
        ApiClient.getAsync(url, SessionManager.getToken(getActivity()), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // A transport failure, like a non-200 status, a null body or a read error below,
                // ends in the error view.
                showMeetings(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String body = HttpResponseHandler.parseResponseBody(getActivity(), response);
                    if (response.code() == 200 && body != null) {
                        // The body is a JSON array of groups, each holding the meetings of one
                        // session kind.
                        MeetingList[] groups = new Gson().fromJson(body, MeetingList[].class);
                        showMeetings(new ArrayList<>(Arrays.asList(groups)));
                    } else {
                        showMeetings(null);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showMeetings(null);
                }
            }
        });
    }

    /**
     * Called from the network thread; null shows the error view with a retry.
     */
    void showMeetings(final ArrayList<MeetingList> groups) {
        // A result that arrives after the fragment is detached is dropped, since getActivity would
        // then be null.
        if (!isAdded()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stops the swipe spinner for success and error alike.
                refreshLayout.setRefreshing(false);
                if (groups == null) {
                    progressLayout.showError(errorIcon, "No Connection",
                            "We could not establish a connection with our servers. Please try again when you are connected to the internet.",
                            "Try Again", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadMeetings();
                                }
                            });
                    return;
                }
                // Groups without meetings are left out, so an empty list shows no titles.
                ArrayList<MeetingList> shown = new ArrayList<>();
                for (MeetingList group : groups) {
                    if (group.getMeetings() != null && !group.getMeetings().isEmpty()) {
                        shown.add(group);
                    }
                }
                // Set again just before the adapter is built, because the row adapter reads it and
                // another tab may have changed it since onCreate.
                currentType = type;
                // A fresh adapter replaces the old one on each load; this fragment receives its
                // row and video clicks.
                meetingRecycleView.setAdapter(new SessionGroupAdapter(getActivity(), MeetingList.Layout.LINEAR_VERTICAL, shown, MeetingsFragment.this));
                progressLayout.showContent();
            }
        });
    }

    /**
     * Opens the details screen of the row's kind: 2 live, 4 waiting, 6 scheduled, 8 previous.
     */
    @Override
    public void onItemClick(Meeting meeting, int pos) {
        Class<?> screen;
        // A kind id other than these four leaves the tap without effect.
        switch (meeting.getMeetingType().getId()) {
            case 2:
                screen = LiveSessionDetailsActivity.class;
                break;
            case 4:
                screen = WaitingSessionDetailsActivity.class;
                break;
            case 6:
                screen = ScheduleMeetingDetailsActivity.class;
                break;
            case 8:
                screen = PerviousSessionDetailsActivity.class;
                break;
            default:
                return;
        }
        Intent intent = new Intent(getActivity(), screen);
        // The details screen gets the whole meeting as JSON under "meeting".
        intent.putExtra("meeting", new Gson().toJson(meeting));
        startActivity(intent);
    }

    /**
     * The video button of a live or waiting row joins its meeting, as the Join button of its
     * details screen does.
     */
    @Override
    public void onVideoClick(final Meeting meeting, int pos) {
        // The join request carries the device's last known location; without one nothing is sent.
        Location location = MainActivity.locationHelper.getLastLocation();
        if (location == null) {
            Toast.makeText(getActivity(), "Couldn't get the location. Make sure location is enabled on the device", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!new NetworkChecker(getActivity()).isNetworkAvailable()) {
            Toast.makeText(getActivity(), R.string.strCheckConnection, Toast.LENGTH_LONG).show();
            return;
        }
        DeviceInfo joinRequest = new DeviceInfo();
        joinRequest.fillFrom(new com.vallelio.app.device.DeviceInfo(getActivity()));
        // The row id must be a decimal integer string, or parseInt throws.
        joinRequest.setId(Integer.parseInt(meeting.getId()));
        joinRequest.setLocation(MainActivity.locationHelper.getAddress(location.getLatitude(), location.getLongitude()));
        joinRequest.setLongitude(location.getLongitude());
        joinRequest.setLatitude(location.getLatitude());

        // The loading view covers the list until the join answer arrives; a failure replaces it
        // with the error view and its retry.
        progressLayout.showLoading();
        ApiClient.postAsync(Endpoints.joinMeetingUrl, new Gson().toJson(joinRequest), SessionManager.getToken(getActivity()), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                showMeetings(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is passed through HttpResponseHandler, but its content is not used;
                    // only the status decides.
                    HttpResponseHandler.parseResponseBody(getActivity(), response);
                    // On 200 the meeting starts only while the fragment is attached; a non-200
                    // status shows the error view, and a 200 after detaching does nothing.
                    if (response.code() == 200 && isAdded()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressLayout.showContent();
                                startMeeting(meeting);
                            }
                        });
                    } else if (response.code() != 200) {
                        showMeetings(null);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showMeetings(null);
                }
            }
        });
    }

    void startMeeting(Meeting meeting) {
        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        if (meetingService == null) {
            Toast.makeText(getActivity(), "Zoom Not Ready", Toast.LENGTH_SHORT).show();
            return;
        }
        // Remembered so that onMeetingEvent opens the rating dialog only for a meeting started
        // from this tab.
        joinedMeeting = meeting;
        App.appReady = true;
        // Registering lets onMeetingEvent see this meeting's status changes; onMeetingEvent and
        // onDestroy remove the listener again.
        meetingService.addListener(this);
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
        // The host id and meeting id come from the row, and the display name is the signed-in
        // user's full name from the saved login response.
        meetingService.startMeeting(getActivity(), meeting.getHostId(), "ZOOM_ACCESS_TOKEN_PLACEHOLDER", 99,
                meeting.getId(), SessionManager.getLoginResponse(getActivity()).getData().getPersonalInfo().getFullName(), opts);
    }

    /**
     * 1 and 2 mean the meeting runs; 0 and 3 mean it ended, which opens the rating dialog for it.
     */
    @Override
    public void onMeetingEvent(int meetingStatus, int errorCode, int internalErrorCode) {
        if (meetingStatus == 2 || meetingStatus == 1) {
            NotificationHelper.cancelAllNotifications(getActivity());
        }
        // The listener is removed before the dialog shows and joinedMeeting is cleared after it,
        // so a second end event for the same meeting opens no second dialog.
        if ((meetingStatus == 0 || meetingStatus == 3) && joinedMeeting != null && isAdded()) {
            ZoomSDK.getInstance().getMeetingService().removeListener(this);
            App.appReady = false;
            RatingsFeedBackDialog dialog = new RatingsFeedBackDialog();
            Bundle args = new Bundle();
            // The dialog gets the meeting's meeting id as a string, not the row id that the join
            // request used.
            args.putString("meetingID", "" + joinedMeeting.getMeetingId());
            dialog.setArguments(args);
            dialog.listener = this;
            dialog.show(getFragmentManager(), "DialogFragmentWithSetter");
            joinedMeeting = null;
        }
    }

    @Override
    public void onDestroy() {
        // Removing the listener here too means a meeting that ends after the tab is destroyed no
        // longer calls into it.
        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        if (meetingService != null) {
            meetingService.removeListener(this);
        }
        super.onDestroy();
    }
}
