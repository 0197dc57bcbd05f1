/*
 * Covers sign-in, the tabs each role gets after it, a start that reuses the stored login, and the
 * refusals made on the device or by the server. Two helpers read the results: one lists the tab
 * titles, and the other counts sign-in requests, so a test can tell whether a request went out.
 * Setup clears the session held in SessionManager's static fields, which carry over between tests.
 */
package com.vallelio.app.appModules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;

import com.vallelio.app.AppDriver;
import com.vallelio.app.appModules.main.MainActivity;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.helpers.SessionManager;
import com.vallelio.stubs.server.ApiServer;
import com.vallelio.stubs.server.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Sign in, its refusals, and the signed-in start. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
        server.reset();
        SessionManager.setToken(null);
        SessionManager.setLoginResponse(null);
    }

    /**
     * Reads each tab's text as set on the tab; String.valueOf turns a missing text into "null"
     * instead of failing.
     */
    private static List<String> tabs(Activity main) {
        TabLayout tabLayout = main.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            titles.add(String.valueOf(tabLayout.getTabAt(i).getText()));
        }
        return titles;
    }

    /**
     * Counts only requests to /v2/auth/login and ignores any other calls the screens make.
     */
    private int loginRequests() {
        int count = 0;
        for (RecordedRequest request : server.getRequests()) {
            count += request.path.equals("/v2/auth/login") ? 1 : 0;
        }
        return count;
    }

    @Test
    public void signInOpensTheMainScreenWithTheRoleTabs() {
        Activity main = AppDriver.signIn("consumer@vallelio.test", ApiServer.SEED_PASSWORD);
        assertTrue(main instanceof MainActivity);
        assertEquals("[Home, Sessions, Settings]", tabs(main).toString());
        // Index 0 is the sign-in. Its body sends the email as UserName and
        // ApiServer.SEED_PASSWORD, which appears here as its literal value.
        assertEquals("{\"UserName\":\"consumer@vallelio.test\",\"Password\":\"secret123\"}",
                server.getRequests().get(0).body);

        // A second sign-in in the same test, this time as an admin, gets one more tab than the
        // consumer.
        main = AppDriver.signIn("admin@vallelio.test", ApiServer.SEED_PASSWORD);
        assertEquals("[Home, Sessions, Account Sessions, Settings]", tabs(main).toString());
    }

    @Test
    public void theNextStartUsesTheStoredLogin() {
        AppDriver.signIn("resource@vallelio.test", ApiServer.SEED_PASSWORD);
        // Clearing the in-memory session stands in for a restart here; the login stored by the
        // sign-in above is kept.
        SessionManager.setToken(null);
        SessionManager.setLoginResponse(null);

        Robolectric.buildActivity(LoginActivity.class).setup();
        Activity main = AppDriver.next();
        assertTrue(main instanceof MainActivity);
        assertEquals("[My Sessions, Resources, Settings]", tabs(main).toString());
        // There is still only one sign-in request, so the second start opened the main screen from
        // the stored login without asking the server.
        assertEquals(1, loginRequests());
    }

    @Test
    public void refusals() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View screen = login.getWindow().getDecorView();
        EditText email = login.findViewById(R.id.emailEditText);
        EditText password = login.findViewById(R.id.passwordEditText);

        // Fields are checked in order, email first, and nothing is sent while either is empty.
        AppDriver.click(screen, "Login");
        assertEquals("Required", email.getError());
        email.setText("user@vallelio.test");
        AppDriver.click(screen, "Login");
        assertEquals("Required", password.getError());
        assertEquals(0, loginRequests());

        password.setText("wrong-password");
        AppDriver.click(screen, "Login");
        AppDriver.waitFor(() -> "Unauthorized user".equals(ShadowToast.getTextOfLatestToast()));
        // Waiting for the field to be enabled again lets the refused request finish before the
        // next attempt.
        AppDriver.waitFor(email::isEnabled);
        assertEquals(1, loginRequests());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no network left, the screen refuses before sending: the toast is already there
        // right after the click, and the count stays at 1.
        shadowOf(connectivity).clearAllNetworks();
        password.setText(ApiServer.SEED_PASSWORD);
        AppDriver.click(screen, "Login");
        assertEquals("Check internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(1, loginRequests());
    }
}
