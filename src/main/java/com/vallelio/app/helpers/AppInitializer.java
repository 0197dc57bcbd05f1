/*
 * Keeps one static Vibrator, fetched by the first init call and kept for the process, so later
 * init calls change nothing. Builder only stores the two durations, and start turns them into a
 * waveform that plays once, while stop cancels any vibration in progress. start and stop both
 * return quietly when init has not run or the device gives no Vibrator.
 */
package com.vallelio.app.helpers;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * Vibration helper for the incoming-call ring: init once with a Context, then
 * builder().onDuration(ms).offDuration(ms).start(repeat) vibrates on/off repeat times; stop() cancels.
 */
public class AppInitializer {

    private static AppInitializer instance;
    private final Vibrator vibrator;

    private AppInitializer(Context context) {
        // The application context is used so the static instance does not hold on to an activity.
        vibrator = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new AppInitializer(context);
        }
    }

    public static AppInitializer getInstance() {
        return instance;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static void stop() {
        if (instance != null && instance.vibrator != null) {
            instance.vibrator.cancel();
        }
    }

    public static class Builder {
        private long onDuration;
        private long offDuration;

        public Builder onDuration(long onDuration) {
            this.onDuration = onDuration;
            return this;
        }

        public Builder offDuration(long offDuration) {
            this.offDuration = offDuration;
            return this;
        }

        /**
         * Pattern starts with no delay, then repeat pairs of on/off, played once.
         */
        public void start(int repeat) {
            if (instance == null || instance.vibrator == null) {
                return;
            }
            // Index 0 stays 0 as the initial delay; for example repeat 2, on 400, off 200 gives
            // {0, 400, 200, 400, 200}, and repeat 0 gives {0}.
            long[] pattern = new long[repeat * 2 + 1];
            for (int i = 1; i < pattern.length; i++) {
                pattern[i] = (i % 2 == 1) ? onDuration : offDuration;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                instance.vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
            } else {
                instance.vibrator.vibrate(pattern, -1);
            }
        }
    }
}
