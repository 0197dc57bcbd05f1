/*
 * Robolectric test that walks one user from the login screen through registration to a signed-in
 * main screen, against the ApiServer that AppDriver shares and that setUp resets. The form is
 * first rejected on the device, with no request sent. It is then rejected with the server stopped,
 * and finally accepted, which leaves a pending user in the admin's account. Login is refused while
 * that user is pending and succeeds once the test sets the server-side record to approved.
 */
package com.vallelio.app.appModules.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.vallelio.app.AppDriver;
import com.vallelio.app.appModules.login.LoginActivity;
import com.vallelio.app.appModules.main.MainActivity;
import com.vallelio.app.commuinty.R;
import com.vallelio.stubs.server.ApiServer;
import com.vallelio.stubs.server.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A user registers, waits for the account's approval, then signs in. */
@RunWith(RobolectricTestRunner.class)
public class UserRegistrationActivityTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
        // The reset empties the recorded requests, which the zero-count check and the get(0)
        // lookup below depend on.
        server.reset();
    }

    @Test
    public void registeredUserSignsInOnceApproved() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppDriver.click(login.getWindow().getDecorView(), "Register as a user of an existing account");
        Activity registration = AppDriver.next();
        assertTrue(registration instanceof UserRegistrationActivity);
        View screen = registration.getWindow().getDecorView();

        AppDriver.type(screen, "First name", "Ivy");
        AppDriver.type(screen, "Last name", "Intake");
        AppDriver.type(screen, "Email", "ivy@vallelio.test");
        AppDriver.type(screen, "Phone", "5550177");
        AppDriver.type(screen, "Password", "ivypass77");
        // Only the last character differs from the password, so the form fails its own check
        // before any network call.
        AppDriver.type(screen, "Confirm password", "ivypass78");
        AppDriver.click(screen, "Register");
        assertEquals("Check the data and try again", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequests().size());

        AppDriver.type(screen, "Confirm password", "ivypass77");
        // A request that fails gives the form back.
        server.stop();
        // The finally block restarts the server even if an assertion fails, so the later Register
        // click still reaches it.
        try {
            AppDriver.click(screen, "Register");
            AppDriver.waitFor(() -> "Check internet connection".equals(ShadowToast.getTextOfLatestToast()));
            // An enabled email field shows that the form was unlocked again after the failed
            // request.
            assertTrue(((UserRegistrationActivity) registration).binding.emailEditText.isEnabled());
        } finally {
            server.start();
        }
        AppDriver.click(screen, "Register");
        AppDriver.waitFor(registration::isFinishing);
        assertEquals("Registered successfully", ShadowToast.getTextOfLatestToast());
        // get(0) being the accepted call shows that the attempt made while the server was stopped
        // left no recorded request.
        assertEquals("POST /v2/auth/register {\"FirstName\":\"Ivy\",\"LastName\":\"Intake\",\"Email\":\"ivy@vallelio.test\","
                + "\"Phone\":\"5550177\",\"Password\":\"ivypass77\"}", server.getRequests().get(0).toString());
        User ivy = server.findUser("ivy@vallelio.test");
        assertEquals(User.Status.PENDING, ivy.status);
        // The new user joins the admin's existing account rather than getting an account of its
        // own.
        assertEquals(server.findUser("admin@vallelio.test").accountId, ivy.accountId);

        // Refused until the account's administrator approves the request.
        View loginScreen = login.getWindow().getDecorView();
        AppDriver.type(loginScreen, "Email", "ivy@vallelio.test");
        AppDriver.type(loginScreen, "Password", "ivypass77");
        AppDriver.click(loginScreen, "Login");
        AppDriver.waitFor(() -> "Unauthorized user".equals(ShadowToast.getTextOfLatestToast()));
        // The test waits for the button to be enabled again, so the second Login click is not lost
        // on a disabled view.
        AppDriver.waitFor(() -> login.findViewById(R.id.loginButton).isEnabled());

        // Approval is set directly on the server's user record rather than through an admin
        // screen.
        ivy.status = User.Status.APPROVED;
        AppDriver.click(loginScreen, "Login");
        assertTrue(AppDriver.next() instanceof MainActivity);
    }
}
