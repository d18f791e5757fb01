/*
 * Shows one ranking tab as three period pages, daily, weekly and monthly, in a pager kept in step
 * with three radio buttons. Country and the fixed flag are set on the instance before it is shown,
 * and the rank area comes from the arguments. initData copies all three into each BaseRankFragment
 * when it builds the pages. A RankCountryChangedEvent replaces country only when it is not fixed,
 * and pages already built keep the country they were given.
 */
package com.lorbevia.mango.ui.rank.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.RankCountryChangedEvent;
import com.lorbevia.mango.data.model.RankPeriod;
import com.lorbevia.mango.ui.base.LazyFragment;
import com.lorbevia.mango.ui.guardian.adapter.GuardianTabAdapter;
import com.lorbevia.mango.ui.widget.rtlviewpager.RtlViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收益榜  贡献榜   二级界面
 */
public class SubRankFragment extends LazyFragment {

    @BindView(R.id.pager_vpr)
    RtlViewPager mPagerVpr;
    @BindView(R.id.day_rank_rb)
    AppCompatRadioButton mDayRankRb;
    @BindView(R.id.week_rank_rb)
    AppCompatRadioButton mWeekRankRb;
    @BindView(R.id.month_rank_rb)
    AppCompatRadioButton mMonthRankRb;

    private Unbinder mUnbinder;

    /**
     * Set through setCountry; newInstance does not put it in the arguments.
     */
    private String country;
    private String rankArea;

    /**
     * True keeps country unchanged by country events; the same value is passed to each page as its
     * contribution flag.
     */
    private boolean countryFixed;
    private GuardianTabAdapter pagerAdapter;

    /**
     * 创建默认的3个子Fragment
     */
    private List<Fragment> createPeriodFragments() {
        // Each page gets the same country, flag and rank area and differs only in period. The list
        // order, daily, weekly, monthly, is what pager positions 0, 1 and 2 and the radio buttons
        // rely on.
        BaseRankFragment dailyFragment = BaseRankFragment.createDefault();
        dailyFragment.setCountry(country);
        dailyFragment.setContribution(countryFixed);
        dailyFragment.setPeriod(RankPeriod.DAILY);
        dailyFragment.setRankCountry(rankArea);


        BaseRankFragment weeklyFragment = BaseRankFragment.createDefault();
        weeklyFragment.setCountry(country);
        weeklyFragment.setContribution(countryFixed);
        weeklyFragment.setPeriod(RankPeriod.WEEKLY);
        weeklyFragment.setRankCountry(rankArea);

        BaseRankFragment monthlyFragment = BaseRankFragment.createDefault();
        monthlyFragment.setCountry(country);
        monthlyFragment.setContribution(countryFixed);
        monthlyFragment.setPeriod(RankPeriod.MONTHLY);
        monthlyFragment.setRankCountry(rankArea);

        List<Fragment> list = new ArrayList<>();
        list.add(dailyFragment);
        list.add(weeklyFragment);
        list.add(monthlyFragment);
        return list;
    }

    /**
     * Only the rank area travels in the arguments; callers set country and the fixed flag with the
     * setters afterwards.
     */
    public static SubRankFragment newInstance(String rankArea) {
        SubRankFragment fragment = new SubRankFragment();
        Bundle bundle = new Bundle();
        bundle.putString("rank_area", rankArea);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_rank;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // newInstance never writes the "country" key, so the default keeps the value
            // setCountry gave.
            country = bundle.getString("country", country);
            rankArea = bundle.getString("rank_area");
        }
    }

    @Override
    protected void initViews(View v) {
        // The Unbinder is kept so onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, v);
    }

    @Override
    protected void initData() {
        //设置FragmentPagerAdapter
        pagerAdapter = new GuardianTabAdapter(getChildFragmentManager(), createPeriodFragments());
        mPagerVpr.setAdapter(pagerAdapter);
        // A limit of 3 keeps all three period pages alive while switching.
        mPagerVpr.setOffscreenPageLimit(3);
        mPagerVpr.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Sets exactly one button for the page now shown, so swiping and tapping stay in
                // step; positions past 2 change nothing.
                switch (position) {
                    case 0:
                        mDayRankRb.setChecked(true);
                        mWeekRankRb.setChecked(false);
                        mMonthRankRb.setChecked(false);
                        break;
                    case 1:
                        mDayRankRb.setChecked(false);
                        mWeekRankRb.setChecked(true);
                        mMonthRankRb.setChecked(false);
                        break;
                    case 2:
                        mDayRankRb.setChecked(false);
                        mWeekRankRb.setChecked(false);
                        mMonthRankRb.setChecked(true);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 设置国家是否固定
     */
    public void setCountryFixed(boolean countryFixed) {
        this.countryFixed = countryFixed;
    }

    /**
     * 设置国家地区
     */
    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when initViews never ran, in which case there is nothing to unbind.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }


    /**
     * MAIN_ORDERED delivers on the main thread, queued rather than run inside the posting call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onRankCountryChanged(RankCountryChangedEvent event) {
        if (!countryFixed) {
            country = event.getCountry();
        }
    }

    /**
     * Only a button turning on moves the pager, so the unchecks made in onPageSelected do nothing
     * here.
     */
    @OnCheckedChanged({R.id.day_rank_rb, R.id.week_rank_rb, R.id.month_rank_rb})
    void onTabCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (button.getId()) {
            case R.id.day_rank_rb:
                if (isChecked) {
                    mPagerVpr.setCurrentItem(0);
                }
                break;
            case R.id.week_rank_rb:
                if (isChecked) {
                    mPagerVpr.setCurrentItem(1);
                }
                break;
            case R.id.month_rank_rb:
                if (isChecked) {
                    mPagerVpr.setCurrentItem(2);
                }
                break;
            default:
                break;
        }
    }
}
