/*
 * Names two kinds of link for an item: a web-view link and a download link.
 */
package com.belrozo.videobox.onedrive;

public enum LinkType {
    WebViewLink,
    DownloadLink
}
