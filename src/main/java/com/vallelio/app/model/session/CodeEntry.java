/*
 * Gson model for one code and entry pair read from the fldCode and fldEntry keys, with both
 * getters going through SessionManager.nullToEmpty.
 */
package com.vallelio.app.model.session;

import com.vallelio.app.helpers.SessionManager;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CodeEntry {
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
