/*
 * Handles the buttons of an incoming-meeting notification on IntentService's worker thread. Accept
 * opens AutoLanuchMeeting with the meeting's "id" and "hostId" extras and then cancels that
 * notification. Dismiss only cancels the notification. Mute stops the ringtone played by
 * CallSoundPlayer. Any other action is ignored.
 */
package com.vallelio.app.appModules.Notificaitons;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.vallelio.app.appModules.Notificaitons.sound.CallSoundPlayer;
import com.vallelio.app.helpers.AppInitializer;

public class NotificationActionService extends IntentService {

    // Actions
    public static String ACTION_ACCEPT  = "com.vri.notification.ACCEPT";
    public static String ACTION_DISMISS = "com.vri.notification.DISMISS";
    public static String ACTION_MUTE = "com.vri.notification.MUTE";

    public NotificationActionService() {
        super(NotificationActionService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String action = intent.getAction();
        Log.d("...hhh...", "Received notification action: " + action);
        // The notification's id is the meeting id, so cancelNotification(this, id) removes exactly
        // the tapped notification; id defaults to 0 when absent.
        int id = intent.getIntExtra("id",0);
        String hostId = intent.getStringExtra("hostId");
        if (action.equals(ACTION_ACCEPT)) {
            Intent i = new Intent(this, AutoLanuchMeeting.class);
            i.putExtra("id", id);
            i.putExtra("hostId",hostId);
            // NEW_TASK is required to start an activity from a service. CLEAR_TOP and SINGLE_TOP
            // reuse a running AutoLanuchMeeting instead of stacking another one.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
            NotificationHelper.cancelNotification(this, id);
        } else if (action.equals(ACTION_DISMISS)) {
            NotificationHelper.cancelNotification(this, id);
        } else if (action.equals(ACTION_MUTE)) {
            muteNotifications(this);
        }
    }
    public void muteNotifications(Context context) {
        AppInitializer.getInstance();
        // Stops the ringtone without cancelling the notification, so Accept and Dismiss stay
        // available.
        CallSoundPlayer.getInstance(context).stopRingtone();

    }

}
