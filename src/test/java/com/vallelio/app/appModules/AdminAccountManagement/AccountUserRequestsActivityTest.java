/*
 * Drives the pending-requests screen against the shared stub server. setUp signs in the admin and
 * makes two users pending. Each test opens the screen through openRequests or directly, acts on
 * all rows or on one row, and then checks both the body the server received and the users' stored
 * status. The offline test removes the networks first and checks that no call goes out.
 */
package com.vallelio.app.appModules.AdminAccountManagement;

import static com.vallelio.app.appModules.AdminAccountManagement.AdminScreens.texts;
import static com.vallelio.app.appModules.AdminAccountManagement.AdminScreens.waitForText;
import static com.vallelio.app.appModules.AdminAccountManagement.AdminScreens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;

import com.vallelio.app.AppDriver;
import com.vallelio.app.appModules.main.MainActivity;
import com.vallelio.app.commuinty.R;
import com.vallelio.stubs.server.ApiServer;
import com.vallelio.stubs.server.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Pending user requests: approve or decline all of them, or one from its row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AccountUserRequestsActivityTest {

    private ApiServer server;
    private User pete, nina;

    @Before
    public void setUp() {
        // signedInAdmin resets the server to its seed data, so status changes made by one test do
        // not carry into the next.
        server = AdminScreens.signedInAdmin();
        pete = server.findUser("pending@vallelio.test");
        nina = server.findUser("newuser@vallelio.test");
        // Setting PENDING on the server's user object makes Nina a second pending request beside
        // Pete, so the "all" buttons act on two users.
        nina.status = User.Status.PENDING;
    }

    private AccountUserRequestsActivity openRequests() {
        AccountUserRequestsActivity requests = Robolectric.buildActivity(AccountUserRequestsActivity.class).setup().get();
        // Only Pete's row is waited for; Nina's is checked at once, so both rows must appear in
        // the same load.
        waitForText(requests, "pending@vallelio.test");
        assertTrue(texts(requests).contains("newuser@vallelio.test"));
        return requests;
    }

    @Test
    public void approvesAllAndTheyCanSignIn() {
        AccountUserRequestsActivity requests = openRequests();
        AppDriver.click(AdminScreens.screen(requests), "Approve all");
        waitForToast(requests.getString(R.string.strApprovedSuccessfully));

        // IDs holds a JSON string wrapping a bracketed list, Nina's ID first. For example, IDs 7
        // and 3 give {"IDs":"[7, 3]"}, so a different order in the sent list breaks this.
        assertEquals("{\"IDs\":\"[" + nina.registrationId + ", " + pete.registrationId + "]\"}",
                AppDriver.lastRequest("/v2/requests/batchAccept").body);
        assertEquals(User.Status.APPROVED, pete.status);
        assertEquals(User.Status.APPROVED, nina.status);
        // Approval is checked end to end: Pete can now sign in and lands on MainActivity.
        assertTrue(AppDriver.signIn("pending@vallelio.test", ApiServer.SEED_PASSWORD) instanceof MainActivity);
    }

    @Test
    public void declinesAllAndTheyCannotSignIn() {
        AccountUserRequestsActivity requests = openRequests();
        AppDriver.click(AdminScreens.screen(requests), "Decline all");
        waitForToast(requests.getString(R.string.strDeclinedSuccessfully));

        assertEquals(User.Status.DECLINED, pete.status);
        assertEquals(User.Status.DECLINED, nina.status);
        // A declined user is refused at the sign-in screen with this toast text.
        assertEquals("Unauthorized user", AdminScreens.refusedSignIn("pending@vallelio.test", ApiServer.SEED_PASSWORD));
    }

    @Test
    public void rowButtonsDecideForThatUserAlone() {
        AccountUserRequestsActivity requests = openRequests();
        ViewGroup rows = requests.findViewById(R.id.recyclerView);
        // The order of the two rows is not fixed here, so the test looks for Pete in row 0 and
        // otherwise takes row 1; the other index, 1 - peteRow, is Nina's.
        int peteRow = AppDriver.visibleTexts(rows.getChildAt(0)).contains("pending@vallelio.test") ? 0 : 1;
        rows.getChildAt(peteRow).findViewById(R.id.approve).performClick();
        waitForToast(requests.getString(R.string.strApprovedSuccessfully));
        // A row's approve button uses the same batch endpoint as Approve all, with a one-element
        // list.
        assertEquals("{\"IDs\":\"[" + pete.registrationId + "]\"}", AppDriver.lastRequest("/v2/requests/batchAccept").body);
        assertEquals(User.Status.APPROVED, pete.status);
        // Nina still pending proves the row button acted on Pete alone.
        assertEquals(User.Status.PENDING, nina.status);

        rows.getChildAt(1 - peteRow).findViewById(R.id.decline).performClick();
        waitForToast(requests.getString(R.string.strDeclinedSuccessfully));
        assertEquals(User.Status.DECLINED, nina.status);
    }

    @Test
    public void noRequestsShowNoRows() {
        pete.status = User.Status.APPROVED;
        nina.status = User.Status.APPROVED;
        AccountUserRequestsActivity requests = Robolectric.buildActivity(AccountUserRequestsActivity.class).setup().get();
        // Waiting for the adapter marks the end of the load even when there are no rows; waiting
        // for a row's text would never end.
        AppDriver.waitFor(() -> ((android.support.v7.widget.RecyclerView) requests.findViewById(R.id.recyclerView)).getAdapter() != null);
        assertEquals(0, ((ViewGroup) requests.findViewById(R.id.recyclerView)).getChildCount());
        // The batch buttons stay on screen when the list is empty.
        assertTrue(texts(requests).contains("Approve all"));
    }

    @Test
    public void offlineRefreshStopsAndApproveSendsNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With every network cleared, the activity sees no connection.
        shadowOf(connectivity).clearAllNetworks();
        AccountUserRequestsActivity requests = Robolectric.buildActivity(AccountUserRequestsActivity.class).setup().get();
        SwipeRefreshLayout refresh = requests.findViewById(R.id.refresh);
        // The spinner is turned on by hand so the assertion below proves refreshRequests turns it
        // off when offline.
        refresh.setRefreshing(true);
        requests.refreshRequests();
        assertFalse(refresh.isRefreshing());

        AppDriver.click(AdminScreens.screen(requests), "Approve all");
        assertEquals(User.Status.PENDING, pete.status);
        // The server's request log must hold no batchAccept call at all.
        assertFalse(server.getRequests().toString().contains("batchAccept"));
    }
}
