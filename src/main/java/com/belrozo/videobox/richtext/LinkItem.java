/*
 * Represents a link element with display text, a target link, an optional TextStyle, an editable
 * flag and event strings, on top of the type held by MessageComponent. writeTo puts these into one
 * JSON object, leaving out null strings and a null style but always emitting editable. fromJson
 * reads the same keys and builds the style through TextStyle.fromJson. Fields whose keys are
 * missing keep their defaults: null for objects and strings, false for editable.
 */
package com.belrozo.videobox.richtext;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class LinkItem extends MessageComponent {

    private String text;

    private String link;

    private TextStyle style;

    private boolean editable;

    private String eventId;

    private String event;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public TextStyle getStyle() {
        return style;
    }

    public void setStyle(TextStyle style) {
        this.style = style;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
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
     * The output order is type, text, link, style, editable, event_id, event, matching the order
     * of the checks here; for example, an item with only text set writes
     * {"text":...,"editable":false}.
     */
    public void writeTo(JsonWriter writer) throws IOException {
        writer.beginObject();
        if (type != null) {
            writer.name("type").value(type);
        }
        if (text != null) {
            writer.name("text").value(text);
        }

        if (link != null) {
            writer.name("link").value(link);
        }

        if (style != null) {
            writer.name("style");
            style.writeTo(writer);
        }

        // Always write editable even if it is false.
        writer.name("editable").value(editable);
        if (eventId != null) {
            writer.name("event_id").value(eventId);
        }
        if (event != null) {
            writer.name("event").value(event);
        }
        writer.endObject();
    }

    public static LinkItem fromJson(JsonObject json) {
        if (json == null) {
            return null;
        }
        LinkItem result = new LinkItem();
        if (json.has("type")) {
            JsonElement child = json.get("type");
            if (child != null) {
                // setType is inherited from MessageComponent, so type is stored there rather than
                // in this class.
                result.setType(child.getAsString());
            }
        }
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
        if (json.has("style")) {
            JsonElement child = json.get("style");
            if (child != null) {
                // The style value must be a JSON object; any other element makes getAsJsonObject
                // throw.
                result.setStyle(TextStyle.fromJson(child.getAsJsonObject()));
            }
        }
        // A missing editable key leaves the flag false, which writeTo then writes out explicitly,
        // so parsing and rewriting adds the key.
        if (json.has("editable")) {
            JsonElement child = json.get("editable");
            if (child != null) {
                result.setEditable(child.getAsBoolean());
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
