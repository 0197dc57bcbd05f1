/*
 * Robolectric tests for the scheduled-session screen, each run on a fresh type-6 meeting 1001
 * whose JSON is passed in the "meeting" extra. setUp waits until the category list has loaded, and
 * tearDown destroys the activity. The tests drive the date and time picker dialogs, the spinners
 * and the situation list, then read the saved meeting back from the server. Cancelling a scheduled
 * session deletes it outright.
 */
package com.vallelio.app.appModules.sessionDetails.scheduleMeeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.vallelio.app.AppDriver;
import com.vallelio.app.appModules.meetings.MeetingsFragmentTest;
import com.vallelio.stubs.server.ApiServer;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/** A scheduled session: shown, moved and changed, deleted. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleMeetingDetailsActivityTest {

    private ApiServer server;
    private ActivityController<ScheduleMeetingDetailsActivity> controller;
    private ScheduleMeetingDetailsActivity screen;
    private View root;

    @Before
    public void setUp() {
        server = AppDriver.server();
        server.reset();
        MeetingsFragmentTest.consumerSessionsTab();
        // ServiceID 2 must show as "Spanish", Gender 0 as "Male" and GenderPref 1 as "Female".
        String meeting = AppDriver.createSession(6, "\"Description\":\"School meeting\",\"ServiceID\":2,\"Gender\":0,\"GenderPref\":1,"
                + "\"SituationIDs\":[3],\"MeetingTimeZone\":\"America/Chicago\"");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleMeetingDetailsActivity.class).putExtra("meeting", meeting);
        controller = Robolectric.buildActivity(ScheduleMeetingDetailsActivity.class, intent).setup();
        screen = controller.get();
        root = screen.getWindow().getDecorView();
        // The categories load asynchronously; until they do, the service spinner has nothing to
        // show.
        AppDriver.waitFor(() -> !screen.categoryItems.isEmpty());
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void showsTheSessionAndSavesItsNewDateTimeAndDetails() {
        assertEquals("Spanish", AppDriver.shown(screen.binding.serviceSpinner));
        assertEquals("Male", AppDriver.shown(screen.binding.genderSpinner));
        assertEquals("Female", AppDriver.shown(screen.binding.genderPrefSpinner));

        screen.binding.startDateLayout.performClick();
        // Idling the main looper lets the fragment transaction finish, so the dialog can be found
        // by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog date = (DatePickerDialog) screen.getFragmentManager().findFragmentByTag("Datepickerdialog");
        // The day is set on the dialog and then confirmed with its OK button, as a tap would do.
        date.onDayOfMonthSelected(2031, Calendar.MARCH, 14);
        date.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        screen.binding.startTimeLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) screen.getFragmentManager().findFragmentByTag("Timepickerdialog");
        ((RadialPickerLayout) time.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_time_picker)).setTime(new Timepoint(14, 30));
        time.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        // "1 hrs" must be saved as a duration of 60.
        AppDriver.select(screen.binding.durationSpinner, "1 hrs");
        // "French" must be saved as service id 3.
        AppDriver.select(screen.binding.serviceSpinner, "French");
        AppDriver.select(screen.binding.timezoneSpinner, "(Asia/Tokyo)");
        AppDriver.click(root, "Details");
        AppDriver.tick(screen.binding.spinnerMultiSelect.spinner, "Legal");
        AppDriver.click(root, "Update session");
        AppDriver.waitFor(screen::isFinishing);

        SimpleDateFormat local = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US);
        local.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar start = Calendar.getInstance();
        // The expected start is 14:30 on 14 March 2031 in the JVM's default zone.
        // Calendar.getInstance keeps the current seconds, which the 16-character cut ignores.
        start.set(2031, Calendar.MARCH, 14, 14, 30);
        JsonObject saved = server.getMeeting(1001);
        // The expected value is formatted in UTC, so the test holds in any zone and shows the
        // picked time is converted from the default zone, not from the chosen Asia/Tokyo.
        assertEquals(local.format(start.getTime()), saved.get("start_time").getAsString().substring(0, 16));
        assertEquals(60, saved.get("duration").getAsInt());
        assertEquals(3, saved.getAsJsonObject("fldServiceID").get("id").getAsInt());
        assertEquals("Asia/Tokyo", saved.get("fldMeetingTimeZone").getAsString());
        // Only the first saved situation is checked, and it must be the one ticked here.
        assertEquals("Legal", saved.getAsJsonArray("fldSituationIDs").get(0).getAsJsonObject().get("Situation").getAsString());
        // Gender was not touched, so its stored 0 is sent back unchanged.
        assertEquals(0, saved.get("fldGender").getAsInt());
    }

    @Test
    public void savesTheTypedDescription() {
        AppDriver.click(root, "Details");
        screen.binding.description.setText("School meeting, room 4");
        AppDriver.click(root, "Update session");
        AppDriver.waitFor(screen::isFinishing);
        // The description is read back from the plain Description key, not from a fld-prefixed
        // one.
        assertEquals("School meeting, room 4", server.getMeeting(1001).get("Description").getAsString());
    }

    @Test
    public void allSituationsAfterAPickKeepsTheStoredOnes() {
        AppDriver.allKeepsTheStoredSituations(screen, screen.binding.spinnerMultiSelect.spinner);
    }

    @Test
    public void cancelDeletesTheSession() {
        AppDriver.click(root, "Cancel session");
        AppDriver.waitFor(screen::isFinishing);
        // Cancelling a scheduled session removes it, so the server has no meeting 1001 left.
        assertNull(server.getMeeting(1001));
    }
}
