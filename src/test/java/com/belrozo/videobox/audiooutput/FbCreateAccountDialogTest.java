/*
 * Shows the Facebook create-account dialog for a profile and checks the greeting, the email and
 * the two links in the terms text. Pressing create must report a result to the host activity and
 * dismiss the dialog. Host records that report as a single string.
 */
package com.belrozo.videobox.audiooutput;

import static com.belrozo.videobox.Dialogs.idle;
import static com.belrozo.videobox.Dialogs.shown;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.belrozo.videobox.ptapp.PTApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.thirdparty.login.facebook.FbUserProfile;

@RunWith(RobolectricTestRunner.class)
public class FbCreateAccountDialogTest {

    /**
     * The host activity implements ResultListener, and the dialog reports its result to it.
     */
    public static class Host extends ZMActivity implements ResultListener {
        String result;

        @Override
        public void onResult(int code, int resultCode, Bundle bundle) {
            // Joins code, result code and bundle into one string, so a single comparison checks
            // all three; a null bundle prints as "null".
            result = code + "/" + resultCode + "/" + bundle;
        }
    }

    @Test
    public void showsTheProfile_createReportsTheResult() {
        // The dialog is found under this literal tag.
        String tag = "com.belrozo.videobox.b.f";
        // The terms link is read from PTApp's URL of type 10, so it is set before the dialog is
        // shown.
        PTApp.getInstance().setURLByType(10, "https://www.example.com/terms");
        Host host = Robolectric.buildActivity(Host.class).setup().get();

        FbCreateAccountDialog.showDialog(host, new FbUserProfile("Ann", "ann@example.com", null));
        Dialog dialog = shown(host, tag);
        assertEquals("Hi Ann", ((TextView) dialog.findViewById(R.id.txtHi)).getText().toString());
        assertEquals("ann@example.com", ((TextView) dialog.findViewById(R.id.txtEmail)).getText().toString());
        TextView terms = dialog.findViewById(R.id.txtTerms);
        // The terms text holds two links: terms first, then privacy.
        assertEquals("https://www.example.com/terms", terms.getUrls()[0].getURL());
        assertEquals("https://www.example.com/privacy", terms.getUrls()[1].getURL());

        dialog.findViewById(R.id.btnCreateAccount).performClick();
        // The result and the dismissal are checked only after the looper runs the click's posted
        // work.
        idle();
        // The expected report is code 0 with result code 1 and no bundle.
        assertEquals("0/1/null", host.result);
        assertNull(shown(host, tag));
    }
}
