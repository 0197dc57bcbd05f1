// Stand-in for the meeting SDK's support library (us.zoom.androidlib, not served): the launcher
// badge (a device feature), kept as the notification's number.
package us.zoom.androidlib.util;

import android.app.Notification;

public class NotificationBadgeUtil {

    public static void setBadgeCount(Notification notification, int count) {
        notification.number = count;
    }
}
