// Stand-in for the meeting engine's process-level helper (part of the host program that can't be
// had here): a Context over the application the engine was started with, holding the remote
// callbacks a client registered and whether a conference is running.
package com.belrozo.videobox;

import android.content.Context;
import android.content.ContextWrapper;

import com.belrozo.videobox.confapp.ConfMgr;

public class ConfHelper extends ContextWrapper {

    private static ConfHelper instance;

    private ZoomConfCallback confCallback;
    private RoomCallListener roomCallListener;
    private boolean inConference;

    private ConfHelper(Context base) {
        super(base);
    }

    /** A new helper each time the engine's application changes. */
    public static synchronized ConfHelper getInstance() {
        Context application = ConfMgr.getApplicationContext();
        if (instance == null || instance.getBaseContext() != application) {
            instance = new ConfHelper(application);
        }
        return instance;
    }

    public ZoomConfCallback getConfCallback() {
        return confCallback;
    }

    public void setConfCallback(ZoomConfCallback confCallback) {
        this.confCallback = confCallback;
    }

    public RoomCallListener getRoomCallListener() {
        return roomCallListener;
    }

    public void setRoomCallListener(RoomCallListener roomCallListener) {
        this.roomCallListener = roomCallListener;
    }

    public boolean isInConference() {
        return inConference;
    }

    public void setInConference(boolean inConference) {
        this.inConference = inConference;
    }
}
