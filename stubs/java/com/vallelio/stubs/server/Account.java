// Stand-in part: the replacement of the app's REST API server (helpers/Endpoints). An account
// (the customer organisation a user belongs to), as the login reply's AccountData shows it.
package com.vallelio.stubs.server;

import com.google.gson.JsonObject;

public class Account {
    public final int id;
    public final int organizationId;
    /** Push channel of the account (login reply pubnub_channels.AccountUniqueID). */
    public final String channel;
    public String name, address, city, state, postalCode, country;

    Account(int id, int organizationId, String name, String address, String city, String state,
            String postalCode, String country) {
        this.id = id;
        this.organizationId = organizationId;
        this.channel = "account-" + id;
        this.name = name;
        this.address = address;
        this.city = city;
        this.state = state;
        this.postalCode = postalCode;
        this.country = country;
    }

    JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("Account", name);
        o.addProperty("AccountAddress", address);
        o.addProperty("AccountCity", city);
        o.addProperty("AccountState", state);
        o.addProperty("AccountPostalCode", postalCode);
        o.addProperty("AccountCountry", country);
        return o;
    }

    /** Sets each field the body carries (the keys of POST /v2/account/ and editAccountInformation). */
    void update(JsonObject body) {
        name = Json.str(body, "Account", name);
        address = Json.str(body, "AccountAddress", address);
        city = Json.str(body, "AccountCity", city);
        state = Json.str(body, "AccountState", state);
        postalCode = Json.str(body, "AccountPostalCode", postalCode);
        country = Json.str(body, "AccountCountry", country);
    }
}
