// Stand-in for the OneDrive SDK's callback (com.onedrive.sdk:onedrive-sdk-android, not served).
package com.onedrive.sdk.concurrency;

import com.onedrive.sdk.core.ClientException;

public interface ICallback<Result> {

    void success(Result result);

    void failure(ClientException ex);
}
