// Stand-in for the SDK's OneDrive sign-in fallback (a sign-in page that can't be had here): the
// stand-in client's plain sign-in is always there.
package com.belrozo.videobox.onedrive;

import android.content.Context;

public class LoginFallback {

    public static boolean isAvailable(Context context, boolean personal) {
        return true;
    }
}
