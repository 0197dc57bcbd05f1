/*
 * Couples a text string with an optional TextStyle and converts the pair to and from JSON. Text is
 * written as a string, and the style object is delegated to TextStyle.writeTo and
 * TextStyle.fromJson. Null fields are omitted on write, and keys missing on read leave the fields
 * null.
 */
package com.belrozo.videobox.richtext;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class StyledText {

    private String text;

    private TextStyle style;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public TextStyle getStyle() {
        return style;
    }

    public void setStyle(TextStyle style) {
        this.style = style;
    }

    public void writeTo(JsonWriter writer) throws IOException {
        writer.beginObject();
        if (text != null) {
            writer.name("text").value(text);
        }
        if (style != null) {
            writer.name("style");
            style.writeTo(writer);
        }
        writer.endObject();
    }

    public static StyledText fromJson(JsonObject json) {
        if (json == null) {
            return null;
        }
        StyledText result = new StyledText();
        if (json.has("text")) {
            JsonElement child = json.get("text");
            if (child != null) {
                result.setText(child.getAsString());
            }
        }
        if (json.has("style")) {
            JsonElement child = json.get("style");
            if (child != null) {
                // The style value must be a JSON object or getAsJsonObject throws; an empty object
                // {} gives a TextStyle with bold and italic false and no color.
                result.setStyle(TextStyle.fromJson(child.getAsJsonObject()));
            }
        }
        return result;
    }
}
