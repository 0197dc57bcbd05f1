// Stand-in for the meeting SDK's support library (us.zoom.androidlib, not served): file type of a
// MIME type; 100 is a folder.
package us.zoom.androidlib.util;

public class MimeTypeUtil {

    public static int getFileTypeByMimeType(String mimeType) {
        return "application/vnd.google-apps.folder".equals(mimeType) ? 100 : 0;
    }
}
