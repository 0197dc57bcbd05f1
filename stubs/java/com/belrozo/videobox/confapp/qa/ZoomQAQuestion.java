// Stand-in for the meeting engine's Q&A question (part of the host program that can't be had
// here): its text and sender, upvotes, typed answers, and who is answering it live.
package com.belrozo.videobox.confapp.qa;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ZoomQAQuestion {

    private final String itemID;
    private final String senderJID;
    private final String text;
    private final long timeStamp;
    private final boolean anonymous;
    private int upvoteNum;
    private boolean mySelfUpvoted;
    private boolean liveAnswers;
    private final List<String> liveAnsweringJIDs = new ArrayList<>();
    private final List<ZoomQAAnswer> answers = new ArrayList<>();

    public ZoomQAQuestion(String itemID, String senderJID, String text, long timeStamp, boolean anonymous) {
        this.itemID = itemID;
        this.senderJID = senderJID;
        this.text = text;
        this.timeStamp = timeStamp;
        this.anonymous = anonymous;
    }

    public String getItemID() {
        return itemID;
    }

    public String getSenderJID() {
        return senderJID;
    }

    public String getText() {
        return text;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public int getUpvoteNum() {
        return upvoteNum;
    }

    public boolean isMySelfUpvoted() {
        return mySelfUpvoted;
    }

    /** An upvote by me or another attendee. */
    public void upvote(boolean byMyself) {
        upvoteNum++;
        mySelfUpvoted |= byMyself;
    }

    public void addAnswer(ZoomQAAnswer answer) {
        answers.add(answer);
    }

    public int getAnswerCount() {
        return answers.size();
    }

    public ZoomQAAnswer getAnswerAt(int index) {
        return index >= 0 && index < answers.size() ? answers.get(index) : null;
    }

    /** The users answering live now (none when the live answer has ended). */
    public void setLiveAnswering(String... jids) {
        liveAnswers = true;
        liveAnsweringJIDs.clear();
        liveAnsweringJIDs.addAll(Arrays.asList(jids));
    }

    public boolean hasLiveAnswers() {
        return liveAnswers;
    }

    public int getLiveAnsweringCount() {
        return liveAnsweringJIDs.size();
    }

    public String getLiveAnsweringJIDAt(int index) {
        return liveAnsweringJIDs.get(index);
    }
}
