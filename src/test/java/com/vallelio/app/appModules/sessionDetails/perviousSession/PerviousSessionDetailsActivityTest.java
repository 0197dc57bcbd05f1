/*
 * Robolectric test for the finished-session screen, fed the JSON of a type-8 meeting that the
 * signed-in consumer has just created. It checks the people and details shown, then rates the
 * session with two bars and a comment. It confirms that all three values are saved on meeting
 * 1001.
 */
package com.vallelio.app.appModules.sessionDetails.perviousSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.vallelio.app.AppDriver;
import com.vallelio.stubs.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A finished session: shown, then rated with a comment. */
@RunWith(RobolectricTestRunner.class)
public class PerviousSessionDetailsActivityTest {

    @Test
    public void showsTheFinishedSessionAndSavesItsRating() {
        ApiServer server = AppDriver.server();
        // This class has no @Before, so the test resets the server itself.
        server.reset();
        AppDriver.signIn("consumer@vallelio.test", ApiServer.SEED_PASSWORD);
        // Gender 1, GenderPref 0 and SituationIDs [1,4] must appear below as "Female", "Male" and
        // "Medical, Business".
        String meeting = AppDriver.createSession(8, "\"Description\":\"Bank visit\",\"ServiceID\":3,\"ClientFirstName\":\"Ann\","
                + "\"Gender\":1,\"GenderPref\":0,\"SituationIDs\":[1,4]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PerviousSessionDetailsActivity.class).putExtra("meeting", meeting);
        PerviousSessionDetailsActivity screen = Robolectric.buildActivity(PerviousSessionDetailsActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();

        assertTrue(screen.binding.userInfoText.getText().toString().contains("Carla Consumer"));
        assertTrue(screen.binding.interpreterInfoText.getText().toString().contains("Rita Resource"));
        AppDriver.click(root, "Details");
        List<String> details = AppDriver.visibleTexts(root);
        // The visible texts are passed as the failure message, so a missing entry shows what was
        // actually displayed.
        assertTrue(details.toString(), details.containsAll(java.util.Arrays.asList("Ann", "Female", "Male", "Medical, Business", "Bank visit")));

        screen.binding.feedbackServiceRating.setRating(4);
        screen.binding.feedbackQualityRating.setRating(3);
        screen.binding.feedbackInput.setText("Clear and on time");
        AppDriver.click(root, "Send feedback");
        // The screen closes only after the save has been answered, so this wait orders the reads
        // that follow.
        AppDriver.waitFor(screen::isFinishing);

        JsonObject rated = server.getMeeting(1001);
        assertEquals(4, rated.get("ServiceRate").getAsInt());
        assertEquals(3, rated.get("QualityVideoRate").getAsInt());
        // The comment is saved under Feedback, beside the two rating fields.
        assertEquals("Clear and on time", rated.get("Feedback").getAsString());
    }
}
