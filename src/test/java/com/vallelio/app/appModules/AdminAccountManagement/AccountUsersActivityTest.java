/*
 * Opens the account users list as the seeded admin, checks which users it shows and that it loaded
 * them with a GET to AdminGetAccounts. It then changes a user's last name on the stub server and
 * takes the activity through stop and restart to check that the list shows the new name.
 */
package com.vallelio.app.appModules.AdminAccountManagement;

import static com.vallelio.app.appModules.AdminAccountManagement.AdminScreens.texts;
import static com.vallelio.app.appModules.AdminAccountManagement.AdminScreens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vallelio.app.AppDriver;
import com.vallelio.stubs.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The account admin's list of the account's users. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AccountUsersActivityTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = AdminScreens.signedInAdmin();
    }

    @Test
    public void listsTheAccountsUsersAndReloadsOnReturn() {
        ActivityController<AccountUsersActivity> list = Robolectric.buildActivity(AccountUsersActivity.class).setup();
        waitForText(list.get(), "admin@vallelio.test");
        assertTrue(texts(list.get()).containsAll(Arrays.asList(
                "ACCOUNT USERS", "consumer@vallelio.test", "User, Uma", "newuser@vallelio.test")));
        // This address must not appear, even though the other seeded addresses do.
        assertFalse(texts(list.get()).contains("resource@vallelio.test"));
        assertEquals("GET", AppDriver.lastRequest("/v2/account/AdminGetAccounts").method);

        server.findUser("user@vallelio.test").lastName = "Ulrich";
        // A full pause, stop, restart, start and resume stands for coming back to the screen; rows
        // read "Last, First", so the new name shows as "Ulrich, Uma".
        list.pause().stop().restart().start().resume();
        waitForText(list.get(), "Ulrich, Uma");
    }
}
