/*
 * Builds meeting rows from two sources. A scheduled-meeting proto fills every field, while a
 * calendar event fills only the number and the start time and leaves the rest at 0 or false. There
 * are no setters, so only the two factories set values, and the getters read them back.
 */
package com.belrozo.videobox.view;

import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.PTAppProtos;

/**
 * One scheduled meeting or calendar event, as the schedule lists show it.
 */
public class MeetingItem {

    private long meetingNo;
    private long startTime;
    private boolean recurring;
    private int repeatType;
    private long repeatEndTime;
    private int extendMeetingType;
    private boolean selfTelephonyOn;
    private boolean computerAudioOnly;
    private boolean telephonyOnly;

    public static MeetingItem fromMeetingInfo(MeetingInfoProtos.MeetingInfoProto meetingInfo) {
        if (meetingInfo == null) {
            return null;
        }
        MeetingItem item = new MeetingItem();
        item.meetingNo = meetingInfo.getMeetingNumber();
        item.startTime = meetingInfo.getStartTime();
        // Only the REPEAT type counts as recurring; any other meeting type leaves this false.
        item.recurring = meetingInfo.getType() == MeetingInfoProtos.MeetingInfoProto.MeetingType.REPEAT;
        item.repeatType = meetingInfo.getRepeatType();
        item.repeatEndTime = meetingInfo.getRepeatEndTime();
        item.extendMeetingType = meetingInfo.getExtendMeetingType();
        item.selfTelephonyOn = meetingInfo.getIsSelfTelephonyOn();
        // computerAudioOnly comes from the telephony-off flag and telephonyOnly from the voip-off
        // flag: with phone audio off only computer audio is left, and the reverse.
        item.computerAudioOnly = meetingInfo.getTelephonyOff();
        item.telephonyOnly = meetingInfo.getVoipOff();
        return item;
    }

    /**
     * Returns null when the event's start is not a time in milliseconds.
     */
    public static MeetingItem fromGoogCalendarEvent(PTAppProtos.GoogCalendarEvent event, boolean isOwner) {
        if (event == null) {
            return null;
        }
        MeetingItem item = new MeetingItem();
        item.meetingNo = event.getMeetNo();
        try {
            // The start time arrives as text. For example "1500" parses to 1500, while "" or
            // "10:00" throws, and the whole event then yields null rather than a row with no time.
            item.startTime = Long.parseLong(event.getStartTime());
        } catch (NumberFormatException e) {
            return null;
        }
        return item;
    }

    public long getMeetingNo() {
        return meetingNo;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isRecurring() {
        return recurring;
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

    public boolean isSelfTelephonyOn() {
        return selfTelephonyOn;
    }

    public boolean isComputerAudioOnly() {
        return computerAudioOnly;
    }

    public boolean isTelephonyOnly() {
        return telephonyOnly;
    }
}
