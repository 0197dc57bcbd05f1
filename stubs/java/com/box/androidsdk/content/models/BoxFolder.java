// Stand-in for the Box Android SDK's folder model (com.box:box-android-sdk, not served): a folder
// of this machine.
package com.box.androidsdk.content.models;

import java.io.File;

public class BoxFolder extends BoxItem {

    public BoxFolder(File folder) {
        super(folder);
    }
}
