// Stand-in part: the replacement of the app's REST API server (helpers/Endpoints). Lenient reads
// of request bodies: the app sends some numbers as strings and leaves out null fields.
package com.vallelio.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Json {

    private Json() {
    }

    static boolean has(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull();
    }

    static String str(JsonObject o, String key, String fallback) {
        return has(o, key) ? o.get(key).getAsString() : fallback;
    }

    /** A number or a numeric string ("7", "4.0"); fallback when absent or not numeric. */
    static int integer(JsonObject o, String key, int fallback) {
        if (!has(o, key)) {
            return fallback;
        }
        JsonElement e = o.get(key);
        try {
            return (int) Double.parseDouble(e.getAsString().trim());
        } catch (RuntimeException ex) {
            return fallback;
        }
    }
}
