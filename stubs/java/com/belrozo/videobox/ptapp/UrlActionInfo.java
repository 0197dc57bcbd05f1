// Stand-in for the meeting engine's parsed join link (part of the host program that can't be had
// here): whether the meeting and the current host are in the other region.
package com.belrozo.videobox.ptapp;

public class UrlActionInfo {

    boolean cnMeeting;
    boolean currHostCnMeeting;

    public boolean isCnMeeting() {
        return cnMeeting;
    }

    public boolean isCurrHostCnMeeting() {
        return currHostCnMeeting;
    }
}
