// Stand-in for the OneDrive SDK's client configuration (com.onedrive.sdk:onedrive-sdk-android, not
// served): the folder of this machine that the stand-in client serves as the drive.
package com.onedrive.sdk.core;

import java.io.File;

public interface IClientConfig {

    File getRootFolder();
}
