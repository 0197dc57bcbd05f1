/*
 * Shows the logged-in user's tabbed home screen, with pages picked from the role rules in the
 * stored login response. onCreate builds the pager from the session, starts location tracking and
 * the permission prompt, and registers as the PubNub listener so meeting events raise
 * notifications and reload the visible session or resource pages. The logout menu item calls the
 * server, then unsubscribes, clears the saved credentials and restarts the login screen on a fresh
 * task. onResume sends the user back to login whenever the session holds no login response.
 */
package com.vallelio.app.appModules.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.vallelio.app.appModules.Notificaitons.NotificationHelper;
import com.vallelio.app.appModules.Notificaitons.PubNubSubscriber;
import com.vallelio.app.appModules.home.HomeFragment;
import com.vallelio.app.appModules.home.HomeFragment2;
import com.vallelio.app.appModules.login.LoginActivity;
import com.vallelio.app.appModules.meetings.MeetingsFragment;
import com.vallelio.app.appModules.OrgResources.OrgResourcesFragment;
import com.vallelio.app.appModules.userSetting.UserSettingFragment;
import com.vallelio.app.binding.TabsActivityBinding;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.helpers.ApiClient;
import com.vallelio.app.helpers.Endpoints;
import com.vallelio.app.helpers.FontLoader;
import com.vallelio.app.helpers.SessionManager;
import com.vallelio.app.helpers.location.LocationHelper;
import com.vallelio.app.meeting.model.Meeting;
import com.vallelio.app.model.login.LoginResponse;
import com.vallelio.app.model.login.VriRules;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.IOException;
import java.util.List;

public class MainActivity extends AppCompatActivity
        implements ActivityCompat.OnRequestPermissionsResultCallback,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        PubNubSubscriber.MeetingEventListener {

    /**
     * Value of the "GotoSessions" extra; setupViewPager reads it, so it is set before that call in
     * onCreate.
     */
    String gotoTarget;

    private TabsActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        gotoTarget = getIntent().getStringExtra("GotoSessions");

        setSupportActionBar(binding.toolbar);

        // Must come before tabs.setupWithViewPager below, because the tab strip takes its tab
        // count and titles from this adapter.
        setupViewPager(binding.viewPager);

        // init LocationHelper
        initLocationHelper();

        // Registers this activity for meeting events, which the listener methods below receive on
        // PubNub's thread.
        PubNubSubscriber.getInstance().setListener(this);

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        checkPermissions(savedInstanceState);

        binding.tabs.setupWithViewPager(binding.viewPager);
        // Replaces each tab's default view with an inflated TextView using the font loaded from
        // the app's assets, one custom view per page created by setupViewPager.
        for (int i = 0; i < binding.tabs.getTabCount(); i++) {
            TextView tab = (TextView) LayoutInflater.from(this).inflate(R.layout.header_title_tab, null);
            Typeface font = FontLoader.loadTypeface(this, "fonts/fontawesome-webfont.ttf");
            tab.setTypeface(font);
            binding.tabs.getTabAt(i).setCustomView(tab);
        }
    }

    /**
     * Asks for camera, contacts, location and storage permissions at once through Dexter.
     */
    public void requestPermissions() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_CONTACTS,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // check if all permissions are granted
                if (!report.areAllPermissionsGranted() && !report.isAnyPermissionPermanentlyDenied()) {
                    // if not check again
                    requestPermissions();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {}
        }).check();
    }

    /**
     * The saved state is ignored; this only starts the permission request.
     */
    private void checkPermissions(Bundle savedInstanceState) {
        requestPermissions();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home_right_btns, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        if (id == R.id.action_logout) {
            // call logout
            String url = Endpoints.logoutUrl;
            // The logout request is sent with the session token; the local session is cleared only
            // after a response arrives.
            ApiClient.postAsync(url, "", SessionManager.getToken(this), new Callback() {
                // request failed
                @Override
                public void onFailure(Call call, IOException e) {
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On a network failure the user stays logged in and may retry from the
                            // menu.
                            Toast.makeText(MainActivity.this, "Try Again", Toast.LENGTH_LONG).show();
                        }
                    });
                }

                // response received
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The response body is closed unread, so any status code, not just a success,
                    // goes on to the local logout below.
                    response.close();
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PubNubSubscriber.getInstance().unsubscribeAll();
                            NotificationHelper.cancelAllNotifications(MainActivity.this);
                            // clear shared prefs
                            SharedPreferences prefs = MainActivity.this.getSharedPreferences(
                                    "credentials", Context.MODE_PRIVATE);
                            // Clearing "credentials" removes the saved "loginResponse" that
                            // LoginActivity restores on launch, so the next start shows the login
                            // form instead of logging in again.
                            prefs.edit().clear().apply();
                            // redirect to login
                            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                            // CLEAR_TASK with NEW_TASK drops this activity and its back stack, so
                            // Back from the login screen cannot return here.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    });
                }
            });
        }
        // Every item, logout included, also goes through the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) { }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.i("Connection failed:", " ConnectionResult.getErrorCode() = "
                + connectionResult.getErrorCode());
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Tries to reconnect the location client whenever the connection is suspended.
        locationHelper.reconnect();
    }

    /**
     * Static, so the one helper created in onCreate is shared by onResume, activity results and
     * permission results.
     */
    public static LocationHelper locationHelper;

    private void initLocationHelper() {
        locationHelper = new LocationHelper(this);
        locationHelper.initialize();
        if(locationHelper.checkAvailability()) { locationHelper.connect(); }
    }

    /**
     * Each sessions page is the same fragment class, told which list to show through the "type"
     * argument.
     */
    private Fragment createSessionFragment(String type) {
        MeetingsFragment sessionFragment = new MeetingsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        sessionFragment.setArguments(bundle);
        return sessionFragment;
    }

    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter tabsAdapter = new TabPagerAdapter(getSupportFragmentManager());

        LoginResponse loginResponse = SessionManager.getLoginResponse(this);
        if (loginResponse == null) {
            // onResume sends the user to the login screen.
            return;
        }
        // Each rule is an int flag that is compared with 1 (or 0) below.
        VriRules roleRules = loginResponse.getData().getRules();

        // Consumers get HomeFragment; others get HomeFragment2, except users with vriResource 1
        // and vriOrganization 0. Example: consumer 0, resource 1, organization 0 gives no home
        // tab, so the pages are resource sessions, then settings.
        if (roleRules.getVriConsumer() == 1) {
            tabsAdapter.addFragment(new HomeFragment(), getResources().getText(R.string.strHomeTab).toString());
        } else if (roleRules.getVriResource() != 1 || roleRules.getVriOrganization() != 0) {
            // resource-only users get no home tab
            tabsAdapter.addFragment(new HomeFragment2(), getResources().getText(R.string.strHomeTab).toString());
        }
        // Pages are added in a fixed order (home, consumer, account user, account, resource,
        // organization, org resources), and a user with several roles gets one sessions tab per
        // matching role.
        if (roleRules.getVriConsumer() == 1) {
            tabsAdapter.addFragment(createSessionFragment("consumer"), getResources().getText(R.string.strSessionsPage).toString());
        }
        if (roleRules.getVriUser() == 1) {
            tabsAdapter.addFragment(createSessionFragment("accountuser"), getResources().getText(R.string.strSessionsPage).toString());
        }
        if (roleRules.getVriAccount() == 1) {
            tabsAdapter.addFragment(createSessionFragment("account"), getResources().getText(R.string.strAccountSessionsTab).toString());
        }
        if (roleRules.getVriResource() == 1) {
            tabsAdapter.addFragment(createSessionFragment("resource"), getResources().getText(R.string.strResourceSessionsTab).toString());
        }
        if (roleRules.getVriOrganization() == 1) {
            tabsAdapter.addFragment(createSessionFragment("organization"), getResources().getText(R.string.strOrgSessionsTab).toString());
        }
        if (roleRules.getVriResources() == 1) {
            tabsAdapter.addFragment(new OrgResourcesFragment(), getResources().getText(R.string.strOrgResourcesTab).toString());
        }
        // The settings page is added for every role, always as the last tab.
        tabsAdapter.addFragment(new UserSettingFragment(), getResources().getText(R.string.strSettingsTab).toString());

        viewPager.setAdapter(tabsAdapter);

        if (gotoTarget != null && gotoTarget.equals("sessions")) {
            // Index 1 is the second page, the one after the home tab when a home tab was added.
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void onResume() {
        // With no login response in the session, finishes and restarts the login screen on a
        // cleared task instead of showing the tabs.
        if(SessionManager.getLoginResponse(this) == null || SessionManager.getLoginResponse(this) == null) {
            finish();
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        super.onResume();

        // Re-checks location availability each time the screen returns to the foreground.
        locationHelper.checkAvailability();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Every activity result is forwarded to the location helper, and to the fragments.
        super.onActivityResult(requestCode, resultCode, intent);
        // Lets the location helper handle results of requests it started, such as settings
        // prompts.
        locationHelper.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results go only to the location helper.
        locationHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // Meeting events, on PubNub's thread.

    @Override
    public void onIncomingMeeting(int id, String hostId, String userName, String userPic) {
        // Shows an incoming-meeting notification, keyed by the meeting id so it can be cancelled
        // later.
        NotificationHelper.fireNotification(this, userName, id, hostId, userPic);
    }

    @Override
    public void onNewMeeting(Meeting meeting) {
        // New meetings, deletions, cancellations and status updates all reload only the sessions
        // pages.
        refreshTabs(false);
    }

    @Override
    public void onMeetingDeleted(Meeting deletedMeeting, int id) {
        // Removes the notification with the same id that onIncomingMeeting used.
        NotificationHelper.cancelNotification(this, id);
        refreshTabs(false);
    }

    @Override
    public void onMeetingCancelled(int id) {
        // Same as a deletion: drops the notification for this id and reloads the sessions pages.
        NotificationHelper.cancelNotification(this, id);
        refreshTabs(false);
    }

    @Override
    public void onStatusUpdate(Meeting statusupdate) {
        // Status changes refresh the session lists the same way, without touching notifications.
        refreshTabs(false);
    }

    @Override
    public void onResourceUpdate() {
        // The only event that reloads the resources page and not the session lists.
        refreshTabs(true);
    }

    /**
     * Reloads the pages that show sessions, or with resources true the resources page.
     */
    private void refreshTabs(final boolean resources) {
        // Posted to the UI thread because PubNub calls the listener methods on its own thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Walks every fragment the manager holds, so each sessions tab (one per role) is
                // refreshed.
                for (Fragment page : getSupportFragmentManager().getFragments()) {
                    // Pages whose view is not created yet are skipped; they load their data when
                    // their view is next built.
                    if (!resources && page instanceof MeetingsFragment && page.getView() != null) {
                        ((MeetingsFragment) page).refresh();
                    } else if (resources && page instanceof OrgResourcesFragment && page.getView() != null) {
                        ((OrgResourcesFragment) page).loadResources();
                    }
                }
            }
        });
    }
}
