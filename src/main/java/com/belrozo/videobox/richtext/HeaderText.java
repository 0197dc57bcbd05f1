/*
 * Models a header made of text, an optional TextStyle and an optional SubHead, and converts it to
 * and from JSON. writeTo writes text as a string and delegates the style and subHead objects to
 * their own writeTo methods. fromJson reads the same keys and builds the nested objects through
 * TextStyle.fromJson and SubHead.fromJson. Any key missing from the input leaves the matching
 * field null, and null fields are left out on write.
 */
package com.belrozo.videobox.richtext;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class HeaderText {

    private String text;

    private TextStyle style;

    private SubHead subHead;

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

    public void setSubHead(SubHead subHead) {
        this.subHead = subHead;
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
        if (subHead != null) {
            // The key is camelCase "subHead", unlike snake_case keys such as event_id elsewhere in
            // this package, and fromJson looks up the same spelling.
            writer.name("subHead");
            subHead.writeTo(writer);
        }
        writer.endObject();
    }

    public static HeaderText fromJson(JsonObject json) {
        if (json == null) {
            return null;
        }
        HeaderText result = new HeaderText();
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
        if (json.has("subHead")) {
            JsonElement child = json.get("subHead");
            if (child != null) {
                result.setSubHead(SubHead.fromJson(child.getAsJsonObject()));
            }
        }
        return result;
    }

}
