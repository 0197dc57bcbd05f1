/*
 * Checks the app's keep-alive service under Robolectric, from launch to removal of the task. The
 * test resets the stub API server, starts the push stub, takes the service intent the application
 * started, and creates and starts the service by hand with that intent. It reads the foreground
 * notification from the service shadow and looks up its channel in the notification manager. It
 * then signs in the resource, posts a call notification and removes the task, which must leave the
 * resource's push channel, clear every notification and stop the service. tearDown unsubscribes
 * the shared subscriber so channels don't carry over into the next test.
 */
package com.vallelio.app.appModules.Notificaitons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.vallelio.app.AppDriver;
import com.vallelio.stubs.server.PushServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowService;

/** The keep-alive service: started by the app in the foreground; a removed task leaves the channels. */
@RunWith(RobolectricTestRunner.class)
public class AppRunningServiceTest {

    @After
    public void tearDown() {
        PubNubSubscriber.getInstance().unsubscribeAll();
    }

    @Test
    public void startsInTheForegroundAndLeavesWhenTheTaskIsRemoved() throws Exception {
        AppDriver.server().reset();
        PushServer push = PushServer.startShared();
        Application app = RuntimeEnvironment.getApplication();
        // The app starts this service itself, so the next started service is the app's own
        // request, and the test reuses that intent to build the service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AppRunningService.class.getName(), started.getComponent().getClassName());

        AppRunningService service = Robolectric.buildService(AppRunningService.class, started).create().startCommand(0, 1).get();
        ShadowService shadow = shadowOf(service);
        Notification foreground = shadow.getLastForegroundNotification();
        assertEquals("App is running in background", foreground.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(345, shadow.getLastForegroundNotificationId());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A channel at IMPORTANCE_NONE would hide the foreground notification, so its importance
        // must be higher than that.
        assertTrue(manager.getNotificationChannel(foreground.getChannelId()).getImportance() > NotificationManager.IMPORTANCE_NONE);

        PubNubSubscriberTest.signInResource();
        String channel = PubNubSubscriberTest.resourceChannel();
        // A call notification is posted first, so that the zero count checked below shows that
        // task removal cancels notifications already on screen.
        NotificationHelper.fireNotification(app, "Carla Consumer", 42, "host-101", null);
        service.onTaskRemoved(null);
        // The push stub sees the channel leave asynchronously, so the test polls until the channel
        // is both left and no longer listened on.
        AppDriver.waitFor(() -> push.getLeftChannels().contains(channel) && !push.getListeningChannels().contains(channel));
        assertEquals(0, shadowOf(manager).size());
        assertTrue(shadow.isStoppedBySelf());
    }
}
