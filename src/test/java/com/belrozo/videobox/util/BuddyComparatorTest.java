/*
 * Sorts BuddyItem lists with BuddyComparator and checks the order that results from favourite
 * order, pending state, online state, rank and name. A name check also covers items with no sort
 * key.
 */
package com.belrozo.videobox.util;

import com.belrozo.videobox.view.BuddyItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BuddyComparatorTest {

    /**
     * The email is the lowercased name plus a fixed domain. Names starting with "E" get no sort
     * key, so the comparator has to fall back to the email.
     */
    private static BuddyItem buddy(String name, int favoriteOrder, boolean pending, boolean offline, int rank) {
        BuddyItem item = new BuddyItem();
        item.email = name.toLowerCase(Locale.US) + "@mail.example";
        item.sortKey = name.startsWith("E") ? null : name;
        item.favoriteOrder = favoriteOrder;
        item.isPending = pending;
        item.isOffline = offline;
        item.rank = rank;
        return item;
    }

    @Test
    public void ordersFavoritesPendingStatusRankAndName() {
        List<BuddyItem> list = new ArrayList<>(Arrays.asList(
                buddy("Pending", 0, true, false, 0),
                buddy("Offline", 0, false, true, 0),
                buddy("Ranked", 0, false, false, 3),
                buddy("bob", 0, false, false, 0),
                buddy("Eve", 0, false, false, 0), // no sort key: ordered by its email
                buddy("Zed", 2, true, true, 0)));
        Collections.sort(list, new BuddyComparator(Locale.US, true, true));
        StringBuilder order = new StringBuilder();
        for (BuddyItem item : list) {
            // Prints the sort key, or the email where the key is null, matching what the
            // comparator orders by.
            order.append(item.sortKey != null ? item.sortKey : item.email).append(' ');
        }
        assertEquals("Zed bob eve@mail.example Ranked Offline Pending ", order.toString());

        // With both flags false, "bob" still comes first.
        Collections.sort(list, new BuddyComparator(Locale.US, false, false));
        assertEquals("bob", list.get(0).sortKey);
    }
}
