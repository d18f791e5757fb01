/*
 * Shows one user's contributions as daily, weekly and monthly tabs. initView reads the uid and
 * builds one ContributionFragment per period together with the adapter, and initListener inflates
 * the layout, sets it as content and attaches the adapter and tabs, so initView must run first
 * because initListener calls pagerAdapter.getCount().
 */
package com.lorbevia.mango.ui.me.info.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.RankPeriod;
import com.lorbevia.mango.databinding.ActivityContributionBinding;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.me.info.adapter.ContributionTabAdapter;
import com.lorbevia.mango.ui.me.info.fragment.ContributionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 贡献详情页，包含日/周/月三个分页
 */
public class ContributionActivity extends BaseActivity{

    private ActivityContributionBinding binding;

    private ContributionTabAdapter pagerAdapter;

    private long uid;

    public static Intent newIntent(Context context, long uid) {
        Intent intent = new Intent(context, ContributionActivity.class);
        intent.putExtra("contribution_uid", uid);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 0 when the extra is absent; each fragment receives the value read here.
            uid = intent.getLongExtra("contribution_uid", 0);
        }

        String[] titles = new String[]{
                getString(R.string.str_daily),
                getString(R.string.str_weekly),
                getString(R.string.str_monthly)
        };
        List<Fragment> contentFragments = new ArrayList<>();
        // Fragments are added in the same order as the titles, so tab i shows period i.
        contentFragments.add(ContributionFragment.newInstance(RankPeriod.DAILY, uid));
        contentFragments.add(ContributionFragment.newInstance(RankPeriod.WEEKLY, uid));
        contentFragments.add(ContributionFragment.newInstance(RankPeriod.MONTHLY, uid));
        pagerAdapter = new ContributionTabAdapter(getSupportFragmentManager(), titles, contentFragments);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        // getLayoutId returns 0 and the view is created here instead, so binding is null until
        // this method runs.
        binding = ActivityContributionBinding.inflate(LayoutInflater.from(this), null, false);
        setContentView(binding.getRoot());

        binding.viewPager.setAdapter(pagerAdapter);
        // Three pages are kept alive, so no period's fragment is recreated when switching tabs.
        binding.viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        binding.tabLayout.setViewPager(binding.viewPager);

        binding.backImage.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }
}
