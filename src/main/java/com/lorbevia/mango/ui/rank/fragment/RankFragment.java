/*
 * Builds the ranking screen: two pages, revenue and gift sent, each a SubRankFragment, in a
 * ViewPager under a sliding tab layout, plus a header that shows the selected area's icons.
 * initView reads the arguments and creates the view model, initViews binds the views and applies
 * the sub-tab config, and initData builds the pages and starts the area fetch, so initData depends
 * on the binding made in initViews. The fetch keeps the visible heads of the "hot" area in
 * mAreaHeads and shows the first one. The country popup later replaces that list and posts a
 * RankCountryChangedEvent naming the picked head, which only the revenue page follows.
 */
package com.lorbevia.mango.ui.rank.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.AppConfs;
import com.lorbevia.mango.data.model.Area;
import com.lorbevia.mango.data.model.AreaHead;
import com.lorbevia.mango.data.model.LiveArea;
import com.lorbevia.mango.data.model.RankCountryChangedEvent;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.databinding.FragmentRankBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.stat.AnalyticsEvent;
import com.lorbevia.mango.stat.AnalyticsManager;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.base.LazyFragment;
import com.lorbevia.mango.ui.popup.country.CountryPopupWindow;
import com.lorbevia.mango.ui.fansclub.adapter.FansRankTabAdapter;
import com.lorbevia.mango.vm.AnchorViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.flyco.tablayout.SlidingTabLayout;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * desc   : 排行榜
 */
public class RankFragment extends LazyFragment implements View.OnClickListener {

    private FragmentRankBinding mBinding;
    /**
     * Tab to open first, from the "tab_index" argument; 0 when absent. It is applied once, at the
     * end of initData.
     */
    private int mCurTabIndex;
    private String[] mCountry;
    private ArrayList<SubRankFragment> mSubFragments;
    /**
     * Value of the "rank_area" argument, passed unchanged to both SubRankFragment instances; null
     * if the argument is missing.
     */
    private String mRankCountry;
    /**
     * Config read in initViews; when null, the tab bar keeps its layout visibility, and page
     * changes neither toggle it nor log analytics.
     */
    private AppConfs mConfs;
    private AnchorViewModel mAnchorVM;
    /**
     * Visible heads of the "hot" area. It is null until a fetch succeeds, and the popup is built
     * with whatever it holds at that moment; after a pick it becomes the list the popup hands
     * back.
     */
    private List<AreaHead> mAreaHeads;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank;
    }

    /**
     * On success, takes each area labelled "hot": its heads get that label, heads flagged
     * rank-hidden are removed in place, and the first remaining head is marked selected and shown.
     * The loop does not break, so with several "hot" areas the last one decides mAreaHeads and the
     * header. A failed result or a null LiveArea leaves everything unchanged.
     */
    private void getAreaData(){
        mAnchorVM.fetchLiveArea(LiveArea.AreaType.EXPLORE.ordinal())
                .observe(this, new Observer<ApiResult>() {
                    @Override
                    public void onChanged(ApiResult liveAreaApiResult) {
                        if (liveAreaApiResult.isSuccess()){
                            LiveArea liveArea = (LiveArea) liveAreaApiResult.getData();
                            if (liveArea == null){
                                return;
                            }
                            List<Area> areas = liveArea.getArea();
                            if (areas != null && !areas.isEmpty()){
                                for (Area area : areas) {
                                    if (area.getLabel().equals("hot")){
                                        mAreaHeads = area.getHeadSearchDos();
                                        if (!mAreaHeads.isEmpty()){
                                            // Example: heads [A hidden, B, C hidden]; i=0 removes
                                            // A and steps back, B is then kept at 0, and C is
                                            // removed at 1, leaving [B].
                                            for (int i = 0; i<mAreaHeads.size(); i++){
                                                AreaHead areaHead = mAreaHeads.get(i);
                                                // The picker's rows read the label, as LiveAreaDialog sets it.
                                                areaHead.setLabel(area.getLabel());
                                                if (areaHead.isRankHide()){
                                                    mAreaHeads.remove(areaHead);
                                                    // stay on this index, the next head moved into it
                                                    i--;
                                                }
                                            }
                                        }
                                        // Checked again because the loop may have removed every
                                        // head; an empty list leaves the header as it was.
                                        if (!mAreaHeads.isEmpty()){
                                            AreaHead areaHead = mAreaHeads.get(0);
                                            areaHead.setSelected(true);
                                            showArea(areaHead);
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Both values go into the arguments so they survive re-creation; initView reads them back
     * under the same keys.
     */
    public static RankFragment newInstance(int tabIndex, String rankCountry) {
        RankFragment fragment = new RankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tab_index", tabIndex);
        bundle.putString("rank_area", rankCountry);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCurTabIndex = bundle.getInt("tab_index", 0);
            mRankCountry = bundle.getString("rank_area");
        }
        // Scoped to this fragment; getAreaData uses it, so it must exist before initData runs.
        mAnchorVM = new ViewModelProvider(this).get(AnchorViewModel.class);
    }

    @Override
    protected void initViews(View v) {
        mBinding = FragmentRankBinding.bind(v);
        StatusBarUtils.restoreView(getContext(), mBinding.divider);
        mBinding.tabBar.setOnClickListener(this);
        mBinding.topImage.setOnClickListener(this);
        mBinding.bottomImage.setOnClickListener(this);

        //根据配置文件隐藏revenue/gift sent二级分类
        mConfs = new AppConfsRepo().getConfs();
        if (mConfs != null) {
            // With the sub tab disabled the bar stays hidden for good, because onPageSelected
            // returns early in that case.
            mBinding.tabBar.setVisibility(mConfs.isDisableSubTab() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void initData() {

        // Titles are in page order, index 0 revenue and index 1 gift sent; onPageSelected relies
        // on the same order.
        String[] titles = new String[]{getString(R.string.revenue), getString(R.string.gift_sent)};
        mCountry = new String[]{"Indonesia", };


        getAreaData();

        SubRankFragment rankRevenueFrag = SubRankFragment.newInstance(mRankCountry);
        SubRankFragment rankGiftFrag = SubRankFragment.newInstance(mRankCountry);
        // Country is set on the instance, not through arguments; SubRankFragment.initView keeps it
        // because it reads a "country" key that newInstance never writes.
        rankRevenueFrag.setCountry(mCountry[0]);
        rankRevenueFrag.setCountryFixed(false);//允许被动跟随
        rankGiftFrag.setCountry(mCountry[0]);
        rankGiftFrag.setCountryFixed(true);//自己控制国家

        mSubFragments = new ArrayList<>();
        mSubFragments.add(rankRevenueFrag);
        mSubFragments.add(rankGiftFrag);
        FansRankTabAdapter adapter = new FansRankTabAdapter(getChildFragmentManager(), mSubFragments, titles);

        mBinding.viewPager.setAdapter(adapter);
        // A limit of 2 covers the only other page, so neither page is torn down when switching.
        mBinding.viewPager.setOffscreenPageLimit(2);
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Without config, or with the sub tab disabled, the bar is left alone and no
                // analytics event is sent.
                if (mConfs == null || mConfs.isDisableSubTab()) {
                    return;
                }
                // The tab bar is shown only on the revenue page (0) and hidden on gift sent (1);
                // each switch also logs that page's event.
                if (position == 0) {
                    mBinding.tabBar.setVisibility(View.VISIBLE);
                    AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.Explore_Revenue);
                } else if (position == 1) {
                    mBinding.tabBar.setVisibility(View.GONE);
                    AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.Explore_GiftSent);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mBinding.tabLayout.setViewPager(mBinding.viewPager);
        mBinding.tabLayout.setCurrentTab(mCurTabIndex);
    }
    /**
     * Loads url as a circle-cropped image, showing the default avatar while loading and on error.
     */
    public void loadIcon(String url, AppCompatImageView imageView) {
        ImageLoader.Builder builder = new ImageLoader.Builder(getContext());
        builder.placeholder(R.drawable.default_avatar);
        builder.error(R.drawable.default_avatar);
        builder.circleCrop();
        builder.build().load(url, imageView);
    }

    /**
     * Hides a slot and resets its image, so a later, shorter icon list cannot leave a stale icon
     * behind.
     */
    private void hideIcons(FrameLayout frameLayout, AppCompatImageView imageView){
        frameLayout.setVisibility(View.GONE);
        imageView.setImageResource(R.drawable.default_avatar);
    }

    /**
     * Places an area's icons by their count alone. With two or more, all six slots are cleared
     * first, then icons fill them in the order first, fourth, sixth, third, second, fifth; three
     * icons show the first, fourth and sixth slots, and icons past the sixth are not shown. A
     * single icon goes to middleImage, and a null or empty list changes nothing.
     */
    private void showIcons(AreaHead areaHead){
        List<String> icons = areaHead.getIcon();
        if (icons != null && !icons.isEmpty()){
            if (icons.size() > 1){
                hideIcons(mBinding.firstFrame, mBinding.firstImage);
                hideIcons(mBinding.fourthFrame, mBinding.fourthImage);
                hideIcons(mBinding.sixthFrame, mBinding.sixthImage);
                hideIcons(mBinding.thirdFrame, mBinding.thirdImage);
                hideIcons(mBinding.secondFrame, mBinding.secondImage);
                hideIcons(mBinding.fifthFrame, mBinding.fifthImage);
                for (int i = 0; i<icons.size(); i++){
                    String icon = icons.get(i);
                    if (i == 0){
                        mBinding.firstFrame.setVisibility(View.VISIBLE);
                        loadIcon(icon, mBinding.firstImage);
                    }else if(i == 1){
                        mBinding.fourthFrame.setVisibility(View.VISIBLE);
                        loadIcon(icon, mBinding.fourthImage);
                    }else if(i == 2){
                        mBinding.sixthFrame.setVisibility(View.VISIBLE);
                        loadIcon(icon, mBinding.sixthImage);
                    }else if(i == 3){
                        mBinding.thirdFrame.setVisibility(View.VISIBLE);
                        loadIcon(icon, mBinding.thirdImage);
                    }else if(i == 4){
                        mBinding.secondFrame.setVisibility(View.VISIBLE);
                        loadIcon(icon, mBinding.secondImage);
                    }else if (i == 5){
                        mBinding.fifthFrame.setVisibility(View.VISIBLE);
                        loadIcon(icon, mBinding.fifthImage);
                    }
                }
            }else {
                String icon = icons.get(0);
                loadIcon(icon, mBinding.middleImage);
            }
        }
    }

    /**
     * Names containing "HIDE_" show the content layout and hide middleImage; any other name does
     * the reverse. Icons are placed the same way in both cases, because showIcons looks only at
     * their count.
     */
    private void showArea(AreaHead areaHead){
        if (areaHead.getName().contains("HIDE_")){
            mBinding.contentLayout.setVisibility(View.VISIBLE);
            mBinding.middleImage.setVisibility(View.GONE);
            showIcons(areaHead);
        }else {
            mBinding.contentLayout.setVisibility(View.GONE);
            mBinding.middleImage.setVisibility(View.VISIBLE);
            showIcons(areaHead);
        }
    }

    /**
     * 显示国家筛选窗口
     */
    private void showCountryPopup() {
        // bottomImage stays selected while the popup is open; both a pick and a dismiss clear it.
        mBinding.bottomImage.setSelected(true);
        final CountryPopupWindow popup = new CountryPopupWindow(getContext(), mAreaHeads);
        popup.setup(getContext());
        popup.setSelectListener(new CountryPopupWindow.CountrySelectListener() {
            @Override
            public void onCountrySelected(List<AreaHead> areaHeads, AreaHead selectedCountry) {
                // The popup's list replaces ours, so the next popup opens with its selection
                // state.
                mAreaHeads = areaHeads;
                mBinding.bottomImage.setSelected(false);
                showArea(selectedCountry);
                // Posts the picked head's name; SubRankFragment pages whose country is not fixed
                // take it as their country.
                EventBus.getDefault().post(new RankCountryChangedEvent(selectedCountry.getName()));
            }
        });
        // Offsets are dp converted to pixels, measured from the top-end corner of the window.
        int x = DensityUtils.dpToPx(16);
        int y = DensityUtils.dpToPx(75);
        popup.showAtLocation(mBinding.middleImage, Gravity.TOP | Gravity.END, x, y);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mBinding.bottomImage.setSelected(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The top image closes the hosting activity when one is attached, the
        // R.id.bottom_image_0a88 case opens the country popup, and any other id, the tab bar's
        // included, does nothing.
        switch (v.getId()) {
            case R.id.top_image:
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
                break;
            case R.id.bottom_image_0a88:
                showCountryPopup();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    AppCompatImageView mTopIv;
    SlidingTabLayout mTabSl;
    ViewPager mPagerVpr;
    AppCompatTextView mCountryTv;
    View mStatusBarView;
}
