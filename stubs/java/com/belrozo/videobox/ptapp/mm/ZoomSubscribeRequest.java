// Stand-in for the meeting engine's contact request (part of the host program that can't be had
// here): who asked, its status (0 new, 1 accepted, 2 declined) and type (0 received).
package com.belrozo.videobox.ptapp.mm;

public class ZoomSubscribeRequest {

    public String requestJID;
    public int requestStatus;
    public int requestType;

    public String getRequestJID() {
        return requestJID;
    }

    public int getRequestStatus() {
        return requestStatus;
    }

    public int getRequestType() {
        return requestType;
    }
}
