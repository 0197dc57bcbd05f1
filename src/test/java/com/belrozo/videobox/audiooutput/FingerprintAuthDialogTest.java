/*
 * Drives the fingerprint prompt through Robolectric's shadow fingerprint manager. A host activity
 * implements the dialog's callback and records what it is told. Setup reports sensor hardware with
 * one enrolled fingerprint before showing the prompt. The tests check that a mismatch switches the
 * prompt to offer a password, that a later match still authenticates and closes the prompt, and
 * that the password button reaches the host.
 */
package com.belrozo.videobox.audiooutput;

import static com.belrozo.videobox.Dialogs.idle;
import static com.belrozo.videobox.Dialogs.shown;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class FingerprintAuthDialogTest {

    public static class Host extends ZMActivity implements FingerprintAuthDialog.FingerprintCallback {
        /**
         * Set by onAuthenticated; null until a match is reported.
         */
        FingerprintManager.AuthenticationResult authenticated;
        /**
         * Set once the dialog asks the host to fall back to a password.
         */
        boolean usePassword;

        @Override
        public void onAuthenticated(FingerprintManager.AuthenticationResult result) {
            authenticated = result;
        }

        @Override
        public void onUsePassword() {
            usePassword = true;
        }
    }

    /**
     * The dialog is looked up under this literal tag.
     */
    private static final String TAG = "com.belrozo.videobox.b.g";
    private Host host;
    private ShadowFingerprintManager sensor;
    private Dialog dialog;

    @Before
    public void showPrompt() {
        host = Robolectric.buildActivity(Host.class).setup().get();
        // Shadow.extract gets the shadow behind the activity's FingerprintManager, so the test can
        // set sensor state and fire results.
        sensor = Shadow.extract(host.getSystemService(FingerprintManager.class));
        // Hardware and an enrolled fingerprint are set before the prompt opens, so the dialog sees
        // a usable sensor when it starts listening.
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        FingerprintAuthDialog.show(host);
        dialog = shown(host, TAG);
    }

    @Test
    public void mismatchOffersThePassword_thenAMatchAuthenticates() {
        // After a mismatch, the description shows the mismatch text, the title is hidden and the
        // enter-password button appears.
        sensor.authenticationFails();
        idle();
        TextView desc = dialog.findViewById(R.id.txtDesc);
        assertEquals(host.getString(R.string.zm_alert_fingerprint_mismatch_22438), desc.getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.txtTitle).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_enter_passwd).getVisibility());

        // A match after a mismatch still reaches the host and closes the prompt.
        sensor.authenticationSucceeds();
        idle();
        assertNotNull(host.authenticated);
        assertNull(shown(host, TAG));
    }

    @Test
    public void enterPasswordAsksTheHost() {
        // The password button tells the host to use a password; idle runs any work the click
        // posted.
        dialog.findViewById(R.id.btn_enter_passwd).performClick();
        idle();
        assertTrue(host.usePassword);
    }
}
