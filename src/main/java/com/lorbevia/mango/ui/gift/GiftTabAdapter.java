/*
 * Feeds a fixed list of prebuilt fragments to a ViewPager2 owned by a parent fragment; the page
 * count is the list size, and createFragment returns the list's own instance for each position.
 */
package com.lorbevia.mango.ui.gift;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class GiftTabAdapter extends FragmentStateAdapter {
    private List<Fragment> fragments;

    protected GiftTabAdapter(@NonNull Fragment fragment, List<Fragment> fragments) {
        super(fragment);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
