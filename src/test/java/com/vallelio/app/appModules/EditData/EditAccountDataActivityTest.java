/*
 * Tests the account data editor used by the admin. The first test reaches the editor from the
 * account card on MainActivity's last tab, saves a new name and city, and checks the stub server's
 * first account. It then checks that, after MainActivity resumes, the same card shows the new
 * name. The second test clears the postal code and checks that saving is refused with a warning
 * toast and sends no request.
 */
package com.vallelio.app.appModules.EditData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.vallelio.app.AppDriver;
import com.vallelio.app.appModules.main.MainActivity;
import com.vallelio.app.commuinty.R;
import com.vallelio.stubs.server.Account;
import com.vallelio.stubs.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Edit account data: the account admin's changes saved on the server and shown on the card. */
@RunWith(RobolectricTestRunner.class)
public class EditAccountDataActivityTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
        // reset returns the server to its seed data, so the account starts as "Acme Clinic".
        server.reset();
    }

    @Test
    public void newValuesAreSavedAndShown() {
        AppDriver.signIn("admin@vallelio.test", ApiServer.SEED_PASSWORD);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // settings is kept as a view reference and read again after the resume, so the card must
        // be updated in place.
        View settings = AppDriver.lastTab(main.get());
        settings.findViewById(R.id.lyt_account).performClick();
        EditAccountDataActivity editor = (EditAccountDataActivity) AppDriver.next();
        assertEquals("Acme Clinic", editor.binding.nameField.getText().toString());

        editor.binding.nameField.setText("Acme Health");
        editor.binding.cityField.setText("Chicago");
        AppDriver.click(editor.binding.getRoot(), "Save");
        AppDriver.waitFor(() -> editor.getString(R.string.strUpdatedSuccefully).equals(ShadowToast.getTextOfLatestToast()));
        // The first account in the server's list is the one the admin just edited.
        Account account = server.getAccounts().get(0);
        assertEquals("Acme Health", account.name);
        assertEquals("Chicago", account.city);
        assertEquals("Chicago", editor.binding.cityField.getText().toString());

        editor.finish();
        // A pause and resume stand for coming back to MainActivity; the card then reloads and
        // shows the saved name.
        main.pause().resume();
        AppDriver.waitFor(() -> AppDriver.visibleTexts(settings).contains("Acme Health"));
    }

    @Test
    public void anEmptyFieldIsNotSent() {
        AppDriver.signIn("admin@vallelio.test", ApiServer.SEED_PASSWORD);
        EditAccountDataActivity editor = Robolectric.buildActivity(EditAccountDataActivity.class).setup().get();
        editor.binding.postalCodeField.setText("");
        AppDriver.click(editor.binding.getRoot(), "Save");
        // The empty field is caught before any call goes out, so the toast is already shown
        // without waiting.
        assertEquals(editor.getString(R.string.strCheckData), ShadowToast.getTextOfLatestToast());
        // The server's request log must hold no editAccountInformation call.
        assertFalse(server.getRequests().toString().contains("editAccountInformation"));
    }
}
