// Stand-in for the meeting engine's screen-share session (part of the host program that can't be
// had here): the share status (3 = someone is sharing) and whether only computer audio is shared.
package com.belrozo.videobox.confapp;

public class ShareSessionMgr {

    public int shareStatus;
    public boolean viewingPureComputerAudio;

    public int getShareStatus() {
        return shareStatus;
    }

    public boolean isViewingPureComputerAudio() {
        return viewingPureComputerAudio;
    }
}
