package com.belrozo.videobox.onedrive;

import android.net.Uri;

import com.onedrive.sdk.core.ClientException;
import com.onedrive.sdk.extensions.Item;

import java.io.File;

import us.zoom.androidlib.util.FileDownloadTask;

/**
 * Downloads one item, found by its id, into the temporary folder (the app's cache folder on
 * Android) under the item's name.
 */
public class ItemDownloadTask {
    private OneDriveConnection connection;
    private String itemId;
    private FileDownloadTask downloadTask;

    public ItemDownloadTask(OneDriveConnection connection, String itemId, TransferListener listener) {
        this.connection = connection;
        this.itemId = itemId;
    }

    /**
     * Does nothing when the item can't be found or is a folder.
     */
    public void execute() {
        Item item;
        try {
            item = this.connection.getClient().getItem(this.itemId);
        } catch (ClientException e) {
            return;
        }
        if (item.isFolder()) {
            return;
        }
        File target = new File(System.getProperty("java.io.tmpdir"), item.getShowName());
        this.downloadTask = new FileDownloadTask(Uri.parse(item.getDownloadUrl()), item.size, target.getPath(), null);
        this.downloadTask.execute(new Void[0]);
    }

    public void cancel() {
        if (this.downloadTask != null) {
            this.downloadTask.cancel(true);
        }
    }
}
