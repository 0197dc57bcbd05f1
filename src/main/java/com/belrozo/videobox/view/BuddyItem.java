package com.belrozo.videobox.view;

/**
 * One buddy row as BuddyComparator orders it.
 */
public class BuddyItem {
    public int favoriteOrder;
    public boolean isPending;
    public boolean isOffline;
    public int rank;
    public String sortKey;
    public String email;
}
