package com.vallelio.app.appModules.Notificaitons;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.vallelio.app.appModules.Notificaitons.CallingFromNotification.InComingCallingActivity;
import com.vallelio.app.appModules.Notificaitons.sound.CallSoundPlayer;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.helpers.AppInitializer;
import com.vallelio.app.helpers.DebugLog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Builds and cancels the incoming-meeting notification. Its notification id is always the meeting
 * id.
 */
public class NotificationHelper {

    /**
     * Creates an waveLink notification channel (Android "O" or later
     *
     * @param context context (can be application or activity)
     */
    public static void createWaveLinkChannel(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library

            int importance = NotificationManager.IMPORTANCE_HIGH;

            // The id "waveLink" must match the channel id used in fireNotification, or the
            // notification has no channel on API 26 and later.
            NotificationChannel channel = new NotificationChannel("waveLink", "WaveLink", importance);
            channel.setDescription("WaveLink for video relay ");
            channel.enableVibration(true);
            channel.enableLights(true);
            // 30 values alternating 1000 and 2000 ms add up to 15 × 3000 = 45000 ms per pass.
            long[] pattern = new long[30];  // The even indices represent the time for which the vibration is ON. The odd indices represent the time for which it is OFF.
            for(int i = 0; i < pattern.length; i++){
                if(i%2==0){
                    pattern[i] = 1000;
                }else{
                    pattern[i] = 2000;
                }
            }
            channel.setVibrationPattern(pattern);  // Vibrates for 1s, then stops for 2s, repeatedly.

            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);

            notificationManager.createNotificationChannel(channel);
        }
    }
    /**
     * Performs a blocking network download of userPhoto, so it must not be called on the main
     * thread.
     */
    public static void fireNotification(final Context context, String notificationText, final int id,String hostId, String userPhoto) {
        CallSoundPlayer.getInstance(context).stopRingtone();
        CallSoundPlayer.getInstance(context).startRingtone();

        Intent startIntent = new Intent(context, AutoLanuchMeeting.class);
        startIntent.putExtra("id",id);
        startIntent.putExtra("hostId",hostId);
        DebugLog.logDebug("zzzz", "fireNotification: "+ startIntent.getIntExtra("id",0));
        startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // On API 26 and later the channel's vibration pattern applies. This setVibrate pattern
        // matters only on older versions.
        long[] pattern = new long[30];  // The even indices represent the time for which the vibration is ON. The odd indices represent the time for which it is OFF.
        for(int i = 0; i < pattern.length; i++){
            if(i%2 == 0){
                pattern[i] = 1000;
            }else{
                pattern[i] = 2000;
            }
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "waveLink")
                .setSmallIcon(R.drawable.logo)
                .setContentTitle("WaveLink Session Notification")
                .setContentText(notificationText)
                .setAutoCancel(true)
                .setLargeIcon(downloadBitmap(userPhoto))
                .setVibrate(pattern)
                .setFullScreenIntent(createFullScreenIntent(context,id,hostId), true)
                .addAction(R.drawable.ic_call_black_24dp, context.getString(R.string.zm_btn_accept), createAcceptIntent(context,id,hostId))
                .addAction(R.drawable.ic_call_end_black_24dp, context.getString(R.string.zm_fecc_btn_decline), createDeclineIntent(context,id,hostId))
                .addAction(R.drawable.ic_volume_mute_black_24dp, context.getString(R.string.zm_btn_mute), createMuteIntent(context,id,hostId))
                .setPriority(NotificationCompat.PRIORITY_MAX);

        // notificationId allows you to update the notification later on.
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // Posting again with the same meeting id replaces the existing notification.
        // cancelNotification must use this same id.
        notificationManager.notify(id, mBuilder.build());
    }

    /**
     * Returns null on any failure, including a null or malformed url.
     */
    public static Bitmap downloadBitmap(String url) {
        try {
            URL ni = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) ni.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            return myBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static PendingIntent createFullScreenIntent (Context context, Integer id,String hostID) {

        Intent startIntent = new Intent(context,(InComingCallingActivity.class));
        startIntent.putExtra("id",id);
        startIntent.putExtra("hostId",hostID);
        startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The mask keeps the low 28 bits of the clock, so the request code is always between 0 and
        // 268435455. The three action intents may share a code, but their different actions keep
        // them apart.
        int startIntentId = (int) (System.currentTimeMillis() & 0xfffffff);
        return PendingIntent.getActivity(context, startIntentId,
                startIntent, PendingIntent.FLAG_ONE_SHOT);
    }
    public static PendingIntent createAcceptIntent(Context context, int id,String hostId) {
        int startIntentId = (int) (System.currentTimeMillis() & 0xfffffff);

        Intent acceptIntent =
                new Intent(context, NotificationActionService.class)
                        .setAction(NotificationActionService.ACTION_ACCEPT);
        acceptIntent.putExtra("id",id);
        acceptIntent.putExtra("hostId",hostId);
        // FLAG_CANCEL_CURRENT replaces any matching PendingIntent, so the extras are always the
        // current id and hostId.
        return PendingIntent.getService(context, startIntentId,
                acceptIntent , PendingIntent.FLAG_CANCEL_CURRENT);
    }

    public static PendingIntent createDeclineIntent(Context context, int id,String hostId) {
        int startIntentId = (int) (System.currentTimeMillis() & 0xfffffff);
        Intent declineIntent =
                new Intent(context, NotificationActionService.class)
                        .setAction(NotificationActionService.ACTION_DISMISS);
        declineIntent.putExtra("id",id);
        declineIntent.putExtra("hostId",hostId);
        return PendingIntent.getService(context, startIntentId,
                declineIntent , PendingIntent.FLAG_CANCEL_CURRENT);
    }
    public static PendingIntent createMuteIntent(Context context, int id,String hostId) {
        int startIntentId = (int) (System.currentTimeMillis() & 0xfffffff);

        Intent muteIntent =
                new Intent(context, NotificationActionService.class)
                        .setAction(NotificationActionService.ACTION_MUTE);
        muteIntent.putExtra("id",id);
        muteIntent.putExtra("hostId",hostId);

        return PendingIntent.getService(context, startIntentId,
                muteIntent , PendingIntent.FLAG_CANCEL_CURRENT);
    }
    /**
     * Clears every notification of this app, not just meeting notifications, and stops the
     * ringtone.
     */
    public static void cancelAllNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        AppInitializer.getInstance();
        CallSoundPlayer.getInstance(context).stopRingtone();
    }
    public static void cancelNotification(Context context, int id) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(id);
        AppInitializer.getInstance();
        CallSoundPlayer.getInstance(context).stopRingtone();
    }

}
