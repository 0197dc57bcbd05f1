// Stand-in for the meeting engine's chat session (part of the host program that can't be had here):
// its last message, unread state and, for a group chat, the group.
package com.belrozo.videobox.ptapp.mm;

public class ZoomChatSession {

    public ZoomMessage lastMessage;
    public ZoomGroup group;
    public int unreadMessageCount;
    public boolean unreadMessageAtMe;
    public boolean unreadMessageAtAllMembers;

    public ZoomMessage getLastMessage() {
        return lastMessage;
    }

    public boolean isGroup() {
        return group != null;
    }

    public ZoomGroup getSessionGroup() {
        return group;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public boolean hasUnreadMessageAtMe() {
        return unreadMessageAtMe;
    }

    public boolean hasUnreadedMessageAtAllMembers() {
        return unreadMessageAtAllMembers;
    }
}
