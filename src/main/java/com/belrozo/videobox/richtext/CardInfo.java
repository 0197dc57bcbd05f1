/*
 * Pairs a styled title with a styled description and converts both to and from JSON by delegating
 * to TitleText and StyledText. Each part is written under its own key only when it is non-null.
 * fromJson calls the matching parser only for keys that are present, leaving absent parts null.
 */
package com.belrozo.videobox.richtext;

import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class CardInfo {

    private TitleText title;

    private StyledText description;

    public TitleText getTitle() {
        return title;
    }

    public void setTitle(TitleText title) {
        this.title = title;
    }

    public StyledText getDescription() {
        return description;
    }

    public void setDescription(StyledText description) {
        this.description = description;
    }

    public void writeTo(JsonWriter writer) throws IOException {
        writer.beginObject();
        if (title != null) {
            writer.name("title");
            title.writeTo(writer);
        }
        if (description != null) {
            writer.name("description");
            description.writeTo(writer);
        }
        writer.endObject();
    }

    public static CardInfo fromJson(JsonObject json) {
        if (json == null) {
            return null;
        }
        CardInfo result = new CardInfo();
        if (json.has("title")) {
            // The value under each key must be a JSON object; getAsJsonObject throws on any other
            // element type.
            result.setTitle(TitleText.fromJson(json.getAsJsonObject("title")));
        }
        if (json.has("description")) {
            result.setDescription(StyledText.fromJson(json.getAsJsonObject("description")));
        }

        return result;
    }
}
