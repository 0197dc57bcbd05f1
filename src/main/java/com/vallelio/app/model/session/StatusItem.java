/*
 * Same shape and JSON keys as CodeEntry, read from fldCode and fldEntry; it is used as the element
 * type for the sessionStatus list.
 */
package com.vallelio.app.model.session;

import com.vallelio.app.helpers.SessionManager;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusItem {
    @SerializedName("fldCode")
    @Expose
    private String code;
    @SerializedName("fldEntry")
    @Expose
    private String entry;

    public String getCode() {
        return SessionManager.nullToEmpty(code);
    }

    public String getEntry() {
        return SessionManager.nullToEmpty(entry);
    }
}
