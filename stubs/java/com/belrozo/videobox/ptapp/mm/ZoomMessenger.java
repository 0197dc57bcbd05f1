// Stand-in for the meeting engine's chat messenger (part of the host program that can't be had
// here): buddies, chat sessions and contact requests as the engine would hold them.
package com.belrozo.videobox.ptapp.mm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZoomMessenger {

    public final Map<String, ZoomBuddy> buddies = new HashMap<>();
    public final Map<String, ZoomChatSession> sessions = new HashMap<>();
    public final List<ZoomSubscribeRequest> subscribeRequests = new ArrayList<>();
    public int unreadRequestCount;
    /** 2 = chat turned off. */
    public int chatOption;

    public ZoomBuddy getBuddyWithJID(String jid) {
        return buddies.get(jid);
    }

    public ZoomChatSession getSessionById(String sessionId) {
        return sessions.get(sessionId);
    }

    public int getSubscribeRequestCount() {
        return subscribeRequests.size();
    }

    public ZoomSubscribeRequest getSubscribeRequestAt(int index) {
        return subscribeRequests.get(index);
    }

    public int getUnreadRequestCount() {
        return unreadRequestCount;
    }

    /** The sum over all sessions. */
    public int getTotalUnreadMessageCount() {
        int count = 0;
        for (ZoomChatSession session : sessions.values()) {
            count += session.getUnreadMessageCount();
        }
        return count;
    }

    public int imChatGetOption() {
        return chatOption;
    }
}
