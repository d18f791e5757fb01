/*
 * Lists new anchors in a two-column grid with an optional banner carousel as header, paging
 * through fetchNewAnchors. Banners are fetched separately by observeBanners whenever the refresh
 * window has expired, and are stored in bannerData. They are applied only when a refresh page of
 * anchors arrives, so banners that land after that page appear on the next refresh. bannerData is
 * also read by onBannerClick to open the link of the tapped banner.
 */
package com.lorbevia.mango.ui.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.manager.LiveSlideManager;
import com.lorbevia.mango.stat.AnalyticsEvent;
import com.lorbevia.mango.stat.AnalyticsManager;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.ScreenUtils2;
import com.lorbevia.mango.util.ClickUtils;
import com.lorbevia.mango.loader.BannerLoader;
import com.lorbevia.mango.ui.home.adapter.LiveAdapter;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.widget.banner.CircleIndicator;
import com.lorbevia.mango.vm.MiscViewModel;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 新人列表
 */
public class NewLiveFragment extends BaseLiveFragment {

    /**
     * Carousel inside headerView, configured once in createBannerView.
     */
    private Banner bannerView;

    private View headerView;

    /**
     * Latest successful banner list; a failed fetch keeps the previous value. Read by
     * updateBanners and onBannerClick.
     */
    private List<com.lorbevia.mango.data.model.Banner> bannerData;

    private MiscViewModel miscViewModel;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
    }

    @Override
    protected void initViews(View root) {
        super.initViews(root);
        headerView = createBannerView();
        // Adds 4dp of horizontal padding to the grid while keeping the existing top and bottom
        // padding.
        mAnchorRv.setPadding(DensityUtils.dp2px(4), mAnchorRv.getPaddingTop(),
                DensityUtils.dp2px(4), mAnchorRv.getPaddingBottom());
    }

    @Override
    protected void refreshIfExpired() {
        // Banners are requested before the base refresh; both requests run asynchronously, and
        // banners are applied only when the anchor refresh result arrives.
        if (isRefreshExpired()) {
            observeBanners();
        }
        super.refreshIfExpired();
    }

    @Override
    protected void loadData(boolean refresh) {
        // Each call observes a new LiveData from the view model, with the refresh flag captured
        // for the handler.
        anchorViewModel.fetchNewAnchors(offset, pageSize, false)
                .observe(this, result -> onAnchorsResult(refresh, result));
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new LiveAdapter();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(context, 2);
    }

    @Override
    protected List<Anchor> getAnchors() {
        return adapter.getData();
    }

    private View createBannerView() {
        @SuppressLint("InflateParams")
        View header = LayoutInflater.from(context).inflate(R.layout.banner_layout, null);
        bannerView = header.findViewById(R.id.banner);
        int bannerPadding = DensityUtils.dp2px(16);
        // The cast requires banner_layout to place the banner inside a LinearLayoutCompat. Width
        // is the screen width minus 16dp and height keeps an 80:345 ratio using integer division:
        // on a 1080px screen where 16dp is 48px, the width is 1032 and the height is 1032 * 80 /
        // 345 = 239px.
        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) bannerView.getLayoutParams();
        int bannerWidth = ScreenUtils2.getScreenWidth(context);
        bannerWidth -= bannerPadding;
        int bannerHeight = bannerWidth * 80 / 345;
        layoutParams.width = bannerWidth;
        layoutParams.height = bannerHeight;
        bannerView.setVisibility(View.VISIBLE);
        // Forces left-to-right so the carousel order does not flip in right-to-left locales.
        bannerView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        bannerView.setLayoutParams(layoutParams);
        bannerView.setAdapter(new BannerLoader(getContext()));
        bannerView.setIndicator(new CircleIndicator(getContext()), true);
        bannerView.setOnBannerListener(this::onBannerClick);
        return header;
    }

    private void observeBanners() {
        miscViewModel.fetchNewTabBanners()
                .observe(this, this::onBannersLoaded);
    }

    private void onBannersLoaded(ApiResult<List<com.lorbevia.mango.data.model.Banner>> result) {
        if (result.isSuccess()) {
            bannerData = result.getData();
        }
    }

    private void onAnchorsResult(boolean refresh, ApiResult<List<Anchor>> result) {
        handleAnchorResult(refresh, result);
    }

    /**
     * Stops the pull spinner first, then applies the data or passes the failure on with the server
     * message.
     */
    private void handleAnchorResult(boolean refresh, ApiResult<List<Anchor>> result) {
        mRefreshSl.setRefreshing(false);
        if (result.isSuccess()) {
            List<Anchor> anchors = result.getData();
            applyAnchors(refresh, anchors);
        } else {
            handleLoadError(refresh, result.getMessage());
        }
    }

    private void applyAnchors(boolean refresh, List<Anchor> anchors) {
        // Banners change only on refresh, and show only when both the banner data and the anchors
        // are non-empty. An empty refresh shows netErrorView as the empty view and clears the
        // list.
        if (refresh) {
            updateBanners(anchors);
            if (anchors != null && !anchors.isEmpty()) {
                adapter.setNewData(anchors);
                adapter.disableLoadMoreIfNotFullPage();
            } else {
                adapter.setEmptyView(netErrorView);
                adapter.setNewData(null);
            }
        } else if (anchors != null && !anchors.isEmpty()) {
            // Load-more pages pass the existing data and the new page to removeDuplicates before
            // appending; an empty page ends load-more.
            removeDuplicates(adapter.getData(), anchors);
            adapter.addData(anchors);
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    private void updateBanners(List<Anchor> anchors) {
        if (bannerData != null && !bannerData.isEmpty() && anchors != null && !anchors.isEmpty()) {
            ensureBannerHeader();
            // Only image URLs feed the carousel; their positions match bannerData, so
            // onBannerClick can index it directly.
            List<String> webImages = new ArrayList<>();
            for (com.lorbevia.mango.data.model.Banner banner : bannerData) {
                webImages.add(banner.getImgUrl());
            }
            bannerView.setDatas(webImages);
            bannerView.start();
        } else {
            removeBannerHeader();
        }
    }

    private void ensureBannerHeader() {
        // These guards keep the shared header from being added twice or removed when it is absent.
        if (adapter.getHeaderLayoutCount() <= 0) {
            adapter.addHeaderView(headerView);
        }
    }

    private void removeBannerHeader() {
        if (adapter.getHeaderLayoutCount() > 0) {
            adapter.removeHeaderView(headerView);
        }
    }

    private void handleLoadError(boolean refresh, String message) {
        if (refresh) {
            // A failed refresh with nothing on screen removes the banner and shows emptyView; with
            // content already shown, it keeps the list and shows a toast. A failed load-more
            // decrements the inherited page counter and marks load-more as failed.
            if (adapter.getData().isEmpty()) {
                removeBannerHeader();
                adapter.setEmptyView(emptyView);
                adapter.setNewData(null);
            } else {
                ToastUtils.showLong(context, message);
            }
        } else {
            page -= 1;
            adapter.loadMoreFail();
        }
    }

    @Override
    protected void onAnchorClick(View v, int position) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        Anchor anchor = (Anchor) adapter.getItem(position);
        if (anchor == null) {
            return;
        }
        // After ignoring fast repeat taps and missing items, opens the live view at the tapped
        // position tagged with LiveSlideManager.SOURCR_NEWSTAR.
        startLive(position, LiveSlideManager.SOURCR_NEWSTAR);
    }


    private void onBannerClick(Object data, int position) {
        // Checked against the bounds of bannerData; a valid tap opens the banner's getMangoUrl
        // through PageRouter.openAgreementUrl and records the banner click event.
        if (bannerData != null && !bannerData.isEmpty() && position < bannerData.size()) {
            com.lorbevia.mango.data.model.Banner banner = bannerData.get(position);
            final String clickUrl = banner.getMangoUrl();
            PageRouter.openAgreementUrl(this, clickUrl);
            AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.Home_NewStar_banner);
        }
    }

    public static NewLiveFragment newInstance() {
        return new NewLiveFragment();
    }
}
