/*
 * Opens the pending-requests list as the admin and taps Pete's row to reach the single-request
 * screen. It checks that the Approve and Decline buttons change Pete's status on the stub server.
 * Before either test acts, openPete checks that the details screen shows Pete's first name, last
 * name and email.
 */
package com.vallelio.app.appModules.AdminAccountManagement;

import static com.vallelio.app.appModules.AdminAccountManagement.AdminScreens.texts;
import static com.vallelio.app.appModules.AdminAccountManagement.AdminScreens.waitForText;
import static com.vallelio.app.appModules.AdminAccountManagement.AdminScreens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vallelio.app.AppDriver;
import com.vallelio.app.commuinty.R;
import com.vallelio.stubs.server.ApiServer;
import com.vallelio.stubs.server.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** One pending request, opened from its row: approve or decline that user. */
@RunWith(RobolectricTestRunner.class)
public class EditUserRequestActivityTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = AdminScreens.signedInAdmin();
    }

    private EditUserRequestActivity openPete() {
        AccountUserRequestsActivity requests = Robolectric.buildActivity(AccountUserRequestsActivity.class).setup().get();
        waitForText(requests, "pending@vallelio.test");
        AdminScreens.clickRow(requests, "pending@vallelio.test");
        // The row click started the details screen; AppDriver.next returns that activity.
        EditUserRequestActivity details = (EditUserRequestActivity) AppDriver.next();
        assertTrue(texts(details).containsAll(java.util.Arrays.asList("Pete", "Pending", "pending@vallelio.test")));
        return details;
    }

    @Test
    public void approvesTheUser() {
        EditUserRequestActivity details = openPete();
        AppDriver.click(AdminScreens.screen(details), "Approve");
        // This screen reports strUpdatedSuccefully, not the approved or declined messages the list
        // screen uses.
        waitForToast(details.getString(R.string.strUpdatedSuccefully));
        User pete = server.findUser("pending@vallelio.test");
        // A single approval goes through the same batchAccept endpoint as the list, with a
        // one-element IDs list.
        assertEquals("{\"IDs\":\"[" + pete.registrationId + "]\"}", AppDriver.lastRequest("/v2/requests/batchAccept").body);
        assertEquals(User.Status.APPROVED, pete.status);
    }

    @Test
    public void declinesTheUser() {
        EditUserRequestActivity details = openPete();
        AppDriver.click(AdminScreens.screen(details), "Decline");
        waitForToast(details.getString(R.string.strUpdatedSuccefully));
        assertEquals(User.Status.DECLINED, server.findUser("pending@vallelio.test").status);
    }
}
