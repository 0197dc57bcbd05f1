/*
 * Orders buddy items for a list: optionally favorites first, optionally by status (pending last,
 * offline after online, unranked before ranked), and finally by name with a locale collator. Each
 * enabled rule decides only when the two items differ on it; otherwise the next rule applies.
 */
package com.belrozo.videobox.util;

import com.belrozo.videobox.view.BuddyItem;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import us.zoom.androidlib.util.StringUtil;

public class BuddyComparator implements Comparator<BuddyItem> {
    private boolean sortFavoritesFirst;
    private boolean sortByStatus;
    private Collator mCollator;

    @Override
    public int compare(BuddyItem a, BuddyItem b) {
        return compareItems(a, b);
    }

    public BuddyComparator(Locale locale, boolean sortFavoritesFirst, boolean sortByStatus) {
        mCollator = Collator.getInstance(locale);
        // PRIMARY strength counts only base-letter differences, so names that differ only in case
        // or accents compare equal.
        mCollator.setStrength(Collator.PRIMARY);
        this.sortFavoritesFirst = sortFavoritesFirst;
        this.sortByStatus = sortByStatus;
    }

    public int compareItems(BuddyItem a, BuddyItem b) {
        if (a == b) {
            return 0;
        }

        if (sortFavoritesFirst) {
            // Only positive versus zero matters: favoriteOrder 3 against 0 returns -1, while 3
            // against 5 falls through to the later rules.
            if (a.favoriteOrder > 0 && b.favoriteOrder == 0) {
                return -1;
            } else if (b.favoriteOrder > 0 && a.favoriteOrder == 0) {
                return 1;
            }
        }

        if (sortByStatus) {
            // pending items go to the bottom of the list
            if (a.isPending && !b.isPending) {
                return 1;
            } else if (!a.isPending && b.isPending) {
                return -1;
            }

            // online first
            if (a.isOffline && !b.isOffline) {
                return 1;
            } else if (b.isOffline && !a.isOffline) {
                return -1;
            }

            // items without rank come first
            if (a.rank != b.rank) {
                int nCompare = compareRank(a.rank, b.rank);
                if (nCompare != 0) {
                    return nCompare;
                }
            }
        }

        // sort by name
        String nameA = getSortName(a);
        String nameB = getSortName(b);

        return mCollator.compare(nameA, nameB);
    }

    /**
     * Falls back from an empty or null sortKey to the email, then to an empty string, so the
     * collator never receives null.
     */
    private String getSortName(BuddyItem entry) {
        String name = entry.sortKey;
        if (StringUtil.isEmptyOrNull(name)) {
            name = entry.email;
            if (name == null) {
                name = "";
            }
        }
        return name;
    }

    /**
     * Only zero versus nonzero decides: ranks 0 and 4 give -1, while ranks 2 and 5 give 0, so the
     * name decides.
     */
    private int compareRank(int lhs, int rhs) {
        if (lhs == 0 && rhs != 0) {
            return -1;
        } else if (rhs == 0 && lhs != 0) {
            return 1;
        }
        return 0;
    }
}
