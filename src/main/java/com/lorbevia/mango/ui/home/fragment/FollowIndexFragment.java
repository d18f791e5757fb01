/*
 * Hosts the two follow tabs in a ViewPager, with the live fragment at page 0 and the audio
 * fragment at page 1, and keeps a radio group in step with the pager in both directions. initView
 * builds the fragment list and adapter, and initViews needs both, so initView must run first. The
 * starting page comes from the app's stored configuration when one is present.
 */
package com.lorbevia.mango.ui.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.AppConfs;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.databinding.FragmentFollowIndexBinding;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.home.adapter.FollowTabAdapter;

import java.util.ArrayList;
import java.util.List;

public class FollowIndexFragment extends BaseFragment {

    private FragmentFollowIndexBinding binding;

    /**
     * The list order is the page order: index 0 is FollowLiveFragment and index 1 is
     * FollowAudioFragment.
     */
    private List<BaseLiveFragment> fragments;
    private FollowTabAdapter tabAdapter;


    public static FollowIndexFragment newInstance() {
        Bundle args = new Bundle();
        FollowIndexFragment fragment = new FollowIndexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        fragments = new ArrayList<>();
        fragments.add(FollowLiveFragment.newInstance());
        fragments.add(FollowAudioFragment.newInstance());
        // Uses the child fragment manager because the pages are nested inside this fragment.
        tabAdapter = new FollowTabAdapter(getChildFragmentManager(), fragments);

    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow_index;
    }

    @Override
    protected void initData() {

    }
    @Override
    protected void initViews(View view) {
        binding = FragmentFollowIndexBinding.bind(view);
        binding.viewPager.setAdapter(tabAdapter);
        // A limit equal to the page count (2) keeps both pages alive while the user switches
        // between them.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 (live) pairs with radioButtonSecond and page 1 (audio) with
                // radioButtonFirst; the radio listener below uses the same pairing.
                if (position == 0) {
                    binding.radioButtonSecond.setChecked(true);
                    binding.radioButtonFirst.setChecked(false);
                } else if (position == 1) {
                    binding.radioButtonSecond.setChecked(false);
                    binding.radioButtonFirst.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Setting a button checked in onPageSelected also fires this listener, which then
                // asks for the page that is already selected.
                if (checkedId == binding.radioButtonSecond.getId()) {
                    binding.viewPager.setCurrentItem(0);
                } else if (checkedId == binding.radioButtonFirst.getId()) {
                    binding.viewPager.setCurrentItem(1);
                }
            }
        });

        // Config value 0 opens page 0 and 1 opens page 1; a null config or any other value leaves
        // the pager on its default page.
        AppConfs appConfs = new AppConfsRepo().getConfs();
        if (appConfs != null) {
            int tabType = appConfs.getUseTabInFollow();
            // 0 直播派对 1 音频派对
            if (tabType == 0) {
                binding.viewPager.setCurrentItem(0);
            }

            if (tabType == 1) {
                binding.viewPager.setCurrentItem(1);
            }
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view hierarchy is not held after onDestroyView.
        if (binding != null) {
            binding = null;
        }
    }

}
