/*
 * fillFrom copies screen size and identity strings from the device-side source. It leaves
 * latitude, longitude and id at 0 and location at null, so a caller that needs those must set them
 * through their own setters. No getters exist, so these values are read back only when the object
 * is serialized.
 */
package com.vallelio.app.meeting.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Device report filled by setters and serialized under the capitalized keys. This is a different
 * class from com.vallelio.app.device.DeviceInfo, which fillFrom reads.
 */
public class DeviceInfo {
    @SerializedName("Longitude")
    @Expose
    private double longitude;
    @SerializedName("DeviceType")
    @Expose
    private String deviceType;
    @SerializedName("Location")
    @Expose
    private String location;
    /**
     * Stays 0 unless setId is called, because fillFrom does not set it.
     */
    @SerializedName("Id")
    @Expose
    private int id;
    @SerializedName("Width")
    @Expose
    private int width;
    @SerializedName("Height")
    @Expose
    private int height;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @SerializedName("DeviceName")
    @Expose
    private String deviceName;

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }


    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    @SerializedName("Latitude")
    @Expose
    private double latitude;

    public void setId(int id) {
        this.id = id;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @SerializedName("DeviceID")
    @Expose
    private String deviceId;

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

    public void setOsIncrement(String osIncrement) {
        this.osIncrement = osIncrement;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    @SerializedName("Product")
    @Expose
    private String product;
    @SerializedName("Model")
    @Expose
    private String model;
    @SerializedName("Device")
    @Expose
    private String device;
    @SerializedName("OSIncrement")
    @Expose
    private String osIncrement;
    @SerializedName("OSVersion")
    @Expose
    private String osVersion;

    /**
     * Width and height arrive as strings and are converted with Integer.parseInt, so "1080"
     * becomes 1080. A null, blank or non-numeric value throws NumberFormatException. Width is
     * parsed first, so a bad width sets nothing, while a bad height leaves width already set and
     * the remaining fields untouched.
     */
    public void fillFrom(com.vallelio.app.device.DeviceInfo src) {
        setWidth(Integer.parseInt(src.width));
        setHeight(Integer.parseInt(src.height));
        setDeviceType(src.deviceType);
        setDeviceName(src.deviceName);
        setDeviceId(src.deviceId);
        setProduct(src.product);
        setModel(src.model);
        setDevice(src.device);
        setOsIncrement(src.osIncrement);
        setOsVersion(src.osVersion);
    }
}
