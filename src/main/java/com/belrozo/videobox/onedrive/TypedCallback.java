/*
 * Provides an ICallback whose success and failure do nothing, so subclasses override only the
 * handlers they need.
 */
package com.belrozo.videobox.onedrive;

import com.onedrive.sdk.concurrency.ICallback;
import com.onedrive.sdk.core.ClientException;

public class TypedCallback<T> implements ICallback<T> {
    public void failure(ClientException clientException) {
    }

    public void success(T t) {
    }
}
