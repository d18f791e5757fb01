/*
 * Pages through a fixed list of fragments supplied by the caller, and titles each page with the
 * string at the same index in titles.
 */
package com.lorbevia.mango.ui.me.wallet.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class RechargeTabAdapter extends FragmentStatePagerAdapter {

    /**
     * getItem returns these instances as they are, so the pager uses the caller's fragments rather
     * than building new ones.
     */
    private final List<? extends Fragment> fragments;
    private String[] titles;

    public RechargeTabAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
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
        // titles needs at least as many entries as fragments, or this index runs past the array.
        return titles[position];
    }
}
