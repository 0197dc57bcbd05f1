/*
 * Holds title text with an optional TextStyle and converts them to and from JSON, delegating the
 * style to TextStyle.writeTo and TextStyle.fromJson. Null fields are left out on write, and
 * fromJson leaves a field null when its key is missing.
 */
package com.belrozo.videobox.richtext;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class TitleText {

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

    /**
     * Writes a whole object, so a caller such as CardInfo must first write the key name; for text
     * "Hi" with no style the output is {"text":"Hi"}.
     */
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

    public static TitleText fromJson(JsonObject json) {
        if (json == null) {
            return null;
        }
        TitleText result = new TitleText();
        if (json.has("text")) {
            JsonElement child = json.get("text");
            if (child != null) {
                result.setText(child.getAsString());
            }
        }
        if (json.has("style")) {
            JsonElement child = json.get("style");
            if (child != null) {
                result.setStyle(TextStyle.fromJson(child.getAsJsonObject()));
            }
        }
        return result;
    }
}
