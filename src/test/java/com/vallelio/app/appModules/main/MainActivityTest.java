/*
 * Exercises the main screen after a sign-in through AppDriver. The tests cover the tab set for
 * three roles, an intent extra that jumps to the sessions page, the permission request made on
 * start, sign-out and everything it clears, and the fallback to the sign-in form when there is no
 * login. The sign-out checks look into the notification manager, the PubNub subscriber's private
 * client (through reflection) and the credentials preferences.
 */
package com.vallelio.app.appModules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.vallelio.app.AppDriver;
import com.vallelio.app.appModules.Notificaitons.PubNubSubscriber;
import com.vallelio.app.appModules.launcher.LauncherActivity;
import com.vallelio.app.appModules.login.LoginActivity;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.helpers.SessionManager;
import com.vallelio.stubs.server.ApiServer;
import com.vallelio.stubs.server.RecordedRequest;
import com.pubnub.api.PubNub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The main screen's tabs per role, the sessions page, its permission request, and sign out. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
        server.reset();
    }

    /**
     * The tabs here carry a custom TextView, so titles are read from that view rather than from
     * the tab's own text.
     */
    private static List<String> tabTitles(Activity main) {
        TabLayout tabs = main.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(((TextView) tabs.getTabAt(i).getCustomView()).getText().toString());
        }
        return titles;
    }

    @Test
    public void tabsFollowTheRole() {
        // Each signIn returns a new main screen for that user. Consumer and admin differ only by
        // Account Sessions, while the resource gets a different set of three tabs.
        assertEquals(Arrays.asList("Home", "Sessions", "Settings"), tabTitles(AppDriver.signIn("consumer@vallelio.test", ApiServer.SEED_PASSWORD)));
        assertEquals(Arrays.asList("Home", "Sessions", "Account Sessions", "Settings"),
                tabTitles(AppDriver.signIn("admin@vallelio.test", ApiServer.SEED_PASSWORD)));
        assertEquals(Arrays.asList("My Sessions", "Resources", "Settings"), tabTitles(AppDriver.signIn("resource@vallelio.test", ApiServer.SEED_PASSWORD)));
    }

    @Test
    public void gotoSessionsOpensTheSessionsPage() {
        AppDriver.signIn("user@vallelio.test", ApiServer.SEED_PASSWORD);
        // The GotoSessions extra makes the main screen start on page 1 of the pager, which is the
        // second tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("GotoSessions", "sessions");
        Activity main = AppDriver.open(intent);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void asksForTheMissingPermissionsThroughDexter() {
        AppDriver.signIn("user@vallelio.test", ApiServer.SEED_PASSWORD);
        // Only the camera is denied, so it is the only permission in the request.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The request shows up as a started activity of the Dexter library, and its last
        // permission request is read from its shadow.
        Activity dexter = AppDriver.next();
        String[] asked = shadowOf(dexter).getLastRequestedPermission().requestedPermissions;
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(asked));
        // Answers the open request with a grant.
        AppDriver.grantRequested(dexter);
    }

    @Test
    public void signOutEndsTheSession() throws Exception {
        Activity main = AppDriver.signIn("user@vallelio.test", ApiServer.SEED_PASSWORD);
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification posted before sign-out gives the check below something that must be
        // cleared.
        notifications.notify(7, new Notification());

        shadowOf(main).clickMenuItem(R.id.action_logout);
        assertTrue(AppDriver.next() instanceof LoginActivity);
        RecordedRequest logout = server.getRequests().get(server.getRequests().size() - 1);
        // A request with no body prints with a trailing space, so with the added separator the
        // expected text has two spaces before the email.
        assertEquals("POST /v2/auth/logout  user@vallelio.test", logout + " " + logout.userEmail);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        // pubnub is private in PubNubSubscriber, so reflection reads the singleton's client to
        // check that no channel is still subscribed.
        Field field = PubNubSubscriber.class.getDeclaredField("pubnub");
        field.setAccessible(true);
        assertTrue(((PubNub) field.get(PubNubSubscriber.getInstance())).getSubscribedChannels().isEmpty());
        // The stored login lives under loginResponse in the credentials preferences, and sign-out
        // removes that key.
        assertFalse(main.getSharedPreferences("credentials", Context.MODE_PRIVATE).contains("loginResponse"));

        // The next start stops at the sign-in form.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Activity login = AppDriver.next();
        assertTrue(login instanceof LoginActivity);
        // Nothing else opens within 1000 ms, so without the stored login the launcher does not
        // continue into the app.
        assertNull(AppDriver.next(1_000));
    }

    @Test
    public void withoutAStoredLoginTheSignInFormOpens() {
        SessionManager.setToken(null);
        SessionManager.setLoginResponse(null);
        // With no login in memory and none stored in this new test, the main screen hands over to
        // the sign-in form.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(AppDriver.next(LoginActivity.class) instanceof LoginActivity);
    }
}
