/*
 * Lays out the help screen's FAQ list by hand, and checks that its first row is a group header and
 * its second a closed topic row. A tap on a topic row shows its answer, and a second tap hides it.
 */
package com.vallelio.app.appModules.helpAndFAQ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.vallelio.app.AppDriver;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.model.GroupTopic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Help: the FAQ list, whose closed rows open on a tap and close again. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Test
    public void rowsOpenAndClose() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        RecyclerView list = help.binding.recyclerView;
        // Robolectric does not lay out views on its own; without measure and layout the
        // RecyclerView has no child rows. The 4000-pixel height keeps the rows used here on
        // screen.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        // The rows are checked against the repository's items, so the test does not depend on the
        // FAQ text itself.
        List<GroupTopic> items = FaqRepository.getInstance().getItems();
        assertEquals(items.get(0).getGroup(), AppDriver.visibleTexts(list).get(0));
        View row = list.getChildAt(1);
        String topic = items.get(1).getTopic();
        assertTrue(AppDriver.visibleTexts(row).contains(topic));

        row.findViewById(R.id.lyt_parent).performClick();
        // The answer view exists in the row only while it is open, so its presence shows the row
        // has opened.
        AppDriver.waitFor(() -> list.getChildAt(1).findViewById(R.id.answer) != null);
        assertTrue(AppDriver.visibleTexts(list.getChildAt(1)).contains(items.get(1).getDetail()));

        list.getChildAt(1).findViewById(R.id.lyt_parent).performClick();
        AppDriver.waitFor(() -> list.getChildAt(1).findViewById(R.id.answer) == null);
    }
}
