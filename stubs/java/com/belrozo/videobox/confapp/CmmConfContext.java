// Stand-in for the meeting engine's conference context (part of the host program that can't be
// had here): my role, whether I am the original host, and which Q&A settings may be changed.
package com.belrozo.videobox.confapp;

public class CmmConfContext {

    private boolean originalHost;
    private int myRole;
    private boolean viewAllQuestionChangable = true;
    private boolean upvoteQuestionChangable = true;
    private boolean answerQuestionChangable = true;

    public boolean getOrginalHost() {
        return originalHost;
    }

    public int getMyRole() {
        return myRole;
    }

    /** The host sets my place in the meeting: original host or not, and my role. */
    public void setMyRole(boolean originalHost, int myRole) {
        this.originalHost = originalHost;
        this.myRole = myRole;
    }

    public boolean isAllowAttendeeViewAllQuestionChangable() {
        return viewAllQuestionChangable;
    }

    public boolean isAllowAttendeeUpvoteQuestionChangable() {
        return upvoteQuestionChangable;
    }

    public boolean isAllowAttendeeAnswerQuestionChangable() {
        return answerQuestionChangable;
    }

    /** The host sets which Q&A settings the meeting lets me change. */
    public void setQAChangable(boolean viewAllQuestion, boolean upvoteQuestion, boolean answerQuestion) {
        this.viewAllQuestionChangable = viewAllQuestion;
        this.upvoteQuestionChangable = upvoteQuestion;
        this.answerQuestionChangable = answerQuestion;
    }
}
