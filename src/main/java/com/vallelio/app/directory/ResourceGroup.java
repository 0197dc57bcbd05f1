/*
 * Holds a named group of Attendee entries read from the JSON keys name and resources, plus a
 * LayoutMode enum with three layout choices.
 */
package com.vallelio.app.directory;

import com.vallelio.app.helpers.SessionManager;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResourceGroup {

    public enum LayoutMode {LINEAR_VERTICAL, LINEAR_HORIZONTAL, GRID };

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("resources")
    private List<Attendee> resources = null;

    public String getName()
    {
        return SessionManager.nullToEmpty(name);
    }

    /**
     * Returns the stored list itself, which is null when the JSON had no resources key.
     */
    public List<Attendee> getResources() {
        return resources;
    }
}
