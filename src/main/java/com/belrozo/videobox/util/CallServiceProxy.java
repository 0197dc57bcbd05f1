/*
 * Relays conference and room-call events to whichever callback ConfHelper currently holds. Each
 * notify method looks up the ConfHelper instance and its ZoomConfCallback, or its RoomCallListener
 * for room calls, at call time and invokes one method on it. When the helper or the callback is
 * null the event is dropped. A RemoteException from the remote side is swallowed, so callers never
 * learn whether delivery worked.
 */
package com.belrozo.videobox.util;

import android.os.RemoteException;

import com.belrozo.videobox.ConfHelper;
import com.belrozo.videobox.RoomCallListener;
import com.belrozo.videobox.ZoomConfCallback;

/**
 * Forwards call events to the registered remote callbacks.
 */
public class CallServiceProxy {
    private static CallServiceProxy sInstance;

    /**
     * Synchronized so that concurrent first calls create a single instance; later calls return
     * that instance.
     */
    public synchronized static CallServiceProxy getInstance() {
        if (sInstance == null) {
            sInstance = new CallServiceProxy();
        }
        return sInstance;
    }

    private CallServiceProxy() {
        //hide constructor
    }

    /**
     * Looks up the callback on every call, so a callback registered or replaced later receives the
     * following events.
     */
    public void notifyEvent(boolean result, int event, String data) {
        ConfHelper helper = ConfHelper.getInstance();
        if (helper != null) {
            ZoomConfCallback callback = helper.getConfCallback();
            if (callback != null) {
                try {
                    callback.onEvent(result, event, data);
                } catch (RemoteException e) {
                }
            }
        }
    }

    public void notifyRoomStatus() {
        ConfHelper helper = ConfHelper.getInstance();
        if (helper != null) {
            ZoomConfCallback callback = helper.getConfCallback();
            if (callback != null) {
                try {
                    callback.onRoomStatus();
                } catch (RemoteException e) {
                }
            }
        }
    }

    public void notifyJoinStatus(boolean joined, boolean isHost) {
        ConfHelper helper = ConfHelper.getInstance();
        if (helper != null) {
            ZoomConfCallback callback = helper.getConfCallback();
            if (callback != null) {
                try {
                    callback.onJoinConfMeetingStatus(joined, isHost);
                } catch (RemoteException e) {
                }
            }
        }
    }

    public void notifyCode(int nVccCode) {
        ConfHelper helper = ConfHelper.getInstance();
        if (helper != null) {
            ZoomConfCallback callback = helper.getConfCallback();
            if (callback != null) {
                try {
                    callback.onVccCode(nVccCode);
                } catch (RemoteException e) {
                }
            }
        }
    }

    /**
     * Goes to the RoomCallListener rather than the conference callback, so it is delivered even
     * when only that listener is set.
     */
    public void notifyRoomCall(int nType, long jid, boolean result) {
        ConfHelper helper = ConfHelper.getInstance();
        if (helper != null) {
            RoomCallListener listener = helper.getRoomCallListener();
            if (listener != null) {
                try {
                    listener.onRoomCallEvent(nType, jid, result);
                } catch (RemoteException e) {
                }
            }
        }
    }
}
