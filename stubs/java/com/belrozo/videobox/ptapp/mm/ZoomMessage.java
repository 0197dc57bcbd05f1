// Stand-in for the meeting engine's chat message (part of the host program that can't be had
// here): sender, time, type (0 text, 1 picture, 2 voice, 10 file ...), body and file.
package com.belrozo.videobox.ptapp.mm;

public class ZoomMessage {

    public long stamp;
    public String senderName;
    public String senderID;
    public boolean e2eMessage;
    public int messageType;
    public String body;
    public FileInfo fileInfo;

    public long getStamp() {
        return stamp;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderID() {
        return senderID;
    }

    public boolean isE2EMessage() {
        return e2eMessage;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getBody() {
        return body;
    }

    /** The body with the engine's shortcuts expanded; this stand-in has none. */
    public CharSequence getBodyWithShortcut() {
        return body;
    }

    public FileInfo getFileInfo() {
        return fileInfo;
    }

    public static class FileInfo {
        public String name;
    }
}
