/*
 * Draws an image file as a Drawable without holding its pixels until they are needed. The
 * constructor decodes only the image dimensions, which serve as the intrinsic size and as
 * validity. draw decodes the pixels on first use or after the bitmap was recycled, either whole or
 * limited by maxDimension, and keeps them in mBitmap. It then scales them into the bounds with the
 * stored alpha and color filter. If drawing throws, draw decodes again with a shrinking limit and
 * retries.
 */
package com.belrozo.videobox.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Bitmap drawable that reads its Bitmap from a file
 * only the bounds are read up front,
 * the Bitmap itself is decoded from the file when it is drawn
 */
public class BitmapFileDrawable extends Drawable {

    private final String TAG = BitmapFileDrawable.class.getSimpleName();
    private String filePath;
    private Bitmap mBitmap;
    /**
     * -1 marks no alpha set; draw applies only values from 0 to 255.
     */
    private int mAlpha = -1;
    private ColorFilter mColorFilter;
    private int maxDimension;
    private int imageWidth;
    private int imageHeight;
    private boolean hasBounds = false;
    /**
     * Limit used when re-decoding after a failed draw; it starts at 10 MiB (10485760) and is
     * halved on each retry.
     */
    private int maxBytes = 10 * 1024 * 1024;

    public BitmapFileDrawable(String filePath, int maxDimension) {
        if (filePath == null)
            return;
        this.filePath = filePath;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating any pixels.
        opts.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeFile(filePath, opts);
        } catch (Exception e) {
            return;
        }
        imageWidth = opts.outWidth;
        imageHeight = opts.outHeight;
        // A file that cannot be decoded leaves non-positive sizes, so isValid reports false. A
        // null path or an exception returns earlier, with hasBounds still false and maxDimension
        // left at 0.
        hasBounds = imageWidth > 0 && imageHeight > 0;
        this.maxDimension = maxDimension;
    }

    public BitmapFileDrawable(String path) {
        this(path, 0);
    }

    public void setMaxDimension(int maxDimension) {
        this.maxDimension = maxDimension;
    }

    public boolean isValid() {
        return hasBounds;
    }

    @Override
    public int getIntrinsicWidth() {
        // After the first draw the decoded bitmap's size is reported, which may be smaller than
        // the file's when it was decoded with a limit.
        if (mBitmap != null)
            return mBitmap.getWidth();
        return imageWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        if (mBitmap != null)
            return mBitmap.getHeight();
        return imageHeight;
    }

    @Override
    public void draw(Canvas canvas) {
        if (mBitmap == null || mBitmap.isRecycled()) {
            if (maxDimension <= 0)
                mBitmap = BitmapUtil.decodeFile(filePath);
            else
                mBitmap = BitmapUtil.decodeFileWithMaxSize(filePath, maxDimension);
        }
        if (mBitmap == null)
            return;
        Rect rect = getBounds();
        Paint tPaint = new Paint();
        if (mAlpha >= 0 && mAlpha <= 255) {
            tPaint.setAlpha(mAlpha);
        }
        if (mColorFilter != null)
            tPaint.setColorFilter(mColorFilter);
        // retry with a smaller bitmap until drawing succeeds
        while (true) {
            try {
                Rect src = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
                canvas.drawBitmap(mBitmap, src, rect, tPaint);
            } catch (Exception e) {
                // Example: drawing a 4000000-byte bitmap fails; since 4000000 < 10485760 the limit
                // becomes 2000000 for the re-decode, then 1000000 is left for the next failure.
                // Once maxBytes is 1 or less, a failure is swallowed and draw returns.
                if (maxBytes > 1) {
                    if (mBitmap.getAllocationByteCount() < maxBytes)
                        maxBytes = mBitmap.getAllocationByteCount() / 2;
                    mBitmap = BitmapUtil.decodeFileWithMaxSize(filePath, maxBytes);
                    maxBytes /= 2;
                    if (mBitmap == null)
                        return;
                    continue;
                }
            }
            return;
        }
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mColorFilter = cf;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

}
