/*
 * Starts the OneDrive browser on a business account. It uses the shared session manager, registers
 * this activity as the connection listener, and validates the client before any login.
 */
package com.belrozo.videobox.onedrive;

import us.zoom.androidlib.app.FileListListener;
import us.zoom.androidlib.app.ZMActivity;

public class BusinessOneDriveActivity extends OneDriveBaseActivity implements OneDriveConnection.ConnectionListener {
    @Override
    public void init(ZMActivity activity, FileListListener fileListListener) {
        super.init(activity, fileListListener);
        // Each call replaces the manager's stored business connection. The application context is
        // passed so the singleton does not hold this activity.
        this.connection = OneDriveSessionManager.getInstance(activity.getApplicationContext()).createConnection(false);
        this.connection.setListener(this);
        this.connection.initialize();
    }
}
