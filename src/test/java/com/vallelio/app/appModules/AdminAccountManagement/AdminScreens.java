package com.vallelio.app.appModules.AdminAccountManagement;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.vallelio.app.AppDriver;
import com.vallelio.app.commuinty.R;
import com.vallelio.stubs.server.ApiServer;
import com.vallelio.stubs.server.RecordedRequest;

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
        assertTrue(AppDriver.signIn("admin@vallelio.test", ApiServer.SEED_PASSWORD));
        return server;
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

    /** The last request the server received on the path. */
    static RecordedRequest last(ApiServer server, String path) {
        List<RecordedRequest> requests = server.getRequests();
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.equals(path)) {
                return requests.get(i);
            }
        }
        throw new AssertionError("no request to " + path + " in " + requests);
    }
}
