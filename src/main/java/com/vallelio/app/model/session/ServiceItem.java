/*
 * Gson model for one service, with an Integer id that can be null and a name read from the
 * "Service" key through nullToEmpty.
 */
package com.vallelio.app.model.session;

import com.vallelio.app.helpers.SessionManager;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceItem {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("Service")
    @Expose
    private String service;

    public String getService() {
        return SessionManager.nullToEmpty(service);
    }

    public Integer getId() {
        return id;
    }
}
