/*
 * Checks the consumer's home tab against the stub server. A session that began ten minutes ago is
 * created through the API, and the list is refreshed with a pull. The tests cover the error view
 * when the server is stopped, and "Try Again" bringing the data back. They also cover "Connect",
 * which refuses without a location and otherwise starts a meeting with the consumer as host.
 * tearDown starts the server again in case a test stopped it.
 */
package com.vallelio.app.appModules.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallelio.app.AppDriver;
import com.vallelio.app.appModules.main.MainActivity;
import com.vallelio.app.helpers.SessionManager;
import com.vallelio.stubs.server.ApiServer;
import com.vallelio.stubs.server.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The consumer's home tab: assignments, pull to refresh, the error view, connect now. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private ApiServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        server = AppDriver.server();
        server.reset();
    }

    @After
    public void tearDown() throws Exception {
        // A test stops the server part way through, so it is started here to leave it running for
        // the tests that follow.
        server.start();
    }

    @Test
    public void assignmentsLoadRefreshAndRetryAfterAFailure() throws Exception {
        main = (MainActivity) AppDriver.signIn("consumer@vallelio.test", ApiServer.SEED_PASSWORD);
        View screen = main.getWindow().getDecorView();
        AppDriver.waitFor(() -> AppDriver.visibleTexts(screen).contains("Carla Consumer"));
        // The session is created with the signed-in consumer's token, so it belongs to that
        // consumer.
        scheduleNow(SessionManager.getToken(main));

        pullToRefresh(screen);
        // The assignment shows only after a refresh, because it was created after the tab had
        // loaded.
        AppDriver.waitFor(() -> AppDriver.visibleTexts(screen).contains("ASL\nVallelio Interpreting"));
        assertTrue(AppDriver.visibleTexts(screen).contains("Acme Clinic\n12 Main Street, Springfield"));

        // With the server stopped, the next refresh fails and the error view appears.
        server.stop();
        pullToRefresh(screen);
        AppDriver.waitFor(() -> AppDriver.visibleTexts(screen).contains("No Connection"));
        server.start();
        AppDriver.click(screen, "Try Again");
        AppDriver.waitFor(() -> AppDriver.visibleTexts(screen).contains("ASL\nVallelio Interpreting"));
    }

    @Test
    public void connectNeedsALocationThenStartsTheMeetingAsHost() throws Exception {
        main = (MainActivity) AppDriver.signIn("consumer@vallelio.test", ApiServer.SEED_PASSWORD);
        View screen = main.getWindow().getDecorView();
        AppDriver.waitFor(() -> AppDriver.visibleTexts(screen).contains("Carla Consumer"));
        scheduleNow(SessionManager.getToken(main));
        pullToRefresh(screen);
        AppDriver.waitFor(() -> AppDriver.visibleTexts(screen).contains("Connect"));

        AppDriver.click(screen, "Connect");
        // Without a device location, Connect shows this toast and starts nothing.
        assertEquals("Couldn't get the location. Make sure location is enabled on the device", ShadowToast.getTextOfLatestToast());

        AppDriver.locate(39.78, -89.65);
        AppDriver.click(screen, "Connect");
        Activity meeting = AppDriver.next();
        // The meeting screen shows meeting 1002. The scheduled session created above came first,
        // and this instant meeting is the next one the server made.
        assertTrue(AppDriver.visibleTexts(meeting.getWindow().getDecorView()).contains("Meeting 1002\nCarla Consumer"));

        RecordedRequest create = AppDriver.lastRequest("/v2/meetings/createImediateMeeting");
        assertEquals("POST", create.method);
        JsonObject sent = new JsonParser().parse(create.body).getAsJsonObject();
        assertEquals(39.78, sent.get("Latitude").getAsDouble(), 1e-9);
        assertEquals("Android", sent.get("DeviceType").getAsString());
        assertTrue(sent.has("MeetingTimeZone"));
        // The server stored the consumer's host id on the meeting, so the consumer starts it as
        // host.
        assertEquals("host-101", server.getMeeting(1002).get("host_id").getAsString());

        AppDriver.click(meeting.getWindow().getDecorView(), "Leave");
        assertEquals("MEETING DISCONNECTED", ShadowToast.getTextOfLatestToast());
        // The rating dialog appears on the main screen after some async work, hence the wait.
        AppDriver.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("DialogFragmentWithSetter") != null);
    }

    /**
     * Finds the home tab's SwipeRefreshLayout, using the last HomeFragment found among the
     * attached fragments.
     */
    private void pullToRefresh(View screen) throws Exception {
        SwipeRefreshLayout layout = null;
        for (android.support.v4.app.Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof HomeFragment) {
                layout = ((HomeFragment) tab).binding.swipeRefresh;
            }
        }
        // setRefreshing(true) only shows the spinner and does not call the listener. The private
        // listener is therefore read through reflection and its onRefresh called directly, as a
        // user's pull would.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** A session of the consumer's that began ten minutes ago, made on the server as the app would. */
    private void scheduleNow(String token) throws Exception {
        // Uses the same date pattern that the tests read back from the app's create requests.
        SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
        String body = "{\"ServiceID\":1,\"ScheduledDuration\":60,\"Location\":\"12 Main Street, Springfield\","
                + "\"ScheduledDateTimeUTCStr\":\"" + format.format(new Date(System.currentTimeMillis() - 600_000)) + "\"}";
        // Posts to the same endpoint the app uses to schedule, so the session is stored exactly as
        // one scheduled in the app.
        AppDriver.post("/v2/meetings/createSchedueledMeeting", token, body);
    }
}
