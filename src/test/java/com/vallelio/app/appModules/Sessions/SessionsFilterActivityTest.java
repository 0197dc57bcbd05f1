/*
 * Drives the sessions list's filter screen against four sessions made on the stub server. Only one
 * of them matches the filter the first test saves. Each test opens the filter from the list and
 * fills it in. It then hands the result back to the list the way the system would, and checks both
 * the rows shown and the query last sent for the list. The filter is reopened to check what it
 * shows as saved, and is removed again. A second case picks a date range that nothing falls in,
 * with a rotation while the date picker is open.
 */
package com.vallelio.app.appModules.Sessions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.vallelio.app.AppDriver;
import com.vallelio.app.appModules.meetings.MeetingsFragmentTest;
import com.vallelio.stubs.server.ApiServer;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static com.vallelio.app.appModules.meetings.MeetingsFragmentTest.row;
import static org.robolectric.Shadows.shadowOf;

/** The sessions list's filter: save shows only what matches, reopening shows it, remove clears it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class SessionsFilterActivityTest {

    /**
     * Reset in setUp for each test; lastListQuery reads the requests it recorded.
     */
    private ApiServer server;
    /**
     * The activity holding the sessions list; back() pauses and resumes it around the filter's
     * result.
     */
    private Activity main;
    /**
     * The list view returned by the first refresh; row() and Filter clicks look into it.
     */
    private View list;

    @Before
    public void setUp() {
        server = AppDriver.server();
        server.reset();
        main = MeetingsFragmentTest.consumerSessionsTab();
        // Only Knee pain has first argument 4, gender 1 and situation 2 together. Each of the
        // other three sessions differs in exactly one of these: Court hearing in the first
        // argument, Tax advice in its situation, School meeting in its gender.
        AppDriver.createSession(4, "\"Description\":\"Knee pain\",\"Gender\":1,\"SituationIDs\":[2]");
        AppDriver.createSession(2, "\"Description\":\"Court hearing\",\"Gender\":1,\"SituationIDs\":[2]");
        AppDriver.createSession(4, "\"Description\":\"Tax advice\",\"Gender\":1,\"SituationIDs\":[1]");
        AppDriver.createSession(4, "\"Description\":\"School meeting\",\"Gender\":0,\"SituationIDs\":[2]");
        // Tax advice matches no filter used here, so its row appearing or vanishing shows whether
        // a filter is in force.
        list = MeetingsFragmentTest.refresh(main, "Tax advice");
    }

    @Test
    public void savedFilterShowsOnlyWhatMatchesAndRemoveClearsIt() {
        ActivityController<SessionsFilterActivity> filter = openFilter();
        AppDriver.select(filter.get().binding.displayTypeSpinner, "Waiting sessions");
        AppDriver.select(filter.get().binding.genderSpinner, "Female");
        AppDriver.tick(filter.get().binding.spinnerMultiSelectBinding.spinner, "Medical");
        // The two ticks leave only Legal picked, as the reopened spinner and the situationIDs=2 in
        // the query both show.
        AppDriver.tick(filter.get().binding.spinnerMultiSelectBinding.spinner, "Legal");
        filter.get().binding.saveButton.performClick();
        back(filter.get());
        // The list reloads asynchronously after the result, so the test waits for the non-matching
        // row to go before checking the others.
        AppDriver.waitFor(() -> row(list, "Tax advice") == null);
        assertNotNull(row(list, "Knee pain"));
        assertNull(row(list, "Court hearing"));
        assertNull(row(list, "School meeting"));
        // The saved choices are sent as query parameters: Waiting sessions as type=4, Female as
        // gender=1 and Legal as situationIDs=2.
        assertTrue(lastListQuery().endsWith("&type=4&situationIDs=2&gender=1"));

        // Reopening builds a new filter activity from the list's intent, so the checks below test
        // what was saved, not what is left on screen.
        filter = openFilter();
        assertEquals("Waiting sessions", AppDriver.shown(filter.get().binding.displayTypeSpinner));
        assertEquals("Female", AppDriver.shown(filter.get().binding.genderSpinner));
        assertEquals("Legal", AppDriver.shown(filter.get().binding.spinnerMultiSelectBinding.spinner));
        filter.get().binding.removeButton.performClick();
        back(filter.get());
        AppDriver.waitFor(() -> row(list, "Tax advice") != null && row(list, "Court hearing") != null);
    }

    @Test
    public void filterThatMatchesNothingEmptiesTheList() {
        ActivityController<SessionsFilterActivity> filter = openFilter();
        filter.get().binding.dateFromText.performClick();
        // Runs the queued work so the date picker fragment is really shown before the activity is
        // recreated.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The picker outlives a rotation and still fills the field it was opened for.
        filter.recreate();
        // The recreated activity loads its lists again; until then the spinners hold only their
        // first entry.
        AppDriver.waitFor(() -> filter.get().binding.displayTypeSpinner.getCount() > 1);
        pickDate(filter.get(), "From", 15);
        // The field holds the day followed by a dash, which shows the picker restored after
        // recreation wrote into the new activity's field.
        assertTrue(filter.get().binding.dateFromText.getText().toString().contains("15-"));
        filter.get().binding.dateToText.performClick();
        pickDate(filter.get(), "To", 16);
        filter.get().binding.saveButton.performClick();
        back(filter.get());

        AppDriver.waitFor(() -> row(list, "Tax advice") == null);
        assertNull(row(list, "Knee pain"));
        // The dates are sent in year-month-day form, so January 15 and 16 of 2020 become
        // 2020-01-15 and 2020-01-16.
        assertTrue(lastListQuery().endsWith("&dateFrom=2020-01-15&dateTo=2020-01-16"));
    }

    /** Returns from the filter to the list as the system does: the list pauses, gets the result, resumes. */
    private void back(SessionsFilterActivity filter) {
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Delivering the result between pause and resume follows the order in which the system
        // calls back an activity that started another one for a result.
        instrumentation.callActivityOnPause(main);
        AppDriver.deliverResult(main, filter);
        instrumentation.callActivityOnResume(main);
    }

    /** Picks the day of January 2020 in the shown date picker and presses OK. */
    private static void pickDate(SessionsFilterActivity filter, String tag, int day) {
        // Lets the fragment transaction that shows the picker run, so the lookup by tag below
        // finds it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) filter.getFragmentManager().findFragmentByTag(tag);
        // The month is zero-based, so 0 is January.
        picker.onDayOfMonthSelected(2020, 0, day);
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
    }

    /**
     * Walks every recorded request and keeps the last one that is a list query. Because "?" is
     * required, paths such as /v2/meetings/createImediateMeeting never match. The result is null
     * if no list query was sent.
     */
    private String lastListQuery() {
        String query = null;
        for (com.vallelio.stubs.server.RecordedRequest request : server.getRequests()) {
            query = request.path.startsWith("/v2/meetings?") ? request.path : query;
        }
        return query;
    }

    /**
     * The "Filter" entry appears only after the list has loaded, hence the wait before clicking
     * it.
     */
    private ActivityController<SessionsFilterActivity> openFilter() {
        AppDriver.waitFor(() -> AppDriver.visibleTexts(list).contains("Filter"));
        AppDriver.click(list, "Filter");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The filter is built from the very intent the list started, so any saved filter it
        // carries reaches the screen.
        ActivityController<SessionsFilterActivity> filter = Robolectric.buildActivity(SessionsFilterActivity.class, intent).setup();
        // Waits until both the type choices and the situations have loaded; selecting or reading
        // the spinners earlier would see empty lists.
        AppDriver.waitFor(() -> filter.get().binding.displayTypeSpinner.getCount() > 1
                && !filter.get().situationItems.isEmpty());
        return filter;
    }
}
