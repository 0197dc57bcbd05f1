// Stand-in for the OneDrive SDK's item (com.onedrive.sdk:onedrive-sdk-android, not served): a file
// or folder of this machine, with the members the library calls.
package com.onedrive.sdk.extensions;

import java.io.File;
import java.util.Calendar;

public class Item {

    public Long size;
    public Calendar lastModifiedDateTime;
    private final String id;
    private final File file;

    public Item(String id, File file) {
        this.id = id;
        this.file = file;
        size = file.isDirectory() ? 0L : file.length();
        lastModifiedDateTime = Calendar.getInstance();
        lastModifiedDateTime.setTimeInMillis(file.lastModified());
    }

    public String getItemId() {
        return id;
    }

    public String getShowName() {
        return file.getName();
    }

    public boolean isFolder() {
        return file.isDirectory();
    }

    /** Where the content is fetched from: the file itself. */
    public String getDownloadUrl() {
        return file.toURI().toString();
    }
}
