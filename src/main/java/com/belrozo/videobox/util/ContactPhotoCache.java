/*
 * Caches each contact's decoded photo by contact id in one shared instance, so later lookups can
 * skip the contacts provider. getPhotoOrCache checks the map first. On a miss, decodePhoto opens
 * the contact's photo stream through openContactPhotoStream, decodes it and stores the result with
 * putCache. A contact with no photo is stored as an Integer 0 marker, so it is not queried again
 * while its entry lasts.
 */
package com.belrozo.videobox.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;

import java.io.InputStream;
import java.util.WeakHashMap;

import us.zoom.androidlib.util.LogUtil;

public class ContactPhotoCache {
  private static final String TAG = "e";

  /**
   * Lazily created by getInstance; synchronization on the class makes concurrent first calls share
   * one instance.
   */
  private static ContactPhotoCache instance;

  public synchronized static ContactPhotoCache getInstance() {
    if (instance == null) {
      instance = new ContactPhotoCache();
    }
    return instance;
  }

  /**
   * Holds a Bitmap for a found photo or Integer 0 for a known miss; a missing key means the
   * contact was never looked up. As a WeakHashMap it can drop an entry whenever its Integer key is
   * cleared by the garbage collector.
   */
  private WeakHashMap<Integer, Object> photoCache = new WeakHashMap<Integer, Object>();

  private ContactPhotoCache() {
  }

  @Nullable
  public synchronized Bitmap getPhoto(Context ctx, int contactId) {
    return getPhotoOrCache(ctx, contactId, false);
  }

  @Nullable
  public synchronized Bitmap getPhotoOrCache(Context ctx, int contactId,
      boolean cacheOnly) {
    if (ctx == null) {
      return null;
    }
    // There are three cases: a Bitmap is returned directly, the 0 marker returns null without a
    // query, and null falls through to a query.
    final Object cached = getCached(contactId);
    if (cached instanceof Bitmap) {
      return (Bitmap) cached;
    } else if (cached != null) {
      // cached non-bitmap, no photo
      return null;
    }
    // With cacheOnly true, a miss returns null without touching the content provider.
    if (cacheOnly) {
      return null;
    }

    // no cache, query system
    return decodePhoto(ctx, contactId);
  }

  /**
   * This runs inside the synchronized getPhotoOrCache, so its putCache call re-enters the same
   * instance lock.
   */
  @Nullable
  private static Bitmap decodePhoto(Context ctx, int contactId) {
    if (ctx == null) {
      return null;
    }
    Bitmap bitmapContactPic = null;
    InputStream photoInput = openContactPhotoStream(ctx, contactId);
    if (photoInput == null) {
      // no photo, cache it
      ContactPhotoCache.getInstance().putCache(contactId, null);
      return bitmapContactPic;
    }
    // decodeStream can return null for undecodable data; putCache then records the 0 marker, just
    // as it does for a missing stream.
    bitmapContactPic = BitmapFactory.decodeStream(photoInput);
    try {
      photoInput.close();
    } catch (Exception e) {
      LogUtil.error(TAG, e, "close InputStream exception");
    }
    // cache bitmap
    ContactPhotoCache.getInstance().putCache(contactId, bitmapContactPic);
    return bitmapContactPic;
  }

  private synchronized void putCache(int contactId, Bitmap bitmap) {
    if (bitmap != null) {
      photoCache.put(Integer.valueOf(contactId), bitmap);
    } else {
      photoCache.put(Integer.valueOf(contactId), Integer.valueOf(0));
    }
  }

  @Nullable
  private synchronized Object getCached(int contactId) {
    return photoCache.get(Integer.valueOf(contactId));
  }

  @Nullable
  private static InputStream openContactPhotoStream(Context ctx, int contactId) {
    // A negative id, a missing resolver or any exception from the provider yields null, which the
    // caller caches as no photo.
    if (contactId < 0) {
      return null;
    }
    final ContentResolver resolver = ctx.getContentResolver();
    if (resolver == null) {
      return null;
    }
    final Uri photoUri;
    photoUri = ContentUris.withAppendedId(
        ContactsContract.Contacts.CONTENT_URI, contactId);
    if (photoUri == null) {
      return null;
    }
    try {
      return ContactsContract.Contacts.openContactPhotoInputStream(resolver,
          photoUri);
    } catch (Exception e) {
    }
    return null;
  }

}
