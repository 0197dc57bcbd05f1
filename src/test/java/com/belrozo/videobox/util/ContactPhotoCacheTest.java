package com.belrozo.videobox.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ContactPhotoCacheTest {

    /** The contacts provider: contact 7 has a photo, others have none. */
    public static class PhotoProvider extends ContentProvider {
        /**
         * Static, so it counts queries across provider instances; the counts asserted below assume
         * it starts at 0.
         */
        static int queries;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            queries++;
            MatrixCursor cursor = new MatrixCursor(new String[] {ContactsContract.Contacts.Photo.PHOTO});
            // Path segment 1 is taken as the contact id. Only id 7 gets a row, holding an 8 by 8
            // PNG; every other id gets an empty cursor.
            if ("7".equals(uri.getPathSegments().get(1))) {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
                cursor.addRow(new Object[] {png.toByteArray()});
            }
            return cursor;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void loadsPhotosOnceAndRemembersMissingOnes() {
        // Registered under the contacts authority, so resolver queries made by the cache reach
        // this provider.
        Robolectric.setupContentProvider(PhotoProvider.class, ContactsContract.AUTHORITY);
        Context context = RuntimeEnvironment.getApplication();
        ContactPhotoCache cache = ContactPhotoCache.getInstance();

        // With nothing cached yet, this call returns null without running a query.
        assertNull(cache.getPhotoOrCache(context, 7, true));
        assertEquals(0, PhotoProvider.queries);
        // This is the first query; the photo is decoded and stored.
        Bitmap photo = cache.getPhoto(context, 7);
        assertNotNull(photo);
        // The cached object itself comes back, not a new decode.
        assertSame(photo, cache.getPhotoOrCache(context, 7, true));

        // The second lookup of contact 8 adds no query, so the total stays at 2 and the miss is
        // remembered.
        assertNull(cache.getPhoto(context, 8));
        assertNull(cache.getPhoto(context, 8));
        assertEquals(2, PhotoProvider.queries);
    }
}
