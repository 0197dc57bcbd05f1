// Stand-in for the meeting engine's audio session (part of the host program that can't be had
// here): whether audio is connected and muted, and the audio source (0 speaker, 2 wired headset,
// 3 Bluetooth). Switching to or from Bluetooth starts or stops the headset's SCO audio.
package com.belrozo.videobox.confapp;

import us.zoom.androidlib.util.HeadsetUtil;

public class AudioSessionMgr {

    private boolean audioConnected = true;
    private boolean muted = true;
    private int audioSourceType;

    public boolean ismIsUseA2dpMode() {
        return false;
    }

    public boolean isAudioConnected() {
        return audioConnected;
    }

    public void setAudioConnected(boolean audioConnected) {
        this.audioConnected = audioConnected;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public int getAudioSourceType() {
        return audioSourceType;
    }

    public void switchAudioSource(int type) {
        if ((type == 3) != (audioSourceType == 3)) {
            HeadsetUtil.getInstance().setBluetoothScoOn(type == 3);
        }
        audioSourceType = type;
    }
}
