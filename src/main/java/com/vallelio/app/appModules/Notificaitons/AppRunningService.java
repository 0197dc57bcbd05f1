/*
 * Keeps the app process in the foreground with an ongoing notification and clears real-time state
 * when the user removes the app's task. onStartCommand promotes the service with notification id
 * 345. On Android O and later it first builds a low-importance channel and notification through
 * buildForegroundNotification. When the task is swiped away, onTaskRemoved unsubscribes the shared
 * PubNubSubscriber, cancels every notification through NotificationHelper and stops the service.
 */
package com.vallelio.app.appModules.Notificaitons;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.vallelio.app.commuinty.R;
import com.vallelio.app.helpers.DebugLog;

public class AppRunningService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service: returning null means no client can bind to it.
        return null;
    }
    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        DebugLog.logDebug("ClearFromRecentService", "Service Started");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O on, a foreground notification must name an existing channel, so the
            // channel is created before the notification is built.
            startForeground(345, buildForegroundNotification(this));
        } else {
            // for lower apis nothing special is required, just start foreground with an empty notification
            startForeground(345, new Notification());
        }
        // START_STICKY asks the system to recreate the service after it kills the process, which
        // re-runs onStartCommand and startForeground.
        return START_STICKY;
    }
    @TargetApi(Build.VERSION_CODES.O)
    public Notification buildForegroundNotification(Context context) {

        String NOTIFICATION_CHANNEL_ID = "com.example.simpleapp";
        String channelName = "My Background Service";
        // IMPORTANCE_MIN together with PRIORITY_MIN below keeps the notification as unobtrusive as
        // the platform allows on new and old releases.
        NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_MIN);
        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not add a second one, so calling this on
        // every start is harmless.
        manager.createNotificationChannel(chan);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);
        return notificationBuilder.setOngoing(true)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle("App is running in background")
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setCategory(Notification.CATEGORY_SERVICE)
                .build();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.logDebug("ClearFromRecentService", "Service Destroyed");
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        DebugLog.logError("ClearFromRecentService", "END");
        // Unsubscribing here stops PubNub meeting events from arriving after the user has closed
        // the app from recents.
        PubNubSubscriber.getInstance().unsubscribeAll();
        NotificationHelper.cancelAllNotifications(this);
        stopSelf();
    }
}
