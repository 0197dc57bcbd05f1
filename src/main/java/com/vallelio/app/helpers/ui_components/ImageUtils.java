package com.vallelio.app.helpers.ui_components;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Bitmap helpers for profile pictures.
 */
public class ImageUtils {

    /**
     * Returns a new square bitmap holding the centre of source cropped to a circle; the corners
     * are transparent. source itself is left as it is.
     */
    public static Bitmap prepareBitmap(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Matrix offset = new Matrix();
        offset.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);

        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(offset);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);

        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        float radius = size / 2f;
        new Canvas(output).drawCircle(radius, radius, radius, paint);
        return output;
    }
}
