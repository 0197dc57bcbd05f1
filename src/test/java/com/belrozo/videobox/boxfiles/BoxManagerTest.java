/*
 * Checks Box credential storage and session ownership. Saved credentials come back through the
 * getters and sit in the "box_preference_name" preferences. The manager hands out one session
 * until release, which signs that session out so the next getInstance builds a new one. A save
 * with an empty key fails and leaves the preferences empty.
 */
package com.belrozo.videobox.boxfiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BoxManagerTest {

    @Test
    public void savesCredentialsAndOwnsOneSession() {
        Context context = RuntimeEnvironment.getApplication();
        // A non-empty key, secret and redirect URL save and return true.
        assertTrue(BoxManager.saveCredentials(context, "box-key", "box-secret", "https://localhost/box"));
        assertEquals("box-key", BoxManager.getAppKey(context));
        assertEquals("box-secret", BoxManager.getAppSecret(context));
        assertEquals("https://localhost/box", BoxManager.getRedirectUrl(context));
        // The key is stored in plain shared preferences under "box_app_key", readable without the
        // manager.
        assertEquals("box-key", context.getSharedPreferences("box_preference_name", 0).getString("box_app_key", null));

        BoxAuthSession session = BoxManager.getInstance().getSession();
        // Repeated calls return the same session object until release.
        assertSame(session, BoxManager.getInstance().getSession());
        BoxManager.release();
        assertFalse(session.isSignedIn());
        // After release, getInstance yields a new session, and the old one is no longer signed in.
        assertNotSame(session, BoxManager.getInstance().getSession());

        // An empty key makes the save return false, and the earlier values are gone too: the
        // getter gives null and the preferences file is empty.
        assertFalse(BoxManager.saveCredentials(context, "", "box-secret", null));
        assertNull(BoxManager.getAppKey(context));
        assertTrue(context.getSharedPreferences("box_preference_name", 0).getAll().isEmpty());
    }
}
