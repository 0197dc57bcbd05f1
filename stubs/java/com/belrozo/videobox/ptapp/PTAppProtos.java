// Stand-in for the meeting engine's synced calendar events (protocol-buffer messages of the host
// program that can't be had here), as plain classes. Start and end are milliseconds as text.
package com.belrozo.videobox.ptapp;

import java.util.ArrayList;
import java.util.List;

public class PTAppProtos {

    public static class GoogCalendarEvent {

        public long meetNo;
        public String startTime;
        public String endTime;
        public String creatorEmail;

        public long getMeetNo() {
            return meetNo;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getCreatorEmail() {
            return creatorEmail;
        }
    }

    public static class GoogCalendarEventList {

        public final List<GoogCalendarEvent> events = new ArrayList<>();

        public int getGoogCalendarEventCount() {
            return events.size();
        }

        public GoogCalendarEvent getGoogCalendarEvent(int index) {
            return events.get(index);
        }
    }
}
