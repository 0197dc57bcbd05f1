/*
 * Opens the terms screen from three places, the sign-in form and both registration screens, and
 * follows its two registration links. AppDriver.next() yields each newly started screen, so the
 * test can walk on from it.
 */
package com.vallelio.app.appModules.login;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.vallelio.app.AppDriver;
import com.vallelio.app.appModules.registration.AccountRegistration;
import com.vallelio.app.appModules.registration.UserRegistrationActivity;
import com.vallelio.app.commuinty.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The terms screen, from the sign-in form and the registration screens, and its links. */
@RunWith(RobolectricTestRunner.class)
public class ExternalTermsActivityTest {

    @Before
    public void setUp() {
        // Each test starts from a cleared server.
        AppDriver.server().reset();
    }

    /** Taps the terms line; the tap lands on the line's row, as a touch on the text would. */
    private static Activity openTerms(Activity from) {
        ((View) from.findViewById(R.id.termsEditText).getParent()).performClick();
        // The next started screen must be the terms screen, or the helper fails here.
        Activity terms = AppDriver.next();
        assertTrue(terms instanceof ExternalTermsActivity);
        return terms;
    }

    @Test
    public void termsLinkToBothRegistrations() {
        Activity terms = openTerms(Robolectric.buildActivity(LoginActivity.class).setup().get());
        View screen = terms.getWindow().getDecorView();
        assertTrue(AppDriver.visibleTexts(screen).contains("By using this app you agree to its terms of use and privacy policy."));

        // Both links are tapped on the same terms screen, and each tap starts its own registration
        // screen.
        AppDriver.click(screen, "Register a new account");
        Activity account = AppDriver.next();
        assertTrue(account instanceof AccountRegistration);
        AppDriver.click(screen, "Register as a user of an existing account");
        Activity user = AppDriver.next();
        assertTrue(user instanceof UserRegistrationActivity);

        // The registration screens carry the same terms line, so the helper's lookup of
        // termsEditText works on them too.
        openTerms(account);
        openTerms(user);
    }
}
