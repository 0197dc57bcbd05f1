/*
 * Holds a photo URL read from the JSON key photoUrl; getPhotoUrl returns it unchanged, which may
 * be null.
 */
package com.vallelio.app.device;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PhotoInfo {
    @Expose
    @SerializedName("photoUrl")
    private String photoUrl;

    public String getPhotoUrl()
    {
        return photoUrl;
    }
}
