package com.vallelio.app.appModules.AdminAccountManagement;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallelio.app.AppDriver;
import com.vallelio.app.appModules.login.LoginActivity;
import com.vallelio.app.commuinty.R;
import com.vallelio.stubs.server.ApiServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Steps the account administration tests share. */
final class AdminScreens {

    private AdminScreens() {
    }

    /** The server at its seed data, with the account admin signed in (the stored login). */
    static ApiServer signedInAdmin() {
        ApiServer server = AppDriver.server();
        server.reset();
        AppDriver.signIn("admin@vallelio.test", ApiServer.SEED_PASSWORD);
        return server;
    }

    /** Signs in through the sign-in screen (no stored login) where the server refuses: the toast shown. */
    static String refusedSignIn(String email, String password) {
        RuntimeEnvironment.getApplication().getSharedPreferences("credentials", Context.MODE_PRIVATE).edit().clear().commit();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.emailEditText)).setText(email);
        ((TextView) login.findViewById(R.id.passwordEditText)).setText(password);
        ShadowToast.reset();
        AppDriver.click(screen(login), "Login");
        AppDriver.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        return ShadowToast.getTextOfLatestToast();
    }

    static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static List<String> texts(Activity activity) {
        return AppDriver.visibleTexts(screen(activity));
    }

    static void waitForText(Activity activity, String text) {
        AppDriver.waitFor(() -> texts(activity).contains(text));
    }

    static void waitForToast(String text) {
        AppDriver.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Taps the list row that shows the text: the outermost view of it that takes clicks (a ripple
     * layout hands its click listener to its child).
     */
    static void clickRow(Activity activity, String text) {
        ViewGroup rows = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            while (!row.hasOnClickListeners() && row instanceof ViewGroup) {
                row = ((ViewGroup) row).getChildAt(0);
            }
            if (AppDriver.visibleTexts(row).contains(text)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row shows \"" + text + "\" in " + texts(activity));
    }
}
