package com.belrozo.videobox.onedrive;

import us.zoom.androidlib.app.FileListListener;
import us.zoom.androidlib.app.ZMActivity;

public class BusinessOneDriveActivity extends OneDriveBaseActivity implements OneDriveConnection.ConnectionListener {
    @Override
    public void init(ZMActivity zMActivity, FileListListener fileListListener) {
        super.init(zMActivity, fileListListener);
        // False selects the business config; this becomes the connection release() logs out.
        this.connection = OneDriveSessionManager.getInstance(zMActivity.getApplicationContext()).createConnection(false);
        this.connection.setListener(this);
        this.connection.initialize();
    }
}
