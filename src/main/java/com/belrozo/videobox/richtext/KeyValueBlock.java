/*
 * Wraps a list of KeyValueItem rows together with the inherited type string and converts the block
 * to and from JSON. writeTo writes type and then an items array whose entries come from each
 * KeyValueItem.writeTo. fromJson rebuilds that list entry by entry through KeyValueItem.fromJson.
 */
package com.belrozo.videobox.richtext;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class KeyValueBlock extends MessageComponent {


    private List<KeyValueItem> items;

    public List<KeyValueItem> getItems() {
        return items;
    }

    public void setItems(List<KeyValueItem> items) {
        this.items = items;
    }

    public void writeTo(JsonWriter writer) throws IOException {
        writer.beginObject();
        if (type != null) {
            writer.name("type").value(type);
        }
        // A null list omits the items key entirely, while an empty list writes an empty array, so
        // fromJson restores null and empty as they were.
        if (items != null) {
            writer.name("items");
            writer.beginArray();
            for (KeyValueItem item : items) {
                item.writeTo(writer);
            }
            writer.endArray();
        }
        writer.endObject();
    }

    public static KeyValueBlock fromJson(JsonObject json) {
        if (json == null) {
            return null;
        }
        KeyValueBlock result = new KeyValueBlock();
        if (json.has("type")) {
            JsonElement child = json.get("type");
            if (child != null) {
                result.setType(child.getAsString());
            }
        }
        if (json.has("items")) {
            List<KeyValueItem> items = new ArrayList<>();
            // Every element must be a JSON object; getAsJsonObject throws otherwise.
            JsonArray itemsArr = json.getAsJsonArray("items");
            for (int i = 0; i < itemsArr.size(); i++) {
                items.add(KeyValueItem.fromJson(itemsArr.get(i).getAsJsonObject()));
            }
            result.setItems(items);
        }
        return result;
    }




}
