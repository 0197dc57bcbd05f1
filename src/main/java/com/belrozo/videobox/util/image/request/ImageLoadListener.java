package com.belrozo.videobox.util.image.request;

/**
 * Listens to one ImageRequest.
 */
public interface ImageLoadListener {
}
