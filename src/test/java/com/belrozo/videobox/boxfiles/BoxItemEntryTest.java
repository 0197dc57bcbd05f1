/*
 * Checks how Box items become file-list rows. A file row and a folder row are built on files made
 * in a temporary folder. The test reads each row's name, its kind and its path, which is the base
 * path joined with the item's name, and its size. It also checks what a wrapper without an item
 * reports.
 */
package com.belrozo.videobox.boxfiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.box.androidsdk.content.models.BoxFolder;
import com.box.androidsdk.content.models.BoxItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BoxItemEntryTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void boxItemsBecomeFileListRows() throws Exception {
        File folder = tmp.newFolder("minutes");
        File agenda = new File(folder, "agenda.txt");
        // Five zero bytes give the file a known size of 5.
        Files.write(agenda.toPath(), new byte[5]);

        // With base "/meetings" and no trailing slash, the path comes out as
        // "/meetings/agenda.txt", with one separator added.
        BoxItemEntry file = new BoxItemEntry(new BoxItemWrapper("/meetings", new BoxItem(agenda)), null);
        assertEquals("agenda.txt", file.getDisplayName());
        assertTrue(file.isFile());
        assertEquals("/meetings/agenda.txt", file.getItem().getPath());
        assertEquals(5, file.getItem().getSize());

        // A base that ends in "/" gives the same form of path, with no doubled slash.
        BoxItemEntry dir = new BoxItemEntry(new BoxItemWrapper("/meetings/", new BoxFolder(folder)), null);
        assertTrue(dir.isDirectory());
        assertEquals("/meetings/minutes", dir.getItem().getPath());
        // Folders report size 0.
        assertEquals(0, dir.getItem().getSize());

        // A wrapper with a null item is not valid, has an empty path and has size -1.
        BoxItemWrapper missing = new BoxItemWrapper("/meetings", null);
        assertFalse(missing.isValid());
        assertEquals("", missing.getPath());
        assertEquals(-1, missing.getSize());
    }
}
