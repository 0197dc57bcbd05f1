/*
 * Tests the personal info editor for a regular user. The first test opens it from the user card on
 * MainActivity's last tab, picks a generated picture and saves a new first name. It then checks
 * the stub server's user, the card's text and avatar after resume, and a fresh sign-in. The second
 * test empties the last name and checks the warning background and that nothing is sent. Waits go
 * through AppDriver.waitFor because uploads and image loads finish asynchronously.
 */
package com.vallelio.app.appModules.EditData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.vallelio.app.AppDriver;
import com.vallelio.app.appModules.main.MainActivity;
import com.vallelio.app.commuinty.R;
import com.vallelio.stubs.server.ApiServer;
import com.vallelio.stubs.server.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Edit personal info: a new photo and name saved on the server and shown on the Settings card. */
@RunWith(RobolectricTestRunner.class)
public class EditPersonalInfoActivityTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
        server.reset();
    }

    @Test
    public void newPhotoAndNameShowOnTheCard() throws Exception {
        AppDriver.signIn("user@vallelio.test", ApiServer.SEED_PASSWORD);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View settings = AppDriver.lastTab(main.get());
        settings.findViewById(R.id.userCard).performClick();
        EditPersonalInfoActivity editor = (EditPersonalInfoActivity) AppDriver.next();

        File pictures = editor.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // mkdirs creates the folder when it is missing; without it the FileOutputStream below
        // would fail to open the file.
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "me.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker activity is taken with AppDriver.next, and deliverResult hands its result to
        // the editor.
        AppDriver.click(editor.binding.getRoot(), "Select picture");
        AppDriver.deliverResult(editor, AppDriver.next());
        // The name is edited only after the server holds a photo and the first-name field accepts
        // input.
        AppDriver.waitFor(() -> !server.getPhotos().isEmpty() && editor.binding.firstNameInput.isEnabled());

        editor.binding.firstNameInput.setText("Umberta");
        AppDriver.click(editor.binding.getRoot(), "Save");
        // The editor finishes itself after a successful save, so isFinishing marks the end of the
        // save.
        AppDriver.waitFor(editor::isFinishing);
        assertEquals(editor.getString(R.string.strUpdatedSuccefully), ShadowToast.getTextOfLatestToast());
        User user = server.findUser("user@vallelio.test");
        assertEquals("Umberta", user.firstName);
        // The first photo the freshly reset server stores gets the path /photos/1.jpg.
        assertEquals("/photos/1.jpg", user.photo);

        main.pause().resume();
        // The GET for /photos/1.jpg in the request log proves the card asked for the new avatar.
        AppDriver.waitFor(() -> AppDriver.visibleTexts(settings).contains("Umberta User")
                && server.getRequests().toString().contains("GET /photos/1.jpg"));
        // Picasso hands its finished loads over in batches, after a delay on the app's clock.
        ImageView avatar = settings.findViewById(R.id.userCard).findViewById(R.id.image);
        // Each pass moves the main looper's clock on by 250 ms so a delayed batch can be
        // delivered; once the drawable is no longer built from unkown_profile, the downloaded
        // image is shown.
        AppDriver.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.unkown_profile;
        });
        // A later sign-in gets the edited data from the server.
        assertTrue(AppDriver.visibleTexts(AppDriver.lastTab(AppDriver.signIn("user@vallelio.test", ApiServer.SEED_PASSWORD)))
                .contains("Umberta User"));
    }

    @Test
    public void anEmptyFieldIsMarkedAndNotSent() {
        AppDriver.signIn("user@vallelio.test", ApiServer.SEED_PASSWORD);
        EditPersonalInfoActivity editor = Robolectric.buildActivity(EditPersonalInfoActivity.class).setup().get();
        editor.binding.lastNameInput.setText("");
        AppDriver.click(editor.binding.getRoot(), "Save");
        assertEquals(editor.getString(R.string.strCheckData), ShadowToast.getTextOfLatestToast());
        // The emptied field gets the edit_text_warning background as its mark.
        assertEquals(R.drawable.edit_text_warning, shadowOf(editor.binding.lastNameInput.getBackground()).getCreatedFromResId());
        // No editUser call may reach the server when a field is empty.
        assertFalse(server.getRequests().toString().contains("editUser"));
    }
}
