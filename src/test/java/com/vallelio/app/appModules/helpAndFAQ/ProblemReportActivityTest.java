/*
 * Sends a problem report as a signed-in user and checks three things: the success toast, the
 * cleared text field, and the feedback the stub server stored. The server records the email of the
 * signed-in user, the chosen type and the text.
 */
package com.vallelio.app.appModules.helpAndFAQ;

import static org.junit.Assert.assertEquals;

import com.vallelio.app.AppDriver;
import com.vallelio.app.commuinty.R;
import com.vallelio.stubs.server.ApiServer;
import com.vallelio.stubs.server.Feedback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Report a problem: the chosen type and the text reach the server, which keeps them. */
@RunWith(RobolectricTestRunner.class)
public class ProblemReportActivityTest {

    @Test
    public void theReportIsKept() {
        ApiServer server = AppDriver.server();
        server.reset();
        // Signing in first gives the report the email that is checked below.
        AppDriver.signIn("user@vallelio.test", ApiServer.SEED_PASSWORD);
        ProblemReportActivity report = Robolectric.buildActivity(ProblemReportActivity.class).setup().get();
        // Type position 1 is stored as typeId 1.
        report.binding.typeSpinner.setSelection(1);
        report.binding.issueInput.setText("The video freezes");
        AppDriver.click(report.binding.getRoot(), report.getString(R.string.label_send));

        AppDriver.waitFor(() -> report.getString(R.string.strUpdatedSuccefully).equals(ShadowToast.getTextOfLatestToast()));
        // A successful send clears the input so that the same report is not sent twice.
        assertEquals("", report.binding.issueInput.getText().toString());
        // The server was reset, so this report is the first feedback it holds.
        Feedback feedback = server.getFeedback().get(0);
        assertEquals("user@vallelio.test", feedback.userEmail);
        assertEquals(1, feedback.typeId);
        assertEquals("The video freezes", feedback.text);
    }
}
