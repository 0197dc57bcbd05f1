// Stand-in for the meeting engine's meeting records (protocol-buffer messages of the host program
// that can't be had here), as plain classes. Times are in milliseconds.
package com.belrozo.videobox.ptapp;

import java.util.ArrayList;
import java.util.List;

public class MeetingInfoProtos {

    public static class MeetingInfoProto {

        public enum MeetingType {
            SCHEDULE, REPEAT
        }

        public long meetingNumber;
        public MeetingType type = MeetingType.SCHEDULE;
        public long startTime;
        /** 0 none, 1 daily, 2 weekly, 3 every two weeks, 4 monthly, 5 yearly. */
        public int repeatType;
        public long repeatEndTime;
        public int extendMeetingType;
        public boolean selfTelephonyOn;
        public boolean telephonyOff;
        public boolean voipOff;
        public final List<AlterHost> alterHosts = new ArrayList<>();

        public long getMeetingNumber() {
            return meetingNumber;
        }

        public MeetingType getType() {
            return type;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getRepeatType() {
            return repeatType;
        }

        public long getRepeatEndTime() {
            return repeatEndTime;
        }

        public int getExtendMeetingType() {
            return extendMeetingType;
        }

        public boolean getIsSelfTelephonyOn() {
            return selfTelephonyOn;
        }

        public boolean getTelephonyOff() {
            return telephonyOff;
        }

        public boolean getVoipOff() {
            return voipOff;
        }

        public List<AlterHost> getAlterHostList() {
            return alterHosts;
        }
    }

    public static class AlterHost {

        public String email;

        public String getEmail() {
            return email;
        }
    }
}
