/*
 * Sorts ContactListItem objects with ContactItemComparator and checks the priority of pinned
 * state, status, activity, the own user and the name.
 */
package com.belrozo.videobox.util;

import com.belrozo.videobox.view.ContactListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ContactItemComparatorTest {

    /**
     * Adds the item to the list as well as returning it, so each call both builds and enlists a
     * contact.
     */
    private static ContactListItem contact(List<ContactListItem> list, String name, long userId, boolean pinned,
                                           int status, boolean active) {
        ContactListItem item = new ContactListItem();
        item.name = name;
        item.userId = userId;
        item.pinned = pinned;
        item.status = status;
        item.isActive = active;
        list.add(item);
        return item;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void ordersPinnedStatusActiveSelfAndName() {
        List<ContactListItem> list = new ArrayList<>();
        contact(list, "Away", 4, false, 2, true);
        contact(list, "Idle", 5, false, 0, false);
        contact(list, "bea", 3, false, 0, true);
        contact(list, "Me", 1, false, 0, true); // node 1 is myself
        contact(list, "Zoe", 6, true, 2, false);
        contact(list, "Adam", 2, false, 0, true);
        Collections.sort(list, new ContactItemComparator(Locale.US));
        StringBuilder order = new StringBuilder();
        for (ContactListItem item : list) {
            order.append(item.name).append(' ');
        }
        // Trace: the pinned contact is first despite status 2 and being inactive. The own user
        // comes next, ahead of names that sort before it. Then the active status-0 names, "Adam"
        // before "bea". Then the inactive status-0 one, and the status-2 contact comes last even
        // though it is active.
        assertEquals("Zoe Me Adam bea Idle Away ", order.toString());
    }
}
