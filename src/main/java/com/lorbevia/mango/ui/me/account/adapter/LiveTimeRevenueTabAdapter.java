/*
 * Supplies the pages of a view pager, with the time list at position 0 and the income list at
 * position 1. The constructor creates both fragments up front with the same mode and their own
 * load listeners, and the pages take their titles from the titles array.
 */
package com.lorbevia.mango.ui.me.account.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorbevia.mango.ui.me.account.fragment.LiveRevenueFragment;
import com.lorbevia.mango.ui.me.account.fragment.LiveTimeFragment;

public class LiveTimeRevenueTabAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private LiveTimeFragment timeFragment;
    private LiveRevenueFragment revenueFragment;

    public LiveTimeRevenueTabAdapter(FragmentManager fm,
                                     String[] titles,
                                     LiveRevenueFragment.OnIncomeLoadedListener incomeListener,
                                     LiveTimeFragment.OnTimeLoadedListener timeListener, int mode) {
        super(fm);
        this.titles = titles;
        revenueFragment=new LiveRevenueFragment(incomeListener, mode);
        timeFragment=new LiveTimeFragment(timeListener, mode);
    }

    @Override
    public int getCount() {
        // The page count comes from the titles array, but getItem only has fragments for positions
        // 0 and 1.
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // The same two instances are returned each time; FragmentPagerAdapter calls this only when
        // the fragment manager holds no fragment for that position yet.
        switch (position) {
            case 0:
                return timeFragment;
            case 1:
                return revenueFragment;
            default:
                return null;
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
