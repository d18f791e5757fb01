/*
 * Serves a fixed list of prebuilt fragments to a ViewPager, with one title for each page.
 */
package com.lorbevia.mango.ui.fansclub.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FansRankTabAdapter extends FragmentPagerAdapter {

    /**
     * The page count comes from fragments, so titles needs at least as many entries, or
     * getPageTitle throws.
     */
    private List<? extends Fragment> fragments;
    private String[] titles;

    public FansRankTabAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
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
        // Returns the prebuilt instance itself; FragmentPagerAdapter calls this only when no
        // fragment exists yet for that position.
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
