// Stand-in for the OneDrive SDK's client (com.onedrive.sdk:onedrive-sdk-android, not served), in
// the shape the library calls it: validate, a plain sign-in, logout, and the items of a folder of
// this machine by id ("root" is the drive's top).
package com.onedrive.sdk.extensions;

import android.app.Activity;

import com.onedrive.sdk.authentication.IAuthenticator;
import com.onedrive.sdk.concurrency.ICallback;

import java.util.List;

public interface IOneDriveClient {

    void validate();

    void login(Activity activity, ICallback<IOneDriveClient> callback);

    IAuthenticator getAuthenticator();

    /** The children of a folder; ClientException when signed out or when there is no such folder. */
    List<Item> getChildren(String itemId);

    /** One item; ClientException when signed out or when there is no such item. */
    Item getItem(String itemId);
}
