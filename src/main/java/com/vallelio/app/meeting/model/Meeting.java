/*
 * Holds one meeting record as Gson fills it from JSON, with each field bound to its JSON key by
 * @SerializedName, and exposes it through getters that mostly pass strings through
 * SessionManager.nullToEmpty. A few values are derived on read: getActualDuration parses a text
 * duration, getSituationNames joins situation names, and the two date getters format UTC strings
 * through DateUtils. equals compares almost every getter result, while hashCode uses only four
 * identity values. Setters that change those four must not be called while an instance sits in a
 * hash-based collection.
 */
package com.vallelio.app.meeting.model;

import com.vallelio.app.helpers.DateUtils;
import com.vallelio.app.helpers.DebugLog;
import com.vallelio.app.helpers.SessionManager;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Java serialization of a Meeting also writes the objects held in the ServiceEntry, Identified,
 * EmptyRecord, Situation and endTime fields, so those must be serializable as well. The primitive
 * int fields keep their default 0 when their JSON key is absent.
 */
public class Meeting implements Serializable {

    @Expose
    @SerializedName("Description")
    private String description;

    @Expose
    @SerializedName("id")
    private String id;

    /**
     * Numeric meeting key and one of the four values hashCode mixes; setMeetingId writes it.
     */
    @Expose
    @SerializedName("fldMeetingID")
    private int fldMeetingID;

    @Expose
    @SerializedName("uuid")
    private String uuid;

    @Expose
    @SerializedName("host_id")
    private String hostId;

    @Expose
    @SerializedName("topic")
    private String topic;

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("type")
    private int type;

    @Expose
    @SerializedName("start_time")
    private String startTime;

    /**
     * Declared as Object, so Gson stores whatever the JSON value's shape yields, such as a string,
     * number, map or list. equals then compares it with that type's own equals.
     */
    @Expose
    @SerializedName("end_time")
    private Object endTime;

    @Expose
    @SerializedName("duration")
    private int duration;

    /**
     * Boxed, so unlike the int fields it stays null when the key is missing, and getTotalMinutes
     * hands that null through.
     */
    @Expose
    @SerializedName("total_minutes")
    private Integer totalMinutes;

    @Expose
    @SerializedName("timezone")
    private String timezone;

    @Expose
    @SerializedName("start_url")
    private String startUrl;

    @Expose
    @SerializedName("join_url")
    private String joinUrl;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("fldOrgID")
    private int fldOrgID;

    @Expose
    @SerializedName("fldAccountID")
    private int fldAccountID;

    @Expose
    @SerializedName("fldUserID")
    private int fldUserID;

    @Expose
    @SerializedName("fldUserDeviceID")
    private String fldUserDeviceID;

    @Expose
    @SerializedName("fldUserDevice")
    private String fldUserDevice;

    @Expose
    @SerializedName("fldUserLocation")
    private String fldUserLocation;

    @Expose
    @SerializedName("fldUser")
    private String fldUser;

    @Expose
    @SerializedName("fldUserPhoto")
    private String fldUserPhoto;

    @Expose
    @SerializedName("fldResourceID")
    private int fldResourceID;

    @Expose
    @SerializedName("fldResourceDeviceID")
    private String fldResourceDeviceID;

    @Expose
    @SerializedName("fldResourceDevice")
    private String fldResourceDevice;

    @Expose
    @SerializedName("fldResourceLocation")
    private String fldResourceLocation;

    @Expose
    @SerializedName("fldResource")
    private String fldResource;

    @Expose
    @SerializedName("fldOrganization")
    private String fldOrganization;

    @Expose
    @SerializedName("fldAccount")
    private String fldAccount;

    @Expose
    @SerializedName("fldCreatedByUserID")
    private int fldCreatedByUserID;

    /**
     * String meeting key that hashCode also includes, read through getDeviceMeetingId.
     */
    @Expose
    @SerializedName("fldDeviceMeetingID")
    private String fldDeviceMeetingID;

    @Expose
    @SerializedName("fldActiveUsers")
    private int fldActiveUsers;

    @Expose
    @SerializedName("fldActiveAdmins")
    private int fldActiveAdmins;

    @Expose
    @SerializedName("fldActiveResources")
    private int fldActiveResources;

    @Expose
    @SerializedName("fldActiveConsumers")
    private int fldActiveConsumers;

    @Expose
    @SerializedName("fldActiveCustomers")
    private int fldActiveCustomers;

    @Expose
    @SerializedName("fldResourcePhoto")
    private String fldResourcePhoto;

    @Expose
    @SerializedName("fldResourcePhoto4")
    private String fldResourcePhoto4;

    @Expose
    @SerializedName("fldMeetingStart")
    private String fldMeetingStart;

    @Expose
    @SerializedName("fldMeetingDuration")
    private int fldMeetingDuration;

    @Expose
    @SerializedName("fldMeetingStatus")
    private int fldMeetingStatus;

    /**
     * The JSON key fldServiceID is read as a whole ServiceEntry, so the payload under that key
     * must be a JSON object that Gson can map to ServiceEntry.
     */
    @Expose
    @SerializedName("fldServiceID")
    private ServiceEntry serviceType;

    @Expose
    @SerializedName("fldMeetingTimeZone")
    private String fldMeetingTimeZone;

    @Expose
    @SerializedName("fldMeetingLocalDate")
    private String fldMeetingLocalDate;

    @Expose
    @SerializedName("fldMeetingLocalStart")
    private String fldMeetingLocalStart;

    @Expose
    @SerializedName("fldScheduledDateTimeUTC")
    private String fldScheduledDateTimeUTC;

    @Expose
    @SerializedName("fldScheduledDuration")
    private int fldScheduledDuration;

    @Expose
    @SerializedName("fldActualDateTimeUTC")
    private String fldActualDateTimeUTC;

    /**
     * Kept as the text received; getActualDuration converts it to an int on every read.
     */
    @Expose
    @SerializedName("fldActualDuration")
    private String fldActualDuration;

    /**
     * Like fldServiceID, this key and fldRequestTypeID carry nested objects rather than plain
     * numbers.
     */
    @Expose
    @SerializedName("fldMeetingTypeID")
    private Identified fldMeetingTypeID;

    @Expose
    @SerializedName("fldRequestTypeID")
    private EmptyRecord fldRequestTypeID;

    @Expose
    @SerializedName("fldClientID")
    private int fldClientID;

    @Expose
    @SerializedName("fldClientFirstName")
    private String fldClientFirstName;

    @Expose
    @SerializedName("fldClientLastName")
    private String fldClientLastName;

    /**
     * Stays null when the key is absent. getSituationNames treats null as an empty list.
     */
    @Expose
    @SerializedName("fldSituationIDs")
    private List<Situation> fldSituationIDs = null;

    @Expose
    @SerializedName("fldGender")
    private int fldGender;

    @Expose
    @SerializedName("fldGenderPref")
    private int fldGenderPref;

    @Expose
    @SerializedName("fldModifiedBy")
    private String fldModifiedBy;

    @Expose
    @SerializedName("fldModifiedDate")
    private String fldModifiedDate;

    @Expose
    @SerializedName("fldCreatedBy")
    private String fldCreatedBy;

    @Expose
    @SerializedName("fldDescription")
    private String fldDescription;

    @Expose
    @SerializedName("fldCreatedDate")
    private String fldCreatedDate;

    // computated by this instance:

    String actualDateTime;
    String scheduledDateTime;

    public String getDescription() {
        return SessionManager.nullToEmpty(description);
    }

    public String getId() {
        return SessionManager.nullToEmpty(id);
    }

    /**
     * id feeds both equals and hashCode. Changing it on an instance already held in a HashSet, or
     * used as a HashMap key, leaves that instance in the wrong bucket.
     */
    public void setId(String id) {
        this.id = id;
    }

    public int getMeetingId() {
        return fldMeetingID;
    }

    /**
     * The same hash rule as setId applies, since fldMeetingID is one of the four hashed values.
     */
    public void setMeetingId(int id) {
        this.fldMeetingID = id;
    }

    public String getUuid() {
        return SessionManager.nullToEmpty(uuid);
    }

    public String getHostId() {
        return SessionManager.nullToEmpty(hostId);
    }

    public String getTopic() {
        return SessionManager.nullToEmpty(topic);
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getStartTime() {
        return SessionManager.nullToEmpty(startTime);
    }

    public Object getEndTime() {
        return endTime;
    }

    public int getDuration() {
        return duration;
    }

    public Integer getTotalMinutes() {
        return totalMinutes;
    }

    public String getTimezone() {
        return SessionManager.nullToEmpty(timezone);
    }


    public String getStartUrl() {
        return SessionManager.nullToEmpty(startUrl);
    }

    public String getJoinUrl() {
        return SessionManager.nullToEmpty(joinUrl);
    }

    public String getCreatedAt() {
        return SessionManager.nullToEmpty(createdAt);
    }


    public int getOrgId() {
        return fldOrgID;
    }


    public int getAccountId() {
        return fldAccountID;
    }


    public int getUserId() {
        return fldUserID;
    }


    public String getUserDeviceId() {
        return SessionManager.nullToEmpty(fldUserDeviceID);
    }


    public String getUserDevice() {
        return SessionManager.nullToEmpty(fldUserDevice);
    }


    public String getUserLocation() {
        return SessionManager.nullToEmpty(fldUserLocation);
    }


    public String getUser() {
        return SessionManager.nullToEmpty(fldUser);
    }


    public String getUserPhoto() {
        return SessionManager.nullToEmpty(fldUserPhoto);
    }


    public int getResourceId() {
        return fldResourceID;
    }


    /**
     * Unlike most neighbouring getters, this returns the raw field, so callers can receive null;
     * getFldResourcePhoto4 and getActualDateTimeUtc do the same.
     */
    public Object getFldResourceDeviceID() {
        return fldResourceDeviceID;
    }


    public String getResourceDevice() {
        return SessionManager.nullToEmpty(fldResourceDevice);
    }


    public String getResourceLocation() {
        return SessionManager.nullToEmpty(fldResourceLocation);
    }


    public String getResource() {
        return SessionManager.nullToEmpty(fldResource);
    }


    public String getResourcePhoto() {
        return SessionManager.nullToEmpty(fldResourcePhoto);
    }


    public String getFldResourcePhoto4() {
        return fldResourcePhoto4;
    }


    public String getOrganization() {
        return SessionManager.nullToEmpty(fldOrganization);
    }


    public String getAccount() {
        return SessionManager.nullToEmpty(fldAccount);
    }


    public String getMeetingStart() {
        return SessionManager.nullToEmpty(fldMeetingStart);
    }


    public int getMeetingDuration() {
        return fldMeetingDuration;
    }


    public int getMeetingStatus() {
        return fldMeetingStatus;
    }


    public ServiceEntry getServiceType() {
        return serviceType;
    }


    public String getMeetingTimeZone() {
        return SessionManager.nullToEmpty(fldMeetingTimeZone);
    }


    public String getMeetingLocalDate() {
        return SessionManager.nullToEmpty(fldMeetingLocalDate);
    }


    public String getMeetingLocalStart() {
        return SessionManager.nullToEmpty(fldMeetingLocalStart);
    }

    /**
     * Overwrites the value received from JSON. Because equals compares getMeetingLocalStart, two
     * otherwise equal meetings stop being equal once only one of them is changed.
     */
    public void setMeetingLocalStart(String time) {
        fldMeetingLocalStart = time;
    }


    public String getScheduledDateTimeUtc() {
        return SessionManager.nullToEmpty(fldScheduledDateTimeUTC);
    }


    public int getScheduledDuration() {
        return fldScheduledDuration;
    }


    public String getActualDateTimeUtc() {
        return fldActualDateTimeUTC;
    }

    /**
     * Parses the stored text on every call rather than caching it. Integer.parseInt throws
     * NumberFormatException for null, empty, "12.5" or " 30" alike; each case is logged and turned
     * into 0, so a missing value and a real 0 look the same, while "45" returns 45.
     */
    public int getActualDuration() {
        try {
            return Integer.parseInt(fldActualDuration);
        } catch (NumberFormatException e) {
            DebugLog.logDebug("dbgtag", e.getMessage()+" getFldActualDuration: " + fldActualDuration);
            return 0;
        }
    }


    public Identified getMeetingType() {
        return fldMeetingTypeID;
    }

    /**
     * Two meetings are equal only when they share the same runtime class and every compared getter
     * agrees. The string getters are read through SessionManager.nullToEmpty, so the comparison
     * sees that helper's results rather than the raw fields. getActualDuration is compared after
     * parsing, so an unparseable value and "0" both count as 0, and each failing call logs again.
     * getSituations is compared with List.equals, so order matters. The cached actualDateTime and
     * scheduledDateTime fields take no part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Meeting meeting = (Meeting) o;
        return getMeetingId() == meeting.getMeetingId() &&
                getStatus() == meeting.getStatus() &&
                getType() == meeting.getType() &&
                getDuration() == meeting.getDuration() &&
                getOrgId() == meeting.getOrgId() &&
                getAccountId() == meeting.getAccountId() &&
                getUserId() == meeting.getUserId() &&
                getResourceId() == meeting.getResourceId() &&
                getMeetingDuration() == meeting.getMeetingDuration() &&
                getMeetingStatus() == meeting.getMeetingStatus() &&
                getScheduledDuration() == meeting.getScheduledDuration() &&
                getClientId() == meeting.getClientId() &&
                getGender() == meeting.getGender() &&
                getGenderPref() == meeting.getGenderPref() &&
                getCreatedByUserId() == meeting.getCreatedByUserId() &&
                getActiveUsers() == meeting.getActiveUsers() &&
                getActiveAdmins() == meeting.getActiveAdmins() &&
                getActiveResources() == meeting.getActiveResources() &&
                getActiveConsumers() == meeting.getActiveConsumers() &&
                getActiveCustomers() == meeting.getActiveCustomers() &&
                Objects.equals(getId(), meeting.getId()) &&
                Objects.equals(getUuid(), meeting.getUuid()) &&
                Objects.equals(getHostId(), meeting.getHostId()) &&
                Objects.equals(getTopic(), meeting.getTopic()) &&
                Objects.equals(getStartTime(), meeting.getStartTime()) &&
                Objects.equals(getEndTime(), meeting.getEndTime()) &&
                Objects.equals(getTotalMinutes(), meeting.getTotalMinutes()) &&
                Objects.equals(getTimezone(), meeting.getTimezone()) &&
                Objects.equals(getStartUrl(), meeting.getStartUrl()) &&
                Objects.equals(getJoinUrl(), meeting.getJoinUrl()) &&
                Objects.equals(getCreatedAt(), meeting.getCreatedAt()) &&
                Objects.equals(getUserDeviceId(), meeting.getUserDeviceId()) &&
                Objects.equals(getUserDevice(), meeting.getUserDevice()) &&
                Objects.equals(getUserLocation(), meeting.getUserLocation()) &&
                Objects.equals(getUser(), meeting.getUser()) &&
                Objects.equals(getUserPhoto(), meeting.getUserPhoto()) &&
                Objects.equals(getFldResourceDeviceID(), meeting.getFldResourceDeviceID()) &&
                Objects.equals(getResourceDevice(), meeting.getResourceDevice()) &&
                Objects.equals(getResourceLocation(), meeting.getResourceLocation()) &&
                Objects.equals(getResource(), meeting.getResource()) &&
                Objects.equals(getResourcePhoto(), meeting.getResourcePhoto()) &&
                Objects.equals(getFldResourcePhoto4(), meeting.getFldResourcePhoto4()) &&
                Objects.equals(getOrganization(), meeting.getOrganization()) &&
                Objects.equals(getAccount(), meeting.getAccount()) &&
                Objects.equals(getMeetingStart(), meeting.getMeetingStart()) &&
                Objects.equals(getServiceType(), meeting.getServiceType()) &&
                Objects.equals(getMeetingTimeZone(), meeting.getMeetingTimeZone()) &&
                Objects.equals(getMeetingLocalDate(), meeting.getMeetingLocalDate()) &&
                Objects.equals(getMeetingLocalStart(), meeting.getMeetingLocalStart()) &&
                Objects.equals(getScheduledDateTimeUtc(), meeting.getScheduledDateTimeUtc()) &&
                Objects.equals(getActualDateTimeUtc(), meeting.getActualDateTimeUtc()) &&
                Objects.equals(getActualDuration(), meeting.getActualDuration()) &&
                Objects.equals(getMeetingType(), meeting.getMeetingType()) &&
                Objects.equals(getRequestType(), meeting.getRequestType()) &&
                Objects.equals(getClientFirstName(), meeting.getClientFirstName()) &&
                Objects.equals(getClientLastName(), meeting.getClientLastName()) &&
                Objects.equals(getSituations(), meeting.getSituations()) &&
                Objects.equals(getDetail(), meeting.getDetail()) &&
                Objects.equals(getModifiedBy(), meeting.getModifiedBy()) &&
                Objects.equals(getModifiedDate(), meeting.getModifiedDate()) &&
                Objects.equals(getCreatedBy(), meeting.getCreatedBy()) &&
                Objects.equals(getCreatedDate(), meeting.getCreatedDate()) &&
                Objects.equals(getDeviceMeetingId(), meeting.getDeviceMeetingId()) &&
                Objects.equals(getDescription(), meeting.getDescription());
    }

    /**
     * Hashes only the meeting id, id, uuid and device meeting id. Each is also compared in equals,
     * so equal meetings always share a hash, while meetings that differ only in other fields
     * collide.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getMeetingId(), getId(), getUuid(), getDeviceMeetingId());
    }

    public EmptyRecord getRequestType() {
        return fldRequestTypeID;
    }

    public int getClientId() {
        return fldClientID;
    }

    public String getClientFirstName() {
        return SessionManager.nullToEmpty(fldClientFirstName);
    }

    public void setClientFirstName(String fldClientFirstName) {
        this.fldClientFirstName = fldClientFirstName;
    }

    public String getClientLastName() {
        return SessionManager.nullToEmpty(fldClientLastName);
    }

    public void setClientLastName(String fldClientLastName) {
        this.fldClientLastName = fldClientLastName;
    }

    public int getGender() {
        return fldGender;
    }

    /**
     * Returns the field itself, possibly null. Changes a caller makes to the list change this
     * meeting and its equals result.
     */
    public List<Situation> getSituations() {
        return fldSituationIDs;
    }

    /**
     * Joins the names of non-null situations with ", " and drops the trailing separator. For names
     * A and B the loop builds "A, B, ", whose length 6 exceeds 1, so the last two characters go
     * and "A, B" is returned. A null or empty list, or one whose entries all lack a name, returns
     * "".
     */
    public String getSituationNames() {
        String situations = "";
        if (fldSituationIDs == null) return situations;
        for (Situation situation : fldSituationIDs) {
            if (situation != null && situation.getSituation() != null) {
                situations = situations.concat(situation.getSituation()).concat(", ");
            }
        }
        // Any appended name adds at least the two separator characters, so this check is true
        // exactly when something was appended and the cut never runs below zero. A single name ""
        // gives ", ", which is cut to "".
        if (situations.length() > 1)
            situations = situations.substring(0, situations.length() - 2);
        return situations;
    }

    public String getDetail() {
        return SessionManager.nullToEmpty(fldDescription);
    }

    /**
     * Writes fldDescription, the value getDetail returns, not the separate description field read
     * by getDescription.
     */
    public void setDetail(String fldDescription) {
        this.fldDescription = fldDescription;
    }

    public int getGenderPref() {
        return fldGenderPref;
    }

    public String getModifiedBy() {
        return SessionManager.nullToEmpty(fldModifiedBy);
    }

    public String getModifiedDate() {
        return SessionManager.nullToEmpty(fldModifiedDate);
    }

    public String getCreatedBy() {
        return SessionManager.nullToEmpty(fldCreatedBy);
    }

    public String getCreatedDate() {
        return SessionManager.nullToEmpty(fldCreatedDate);
    }

    public int getCreatedByUserId() {
        return fldCreatedByUserID;
    }

    public String getDeviceMeetingId() {
        return SessionManager.nullToEmpty(fldDeviceMeetingID);
    }

    public int getActiveUsers() {
        return fldActiveUsers;
    }

    public int getActiveAdmins() {
        return fldActiveAdmins;
    }

    public int getActiveResources() {
        return fldActiveResources;
    }

    public int getActiveConsumers() {
        return fldActiveConsumers;
    }

    public int getActiveCustomers() {
        return fldActiveCustomers;
    }

    /**
     * Reformats the raw UTC string through DateUtils.formatIsoDate on every call and stores the
     * result in actualDateTime. That field therefore holds only the value from the most recent
     * call and stays null until this runs.
     */
    public String getActualDateTime() {
        actualDateTime = DateUtils.formatIsoDate(fldActualDateTimeUTC, false);
        return actualDateTime;
    }

    /**
     * Follows the same pattern as getActualDateTime, for the scheduled UTC string and the
     * scheduledDateTime field.
     */
    public String getScheduledDateTime() {
        scheduledDateTime = DateUtils.formatIsoDate(fldScheduledDateTimeUTC, false);
        return scheduledDateTime;
    }



}
