/*
 * Pages a fixed list of fragments, each under the title at the same index. The page count comes
 * from titles.length, so the fragment list needs at least as many entries as there are titles, or
 * getItem fails with an index error.
 */
package com.lorbevia.mango.ui.live.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class AudienceRankTabAdapter extends FragmentPagerAdapter {
    private String[] titles;//需要显示的title
    private List<Fragment> fragments;//Fragment集合

    public AudienceRankTabAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    @NonNull
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
