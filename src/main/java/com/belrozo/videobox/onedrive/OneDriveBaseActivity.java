package com.belrozo.videobox.onedrive;

import com.onedrive.sdk.core.ClientException;
import com.onedrive.sdk.extensions.Item;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.app.FileListListener;
import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.FileDownloadListener;

/**
 * Base of the OneDrive file-list back ends. A subclass's init() creates the connection of its
 * account kind; this class signs it in, lists folders as DriveItemHolder rows and downloads items.
 */
public abstract class OneDriveBaseActivity implements OneDriveConnection.ConnectionListener {
    protected ZMActivity activity;
    protected FileListListener listener;
    protected OneDriveConnection connection;

    public void init(ZMActivity activity, FileListListener fileListListener) {
        this.activity = activity;
        this.listener = fileListListener;
    }

    public OneDriveConnection getConnection() {
        return this.connection;
    }

    public void login() {
        this.connection.login(this.activity);
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onLoginStarted() {
    }

    /**
     * The rows of folder folderId ("root" for the top), whose path is folderPath; null when not
     * connected or when the folder can't be listed.
     */
    public List<DriveItemHolder> listFolder(String folderPath, String folderId) {
        if (!this.connection.isConnected()) {
            return null;
        }
        List<DriveItemHolder> rows = new ArrayList<>();
        try {
            for (Item item : this.connection.getClient().getChildren(folderId)) {
                rows.add(new DriveItemHolder(folderPath, item));
            }
        } catch (ClientException e) {
            return null;
        }
        return rows;
    }

    public boolean download(DriveItemHolder row, String folder, FileDownloadListener downloadListener) {
        return row != null && this.connection.downloadToFolder(row.getItem(), folder, downloadListener);
    }
}
