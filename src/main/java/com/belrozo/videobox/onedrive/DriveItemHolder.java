package com.belrozo.videobox.onedrive;

import com.onedrive.sdk.extensions.Item;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import us.zoom.androidlib.app.FileListEntry;

public class DriveItemHolder extends FileListEntry {
    /**
     * Fixed to Locale.US so the pattern does not depend on the device locale.
     */
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
    private static final String TAG = "h";
    private Item item;

    public Item getItem() {
        return this.item;
    }
}
