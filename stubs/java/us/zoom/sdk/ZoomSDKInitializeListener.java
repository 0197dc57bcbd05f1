// Stand-in for the meeting SDK's initialisation callback (a host program that can't be had here).
package us.zoom.sdk;

public interface ZoomSDKInitializeListener {

    /** errorCode 0 means success. */
    void onZoomSDKInitializeResult(int errorCode, int internalErrorCode);
}
