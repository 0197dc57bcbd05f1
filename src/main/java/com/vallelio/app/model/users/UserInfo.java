/*
 * Gson model for one user record read from fld-prefixed keys. String getters go through
 * SessionManager.nullToEmpty, but the id and flag getters return boxed Integers, which are null
 * when the key is absent. Only the name, email and phone have setters; the ids, photo and flags
 * are set only by deserialisation.
 */
package com.vallelio.app.model.users;

import com.vallelio.app.helpers.SessionManager;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserInfo {
    /**
     * These ids are Integer rather than int, so a missing key gives null instead of 0.
     */
    @Expose
    @SerializedName("fldRegistrationID")
    private Integer registrationId;
    @Expose
    @SerializedName("fldPersonID")
    private Integer personId;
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
    /**
     * The three YN flags are Integers; comparing a null one with an int, as in getAdminYN() == 1,
     * unboxes it and throws NullPointerException.
     */
    @Expose
    @SerializedName("fldLockOutYN")
    private Integer lockOutYN;
    @Expose
    @SerializedName("fldActiveYN")
    private Integer activeYN;
    @Expose
    @SerializedName("fldAdminYN")
    private Integer adminYN;


    public Integer getRegistrationId() {
        return registrationId;
    }

    public Integer getPersonId() {
        return personId;
    }

    public String getLastName() {
        return SessionManager.nullToEmpty(lastName);
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFirstName() {
        return SessionManager.nullToEmpty(firstName);
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getEmail() {
        return SessionManager.nullToEmpty(email);
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return SessionManager.nullToEmpty(phone);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * The photo is a stored string with no setter, returned through nullToEmpty like the other
     * strings.
     */
    public String getPhoto() {
        return SessionManager.nullToEmpty(photo);
    }

    public Integer getLockOutYN() {
        return lockOutYN;
    }

    public Integer getActiveYN() {
        return activeYN;
    }

    public Integer getAdminYN() {
        return adminYN;
    }

}
