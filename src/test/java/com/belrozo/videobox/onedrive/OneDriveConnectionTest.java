/*
 * Runs PersonalOneDriveActivity against a local folder tree whose root comes from the
 * videobox.onedrive.dir system property. It checks folder listing, downloads into a chosen folder
 * and into java.io.tmpdir, and a new sign-in after a cancelled one. Sign-in completes only once
 * the main looper is idled. Downloads finish on their own time, so file checks poll through
 * readWhenDone. After each test the session manager is released and the property cleared, so no
 * sign-in or root carries over.
 */
package com.belrozo.videobox.onedrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import us.zoom.androidlib.app.ZMActivity;

@RunWith(RobolectricTestRunner.class)
public class OneDriveConnectionTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        // Releases sessions held by OneDriveSessionManager, which outlive a single test otherwise.
        OneDriveSessionManager.release();
        System.clearProperty("videobox.onedrive.dir");
    }

    @Test
    public void listsFoldersAndDownloadsToAFolder() throws Exception {
        // The "personal" subfolder of this root is what the personal account lists as "/".
        System.setProperty("videobox.onedrive.dir", tmp.getRoot().getPath());
        File docs = tmp.newFolder("personal", "docs");
        Files.write(new File(docs, "minutes.txt").toPath(), "minutes".getBytes(StandardCharsets.UTF_8));
        Files.write(tmp.newFile("personal/slides.pdf").toPath(), new byte[4]);
        PersonalOneDriveActivity onedrive = new PersonalOneDriveActivity();
        onedrive.init(Robolectric.buildActivity(ZMActivity.class).setup().get(), null);
        onedrive.login();
        // Runs the sign-in work posted to the main looper; until then, listing is not expected to
        // work.
        shadowOf(Looper.getMainLooper()).idle();

        // The root lists the folder first and then the file; a path that does not exist gives null
        // rather than an empty list.
        List<DriveItemHolder> top = onedrive.listFolder("/", "root");
        assertEquals(2, top.size());
        assertEquals("docs", top.get(0).getDisplayName());
        assertTrue(top.get(0).isDirectory());
        assertEquals("slides.pdf", top.get(1).getDisplayName());
        assertNull(onedrive.listFolder("/missing", "missing"));

        // The subfolder is listed by the item id taken from the root listing.
        DriveItemHolder minutes = onedrive.listFolder("/docs", top.get(0).getItem().getItemId()).get(0);
        File target = tmp.newFolder("downloads");
        // Downloading a folder returns false; the file download returns true before any bytes need
        // to exist.
        assertFalse(onedrive.download(top.get(0), target.getPath(), null));
        assertTrue(onedrive.download(minutes, target.getPath(), null));
        assertEquals("minutes", readWhenDone(new File(target, "minutes.txt")));

        // java.io.tmpdir is a JVM-wide property, so it is pointed at a temporary folder and
        // restored in finally even if an assert fails.
        String tmpdir = System.getProperty("java.io.tmpdir");
        System.setProperty("java.io.tmpdir", tmp.newFolder("cache").getPath());
        try {
            // With no target folder given, the copy is expected to land in java.io.tmpdir.
            assertTrue(onedrive.getConnection().downloadItem(minutes, null));
            assertEquals("minutes", readWhenDone(new File(tmp.getRoot(), "cache/minutes.txt")));
        } finally {
            System.setProperty("java.io.tmpdir", tmpdir);
        }
    }

    @Test
    public void signsInAgainAfterACancelledSignIn() throws Exception {
        System.setProperty("videobox.onedrive.dir", tmp.getRoot().getPath());
        tmp.newFolder("personal");
        PersonalOneDriveActivity onedrive = new PersonalOneDriveActivity();
        onedrive.init(Robolectric.buildActivity(ZMActivity.class).setup().get(), null);
        onedrive.login();
        // The cancel is marked before the looper runs the pending sign-in, which then leaves the
        // connection unconnected.
        onedrive.getConnection().markCanceled();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(onedrive.getConnection().isConnected());
        // A second login followed by idling must connect, so a cancel does not block later
        // sign-ins.
        onedrive.login();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(onedrive.getConnection().isConnected());
    }

    /**
     * Polls every 5 ms for up to 10 s until the file exists and is 7 bytes long, the UTF-8 length
     * of "minutes". It only suits content of exactly that length, and it fails with "timed out"
     * otherwise.
     */
    private static String readWhenDone(File copy) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; !(copy.exists() && copy.length() == 7); Thread.sleep(5)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
        return new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8);
    }
}
