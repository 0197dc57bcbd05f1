/*
 * Drives the Accept action of a call notification all the way to a rated meeting. A resource signs
 * in on this client, and a consumer creates an immediate meeting through the API. The saved intent
 * of the notification's first action is then run through NotificationActionService. This must open
 * AutoLanuchMeeting and then the meeting screen, and must send a join request that carries the
 * meeting id. Leaving the meeting brings up the rating dialog, and the two ratings set there must
 * reach the stub server's meeting record once Done is pressed and the launcher finishes.
 */
package com.vallelio.app.appModules.Notificaitons;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.google.gson.JsonParser;
import com.vallelio.app.AppDriver;
import com.vallelio.app.appModules.Notificaitons.CallingFromNotification.InComingCallingActivityTest;
import com.vallelio.app.appModules.Notificaitons.sound.CallSoundPlayer;
import com.vallelio.app.commuinty.R;
import com.vallelio.stubs.server.ApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;
import us.zoom.sdk.MeetingActivity;

/** The notification's Accept: joins at once, starts the meeting, asks for a rating, closes. */
@RunWith(RobolectricTestRunner.class)
public class AutoLanuchMeetingTest {

    @After
    public void tearDown() {
        PubNubSubscriber.getInstance().unsubscribeAll();
    }

    @Test
    public void joinsStartsTheMeetingRatesItAndCloses() throws Exception {
        ApiServer server = AppDriver.server();
        server.reset();
        PubNubSubscriberTest.signInResource();
        int id = PubNubSubscriberTest.createMeetingElsewhere();
        // actions[0] is Accept, as PubNubSubscriberTest checks. The service is built directly from
        // the intent the pending intent wraps, because Robolectric records a pending intent
        // instead of sending it.
        Robolectric.buildService(NotificationActionService.class,
                shadowOf(PubNubSubscriberTest.waitForCall().actions[0].actionIntent).getSavedIntent()).create().startCommand(0, 1);

        // AutoLanuchMeeting has to open before the meeting screen. AppDriver.next takes the
        // activities in that order.
        AutoLanuchMeeting launch = AppDriver.next(AutoLanuchMeeting.class);
        MeetingActivity meeting = AppDriver.next(MeetingActivity.class);
        String join = AppDriver.lastRequest("/v2/meetings/joinMeeting").body;
        assertEquals(id, new JsonParser().parse(join).getAsJsonObject().get("Id").getAsInt());

        AppDriver.click(meeting.getWindow().getDecorView(), "Leave");
        // The rating dialog appears only after the meeting is left, so the test waits for its tag
        // before reading its view.
        AppDriver.waitFor(() -> launch.getSupportFragmentManager().findFragmentByTag("DialogFragmentWithSetter") != null);
        View rating = ((DialogFragment) launch.getSupportFragmentManager().findFragmentByTag("DialogFragmentWithSetter")).getView();
        ((MaterialRatingBar) rating.findViewById(R.id.feedbackService)).setRating(4);
        ((MaterialRatingBar) rating.findViewById(R.id.feedbackQuality)).setRating(5);
        // The service bar is set to 4 and the quality bar to 5, so the checks below also show that
        // each bar goes to its own server field.
        AppDriver.click(rating, "Done");
        AppDriver.waitFor(launch::isFinishing);
        // The stored rates are read only after the launcher is finishing, which is the point where
        // the test expects Done to have sent them.
        assertEquals(4, server.getMeeting(id).get("ServiceRate").getAsInt());
        assertEquals(5, server.getMeeting(id).get("QualityVideoRate").getAsInt());
    }
}
