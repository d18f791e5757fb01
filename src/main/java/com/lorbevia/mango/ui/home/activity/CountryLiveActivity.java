/*
 * Hosts one tab per country, each showing a CountryLiveFragment for that country's code.
 * createIntent passes the country list and a starting tab. initView turns the list into tab titles
 * and fragments held by a HomeTabAdapter. initListener binds the views, attaches that adapter to
 * the pager and the tab strip, and selects the starting tab.
 */
package com.lorbevia.mango.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.LiveCountry;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.home.adapter.HomeTabAdapter;
import com.lorbevia.mango.ui.home.fragment.CountryLiveFragment;
import com.lorbevia.mango.ui.widget.rtlviewpager.RtlViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * description: Country live page.
 */
public class CountryLiveActivity extends BaseActivity {
    @BindView(R.id.pager_vpr) RtlViewPager mPagerVpr;
    @BindView(R.id.tab_sl) SlidingTabLayout mTabSl;
    private HomeTabAdapter tabAdapter;
    private int startPosition;

    /**
     * position is the zero-based tab shown first and should be a valid index into list.
     */
    public static Intent createIntent(Context context, ArrayList<LiveCountry> list, int position) {
        Intent intent = new Intent(context, CountryLiveActivity.class);
        intent.putParcelableArrayListExtra("live_country", list);
        intent.putExtra("position", position);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_country_live;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The list extra must be present. Titles and fragments are filled at the same index, so
        // tab i shows country i.
        List<LiveCountry> countryList = intent.getParcelableArrayListExtra("live_country");
        startPosition = intent.getIntExtra("position", 0);

        List<Fragment> fragments = new ArrayList<>();
        String[] titles = new String[countryList.size()];

        for (int i = 0; i < countryList.size(); i++) {
            LiveCountry country = countryList.get(i);
            titles[i] = country.getName();
            fragments.add(CountryLiveFragment.newInstance(country.getCode()));
        }

        tabAdapter = new HomeTabAdapter(getSupportFragmentManager(), titles, fragments);
    }

    @Override
    protected void initListener() {
        // Views are bound here, so tabAdapter, which is built in initView, has to exist before
        // this runs.
        ButterKnife.bind(this);
        mPagerVpr.setAdapter(tabAdapter);
        // Keeps every country page alive offscreen, so switching tabs does not recreate fragments;
        // with five countries the limit is five.
        mPagerVpr.setOffscreenPageLimit(tabAdapter.getCount());
        mTabSl.setViewPager(mPagerVpr);
        // false switches to the starting tab without the smooth-scroll animation.
        mTabSl.setCurrentTab(startPosition, false);
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.back_btn) public void onBackClick(View view){
        finish();
    }
}
