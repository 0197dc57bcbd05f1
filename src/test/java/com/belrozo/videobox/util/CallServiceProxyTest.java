/*
 * Registers recording callbacks on ConfHelper and calls each notify method of CallServiceProxy. It
 * checks that each call reaches the matching callback with its arguments, in call order. A
 * RemoteException thrown by a callback must not escape the proxy or stop the events after it.
 */
package com.belrozo.videobox.util;

import android.os.RemoteException;

import com.belrozo.videobox.ConfHelper;
import com.belrozo.videobox.RoomCallListener;
import com.belrozo.videobox.ZoomConfCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CallServiceProxyTest {

    @Test
    public void forwardsEventsAndSwallowsRemoteErrors() {
        // Final, so the anonymous callbacks can append to it.
        final List<String> events = new ArrayList<>();
        ConfHelper.getInstance().setConfCallback(new ZoomConfCallback() {
            public void onEvent(boolean result, int event, String data) { events.add("event " + result + " " + event + " " + data); }
            // Throws instead of recording, so the expected list has four entries for five notify
            // calls.
            public void onRoomStatus() throws RemoteException { throw new RemoteException("gone"); }
            public void onJoinConfMeetingStatus(boolean joined, boolean isHost) { events.add("join " + joined + " " + isHost); }
            public void onVccCode(int code) { events.add("code " + code); }
        });
        ConfHelper.getInstance().setRoomCallListener(new RoomCallListener() {
            public void onRoomCallEvent(int type, long jid, boolean result) { events.add("room " + type + " " + jid + " " + result); }
        });
        CallServiceProxy proxy = CallServiceProxy.getInstance();
        proxy.notifyEvent(true, 3, "x");
        proxy.notifyRoomStatus();
        proxy.notifyJoinStatus(true, false);
        proxy.notifyCode(42);
        proxy.notifyRoomCall(2, 77L, true);
        // Each entry carries every argument passed in, so a dropped or reordered argument fails
        // the comparison.
        assertEquals(Arrays.asList("event true 3 x", "join true false", "code 42", "room 2 77 true"), events);
    }
}
