/*
 * Robolectric tests for the waiting-session screen, each on a fresh type-4 meeting 1001 passed as
 * JSON in the "meeting" extra. setUp waits for the category list, and tearDown destroys the
 * activity. The tests edit and save the fields, and check that a refused update keeps the screen
 * open. They also join the meeting, which moves it to type 2 and asks for a rating on leaving,
 * then cancel it, which ends the session.
 */
package com.vallelio.app.appModules.sessionDetails.waitingSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowToast;

/** A waiting session: shown, edited, ended, joined. */
@RunWith(RobolectricTestRunner.class)
public class WaitingSessionDetailsActivityTest {

    private ApiServer server;
    private ActivityController<WaitingSessionDetailsActivity> controller;
    private WaitingSessionDetailsActivity screen;

    @Before
    public void setUp() {
        server = AppDriver.server();
        server.reset();
        MeetingsFragmentTest.consumerSessionsTab();
        String meeting = AppDriver.createSession(4, "\"Description\":\"Knee pain\",\"ServiceID\":1,\"ClientFirstName\":\"Ann\","
                + "\"ClientLastName\":\"Lee\",\"Gender\":1,\"GenderPref\":3,\"SituationIDs\":[1]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaitingSessionDetailsActivity.class).putExtra("meeting", meeting);
        controller = Robolectric.buildActivity(WaitingSessionDetailsActivity.class, intent).setup();
        screen = controller.get();
        // Categories load asynchronously; the spinners and situation list depend on them.
        AppDriver.waitFor(() -> !screen.categoryItems.isEmpty());
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void showsTheSessionAndSavesAnEdit() {
        assertTrue(screen.binding.userInfoText.getText().toString().contains("Carla Consumer"));
        assertEquals("Lee", screen.binding.clientLastNameInput.getText().toString());
        // Gender 1 shows as "Female".
        assertEquals("Female", AppDriver.shown(screen.binding.genderSpinner));

        screen.binding.clientFirstNameInput.setText("Anna");
        screen.binding.descriptionInput.setText("Knee and hip pain");
        // "Male" must be saved as fldGenderPref 0.
        AppDriver.select(screen.binding.genderPrefSpinner, "Male");
        AppDriver.tick(screen.binding.spinnerMultiSelect.spinner, "Legal");
        // Here the fields are edited before Details is opened, unlike the live-session test, which
        // opens it first.
        AppDriver.click(screen.getWindow().getDecorView(), "Details");
        AppDriver.click(screen.getWindow().getDecorView(), "Update session");
        AppDriver.waitFor(screen::isFinishing);

        JsonObject saved = server.getMeeting(1001);
        assertEquals("Anna", saved.get("fldClientFirstName").getAsString());
        assertEquals("Knee and hip pain", saved.get("Description").getAsString());
        assertEquals(1, saved.get("fldGender").getAsInt());
        assertEquals(0, saved.get("fldGenderPref").getAsInt());
        assertEquals("Legal", saved.getAsJsonArray("fldSituationIDs").get(0).getAsJsonObject().get("Situation").getAsString());
    }

    @Test
    public void allSituationsAfterAPickKeepsTheStoredOnes() {
        AppDriver.allKeepsTheStoredSituations(screen, screen.binding.spinnerMultiSelect.spinner);
    }

    @Test
    public void anEditTheServerRefusesKeepsTheScreen() throws Exception {
        // The meeting is ended on the server first, so the update that follows is refused.
        AppDriver.post("/v2/meetings/1001/end", com.vallelio.app.helpers.SessionManager.getToken(screen), "");
        AppDriver.click(screen.getWindow().getDecorView(), "Details");
        AppDriver.click(screen.getWindow().getDecorView(), "Update session");
        // The toast text, with its leading and trailing spaces, must match exactly.
        AppDriver.waitFor(() -> " Check Data and try again ".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void joinOpensTheMeetingAndAsksForARatingThenEndClosesTheSession() {
        View root = screen.getWindow().getDecorView();
        AppDriver.click(root, "Join session");
        Activity meeting = AppDriver.next();
        assertTrue(meeting instanceof us.zoom.sdk.MeetingActivity);
        // Joining moves the meeting from type 4 to type 2.
        assertEquals(2, server.getMeeting(1001).getAsJsonObject("fldMeetingTypeID").get("id").getAsInt());
        AppDriver.click(meeting.getWindow().getDecorView(), "Leave");
        // No dialog may exist yet, so the null check keeps the wait from throwing while it polls.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("MEETING DISCONNECTED", ShadowToast.getTextOfLatestToast());

        ShadowDialog.getLatestDialog().dismiss();
        // The screen shows its spinner for five seconds after a join.
        AppDriver.waitFor(() -> AppDriver.visibleTexts(root).contains("Cancel session"));
        // On this screen Cancel session ends the meeting (type 8) instead of deleting it, as the
        // scheduled screen does.
        AppDriver.click(root, "Cancel session");
        AppDriver.waitFor(screen::isFinishing);
        assertEquals(8, server.getMeeting(1001).getAsJsonObject("fldMeetingTypeID").get("id").getAsInt());
    }
}
