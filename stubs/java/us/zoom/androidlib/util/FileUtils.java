// Stand-in for the meeting SDK's support library (us.zoom.androidlib, not served): file-name
// extension helpers. getExtensionFromMimeType includes the leading "." (callers append it to a name).
package us.zoom.androidlib.util;

import android.webkit.MimeTypeMap;

public class FileUtils {

    /** The text after the last "." of the name, or "" when there is none. */
    public static String getFileExtension(String name) {
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        return dot < 0 || name.indexOf('/', dot) >= 0 ? "" : name.substring(dot + 1);
    }

    /** ".ext" for a known MIME type, or "". */
    public static String getExtensionFromMimeType(String mimeType) {
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        return ext == null || ext.length() == 0 ? "" : "." + ext;
    }
}
