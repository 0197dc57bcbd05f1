/*
 * Signs in with the server's temporary password, which opens the forced change screen. The first
 * test then checks that screen's field checks, the request it sends, and that afterwards only the
 * new password signs in. The second test restarts before the change and expects no screen to open.
 * SessionManager keeps the session in static fields that outlive each test, so setup clears them.
 */
package com.vallelio.app.appModules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.vallelio.app.AppDriver;
import com.vallelio.app.appModules.main.MainActivity;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.helpers.SessionManager;
import com.vallelio.stubs.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A sign-in with a five-character password leads to the forced password change. */
@RunWith(RobolectricTestRunner.class)
public class ForceChangePasswordActivityTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
        server.reset();
        // Robolectric does not reset static fields between tests, so a token or login left by
        // another test could sign in without any request.
        SessionManager.setToken(null);
        SessionManager.setLoginResponse(null);
    }

    /**
     * Fills only the password and taps Login; each test sets the email once, and it stays in the
     * form between calls.
     */
    private static void signIn(View screen, String password) {
        ((EditText) screen.findViewById(R.id.passwordEditText)).setText(password);
        AppDriver.click(screen, "Login");
    }

    @Test
    public void temporaryPasswordIsReplaced() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View loginScreen = login.getWindow().getDecorView();
        ((EditText) login.findViewById(R.id.emailEditText)).setText("newuser@vallelio.test");
        signIn(loginScreen, ApiServer.TEMPORARY_PASSWORD);
        Activity change = AppDriver.next();
        assertTrue(change instanceof ForceChangePasswordActivity);

        View screen = change.getWindow().getDecorView();
        EditText password = change.findViewById(R.id.password);
        EditText confirm = change.findViewById(R.id.confirmPass);
        // With both fields empty, the confirm field is checked first and gets Required; the
        // password field is only reached on the next tap.
        AppDriver.click(screen, "Change password");
        assertEquals("Required", confirm.getError());
        confirm.setText("newpass123");
        AppDriver.click(screen, "Change password");
        assertEquals("Required", password.getError());
        password.setText("newpass124");
        AppDriver.click(screen, "Change password");
        // The mismatch text ends with a space, and the comparison depends on it.
        assertEquals("Password does not match the confirm password ", confirm.getError());
        // The one recorded request is the sign-in; none of the three refused attempts reached the
        // server.
        assertEquals(1, server.getRequests().size());

        password.setText("newpass123");
        AppDriver.click(screen, "Change password");
        // The screen finishes itself once the change succeeds, so waiting for it to finish also
        // waits for the request.
        AppDriver.waitFor(change::isFinishing);
        assertEquals("Updated successfully", ShadowToast.getTextOfLatestToast());
        // Index 1 is the change request, after the sign-in at 0; the server records which user
        // sent it, here the email typed at sign-in.
        assertEquals("{\"Password\":\"newpass123\"}", server.getRequests().get(1).body);
        assertEquals("newuser@vallelio.test", server.getRequests().get(1).userEmail);

        // Back on the sign-in form: the old password is refused, the new one signs in.
        signIn(loginScreen, ApiServer.TEMPORARY_PASSWORD);
        AppDriver.waitFor(() -> "Unauthorized user".equals(ShadowToast.getTextOfLatestToast()));
        // The test waits for the Login button to be enabled again before trying the new password.
        AppDriver.waitFor(() -> login.findViewById(R.id.loginButton).isEnabled());
        signIn(loginScreen, "newpass123");
        assertTrue(AppDriver.next() instanceof MainActivity);
    }

    @Test
    public void aRestartBeforeTheChangeAsksToSignInAgain() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.emailEditText)).setText("newuser@vallelio.test");
        signIn(login.getWindow().getDecorView(), ApiServer.TEMPORARY_PASSWORD);
        assertTrue(AppDriver.next() instanceof ForceChangePasswordActivity);

        // The app is closed and started again before the password is changed.
        SessionManager.setToken(null);
        SessionManager.setLoginResponse(null);
        Robolectric.buildActivity(LoginActivity.class).setup();
        // No screen opens within 1000 ms, so the user stays on the new sign-in form instead of
        // entering the app with the unchanged password.
        assertNull(AppDriver.next(1_000));
    }
}
