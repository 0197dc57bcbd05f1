/*
 * Drives the consumer's sessions tab against the test server. Each test creates sessions through
 * AppDriver.createSession with a kind and a JSON field, refreshes the list and finds rows by their
 * description text. The static helpers consumerSessionsTab, refresh and row carry a test from
 * sign-in to a clickable row, and other test classes can call them. The tall screen set in the
 * config lets the list lay out every row at once, so visibleTexts sees all groups. One test builds
 * the adapter directly to check row reuse without any screen.
 */
package com.vallelio.app.appModules.meetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.vallelio.app.AppDriver;
import com.vallelio.app.appModules.sessionlist.SessionAdapter;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.meeting.model.Meeting;
import com.vallelio.stubs.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The sessions tab: the list by kind, a row opening its screen, the video button joining. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MeetingsFragmentTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
        server.reset();
    }

    @Test
    public void listsTheSessionsByKindAndARowOpensItsScreen() {
        Activity main = consumerSessionsTab();
        String[] descriptions = {"Knee pain", "Court hearing", "School meeting", "Bank visit"};
        // Kinds pair with descriptions by index: 4 is Knee pain, 2 Court hearing, 6 School meeting
        // and 8 Bank visit.
        int[] kinds = {4, 2, 6, 8};
        for (int i = 0; i < kinds.length; i++) {
            AppDriver.createSession(kinds[i], "\"Description\":\"" + descriptions[i] + "\"");
        }
        // Refresh returns once the last session created shows up in the list.
        View list = refresh(main, "Bank visit");

        // Each group's title, then its row: date, who and service, then the description. (Waits,
        // as a push message about the new sessions may reload the list meanwhile.)
        java.util.regex.Pattern groups = java.util.regex.Pattern.compile("Live sessions(\\|[^|]*){3}Court hearing\\|Waiting sessions"
                + "(\\|[^|]*){3}Knee pain\\|Scheduled sessions(\\|[^|]*){3}School meeting\\|Previous sessions(\\|[^|]*){3}Bank visit");
        // Traced through the pattern, Court hearing (kind 2) falls under Live sessions, Knee pain
        // (4) under Waiting, School meeting (6) under Scheduled and Bank visit (8) under Previous.
        AppDriver.waitFor(() -> groups.matcher(String.join("|", AppDriver.visibleTexts(list))).find());
        // Indexed like descriptions: Knee pain opens the waiting screen, Court hearing the live
        // one, School meeting the scheduled one and Bank visit the previous one.
        String[] screens = {"waitingSession.Waiting", "liveSession.Live", "scheduleMeeting.Schedule", "perviousSession.Pervious"};
        for (int i = 0; i < screens.length; i++) {
            row(list, descriptions[i]).performClick();
            // The shadow hands out each started intent only once, so each pass reads the intent
            // that its own click started.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertTrue(started.getComponent().getClassName().contains(".sessionDetails." + screens[i]));
            // The session travels as JSON in the meeting extra and must decode to the row's
            // description.
            assertEquals(descriptions[i], new com.google.gson.Gson().fromJson(started.getStringExtra("meeting"), Meeting.class).getDescription());
        }
    }

    @Test
    public void theVideoButtonJoinsTheSessionAndAsksForARatingAfterIt() {
        Activity main = consumerSessionsTab();
        AppDriver.createSession(4, "\"Description\":\"Knee pain\"");
        // The video button sits inside the row found by its description.
        row(refresh(main, "Knee pain"), "Knee pain").findViewById(R.id.bt_video).performClick();
        Activity meeting = AppDriver.next();
        assertTrue(meeting instanceof us.zoom.sdk.MeetingActivity);
        // After the join, the server holds session 1001 with type id 2, the kind the first test
        // lists under Live sessions, although it was created as kind 4.
        assertEquals(2, server.getMeeting(1001).getAsJsonObject("fldMeetingTypeID").get("id").getAsInt());
        // The join request names the session by its Id.
        assertTrue(server.getRequests().stream().anyMatch(r -> r.path.equals("/v2/meetings/joinMeeting") && r.body.contains("\"Id\":1001")));

        AppDriver.click(meeting.getWindow().getDecorView(), "Leave");
        // Leaving the meeting screen brings up a dialog, the rating prompt named in the test.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aResourceSeesTheSessionsAssignedToThemUnderTheirName() {
        // The consumer signs in first, so the created session belongs to that user.
        AppDriver.signIn("consumer@vallelio.test", ApiServer.SEED_PASSWORD);
        AppDriver.createSession(4, "\"Description\":\"Knee pain\"");
        // The resource's first tab already holds the list, so no tab switch is needed.
        View list = AppDriver.signIn("resource@vallelio.test", ApiServer.SEED_PASSWORD).getWindow().getDecorView();
        AppDriver.waitFor(() -> row(list, "Knee pain") != null);
        // The resource's list is fetched with filterBy=resource.
        assertTrue(server.getRequests().stream().anyMatch(r -> r.path.equals("/v2/meetings?filterBy=resource")));
        // The row's meeting line begins with the assigned resource's name.
        assertTrue(((TextView) row(list, "Knee pain").findViewById(R.id.meeting)).getText().toString().startsWith("Rita Resource"));
    }

    @Test
    public void noSessionsShowNoGroups() {
        View list = consumerSessionsTab().getWindow().getDecorView();
        // The Refresh button appearing marks the tab as loaded, and the checks below run after
        // that.
        AppDriver.waitFor(() -> AppDriver.visibleTexts(list).contains("Refresh"));
        List<String> texts = AppDriver.visibleTexts(list);
        assertTrue(texts.toString(), texts.contains("New session"));
        // Group titles all end in lower-case "sessions"; the tab title "Sessions" does not match,
        // because endsWith is case-sensitive.
        assertFalse(texts.toString(), texts.stream().anyMatch(t -> t.endsWith("sessions")));
    }

    @Test
    public void aRecycledRowShowsTheVideoButtonAndDescriptionOfItsNewSession() {
        Gson gson = new Gson();
        ArrayList<Meeting> sessions = new ArrayList<>();
        // Two sessions built straight from JSON: kind 6 without a description, then kind 2 with
        // one.
        sessions.add(gson.fromJson("{\"fldMeetingTypeID\":{\"id\":6}}", Meeting.class));
        sessions.add(gson.fromJson("{\"fldMeetingTypeID\":{\"id\":2},\"fldDescription\":\"Court hearing\"}", Meeting.class));
        RecyclerView.Adapter adapter = new SessionAdapter(RuntimeEnvironment.getApplication(), sessions);
        // One holder is created and bound twice, the way a RecyclerView reuses a row that has
        // scrolled away.
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        // Both views must be visible after the second bind, so each bind has to set them for its
        // own session instead of keeping what the first bind left.
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.bt_video).getVisibility());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.description).getVisibility());
    }

    /** Signs in as the consumer (at a known place) and shows the sessions tab, as the user would. */
    public static Activity consumerSessionsTab() {
        // Sets a fixed location before sign-in, so each run starts from the same place.
        AppDriver.locate(45.5, -122.6);
        Activity main = AppDriver.signIn("consumer@vallelio.test", ApiServer.SEED_PASSWORD);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        return main;
    }

    /** Presses the list's Refresh button and waits until the list shows the session; returns the screen. */
    public static View refresh(Activity main, String description) {
        View screen = main.getWindow().getDecorView();
        // The helper waits for Refresh first, because it cannot tap the button until it is shown.
        AppDriver.waitFor(() -> AppDriver.visibleTexts(screen).contains("Refresh"));
        AppDriver.click(screen, "Refresh");
        // Returns once some row's description contains the text, even if the list reloads in
        // between.
        AppDriver.waitFor(() -> row(screen, description) != null);
        return screen;
    }

    /** The list row (the view whose click opens a session) that shows the text in its description. */
    public static View row(View view, String text) {
        // A match is a TextView with the description id whose text contains the given text, so
        // part of a description also matches.
        if (view instanceof TextView && view.getId() == R.id.description && ((TextView) view).getText().toString().contains(text)) {
            View row = view;
            // Climbs from the description to the first ancestor with a click listener; for a
            // match, such an ancestor must exist.
            while (!row.hasOnClickListeners()) {
                row = (View) row.getParent();
            }
            return row;
        }
        // Otherwise searches the children depth-first, in order, and returns the first match; a
        // leaf view, or a group with no match inside, gives null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
