/*
 * Gson container for the lookup lists that arrive under a single response, one list per JSON key.
 * Every field starts as null, so a key missing from the JSON leaves its list null. The preference,
 * resourceStatus and skills lists use Object elements, which gives Gson no element type, and they
 * have no getters.
 */
package com.vallelio.app.model.session;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LookupData {
    @SerializedName("onlineStatus")
    @Expose
    private List<CodeEntry> onlineStatuses = null;
    @SerializedName("preference")
    @Expose
    private List<Object> preferences = null;
    @SerializedName("resourceStatus")
    @Expose
    private List<Object> resourceStatuses = null;
    @SerializedName("services")
    @Expose
    private List<ServiceItem> services = null;
    @SerializedName("sessionStatus")
    @Expose
    private List<StatusItem> sessionStatuses = null;
    @SerializedName("skills")
    @Expose
    private List<Object> skills = null;
    @SerializedName("sessionTypes")
    @Expose
    private List<SessionType> sessionTypes = null;

    /**
     * Each getter returns the field itself, which can be null when its key was absent.
     */
    public List<CodeEntry> getOnlineStatuses() {
        return onlineStatuses;
    }

    public List<ServiceItem> getServices() {
        return services;
    }

    public List<StatusItem> getSessionStatuses() {
        return sessionStatuses;
    }

    public List<SessionType> getSessionTypes() {
        return sessionTypes;
    }

}
