/*
 * Drives the message notifier against a messenger filled in memory with one group session, one
 * buddy and one pending contact request, and reads results from the shadow notification manager.
 * It covers a session notification's title and text, the silent repeat within 5 s, and the
 * contact-request session. It also covers the unread summary sharing a 3 s window with vibration,
 * and the login-expired notification with its intent. The calls run in one order because each
 * throttle depends on the timing of earlier calls.
 */
package com.belrozo.videobox.util;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.belrozo.videobox.IntegrationActivity;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomGroup;
import com.belrozo.videobox.ptapp.mm.ZoomMessage;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.ptapp.mm.ZoomSubscribeRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageNotifierTest {

    /**
     * Session id that the expected text shows is treated as contact requests rather than a chat.
     */
    private static final String CONTACTS = "######SYSTEM_NOTIFICATION_SESSION";

    @Test
    public void postsThrottlesAndCancelsChatNotifications() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        ZoomMessenger messenger = PTApp.getInstance().getZoomMessenger();
        ZoomChatSession team = new ZoomChatSession();
        team.group = new ZoomGroup();
        team.group.displayName = "Team";
        team.lastMessage = new ZoomMessage();
        team.lastMessage.senderName = "Ann";
        team.lastMessage.body = "Hello";
        // The unread count of 2 and the mention flag shape the title's "(2 unread messages)" and
        // the text's "[You were mentioned]" prefix.
        team.unreadMessageCount = 2;
        team.unreadMessageAtMe = true;
        messenger.sessions.put("team", team);
        ZoomBuddy bob = new ZoomBuddy();
        bob.screenName = "Bob";
        messenger.buddies.put("bob@jid", bob);
        ZoomSubscribeRequest request = new ZoomSubscribeRequest();
        request.requestJID = "bob@jid";
        // The request's JID matches the buddy key, so its screen name appears in the request text;
        // the one unread request also counts toward the summary.
        messenger.subscribeRequests.add(request);
        messenger.unreadRequestCount = 1;

        MessageNotifier.notifySession(app, true, "team");
        // A session notification's id is the session id's hashCode plus 10000.
        Notification chat = notifications.getNotification("team".hashCode() + 10000);
        assertEquals("Ann in Team (2 unread messages)", chat.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("[You were mentioned] Hello", chat.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(chat.vibrate);
        // a second message of the same session within 5 s comes without sound or vibration
        MessageNotifier.notifySession(app, true, "team");
        assertNull(notifications.getNotification("team".hashCode() + 10000).vibrate);

        MessageNotifier.notifySession(app, false, CONTACTS);
        assertEquals("Bob wants to add you as a contact", notifications.getNotification(CONTACTS.hashCode() + 10000)
                .extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        MessageNotifier.throttledUnreadSummary(app, false);
        // The summary posts under id 6 with number 3, being 2 unread messages plus 1 request.
        assertEquals(3, notifications.getNotification(6).number); // 2 messages + 1 request
        MessageNotifier.cancelUnreadNotification(app);
        assertNull(notifications.getNotification(6));
        // the summary and vibration share one 3 s window
        MessageNotifier.throttledUnreadSummary(app, false);
        MessageNotifier.throttledVibrate(app);
        assertNull(notifications.getNotification(6));
        assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

        // The login-expired notification uses id 5 and carries the login type in its intent.
        MessageNotifier.showLoginExpiredNotification(app, 2);
        Intent login = shadowOf(notifications.getNotification(5).contentIntent).getSavedIntent();
        assertEquals(IntegrationActivity.ACTION_LOGIN_EXPIRED, login.getAction());
        assertEquals(2, login.getIntExtra("loginType", 0));
        MessageNotifier.cancelLoginExpiredNotification(app);
        MessageNotifier.cancelSessionNotification(app, "team");
        assertNull(notifications.getNotification(5));
        assertNull(notifications.getNotification("team".hashCode() + 10000));
    }
}
