/*
 * Builds a MessageCard tree from a Gson JsonObject, writes it back to JSON, and looks up editable
 * entries by their event id. parse reads "head" and "body", sending each body element to a
 * component factory chosen by its "type" string. writeJson and toJsonString walk the same two
 * fields in the same order, so a parsed card can be written again, though components parse skipped
 * are not written. findEditableItem only inspects "message" and "fields" components.
 */
package com.belrozo.videobox.richtext;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.util.Logger;

/**
 * A card made of an optional "head" object and a "body" array of components,
 * each of which is told apart by its "type" field.
 */
public class MessageCard {
    private static final String TAG = "n";

    /**
     * Stays null when the input had no "head", and writeJson then omits the key.
     */
    private HeaderText head;
    /**
     * Null means no "body" key was read or set; an empty list still produces "body":[] on output.
     */
    private List<MessageComponent> body;

    public static MessageCard parse(JsonObject dataObject) {
        if (dataObject == null) {
            return null;
        }

        MessageCard messageCard = new MessageCard();
        // A head or body that is present but not an object or array makes getAsJsonObject or
        // getAsJsonArray throw, and parse does not catch it.
        if (dataObject.has("head")) {
            JsonElement headElement = dataObject.get("head");
            if (headElement != null) {
                HeaderText headerText = HeaderText.fromJson(headElement.getAsJsonObject());
                messageCard.setHead(headerText);
            }
        }

        if (dataObject.has("body")) {
            JsonElement bodyElement = dataObject.get("body");
            if (bodyElement != null) {
                JsonArray bodyArray = bodyElement.getAsJsonArray();
                if (bodyArray != null) {
                    List<MessageComponent> components = new ArrayList<>();
                    // Elements without "type", or with an unknown type, are dropped:
                    // [{"type":"fields"},{"x":1},{"type":"other"}] yields a one-item list, so list
                    // positions need not match array positions.
                    for (int i = 0; i < bodyArray.size(); i++) {
                        JsonObject componentObj = bodyArray.get(i).getAsJsonObject();
                        if (componentObj.has("type")) {
                            JsonElement typeElement = componentObj.get("type");
                            if (typeElement != null) {
                                // The match is exact and case-sensitive; a non-primitive "type"
                                // value throws here.
                                String type = typeElement.getAsString();
                                switch (type) {
                                    case "message":
                                        components.add(LinkItem.fromJson(componentObj));
                                        break;
                                    case "fields":
                                        components.add(KeyValueBlock.fromJson(componentObj));
                                        break;
                                    case "attachments":
                                        components.add(FileAttachment.fromJson(componentObj));
                                        break;
                                    case "actions":
                                        components.add(ActionListBlock.fromJson(componentObj));
                                        break;
                                }
                            }
                        }
                    }
                    messageCard.setBody(components);
                }
            }
        }
        return messageCard;
    }

    public String toJsonString() {
        StringWriter stringWriter = new StringWriter();
        JsonWriter jsonWriter = new JsonWriter(stringWriter);

        // On failure the error is logged and null is returned instead of the partial text.
        try {
            writeJson(jsonWriter);
            // Closing also makes JsonWriter check that the document is complete, so an unbalanced
            // writeJson fails here and ends in null.
            jsonWriter.close();
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
            return null;
        }

        return stringWriter.toString();
    }

    /**
     * Emits one JSON object at the writer's current position, so the writer must be able to accept
     * a value there; components keep their list order.
     */
    public void writeJson(JsonWriter writer) throws IOException {
        writer.beginObject();

        if (head != null) {
            writer.name("head");
            head.writeTo(writer);
        }

        if (body != null) {
            writer.name("body");
            writer.beginArray();
            for (MessageComponent component : body) {
                String type = component.getType();
                // A component whose getType is unknown, or does not match its class, writes
                // nothing, and a null type throws a NullPointerException from the switch.
                switch (type) {
                    case "message":
                        if (component instanceof LinkItem) {
                            ((LinkItem) component).writeTo(writer);
                        }
                        break;
                    case "fields":
                        if (component instanceof KeyValueBlock) {
                            ((KeyValueBlock) component).writeTo(writer);
                        }
                        break;
                    case "attachments":
                        if (component instanceof FileAttachment) {
                            ((FileAttachment) component).writeTo(writer);
                        }
                        break;
                    case "actions":
                        if (component instanceof ActionListBlock) {
                            ((ActionListBlock) component).writeTo(writer);
                        }
                        break;
                }
            }
            writer.endArray();
        }

        writer.endObject();
    }

    /**
     * Returns the first editable match in body order: either a LinkItem itself or a KeyValueItem
     * nested in a KeyValueBlock. Because the return type is Object, callers must test its class.
     * An empty guid or an empty body returns null without a search.
     */
    public Object findEditableItem(String guid) {
        if (TextUtils.isEmpty(guid)) {
            return null;
        }
        if (body == null || body.isEmpty()) {
            return null;
        }

        Object item = null;
        for (MessageComponent component : body) {
            String type = component.getType();
            switch (type) {
                case "message":
                    if (component instanceof LinkItem) {
                        LinkItem linkItem = (LinkItem) component;
                        String eventId = linkItem.getEventId();
                        if (linkItem.isEditable() && TextUtils.equals(guid, eventId)) {
                            item = linkItem;
                        }
                    }
                    break;
                case "fields":
                    if (component instanceof KeyValueBlock) {
                        List<KeyValueItem> items = ((KeyValueBlock) component).getItems();
                        if (items != null) {
                            for (KeyValueItem keyValueItem : items) {
                                if (keyValueItem.isEditable() && TextUtils.equals(keyValueItem.getEventId(), guid)) {
                                    item = keyValueItem;
                                    // This break only leaves the inner item loop; the check after
                                    // the switch stops the outer loop.
                                    break;
                                }
                            }
                        }
                    }
                    break;
            }
            // Without this, a later match would replace an earlier one and the last match would be
            // returned.
            if (item != null) {
                break;
            }
        }

        return item;
    }

    public HeaderText getHead() {
        return head;
    }

    public void setHead(HeaderText head) {
        this.head = head;
    }

    /**
     * Returns the stored list itself, so changes made through it alter what writeJson emits.
     */
    public List<MessageComponent> getBody() {
        return body;
    }

    public void setBody(List<MessageComponent> body) {
        this.body = body;
    }
}
