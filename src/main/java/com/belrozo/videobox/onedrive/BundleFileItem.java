/*
 * Wraps a Bundle that describes a remote file as a PickedFile, reading the name, extension, size
 * and link from fixed keys. create() is the entry point: it returns null for a null bundle or for
 * one without a "link" Uri. isFolder() is decided by the filter extension list, not by any folder
 * key, and isLocal() is always false.
 */
package com.belrozo.videobox.onedrive;

import android.net.Uri;
import android.os.Bundle;

import com.belrozo.videobox.util.PickedFile;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.util.StringUtil;

public class BundleFileItem implements PickedFile {
    private Bundle bundle;
    /**
     * Copied from the caller's list in the constructor. Entries must be lowercase to match,
     * because only the bundle's extension is lowercased.
     */
    protected ArrayList<String> mFilterExtensions = new ArrayList<>();

    public BundleFileItem(Bundle bundle, List<String> filterExtensions) {
        this.bundle = bundle;
        if (filterExtensions != null) {
            this.mFilterExtensions.addAll(filterExtensions);
        }
    }

    public static PickedFile create(Bundle bundle, List<String> filterExtensions) {
        if (bundle == null) {
            return null;
        }
        PickedFile bundleFileItem = new BundleFileItem(bundle, filterExtensions);
        if (bundleFileItem.getUri() == null) {
            return null;
        }
        return bundleFileItem;
    }

    @Override
    public String getName() {
        // Name and extension are joined as stored, so name "clip" with extension ".mp4" gives
        // "clip.mp4". A null or empty extension returns the name alone.
        String extension = this.bundle.getString("extension");
        if (StringUtil.isEmptyOrNull(extension)) {
            return this.bundle.getString("name");
        }
        return this.bundle.getString("name") + extension;
    }

    @Override
    public long getSize() {
        // Returns -1 when the bundle has no "size" key.
        return this.bundle.getLong("size", -1);
    }

    @Override
    public boolean isFolder() {
        // An empty filter list returns true for every item. Otherwise a null or empty extension
        // returns false.
        if (this.mFilterExtensions.size() > 0) {
            String extension = this.bundle.getString("extension");
            if (!StringUtil.isEmptyOrNull(extension) && this.mFilterExtensions.contains(extension.toLowerCase())) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    @Override
    public Uri getUri() {
        return this.bundle.getParcelable("link");
    }

    @Override
    public boolean isLocal() {
        return false;
    }
}
