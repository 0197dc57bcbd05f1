// Stand-in for the OneDrive SDK's client and its builder (com.onedrive.sdk:onedrive-sdk-android,
// not served). The drive is the config's folder of this machine; an item's id is its path below
// that folder ("root" for the folder itself). Sign-in is plain: login() reports success on the main
// thread, as the SDK does after its sign-in page; logout() signs out the same way.
package com.onedrive.sdk.extensions;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.onedrive.sdk.authentication.IAuthenticator;
import com.onedrive.sdk.concurrency.ICallback;
import com.onedrive.sdk.core.ClientException;
import com.onedrive.sdk.core.IClientConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OneDriveClient implements IOneDriveClient {

    private final File root;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean signedIn;

    private OneDriveClient(File root) {
        this.root = root;
    }

    @Override
    public void validate() {
        if (root == null) {
            throw new IllegalStateException("No drive folder configured");
        }
    }

    @Override
    public void login(Activity activity, final ICallback<IOneDriveClient> callback) {
        // The activity is ignored and no sign-in page or account check takes place: unlike the
        // SDK, any caller counts as signed in as soon as the posted task runs.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                signedIn = true;
                callback.success(OneDriveClient.this);
            }
        });
    }

    @Override
    public IAuthenticator getAuthenticator() {
        return new IAuthenticator() {
            @Override
            public void logout(final ICallback<Void> callback) {
                signedIn = false;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.success(null);
                    }
                });
            }
        };
    }

    @Override
    public List<Item> getChildren(String itemId) {
        File folder = fileOf(itemId);
        File[] children = folder.listFiles();
        if (children == null) {
            throw new ClientException("Not a folder: " + itemId);
        }
        Arrays.sort(children);
        String prefix = "root".equals(itemId) ? "" : itemId + "/";
        List<Item> items = new ArrayList<>();
        for (File child : children) {
            if (!child.isHidden()) {
                items.add(new Item(prefix + child.getName(), child));
            }
        }
        return items;
    }

    @Override
    public Item getItem(String itemId) {
        return new Item(itemId, fileOf(itemId));
    }

    private File fileOf(String itemId) {
        if (!signedIn) {
            throw new ClientException("Not signed in");
        }
        File file = "root".equals(itemId) ? root : new File(root, itemId);
        try {
            if (file.exists() && (file.equals(root)
                    || file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator))) {
                return file;
            }
        } catch (IOException e) {
            // falls through to not found
        }
        throw new ClientException("Item not found: " + itemId);
    }

    public static class Builder {

        private IClientConfig config;

        public Builder fromConfig(IClientConfig config) {
            this.config = config;
            return this;
        }

        public IOneDriveClient build() {
            return new OneDriveClient(config.getRootFolder());
        }
    }
}
