// Stand-in for the meeting SDK's support library (us.zoom.androidlib, not served): downloads a URL
// to a file in the background.
package us.zoom.androidlib.util;

import android.net.Uri;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class FileDownloadTask extends ZMAsyncTask {

    private final Uri url;
    private final String targetPath;

    /** size and listener go unused here: the copy reads to the end and the listener has no members. */
    public FileDownloadTask(Uri url, long size, String targetPath, FileDownloadListener listener) {
        this.url = url;
        this.targetPath = targetPath;
    }

    /** Copies the URL's content to targetPath; returns true when the whole body was written. */
    @Override
    protected Object doInBackground(Object[] params) {
        try (InputStream in = new URL(url.toString()).openStream();
             OutputStream out = new FileOutputStream(targetPath)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                if (isCancelled()) {
                    return false;
                }
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
