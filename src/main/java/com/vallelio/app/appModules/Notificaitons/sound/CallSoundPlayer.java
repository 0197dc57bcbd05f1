/*
 * Plays the incoming-call ring through one shared instance, built by the first getInstance call
 * with that caller's context. The constructor sets the volume once from the music stream and loads
 * both sounds into a SoundPool that plays one stream. startRingtone loops the incoming sound and
 * starts an AppInitializer run with 1000 ms on and off durations. If loading is not done, it marks
 * the ring as pending instead. stopRingtone stops both and clears every flag.
 */
package com.vallelio.app.appModules.Notificaitons.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.vallelio.app.commuinty.R;
import com.vallelio.app.helpers.AppInitializer;

public class CallSoundPlayer {

    private SoundPool soundPool;
    private int incomingSoundId;
    private int disconnectSoundId;
    private boolean isPlaying = false;
    private static CallSoundPlayer instance;
    private AudioManager audioManager;
    private float currentVolume;
    private float maxVolume;
    private float volumeRatio;
    private int streamId;
    private boolean isLoaded = false;
    private boolean ringWhenLoaded = false;
    private CallSoundPlayer(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // Ratio from 0 to 1: volume 7 of a maximum of 15 gives about 0.47. It is computed once, so
        // later volume changes do not affect the ring.
        volumeRatio = currentVolume / maxVolume;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            soundPool = new SoundPool.Builder().setMaxStreams(1).build();
        } else {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                // This is set on the first load completion of either sound. A ring asked for
                // before it starts now.
                isLoaded = true;
                if (ringWhenLoaded) {
                    startRingtone();
                }
            }
        });

        // Both loads run in the background, and their completions arrive in the listener above.
        incomingSoundId = soundPool.load(context, R.raw.incoming, 1);
        disconnectSoundId = soundPool.load(context, R.raw.disconnect, 1);
    }

    public static CallSoundPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new CallSoundPlayer(context);
        }
        return instance;
    }

    public void startRingtone() {
        // Two early returns. While already ringing, nothing starts and ringWhenLoaded becomes
        // false. Before loading finishes, the request is remembered so onLoadComplete can start
        // it.
        if (!isLoaded || isPlaying) {
            ringWhenLoaded = !isLoaded;
            return;
        }

        // A loop value of -1 repeats until stopped, and rate 1 is normal speed. streamId is kept
        // so stopRingtone can stop this stream.
        streamId = soundPool.play(incomingSoundId, volumeRatio, volumeRatio, 1, -1, 1);
        AppInitializer.builder().onDuration(1000L).offDuration(1000L).start(20);
        isPlaying = true;
    }

    public void stopRingtone() {
        if (isPlaying) {
            soundPool.stop(streamId);
            AppInitializer.stop();
        }
        // Both flags reset even when nothing was playing, which also cancels a ring still waiting
        // on loading.
        isPlaying = false;
        ringWhenLoaded = false;
    }
}
