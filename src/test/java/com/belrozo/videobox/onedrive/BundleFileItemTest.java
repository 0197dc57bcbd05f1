/*
 * Checks that BundleFileItem.create builds a remote PickedFile from a Bundle's name, extension,
 * size and link, and returns null once the link is gone.
 */
package com.belrozo.videobox.onedrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.net.Uri;
import android.os.Bundle;

import com.belrozo.videobox.util.PickedFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BundleFileItemTest {

    @Test
    public void pickedFileComesFromTheBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("name", "minutes");
        bundle.putString("extension", ".pdf");
        bundle.putLong("size", 2048);
        bundle.putParcelable("link", Uri.parse("https://files.example/minutes.pdf"));

        // The name and the extension are joined, so "minutes" and ".pdf" give "minutes.pdf". The
        // size and the link pass through unchanged.
        PickedFile file = BundleFileItem.create(bundle, Collections.singletonList(".pdf"));
        assertEquals("minutes.pdf", file.getName());
        assertEquals(2048, file.getSize());
        assertEquals(Uri.parse("https://files.example/minutes.pdf"), file.getUri());
        // A file with a link is expected to be reported as not local.
        assertFalse(file.isLocal());

        // The same bundle without its link gives null, even with a null extension list.
        bundle.remove("link");
        assertNull(BundleFileItem.create(bundle, null));
    }
}
