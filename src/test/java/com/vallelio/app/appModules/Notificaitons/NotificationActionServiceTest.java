/*
 * Tests the three buttons of a call notification without signing anyone in. setUp posts the
 * notification straight through NotificationHelper, reports the ring tone as loaded, and keeps the
 * one notification posted. press finds an action by its title and runs NotificationActionService
 * with the intent that the action's pending intent wraps. Accept and Decline must both clear the
 * notification and stop the vibration. Accept must also open AutoLanuchMeeting with the id and
 * host id given to fireNotification. Mute must stop only the vibration.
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
import android.os.Vibrator;

import com.vallelio.app.AppDriver;
import com.vallelio.app.appModules.Notificaitons.sound.CallSoundPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowVibrator;

/** The call notification's Accept, Decline and Mute. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActionServiceTest {

    Application app;
    ShadowNotificationManager notifications;
    ShadowVibrator vibrator;
    Notification call;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
        // The id 42 and host id passed here are the values that Accept has to forward as extras of
        // the activity it starts.
        NotificationHelper.fireNotification(app, "Carla Consumer", 42, "host-101", "");
        PubNubSubscriberTest.ringLoaded();
        // Only this one notification has been posted, so index 0 is the call.
        call = notifications.getAllNotifications().get(0);
        assertTrue(vibrator.isVibrating());
    }

    @After
    public void tearDown() {
        CallSoundPlayer.getInstance(app).stopRingtone();
    }

    /** Runs the service the way the notification's button starts it. */
    void press(String title) {
        // Matching is done on the visible title. A missing title throws an AssertionError, so a
        // renamed button fails the test instead of silently doing nothing.
        for (Notification.Action action : call.actions) {
            if (action.title.toString().equals(title)) {
                // Robolectric keeps the intent wrapped by the pending intent. Building the service
                // with it matches what the system would deliver when the button is pressed.
                Intent intent = shadowOf(action.actionIntent).getSavedIntent();
                Robolectric.buildService(NotificationActionService.class, intent).create().startCommand(0, 1);
                return;
            }
        }
        throw new AssertionError("no action " + title);
    }

    @Test
    public void acceptOpensTheMeetingAndEndsTheCall() {
        press("Accept");
        // Both conditions are polled together, because the service may clear the notification and
        // the vibration in either order.
        AppDriver.waitFor(() -> notifications.size() == 0 && !vibrator.isVibrating());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AutoLanuchMeeting.class.getName(), started.getComponent().getClassName());
        assertEquals(42, started.getIntExtra("id", 0));
        assertEquals("host-101", started.getStringExtra("hostId"));
    }

    @Test
    public void declineEndsTheCall() {
        press("Decline");
        AppDriver.waitFor(() -> notifications.size() == 0 && !vibrator.isVibrating());
        // Decline must start no activity at all.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void muteStopsOnlyTheRing() {
        press("Mute");
        AppDriver.waitFor(() -> !vibrator.isVibrating());
        // Mute leaves the call notification in place: one is still posted.
        assertEquals(1, notifications.size());
    }
}
