package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.belrozo.videobox.util.GifLoadCallback;
import com.bumptech.glide.Glide;

/**
 * An ImageView that plays an animated gif from a url or a local file path.
 */
public class ZMGifView extends ImageView {

    public ZMGifView(Context context) {
        super(context);
    }

    public ZMGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void load(String url, GifLoadCallback callback) {
        Glide.with(getContext()).asGif().load(url).into(this);
    }
}
