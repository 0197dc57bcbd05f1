/*
 * Maps one attendee's name, contact, photo, gender and session status from fld-prefixed JSON keys,
 * in the form held by ResourceGroup's resources list. The string getters pass each value through
 * SessionManager.nullToEmpty rather than returning the raw field.
 */
package com.vallelio.app.directory;

import com.vallelio.app.helpers.SessionManager;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Attendee {

    @Expose
    @SerializedName("fldLastName")
    private String lastName;

    @Expose
    @SerializedName("fldFirstName")
    private String firstName;

    @Expose
    @SerializedName("fldEmail")
    private String email;

    @Expose
    @SerializedName("fldPhone")
    private String phone;

    @Expose
    @SerializedName("fldPhoto")
    private String photo;

    @Expose
    @SerializedName("fldGender")
    private String gender;

    /**
     * This is a boxed Integer, so it stays null when the JSON omits the key; getSessionStatusId
     * returns it as is, and unboxing that null to int would throw NullPointerException.
     */
    @Expose
    @SerializedName("fldSessionStatusID")
    private Integer sessionStatusId;

    public String getLastName()
    {
        return SessionManager.nullToEmpty(lastName);
    }

    public String getFirstName()
    {
        return SessionManager.nullToEmpty(firstName);
    }

    public String getEmail()
    {
        return SessionManager.nullToEmpty(email);
    }
    public String getPhone()
    {
        return SessionManager.nullToEmpty(phone);
    }
    public String getPhoto()
    {
        return SessionManager.nullToEmpty(photo);
    }
    public String getGender()
    {
        return SessionManager.nullToEmpty(gender);
    }

    public Integer getSessionStatusId() {
        return sessionStatusId;
    }
}
