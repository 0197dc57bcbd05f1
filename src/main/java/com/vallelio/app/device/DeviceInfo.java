/*
 * Captures the running device's identity, screen size and OS build into public string fields.
 * Every field is read once in the constructor, from the Context and the android.os.Build
 * constants. MeetingRequest.fillFromDevice and ScheduledMeeting.fillFromDevice copy these fields
 * into outgoing requests and parse width and height back to int.
 */
package com.vallelio.app.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.vallelio.app.helpers.DateUtils;

public class DeviceInfo {

    Context context;

    public String deviceType = "Android";
    public String deviceId;
    public String deviceName;
    public String height;
    public String width;
    public String osVersion;
    public String osIncrement;
    public String osApiLevel;
    public String device;
    public String model;
    public String product;

    public DeviceInfo(Context c)
    {
        context = c;

        // Sizes are kept as decimal strings, so a widthPixels of 1080 becomes "1080", which
        // Integer.parseInt in fillFromDevice turns back into 1080.
        int w = context.getResources().getDisplayMetrics().widthPixels;
        int h = context.getResources().getDisplayMetrics().heightPixels;

        // This ANDROID_ID value later fills both the DeviceMeetingID and DeviceID keys.
        deviceId = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);

        deviceName = DateUtils.getDeviceName();
        height = "" + h;
        width = "" + w;
        osVersion = System.getProperty("os.version");
        osIncrement = Build.VERSION.INCREMENTAL;
        osApiLevel = "" + Build.VERSION.SDK_INT;
        device = Build.DEVICE;
        model = Build.MODEL;
        product =  Build.PRODUCT;
    }

    @Override
    public String toString() {
        // Labels each field with an fld-prefixed name and wraps each value in single quotes; a
        // null field prints as null.
        return "DeviceObject{" +
                ", fldType='" + deviceType + '\'' +
                ", fldDeviceID='" + deviceId + '\'' +
                ", fldDeviceName='" + deviceName + '\'' +
                ", fldHeight='" + height + '\'' +
                ", fldWidth='" + width + '\'' +
                ", fldOSVersion='" + osVersion + '\'' +
                ", fldOSIncrement='" + osIncrement + '\'' +
                ", fldOSAPILevel='" + osApiLevel + '\'' +
                ", fldDevice='" + device + '\'' +
                ", fldModel='" + model + '\'' +
                ", fldProduct='" + product + '\'' +
                '}';
    }
}
