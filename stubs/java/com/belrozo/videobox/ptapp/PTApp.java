// Stand-in for the meeting engine's app-level controller (part of the host program that can't be
// had here): holds the signed-in user, the meetings, the messenger, the settings and the web pages
// that the library reads, and understands a join link's "vendor" parameter (1 = the other region).
package com.belrozo.videobox.ptapp;

import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

public class PTApp {

    private static final PTApp instance = new PTApp();

    private final ZoomProductHelper productHelper = new ZoomProductHelper();
    private final MeetingHelper meetingHelper = new MeetingHelper();
    private final ZoomMessenger zoomMessenger = new ZoomMessenger();
    private final PTSettingHelper settingHelper = new PTSettingHelper();
    private final IMHelper imHelper = new IMHelper();
    private PTUserProfile currentUserProfile;
    private boolean webSignedOn;
    private boolean activeCall;
    private boolean needSwitchVendor;
    private final SparseArray<String> urls = new SparseArray<>();

    public static PTApp getInstance() {
        return instance;
    }

    /** Signs the given user in (null signs out). */
    public void setCurrentUserProfile(PTUserProfile profile) {
        currentUserProfile = profile;
        webSignedOn = profile != null;
    }

    public PTUserProfile getCurrentUserProfile() {
        return currentUserProfile;
    }

    /** The web page of the given type (10: terms of service), as the host sets it; null when unset. */
    public String getURLByType(int type) {
        return urls.get(type);
    }

    public void setURLByType(int type, String url) {
        urls.put(type, url);
    }

    public boolean isWebSignedOn() {
        return webSignedOn;
    }

    public void logout(int reason, boolean keepVendor) {
        setCurrentUserProfile(null);
    }

    public boolean hasActiveCall() {
        return activeCall;
    }

    public void setActiveCall(boolean activeCall) {
        this.activeCall = activeCall;
    }

    /** Fills info from a join link; false when the text is no link. */
    public boolean parseAppProtocol(UrlActionInfo info, String url, boolean fromWeb) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (TextUtils.isEmpty(uri.getScheme()) || uri.isOpaque()) {
            return false;
        }
        info.cnMeeting = "1".equals(uri.getQueryParameter("vendor"));
        info.currHostCnMeeting = productHelper.vendor == 1;
        return true;
    }

    public ZoomProductHelper getZoomProductHelper() {
        return productHelper;
    }

    public void setmNeedSwitchVendor(boolean needSwitchVendor) {
        this.needSwitchVendor = needSwitchVendor;
    }

    public MeetingHelper getMeetingHelper() {
        return meetingHelper;
    }

    public ZoomMessenger getZoomMessenger() {
        return zoomMessenger;
    }

    public boolean hasZoomMessenger() {
        return true;
    }

    public PTSettingHelper getSettingHelper() {
        return settingHelper;
    }

    public IMHelper getIMHelper() {
        return imHelper;
    }
}
