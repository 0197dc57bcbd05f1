/*
 * Pairs an id with a text entry. Through Gson's alternate name, the text is read from either
 * "entry" or "Service", and it is written back out as "entry".
 */
package com.vallelio.app.meeting.model;

import com.vallelio.app.helpers.SessionManager;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServiceEntry implements Serializable {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName(value = "entry", alternate = "Service")
    @Expose
    private String entry;

    public int getId() {
        return id;
    }

    /**
     * Goes through nullToEmpty, whereas a missing id simply reads as 0.
     */
    public String getEntry() {
        return SessionManager.nullToEmpty(entry);
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }
}
