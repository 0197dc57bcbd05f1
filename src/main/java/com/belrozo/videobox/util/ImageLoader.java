/*
 * Wraps Glide so that a caller loads an image into an ImageView in one call. loadRequest also adds
 * a placeholder, an error drawable and an optional thumbnail taken from an ImageRequest, and the
 * given listener receives Glide's load events.
 */
package com.belrozo.videobox.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.belrozo.videobox.util.image.request.ImageRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images into views with Glide. A url may also be a local file path.
 */
public class ImageLoader {

    /**
     * RequestListener is passed as a raw type into a typed request, so the conversion is
     * unchecked.
     */
    @SuppressWarnings("unchecked")
    public static void load(Context context, ImageView imageView, String url, RequestListener listener) {
        Glide.with(context).load(url).listener(listener).into(imageView);
    }

    @SuppressWarnings("unchecked")
    public static void loadRequest(Context context, ImageView imageView, ImageRequest request, Drawable placeholder,
                                   Drawable error, RequestListener listener) {
        RequestBuilder<Drawable> builder = Glide.with(context).load(request.getUrl())
                .apply(new RequestOptions().placeholder(placeholder).error(error))
                .listener(listener);
        // A null or empty thumbUrl adds no thumbnail; otherwise Glide shows the thumbnail until
        // the full image at getUrl arrives.
        if (!TextUtils.isEmpty(request.getThumbUrl())) {
            builder = builder.thumbnail(Glide.with(context).load(request.getThumbUrl()));
        }
        builder.into(imageView);
    }
}
