// Stand-in for the meeting engine's remote room-call callback (an AIDL interface of the host
// program that can't be had here).
package com.belrozo.videobox;

import android.os.RemoteException;

public interface RoomCallListener {

    void onRoomCallEvent(int type, long jid, boolean result) throws RemoteException;
}
