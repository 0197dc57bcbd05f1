/*
 * Tests the home tab shown to signed-in users who create sessions: an instant session, and a
 * scheduled one. The default time zone is set to Chicago for each test and restored afterwards, so
 * time zone choices and sent date strings can be checked. home() signs in and returns the home tab
 * once its services have loaded. The instant test follows the meeting through leaving and the
 * two-part rating. The scheduled test checks the required fields and the sent duration and times.
 */
package com.vallelio.app.appModules.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallelio.app.AppDriver;
import com.vallelio.app.appModules.createSession.SpinnerItem;
import com.vallelio.app.appModules.main.MainActivity;
import com.vallelio.app.appModules.sessionDetails.RatingsFeedBackDialog;
import com.vallelio.app.commuinty.R;
import com.vallelio.stubs.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/** The home tab of users and accounts: an instant session with its meeting and rating, a scheduled one. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragment2Test {

    private ApiServer server;
    private MainActivity main;
    /**
     * The JVM's default time zone before the test, kept so tearDown can put it back.
     */
    private TimeZone zone;

    @Before
    public void setUp() {
        server = AppDriver.server();
        server.reset();
        zone = TimeZone.getDefault();
        // The default zone is global to the JVM, so it must be restored after the test, or later
        // tests see Chicago time.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Chicago"));
        AppDriver.locate(39.78, -89.65);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    private HomeFragment2 home() {
        // Signing in shows the main screen, whose fragments include the home tab.
        main = (MainActivity) AppDriver.signIn("user@vallelio.test", ApiServer.SEED_PASSWORD);
        for (android.support.v4.app.Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof HomeFragment2) {
                HomeFragment2 home = (HomeFragment2) tab;
                // Waits for the three services to load before the tab is handed to a test.
                AppDriver.waitFor(() -> home.binding.serviceSpinner.getCount() == 3);
                return home;
            }
        }
        // Reached only if no fragment on the main screen is a HomeFragment2.
        throw new AssertionError("no home tab");
    }

    @Test
    public void instantSessionStartsTheMeetingAndLeavingAsksForBothRatings() {
        HomeFragment2 home = home();
        // The duration spinner holds 45 choices.
        assertEquals(45, home.binding.durationSpinner.getCount());
        // The time zone spinner starts on the device's default zone, here the Chicago zone set in
        // setUp.
        assertEquals("America/Chicago", ((SpinnerItem) home.binding.timezoneSpinner.getSelectedItem()).getKey());
        // Service position 1 is sent as ServiceID 2.
        home.binding.serviceSpinner.setSelection(1);
        AppDriver.waitFor(() -> true);

        AppDriver.click(main.getWindow().getDecorView(), "Start session now");
        Activity meeting = AppDriver.next();
        JsonObject sent = new JsonParser().parse(AppDriver.lastRequest("/v2/meetings/createImediateMeeting").body).getAsJsonObject();
        assertEquals(2, sent.get("ServiceID").getAsInt());
        assertEquals("America/Chicago", sent.get("MeetingTimeZone").getAsString());

        AppDriver.click(meeting.getWindow().getDecorView(), "Leave");
        // Leaving the meeting shows this toast before the rating dialog appears.
        assertEquals("MEETING DISCONNECTED", ShadowToast.getTextOfLatestToast());
        AppDriver.waitFor(() -> true);
        RatingsFeedBackDialog rating = (RatingsFeedBackDialog) main.getSupportFragmentManager().findFragmentByTag("DialogFragmentWithSetter");
        View form = rating.getView();
        ((RatingBar) form.findViewById(R.id.feedbackService)).setRating(4);
        form.findViewById(R.id.updateSession).performClick();
        // With only the service rated, pressing update shows the warning and sends nothing; both
        // ratings are needed.
        assertEquals(main.getString(R.string.ratingWaring), ShadowToast.getTextOfLatestToast());

        ((RatingBar) form.findViewById(R.id.feedbackQuality)).setRating(5);
        form.findViewById(R.id.updateSession).performClick();
        // The dialog detaches itself once the ratings have been sent.
        AppDriver.waitFor(() -> !rating.isAdded());
        // The stub server stores the ratings under the id it gave the meeting created here.
        assertEquals(4, server.getMeeting(1001).get("ServiceRate").getAsInt());
        assertEquals(5, server.getMeeting(1001).get("QualityVideoRate").getAsInt());
    }

    @Test
    public void scheduledSessionNeedsADateAndTimeThenOpensTheSessionsTab() throws Exception {
        HomeFragment2 home = home();
        String date = home.binding.startDateText.getText().toString();
        home.binding.startDateText.setText("");
        home.binding.scheduleButton.performClick();
        // An empty date blocks scheduling and marks the field "Required"; the same check then runs
        // for the time field.
        assertEquals("Required", home.binding.startDateText.getError());
        home.binding.startDateText.setText(date);
        home.binding.startTimeText.setText("");
        home.binding.scheduleButton.performClick();
        assertEquals("Required", home.binding.startTimeText.getError());
        // Neither failed attempt reached the server.
        assertTrue(server.getMeetings().isEmpty());

        // The time field takes this text, and scheduling proceeds with a start that the checks
        // below find near the current time.
        home.binding.startTimeText.setText("\uf017 time");
        // Duration position 8 is sent as 60 minutes.
        home.binding.durationSpinner.setSelection(8);
        home.binding.scheduleButton.performClick();
        Activity sessions = AppDriver.next();
        assertEquals(1, ((ViewPager) sessions.findViewById(R.id.viewpager)).getCurrentItem());
        JsonObject sent = new JsonParser().parse(AppDriver.lastRequest("/v2/meetings/createSchedueledMeeting").body).getAsJsonObject();
        assertEquals(60, sent.get("ScheduledDuration").getAsInt());
        SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
        String utc = sent.get("ScheduledDateTimeUTCStr").getAsString();
        String local = sent.get("MeetingLocalDateStr").getAsString();
        // The UTC string must carry the UTC zone and the local one must not. The zzz pattern reads
        // each zone from its string, so both parse to the same instant.
        assertTrue(utc + " / " + local, utc.contains(" UTC ") && !local.contains(" UTC "));
        long start = format.parse(utc).getTime();
        assertEquals(start, format.parse(local).getTime());
        // The start must be within six minutes of the current time.
        assertTrue(Math.abs(start - System.currentTimeMillis()) < 6 * 60_000);
        AppDriver.waitFor(() -> AppDriver.visibleTexts(sessions.getWindow().getDecorView()).contains("Scheduled sessions"));
    }
}
