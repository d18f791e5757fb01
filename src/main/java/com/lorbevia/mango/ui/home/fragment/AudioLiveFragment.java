/*
 * The party tab shows audio rooms in a two-column grid, fetched page by page through
 * anchorViewModel.fetchAudioRoom, with an optional banner header above it. The base class drives
 * refresh and load-more, sets offset and pageSize, and calls loadData. The result arrives in
 * handleHotResult, which on a refresh rebinds the banners and replaces the list, and on load-more
 * appends to it. The banner header view is built once in initViews and is added or removed on each
 * refresh. It is shown only when both banners and anchors came back non-empty.
 */
package com.lorbevia.mango.ui.home.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.manager.LiveSlideManager;
import com.lorbevia.mango.stat.AnalyticsEvent;
import com.lorbevia.mango.stat.AnalyticsManager;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.data.model.LiveHotData;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.feature.user.TopicSubscriber;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.LiveNavigator;
import com.lorbevia.mango.util.ScreenUtils2;
import com.lorbevia.mango.util.ClickUtils;
import com.lorbevia.mango.loader.BannerLoader;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.audio.activity.AudioPushActivity;
import com.lorbevia.mango.ui.home.adapter.AudioLiveAdapter;
import com.lorbevia.mango.ui.widget.banner.CircleIndicator;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 语聊页面直播列表
 */
public class AudioLiveFragment extends BaseLiveFragment {

    /**
     * bannerView and headerView are created once in createBannerHeader and reused on every
     * refresh.
     */
    private Banner bannerView;
    private View headerView;
    /**
     * Banners from the last refresh, kept so a banner click position can be mapped back to its
     * link.
     */
    private List<com.lorbevia.mango.data.model.Banner> banners;

    public static AudioLiveFragment newInstance() {
        return new AudioLiveFragment();
    }

    private void onBannerClick(Object data, int position) {
        // The position is checked against the current list because banners are replaced on each
        // refresh.
        if (banners != null && !banners.isEmpty() && position < banners.size()) {
            PageRouter.openAgreementUrl(this, banners.get(position).getMangoUrl());
            AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.Home_Party_banner);
        }
    }

    private void onHotDataResult(boolean isRefresh, ApiResult result) {
        handleHotResult(isRefresh, result);
    }

    private void ensureHeader() {
        // Checking the header count keeps repeated refreshes from adding headerView twice.
        if (adapter.getHeaderLayoutCount() <= 0) {
            adapter.addHeaderView(headerView);
        }
    }

    private void removeHeader() {
        if (adapter.getHeaderLayoutCount() > 0) {
            adapter.removeHeaderView(headerView);
        }
    }

    /**
     * Called only on a refresh. Load-more pages leave the header as it is.
     */
    private void bindBanners(LiveHotData liveHotData) {
        banners = liveHotData.getBanners();
        List<Anchor> anchors = liveHotData.getAnchors();
        // banner或列表无数据时不显示banner区域
        if (banners == null || banners.isEmpty() || anchors == null || anchors.isEmpty()) {
            removeHeader();
            return;
        }
        ensureHeader();
        // Image URLs are collected in the same order as banners, so a clicked position indexes
        // straight into banners.
        List<String> urls = new ArrayList<>();
        for (com.lorbevia.mango.data.model.Banner banner : banners) {
            urls.add(banner.getImgUrl());
        }
        bannerView.setDatas(urls);
        bannerView.start();
    }

    private void handleHotResult(boolean isRefresh, ApiResult<LiveHotData> result) {
        // The spinner stops on both success and failure.
        mRefreshSl.setRefreshing(false);
        if (result.isSuccess()) {
            LiveHotData liveHotData = result.getData();
            // With no data, the method returns without touching the banner or the list.
            if (liveHotData == null) {
                return;
            }

            if (isRefresh) {
                bindBanners(liveHotData);
            }

            handleAnchors(isRefresh, liveHotData.getAnchors());
        } else {
            handleLoadError(isRefresh, result.getMessage());
        }
    }

    /**
     * On a refresh with an empty list, the net-error view fills the empty slot. With rows already
     * shown, they stay and only a toast appears. On a failed load-more, page-- undoes the
     * increment made by loadNextPage.
     */
    private void handleLoadError(boolean isRefresh, String msg) {
        if (isRefresh) {
            if (adapter.getData().isEmpty()) {
                adapter.setNewData(null);
                adapter.setEmptyView(netErrorView);
            } else {
                ToastUtils.showShort(context, msg);
            }
        } else {
            page--;
            adapter.loadMoreFail();
        }
    }

    private void handleAnchors(boolean isRefresh, List<Anchor> anchors) {
        if (isRefresh) {
            if (anchors != null && !anchors.isEmpty()) {
                adapter.setNewData(anchors);
                // When the first page does not fill the screen, load-more is turned off so no
                // further page is requested.
                adapter.disableLoadMoreIfNotFullPage();
            } else {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }
        } else {
            if (anchors != null && !anchors.isEmpty()) {
                adapter.addData(anchors);
                adapter.loadMoreComplete();
            } else {
                // An empty load-more page ends paging.
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    @NonNull
    protected BaseQuickAdapter createAdapter() {
        return new AudioLiveAdapter();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(context, 2);
    }

    @Override
    protected void loadData(boolean isRefresh) {
        // The result is observed with this fragment as lifecycle owner. offset and pageSize were
        // set by refresh or loadNextPage before this call.
        anchorViewModel.fetchAudioRoom(offset, pageSize)
                .observe(this, result -> onHotDataResult(isRefresh, result));
    }

    @Override
    protected List<Anchor> getAnchors() {
        return adapter.getData();
    }

    @Override
    protected void onAnchorClick(@NonNull View v, int position) {
        // Taps that follow too quickly on the same view are dropped.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        Anchor anchor = (Anchor) adapter.getItem(position);
        if (anchor == null) {
            return;
        }
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }

        // Tapping your own room opens the host screen for that live. Any other room opens as a
        // viewer with source SOURCR_CHAT, which maps to entry_party.
        if (anchor.getUserBase().getUid() == user.getUid()) {
            Live live = anchor.getLive();
            if (live == null) {
                return;
            }
            // Subscribes to the room topic for the user's own uid before the host screen opens.
            TopicSubscriber.subscribeLiveRoom(user.getUid());

            // Marks this live id in LiveNavigator before AudioPushActivity starts for it.
            LiveNavigator.instance.updateSameRoom(live.getLiveId());

            startActivity(AudioPushActivity.newIntentForLiveId(context, live.getLiveId()));
        } else {
            startAudioLive(position, LiveSlideManager.SOURCR_CHAT);
        }
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // super.initViews runs first so the views are bound and the adapter is attached before the
        // header is built.
        headerView = createBannerHeader();
    }

    @NonNull
    private View createBannerHeader() {
        View header = LayoutInflater.from(context)
                .inflate(R.layout.audio_live_banner, null);
        bannerView = header.findViewById(R.id.banner);

        LinearLayout.LayoutParams params = (LinearLayoutCompat.LayoutParams) bannerView.getLayoutParams();
        // The width is the screen width minus 16dp, and the height keeps an 80:345 ratio. For
        // example, a 1080 px screen at density 3 gives 1080 - 48 = 1032 px wide and 1032 * 80 /
        // 345 = 239 px high after integer division.
        int width = ScreenUtils2.getScreenWidth(context) - DensityUtils.dp2px(16);
        params.width = width;
        params.height = width * 80 / 345;
        bannerView.setVisibility(View.VISIBLE);
        // Forced left-to-right so the banner layout does not flip under right-to-left locales.
        bannerView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        bannerView.setLayoutParams(params);

        bannerView.setAdapter(new BannerLoader(getContext()));
        bannerView.setIndicator(new CircleIndicator(getContext()), true);
        // The click position is resolved against banners in onBannerClick.
        bannerView.setOnBannerListener(this::onBannerClick);

        return header;
    }
}
