/*
 * Holds unique IDs for the user, account and organization, read from the pubnub_channels object of
 * UserData. Each getter passes its value through nullToEmpty. With no setters, Gson
 * deserialization is the only way shown to fill them.
 */
package com.vallelio.app.model.login;

import com.vallelio.app.helpers.SessionManager;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PubnubChannels {
    @SerializedName("UserUniqueID")
    @Expose
    private String userUniqueId;
    @SerializedName("AccountUniqueID")
    @Expose
    private String accountUniqueId;
    @SerializedName("OrganizationUniqueID")
    @Expose
    private String organizationUniqueId;

    public String getUserUniqueId() {
        return SessionManager.nullToEmpty(userUniqueId);
    }

    public String getAccountUniqueId() {
        return SessionManager.nullToEmpty(accountUniqueId);
    }

    public String getOrganizationUniqueId() {
        return SessionManager.nullToEmpty(organizationUniqueId);
    }
}
