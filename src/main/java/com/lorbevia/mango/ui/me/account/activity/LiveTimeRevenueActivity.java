/*
 * Shows revenue in two tabs on a ViewPager: the broadcast tab, and either video call data or chat
 * revenue, as chosen by AppConfs.isShowCallRevenue. initView builds the tab titles, fragments and
 * pager adapter without touching any view. initListener inflates the binding, joins the pager and
 * tab strip and opens the start tab from the intent. The second icon opens the configured withdraw
 * page in a web view with the user parameters added.
 */
package com.lorbevia.mango.ui.me.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.AppConfs;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.databinding.ActivityLiveTimeRevenueBinding;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.util.StatusBarUtils2;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.me.account.adapter.TimeTagTabAdapter;
import com.lorbevia.mango.ui.me.account.fragment.RevenueTagFragment;
import com.lorbevia.mango.ui.me.account.fragment.VideoCallDataFragment;
import com.lorbevia.mango.ui.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;
import com.flyco.tablayout.SlidingTabLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatImageView;
import android.widget.RelativeLayout;
import androidx.viewpager.widget.ViewPager;

public class LiveTimeRevenueActivity extends BaseActivity {

    private ActivityLiveTimeRevenueBinding binding;
    private TimeTagTabAdapter pagerAdapter;

    private List<Fragment> fragments;
    private String[] tabTitles;

    private int selectedIndex = 0;
    private void onBackClick(View v) {
        finish();
    }

    /**
     * The index picks the start tab: 0 is broadcast and 1 is the second tab; it falls back to 0
     * when the extra is missing.
     */
    public static Intent createIntent(Context cx, int index) {
        Intent intent = new Intent(cx, LiveTimeRevenueActivity.class);
        intent.putExtra("live_time_revenue_index", index);
        return intent;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        AppConfs appConfs = new AppConfsRepo().getConfs();
        Intent intent = getIntent();
        if (intent != null) {
            selectedIndex = intent.getIntExtra("live_time_revenue_index", 0);
        }

        List<String> tabs = new ArrayList<>();
        tabs.add(getString(R.string.broadcast_tag));
        // Missing config is treated like call revenue being off, so the chat title is used.
        if (appConfs != null && appConfs.isShowCallRevenue()) {
            tabs.add(getString(R.string.video_call_tag));
        } else {
            tabs.add(getString(R.string.chat_tag));
        }
        tabTitles = tabs.toArray(new String[0]);

        fragments = new ArrayList<>();
        fragments.add(RevenueTagFragment.newInstance(1));
        // This choice follows the title choice above, so titles and fragments stay paired by
        // index: null config and call revenue off both give RevenueTagFragment type 2.
        if (appConfs == null) {
            fragments.add(RevenueTagFragment.newInstance(2));
        } else {
            if (appConfs.isShowCallRevenue()) {
                fragments.add(new VideoCallDataFragment(1));
            } else {
                fragments.add(RevenueTagFragment.newInstance(2));
            }
        }

        // The adapter is built before the binding exists and is attached to the pager in
        // initListener.
        pagerAdapter = new TimeTagTabAdapter(getSupportFragmentManager(), fragments, tabTitles);

    }

    @Override
    protected void initListener() {
        // Views exist only from here on, so initView must not use the binding.
        binding = ActivityLiveTimeRevenueBinding.inflate(LayoutInflater.from(this), null, false);
        setContentView(binding.getRoot());
        StatusBarUtils.adjustView(this,binding.container);
        binding.viewPager.setAdapter(pagerAdapter);
        // With the limit equal to the tab count, both fragments stay alive when the user switches
        // tabs.
        binding.viewPager.setOffscreenPageLimit(tabTitles.length);
        binding.tabLayout.setViewPager(binding.viewPager);
        // The start tab is set after setViewPager so that the pager moves with it.
        binding.tabLayout.setCurrentTab(selectedIndex);
        binding.icon1.setOnClickListener(this::onBackClick);

        // The listener keeps this config; with null config or an empty withdraw url a tap does
        // nothing.
        AppConfs appConfs = new AppConfsRepo().getConfs();
        binding.icon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appConfs != null) {
                    String url = appConfs.getWithdrawUrl();
                    if (!TextUtils.isEmpty(url)) {
                        // PageRouter adds the user parameters to the url before the web view opens
                        // it.
                        startActivity(WebViewActivity.createIntent(LiveTimeRevenueActivity.this, PageRouter.appendFullUserParams(url)));
                    }
                }
            }
        });

    }
    @Override
    protected void setStatusBar() {
        // Status bar styling is done by StatusBarUtils2 on the window.
        StatusBarUtils2.applyStatusBar(getWindow());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void loadData() {
    }

    SlidingTabLayout slTab;
    AppCompatTextView timeTv;
    AppCompatTextView timeUnitTv;
    AppCompatTextView revenueTv;
    AppCompatImageView revenueImg;
    RelativeLayout titleRl;
    ViewPager viewPager;

    void onViewClicked() {
        // onBackClick ignores its view, so passing null just closes the screen.
        onBackClick(null);
    }
}
