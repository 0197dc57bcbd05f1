/*
 * Holds one situation entry read from the JSON keys id and Situation. getSituation passes the text
 * through SessionManager.nullToEmpty, and getId returns 0 when id is absent.
 */
package com.vallelio.app.meeting;

import com.vallelio.app.helpers.SessionManager;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SituationItem {

    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("Situation")
    private String situation;

    public String getSituation()
    {
        return SessionManager.nullToEmpty(situation);
    }
    public int getId()
    {
        return id;
    }
}
