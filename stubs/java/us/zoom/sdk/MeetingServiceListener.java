// Stand-in for the meeting SDK's meeting-event callback (a host program that can't be had here).
package us.zoom.sdk;

public interface MeetingServiceListener {

    /**
     * Statuses as the app's listeners read them: 1 connecting, 2 in the meeting, 3 the meeting
     * ended (the stand-in's Leave button).
     */
    void onMeetingEvent(int meetingEvent, int errorCode, int internalErrorCode);
}
