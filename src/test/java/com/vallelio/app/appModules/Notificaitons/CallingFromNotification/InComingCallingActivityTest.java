/*
 * Tests the full-screen incoming-call screen, opened through the call notification's full-screen
 * intent. In setUp a resource signs in, a consumer creates a meeting, and the screen is opened
 * from the notification. The sound pool is then told the tone loaded, and the phone must be
 * vibrating. So each test starts from a ringing screen. Accept must silence the ring, open the
 * meeting as the resource, clear the notification and, after leaving, show the rating dialog.
 * Reject and destroying the screen must only silence it. tearDown undoes the shared state: push
 * subscriptions, the ringtone of the player singleton, and the screen's registration as a
 * meeting-service listener.
 */
package com.vallelio.app.appModules.Notificaitons.CallingFromNotification;

import static com.vallelio.app.appModules.Notificaitons.PubNubSubscriberTest.vibrating;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonParser;
import com.vallelio.app.AppDriver;
import com.vallelio.app.appModules.Notificaitons.PubNubSubscriber;
import com.vallelio.app.appModules.Notificaitons.PubNubSubscriberTest;
import com.vallelio.app.appModules.Notificaitons.sound.CallSoundPlayer;
import com.vallelio.stubs.server.ApiServer;
import com.vallelio.stubs.server.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.zoom.sdk.MeetingActivity;
import us.zoom.sdk.ZoomSDK;

/** The full-screen incoming-call screen, opened by the call notification. */
@RunWith(RobolectricTestRunner.class)
public class InComingCallingActivityTest {

    ApiServer server;
    int id;
    /**
     * Rebuilt in setUp for every test, and also used in tearDown to stop the ring and to remove
     * the listener.
     */
    InComingCallingActivity screen;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.server();
        server.reset();
        PubNubSubscriberTest.signInResource();
        id = PubNubSubscriberTest.createMeetingElsewhere();
        // Opening the screen from the notification's own intent gives it the same extras, the
        // meeting id and host id, that the notification carries.
        screen = (InComingCallingActivity) AppDriver.open(shadowOf(PubNubSubscriberTest.waitForCall().fullScreenIntent).getSavedIntent());
        PubNubSubscriberTest.ringLoaded();
        assertTrue(vibrating());
    }

    @After
    public void tearDown() {
        PubNubSubscriber.getInstance().unsubscribeAll();
        CallSoundPlayer.getInstance(screen).stopRingtone();
        ZoomSDK.getInstance().getMeetingService().removeListener(screen);
    }

    /**
     * The decor view covers the whole window, so text lookups and clicks by label reach every view
     * on the screen.
     */
    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void acceptJoinsStartsTheMeetingThenAsksForARating() {
        AppDriver.click(root(screen), "Accept");
        MeetingActivity meeting = AppDriver.next(MeetingActivity.class);
        assertFalse(vibrating());
        // The meeting screen's first visible text starts with "Meeting " followed by the accepted
        // id, which ties the screen to this meeting.
        assertTrue(AppDriver.visibleTexts(root(meeting)).get(0).startsWith("Meeting " + id));
        RecordedRequest join = AppDriver.lastRequest("/v2/meetings/joinMeeting");
        // The join must carry the signed-in resource's email, not that of the consumer who created
        // the meeting.
        assertEquals("resource@vallelio.test", join.userEmail);
        assertEquals(id, new JsonParser().parse(join.body).getAsJsonObject().get("Id").getAsInt());
        // After Accept, the server's record of the meeting holds meeting type id 2.
        assertEquals(2, server.getMeeting(id).getAsJsonObject("fldMeetingTypeID").get("id").getAsInt());
        assertEquals(0, PubNubSubscriberTest.notifications().size());

        AppDriver.click(root(meeting), "Leave");
        AppDriver.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("DialogFragmentWithSetter") != null);
    }

    @Test
    public void rejectSilencesTheRing() {
        AppDriver.click(root(screen), "Reject");
        assertFalse(vibrating());
        // Reject silences the ring but leaves the screen open.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void leavingTheScreenStopsTheRing() {
        screen.finish();
        // Under Robolectric, finish() alone does not run onDestroy, so the test calls it through
        // the instrumentation to check that destruction stops the ring.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screen);
        assertFalse(vibrating());
    }
}
