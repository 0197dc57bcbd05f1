// Stand-in for the meeting engine's user (part of the host program that can't be had here): a
// name, a picture path and the kind of user.
package com.belrozo.videobox.confapp;

public class CmmUser {

    public static final int KIND_NORMAL = 0;
    public static final int KIND_VIEW_ONLY = 1;
    public static final int KIND_H323 = 2;
    public static final int KIND_PURE_CALL_IN = 3;

    private final String screenName;
    private final String smallPicPath;
    private final int kind;
    long nodeId;

    public CmmUser(String screenName, String smallPicPath, int kind) {
        this.screenName = screenName;
        this.smallPicPath = smallPicPath;
        this.kind = kind;
    }

    public long getNodeId() {
        return nodeId;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getSmallPicPath() {
        return smallPicPath;
    }

    public boolean isViewOnlyUser() {
        return kind == KIND_VIEW_ONLY;
    }

    public boolean isH323User() {
        return kind == KIND_H323;
    }

    public boolean isPureCallInUser() {
        return kind == KIND_PURE_CALL_IN;
    }
}
