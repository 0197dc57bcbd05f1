// Stand-in for the host program's background service (it can't be had here): started with one of
// four actions, it does nothing.
package com.belrozo.videobox;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PTService extends Service {

    public static final String ACTION_CALL_HELPER_SERVICE = "com.belrozo.videobox.action.CALL_HELPER_SERVICE";
    public static final String ACTION_CALL_HELPER_SERVICE2 = "com.belrozo.videobox.action.CALL_HELPER_SERVICE2";
    public static final String ACTION_CALL_HELPER_SERVICE3 = "com.belrozo.videobox.action.CALL_HELPER_SERVICE3";
    public static final String ACTION_CALL_HELPER_SERVICE4 = "com.belrozo.videobox.action.CALL_HELPER_SERVICE4";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
