/*
 * Runs DriveSession against a local DriveServer that serves a temporary folder tree. It signs in
 * through GoogleAuthActivity, lists folders by path and by id, downloads a file, and cancels a
 * second download. Callbacks are recorded as strings, in events for the session listener and in
 * recorder fields for listings and downloads. waitFor polls those records while idling the main
 * looper, since results arrive asynchronously, some through the main-looper handler given to
 * attach. Each test gets a fresh tree, server and session, and tearDown releases the auth manager
 * before stopping the server.
 */
package com.belrozo.videobox.drive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.belrozo.auth.GoogleAuthActivity;
import com.belrozo.stubs.drive.DriveServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import us.zoom.androidlib.app.ZMActivity;

@RunWith(RobolectricTestRunner.class)
public class DriveSessionTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Session listener callbacks in arrival order; tests compare its whole toString.
     */
    private final List<String> events = new ArrayList<>();
    private DriveServer server;
    private ZMActivity activity;
    private DriveSession session;

    @Before
    public void setUp() throws Exception {
        // The tree holds notes.txt ("agenda") at the root, and a docs folder with report.pdf (3000
        // bytes), photo.png and archive.zip (10 bytes each).
        File drive = tmp.newFolder("drive");
        new File(drive, "docs").mkdir();
        Files.write(new File(drive, "notes.txt").toPath(), "agenda".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(drive, "docs/report.pdf").toPath(), new byte[3000]);
        Files.write(new File(drive, "docs/photo.png").toPath(), new byte[10]);
        Files.write(new File(drive, "docs/archive.zip").toPath(), new byte[10]);
        server = new DriveServer(drive);
        server.start();

        activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        // The client id and redirect URL are stored before getSession, so the session is created
        // with them; each setter returns true when it stores the value.
        assertTrue(DriveAuthManager.setClientId(activity, "client-1.apps.example"));
        assertTrue(DriveAuthManager.setRedirectUrl(activity, "com.vallelio.app:/oauth2redirect"));
        session = DriveAuthManager.getInstance().getSession(activity);
        // attach hands the session the activity that starts the sign-in page, a main-looper
        // handler and the recording listener.
        session.attach(activity, new Handler(Looper.getMainLooper()), new RecordingSessionListener());
    }

    @After
    public void tearDown() {
        // Releasing the manager drops its session, so the next test's getSession starts fresh.
        DriveAuthManager.release();
        server.stop();
    }

    @Test
    public void signInExchangesTheCodeForACredential() throws Exception {
        signIn(android.R.id.button1);
        waitFor(() -> session.isCredentialed());
        // loginStarted appears twice because signIn calls login twice. The code exchange follows
        // only after the second call.
        assertEquals("[loginStarted, loginStarted, credentialing, credentialed]", events.toString());
        // The code exchange reaches the server as a POST to /token.
        assertTrue(server.getRequests().contains("POST /token"));
    }

    @Test
    public void refusedSignInReportsTheError() throws Exception {
        // button2 refuses on the sign-in page, which is reported as error access_denied with no
        // token request.
        signIn(android.R.id.button2);
        assertFalse(session.isCredentialed());
        assertEquals("[loginStarted, loginStarted, error access_denied]", events.toString());
        assertFalse(server.getRequests().contains("POST /token"));
    }

    @Test
    public void listsFoldersByPathAndById() throws Exception {
        signedIn();
        // Root listings carry no id row because their fileId is "root"; folders are marked with a
        // trailing "/".
        assertEquals("[docs/, notes.txt]", list("/", null).toString());
        List<String> docs = list("/docs", null);
        // Listing by path puts the folder id in row 0. The remaining rows are expected to be
        // photo.png and report.pdf only, with no archive.zip.
        assertEquals("[photo.png, report.pdf]", docs.subList(1, docs.size()).toString());
        // Listing by that folder id gives the same rows, id row included.
        assertEquals(docs, list("/docs", docs.get(0)));
        // An unknown path ends in onListFailed, whose message names the path.
        assertEquals("[failed Cannot open the folder /nope]", list("/nope", null).toString());
    }

    @Test
    public void downloadsAFileAndCancelsADownload() throws Exception {
        signedIn();
        RecordingFileList listing = new RecordingFileList();
        session.listFiles("/docs", null, listing);
        waitFor(() -> listing.files != null);
        // Index 1 is report.pdf, since files holds only the items, without the id row.
        DriveFile report = listing.files.get(1);
        File target = tmp.newFolder("downloads");

        RecordingDownload download = new RecordingDownload();
        assertTrue(session.downloadFile(report, target.getPath(), download));
        waitFor(() -> download.result != null);
        assertEquals("complete " + new File(target, "report.pdf").getPath(), download.result);
        // The last progress report equals the whole 3000-byte size.
        assertEquals(3000, download.progress);
        assertArrayEquals(new byte[3000], Files.readAllBytes(new File(target, "report.pdf").toPath()));

        // The test holds the server's replies from here until release, so the second download is
        // still in flight when the session is destroyed.
        server.hold();
        // The request count before the second download; waiting for it to grow confirms that the
        // request reached the server before cancelling.
        int received = server.getRequests().size();
        RecordingDownload cancelled = new RecordingDownload();
        assertTrue(session.downloadFile(report, target.getPath(), cancelled));
        waitFor(() -> server.getRequests().size() > received);
        // Destroying the session cancels the running download, which is reported through
        // onDownloadCancelled.
        session.onDestroy();
        server.release();
        waitFor(() -> cancelled.result != null);
        assertEquals("cancelled report.pdf", cancelled.result);
        // The cancelled download must leave no report(1).pdf beside the first file.
        assertFalse(new File(target, "report(1).pdf").exists());
    }

    /** Logs in through the sign-in page, pressing its button, then logs in again with the result. */
    private void signIn(int button) {
        // The first login starts the sign-in page, passing the client id set in setUp as an extra.
        session.login();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoogleAuthActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("client-1.apps.example", intent.getStringExtra("EXTRA_GOOGLE_CLIENT_ID"));
        // Builds the page from the very intent the session started, so it gets the same extras.
        GoogleAuthActivity page = Robolectric.buildActivity(GoogleAuthActivity.class, intent).setup().get();
        // button1 accepts and button2 refuses; either way the page finishes.
        page.findViewById(button).performClick();
        assertTrue(page.isFinishing());
        // The second login takes up the page's result and goes on to the token exchange or the
        // error.
        session.login();
    }

    private void signedIn() throws Exception {
        signIn(android.R.id.button1);
        waitFor(() -> session.isCredentialed());
    }

    /** The listing's rows (folders end in "/"), the folder id first when listed by path. */
    private List<String> list(String path, String folderId) throws Exception {
        RecordingFileList listing = new RecordingFileList();
        assertTrue(session.listFiles(path, folderId, listing));
        // Waits on rows, which onFilesLoaded writes after files, so files is set as well once rows
        // is seen.
        waitFor(() -> listing.rows != null);
        return listing.rows;
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Checks the condition every 5 ms for up to 10 seconds, failing with "timed out" after
        // that. Each round idles the main looper so that callbacks posted to it can run. A
        // condition already true returns at once.
        for (long end = System.currentTimeMillis() + 10000; !condition.call(); Thread.sleep(5)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * An inner class, so it can add to this test's events list.
     */
    private class RecordingSessionListener implements DriveSession.SessionListener {
        public void onLoginStarted() { events.add("loginStarted"); }
        public void onCredentialing() { events.add("credentialing"); }
        public void onCredentialed() { events.add("credentialed"); }
        public void onAuthReset() { events.add("reset"); }
        public void onAuthTimeout() { events.add("timeout"); }
        public void onAuthError(String err) { events.add("error " + err); }
    }

    private static class RecordingFileList implements DriveSession.FileListCallback {
        /**
         * Volatile so that a write from a callback thread is seen by waitFor's polling on the test
         * thread.
         */
        volatile List<String> rows;
        volatile ArrayList<DriveFile> files;

        public void onFilesLoaded(DriveSession.FileListTask task, String fileId, ArrayList<DriveFile> ret) {
            List<String> names = new ArrayList<>();
            // Every listing except the root's starts with the folder id as a row.
            if (!"root".equals(fileId)) {
                names.add(fileId);
            }
            for (DriveFile file : ret) {
                names.add(file.getDisplayName() + (file.isDirectory() ? "/" : ""));
            }
            // files is written before rows, so a reader that sees rows also sees files.
            files = ret;
            rows = names;
        }
        public void onFolderOpened(DriveSession.FileListTask task, String fileId) { rows = listOf("opened"); }
        public void onListError(String path, String fileId) { rows = listOf("error"); }
        public void onListFailed(DriveSession.FileListTask task, String fileId, Exception ex) {
            rows = listOf("failed " + ex.getMessage());
        }

        private static List<String> listOf(String row) {
            List<String> list = new ArrayList<>();
            list.add(row);
            return list;
        }
    }

    private static class RecordingDownload implements DriveSession.DownloadCallback {
        volatile String result;
        long progress;

        public void onDownloadProgress(String fileId, String fileName, long total, long progress) {
            this.progress = progress;
        }
        /**
         * The result strings name the target path on success and the file name otherwise, and
         * tests compare them whole.
         */
        public void onDownloadComplete(String fileId, String fileName, String targetPath) { result = "complete " + targetPath; }
        public void onDownloadFailed(String fileId, String fileName, Exception ex) { result = "failed " + fileName; }
        public void onDownloadCancelled(String fileId, String fileName) { result = "cancelled " + fileName; }
        public void onDownloadRetry(String fileId, String fileName, String targetPath) { result = "retry"; }
    }
}
