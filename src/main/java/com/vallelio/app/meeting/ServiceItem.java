/*
 * Holds one service entry read from the JSON keys id and Service. getService passes the name
 * through SessionManager.nullToEmpty, and getId returns 0 when id is absent.
 */
package com.vallelio.app.meeting;

import com.vallelio.app.helpers.SessionManager;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceItem {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("Service")
    private String service;

    public String getService()
    {
        return SessionManager.nullToEmpty(service);
    }
    public int getId()
    {
        return id;
    }

}
