/*
 * Represents a block of ActionItem entries plus an integer limit, written through Gson's streaming
 * writer and parsed from a Gson tree. The type string comes from MessageComponent. writeTo writes
 * type, limit and an items array, handing each entry to ActionItem.writeTo. fromJson mirrors this,
 * building each entry with ActionItem.fromJson.
 */
package com.belrozo.videobox.richtext;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ActionListBlock extends MessageComponent {

    private int limit;

    private List<ActionItem> items;

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public List<ActionItem> getItems() {
        return items;
    }

    public void setItems(List<ActionItem> items) {
        this.items = items;
    }

    @Override
    public void writeTo(JsonWriter writer) throws IOException {
        writer.beginObject();
        if (type != null) {
            writer.name("type").value(type);
        }
        // limit defaults to 0, so an unset block still writes "limit": 0; only a negative value
        // keeps the key out of the output.
        if (limit >= 0) {
            writer.name("limit").value(limit);
        }
        if (items != null) {
            writer.name("items");
            writer.beginArray();
            for (ActionItem item: items) {
                item.writeTo(writer);
            }
            writer.endArray();
        }
        writer.endObject();
    }

    public static ActionListBlock fromJson(JsonObject json) {
        if (json == null) {
            return null;
        }
        ActionListBlock result = new ActionListBlock();
        if (json.has("type")) {
            JsonElement child = json.get("type");
            if (child != null) {
                result.setType(child.getAsString());
            }
        }
        if (json.has("limit")) {
            JsonElement child = json.get("limit");
            if (child != null) {
                result.setLimit(child.getAsInt());
            }
        }
        if (json.has("items")) {
            List<ActionItem> items = new ArrayList<>();
            // Each array element must be a JSON object, or getAsJsonObject throws; an empty array
            // yields an empty list rather than null.
            JsonArray itemsArr = json.getAsJsonArray("items");
            for (int i = 0; i < itemsArr.size(); i++) {
                items.add(ActionItem.fromJson(itemsArr.get(i).getAsJsonObject()));
            }
            result.setItems(items);
        }
        return result;
    }
}
