/*
 * Checks that BitmapFileDrawable reads the image size from the file before decoding. After one
 * draw, its intrinsic size matches the bounds it was drawn into.
 */
package com.belrozo.videobox.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class BitmapFileDrawableTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsBoundsFirstAndDecodesOnDraw() throws Exception {
        File png = folder.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 80 by 40 PNG, so the width before drawing is expected to be the file's full 80.
            Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BitmapFileDrawable drawable = new BitmapFileDrawable(png.getPath(), 20);
        assertTrue(drawable.isValid());
        assertEquals(80, drawable.getIntrinsicWidth());

        // 20 by 10 keeps the file's 2:1 ratio. After the draw, both intrinsic sizes are expected
        // to match these bounds rather than the file.
        drawable.setBounds(0, 0, 20, 10);
        drawable.draw(new Canvas(Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888)));
        assertEquals(20, drawable.getIntrinsicWidth());
        assertEquals(10, drawable.getIntrinsicHeight());
    }
}
