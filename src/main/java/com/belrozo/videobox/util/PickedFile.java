package com.belrozo.videobox.util;

import android.net.Uri;

/**
 * description of a picked file
 */
public interface PickedFile {
    /**
     * The remaining getters describe the same file this Uri points to.
     */
    Uri getUri();

    boolean isLocal();

    boolean isFolder();

    String getName();

    long getSize();
}
