/*
 * Drives the organisation resources tab on the main screen after a resource signs in, against the
 * stub API server. The helpers read rows as the visible texts of the recycler view, climb from a
 * text to its card, read the resource id of a card's LED drawable, and imitate a swipe by calling
 * the refresh listener. The tests change the stub server's users or use the search field and the
 * filter dialog, then poll with waitFor. They check both the rows shown and the GET paths the
 * server recorded. openTab, rows, row, led and pullToRefresh are public static and are reused by
 * the other resources tests.
 */
package com.vallelio.app.appModules.OrgResources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.vallelio.app.AppDriver;
import com.vallelio.app.commuinty.R;
import com.vallelio.stubs.server.ApiServer;
import com.vallelio.stubs.server.RecordedRequest;
import com.vallelio.stubs.server.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/** The organisation resources tab: the list, pull to refresh, the search field and the filter dialog. */
@RunWith(RobolectricTestRunner.class)
public class OrgResourcesFragmentTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
        server.reset();
    }

    @Test
    public void listsTheResourcesInGroupsAndRefreshes() {
        OrgResourcesFragment tab = openTab();
        List<String> rows = rows(tab);
        // The order must be: the Online header, the online resource, the Offline header, then the
        // offline resource. Passing rows as the message prints the list on failure.
        assertTrue(rows.toString(), rows.indexOf("Online") < rows.indexOf("Resource, Rita")
                && rows.indexOf("Resource, Rita") < rows.indexOf("Offline") && rows.indexOf("Offline") < rows.indexOf("Reyes, Rob"));
        View rita = row(tab, "Resource, Rita");
        assertEquals(R.drawable.led_green, led(rita));
        // The photo is the first child of the card's topLinear group.
        ImageView photo = (ImageView) ((ViewGroup) rita.findViewById(R.id.topLinear)).getChildAt(0);
        // Picasso hands its decoded images over in batches 200 ms apart.
        AppDriver.waitFor(() -> {
            // Each poll moves the main looper on by 250 ms, which is longer than the 200 ms gap
            // between batches, so every poll lets at least one batch through.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return photo.getDrawable() != null;
        });
        assertEquals(R.drawable.led_grey, led(row(tab, "Reyes, Rob")));

        // The stub user is changed in place, and the app only sees the change at its next fetch,
        // which the pull to refresh triggers.
        User rob = server.findUser("resource2@vallelio.test");
        rob.onlineStatus = "1";
        rob.sessionStatusId = 3;
        pullToRefresh(tab);
        // After the refresh, the Offline header is gone and the second resource shows the red LED
        // in the online group.
        AppDriver.waitFor(() -> !rows(tab).contains("Offline") && rows(tab).contains("Reyes, Rob")
                && led(row(tab, "Reyes, Rob")) == R.drawable.led_red);
    }

    @Test
    public void searchesByFirstAndLastName() {
        OrgResourcesFragment tab = openTab();
        EditText search = tab.getView().findViewById(R.id.search);
        search.setText("Reyes");
        AppDriver.waitFor(() -> rows(tab).contains("Reyes, Rob") && !rows(tab).contains("Resource, Rita"));
        search.setText("Rita");
        AppDriver.waitFor(() -> rows(tab).contains("Resource, Rita") && !rows(tab).contains("Reyes, Rob"));
        tab.getView().findViewById(R.id.cancleBtn).performClick();
        AppDriver.waitFor(() -> rows(tab).contains("Resource, Rita") && rows(tab).contains("Reyes, Rob"));
        // One resources request across two searches and a cancel shows that search filters the
        // list already loaded and does not fetch again.
        assertEquals(1, server.getRequests().stream().filter(r -> r.path.startsWith("/v2/resources")).count());

        // A refresh keeps the search in force.
        search.setText("Reyes");
        AppDriver.waitFor(() -> !rows(tab).contains("Resource, Rita"));
        pullToRefresh(tab);
        // Waiting until the spinner stops makes sure the refreshed list has been applied before
        // the search result is checked.
        AppDriver.waitFor(() -> !((SwipeRefreshLayout) tab.getView().findViewById(R.id.refresh)).isRefreshing());
        assertTrue(rows(tab).contains("Reyes, Rob") && !rows(tab).contains("Resource, Rita"));
    }

    @Test
    public void filterDialogFiltersRestoresAndClears() {
        OrgResourcesFragment tab = openTab();
        FilterDialogFragment dialog = openFilter(tab, null);
        Spinner gender = dialog.getView().findViewById(R.id.genderSpinner);
        gender.setSelection(1); // Male
        dialog.getView().findViewById(R.id.filterButton).performClick();
        // The gender selection at position 1 becomes gender=0 in the query. The path starts with
        // "?&" as the app builds it.
        AppDriver.waitFor(() -> "/v2/resources?&gender=0".equals(lastResourcesPath()));
        AppDriver.waitFor(() -> rows(tab).contains("Reyes, Rob") && !rows(tab).contains("Resource, Rita"));

        // Reopened, it shows the filter in force; Male and Available match nobody.
        FilterDialogFragment again = openFilter(tab, dialog);
        assertEquals(1, ((Spinner) again.getView().findViewById(R.id.genderSpinner)).getSelectedItemPosition());
        ((Spinner) again.getView().findViewById(R.id.sessionSpinner)).setSelection(1); // Available
        again.getView().findViewById(R.id.filterButton).performClick();
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        // With Available also chosen, the query gains sessionStatus=7 ahead of gender=0, and no
        // resource matches, so the adapter is empty.
        AppDriver.waitFor(() -> "/v2/resources?&sessionStatus=7&gender=0".equals(lastResourcesPath())
                && list.getAdapter().getItemCount() == 0);

        FilterDialogFragment third = openFilter(tab, again);
        assertEquals(1, ((Spinner) third.getView().findViewById(R.id.sessionSpinner)).getSelectedItemPosition());
        AppDriver.click(third.getView(), "Clear filter");
        // Clearing the filter drops the whole query string, which leaves the bare path.
        AppDriver.waitFor(() -> "/v2/resources".equals(lastResourcesPath()));
        AppDriver.waitFor(() -> rows(tab).contains("Resource, Rita") && rows(tab).contains("Reyes, Rob"));
    }

    /**
     * The dialog is shown again under the same tag, so the wait rejects the previous instance. It
     * also waits for the view and the spinner adapter, so that selections take effect. The
     * one-element array gets the found dialog out of the lambda.
     */
    private FilterDialogFragment openFilter(OrgResourcesFragment tab, FilterDialogFragment previous) {
        tab.getView().findViewById(R.id.rightButton).performClick();
        FilterDialogFragment[] dialog = new FilterDialogFragment[1];
        AppDriver.waitFor(() -> (dialog[0] = (FilterDialogFragment) tab.getFragmentManager().findFragmentByTag("dialog")) != null
                && dialog[0] != previous && dialog[0].getView() != null
                && ((Spinner) dialog[0].getView().findViewById(R.id.genderSpinner)).getAdapter() != null);
        return dialog[0];
    }

    /**
     * Returns the path of the last GET to /v2/resources in request order, or null if none was
     * made.
     */
    private String lastResourcesPath() {
        String path = null;
        for (RecordedRequest request : server.getRequests()) {
            if (request.method.equals("GET") && request.path.startsWith("/v2/resources")) {
                path = request.path;
            }
        }
        return path;
    }

    /** Signs in as the resource Rita, whose main screen has the resources tab, and waits for its list. */
    public static OrgResourcesFragment openTab() {
        FragmentActivity main = (FragmentActivity) AppDriver.signIn("resource@vallelio.test", "secret123");
        OrgResourcesFragment[] tab = new OrgResourcesFragment[1];
        AppDriver.waitFor(() -> {
            // Every poll scans the fragments again, since the tab can attach after sign-in. The
            // wait ends only when the signed-in resource's own row is listed.
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof OrgResourcesFragment && fragment.getView() != null) {
                    tab[0] = (OrgResourcesFragment) fragment;
                }
            }
            return tab[0] != null && rows(tab[0]).contains("Resource, Rita");
        });
        return tab[0];
    }

    public static List<String> rows(OrgResourcesFragment tab) {
        return AppDriver.visibleTexts(tab.getView().findViewById(R.id.recyclerView));
    }

    /** The row (card) of the resource list that shows the text. */
    public static View row(OrgResourcesFragment tab, String text) {
        // find returns null when no text view matches, so asking for a row that isn't shown throws
        // here.
        View view = find(tab.getView().findViewById(R.id.recyclerView), text);
        // Climbs from the text view until its parent is a RecyclerView other than the outer list,
        // so the view returned is a card inside a group's inner list.
        while (!(view.getParent() instanceof RecyclerView) || view.getParent() == tab.getView().findViewById(R.id.recyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View find(View view, String text) {
        // The search is depth-first and returns the first match in child order. contentEquals
        // compares against the text as a CharSequence.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static int led(View row) {
        // getCreatedFromResId gives the drawable resource the LED was set from, which the tests
        // compare with led_green, led_grey and led_red.
        return shadowOf(((ImageView) row.findViewById(R.id.led)).getDrawable()).getCreatedFromResId();
    }

    /** What a swipe down does: the spinner shows and the layout's listener is told. */
    public static void pullToRefresh(OrgResourcesFragment tab) {
        SwipeRefreshLayout refresh = tab.getView().findViewById(R.id.refresh);
        refresh.setRefreshing(true);
        // mListener is the private field that holds the layout's listener. Calling onRefresh after
        // the spinner is set imitates a real swipe.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
    }
}
