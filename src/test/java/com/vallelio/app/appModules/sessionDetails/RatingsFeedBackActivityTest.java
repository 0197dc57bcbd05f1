/*
 * Robolectric test that opens the rating screen for meeting 1001 and checks that it refuses to
 * save until both ratings are set. Once both are set, it stores them on that meeting. The meeting
 * is created through the API after signing in, so after the reset it gets the id the intent passes
 * as the string "1001".
 */
package com.vallelio.app.appModules.sessionDetails;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.RatingBar;

import com.vallelio.app.AppDriver;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.helpers.SessionManager;
import com.vallelio.stubs.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rating screen started with a meeting's id: both ratings required, then saved on that meeting. */
@RunWith(RobolectricTestRunner.class)
public class RatingsFeedBackActivityTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
        server.reset();
    }

    @Test
    public void bothRatingsAreRequiredThenSavedOnTheMeeting() throws Exception {
        Activity main = AppDriver.signIn("user@vallelio.test", ApiServer.SEED_PASSWORD);
        // This creates the meeting that will be rated; the rating screen only receives its id in
        // the intent.
        AppDriver.post("/v2/meetings/createImediateMeeting", SessionManager.getToken(main), "{\"ServiceID\":1}");
        RatingsFeedBackActivity rating = Robolectric.buildActivity(RatingsFeedBackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RatingsFeedBackActivity.class).putExtra("meetingID", "1001"))
                .setup().get();

        ((RatingBar) rating.findViewById(R.id.feedbackQuality)).setRating(4);
        rating.findViewById(R.id.updateSession).performClick();
        // Only the quality bar is set here, so the save is refused with the ratingWaring text.
        assertEquals(rating.getString(R.string.ratingWaring), ShadowToast.getTextOfLatestToast());

        ((RatingBar) rating.findViewById(R.id.feedbackService)).setRating(5);
        rating.findViewById(R.id.updateSession).performClick();
        AppDriver.waitFor(rating::isFinishing);
        // The service bar maps to ServiceRate (5) and the quality bar maps to QualityVideoRate
        // (4).
        assertEquals(5, server.getMeeting(1001).get("ServiceRate").getAsInt());
        assertEquals(4, server.getMeeting(1001).get("QualityVideoRate").getAsInt());
    }
}
