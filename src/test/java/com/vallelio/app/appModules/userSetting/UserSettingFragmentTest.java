/*
 * Robolectric tests for the settings tab, each taken from the main screen after signing in as a
 * seeded user. An admin's tab shows the user card and account details and has rows that each start
 * a given activity. A plain user's tab hides the account block.
 */
package com.vallelio.app.appModules.userSetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.vallelio.app.AppDriver;
import com.vallelio.app.PermissionsActivity;
import com.vallelio.app.appModules.AdminAccountManagement.AccountUserRequestsActivity;
import com.vallelio.app.appModules.AdminAccountManagement.AccountUsersActivity;
import com.vallelio.app.appModules.EditData.EditAccountDataActivity;
import com.vallelio.app.appModules.EditData.EditPersonalInfoActivity;
import com.vallelio.app.appModules.helpAndFAQ.HelpActivity;
import com.vallelio.app.appModules.helpAndFAQ.ProblemReportActivity;
import com.vallelio.app.appModules.helpAndFAQ.TermsActivity;
import com.vallelio.app.commuinty.R;
import com.vallelio.stubs.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The Settings tab: the user card, the rows and the screens they open, the admin's account rows. */
@RunWith(RobolectricTestRunner.class)
public class UserSettingFragmentTest {

    @Before
    public void setUp() {
        AppDriver.server().reset();
    }

    /**
     * Clicks one row and returns the class name of the next activity started on the application.
     * Each call consumes one started intent, so calls made in sequence check each row's own
     * target.
     */
    private static String opened(View settings, int row) {
        settings.findViewById(row).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void cardAndRowsOfAnAccountAdmin() {
        View settings = AppDriver.lastTab(AppDriver.signIn("admin@vallelio.test", ApiServer.SEED_PASSWORD));
        List<String> texts = AppDriver.visibleTexts(settings);
        // The texts are passed as the failure message, so a missing entry shows what was
        // displayed.
        assertTrue(texts.toString(), texts.containsAll(List.of("Adam Admin", "admin@vallelio.test", "Acme Clinic", "5550103")));
        // The account block is shown for the admin here and is GONE for a plain user below.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.accountInfo).getVisibility());

        // The card, the name row and the phone row all open the same personal-info editor.
        assertEquals(EditPersonalInfoActivity.class.getName(), opened(settings, R.id.userCard));
        assertEquals(EditPersonalInfoActivity.class.getName(), opened(settings, R.id.lyt_username));
        assertEquals(EditPersonalInfoActivity.class.getName(), opened(settings, R.id.lyt_phone));
        assertEquals(EditAccountDataActivity.class.getName(), opened(settings, R.id.lyt_account));
        // The account-users and approval rows lead to the admin screens where requests such as the
        // registration test's are handled.
        assertEquals(AccountUsersActivity.class.getName(), opened(settings, R.id.lyt_account_users));
        assertEquals(AccountUserRequestsActivity.class.getName(), opened(settings, R.id.lyt_account_user_approvals));
        assertEquals(ProblemReportActivity.class.getName(), opened(settings, R.id.lyt_problems));
        assertEquals(HelpActivity.class.getName(), opened(settings, R.id.lyt_help));
        assertEquals(PermissionsActivity.class.getName(), opened(settings, R.id.lyt_permissions));
        assertEquals(TermsActivity.class.getName(), opened(settings, R.id.lyt_terms));
    }

    @Test
    public void noAccountRowsForAUser() {
        // The same seeded password signs in every test user.
        Activity main = AppDriver.signIn("user@vallelio.test", ApiServer.SEED_PASSWORD);
        View settings = AppDriver.lastTab(main);
        assertTrue(AppDriver.visibleTexts(settings).contains("Uma User"));
        assertEquals(View.GONE, settings.findViewById(R.id.accountInfo).getVisibility());
    }
}
