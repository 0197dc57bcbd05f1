/*
 * Carries a single string from the "Situation" key and exposes it only through a getter that
 * applies nullToEmpty.
 */
package com.vallelio.app.meeting.model;

import com.vallelio.app.helpers.SessionManager;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Situation implements Serializable {
    @SerializedName("Situation")
    @Expose
    private String situation;

    public String getSituation() {
        return SessionManager.nullToEmpty(situation);
    }
}
