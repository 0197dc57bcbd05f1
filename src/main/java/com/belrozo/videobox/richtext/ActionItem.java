/*
 * Holds one labelled action entry with optional text, event id and event strings, and converts it
 * to and from JSON. writeTo streams it as a JSON object with the keys text, event_id and event,
 * leaving out any field that is null. fromJson reads the same keys back, so a round trip keeps
 * whichever of the three were set.
 */
package com.belrozo.videobox.richtext;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ActionItem {

    private String text;

    private String eventId;

    private String event;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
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
     * Emits a complete object, so the writer must be positioned where a value is expected, such as
     * inside an array or just after a name.
     */
    public void writeTo(JsonWriter writer) throws IOException {
        writer.beginObject();
        if (text != null) {
            writer.name("text").value(text);
        }
        if (eventId != null) {
            writer.name("event_id").value(eventId);
        }
        if (event != null) {
            writer.name("event").value(event);
        }
        writer.endObject();
    }

    public static ActionItem fromJson(JsonObject json) {
        if (json == null) {
            return null;
        }
        ActionItem result = new ActionItem();
        if (json.has("text")) {
            JsonElement child = json.get("text");
            if (child != null) {
                result.setText(child.getAsString());
            }
        }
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
