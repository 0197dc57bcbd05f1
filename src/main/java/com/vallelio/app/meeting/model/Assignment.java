/*
 * Holds one assignment that Gson reads from JSON, mapping the fld-prefixed keys onto fields. From
 * its two UTC timestamps it works out whether the assignment is under way now and builds a display
 * range. Text getters pass through SessionManager.nullToEmpty. The photo and both timestamps are
 * returned as stored, so callers may receive null for those. isCurrent and getTimeRange read the
 * timestamps through their getters and leave parsing and formatting to DateUtils.
 */
package com.vallelio.app.meeting.model;

import com.vallelio.app.helpers.DateUtils;
import com.vallelio.app.helpers.DebugLog;
import com.vallelio.app.helpers.SessionManager;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;

public class Assignment {
    @SerializedName("fldPhoto")
    @Expose
    private String photo;
    @SerializedName("fldDateTimeEndUTC")
    @Expose
    private String endTimeUtc;
    @SerializedName("fldConsumerFirstName")
    @Expose
    private String consumerFirstName;
    @SerializedName("fldConsumerLastName")
    @Expose
    private String consumerLastName;
    @SerializedName("fldOrganization")
    @Expose
    private String organization;
    @SerializedName("fldAccount")
    @Expose
    private String account;
    @SerializedName("fldLocation")
    @Expose
    private String location;
    @SerializedName("fldLocationMini")
    @Expose
    private String locationMini;
    @SerializedName("fldService")
    @Expose
    private String service;
    @SerializedName("fldDateTimeBegUTC")
    @Expose
    private String beginTimeUtc;

    public String getConsumerFirstName() {
        return SessionManager.nullToEmpty(consumerFirstName);
    }

    public String getConsumerLastName() {
        return SessionManager.nullToEmpty(consumerLastName);
    }

    public String getOrganization() {
        return SessionManager.nullToEmpty(organization);
    }

    public String getAccount() {
        return SessionManager.nullToEmpty(account);
    }

    public String getLocation() {
        return SessionManager.nullToEmpty(location);
    }

    public String getLocationMini() {
        return SessionManager.nullToEmpty(locationMini);
    }

    public String getService() {
        return SessionManager.nullToEmpty(service);
    }

    /**
     * Returned without nullToEmpty, like the two timestamp getters below.
     */
    public String getPhoto() {
        return photo;
    }

    public String getBeginTimeUtc() {
        return beginTimeUtc;
    }

    public String getEndTimeUtc() {
        return endTimeUtc;
    }

    /**
     * Parses both timestamps with DateUtils.parseIsoDate and compares them to the device clock. It
     * returns true only when both parse to non-null and now lies strictly between them, so an
     * instant equal to either bound is not current. Example: begin 10:00 and end 11:00 give true
     * at 10:30 and false at 11:00. The debug lines only log the comparisons. The boxed Boolean is
     * never null here.
     */
    public Boolean isCurrent() {
        Date beg = DateUtils.parseIsoDate(getBeginTimeUtc(), false);
        Date end = DateUtils.parseIsoDate(getEndTimeUtc(), false);
        Calendar cal = Calendar.getInstance();
        Date now = cal.getTime();
        DebugLog.logDebug("quillan time ", now + "");
        DebugLog.logDebug("quillan time is before end ", end + " " + (end != null && now.before(end)));
        DebugLog.logDebug("quillan time is after beg ", beg + " " + (beg != null && now.after(beg)));
        if (beg != null && end != null && now.before(end) && now.after(beg)) {
            return true;
        }
        return false;
    }

    /**
     * Joins the begin time from formatIsoDate with only the clock time of the end, separated by "
     * - ". The end is parsed with parseIsoDateUtc, not the parseIsoDate used for the begin.
     */
    public String getTimeRange() {
        return DateUtils.formatIsoDate(getBeginTimeUtc(), false) + " - " + DateUtils.formatTimeOnly(
                DateUtils.parseIsoDateUtc(getEndTimeUtc()));
    }
}
