// Stand-in for the Box Android SDK's item model (com.box:box-android-sdk, not served): a file or
// folder of this machine, with the getters the library calls. A BoxFolder is a folder.
package com.box.androidsdk.content.models;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Date;

public class BoxItem {

    private final File file;

    public BoxItem(File file) {
        this.file = file;
    }

    public String getId() {
        return file.getAbsolutePath();
    }

    public String getName() {
        return file.getName();
    }

    public Long getSize() {
        return file.length();
    }

    /** Null when the file's time is unknown. */
    public Date getModifiedAt() {
        return file.lastModified() == 0 ? null : new Date(file.lastModified());
    }

    public Date getCreatedAt() {
        try {
            return new Date(Files.readAttributes(file.toPath(), BasicFileAttributes.class).creationTime().toMillis());
        } catch (IOException e) {
            return null;
        }
    }
}
