package com.vallelio.app.appModules.meetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.vallelio.app.AppDriver;
import com.vallelio.app.appModules.sessionDetails.liveSession.LiveSessionDetailsActivity;
import com.vallelio.app.appModules.sessionDetails.perviousSession.PerviousSessionDetailsActivity;
import com.vallelio.app.appModules.sessionDetails.scheduleMeeting.ScheduleMeetingDetailsActivity;
import com.vallelio.app.appModules.sessionDetails.waitingSession.WaitingSessionDetailsActivity;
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

import java.util.List;

import us.zoom.sdk.MeetingActivity;

import static org.robolectric.Shadows.shadowOf;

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
        AppDriver.locate(45.5, -122.6);
        Activity main = AppDriver.signIn("consumer@vallelio.test", ApiServer.SEED_PASSWORD);
        AppDriver.createSession(4, "\"Description\":\"Knee pain\",\"ServiceID\":1");
        AppDriver.createSession(2, "\"Description\":\"Court hearing\",\"ServiceID\":2");
        AppDriver.createSession(6, "\"Description\":\"School meeting\",\"ServiceID\":2");
        AppDriver.createSession(8, "\"Description\":\"Bank visit\",\"ServiceID\":3");
        View screen = main.getWindow().getDecorView();
        ((android.support.design.widget.TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        AppDriver.waitFor(() -> AppDriver.visibleTexts(screen).contains("Refresh"));
        AppDriver.click(screen, "Refresh");
        AppDriver.waitFor(() -> row(screen, "Bank visit") != null);

        // Each group's title, then its row: date, who and service, then the description.
        String texts = String.join("|", AppDriver.visibleTexts(screen));
        assertTrue(texts, java.util.regex.Pattern.compile("Live sessions\\|[^|]*\\|[^|]*\\|[^|]*Court hearing\\|Waiting sessions\\|[^|]*\\|[^|]*\\|[^|]*Knee pain"
                + "\\|Scheduled sessions\\|[^|]*\\|[^|]*\\|[^|]*School meeting\\|Previous sessions\\|[^|]*\\|[^|]*\\|[^|]*Bank visit").matcher(texts).find());

        Class<?>[] screens = {WaitingSessionDetailsActivity.class, LiveSessionDetailsActivity.class,
                ScheduleMeetingDetailsActivity.class, PerviousSessionDetailsActivity.class};
        String[] descriptions = {"Knee pain", "Court hearing", "School meeting", "Bank visit"};
        for (int i = 0; i < screens.length; i++) {
            row(screen, descriptions[i]).performClick();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            Meeting meeting = new Gson().fromJson(started.getStringExtra("meeting"), Meeting.class);
            assertEquals(descriptions[i], meeting.getDescription());
        }
    }

    @Test
    public void theVideoButtonJoinsTheSessionAndAsksForARatingAfterIt() {
        AppDriver.locate(45.5, -122.6);
        Activity main = AppDriver.signIn("consumer@vallelio.test", ApiServer.SEED_PASSWORD);
        AppDriver.createSession(4, "\"Description\":\"Knee pain\",\"ServiceID\":1");
        View screen = main.getWindow().getDecorView();
        ((android.support.design.widget.TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        AppDriver.waitFor(() -> AppDriver.visibleTexts(screen).contains("Refresh"));
        AppDriver.click(screen, "Refresh");
        AppDriver.waitFor(() -> row(screen, "Knee pain") != null);

        row(screen, "Knee pain").findViewById(R.id.bt_video).performClick();
        Activity meeting = AppDriver.next();
        assertTrue(meeting instanceof MeetingActivity);
        assertEquals(2, server.getMeeting(1001).getAsJsonObject("fldMeetingTypeID").get("id").getAsInt());
        assertTrue(server.getRequests().stream().anyMatch(r -> r.path.equals("/v2/meetings/joinMeeting") && r.body.contains("\"Id\":1001")));

        AppDriver.click(meeting.getWindow().getDecorView(), "Leave");
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aResourceSeesTheSessionsAssignedToThemUnderTheirName() {
        AppDriver.signIn("consumer@vallelio.test", ApiServer.SEED_PASSWORD);
        AppDriver.createSession(4, "\"Description\":\"Knee pain\",\"ServiceID\":1");
        Activity main = AppDriver.signIn("resource@vallelio.test", ApiServer.SEED_PASSWORD);
        View screen = main.getWindow().getDecorView();
        AppDriver.waitFor(() -> row(screen, "Knee pain") != null);
        assertEquals("/v2/meetings?filterBy=resource", server.getRequests().stream().filter(r -> r.path.startsWith("/v2/meetings?"))
                .reduce((a, b) -> b).get().path);
        assertTrue(((TextView) row(screen, "Knee pain").findViewById(R.id.meeting)).getText().toString().startsWith("Rita Resource"));
    }

    @Test
    public void noSessionsShowNoGroups() {
        AppDriver.locate(45.5, -122.6);
        Activity main = AppDriver.signIn("consumer@vallelio.test", ApiServer.SEED_PASSWORD);
        View screen = main.getWindow().getDecorView();
        ((android.support.design.widget.TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        AppDriver.waitFor(() -> server.getRequests().stream().anyMatch(r -> r.path.equals("/v2/meetings?filterBy=consumer")));
        AppDriver.waitFor(() -> false, 500);
        List<String> texts = AppDriver.visibleTexts(screen);
        assertTrue(texts.toString(), texts.contains("New session"));
        assertFalse(texts.toString(), texts.stream().anyMatch(t -> t.endsWith("sessions")));
    }

    /** The list row (the view whose click opens a session) that shows the text in its description. */
    public static View row(View view, String text) {
        if (view instanceof TextView && view.getId() == R.id.description && ((TextView) view).getText().toString().contains(text)) {
            View row = view;
            while (!row.hasOnClickListeners()) {
                row = (View) row.getParent();
            }
            return row;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
