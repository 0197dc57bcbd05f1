/*
 * Represents one key/value row with an optional style, a link, event strings and two boolean
 * flags, and converts it to and from JSON. writeTo emits each string only when it is non-null,
 * nests the style through TextStyle.writeTo, and always writes the isName and editable booleans.
 * fromJson reads the same keys back and parses style with TextStyle.fromJson, so booleans absent
 * from the input stay false.
 */
package com.belrozo.videobox.richtext;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class KeyValueItem {

    private String key;

    private String value;

    private TextStyle style;

    private String link;

    /**
     * Stored in JSON under the key "isName", not under the field's own name.
     */
    private boolean nameFlag;

    private boolean editable;

    private String eventId;

    private String event;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public TextStyle getStyle() {
        return style;
    }

    public void setStyle(TextStyle style) {
        this.style = style;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean isNameFlag() {
        return nameFlag;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setNameFlag(boolean nameFlag) {
        this.nameFlag = nameFlag;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    /**
     * The key order in the output follows the statements below: key, value, style, link, isName,
     * editable, event_id, event.
     */
    public void writeTo(JsonWriter writer) throws IOException {
        writer.beginObject();
        if (key != null) {
            writer.name("key").value(key);
        }
        if (value != null) {
            writer.name("value").value(value);
        }
        if (style != null) {
            writer.name("style");
            style.writeTo(writer);
        }
        if (link != null) {
            writer.name("link").value(link);
        }
        // Both booleans are written unconditionally, so an item with neither flag set still writes
        // "isName": false and "editable": false.
        writer.name("isName").value(nameFlag);
        writer.name("editable").value(editable);
        if (eventId != null) {
            writer.name("event_id").value(eventId);
        }
        if (event != null) {
            writer.name("event").value(event);
        }
        writer.endObject();
    }

    public static KeyValueItem fromJson(JsonObject json) {
        if (json == null) {
            return null;
        }
        KeyValueItem result = new KeyValueItem();
        if (json.has("key")) {
            JsonElement child = json.get("key");
            if (child != null) {
                result.setKey(child.getAsString());
            }
        }
        if (json.has("value")) {
            JsonElement child = json.get("value");
            if (child != null) {
                result.setValue(child.getAsString());
            }
        }
        if (json.has("style")) {
            JsonElement child = json.get("style");
            if (child != null) {
                // The style value must be a JSON object, otherwise getAsJsonObject throws.
                result.setStyle(TextStyle.fromJson(child.getAsJsonObject()));
            }
        }
        if (json.has("link")) {
            JsonElement child = json.get("link");
            if (child != null) {
                result.setLink(child.getAsString());
            }
        }
        // getAsBoolean on a string primitive parses it like Boolean.parseBoolean, so "true" in any
        // letter case gives true and any other text gives false.
        if (json.has("isName")) {
            JsonElement child = json.get("isName");
            if (child != null) {
                result.setNameFlag(child.getAsBoolean());
            }
        }
        if (json.has("editable")) {
            JsonElement child = json.get("editable");
            if (child != null) {
                result.setEditable(child.getAsBoolean());
            }
        }
        // The JSON key is snake_case event_id while the field is eventId; writeTo uses the same
        // key, so the two stay in step.
        if (json.has("event_id")) {
            JsonElement child = json.get("event_id");
            if (child != null) {
                result.setEventId(child.getAsString());
            }
        }
        if (json.has("event")) {
            JsonElement child = json.get("event");
            if (child != null) {
                result.setEvent(child.getAsString());
            }

        }
        return result;
    }

}
