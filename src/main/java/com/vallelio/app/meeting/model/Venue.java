/*
 * Holds a venue's numeric id and description as Gson reads them. The id is 0 when absent, and
 * getDescription passes the text through SessionManager.nullToEmpty.
 */
package com.vallelio.app.meeting.model;

import java.io.Serializable;

import com.vallelio.app.helpers.SessionManager;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Venue implements Serializable {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("description")
    private String description;

    public int getId() {
        return id;
    }

    public String getDescription() {
        return SessionManager.nullToEmpty(description);
    }

}
