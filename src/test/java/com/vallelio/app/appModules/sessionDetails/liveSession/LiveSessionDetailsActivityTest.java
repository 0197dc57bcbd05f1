/*
 * Robolectric tests for the live-session screen, each starting from a fresh meeting 1001 whose
 * JSON is handed to the activity in the "meeting" extra. setUp resets the server, creates the
 * meeting and waits until the participant list has loaded. tearDown destroys the activity so it
 * does not run into the next test. The tests cover how fields are displayed and saved, ending a
 * session, the refusal shown when the meeting was already deleted, and joining through the meeting
 * activity, whose Leave button ends the session.
 */
package com.vallelio.app.appModules.sessionDetails.liveSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.vallelio.app.AppDriver;
import com.vallelio.app.appModules.meetings.MeetingsFragmentTest;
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

import us.zoom.sdk.MeetingActivity;

/** A live session: shown, edited, ended, joined. */
@RunWith(RobolectricTestRunner.class)
public class LiveSessionDetailsActivityTest {

    private ApiServer server;
    private ActivityController<LiveSessionDetailsActivity> controller;
    private LiveSessionDetailsActivity screen;
    private View root;

    @Before
    public void setUp() {
        server = AppDriver.server();
        server.reset();
        MeetingsFragmentTest.consumerSessionsTab();
        String meeting = AppDriver.createSession(2, "\"Description\":\"Court hearing\",\"ServiceID\":2,\"ClientFirstName\":\"Ann\","
                + "\"ClientLastName\":\"Lee\",\"Gender\":2,\"GenderPref\":3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveSessionDetailsActivity.class).putExtra("meeting", meeting);
        // setup() runs the activity through create, start and resume, so its loading starts here.
        controller = Robolectric.buildActivity(LiveSessionDetailsActivity.class, intent).setup();
        screen = controller.get();
        root = screen.getWindow().getDecorView();
        // Participants arrive asynchronously, so assertions made before this wait could see empty
        // spinners.
        AppDriver.waitFor(() -> !screen.participantItems.isEmpty());
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void showsTheSessionAndSavesAnEdit() {
        assertTrue(screen.binding.userInfo.getText().toString().contains("Carla Consumer"));
        // Gender 2 shows as "Unspecified", while GenderPref 3 matches no entry of the preference
        // spinner and shows blank.
        assertEquals("Unspecified", AppDriver.shown(screen.binding.genderSpinner));
        assertEquals("", AppDriver.shown(screen.binding.genderPrefSpinner));

        AppDriver.click(root, "Details");
        screen.binding.clientFirstNameEdit.setText("Anna");
        AppDriver.select(screen.binding.genderPrefSpinner, "Female");
        AppDriver.tick(screen.binding.spinnerMultiSelect.spinner, "Legal", "Business");
        AppDriver.click(root, "Update session");
        AppDriver.waitFor(screen::isFinishing);

        JsonObject saved = server.getMeeting(1001);
        assertEquals("Anna", saved.get("fldClientFirstName").getAsString());
        assertEquals(2, saved.get("fldGender").getAsInt());
        // Choosing "Female" saves 1, and the untouched gender keeps 2.
        assertEquals(1, saved.get("fldGenderPref").getAsInt());
        // The meeting was created with no situations, so ticking two gives an array of two.
        assertEquals(2, saved.getAsJsonArray("fldSituationIDs").size());
    }

    @Test
    public void allSituationsAfterAPickKeepsTheStoredOnes() {
        AppDriver.allKeepsTheStoredSituations(screen, screen.binding.spinnerMultiSelect.spinner);
    }

    @Test
    public void endClosesTheScreenAndEndsTheSession() {
        AppDriver.click(root, "End session");
        AppDriver.waitFor(screen::isFinishing);
        // Ending moves fldMeetingTypeID to 8, the value the previous-session test uses to create
        // its finished meeting.
        assertEquals(8, server.getMeeting(1001).getAsJsonObject("fldMeetingTypeID").get("id").getAsInt());
    }

    @Test
    public void endingASessionCancelledElsewhereOffersARetry() throws Exception {
        // The meeting is deleted with a raw HTTP call using the screen's token, so the app does
        // not know about it when End is pressed.
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.getBaseUrl() + "/v2/meetings/1001")
                .header("Authorization", "Bearer " + com.vallelio.app.helpers.SessionManager.getToken(screen)).delete().build()).execute().close();
        AppDriver.click(root, "End session");
        AppDriver.waitFor(() -> AppDriver.visibleTexts(root).contains("Try Again"));
        // The condition never holds, so this only lets the second argument's time pass; the count
        // below then shows that End was not re-sent on its own.
        AppDriver.waitFor(() -> false, 1000);
        assertEquals(1, server.getRequests().stream().filter(r -> r.path.equals("/v2/meetings/1001/end")).count());
    }

    @Test
    public void joinOpensTheMeetingWhoseEndEndsTheSessionAndAsksForARating() {
        AppDriver.click(root, "Join session");
        Activity meeting = AppDriver.next();
        assertTrue(meeting instanceof MeetingActivity);
        // The join request must name this meeting's id in its body.
        assertTrue(server.getRequests().stream().anyMatch(r -> r.path.equals("/v2/meetings/joinMeeting") && r.body.contains("\"Id\":1001")));

        AppDriver.click(meeting.getWindow().getDecorView(), "Leave");
        // Leaving the meeting activity ends the session on the server (type 8), after which a
        // dialog is left showing.
        AppDriver.waitFor(() -> server.getMeeting(1001).getAsJsonObject("fldMeetingTypeID").get("id").getAsInt() == 8);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
