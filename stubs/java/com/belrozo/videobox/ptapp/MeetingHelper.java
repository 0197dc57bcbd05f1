// Stand-in for the meeting engine's list of scheduled meetings (part of the host program that can't
// be had here): the meetings and the synced calendar events.
package com.belrozo.videobox.ptapp;

import java.util.ArrayList;
import java.util.List;

public class MeetingHelper {

    public final List<MeetingInfoProtos.MeetingInfoProto> meetings = new ArrayList<>();
    public PTAppProtos.GoogCalendarEventList calendarEvents;

    public int getMeetingCount() {
        return meetings.size();
    }

    public MeetingInfoProtos.MeetingInfoProto getMeetingItemByIndex(int index) {
        return meetings.get(index);
    }

    public MeetingInfoProtos.MeetingInfoProto getMeetingItemByNumber(long meetingNumber) {
        for (MeetingInfoProtos.MeetingInfoProto meeting : meetings) {
            if (meeting.meetingNumber == meetingNumber) {
                return meeting;
            }
        }
        return null;
    }

    public PTAppProtos.GoogCalendarEventList getCalendarEvents() {
        return calendarEvents;
    }
}
