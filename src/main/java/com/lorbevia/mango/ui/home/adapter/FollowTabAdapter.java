/*
 * Serves a ViewPager from a fixed list of live fragments, with the page count equal to the list
 * size.
 */
package com.lorbevia.mango.ui.home.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorbevia.mango.ui.home.fragment.BaseLiveFragment;

import java.util.List;

public class FollowTabAdapter extends FragmentPagerAdapter {

    private List<BaseLiveFragment> fragments;

    public FollowTabAdapter(@NonNull FragmentManager fm, List<BaseLiveFragment> fragmentList) {
        super(fm);
        // The list is held as passed, so the caller's list decides the pages.
        this.fragments = fragmentList;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
