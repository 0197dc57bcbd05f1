// Stand-in for the meeting host's conference screen (part of the host program that can't be had
// here): the activity the in-meeting dialogs are shown on, over the engine's audio session.
package com.belrozo.videobox;

import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.ConfMgr;

import us.zoom.androidlib.app.ZMActivity;

public class ConfActivity extends ZMActivity {

    /** 1 while the meeting's audio is connected, 0 otherwise. */
    public int getAudioState() {
        return isAudioConnected() ? 1 : 0;
    }

    public boolean isAudioConnected() {
        return ConfMgr.getInstance().getAudioObj().isAudioConnected();
    }

    public void unmuteAudio() {
        ConfMgr.getInstance().getAudioObj().setMuted(false);
    }
}
