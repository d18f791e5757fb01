/*
 * Supplies a ViewPager with a fixed list of fragments and their tab titles, matched by position.
 */
package com.lorbevia.mango.ui.me.outfit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class OutfitTabAdapter extends FragmentPagerAdapter {
    private String [] titles;
    private List<Fragment> fragments;

    public OutfitTabAdapter(FragmentManager fm, String [] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    /**
     * The page count comes from titles, so fragments needs at least as many entries; otherwise
     * getItem throws for the missing positions.
     */
    @Override
    public int getCount() {
        return titles.length;
    }

    @NonNull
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
