/*
 * Walks the forgotten-password form, reached from the sign-in form, through an empty field, an
 * unknown email and a known one. After each attempt it checks the toast, the field and the
 * recorded requests.
 */
package com.vallelio.app.appModules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.vallelio.app.AppDriver;
import com.vallelio.app.commuinty.R;
import com.vallelio.stubs.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The forgotten-password form, reached from the sign-in form. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
        server.reset();
    }

    @Test
    public void resetIsRequestedForAKnownEmailOnly() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppDriver.click(login.getWindow().getDecorView(), "Forgot password?");
        Activity forget = AppDriver.next();
        assertTrue(forget instanceof ForgetPasswordActivity);
        View screen = forget.getWindow().getDecorView();
        EditText email = forget.findViewById(R.id.emailEditText);

        AppDriver.click(screen, "Send reset link");
        assertEquals("Required", email.getError());
        // An empty field is refused on the device, and no request is recorded.
        assertEquals(0, server.getRequests().size());

        email.setText("nobody@vallelio.test");
        AppDriver.click(screen, "Send reset link");
        AppDriver.waitFor(() -> "Not found".equals(ShadowToast.getTextOfLatestToast()));
        // The field becomes usable again once the failed request settles, and the next attempt
        // waits for that.
        AppDriver.waitFor(email::isEnabled);

        email.setText("user@vallelio.test");
        AppDriver.click(screen, "Send reset link");
        AppDriver.waitFor(() -> "Retrieved Successfully,Check Your Email".equals(ShadowToast.getTextOfLatestToast()));
        // A successful request clears the field.
        assertEquals("", email.getText().toString());
        // Index 1 is used because the unknown email's request sits at 0; the string holds method,
        // path and JSON body.
        assertEquals("POST /v2/users/credentials/ {\"Email\":\"user@vallelio.test\"}",
                server.getRequests().get(1).toString());
    }
}
