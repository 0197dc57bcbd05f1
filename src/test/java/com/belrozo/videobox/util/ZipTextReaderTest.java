/*
 * Builds a small zip with a directory entry and two text entries, then checks that the reader
 * picks the entry whose name ends with the requested name. It also checks that a name matching no
 * entry yields an empty string from readEntryText and null from loadZipEntry.
 */
package com.belrozo.videobox.util;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ZipTextReaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsTheEntryEndingInTheName() throws Exception {
        File zip = folder.newFile("texts.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("docs/"));
            out.putNextEntry(new ZipEntry("docs/en_other.txt"));
            out.write("skip<br />\n".getBytes("UTF-8"));
            out.putNextEntry(new ZipEntry("docs/en_terms.txt"));
            out.write("one<br />\ntwo\nthree<br />\n".getBytes("UTF-8"));
        }
        String path = zip.getPath();

        // A line ending in "<br />" keeps its newline, while "two" loses it and runs into "three".
        assertEquals("one<br />\ntwothree<br />\n", ZipTextReader.readEntryText(path, "terms.txt"));
        // Asking for 1 returns one span holding "one", while the line count reports both joined
        // lines.
        ZipTextReader.ZipTextResult firstLine = ZipTextReader.loadZipEntry(path, "terms.txt", 1);
        assertEquals(2, firstLine.getLineCount());
        assertEquals(1, firstLine.getSpans().size());
        assertEquals("one", firstLine.getSpans().get(0).toString().trim());

        // a zip without the entry
        assertEquals("", ZipTextReader.readEntryText(path, "privacy.txt"));
        assertNull(ZipTextReader.loadZipEntry(path, "privacy.txt", 1));
    }
}
