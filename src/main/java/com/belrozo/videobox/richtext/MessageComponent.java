package com.belrozo.videobox.richtext;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * One entry of a card's "body", told apart by its "type" field.
 */
public abstract class MessageComponent {

    protected String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public abstract void writeTo(JsonWriter writer) throws IOException;
}
