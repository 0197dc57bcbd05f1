/*
 * Pager adapter that holds the tab pages and their titles in two parallel lists, filled through
 * addFragment before the adapter is attached.
 */
package com.vallelio.app.appModules.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * Index i in this list and in titles belong to the same page; addFragment keeps the two lists
     * the same length.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Hands back the fragment instance that was added; none is created here.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count is the number of addFragment calls made so far.
        return fragments.size();
    }

    /**
     * Appends a page at the end, so tabs appear in the order they are added.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Tab text for the page at this index, taken from the title passed to addFragment.
        return titles.get(position);
    }
}
