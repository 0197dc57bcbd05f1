/*
 * Keeps a map from image URLs to local file paths, saved by Java serialization to the private file
 * imgcache, and forwards image and GIF loads to ImageLoader and ZMGifView. init must run first: it
 * creates the Handler that applies map updates and starts loading the file on a background thread.
 * Background tasks never change the map directly; they post results back as message 1 (loaded) or
 * 13 (pruned), while 12 starts a prune, 11 adds a path and 15 saves. Each change cancels any
 * pending save and schedules one a second later, so a burst of changes causes one write.
 */
package com.belrozo.videobox.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.belrozo.videobox.ConfHelper;
import com.belrozo.videobox.util.image.request.ImageLoadListener;
import com.belrozo.videobox.util.image.request.ImageRequest;
import com.belrozo.videobox.view.ZMGifView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageCacheManager {
    /**
     * One worker thread runs the load, prune and save tasks one at a time in submission order, so
     * a save cannot overlap a load or another save.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private Handler handler;
    private static ImageCacheManager sInstance;

    /**
     * Null until the file is loaded or a path is first put; lookups return null in the meantime.
     */
    private HashMap<String, String> pathCache;

    /**
     * Creates the handler and loads the cached paths.
     */
    public void init() {
        // The no-argument Handler binds to the calling thread's Looper, so init needs a thread
        // with a Looper, and every message below is handled on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case 12: // prune cache
                        pruneCache();
                        break;
                    case 13: // prune finished
                        // Prune attaches a map of the dropped entries only when entries were
                        // dropped; null means nothing changed, so no save is scheduled.
                        if (msg.obj != null) {
                            // Removes entries by key and value, so a url re-put with a new path
                            // after the prune took its snapshot keeps that new path.
                            pathCache.entrySet().removeAll(((HashMap<String, String>) msg.obj).entrySet());
                            handler.removeMessages(15);
                            handler.sendEmptyMessageDelayed(15, 1000);
                        }
                        break;
                    case 11: // add cache path
                        // Expects obj to be a two-element array holding the url, then the path;
                        // other shapes and empty strings are ignored.
                        String[] datas = (String[]) msg.obj;
                        if (datas != null && datas.length == 2) {
                            if (!TextUtils.isEmpty(datas[0]) && !TextUtils.isEmpty(datas[1])) {
                                String sourcePath = getCachedPath(datas[0]);
                                // Skips storing an unchanged path, so repeated adds of the same
                                // pair schedule no save.
                                if (TextUtils.isEmpty(sourcePath) || !datas[1].equals(sourcePath)) {
                                    putCachePath(datas[0], datas[1]);
                                    handler.removeMessages(15);
                                    handler.sendEmptyMessageDelayed(15, 1000);
                                }
                            }
                        }
                        break;
                    case 1: // cache loaded
                        if (msg.obj != null) {
                            // Replaces the in-memory map; entries put before loading finished are
                            // kept over the loaded ones, and a save is scheduled to write both.
                            HashMap<String, String> loaded = (HashMap<String, String>) msg.obj;
                            if (pathCache != null) {
                                loaded.putAll(pathCache);
                                handler.removeMessages(15);
                                handler.sendEmptyMessageDelayed(15, 1000);
                            }
                            pathCache = loaded;
                        }
                        // Each load is followed by a prune that drops entries whose files are
                        // gone.
                        handler.sendEmptyMessage(12);
                        break;
                    case 15: // save cache
                        // Cancels any other pending save, since this one writes the whole current
                        // map.
                        handler.removeMessages(15);
                        saveCache();
                        break;
                }
            }
        };
        loadCache();
    }

    private ImageCacheManager() {
        //hide default constructor
    }

    /**
     * Creates the instance lazily; it has no handler and no loaded paths until init is called.
     */
    public static synchronized ImageCacheManager getInstance() {
        if (sInstance == null) {
            sInstance = new ImageCacheManager();
        }
        return sInstance;
    }

    /**
     * get image cache file by url
     *
     * @param url image url
     * @return cache file if cached, null otherwise
     */
    public File getCachedFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Returns the stored path as a File without checking that the file still exists; entries
        // are checked only when a prune runs.
        if (pathCache == null) {
            return null;
        }

        String path = getCachedPath(url);
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        return new File(path);
    }

    /**
     * get cache path by image url
     *
     * @param url image url
     */
    public String getCachedPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (pathCache == null) {
            return null;
        }
        return pathCache.get(url);
    }

    /**
     * cache the image path
     *
     * @param url  image url
     * @param path cached file path
     */
    public void putCachePath(String url, String path) {
        // If called before loading finishes, this creates the map, and the case 1 merge later
        // keeps these entries over the loaded ones. Without init there is no handler, and nothing
        // is saved.
        if (pathCache == null) {
            pathCache = new HashMap<>();
        }
        pathCache.put(url, path);
        if (handler != null) {
            handler.removeMessages(15);
            handler.sendEmptyMessageDelayed(15, 1000);
        }
    }

    /**
     * load gif image
     *
     * @param imgGif view to show the gif.
     * @param tvGif  tvGif is optional, can be null.
     * @param url    url of gif.
     */
    public void loadGif(ZMGifView imgGif, View tvGif, String url) {
        if (imgGif == null || TextUtils.isEmpty(url)) {
            return;
        }


        imgGif.load(url, new GifLoadCallback() {

        });
    }

    private void saveCache() {
        // An empty map is written as well, replacing older entries in the file.
        if (pathCache != null) {
            // Copies on the handler thread, so the worker serializes a map that later puts cannot
            // change while it is being written.
            final HashMap<String, String> cacheCopy = new HashMap<>(pathCache);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    FileOutputStream fout = null;
                    ObjectOutputStream oout = null;

                    try {
                        // Failures to open or write the file are swallowed; the map stays in
                        // memory and the next change schedules another save.
                        fout = ConfHelper.getInstance().openFileOutput("imgcache", Context.MODE_PRIVATE);
                        oout = new ObjectOutputStream(fout);
                        oout.writeObject(cacheCopy);
                        oout.flush();
                    } catch (Exception e) {
                    } finally {
                        if (oout != null) {
                            try {
                                oout.close();
                            } catch (IOException e) {
                            }
                        }
                        if (fout != null) {
                            try {
                                fout.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                }
            });
        }
    }


    private void loadCache() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                FileInputStream fin = null;
                ObjectInputStream oin = null;

                try {
                    // On first run the file is missing; the exception is swallowed, so no message
                    // 1 is sent and no prune follows.
                    fin = ConfHelper.getInstance().openFileInput("imgcache");
                    oin = new ObjectInputStream(fin);
                    // A file holding anything other than a HashMap fails the cast and is ignored
                    // in the same way.
                    HashMap<String, String> obj = (HashMap<String, String>) oin.readObject();
                    if (obj != null) {
                        Message msg = handler.obtainMessage(1);
                        msg.obj = obj;
                        msg.sendToTarget();
                    }
                } catch (Exception e) {
                } finally {
                    if (oin != null) {
                        try {
                            oin.close();
                        } catch (IOException e) {
                        }
                    }
                    if (fin != null) {
                        try {
                            fin.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        });
    }

    private void pruneCache() {
        if (pathCache == null || pathCache.isEmpty()) {
            return;
        }

        // Snapshots the map on the handler thread; the file-existence checks then run on the
        // worker thread.
        final HashMap<String, String> cacheCopy = new HashMap<>(pathCache);
        executor.execute(new Runnable() {
            /**
             * Drops the entries whose file no longer exists.
             */
            @Override
            public void run() {
                Message msg = handler.obtainMessage(13);
                HashMap<String, String> map = new HashMap<>(cacheCopy.size());
                for (Map.Entry<String, String> e : cacheCopy.entrySet()) {
                    String path = e.getValue();
                    // Drops entries with an empty path or a missing file. For example, with 10
                    // entries and 2 missing files, a map of the 2 dropped entries is sent; with
                    // all 10 present, obj stays null.
                    if (TextUtils.isEmpty(path)) {
                        continue;
                    }

                    if (!new File(path).exists()) {
                        continue;
                    }

                    map.put(e.getKey(), e.getValue());
                }
                if (map.size() < cacheCopy.size()) {
                    // Turns the snapshot into just the dropped entries by removing every kept key,
                    // so message 13 removes exactly those.
                    cacheCopy.keySet().removeAll(map.keySet());
                    msg.obj = cacheCopy;
                }
                msg.sendToTarget();
            }
        });
    }

    public void loadImage(ImageView img, String url) {
        if(img == null || TextUtils.isEmpty(url)) {
            return;
        }
        // Both listener methods return false, which leaves Glide to apply the result or the error
        // to the target as usual.
        ImageLoader.load(img.getContext(), img, url, new RequestListener() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        });
    }

    public void loadImageWithOptions(ImageView img, String url, String thumbUrl, ImageLoadListener listener, Drawable placeholder) {
        if(img == null || TextUtils.isEmpty(url)) {
            return;
        }
        // Bundles the url, the thumbnail url and the caller's listener into one request; the same
        // placeholder is passed for both drawable arguments.
        ImageRequest imageRequest = new ImageRequest(url, thumbUrl, listener);
        ImageLoader.loadRequest(img.getContext(), img, imageRequest, placeholder, placeholder, new RequestListener() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        });
    }
}
