// Stand-in for the OneDrive SDK's authenticator (com.onedrive.sdk:onedrive-sdk-android, not
// served): logout only.
package com.onedrive.sdk.authentication;

import com.onedrive.sdk.concurrency.ICallback;

public interface IAuthenticator {

    void logout(ICallback<Void> callback);
}
