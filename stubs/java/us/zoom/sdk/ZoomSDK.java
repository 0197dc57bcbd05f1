// Stand-in for the meeting SDK's entry point (a host program that can't be had here): initialize
// reports success at once, and the meeting service opens a plain meeting screen (MeetingActivity).
package us.zoom.sdk;

import android.content.Context;

public class ZoomSDK {

    private static final ZoomSDK INSTANCE = new ZoomSDK();

    private final MeetingService meetingService = new MeetingService();
    private Context applicationContext;
    private boolean initialized;

    public static ZoomSDK getInstance() {
        return INSTANCE;
    }

    /** Keeps the application context and reports success (0, 0) to the listener. */
    public void initialize(Context context, String appKey, String appSecret, String webDomain,
                           ZoomSDKInitializeListener listener) {
        applicationContext = context.getApplicationContext();
        initialized = true;
        listener.onZoomSDKInitializeResult(0, 0);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public MeetingService getMeetingService() {
        return meetingService;
    }

    /** The context given to initialize (the meeting engine's ConfMgr stand-in hands it out). */
    public Context getApplicationContext() {
        return applicationContext;
    }
}
