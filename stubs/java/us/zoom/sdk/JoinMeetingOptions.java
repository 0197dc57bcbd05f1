// Stand-in for the meeting SDK's join options (a host program that can't be had here). The app
// sets every flag to true; the stand-in's plain meeting screen has nothing they could hide.
package us.zoom.sdk;

public class JoinMeetingOptions {
    public boolean bXt, bXu, bXv, bXw, bXy, bXz, bXA, bXB, bXC;
}
