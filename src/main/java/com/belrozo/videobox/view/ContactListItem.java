package com.belrozo.videobox.view;

/**
 * One participant row as ContactItemComparator orders it.
 */
public class ContactListItem {
    public boolean pinned;
    public int status;
    public boolean isActive;
    public long userId;
    public String name;
}
