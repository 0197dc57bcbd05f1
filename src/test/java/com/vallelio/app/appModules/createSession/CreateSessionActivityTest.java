/*
 * Walks the advanced create screen, opened from "More options" on the home tab, through creating a
 * session. The shared setup signs in with a location and opens the screen from the intent the home
 * tab started. It then picks a service, gender, gender preference, two situations and client
 * details. Each test sends the form one way: create now, schedule, or create now with "All"
 * situations. The last two tests swap a static endpoint URL for a MockWebServer to force failures,
 * and restore it in finally. assertSent checks the fields that every create request must carry.
 */
package com.vallelio.app.appModules.createSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallelio.app.AppDriver;
import com.vallelio.app.appModules.main.MainActivity;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.helpers.Endpoints;
import com.vallelio.stubs.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

/** Advanced create from the home tab: situations, client details, then create now or schedule. */
@RunWith(RobolectricTestRunner.class)
public class CreateSessionActivityTest {

    /**
     * The shared stub server, reset before each test; tests read recorded requests and stored
     * meetings from it.
     */
    private ApiServer server;
    private MainActivity main;
    /**
     * The create screen built in setUp; tearDown destroys it after each test.
     */
    private ActivityController<CreateSessionActivity> create;

    @Before
    public void setUp() {
        server = AppDriver.server();
        server.reset();
        // Sets the device location before signing in, so create requests have coordinates to send.
        AppDriver.locate(39.78, -89.65);
        main = (MainActivity) AppDriver.signIn("user@vallelio.test", ApiServer.SEED_PASSWORD);
        View home = main.getWindow().getDecorView();
        AppDriver.waitFor(() -> AppDriver.visibleTexts(home).contains("More options"));
        AppDriver.click(home, "More options");
        create = Robolectric.buildActivity(CreateSessionActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        CreateSessionActivity screen = create.get();
        // Waits for the three services to load, since selecting position 2 before then would have
        // nothing to select.
        AppDriver.waitFor(() -> screen.binding.serviceSpinner.getCount() == 3);

        // assertSent traces these picks: service position 2 is sent as ServiceID 3, gender
        // position 2 as Gender 1, preference position 1 as GenderPref 0.
        screen.binding.serviceSpinner.setSelection(2);
        screen.binding.genderSpinner.setSelection(2);
        screen.binding.genderPrefSpinner.setSelection(1);
        screen.binding.spinnerMultiSelect.spinner.performClick();
        AlertDialog situations = (AlertDialog) ShadowDialog.getLatestDialog();
        // Items 1 and 3 of the situations dialog are sent as SituationIDs [1,3]; the positive
        // button confirms them.
        situations.getListView().performItemClick(null, 1, 0);
        situations.getListView().performItemClick(null, 3, 0);
        situations.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        screen.binding.clientFirstName.setText("Cleo");
        screen.binding.clientLastName.setText("Client");
        screen.binding.description.setText("Follow-up visit");
        AppDriver.waitFor(() -> true);
    }

    @After
    public void tearDown() {
        create.pause().stop().destroy();
    }

    @Test
    public void createNowStartsTheMeetingAndRatesItOnLeave() {
        // The create button is a container, and the click is handled by its first child.
        create.get().binding.createSessionButton.getChildAt(0).performClick();
        Activity meeting = AppDriver.next();
        assertSent("/v2/meetings/createImediateMeeting");

        AppDriver.click(meeting.getWindow().getDecorView(), "Leave");
        // The rating dialog is attached to the create screen once the meeting is left, and only
        // after some async work, hence the wait.
        AppDriver.waitFor(() -> create.get().getSupportFragmentManager().findFragmentByTag("DialogFragmentWithSetter") != null);
        View form = create.get().getSupportFragmentManager().findFragmentByTag("DialogFragmentWithSetter").getView();
        ((RatingBar) form.findViewById(R.id.feedbackService)).setRating(3);
        ((RatingBar) form.findViewById(R.id.feedbackQuality)).setRating(2);
        form.findViewById(R.id.updateSession).performClick();
        // The stub server stores the ratings under the id it gave the meeting created here.
        // Waiting for the video rating means the whole update has arrived.
        AppDriver.waitFor(() -> server.getMeeting(1001).has("QualityVideoRate"));
        assertEquals(3, server.getMeeting(1001).get("ServiceRate").getAsInt());
    }

    @Test
    public void scheduleOpensTheSessionsTab() {
        create.get().binding.scheduleSessionTab.getChildAt(0).performClick();
        MainActivity sessions = (MainActivity) AppDriver.next();
        // Scheduling goes back to the main screen with its pager on page 1.
        assertEquals(1, ((ViewPager) sessions.findViewById(R.id.viewpager)).getCurrentItem());
        JsonObject sent = assertSent("/v2/meetings/createSchedueledMeeting");
        // No duration was picked in setUp, so 20 is the duration the form sends unchanged.
        assertEquals(20, sent.get("ScheduledDuration").getAsInt());
        assertEquals("Cleo", server.getMeeting(1001).get("fldClientFirstName").getAsString());
    }

    @Test
    public void allSituationsClearsThePickedOnes() {
        CreateSessionActivity screen = create.get();
        // Ticking "All" clears the two situations picked in setUp, so the request carries no
        // SituationIDs key at all.
        AppDriver.tick(screen.binding.spinnerMultiSelect.spinner, "All");
        screen.binding.createSessionButton.getChildAt(0).performClick();
        AppDriver.next();
        assertFalse(new JsonParser().parse(AppDriver.lastRequest("/v2/meetings/createImediateMeeting").body)
                .getAsJsonObject().has("SituationIDs"));
    }

    @Test
    public void anEmptyAnswerToCreateNowIsReportedAsAFailure() throws Exception {
        String createUrl = Endpoints.createImmediateMeetingUrl;
        MockWebServer empty = new MockWebServer();
        // A default MockResponse answers 200 with an empty body, so the screen sees success but
        // nothing to read.
        empty.enqueue(new MockResponse());
        try {
            // The URL is a static field read by the screen, so the original is restored in
            // finally, or later tests would call a server that is shut down.
            Endpoints.createImmediateMeetingUrl = empty.url("/create").toString();
            create.get().binding.createSessionButton.getChildAt(0).performClick();
            // The leading and trailing spaces are part of the toast text and must match exactly.
            AppDriver.waitFor(() -> " Check Data and try again ".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Endpoints.createImmediateMeetingUrl = createUrl;
            empty.shutdown();
        }
    }

    @Test
    public void aFailedListLoadShowsTheErrorAndTryAgainLoadsBothLists() throws Exception {
        String servicesUrl = Endpoints.servicesUrl;
        String situationsUrl = Endpoints.situationsUrl;
        MockWebServer lists = new MockWebServer();
        // The queue serves requests in order: the situations call gets 204, then the services call
        // gets no answer and hangs.
        lists.enqueue(new MockResponse().setResponseCode(204));
        lists.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        ActivityController<CreateSessionActivity> again = null;
        try {
            // A situations answer other than 200 ends in the error view.
            Endpoints.situationsUrl = lists.url("/situations").toString();
            again = Robolectric.buildActivity(CreateSessionActivity.class).setup();
            CreateSessionActivity screen = again.get();
            View root = screen.getWindow().getDecorView();
            AppDriver.waitFor(() -> AppDriver.visibleTexts(root).contains("No Connection"));

            // The services request fails after the situations have arrived.
            Endpoints.situationsUrl = situationsUrl;
            Endpoints.servicesUrl = lists.url("/services").toString();
            AppDriver.click(root, "Try Again");
            // A count of 2 means the hanging services request has reached the mock server while
            // the situations from the real stub have already been stored.
            AppDriver.waitFor(() -> screen.situationItems != null && lists.getRequestCount() == 2);
            // Shutting down the mock makes the hanging services request fail. The screen then
            // clears situationItems and shows the error view again.
            lists.shutdown();
            AppDriver.waitFor(() -> screen.situationItems == null && AppDriver.visibleTexts(root).contains("No Connection"));

            Endpoints.servicesUrl = servicesUrl;
            AppDriver.click(root, "Try Again");
            // With both URLs back on the stub, one "Try Again" reloads the services as well as the
            // situations.
            AppDriver.waitFor(() -> screen.binding.serviceSpinner.getCount() == 3);
        } finally {
            Endpoints.servicesUrl = servicesUrl;
            Endpoints.situationsUrl = situationsUrl;
            lists.shutdown();
            if (again != null) {
                again.pause().stop().destroy();
            }
        }
    }

    /**
     * Parses the body of the last request to the given path and checks every field set in setUp.
     * The body is returned so each test can add checks of its own.
     */
    private JsonObject assertSent(String path) {
        JsonObject sent = new JsonParser().parse(AppDriver.lastRequest(path).body).getAsJsonObject();
        assertEquals(3, sent.get("ServiceID").getAsInt());
        assertEquals("[1,3]", sent.get("SituationIDs").toString());
        assertEquals(1, sent.get("Gender").getAsInt());
        assertEquals(0, sent.get("GenderPref").getAsInt());
        assertEquals("Cleo", sent.get("ClientFirstName").getAsString());
        assertEquals("Client", sent.get("ClientLastName").getAsString());
        assertEquals("Follow-up visit", sent.get("Description").getAsString());
        assertTrue(sent.has("MeetingTimeZone"));
        return sent;
    }
}
