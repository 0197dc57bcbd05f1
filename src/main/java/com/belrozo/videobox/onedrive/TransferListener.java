/*
 * Marker type with no methods, passed from downloadById into each ItemDownloadTask.
 */
package com.belrozo.videobox.onedrive;

public interface TransferListener {
}
