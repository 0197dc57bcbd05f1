/*
 * Holds a meeting's identifiers from JSON: a string id, an int fldMeetingID that stays 0 if
 * absent, and a host id string. The string getters pass their values through
 * SessionManager.nullToEmpty.
 */
package com.vallelio.app.meeting;

import com.vallelio.app.helpers.SessionManager;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MeetingSummary {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("fldMeetingID")
    private int meetingId;
    @Expose
    @SerializedName("fldMeetingHostID")
    private String meetingHostId;

    public String getId()
    {
        return SessionManager.nullToEmpty(id);
    }

    public int getMeetingId() {
        return meetingId;
    }

    public String getMeetingHostId()
    {
        return SessionManager.nullToEmpty(meetingHostId);
    }

}
