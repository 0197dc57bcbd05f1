// Stand-in for the meeting engine's conference manager (part of the host program that can't be
// had here): the application context the meeting SDK stand-in was initialised with, and the
// meeting's state that the library reads and changes: me and the other users, the audio session,
// the screen share, the conference context, Q&A with its settings (changed by handleConfCmd 109-116), recording,
// expelled attendees and the reason given for leaving.
package com.belrozo.videobox.confapp;

import android.content.Context;

import com.belrozo.videobox.confapp.qa.ZoomQAComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.sdk.ZoomSDK;

public class ConfMgr {

    private static final ConfMgr INSTANCE = new ConfMgr();

    private final CmmUser myself = new CmmUser("Me", null, CmmUser.KIND_NORMAL);
    private final AudioSessionMgr audioObj = new AudioSessionMgr();
    private final CmmConfContext confContext = new CmmConfContext();
    private final ZoomQAComponent qaComponent = new ZoomQAComponent();
    private final Map<String, CmmUser> usersByQAJID = new HashMap<>();
    private final Map<Long, CmmUser> usersByNodeId = new HashMap<>();
    private final ShareSessionMgr shareObj = new ShareSessionMgr();
    private final List<String> expelledJIDs = new ArrayList<>();
    private boolean allowAskQuestionAnonymously;
    private boolean allowAttendeeViewAllQuestion = true;
    private boolean allowAttendeeUpvoteQuestion = true;
    private boolean allowAttendeeAnswerQuestion = true;
    private boolean recording;
    private boolean inMeeting = true;
    private boolean signInToJoin;
    private String leaveReason;

    public static Context getApplicationContext() {
        return ZoomSDK.getInstance().getApplicationContext();
    }

    private ConfMgr() {
        addUser(1, myself);
    }

    public static ConfMgr getInstance() {
        return INSTANCE;
    }

    public CmmUser getMyself() {
        return myself;
    }

    public AudioSessionMgr getAudioObj() {
        return audioObj;
    }

    public CmmConfContext getConfContext() {
        return confContext;
    }

    public ZoomQAComponent getQAComponent() {
        return qaComponent;
    }

    /** A user joins the meeting under the given Q&A JID. */
    public void addUser(String qaJID, CmmUser user) {
        usersByQAJID.put(qaJID, user);
    }

    /** A user joins the meeting under the given node id (I am node 1). */
    public void addUser(long nodeId, CmmUser user) {
        user.nodeId = nodeId;
        usersByNodeId.put(nodeId, user);
    }

    public CmmUser getUserById(long nodeId) {
        return usersByNodeId.get(nodeId);
    }

    public ShareSessionMgr getShareObj() {
        return shareObj;
    }

    public CmmUser getUserByQAAttendeeJID(String qaJID) {
        return usersByQAJID.get(qaJID);
    }

    public void expelAttendee(String jid) {
        expelledJIDs.add(jid);
        usersByQAJID.remove(jid);
    }

    public List<String> getExpelledJIDs() {
        return expelledJIDs;
    }

    public boolean isAllowAskQuestionAnonymously() {
        return allowAskQuestionAnonymously;
    }

    public boolean isAllowAttendeeViewAllQuestion() {
        return allowAttendeeViewAllQuestion;
    }

    public boolean isAllowAttendeeUpvoteQuestion() {
        return allowAttendeeUpvoteQuestion;
    }

    public boolean isAllowAttendeeAnswerQuestion() {
        return allowAttendeeAnswerQuestion;
    }

    /**
     * Q&A settings: 109/110 allow/disallow anonymous questions, 111/112 attendees view all/only
     * answered questions, 113/114 allow/disallow upvotes, 115/116 allow/disallow comments. Returns
     * false for any other command.
     */
    public boolean handleConfCmd(int cmd) {
        switch (cmd) {
            case 109:
            case 110:
                allowAskQuestionAnonymously = cmd == 109;
                return true;
            case 111:
            case 112:
                allowAttendeeViewAllQuestion = cmd == 111;
                return true;
            case 113:
            case 114:
                allowAttendeeUpvoteQuestion = cmd == 113;
                return true;
            case 115:
            case 116:
                allowAttendeeAnswerQuestion = cmd == 115;
                return true;
            default:
                return false;
        }
    }

    public boolean isRecording() {
        return recording;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public void stopRecord() {
        recording = false;
    }

    public void notifyConfLeaveReason(String reason, boolean notifyServer) {
        leaveReason = reason;
    }

    public void notifyConfLeaveReason(String reason, boolean notifyServer, boolean endMeeting) {
        leaveReason = reason;
    }

    public String getLeaveReason() {
        return leaveReason;
    }

    /** Joins again (the host starts a meeting); clears the leave reason and any sign-in request. */
    public void joinConference() {
        inMeeting = true;
        leaveReason = null;
        signInToJoin = false;
    }

    public void leaveConference() {
        inMeeting = false;
    }

    public boolean isInMeeting() {
        return inMeeting;
    }

    /** Leaves so that the host's sign-in screen can join again with a signed-in account. */
    public void signInToJoin() {
        signInToJoin = true;
        inMeeting = false;
    }

    public boolean isSignInToJoin() {
        return signInToJoin;
    }
}
