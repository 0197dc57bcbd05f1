/*
 * Contact details and photo reference from the login payload, with Gson filling the five annotated
 * fields. photoCache has no annotations and is set only through its setter. A Gson instance that
 * requires @Expose leaves it out.
 */
package com.vallelio.app.model.login;

import com.vallelio.app.helpers.SessionManager;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PersonalInfo {
    @SerializedName("Phone")
    @Expose
    private String phone;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    @SerializedName("Photo")
    @Expose
    private String photo;

    private String photoCache;

    /**
     * Trims each name after nullToEmpty and joins the two with one space, which stays even when a
     * part is missing. Example: first " Ana " with no last name gives "Ana ", and both missing
     * give " ".
     */
    public String getFullName() {
        return getFirstName().trim() + " " + getLastName().trim();
    }

    public void setPhotoCache(String photoCache) {
        this.photoCache = photoCache;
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

    public String getPhoto() {
        return SessionManager.nullToEmpty(photo);
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
