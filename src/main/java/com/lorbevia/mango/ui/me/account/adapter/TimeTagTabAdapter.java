/*
 * Pairs a caller-supplied fragment list with a title array, so a view pager shows one page per
 * title; the page at each position is the fragment at the same index in the list.
 */
package com.lorbevia.mango.ui.me.account.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TimeTagTabAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final String[] titles;

    public TimeTagTabAdapter(@NonNull FragmentManager fm,
                             List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The count follows the titles, so the list needs at least as many fragments as there are
        // titles.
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
