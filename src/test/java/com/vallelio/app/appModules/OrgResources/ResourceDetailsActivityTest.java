/*
 * Clicks the signed-in resource's own row in the resources tab and checks the details screen it
 * opens. The resource arrives as JSON in the "user" extra, and the screen must show its name,
 * gender, email, phone and session status, together with the green LED.
 */
package com.vallelio.app.appModules.OrgResources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import com.vallelio.app.AppDriver;
import com.vallelio.app.commuinty.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A row of the resources tab opens that resource's details. */
@RunWith(RobolectricTestRunner.class)
public class ResourceDetailsActivityTest {

    @Test
    public void rowOpensTheResource() {
        AppDriver.server().reset();
        OrgResourcesFragment tab = OrgResourcesFragmentTest.openTab();
        OrgResourcesFragmentTest.row(tab, "Resource, Rita").performClick();
        Activity details = AppDriver.next();
        assertTrue(details instanceof ResourceDetailsActivity);
        // The row hands the whole resource to the screen as a JSON string, and the check looks for
        // its first-name field.
        assertTrue(details.getIntent().getStringExtra("user").contains("\"fldFirstName\":\"Rita\""));
        List<String> texts = AppDriver.visibleTexts(details.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList(
                "Rita", "Resource", "Female", "resource@vallelio.test", "5550104", "Waiting for a session")));
        // The details LED must come from the same drawable as the row's LED, led_green.
        assertEquals(R.drawable.led_green, shadowOf(((ImageView) details.findViewById(R.id.led)).getDrawable()).getCreatedFromResId());
    }
}
