/*
 * Feeds a ViewPager with prebuilt fragments and titles, pairing the fragment and the title at the
 * same index.
 */
package com.lorbevia.mango.ui.me.store;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class StoreTabAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private List<Fragment> fragments;

    public StoreTabAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The page count comes from titles, so fragments needs at least as many entries; otherwise
        // getItem throws for the extra positions.
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
