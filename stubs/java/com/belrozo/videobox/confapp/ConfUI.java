// Stand-in for the meeting engine's UI event hub (part of the host program that can't be had
// here): the current audio source and the listeners of conference status changes.
package com.belrozo.videobox.confapp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConfUI {

    public interface IConfUIListener {
        boolean onConfStatusChanged2(int status, long data);
    }

    public static class SimpleConfUIListener implements IConfUIListener {
        @Override
        public boolean onConfStatusChanged2(int status, long data) {
            return false;
        }
    }

    private static final ConfUI INSTANCE = new ConfUI();

    private final List<IConfUIListener> listeners = new CopyOnWriteArrayList<>();

    public static ConfUI getInstance() {
        return INSTANCE;
    }

    public int getCurrentAudioSourceType() {
        return ConfMgr.getInstance().getAudioObj().getAudioSourceType();
    }

    public void addListener(IConfUIListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(IConfUIListener listener) {
        listeners.remove(listener);
    }

    /** The engine reports a conference status change to the listeners. */
    public void notifyConfStatusChanged(int status, long data) {
        for (IConfUIListener listener : listeners) {
            listener.onConfStatusChanged2(status, data);
        }
    }
}
