/*
 * Runs per-process startup in onCreate, in a fixed order: crash reporting, the notification
 * channel, app-wide initialization, typeface overrides, a foreground service, then Zoom SDK setup.
 * onTerminate calls unsubscribeAll on the PubNub subscriber and cancels notifications.
 * onTrimMemory only logs the level it receives.
 */
package com.vallelio.app;

import io.fabric.sdk.android.Fabric;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.vallelio.app.appModules.Notificaitons.AppRunningService;
import com.vallelio.app.appModules.Notificaitons.NotificationHelper;
import com.vallelio.app.appModules.Notificaitons.PubNubSubscriber;
import com.vallelio.app.helpers.AppInitializer;
import com.vallelio.app.helpers.DebugLog;
import com.vallelio.app.helpers.FontLoader;
import com.crashlytics.android.Crashlytics;

import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKInitializeListener;

public class App extends Application {

    public static Boolean appReady = false;
    @Override
    public void onCreate() {
        super.onCreate();

        Fabric.with(this, new Crashlytics());
        // The channel is created before the foreground service is started below, so a notification
        // the service posts on it has a channel to use.
        NotificationHelper.createWaveLinkChannel(this);
        AppInitializer.init(this);
        // All three typeface families are pointed at the same icon font file.
        FontLoader.overrideTypeface(this,"DEFAULT", "fonts/fontawesome-webfont.ttf");
        FontLoader.overrideTypeface(this,"MONOSPACE", "fonts/fontawesome-webfont.ttf");
        FontLoader.overrideTypeface(this,"SERIF", "fonts/fontawesome-webfont.ttf");

        Intent i = new Intent(getApplicationContext(), AppRunningService.class);
        // ContextCompat uses startForegroundService on Android 8.0 and later and plain
        // startService before that; on the newer path the service must call startForeground soon
        // after it starts.
        ContextCompat.startForegroundService(getApplicationContext(), i);

        // Passing null means the initialize branch in initZoomSdk always runs from here.
        initZoomSdk(null);


    }

    private void initZoomSdk(Bundle savedInstanceState){
        ZoomSDK zoomSDK = ZoomSDK.getInstance();
        String ZoomSdkApp = "YOUR_ZOOM_SDK_KEY";
        String ZoomSdkSecret = "YOUR_ZOOM_SDK_SECRET";
        String ZoomSdkWebdomain = "zoom.us";

        if(savedInstanceState == null) {
            zoomSDK.initialize(this, ZoomSdkApp, ZoomSdkSecret, ZoomSdkWebdomain, new ZoomSDKInitializeListener() {
                @Override
                public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
                    // A zero error code counts as success; any other value shows a long toast with
                    // both codes, and no retry follows.
                    if(errorCode != 0) {
                        Toast.makeText(App.this.getApplicationContext(), "Failed to initialize Zoom SDK. Error: " + errorCode + ", internalErrorCode=" + internalErrorCode, Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        PubNubSubscriber.getInstance().unsubscribeAll();
        NotificationHelper.cancelAllNotifications(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        DebugLog.logDebug("kkkk","onTrimMemory: "+level);
    }
}
