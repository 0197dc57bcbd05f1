/*
 * Builds the JSON body for a meeting booked ahead of time. It carries the same device, client,
 * gender, situation, time zone and service fields as MeetingRequest, plus a UTC schedule string, a
 * duration, and local start and date strings. fillFromDevice copies the device fields from a
 * DeviceInfo, and everything else comes from setters. There are no getters, so nothing in this
 * class reads its own fields back.
 */
package com.vallelio.app.meeting;

import com.vallelio.app.device.DeviceInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScheduledMeeting {
    @Expose
    @SerializedName("Description")
    private String description;

    /**
     * Stored exactly as given; setScheduledDateTimeUtcStr does no parsing or format check.
     */
    @Expose
    @SerializedName("ScheduledDateTimeUTCStr")
    private String scheduledDateTimeUtcStr;

    /**
     * Stays 0 until setScheduledDuration is called.
     */
    @Expose
    @SerializedName("ScheduledDuration")
    private int scheduledDuration;

    @Expose
    @SerializedName("DeviceMeetingID")
    private String deviceMeetingId;

    @Expose
    @SerializedName("Width")
    private int width;

    @Expose
    @SerializedName("Height")
    private int height;

    @Expose
    @SerializedName("Longitude")
    private double longitude;

    @Expose
    @SerializedName("Latitude")
    private double latitude;

    @Expose
    @SerializedName("DeviceName")
    private String deviceName;

    @Expose
    @SerializedName("DeviceID")
    private String deviceId;

    @Expose
    @SerializedName("DeviceType")
    private String deviceType;

    @Expose
    @SerializedName("Location")
    private String location;

    @Expose
    @SerializedName("Product")
    private String product;

    @Expose
    @SerializedName("Model")
    private String model;

    @Expose
    @SerializedName("Device")
    private String device;

    @Expose
    @SerializedName("OSIncrement")
    private String osIncrement;

    @Expose
    @SerializedName("OSVersion")
    private String osVersion;

    @Expose
    @SerializedName("ClientFirstName")
    private String clientFirstName;

    @Expose
    @SerializedName("ClientLastName")
    private String clientLastName;

    /**
     * Defaults to 3, and setGender replaces it only for values other than -1. So setGender(-1)
     * keeps 3, while setGender(2) stores 2.
     */
    @Expose
    @SerializedName("Gender")
    private int gender = 3;

    /**
     * Uses the same default of 3 and the same -1 rule, through setGenderPref.
     */
    @Expose
    @SerializedName("GenderPref")
    private int genderPref = 3;

    /**
     * Both local strings are stored exactly as the caller passes them, separately from the UTC
     * string, so nothing here keeps the three consistent.
     */
    @Expose
    @SerializedName("MeetingLocalStart")
    private String meetingLocalStart;

    @Expose
    @SerializedName("MeetingLocalDateStr")
    private String meetingLocalDateStr;

    /**
     * Null until set; with Gson's default settings a null array is omitted from the JSON rather
     * than written as null.
     */
    @Expose
    @SerializedName("SituationIDs")
    private int[] situationIds = null;

    @Expose
    @SerializedName("MeetingTimeZone")
    private String meetingTimeZone;

    /**
     * Stays 0 until setServiceId is called.
     */
    @Expose
    @SerializedName("ServiceID")
    private int serviceId;

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setDeviceMeetingId(String deviceMeetingId)
    {
        this.deviceMeetingId = deviceMeetingId;
    }

    public void setScheduledDateTimeUtcStr(String scheduledDateTimeUtcStr) {
       this.scheduledDateTimeUtcStr = scheduledDateTimeUtcStr;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public void setHeight(int height)
    {
        this.height =  height;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setDevice(String device) {
        this.device = device;
    }


    public void setClientFirstName(String clientFirstName) {
        this.clientFirstName = clientFirstName;
    }

    public void setClientLastName(String clientLastName) {
        this.clientLastName = clientLastName;
    }

    public void setOsIncrement(String osIncrement) {
        this.osIncrement = osIncrement;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setScheduledDuration(int scheduledDuration) {
        this.scheduledDuration = scheduledDuration;
    }

    // -1 leaves the current value unchanged
    public void setGender(int gender) {
        if(gender !=-1)
        {
            this.gender = gender;
        }
    }

    // -1 leaves the current value unchanged
    public void setGenderPref(int genderPref) {
        if(genderPref !=-1)
        {
            this.genderPref = genderPref;
        }
    }

    public void setMeetingLocalStart(String meetingLocalStart) {
        this.meetingLocalStart = meetingLocalStart;
    }

    public void setMeetingLocalDateStr(String meetingLocalDateStr)
    {
        this.meetingLocalDateStr = meetingLocalDateStr;
    }

    /**
     * Stores the caller's array reference without copying, so later changes to that array show up
     * here.
     */
    public void setSituationIds(int[] situationIds) {
        this.situationIds = situationIds;
    }

    public void setMeetingTimeZone(String meetingTimeZone) {
        this.meetingTimeZone = meetingTimeZone;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * Sets the same device fields as MeetingRequest.fillFromDevice, with deviceId going to both
     * DeviceMeetingID and DeviceID. Schedule, client, coordinate and service fields keep whatever
     * values they had.
     */
    public void fillFromDevice(DeviceInfo device) {
        setDeviceMeetingId(device.deviceId);
        // width and height must be decimal strings such as "720"; anything else throws
        // NumberFormatException, which leaves deviceMeetingId already set and the later fields
        // unchanged.
        setWidth(Integer.parseInt(device.width));
        setHeight(Integer.parseInt(device.height));
        setDeviceType(device.deviceType);
        setDeviceName(device.deviceName);
        setDeviceId(device.deviceId);
        setProduct(device.product);
        setModel(device.model);
        setDevice(device.device);
        setOsIncrement(device.osIncrement);
        setOsVersion(device.osVersion);
    }
}
