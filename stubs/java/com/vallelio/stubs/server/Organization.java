// Stand-in part: the replacement of the app's REST API server (helpers/Endpoints). The
// organisation that serves the accounts and employs the resources (interpreters).
package com.vallelio.stubs.server;

import com.google.gson.JsonObject;

public class Organization {
    public final int id;
    public final String name;
    /** Push channel of the organisation (login reply pubnub_channels.OrganizationUniqueID). */
    public final String channel;

    Organization(int id, String name) {
        this.id = id;
        this.name = name;
        this.channel = "organization-" + id;
    }

    JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("Organization", name);
        return o;
    }
}
