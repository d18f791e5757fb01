/*
 * Feeds a ViewPager with fragments from a list the caller supplies and tab titles from a parallel
 * array, matched by position.
 */
package com.lorbevia.mango.ui.audio.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class AudioManageTabAdapter extends FragmentPagerAdapter {
    private final String[] titles;

    private final List<? extends Fragment> fragments;

    /**
     * getCount uses only the list size and getPageTitle indexes the array directly, so titles
     * needs at least as many entries as fragments. Both are kept by reference.
     */
    public AudioManageTabAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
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
