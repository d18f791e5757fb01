/*
 * Hands a ViewPager a fixed list of fragments. The page count equals the list size and each
 * position returns the fragment at that index. The adapter defines no page titles.
 */
package com.lorbevia.mango.ui.live.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class PkInviteTabAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public PkInviteTabAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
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
