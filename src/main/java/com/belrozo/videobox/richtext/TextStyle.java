/*
 * Holds bold, italic and color settings, converts them to and from JSON, and applies them to an
 * Android TextView. writeTo always writes both booleans and writes color only when it is set.
 * fromJson reads the same keys, leaving missing booleans false and a missing color null. applyTo
 * turns the booleans into a Typeface style and parses color with Color.parseColor, logging rather
 * than throwing when parsing fails.
 */
package com.belrozo.videobox.richtext;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import us.zoom.androidlib.util.Logger;

public class TextStyle {

    private boolean bold;

    private boolean italic;

    /**
     * Kept as the raw string from JSON; it is only interpreted when applyTo passes it to
     * Color.parseColor.
     */
    private String color;

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isItalic() {
        return italic;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public void writeTo(JsonWriter writer) throws IOException {
        writer.beginObject();
        writer.name("bold").value(bold);
        if (color != null) {
            writer.name("color").value(color);
        }
        writer.name("italic").value(italic);
        writer.endObject();
    }

    public static TextStyle fromJson(JsonObject json) {
        if (json == null) {
            return null;
        }
        TextStyle result = new TextStyle();
        if (json.has("bold")) {
            JsonElement child = json.get("bold");
            if (child != null) {
                result.setBold(child.getAsBoolean());
            }
        }
        if (json.has("color")) {
            JsonElement child = json.get("color");
            if (child != null) {
                result.setColor(child.getAsString());
            }
        }
        if (json.has("italic")) {
            JsonElement child = json.get("italic");
            if (child != null) {
                result.setItalic(child.getAsBoolean());
            }
        }
        return result;
    }

    public void applyTo(TextView textView) {
        if (textView == null) {
            return;
        }

        // The combined case must be tested first. When neither flag is set, the view's current
        // typeface is left untouched rather than reset to normal.
        if (isBold() && isItalic()) {
            textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
        } else if (isBold()) {
            textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        } else if (isItalic()) {
            textView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
        }

        // An empty or null color skips coloring. "#FF0000" parses and is applied, while an unknown
        // name makes parseColor throw and leaves the color unchanged.
        if (!TextUtils.isEmpty(getColor())) {
            try {
                textView.setTextColor(Color.parseColor(getColor()));
            } catch (Exception e) {
                // Color.parseColor does not know "orange", so fall back to its hex value.
                if ("orange".equalsIgnoreCase(getColor())) {
                    textView.setTextColor(Color.parseColor("#FFA500"));
                }
                // The error is logged even when the orange fallback above succeeded.
                Logger.error(TextStyle.class.getSimpleName(), e.getMessage());
            }
        }
    }
}
