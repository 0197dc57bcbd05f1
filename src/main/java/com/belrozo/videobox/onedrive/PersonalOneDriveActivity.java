/*
 * Starts the OneDrive browser on a personal account. It creates a personal connection through the
 * shared session manager, listens to it, and validates the client before any login.
 */
package com.belrozo.videobox.onedrive;

import us.zoom.androidlib.app.FileListListener;
import us.zoom.androidlib.app.ZMActivity;

public class PersonalOneDriveActivity extends OneDriveBaseActivity implements OneDriveConnection.ConnectionListener {
    @Override
    public void init(ZMActivity activity, FileListListener fileListListener) {
        super.init(activity, fileListListener);
        // Replaces any personal connection the manager held before.
        this.connection = OneDriveSessionManager.getInstance(activity.getApplicationContext()).createConnection(true);
        this.connection.setListener(this);
        this.connection.initialize();
    }
}
