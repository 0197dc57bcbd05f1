/*
 * Turns a JSON string into a MessageCard using Gson, returning null for empty input or when
 * parsing fails; any exception is logged under TAG and swallowed, so callers see only null.
 */
package com.belrozo.videobox.message.parser;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.belrozo.videobox.richtext.MessageCard;

import us.zoom.androidlib.util.Logger;

public class MessageCardParser {
    private static final String TAG = "a";

    public static MessageCard parse(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            JsonParser parser = new JsonParser();
            JsonElement jsonElement = parser.parse(str);
            if (jsonElement != null) {
                // Input that is valid JSON but not an object makes getAsJsonObject throw, which
                // also ends in null.
                return MessageCard.parse(jsonElement.getAsJsonObject());
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }

        return null;
    }
}
