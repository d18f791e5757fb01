/*
 * Serves a fixed list of fragments as pager pages. getCount and getItem read straight from the
 * list passed in, kept by reference, so the page order is the list order.
 */
package com.lorbevia.mango.ui.guardian.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class GuardianTabAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;

    public GuardianTabAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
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
}
