/*
 * Drives the launcher screen against the test API server and checks where it leads: to the sign-in
 * form, to an update prompt, to a no-connection error that can be retried, or nowhere once the
 * screen is destroyed. Each test first sets the version the server reports, or whether the server
 * answers at all, and then builds the launcher, because the check runs as the screen is set up.
 */
package com.vallelio.app.appModules.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.vallelio.app.AppDriver;
import com.vallelio.app.appModules.login.LoginActivity;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.helpers.Endpoints;
import com.vallelio.stubs.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The launcher's version check against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private ApiServer server;

    @Before
    public void setUp() {
        // AppDriver.server() returns the server the app talks to; reset clears whatever earlier
        // tests left in it.
        server = AppDriver.server();
        server.reset();
    }

    @After
    public void tearDown() throws Exception {
        // The no-answer test stops this server, so teardown starts it again before resetting it,
        // and the next test finds it running.
        server.start();
        server.reset();
    }

    @Test
    public void sameMajorVersionOpensSignIn() {
        // This version and 2.0.0 below differ in their major part; going by the test names, only
        // 1.7.3 matches the app.
        server.setVersion("1.7.3");
        Robolectric.buildActivity(LauncherActivity.class).setup();
        assertTrue(AppDriver.next() instanceof LoginActivity);
    }

    @Test
    public void otherMajorVersionAsksForTheUpdate() {
        server.setVersion("2.0.0");
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // The prompt can only appear after the version answer arrives, so the test waits for a
        // showing dialog before reading it.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // android.R.id.message is the message view of a platform alert dialog; its text must equal
        // the update string resolved through the dialog's own context.
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(dialog.getContext().getString(R.string.strMessageUpdate), message.getText().toString());
    }

    @Test
    public void noAnswerShowsTheErrorAndTryAgainRecovers() throws Exception {
        // With the server stopped, the version request gets no answer, and the launcher shows that
        // as "No Connection".
        server.stop();
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        View screen = launcher.getWindow().getDecorView();
        AppDriver.waitFor(() -> AppDriver.visibleTexts(screen).contains("No Connection"));

        // The server is started again before the tap, so Try Again repeats the check and this time
        // reaches the sign-in form.
        server.start();
        AppDriver.click(screen, "Try Again");
        assertTrue(AppDriver.next() instanceof LoginActivity);
    }

    @Test
    public void anAnswerAfterTheScreenIsGoneOpensNothing() throws Exception {
        String versionUrl = Endpoints.communityVersionUrl;
        MockWebServer slow = new MockWebServer();
        // The answer carries a matching version, but its headers are held back 500 ms, so it lands
        // after the launcher has been destroyed.
        slow.enqueue(new MockResponse().setBody("{\"version\":\"1.7.3\"}").setHeadersDelay(500, TimeUnit.MILLISECONDS));
        try {
            // Endpoints.communityVersionUrl is static, so the swap reaches the launcher built
            // next, and the finally block must put it back for later tests.
            Endpoints.communityVersionUrl = slow.url("/version").toString();
            Robolectric.buildActivity(LauncherActivity.class).setup().pause().stop().destroy();
            // The condition never holds, so this call only lets up to 1500 ms pass, three times
            // the 500 ms delay, giving the late answer time to arrive.
            AppDriver.waitFor(() -> false, 1500);
        } finally {
            Endpoints.communityVersionUrl = versionUrl;
            slow.shutdown();
        }
        // The late answer must not have started any screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
