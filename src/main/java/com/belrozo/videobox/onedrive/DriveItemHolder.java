/*
 * Turns a OneDrive SDK Item into a file-list row by copying its path, name, modification time,
 * folder flag and size. It keeps the Item so the download calls in OneDriveConnection can later
 * read its id.
 */
package com.belrozo.videobox.onedrive;

import com.onedrive.sdk.extensions.Item;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import us.zoom.androidlib.app.FileListEntry;

public class DriveItemHolder extends FileListEntry {
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
    private Item item;

    /**
     * A row for the item under parentPath, e.g. "/docs" and "a.pdf" give "/docs/a.pdf".
     */
    public DriveItemHolder(String parentPath, Item item) {
        this.item = item;
        setPath(new File(parentPath, item.getShowName()).getPath());
        setDisplayName(item.getShowName());
        setDate(item.lastModifiedDateTime.getTime());
        // isFile() on this row follows this flag, and downloadItem relies on it to refuse folders.
        setDirectory(item.isFolder());
        setFileSize(item.size);
    }

    /**
     * OneDriveConnection.downloadItem reads the item id through this.
     */
    public Item getItem() {
        return this.item;
    }
}
