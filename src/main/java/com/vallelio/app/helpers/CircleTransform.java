package com.vallelio.app.helpers;

import android.graphics.Bitmap;

import com.vallelio.app.helpers.ui_components.ImageUtils;
import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that crops the loaded picture to a circle.
 */
public class CircleTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap circle = ImageUtils.prepareBitmap(source);
        // Picasso requires the input to be recycled when a new bitmap is returned.
        source.recycle();
        return circle;
    }

    @Override
    public String key() {
        return "circle";
    }
}
