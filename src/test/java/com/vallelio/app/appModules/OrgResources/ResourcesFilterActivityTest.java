/*
 * Tests the filter as a separate activity built directly from the main screen. Its close icon must
 * finish without a result. After Apply, it must finish with RESULT_OK and an intent. Those extras,
 * added to a new main screen intent, must filter the resources tab. The test finds the tab by
 * scanning fragments, then checks both the rows shown and the exact query the server received.
 */
package com.vallelio.app.appModules.OrgResources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Spinner;

import com.vallelio.app.AppDriver;
import com.vallelio.app.appModules.main.MainActivity;
import com.vallelio.app.commuinty.R;
import com.vallelio.stubs.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The filter as an activity: its result, on the main screen's intent, filters the resources tab. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesFilterActivityTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
        server.reset();
    }

    @Test
    public void closeIconClosesTheScreen() {
        Activity main = AppDriver.signIn("resource@vallelio.test", ApiServer.SEED_PASSWORD);
        // Built directly with an intent from the signed-in main screen, rather than started
        // through the app's own navigation.
        Activity filter = Robolectric.buildActivity(ResourcesFilterActivity.class,
                new Intent(main, ResourcesFilterActivity.class)).setup().get();
        filter.findViewById(R.id.closeImg).performClick();
        assertTrue(filter.isFinishing());
        // Closing starts no other screen.
        assertEquals(null, shadowOf(filter).getNextStartedActivity());
    }

    @Test
    public void appliedFilterFiltersTheResourcesTab() {
        Activity main = AppDriver.signIn("resource@vallelio.test", "secret123");
        Activity filter = Robolectric.buildActivity(ResourcesFilterActivity.class,
                new Intent(main, ResourcesFilterActivity.class)).setup().get();
        Spinner gender = filter.findViewById(R.id.genderSpinner);
        AppDriver.waitFor(() -> gender.getAdapter() != null);
        // Only the gender spinner is moved, so the session, online and service values in the query
        // come from each spinner's first entry.
        gender.setSelection(1); // Female; Available, Online and ASL are first in their lists
        filter.findViewById(R.id.filterButton).performClick();
        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        Intent result = shadowOf(filter).getResultIntent();

        // The filter's result extras are put on a new main screen intent, which is the form in
        // which this test hands the result to the main screen.
        FragmentActivity filtered = (FragmentActivity) AppDriver.open(new Intent(main, MainActivity.class).putExtras(result));
        OrgResourcesFragment[] tab = new OrgResourcesFragment[1];
        AppDriver.waitFor(() -> {
            for (Fragment fragment : filtered.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof OrgResourcesFragment && fragment.getView() != null) {
                    tab[0] = (OrgResourcesFragment) fragment;
                }
            }
            return tab[0] != null && OrgResourcesFragmentTest.rows(tab[0]).contains("Resource, Rita");
        });
        assertFalse(OrgResourcesFragmentTest.rows(tab[0]).contains("Reyes, Rob"));
        // The exact query is checked. Its order is session status 7, online status 1, gender 1 and
        // service 1, all following "?&".
        assertTrue(server.getRequests().stream().anyMatch(
                r -> r.path.equals("/v2/resources?&sessionStatus=7&onlineStatus=1&gender=1&serviceID=1")));
    }
}
