/*
 * Gson model for one session type. The id stays a boxed Integer that may be null, and the
 * description goes through nullToEmpty.
 */
package com.vallelio.app.model.session;

import com.vallelio.app.helpers.SessionManager;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SessionType {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("description")
    @Expose
    private String description;

    public Integer getId() {
        return id;
    }

    public String getDescription() {
        return SessionManager.nullToEmpty(description);
    }
}
