// Stand-in for the meeting engine's instant-message helper (part of the host program that can't be
// had here): the count of its unread messages.
package com.belrozo.videobox.ptapp;

public class IMHelper {

    public int unreadMsgCount;

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }
}
