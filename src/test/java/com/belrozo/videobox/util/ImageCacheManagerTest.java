/*
 * Checks that the image cache manager saves its URL-to-path map to an "imgcache" file in the app's
 * files directory. It then checks that a new manager reads the map back, drops entries whose files
 * no longer exist, and loads a cached file into an ImageView. Saving and loading finish
 * asynchronously, so every check goes through await. The singleton is cleared by reflection
 * between the two runs, and init is called on each manager before it is used.
 */
package com.belrozo.videobox.util;

import android.app.Application;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import us.zoom.sdk.ZoomSDK;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ImageCacheManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Runs the main looper until the condition holds (the cache and Glide work on their own threads). */
    private static boolean await(Callable<Boolean> condition) throws Exception {
        // Up to 200 rounds, each idling one second of looper time and sleeping 25 ms of real time,
        // so it gives up after about 5 s of wall time. It then returns the last check so the
        // caller can assert on it.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(25);
        }
        return condition.call();
    }

    @Test
    public void remembersPathsAcrossRunsDropsMissingFilesAndLoads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ZoomSDK.getInstance().initialize(app, "", "", "", (error, internal) -> { });
        // Writes a real 8x8 PNG that can be decoded later; the second file is left empty because
        // only whether it exists matters.
        File kept = folder.newFile("kept.png");
        try (FileOutputStream out = new FileOutputStream(kept)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File gone = folder.newFile("gone.png");
        ImageCacheManager.getInstance().init();
        ImageCacheManager.getInstance().putCachePath("https://img.example/kept", kept.getPath());
        ImageCacheManager.getInstance().putCachePath("https://img.example/gone", gone.getPath());
        File saved = new File(app.getFilesDir(), "imgcache");
        // Polls until the saved file deserializes to a map holding both entries; a missing or
        // half-written file throws and counts as not yet saved.
        assertTrue(await(() -> {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(saved))) {
                return ((Map<?, ?>) in.readObject()).size() == 2;
            } catch (Exception notYetWritten) {
                return false;
            }
        }));
        // The file is deleted only after the map naming it was saved, so the next run finds a
        // stored path whose file is gone.
        assertTrue(gone.delete());

        // the next run starts with a new manager that reads the saved paths
        Field instance = ImageCacheManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        // With the static field cleared, getInstance builds a fresh manager that has to read the
        // saved file, as a new run would.
        instance.set(null, null);
        ImageCacheManager next = ImageCacheManager.getInstance();
        next.init();
        // The kept entry must come back and the deleted one must be dropped, since only its file
        // differs.
        assertTrue(await(() -> next.getCachedPath("https://img.example/kept") != null
                && next.getCachedPath("https://img.example/gone") == null));
        assertEquals(kept, next.getCachedFile("https://img.example/kept"));

        ImageView view = new ImageView(app);
        // Gives the unattached view a fixed size matching the bitmap.
        view.setLayoutParams(new ViewGroup.LayoutParams(8, 8));
        next.loadImage(view, kept.getPath());
        assertTrue(await(() -> view.getDrawable() != null));
    }
}
