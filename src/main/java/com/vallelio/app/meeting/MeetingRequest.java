/*
 * Builds the JSON body for a meeting request, with each field's @SerializedName giving its key.
 * fillFromDevice copies the device details in from a DeviceInfo. The caller sets description,
 * location, coordinates, client names, gender, situations, time zone and service through setters.
 * The string getters pass values through SessionManager.nullToEmpty, while the coordinate getters
 * return the raw doubles, which are 0.0 until set.
 */
package com.vallelio.app.meeting;

import com.vallelio.app.device.DeviceInfo;
import com.vallelio.app.helpers.SessionManager;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MeetingRequest {

    /**
     * This field is public, so code can write it directly and bypass setDescription.
     */
    @Expose
    @SerializedName("Description")
    public String description;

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
     * Starts at 3 and keeps that value unless setGender receives something other than -1.
     */
    @Expose
    @SerializedName("Gender")
    private int gender = 3;

    @Expose
    @SerializedName("GenderPref")
    private int genderPref = 3;

    /**
     * Null until setSituationIds runs; with Gson's default settings a null field is left out of
     * the JSON entirely.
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

    public String getDescription()
    {
        return SessionManager.nullToEmpty(description);
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setDeviceMeetingId(String deviceMeetingId)
    {
        this.deviceMeetingId = deviceMeetingId;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public void setHeight(int height)
    {
        this.height =  height;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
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

    public String getLocation() {
        return SessionManager.nullToEmpty(location);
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

    public String getClientFirstName() {
        return SessionManager.nullToEmpty(clientFirstName);
    }

    public void setClientFirstName(String clientFirstName) {
        this.clientFirstName = clientFirstName;
    }

    public String getClientLastName() {
        return SessionManager.nullToEmpty(clientLastName);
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

    // -1 leaves the current value unchanged
    public void setGender(int gender) {
        // For example, setGender(-1) after construction leaves 3, while setGender(1) stores 1.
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

    /**
     * Keeps the caller's array reference, so later edits to that array change what this object
     * holds.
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
     * Copies the device fields into this request, with deviceId filling both DeviceMeetingID and
     * DeviceID. Coordinates, location, client names, gender, situations, time zone, service and
     * description are untouched and must be set separately.
     */
    public void fillFromDevice(DeviceInfo device) {
        setDeviceMeetingId(device.deviceId);
        // Integer.parseInt turns the decimal strings back to int, for example "1920" into 1920. A
        // non-numeric value written into DeviceInfo's public width or height would throw
        // NumberFormatException here, after deviceMeetingId has already been set.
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
