/*
 * Checks that OneDriveSessionManager lets both the personal and the business back end sign in, and
 * that release signs the business one out. Both roots sit under the folder named by
 * videobox.onedrive.dir, and sign-in completes only when the main looper is idled. Sessions and
 * the property are cleared after the test.
 */
package com.belrozo.videobox.onedrive;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.androidlib.app.ZMActivity;

@RunWith(RobolectricTestRunner.class)
public class OneDriveSessionManagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        OneDriveSessionManager.release();
        System.clearProperty("videobox.onedrive.dir");
    }

    @Test
    public void backEndsSignInAndReleaseSignsOutTheBusinessOne() throws Exception {
        System.setProperty("videobox.onedrive.dir", tmp.getRoot().getPath());
        // Each back end needs its own subfolder under the root for its sign-in to succeed here.
        tmp.newFolder("personal");
        tmp.newFolder("business");
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        assertTrue(OneDriveSessionManager.isLoginAvailable(activity, true));

        PersonalOneDriveActivity personal = new PersonalOneDriveActivity();
        personal.init(activity, null);
        BusinessOneDriveActivity business = new BusinessOneDriveActivity();
        business.init(activity, null);
        // Before login the connection is down and listing gives null.
        assertFalse(personal.getConnection().isConnected());
        assertNull(personal.listFolder("/", "root"));

        personal.login();
        business.login();
        // Login is asynchronous: it reports connecting until the main looper runs the posted work.
        assertTrue(personal.getConnection().isConnecting());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(personal.getConnection().isConnected());
        assertTrue(business.getConnection().isConnected());
        assertNotNull(business.listFolder("/", "root"));

        // Release drops the business connection. A later login starts over, reaching connecting
        // but not connected without another idle.
        OneDriveSessionManager.release();
        assertFalse(business.getConnection().isConnected());
        business.getConnection().login(activity);
        assertTrue(business.getConnection().isConnecting());
    }
}
