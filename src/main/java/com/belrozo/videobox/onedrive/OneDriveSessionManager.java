/*
 * Process-wide singleton that creates OneDrive connections and keeps the most recent business and
 * personal one. getInstance() builds it on first use with the given context. release() runs
 * close(), which logs out the stored business connection only, and then drops the instance so the
 * next getInstance() builds a new one. The static checks report whether sign-in can proceed,
 * either through an installed app that handles the account authorization URL or through
 * LoginFallback.
 */
package com.belrozo.videobox.onedrive;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public class OneDriveSessionManager implements OneDriveConnection.ClientOwner {
    private Context appContext;
    private OneDriveConnection businessConnection = null;
    private OneDriveConnection personalConnection = null;
    /**
     * Guarded by the synchronized getInstance() and release(), so the two cannot interleave.
     */
    private static OneDriveSessionManager instance = null;

    private void close() {
        if (this.businessConnection != null) {
            this.businessConnection.logout();
        }
    }

    public OneDriveSessionManager(Context context) {
        this.appContext = context;
    }

    public static synchronized OneDriveSessionManager getInstance(Context context) {
        // The context matters only on the first call. Later calls return the existing instance and
        // ignore their argument.
        if (instance == null) {
            instance = new OneDriveSessionManager(context);
        }
        return instance;
    }

    public static synchronized void release() {
        if (instance != null) {
            instance.close();
            instance = null;
        }
    }

    public OneDriveConnection createConnection(boolean personal) {
        if (personal) {
            // Each call builds a new connection and replaces the stored one of that kind. The
            // earlier one is not logged out here.
            this.personalConnection = new OneDriveConnection(this.appContext, this, true);
            return this.personalConnection;
        }
        this.businessConnection = new OneDriveConnection(this.appContext, this, false);
        return this.businessConnection;
    }

    public static boolean isLoginAvailable(Context context, boolean personal) {
        // The app check runs first. LoginFallback is consulted only when no app handles the
        // authorization URL.
        return hasLiveLoginApp(context) || LoginFallback.isAvailable(context, personal);
    }

    // Checks whether any installed activity can open the Microsoft account authorization page.
    public static boolean hasLiveLoginApp(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return false;
        }
        // MATCH_DEFAULT_ONLY limits the result to activities declaring CATEGORY_DEFAULT, meaning
        // those an implicit startActivity could launch.
        List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(new Intent(Intent.ACTION_VIEW, Uri.parse("https://login.live.com/oauth20_authorize.srf")), PackageManager.MATCH_DEFAULT_ONLY);
        // A null or empty result returns false.
        if (queryIntentActivities == null || queryIntentActivities.size() <= 0) {
            return false;
        }
        return true;
    }
}
