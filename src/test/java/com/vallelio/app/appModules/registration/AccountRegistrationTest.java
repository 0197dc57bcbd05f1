/*
 * Registers a new account through the sign-in form's link. It first fails on an empty form and on
 * mismatched passwords, then succeeds, and finally signs in as the new user. Fields are filled by
 * their labels through AppDriver.type, and after the success the test checks the request and the
 * server's account list.
 */
package com.vallelio.app.appModules.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.vallelio.app.AppDriver;
import com.vallelio.app.appModules.login.LoginActivity;
import com.vallelio.app.appModules.main.MainActivity;
import com.vallelio.stubs.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Registering a new account from the sign-in form; its user then signs in. */
@RunWith(RobolectricTestRunner.class)
public class AccountRegistrationTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
        server.reset();
    }

    @Test
    public void newAccountIsRegisteredAndItsUserSignsIn() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppDriver.click(login.getWindow().getDecorView(), "Register a new account");
        Activity registration = AppDriver.next();
        assertTrue(registration instanceof AccountRegistration);
        View screen = registration.getWindow().getDecorView();

        AppDriver.click(screen, "Register");
        // An empty form is refused with a toast rather than with field errors.
        assertEquals("Check the data and try again", ShadowToast.getTextOfLatestToast());

        AppDriver.type(screen, "First name", "Fay");
        AppDriver.type(screen, "Last name", "Founder");
        AppDriver.type(screen, "Email", "fay@newco.test");
        AppDriver.type(screen, "Phone", "5550199");
        AppDriver.type(screen, "Account name", "NewCo");
        AppDriver.type(screen, "Address", "5 Elm Road");
        AppDriver.type(screen, "City", "Austin");
        AppDriver.type(screen, "State", "TX");
        AppDriver.type(screen, "Postal code", "73301");
        AppDriver.type(screen, "Country", "USA");
        AppDriver.type(screen, "Password", "founder99");
        // The confirmation differs from the password by one character, founder98 against
        // founder99, and that alone makes this attempt fail.
        AppDriver.type(screen, "Confirm password", "founder98");
        AppDriver.click(screen, "Register");
        assertEquals("Check the data and try again", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt sent a request.
        assertEquals(0, server.getRequests().size());

        AppDriver.type(screen, "Confirm password", "founder99");
        AppDriver.click(screen, "Register");
        // The screen finishes once registration succeeds.
        AppDriver.waitFor(registration::isFinishing);
        assertEquals("Registered successfully", ShadowToast.getTextOfLatestToast());
        // The request body has a fixed key order: the user's own fields come first, then Account
        // and the Account-prefixed address fields.
        assertEquals("POST /v2/account/ {\"FirstName\":\"Fay\",\"LastName\":\"Founder\",\"Email\":\"fay@newco.test\","
                        + "\"Phone\":\"5550199\",\"Password\":\"founder99\",\"Account\":\"NewCo\",\"AccountAddress\":\"5 Elm Road\","
                        + "\"AccountCity\":\"Austin\",\"AccountState\":\"TX\",\"AccountPostalCode\":\"73301\",\"AccountCountry\":\"USA\"}",
                server.getRequests().get(0).toString());
        // The server's newest account is the one just registered.
        assertEquals("NewCo", server.getAccounts().get(server.getAccounts().size() - 1).name);

        // The new credentials work for sign-in straight away.
        assertTrue(AppDriver.signIn("fay@newco.test", "founder99") instanceof MainActivity);
    }
}
