/*
 * Reads only the "id" key of a nested object. If that key is absent, getId returns 0, the int
 * default.
 */
package com.vallelio.app.meeting.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Identified implements Serializable {
    @SerializedName("id")
    @Expose
    private int id;

    public int getId() {
        return id;
    }
}
