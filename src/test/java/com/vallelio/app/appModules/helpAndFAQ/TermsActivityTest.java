/*
 * Builds the terms screen and the sign-in terms screen and checks that both show the same text.
 */
package com.vallelio.app.appModules.helpAndFAQ;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.vallelio.app.appModules.login.ExternalTermsActivity;
import com.vallelio.app.commuinty.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Terms: the same terms text as the sign-in terms screen. */
@RunWith(RobolectricTestRunner.class)
public class TermsActivityTest {

    @Test
    public void showsTheSignInTermsText() {
        Activity terms = Robolectric.buildActivity(TermsActivity.class).setup().get();
        Activity signInTerms = Robolectric.buildActivity(ExternalTermsActivity.class).setup().get();
        // Comparing the two screens, rather than fixed text, lets the terms change without
        // breaking this test.
        assertEquals(((TextView) signInTerms.findViewById(R.id.terms)).getText().toString(),
                ((TextView) terms.findViewById(R.id.termsText)).getText().toString());
    }
}
