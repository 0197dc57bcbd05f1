/*
 * Sets the signed-in resource's availability through the status screen opened from the resources
 * tab, then checks the result in two places. First the stub server's stored user, then the
 * refreshed resources list. The server checks run as soon as the success toast shows. The list
 * checks come only after the status screen is closed and the list is refreshed.
 */
package com.vallelio.app.appModules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;

import com.vallelio.app.AppDriver;
import com.vallelio.app.appModules.OrgResources.OrgResourcesFragment;
import com.vallelio.app.appModules.OrgResources.OrgResourcesFragmentTest;
import com.vallelio.app.commuinty.R;
import com.vallelio.stubs.server.ApiServer;
import com.vallelio.stubs.server.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Update status on the resources tab: the signed-in resource sets its availability. */
@RunWith(RobolectricTestRunner.class)
public class ResourceSessionsSetStatusActivityTest {

    @Test
    public void setsMyAvailabilityAndTheListShowsIt() {
        // One stub server is shared by the whole test run, so it is reset first to drop users'
        // statuses left by earlier tests.
        ApiServer server = AppDriver.server();
        server.reset();
        OrgResourcesFragment tab = OrgResourcesFragmentTest.openTab();
        // The left button on the tab starts the status screen, which AppDriver.next() then returns
        // as the newest activity.
        tab.getView().findViewById(R.id.leftButton).performClick();
        Activity setStatus = AppDriver.next();
        assertTrue(setStatus instanceof ResourceSessionsSetStatusActivity);
        Spinner status = setStatus.findViewById(R.id.availstatus);
        // The status choices arrive asynchronously, so selecting before the adapter exists would
        // pick nothing.
        AppDriver.waitFor(() -> status.getAdapter() != null);
        ((Spinner) setStatus.findViewById(R.id.availstatusonline)).setSelection(1); // Offline
        ((Spinner) setStatus.findViewById(R.id.availstatusservice)).setSelection(1); // Spanish
        status.setSelection(2); // Busy
        ((EditText) setStatus.findViewById(R.id.availstatusdescription)).setText("In a long session");
        ((EditText) setStatus.findViewById(R.id.onlinedescription)).setText("Back at noon");
        setStatus.findViewById(R.id.updateStatusBtn).performClick();
        // The update is asynchronous; only this toast tells that the server has answered.
        AppDriver.waitFor(() -> "Updated successfully".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        User rita = server.findUser("resource@vallelio.test");
        // The server keeps ids, not spinner positions: Busy at position 2 is stored as 5, Offline
        // at position 1 as "2", Spanish at position 1 as service 2.
        assertEquals(5, rita.sessionStatusId);
        assertEquals("2", rita.onlineStatus);
        assertEquals(2, rita.serviceId);
        assertEquals("In a long session", rita.sessionDescription);
        assertEquals("Back at noon", rita.onlineDescription);

        setStatus.finish();
        // The list does not pick up the change by itself, so it is refreshed by hand.
        OrgResourcesFragmentTest.pullToRefresh(tab);
        AppDriver.waitFor(() -> {
            List<String> rows = OrgResourcesFragmentTest.rows(tab);
            // The list must have no "Online" row, and the "Offline" row must come before Rita's
            // row, which has a grey light.
            return !rows.contains("Online") && rows.indexOf("Offline") < rows.indexOf("Resource, Rita")
                    && OrgResourcesFragmentTest.led(OrgResourcesFragmentTest.row(tab, "Resource, Rita")) == R.drawable.led_grey;
        });
    }
}
