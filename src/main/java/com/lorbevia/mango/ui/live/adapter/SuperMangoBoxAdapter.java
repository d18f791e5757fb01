/*
 * Pages through a caller-supplied list of SuperMangoBoxFragment instances.
 */
package com.lorbevia.mango.ui.live.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lorbevia.mango.ui.live.fragment.SuperMangoBoxFragment;

import java.util.List;

public class SuperMangoBoxAdapter extends FragmentStatePagerAdapter {

    private final List<SuperMangoBoxFragment> fragments;

    public SuperMangoBoxAdapter(@NonNull FragmentManager fm, List<SuperMangoBoxFragment> fragments) {
        // With this behaviour, only the page on screen reaches RESUMED; the other pages stay at
        // most STARTED.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The list is read live, so changes to it need notifyDataSetChanged before the pager sees
        // them.
        return fragments.size();
    }

    @Override
    public @NonNull
    Fragment getItem(int position) {
        return fragments.get(position);
    }
}
