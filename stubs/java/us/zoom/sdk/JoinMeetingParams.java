// Stand-in for the meeting SDK's join parameters (a host program that can't be had here).
package us.zoom.sdk;

public class JoinMeetingParams {
    /** Host user id. */
    public String yi;
    /** Access token. */
    public String bXM;
    /** Meeting number. */
    public String bXK;
    public String displayName;
}
