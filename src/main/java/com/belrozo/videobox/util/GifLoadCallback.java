package com.belrozo.videobox.util;

/**
 * Told about a gif that ZMGifView loads; every event is optional.
 */
public interface GifLoadCallback {
}
