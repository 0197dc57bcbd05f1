// Stand-in for the SDK's OneDrive sign-in configuration (the host app's registered OneDrive
// clients, which can't be had here): the folders of this machine that the stand-in client serves,
// "personal" and "business" under the folder named by the system property "videobox.onedrive.dir"
// (default the app's files folder "onedrive").
package com.belrozo.videobox.onedrive;

import android.content.Context;

import com.onedrive.sdk.core.IClientConfig;

import java.io.File;

public class OneDriveConfigFactory {

    public static IClientConfig createPersonalConfig(Context context) {
        return folderConfig(context, "personal");
    }

    public static IClientConfig createBusinessConfig(Context context) {
        return folderConfig(context, "business");
    }

    private static IClientConfig folderConfig(Context context, String name) {
        final File folder = new File(System.getProperty("videobox.onedrive.dir",
                new File(context.getFilesDir(), "onedrive").getPath()), name);
        return new IClientConfig() {
            @Override
            public File getRootFolder() {
                return folder;
            }
        };
    }
}
