// Stand-in for the meeting engine's Q&A answer (part of the host program that can't be had here).
package com.belrozo.videobox.confapp.qa;

public class ZoomQAAnswer {

    private final String senderJID;
    private final String text;
    private final long timeStamp;
    private final boolean isPrivate;

    public ZoomQAAnswer(String senderJID, String text, long timeStamp, boolean isPrivate) {
        this.senderJID = senderJID;
        this.text = text;
        this.timeStamp = timeStamp;
        this.isPrivate = isPrivate;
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

    public boolean isPrivate() {
        return isPrivate;
    }
}
