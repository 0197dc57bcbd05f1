// Stand-in for the meeting SDK's support library (us.zoom.androidlib, not served): the headset
// device. The host sets which Bluetooth headset is connected; starting or stopping Bluetooth SCO
// audio reports the new SCO state to the listeners a moment later, as the device does.
package us.zoom.androidlib.util;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HeadsetUtil {

    public interface IHeadsetConnectionListener {
        void onHeadsetStatusChanged(boolean connected, boolean isBluetooth);

        void onBluetoothScoAudioStatus(boolean isBluetooth);
    }

    private static final HeadsetUtil INSTANCE = new HeadsetUtil();

    private final List<IHeadsetConnectionListener> listeners = new CopyOnWriteArrayList<>();
    private boolean bluetoothHeadsetOn;
    private String bluetoothDeviceName;
    private boolean scoOn;
    private boolean switchingToBluetooth;
    private boolean switchingFromBluetooth;

    public static HeadsetUtil getInstance() {
        return INSTANCE;
    }

    public void addListener(IHeadsetConnectionListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(IHeadsetConnectionListener listener) {
        listeners.remove(listener);
    }

    public boolean isBluetoothHeadsetOn() {
        return bluetoothHeadsetOn;
    }

    public String getBluetoothDeviceName() {
        return bluetoothDeviceName;
    }

    public boolean isSwitchingToBluetooth() {
        return switchingToBluetooth;
    }

    public boolean isSwitchingFromBluetooth() {
        return switchingFromBluetooth;
    }

    /** The device side: a Bluetooth headset named name connects (on) or disconnects. */
    public void setBluetoothHeadset(boolean on, String name) {
        bluetoothHeadsetOn = on;
        bluetoothDeviceName = on ? name : null;
        for (IHeadsetConnectionListener listener : listeners) {
            listener.onHeadsetStatusChanged(on, true);
        }
    }

    /** Starts (on) or stops Bluetooth SCO audio; the device reports the new state after 500 ms. */
    public void setBluetoothScoOn(final boolean on) {
        if (on == scoOn) {
            return;
        }
        switchingToBluetooth = on;
        switchingFromBluetooth = !on;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                scoOn = on;
                switchingToBluetooth = false;
                switchingFromBluetooth = false;
                for (IHeadsetConnectionListener listener : listeners) {
                    listener.onBluetoothScoAudioStatus(on);
                }
            }
        }, 500);
    }
}
