// Stand-in part: the replacement of the app's REST API server (helpers/Endpoints). The lookup
// lists (GET /v2/meta, /v2/meta/services, /v2/meta/situations, /v2/meta/sessionStatus).
package com.vallelio.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class Meta {

    private static final String LOOKUP = "{"
            + "\"onlineStatus\":[{\"fldCode\":\"1\",\"fldEntry\":\"Online\"},{\"fldCode\":\"2\",\"fldEntry\":\"Offline\"}],"
            + "\"preference\":[],\"resourceStatus\":[],\"skills\":[],"
            + "\"services\":[{\"id\":1,\"Service\":\"ASL\"},{\"id\":2,\"Service\":\"Spanish\"},{\"id\":3,\"Service\":\"French\"}],"
            + "\"sessionStatus\":[{\"fldCode\":\"7\",\"fldEntry\":\"Available\"},{\"fldCode\":\"3\",\"fldEntry\":\"Waiting\"},"
            + "{\"fldCode\":\"5\",\"fldEntry\":\"Busy\"}],"
            + "\"sessionTypes\":[{\"id\":2,\"description\":\"Live\"},{\"id\":4,\"description\":\"Waiting\"},"
            + "{\"id\":6,\"description\":\"Scheduled\"},{\"id\":8,\"description\":\"Previous\"}]}";

    private static final String SITUATIONS = "[{\"id\":1,\"Situation\":\"Medical\"},{\"id\":2,\"Situation\":\"Legal\"},"
            + "{\"id\":3,\"Situation\":\"Education\"},{\"id\":4,\"Situation\":\"Business\"}]";

    private Meta() {
    }

    /** model.session.LookupData. */
    static JsonObject lookupData() {
        return new JsonParser().parse(LOOKUP).getAsJsonObject();
    }

    static JsonArray services() {
        return lookupData().getAsJsonArray("services");
    }

    static JsonArray sessionStatus() {
        return lookupData().getAsJsonArray("sessionStatus");
    }

    static JsonArray situations() {
        return new JsonParser().parse(SITUATIONS).getAsJsonArray();
    }

    /** Whether the list ("onlineStatus", "sessionStatus") holds the fldCode. */
    static boolean hasCode(String list, String code) {
        for (JsonElement item : lookupData().getAsJsonArray(list)) {
            if (item.getAsJsonObject().get("fldCode").getAsString().equals(code)) {
                return true;
            }
        }
        return false;
    }

    static String serviceName(int id) {
        return name(services(), id, "Service");
    }

    static String situationName(int id) {
        return name(situations(), id, "Situation");
    }

    private static String name(JsonArray list, int id, String key) {
        for (JsonElement item : list) {
            if (item.getAsJsonObject().get("id").getAsInt() == id) {
                return item.getAsJsonObject().get(key).getAsString();
            }
        }
        return null;
    }
}
