/*
 * Feeds ViewPager2 from a fixed list of fragments built by the caller, so the page count and page
 * order follow that list.
 */
package com.lorbevia.mango.ui.msg.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class MsgPageAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragments;

    public MsgPageAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the list's own instance rather than a new one, so each position maps to one
        // fragment the caller owns; a position outside the list throws.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
