/*
 * Describes a file attached to a message: resource and image URLs, an extension string, an integer
 * size and optional CardInfo details, plus the type inherited from MessageComponent. writeTo emits
 * these as one JSON object with snake_case keys, skipping null strings and a null information
 * object, and nests the CardInfo by calling its writeTo. fromJson reads the same keys, converting
 * size with getAsInt and handing the information object to CardInfo.fromJson.
 */
package com.belrozo.videobox.richtext;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class FileAttachment extends MessageComponent {

    private String resourceUrl;

    private String imgUrl;

    private String ext;

    /**
     * Defaults to 0 when it is never set or is absent from the parsed JSON; writeTo treats any
     * non-negative value as present.
     */
    private int size;

    private CardInfo information;

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }


    public CardInfo getInformation() {
        return information;
    }

    public void setInformation(CardInfo information) {
        this.information = information;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * The key order in the output is fixed by the order of the checks below: type, resource_url,
     * img_url, ext, size, information.
     */
    public void writeTo(JsonWriter writer) throws IOException {
        writer.beginObject();
        if (type != null) {
            writer.name("type").value(type);
        }
        if (resourceUrl != null) {
            writer.name("resource_url").value(resourceUrl);
        }
        if (imgUrl != null) {
            writer.name("img_url").value(imgUrl);
        }
        if (ext != null) {
            writer.name("ext").value(ext);
        }
        // Because size starts at 0, an unset attachment still writes "size": 0; set it to a
        // negative number such as -1 to omit the key.
        if (size >= 0) {
            writer.name("size").value(size);
        }
        if (information != null) {
            writer.name("information");
            information.writeTo(writer);
        }
        writer.endObject();
    }

    public static FileAttachment fromJson(JsonObject json) {
        if (json == null) {
            return null;
        }
        FileAttachment result = new FileAttachment();
        if (json.has("type")) {
            JsonElement child = json.get("type");
            if (child != null) {
                result.setType(child.getAsString());
            }
        }
        if (json.has("resource_url")) {
            JsonElement child = json.get("resource_url");
            if (child != null) {
                result.setResourceUrl(child.getAsString());
            }
        }
        if (json.has("img_url")) {
            JsonElement child = json.get("img_url");
            if (child != null) {
                result.setImgUrl(child.getAsString());
            }
        }
        if (json.has("ext")) {
            JsonElement child = json.get("ext");
            if (child != null) {
                result.setExt(child.getAsString());
            }
        }
        if (json.has("size")) {
            JsonElement child = json.get("size");
            if (child != null) {
                // A string value such as "42" also parses here, since getAsInt accepts numeric
                // strings; a non-numeric value throws.
                result.setSize(child.getAsInt());
            }
        }
        if (json.has("information")) {
            JsonElement child = json.get("information");
            if (child != null) {
                result.setInformation(CardInfo.fromJson(child.getAsJsonObject()));
            }
        }

        return result;
    }
}
