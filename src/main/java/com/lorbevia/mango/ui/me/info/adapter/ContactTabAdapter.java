/*
 * Supplies the pages of a contacts pager for one user, titled from the caller's array.
 */
package com.lorbevia.mango.ui.me.info.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorbevia.mango.ui.me.info.fragment.FansFragment;
import com.lorbevia.mango.ui.me.info.fragment.FollowFragment;

public class ContactTabAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private long userId;

    public ContactTabAdapter(FragmentManager fm, String[] titles, long userId) {
        super(fm);
        this.titles = titles;
        this.userId = userId;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 builds the follow list and position 1 the fans list, both for the same
        // userId; getCount comes from titles, so the titles array decides how many pages are
        // requested.
        switch (position) {
            case 0:
                return FollowFragment.newInstance(userId);
            case 1:
                return FansFragment.newInstance(userId);
        }
        return null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
