/*
 * Checks that the permissions screen lists each permission with its granted or denied state and
 * asks again only for the denied one. Grants and denials are set on the shadow application before
 * the activity is built, so the screen reads them during setup. The test then takes the request
 * activity the screen started, grants what it asked for, and expects the camera row to read as
 * granted.
 */
package com.vallelio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Permissions: each permission with its state; the missing ones are asked for again. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsActivityTest {

    @Test
    public void listsTheStatesAndAsksForTheMissingOnes() {
        // Called before the screen is built, so no permission request left over from an earlier
        // test can be what AppDriver.next returns below.
        AppDriver.forgetPermissionRequests();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        Activity screen = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        List<String> rows = AppDriver.visibleTexts(screen.findViewById(com.vallelio.app.commuinty.R.id.permissionsList));
        // assertEquals compares the lists in order, so the denied CAMERA row must come first,
        // followed by the granted rows in this exact sequence.
        assertEquals(Arrays.asList("CAMERA: Not granted", "WRITE_CONTACTS: Granted", "ACCESS_COARSE_LOCATION: Granted",
                "ACCESS_FINE_LOCATION: Granted", "READ_CONTACTS: Granted", "WRITE_EXTERNAL_STORAGE: Granted"), rows);

        Activity dexter = AppDriver.next();
        // Only CAMERA may be in the request; asking again for a permission already granted would
        // make this list longer.
        assertEquals(Arrays.asList(Manifest.permission.CAMERA),
                Arrays.asList(shadowOf(dexter).getLastRequestedPermission().requestedPermissions));
        AppDriver.grantRequested(dexter);
        // The whole window is searched, so this passes wherever the redrawn camera row sits in the
        // list.
        assertTrue(AppDriver.visibleTexts(screen.getWindow().getDecorView()).contains("CAMERA: Granted"));
    }
}
