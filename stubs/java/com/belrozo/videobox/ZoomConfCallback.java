// Stand-in for the meeting engine's remote conference callback (an AIDL interface of the host
// program that can't be had here).
package com.belrozo.videobox;

import android.os.RemoteException;

public interface ZoomConfCallback {

    void onEvent(boolean result, int event, String data) throws RemoteException;

    void onRoomStatus() throws RemoteException;

    void onJoinConfMeetingStatus(boolean joined, boolean isHost) throws RemoteException;

    void onVccCode(int code) throws RemoteException;
}
