/*
 * Checks adding an account user. The first test goes from the list's floating button to the add
 * screen, fills and saves the form, then checks the JSON body sent to createSubAccount, the user
 * the stub server stored, the list after return, and that the new user's sign-in with the
 * temporary password leads to the forced password change. The second test opens the add screen
 * directly to check that an email with a subdomain is accepted.
 */
package com.vallelio.app.appModules.AdminAccountManagement;

import static com.vallelio.app.appModules.AdminAccountManagement.AdminScreens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallelio.app.AppDriver;
import com.vallelio.app.appModules.login.ForceChangePasswordActivity;
import com.vallelio.app.commuinty.R;
import com.vallelio.stubs.server.ApiServer;
import com.vallelio.stubs.server.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Adding a user to the account from the list's button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AddNewAccountUserActivityTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = AdminScreens.signedInAdmin();
    }

    @Test
    public void addsAUserThatTheListThenShows() {
        ActivityController<AccountUsersActivity> list = Robolectric.buildActivity(AccountUsersActivity.class).setup();
        waitForText(list.get(), "admin@vallelio.test");
        list.get().findViewById(R.id.fab).performClick();
        // The floating button started the add screen; AppDriver.next hands back that activity.
        AddNewAccountUserActivity add = (AddNewAccountUserActivity) AppDriver.next();
        // The list is paused and stopped by hand to follow being covered by the add screen, so the
        // restart below acts as a return.
        list.pause().stop();

        add.binding.firstNameEdit.setText("Nora");
        add.binding.lastNameEdit.setText("North");
        add.binding.emailEdit.setText("nora@vallelio.test");
        add.binding.phoneEdit.setText("5550199");
        add.binding.saveButton.performClick();
        AdminScreens.waitForToast(add.getString(R.string.strAddedSuccesfully));

        // The body is parsed as JSON, so FirstName, LastName, Email and Phone are checked whatever
        // their order in the text.
        JsonObject sent = new JsonParser().parse(AppDriver.lastRequest("/v2/account/createSubAccount").body).getAsJsonObject();
        assertEquals("Nora", sent.get("FirstName").getAsString());
        assertEquals("North", sent.get("LastName").getAsString());
        assertEquals("nora@vallelio.test", sent.get("Email").getAsString());
        assertEquals("5550199", sent.get("Phone").getAsString());
        User nora = server.findUser("nora@vallelio.test");
        assertEquals("Nora", nora.firstName);
        assertEquals("North", nora.lastName);

        // Finishing the add screen and restarting the list stands for going back; rows read "Last,
        // First", hence "North, Nora".
        add.finish();
        list.restart().start().resume();
        waitForText(list.get(), "North, Nora");
        // A new user signs in with the server's temporary password and is sent to
        // ForceChangePasswordActivity instead of the main screen.
        assertTrue(AppDriver.signIn("nora@vallelio.test", ApiServer.TEMPORARY_PASSWORD) instanceof ForceChangePasswordActivity);
    }

    @Test
    public void acceptsAnEmailWithASubdomain() {
        AddNewAccountUserActivity add = Robolectric.buildActivity(AddNewAccountUserActivity.class).setup().get();
        add.binding.firstNameEdit.setText("Nora");
        add.binding.lastNameEdit.setText("North");
        // The domain part has a subdomain before the main domain; the success toast below shows
        // the form's email check let it through.
        add.binding.emailEdit.setText("nora@mail.vallelio.test");
        add.binding.phoneEdit.setText("5550199");
        add.binding.saveButton.performClick();
        AdminScreens.waitForToast(add.getString(R.string.strAddedSuccesfully));
        assertEquals("Nora", server.findUser("nora@mail.vallelio.test").firstName);
    }
}
