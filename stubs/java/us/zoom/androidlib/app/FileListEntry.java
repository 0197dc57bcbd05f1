// Stand-in for the meeting SDK's support library (us.zoom.androidlib, not served): one row of a
// file list (path, name, date, folder flag, size).
package us.zoom.androidlib.app;

import java.util.Date;

public class FileListEntry {

    private String path;
    private String displayName;
    private long date;
    private boolean directory;
    private long fileSize;

    public void setPath(String path) {
        this.path = path;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDate(Date date) {
        this.date = date.getTime();
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }

    public boolean isDirectory() {
        return directory;
    }

    public boolean isFile() {
        return !directory;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
