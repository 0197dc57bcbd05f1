package com.belrozo.videobox.util.image.request;

/**
 * An image to load from url, shown from thumbUrl (optional) until it arrives.
 */
public class ImageRequest {

    private final String url;
    private final String thumbUrl;
    private final ImageLoadListener listener;

    public ImageRequest(String url, String thumbUrl, ImageLoadListener listener) {
        this.url = url;
        this.thumbUrl = thumbUrl;
        this.listener = listener;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }
}
