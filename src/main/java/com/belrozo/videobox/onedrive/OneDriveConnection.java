/*
 * Owns one OneDrive client, built from either the personal or the business config, and tracks
 * login progress in a small state machine. initialize() validates the client, login() starts
 * sign-in and reports to the listener, and logout() returns the state to UNKNOWN. Downloads need a
 * connection: item downloads run as ItemDownloadTask and folder downloads as FileDownloadTask.
 * Both kinds are kept in lists so cancel() can stop all of them. markCanceled() works separately
 * and only affects a login still in progress.
 */
package com.belrozo.videobox.onedrive;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.onedrive.sdk.concurrency.ICallback;
import com.onedrive.sdk.core.ClientException;
import com.onedrive.sdk.extensions.IOneDriveClient;
import com.onedrive.sdk.extensions.Item;
import com.onedrive.sdk.extensions.OneDriveClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.util.FileDownloadListener;
import us.zoom.androidlib.util.FileDownloadTask;
import us.zoom.androidlib.util.StringUtil;

public class OneDriveConnection {
    private ConnectionListener listener;
    private IOneDriveClient client = null;
    private ConnectionState state = null;
    private ClientOwner clientOwner;
    private List<ItemDownloadTask> downloadTasks = new ArrayList();
    /**
     * Filled by downloadById and downloadToFolder. cancel() walks both lists and then empties
     * them.
     */
    private List<FileDownloadTask> fileDownloads = new ArrayList();
    /**
     * Set by markCanceled() and cleared at the start of each new login attempt. Only loginCallback
     * reads it.
     */
    private boolean mIsCanceled = false;
    /**
     * If markCanceled() ran while login was pending, a successful login is undone by logging out
     * and state returns to UNKNOWN; otherwise state becomes CONNECTED and the listener is told.
     */
    private TypedCallback<IOneDriveClient> loginCallback = new TypedCallback<IOneDriveClient>() {
        public void success(IOneDriveClient iOneDriveClient) {
            if (OneDriveConnection.this.mIsCanceled) {
                if (OneDriveConnection.this.client != null) {
                    OneDriveConnection.this.client.getAuthenticator().logout(OneDriveConnection.this.logoutCallback);
                }
                OneDriveConnection.this.state = ConnectionState.UNKNOWN;
            } else {
                OneDriveConnection.this.state = ConnectionState.CONNECTED;
                if (OneDriveConnection.this.listener != null) {
                    OneDriveConnection.this.listener.onConnected();
                }
            }
        }

        // The listener is not told. NOT_CONNECTED lets both initialize() and login() run again.
        public void failure(ClientException clientException) {
            OneDriveConnection.this.state = ConnectionState.NOT_CONNECTED;
        }
    };
    /**
     * Logout results are ignored, because callers have already set the state to UNKNOWN.
     */
    private ICallback<Void> logoutCallback = new TypedCallback<Void>() {
        public void success(Void result) {
        }

        public void failure(ClientException clientException) {
        }
    };

    /**
     * Normal flow is UNKNOWN to INITIALED (initialize), then CONNECTING (login), then CONNECTED or
     * NOT_CONNECTED. logout() and a canceled login return to UNKNOWN.
     */
    private enum ConnectionState {
        UNKNOWN,
        INITIALED,
        CONNECTING,
        CONNECTED,
        NOT_CONNECTED
    }

    public interface ClientOwner {
    }

    public interface ConnectionListener {
        void onConnected();

        void onLoginStarted();
    }

    public OneDriveConnection(Context context, ClientOwner clientOwner, boolean personal) {
        this.client = new OneDriveClient.Builder().fromConfig(personal ? OneDriveConfigFactory.createPersonalConfig(context) : OneDriveConfigFactory.createBusinessConfig(context)).build();
        this.state = ConnectionState.UNKNOWN;
        this.clientOwner = clientOwner;
    }

    public IOneDriveClient getClient() {
        return this.client;
    }

    public void setListener(ConnectionListener connectionListener) {
        this.listener = connectionListener;
    }

    public void connect(Activity activity) {
        login(activity);
    }

    public void initialize() {
        // Does nothing from INITIALED, CONNECTING or CONNECTED, so repeated calls do not validate
        // twice.
        if (this.state == ConnectionState.UNKNOWN || this.state == ConnectionState.NOT_CONNECTED) {
            this.client.validate();
            this.state = ConnectionState.INITIALED;
        }
    }

    public void login(Activity activity) {
        // There are three cases. If already connected, the listener is only re-notified. If a
        // login is pending, nothing happens. Otherwise a new login starts.
        if (isConnected()) {
            if (this.listener != null) {
                this.listener.onConnected();
            }
        } else if (!isConnecting()) {
            // Reset so that a cancel from an earlier attempt cannot undo this one.
            this.mIsCanceled = false;
            this.client.login(activity, this.loginCallback);
            if (this.listener != null) {
                this.listener.onLoginStarted();
            }
            this.state = ConnectionState.CONNECTING;
        }
    }

    public void logout() {
        // Skipped when UNKNOWN, so a second logout() call does not log out again.
        if (this.state != ConnectionState.UNKNOWN) {
            this.client.getAuthenticator().logout(this.logoutCallback);
            this.state = ConnectionState.UNKNOWN;
        }
    }

    public boolean isConnected() {
        return this.state == ConnectionState.CONNECTED;
    }

    public boolean isConnecting() {
        return this.state == ConnectionState.CONNECTING;
    }

    public boolean downloadItem(DriveItemHolder driveItemHolder, TransferListener transferListener) {
        // Null rows and folders return false and start nothing.
        if (driveItemHolder != null && driveItemHolder.isFile()) {
            return downloadById(driveItemHolder.getItem().getItemId(), transferListener);
        }
        return false;
    }

    public boolean downloadById(String itemId, TransferListener transferListener) {
        // Returns true as soon as the task is started, not when the download finishes.
        if (StringUtil.isEmptyOrNull(itemId)) {
            return false;
        }
        ItemDownloadTask itemDownloadTask = new ItemDownloadTask(this, itemId, transferListener);
        this.downloadTasks.add(itemDownloadTask);
        itemDownloadTask.execute();
        return true;
    }

    /**
     * Stops tracking a file download, so a later cancel() no longer reaches it.
     */
    public void removeDownload(FileDownloadTask downloadTask) {
        this.fileDownloads.remove(downloadTask);
    }

    public boolean downloadToFolder(Item item, String folder, FileDownloadListener downloadListener) {
        // Returns false for a null or folder item, when not connected, for an empty folder or item
        // id, or when the target resolves outside the folder.
        if (item != null && !item.isFolder()) {
            if (!isConnected()) {
                return false;
            }
            if (StringUtil.isEmptyOrNull(folder)) {
                return false;
            }
            if (StringUtil.isEmptyOrNull(item.getItemId())) {
                return false;
            }
            // A show name such as "../x" under "/sdcard/dl" resolves to "/sdcard/x", so the check
            // below rejects it.
            File targetFile = new File(folder, item.getShowName());
            if (!isInsideFolder(new File(folder), targetFile)) {
                return false;
            }
            String absolutePath = targetFile.getAbsolutePath();
            if (!StringUtil.isEmptyOrNull(absolutePath)) {
                FileDownloadTask downloadTask = new FileDownloadTask(Uri.parse(item.getDownloadUrl()), item.size, absolutePath, downloadListener);
                this.fileDownloads.add(downloadTask);
                downloadTask.execute(new Void[0]);
            }
            return true;
        }
        return false;
    }

    public void cancel() {
        // File downloads are stopped with cancel(true) and item downloads with their own cancel().
        // Then both lists are cleared. Login state is not touched.
        for (FileDownloadTask downloadTask : this.fileDownloads) {
            downloadTask.cancel(true);
        }
        this.fileDownloads.clear();
        for (ItemDownloadTask itemDownloadTask : this.downloadTasks) {
            itemDownloadTask.cancel();
        }
        this.downloadTasks.clear();
    }

    /**
     * Only matters while a login is pending. loginCallback then logs out on success instead of
     * connecting.
     */
    public void markCanceled() {
        this.mIsCanceled = true;
    }

    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath();
            String path = file.getCanonicalPath();
            // The trailing separator stops a sibling from passing. For example, "/a/dlx/f" does
            // not start with "/a/dl/", although it does start with "/a/dl".
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            // A path that cannot be resolved is treated as outside the folder.
            return false;
        }
    }
}
