/*
 * Hosts three audience contribution rankings, for a day, a week and a month, in a ViewPager that
 * is kept in step with a radio group of tabs. initView reads the live id and builds one
 * AudienceRankItemFragment per period, plus the tab adapter that holds them. initViews wires the
 * sync in both directions, and loadData attaches the adapter to the pager. Both listeners pair the
 * tabs with pages the same way: firstTab with 0, thirdTab with 1 and secondTab with 2.
 */
package com.lorbevia.mango.ui.live.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.RankPeriod;
import com.lorbevia.mango.databinding.FragmentAudienceRankBinding;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.live.adapter.AudienceRankTabAdapter;

import java.util.ArrayList;
import java.util.List;

public class AudienceRankFragment extends BaseFragment {

    /**
     * Live id from the arguments: -1 if the key is missing, and 0 if there are no arguments at
     * all.
     */
    private long tid;
    private AudienceRankTabAdapter tabAdapter;

    private FragmentAudienceRankBinding binding;

    /**
     * Maps the checked tab to its page; an unknown id leaves the page unchanged.
     */
    private void onPeriodChecked(RadioGroup group, int checkId) {
        if (checkId == binding.firstTab.getId()) {
            binding.pager.setCurrentItem(0);
        } else if (checkId == binding.thirdTab.getId()) {
            binding.pager.setCurrentItem(1);
        } else if (checkId == binding.secondTab.getId()) {
            binding.pager.setCurrentItem(2);
        }
    }

    public static AudienceRankFragment newInstance(Long tid) {
        Bundle args = new Bundle();
        // putLong takes a primitive long, so a null tid throws when it is unboxed.
        args.putLong("audience_contribution_tid", tid);
        AudienceRankFragment fragment = new AudienceRankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audience_rank;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            tid = arguments.getLong("audience_contribution_tid", -1);
        }
        // Titles are in the same order as the fragments below, for pages 0 to 2.
        String[] strings = {String.valueOf(getString(R.string.day)),
                String.valueOf(getString(R.string.weekly)),
                String.valueOf(getString(R.string.month))};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(AudienceRankItemFragment.newInstance(RankPeriod.DAILY, tid));
        fragments.add(AudienceRankItemFragment.newInstance(RankPeriod.WEEKLY, tid));
        fragments.add(AudienceRankItemFragment.newInstance(RankPeriod.MONTHLY, tid));
        // The child fragment manager ties the pages to this fragment's lifecycle.
        tabAdapter = new AudienceRankTabAdapter(getChildFragmentManager(), strings, fragments);
    }

    @Override
    protected void initViews(View view) {
        binding = FragmentAudienceRankBinding.bind(view);
        binding.tabGroup.setOnCheckedChangeListener((group, checkedId) -> {
            onPeriodChecked(group, checkedId);
        });

        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        binding.firstTab.setChecked(true);
                        binding.thirdTab.setChecked(false);
                        binding.secondTab.setChecked(false);
                        break;
                    case 1:
                        binding.firstTab.setChecked(false);
                        binding.thirdTab.setChecked(true);
                        binding.secondTab.setChecked(false);
                        break;
                    case 2:
                        binding.firstTab.setChecked(false);
                        binding.thirdTab.setChecked(false);
                        binding.secondTab.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void loadData() {
        binding.pager.setAdapter(tabAdapter);
        // The offscreen limit equals the adapter's page count, so each page stays alive once it
        // has been created.
        binding.pager.setOffscreenPageLimit(tabAdapter.getCount());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set to null so the fragment does not hold views after they are destroyed.
        binding = null;
    }
}
