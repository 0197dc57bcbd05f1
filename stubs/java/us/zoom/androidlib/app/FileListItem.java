// Stand-in for the meeting SDK's support library (us.zoom.androidlib, not served): a file-list row
// as the cloud pickers fill it; the same data as FileListEntry, with setIsDir for the folder flag.
package us.zoom.androidlib.app;

public class FileListItem extends FileListEntry {

    public void setIsDir(boolean isDir) {
        setDirectory(isDir);
    }
}
