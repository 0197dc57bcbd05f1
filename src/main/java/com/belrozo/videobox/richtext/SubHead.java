/*
 * Holds a subheading's text and link and converts them to and from JSON under the keys text and
 * link, writing only non-null values and reading only keys that are present.
 */
package com.belrozo.videobox.richtext;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class SubHead {

    private String text;

    private String link;

    public void setText(String text) {
        this.text = text;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void writeTo(JsonWriter writer) throws IOException {
        writer.beginObject();
        if (text != null) {
            writer.name("text").value(text);
        }
        if (link != null) {
            writer.name("link").value(link);
        }
        writer.endObject();
    }

    /**
     * Returns null for a null argument; an object with neither key gives a SubHead whose fields
     * are both null, which writeTo writes as {}.
     */
    public static SubHead fromJson(JsonObject json) {
        if (json == null) {
            return null;
        }
        SubHead result = new SubHead();
        if (json.has("text")) {
            JsonElement child = json.get("text");
            if (child != null) {
                result.setText(child.getAsString());
            }
        }
        if (json.has("link")) {
            JsonElement child = json.get("link");
            if (child != null) {
                result.setLink(child.getAsString());
            }
        }
        return result;
    }
}
