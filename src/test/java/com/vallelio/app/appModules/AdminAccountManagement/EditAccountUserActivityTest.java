/*
 * Tests editing an account user opened from the list row. setUp signs in the admin, builds the
 * list and waits for Uma's row. openUma taps the row and stops the list; backToList finishes the
 * editor and restarts the list. Each test therefore runs list, editor, list in that order. Checks
 * cover the JSON sent to editConsumerAccount, Uma's fields on the stub server, the uploaded photo
 * and the list after returning.
 */
package com.vallelio.app.appModules.AdminAccountManagement;

import static com.vallelio.app.appModules.AdminAccountManagement.AdminScreens.texts;
import static com.vallelio.app.appModules.AdminAccountManagement.AdminScreens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallelio.app.AppDriver;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.helpers.SessionManager;
import com.vallelio.stubs.server.ApiServer;
import com.vallelio.stubs.server.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/** Editing an account user from the list's row: data, switches, photo, removal. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class EditAccountUserActivityTest {

    private ApiServer server;
    /**
     * Kept as a field so backToList restarts the same list instance the editor was opened from.
     */
    private ActivityController<AccountUsersActivity> list;

    @Before
    public void setUp() {
        server = AdminScreens.signedInAdmin();
        list = Robolectric.buildActivity(AccountUsersActivity.class).setup();
        waitForText(list.get(), "User, Uma");
    }

    /** Taps Uma's row and opens the edit screen it starts. */
    private EditAccountUserActivity openUma() {
        AdminScreens.clickRow(list.get(), "User, Uma");
        EditAccountUserActivity edit = (EditAccountUserActivity) AppDriver.next();
        // The list is stopped only after the editor has been taken, following the real lifecycle,
        // so the restart in backToList acts as a return.
        list.pause().stop();
        return edit;
    }

    private void backToList(Activity edit) {
        edit.finish();
        list.restart().start().resume();
    }

    @Test
    public void editsDataSwitchesAndPhoto() throws Exception {
        // An 8 by 8 PNG is written into the app's external pictures folder before the editor
        // opens, so a picture is there to be picked below.
        File pictures = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "face.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EditAccountUserActivity edit = openUma();
        assertEquals("Uma", edit.binding.firstNameField.getText().toString());

        AppDriver.forgetPermissionRequests();
        edit.binding.selectPicButton.performClick();
        // Robolectric does not pass results between activities by itself, so the picker intent is
        // opened as an activity and its result code and intent are fed back to the editor by hand.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity image = AppDriver.open(picker);
        shadowOf(edit).receiveResult(picker, shadowOf(image).getResultCode(), shadowOf(image).getResultIntent());
        // A photoPath starting with /photos/ shows the upload has finished and the server returned
        // the stored path.
        AppDriver.waitFor(() -> edit.photoPath.startsWith("/photos/"));

        edit.binding.lastNameField.setText("Ulrich");
        edit.binding.phoneField.setText("5550999");
        // The lock switch on is sent as LockOutYN 1; ActiveYN stays 1 and RemoveAccountUserYN
        // stays 0 because those switches are left untouched.
        edit.binding.isLockSwitch.setChecked(true);
        edit.binding.saveButton.performClick();
        AdminScreens.waitForToast(edit.getString(R.string.strUpdatedSuccefully));

        User uma = server.findUser("user@vallelio.test");
        JsonObject sent = new JsonParser().parse(AppDriver.lastRequest("/v2/account/editConsumerAccount/" + uma.personId).body).getAsJsonObject();
        assertEquals(1, sent.get("LockOutYN").getAsInt());
        assertEquals(1, sent.get("ActiveYN").getAsInt());
        assertEquals(0, sent.get("RemoveAccountUserYN").getAsInt());
        assertEquals("Ulrich", uma.lastName);
        assertEquals("5550999", uma.phone);
        assertEquals(1, uma.lockOutYN);
        assertTrue(server.getPhotos().containsKey(uma.photo));
        // The signed-in admin's own stored photo stays empty: changing Uma's photo must not write
        // into the admin's session.
        assertEquals("", SessionManager.getLoginResponse(edit).getData().getPersonalInfo().getPhoto());

        backToList(edit);
        waitForText(list.get(), "Ulrich, Uma");
        // With LockOutYN set, Uma is refused at sign-in.
        assertEquals("Unauthorized user", AdminScreens.refusedSignIn("user@vallelio.test", ApiServer.SEED_PASSWORD));
    }

    @Test
    public void removesAUserFromTheAccount() {
        EditAccountUserActivity edit = openUma();
        // The remove switch detaches the user from the account: the server then holds accountId 0
        // for her, and the list no longer shows her.
        edit.binding.isRemoveSwitch.setChecked(true);
        edit.binding.saveButton.performClick();
        AdminScreens.waitForToast(edit.getString(R.string.strUpdatedSuccefully));

        backToList(edit);
        // Waits for Uma's address to disappear; the admin's row still being shown proves the list
        // reloaded rather than emptied.
        AppDriver.waitFor(() -> !texts(list.get()).contains("user@vallelio.test"));
        assertTrue(texts(list.get()).contains("admin@vallelio.test"));
        assertEquals(0, server.findUser("user@vallelio.test").accountId);
    }
}
