/*
 * Shows the home hot-live tab as either a two-column anchor grid or, when the cached config allows
 * calls and the selected area's type is CARD, a vertical swipeable card stack. The first six
 * anchors of a page go into a header grid under a banner, and the rest go into the inherited main
 * adapter. Area tabs come from the AppConfsRepo cache and may be replaced by a network fetch.
 * Choosing a tab updates selectedArea, switches card or list mode through updateCardVisibility and
 * calls the inherited refresh. loadData fetches anchors for selectedArea, and handleAnchorResult
 * sends the result to the card or list handler. EventBus subscribers keep the card stack's
 * auto-scroll, follow state and video covers in step.
 */
package com.lorbevia.mango.ui.home.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.AppConfs;
import com.lorbevia.mango.data.model.Area;
import com.lorbevia.mango.data.model.AreaHead;
import com.lorbevia.mango.data.model.LiveArea;
import com.lorbevia.mango.data.model.LiveHotData;
import com.lorbevia.mango.data.model.manager.LiveSlideManager;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.event.GuestCallCardEvent;
import com.lorbevia.mango.event.AnchorEvent;
import com.lorbevia.mango.event.AnchorUpdateEvent;
import com.lorbevia.mango.event.UserVideoRenderedEvent;
import com.lorbevia.mango.event.FlagEvent2;
import com.lorbevia.mango.event.ActiveEvent2;
import com.lorbevia.mango.stat.AnalyticsEvent;
import com.lorbevia.mango.stat.AnalyticsManager;
import com.lorbevia.mango.util.LiveNavigator;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.UserUtils;
import com.lorbevia.mango.util.CallCardScrollUtils;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.ScreenUtils2;
import com.lorbevia.mango.util.ClickUtils;
import com.lorbevia.mango.loader.BannerLoader;
import com.lorbevia.mango.ui.home.adapter.HotCountryAdapter;
import com.lorbevia.mango.ui.home.adapter.LiveAdapter;
import com.lorbevia.mango.ui.home.dialog.LiveAreaDialog;
import com.lorbevia.mango.ui.live.adapter.GuestCallAdapter;
import com.lorbevia.mango.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.widget.banner.CircleIndicator;
import com.lorbevia.mango.ui.widget.floatingview.FloatingPartyManager;
import com.youth.banner.Banner;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackListener;
import com.yuyakaido.android.cardstackview.Direction;
import com.yuyakaido.android.cardstackview.StackFrom;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主页-热门直播
 */
public class HotLiveFragment extends BaseLiveFragment {

    public static HotLiveFragment newInstance() {
        return new HotLiveFragment();
    }

    /**
     * Header added to the main adapter. It holds the banner and the grid of the first six anchors,
     * and is hidden when a refresh fails with nothing on screen.
     */
    private View headerView;
    private Banner banner;
    private RecyclerView anchorRv;
    private LiveAdapter liveAdapter;

    /**
     * Banners from the last successful list refresh. onBannerClick maps a banner position back to
     * an entry in this list.
     */
    private List<com.lorbevia.mango.data.model.Banner> banners;
    /**
     * Area heads shown in the tab strip, with allAreaHead at index 0 once filled. It stays null
     * until the cache or the network supplies areas, and refreshIfExpired relies on that null.
     */
    private List<AreaHead> areaList;
    /**
     * Synthetic "hot" head that means no area filter. It is selected by default and is inserted at
     * index 0 of the tab list.
     */
    private AreaHead allAreaHead;
    private HotCountryAdapter countryAdapter;
    private LinearLayoutManager optionLayoutManager;

    /**
     * Adapter for the card stack. It is created only when canCall() was true in initViews, so
     * every use of it checks for null.
     */
    private GuestCallAdapter cardAdapter;
    private CardStackLayoutManager cardStackLayoutManager;
    /**
     * Config that canCall() loads lazily. Once it is non-null it is never reloaded.
     */
    private AppConfs appConfs;
    /**
     * Area that drives both the label and name that loadData sends and the choice between card and
     * list mode. Null means no area filter, which loadData sends as empty strings.
     */
    private AreaHead selectedArea;

    /**
     * Handles clicks in the main grid. The main grid only holds anchors after the header's, so the
     * position is shifted by the header count to match the combined order getAnchors returns. For
     * example, with 6 header anchors a click at grid position 2 starts live at index 8.
     */
    @Override
    protected void onAnchorClick(View v, int position) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        // The cast is needed because the inherited adapter is typed as a raw BaseQuickAdapter.
        Anchor anchor = (Anchor) adapter.getItem(position);
        if (anchor == null) {
            return;
        }
        int realPosition = position;
        if (liveAdapter.getData() != null && !liveAdapter.getData().isEmpty()) {
            realPosition += liveAdapter.getData().size();
        }
        startLive(realPosition, LiveSlideManager.SOURCR_HOT);
    }

    /**
     * 主播被点击
     *
     * @param v        点击的View
     * @param position 主播位置
     */
    private void onHeaderAnchorClick(View v, int position) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        // Header anchors come first in getAnchors, so the header position is already the combined
        // index and needs no offset.
        Anchor anchor = liveAdapter.getItem(position);
        if (anchor == null) {
            return;
        }
        startLive(position, LiveSlideManager.SOURCR_HOT);
    }

    /**
     * Runs only while the header holds fewer than six anchors, and then splits the whole current
     * list between the header and the grid again. For example, 10 anchors give header items 0 to 5
     * and grid items 6 to 9. With six or fewer, all go into the header, and the empty view's
     * children are cleared so no placeholder shows under it.
     */
    @Override
    public void onLoadComplete() {
        if (liveAdapter.getData().size() >= 6) {
            return;
        }
        List<Anchor> anchorList = getAnchors();
        if (anchorList == null || anchorList.isEmpty())
            return;

        if (anchorList.size() <= 6) {
            liveAdapter.setNewData(anchorList);
            if (adapter.getEmptyView() != null) {
                ((ViewGroup) adapter.getEmptyView()).removeAllViews();
            }
            adapter.setNewData(null);
        } else {
            liveAdapter.setNewData(new ArrayList<>(anchorList.subList(0, 6)));
            adapter.setNewData(new ArrayList<>(anchorList.subList(6, anchorList.size())));
        }
    }

    /**
     * Tells the SwipeRefreshLayout whether the content can still scroll up. The parameters are
     * ignored. While the grid is hidden in card mode this returns false, so a pull-down always
     * counts as a refresh gesture.
     */
    private boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        return mAnchorRv.getVisibility() == View.VISIBLE && mAnchorRv.canScrollVertically(-1);
    }

    /**
     * The order matters here. super.initViews sets up the inherited views and adapter first. The
     * card stack is built before initOptions because initOptions calls updateCardVisibility, which
     * binds cardAdapter only if it already exists. The header is added last.
     */
    @Override
    protected void initViews(View view) {
        super.initViews(view);
        mRefreshSl.setOnChildScrollUpCallback(this::canChildScrollUp);
        if (canCall()) {
            initCardStack();
        }
        initOptions();
        headerView = createHeaderView();
        adapter.addHeaderView(headerView);
    }

    @Override
    protected void refreshIfExpired() {
        // Fetches areas only when nothing was cached and the refresh has expired. handleAreaResult
        // then triggers its own refresh when areas arrive.
        if (isRefreshExpired() && areaList == null) {
            observeAreas();
        }
        super.refreshIfExpired();
    }

    private void observeAreas() {
        // The fragment is passed as the lifecycle owner, so results are delivered only while it is
        // active.
        anchorViewModel.fetchLiveArea(LiveArea.AreaType.HOT.ordinal())
                .observe(this, this::handleAreaResult);
    }

    /**
     * Builds the tab strip from cached areas and config. useAreaTab 0 means no preselected area. A
     * value n picks areaList.get(n - 1), taken before allAreaHead is inserted, so that head ends
     * up at strip index n. For example, useAreaTab 2 selects the head that finally sits at index
     * 2.
     */
    private void initOptions() {
        AppConfsRepo confsRepo = new AppConfsRepo();
        areaList = confsRepo.loadArea();
        AppConfs confs = confsRepo.getConfs();
        if (confs != null) {
            // The whole tab row is hidden when the config disables sub tabs. Without a config, its
            // visibility is left as it is.
            mHotOptionLl.setVisibility(confs.isDisableSubTab() ? View.GONE : View.VISIBLE);
        }

        allAreaHead = new AreaHead();
        allAreaHead.setLabel("hot");
        allAreaHead.setSelected(true);

        mOptionIv.setOnClickListener(this::onOptionClick);
        optionLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mHotOptionRv.setLayoutManager(optionLayoutManager);
        countryAdapter = new HotCountryAdapter();
        countryAdapter.bindToRecyclerView(mHotOptionRv);
        countryAdapter.setOnItemClickListener(this::onAreaClick);

        if (confs == null) {
            selectedArea = null;
        } else {
            int useAreaTab = confs.getUseAreaTab();
            if (useAreaTab == 0) {
                selectedArea = null;
            } else if (areaList == null || areaList.isEmpty()) {
                selectedArea = null;
            } else {
                selectedArea = areaList.get(useAreaTab - 1);
            }
        }
        // Runs before the empty-list return, so card or list mode is decided even when no areas
        // are cached.
        updateCardVisibility(selectedArea);
        if (areaList == null || areaList.isEmpty()) {
            return;
        }
        // The preselected head and the all head swap flags, so only one tab starts out selected.
        if (selectedArea != null) {
            selectedArea.setSelected(true);
            allAreaHead.setSelected(false);
        }
        areaList.add(0, allAreaHead);
        countryAdapter.setNewData(areaList);
        // Marks the selection again and scrolls the strip to the preselected tab.
        if (selectedArea != null) {
            selectAreaHead(selectedArea);
        }
    }

    /**
     * Loads the config on first use. If the repo returns null, the next call tries again.
     */
    private boolean canCall() {
        if (appConfs == null) {
            appConfs = new AppConfsRepo().getConfs();
        }
        return appConfs != null && appConfs.isCanCall();
    }

    /**
     * Card mode is read from the card container's visibility, which only updateCardVisibility
     * changes.
     */
    private boolean isCardMode() {
        return mCardStackFl != null && mCardStackFl.getVisibility() == View.VISIBLE;
    }

    /**
     * Sets up the card stack. Cards stack from the bottom, three are visible with an 8f
     * translation step, and only vertical swipes are allowed. Click and scroll listeners are
     * attached here as well.
     */
    private void initCardStack() {
        cardStackLayoutManager = new CardStackLayoutManager(getContext(), new CardStackListener() {
            @Override
            public void onCardCanceled() {

            }

            @Override
            public void onCardRewound() {

            }

            @Override
            public void onCardSwiped(Direction direction) {

            }

            @Override
            public void onCardAppeared(View view, final int position) {
                // The notify is posted to run after the current layout pass rather than during the
                // callback. It sends payload 1 for the appeared card, and the position is checked
                // against the current data size first.
                mCardStackRv.post(new Runnable() {
                    @Override
                    public void run() {
                        if (position == -1) {
                            return;
                        }
                        if (cardAdapter != null) {
                            List<Anchor> anchors = cardAdapter.getData();
                            if (!anchors.isEmpty() && position < anchors.size()) {
                                cardAdapter.notifyItemChanged(position, 1);
                            }
                        }
                    }
                });
            }

            @Override
            public void onCardDragging(Direction direction, float ratio) {

            }

            @Override
            public void onCardDisappeared(View view, int position) {

            }
        });
        cardStackLayoutManager.setStackFrom(StackFrom.Bottom);
        cardStackLayoutManager.setVisibleCount(3);
        cardStackLayoutManager.setTranslationInterval(8.0f);
        cardStackLayoutManager.setDirections(Direction.VERTICAL);
        cardStackLayoutManager.setCanScrollHorizontal(false);
        cardStackLayoutManager.setCanScrollVertical(true);
        // Change animations are turned off so that payload notifies on a card do not cross-fade
        // it.
        RecyclerView.ItemAnimator itemAnimator = mCardStackRv.getItemAnimator();
        if (itemAnimator != null && itemAnimator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        mCardStackRv.setLayoutManager(cardStackLayoutManager);

        cardAdapter = new GuestCallAdapter();
        // Child clicks on a card, where position indexes cardAdapter data, which is also what
        // getAnchors returns in card mode. The preview icon starts live directly. The live button
        // first hangs up and clears any active floating party room, then posts a sticky
        // ActiveEvent2. The follow icon calls followCardAnchor.
        cardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                Anchor anchor = (Anchor) adapter.getData().get(position);
                if (anchor == null) {
                    return;
                }
                if (view.getId() == R.id.session_preview_guest_call_iv) {
                    startLive(position, LiveSlideManager.SOURCR_HOT);
                }  else if (view.getId() == R.id.card_live_tv) {
                    if (FloatingPartyManager.getInstance().isInRoom() && FloatingPartyManager.getInstance().isActiveRoom()) {
                        LiveNavigator.hangUpActiveRoom();
                        FloatingPartyManager.getInstance().removeLast();
                        FloatingPartyManager.getInstance().clearAll();
                    }
                    EventBus.getDefault().postSticky(new ActiveEvent2(true));
                    startLive(position, LiveSlideManager.SOURCR_HOT);
                } else if (view.getId() == R.id.card_anchor_add_follow_iv) {
                    followCardAnchor(position, anchor);
                }
            }
        });
        // Tapping a card body opens that anchor's user info page by uid.
        cardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                Anchor anchor = cardAdapter.getItem(position);
                if (anchor == null) {
                    return;
                }
                startActivity(UserInfoActivity.createIntent(context, anchor.getUserBase().getUid()));
            }
        });
        mCardStackRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // When the swipe settles, a top position equal to the card count means the last
                // card was swiped away, so the stack reloads. For example, with 50 cards a top
                // position of 50 calls refresh.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (cardAdapter != null && cardStackLayoutManager != null) {
                        int topPosition = cardStackLayoutManager.getTopPosition();
                        List<Anchor> anchors = cardAdapter.getData();
                        if (!anchors.isEmpty()) {
                            if (topPosition != -1 && topPosition == anchors.size()) {
                                refresh();
                            }
                        }
                    }
                    // Drag start and settle are reported to CallCardScrollUtils as touch down and
                    // up.
                    CallCardScrollUtils.onTouchUp();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    CallCardScrollUtils.onTouchDown();
                }
            }
        });
    }

    /**
     * Only the area labelled "hot" is used. Its heads are relabelled "hot" and the preselected tab
     * is chosen from useAreaTab, as in initOptions. The result then replaces the tab list, and
     * refresh reloads anchors for the new selection.
     */
    private void handleAreaResult(ApiResult<LiveArea> result) {
        if (result.isSuccess()) {
            LiveArea liveArea = result.getData();
            if (liveArea == null) {
                return;
            }
            List<Area> areas = liveArea.getArea();
            if (areas == null || areas.isEmpty()) {
                return;
            }
            for (int i = 0; i < areas.size(); i++) {
                Area area = areas.get(i);
                if (area.getLabel().equals("hot")) {
                    List<AreaHead> heads = area.getHeadSearchDos();
                    if (heads == null || heads.isEmpty()) {
                        continue;
                    }
                    for (int j = 0; j < heads.size(); j++) {
                        heads.get(j).setLabel("hot");
                    }

                    AppConfsRepo confsRepo = new AppConfsRepo();
                    AppConfs confs = confsRepo.getConfs();
                    if (confs == null) {
                        selectedArea = null;
                    } else {
                        int useAreaTab = confs.getUseAreaTab();
                        if (useAreaTab == 0) {
                            selectedArea = null;
                        } else if (heads.isEmpty()) {
                            selectedArea = null;
                        } else {
                            selectedArea = heads.get(useAreaTab - 1);
                        }
                    }
                    // allAreaHead is prepended and the selection flags are set only when no tab
                    // list existed yet. Otherwise the fetched heads are used as they are.
                    if (areaList == null) {
                        if (selectedArea != null) {
                            selectedArea.setSelected(true);
                            allAreaHead.setSelected(false);
                        }
                        heads.add(0, allAreaHead);
                    }
                    updateCardVisibility(selectedArea);
                    areaList = heads;
                    countryAdapter.setNewData(heads);

                    refresh();
                }
            }
        }
    }

    /**
     * Card data is used only when calls are allowed and the card container is showing. Every other
     * case is handled as list data.
     */
    private void handleAnchorResult(boolean isRefresh, ApiResult<LiveHotData> result) {
        if (canCall()) {
            if (isCardMode()) {
                handleCardResult(isRefresh, result);

            } else {
                handleListResult(isRefresh, result);
            }
        } else {
            handleListResult(isRefresh, result);
        }
    }

    /**
     * Handles a card-stack page. A refresh sets price and call mode from the data, then either
     * replaces the cards or shows the empty view. A later page only appends.
     */
    private void handleCardResult(boolean isRefresh,
                                  ApiResult<LiveHotData> result) {
        mRefreshSl.setRefreshing(false);

        if (result.isSuccess()) {
            mCardStackNetErrorView.setVisibility(View.GONE);
            LiveHotData data = result.getData();
            if (data == null) {
                return;
            }
            List<Anchor> anchors = data.getAnchors();
            if (isRefresh) {
                cardAdapter.setPrice(data.getDiscount());
                cardAdapter.setInCallMode(data.isCoupon());
                if (anchors != null && !anchors.isEmpty()) {
                    mCardStackEmptyView.setVisibility(View.GONE);
                    cardAdapter.setNewData(new ArrayList<>(anchors));
                } else {
                    mCardStackEmptyView.setVisibility(View.VISIBLE);
                    cardAdapter.setNewData(null);
                }
            } else {
                mCardStackEmptyView.setVisibility(View.GONE);
                if (anchors != null && !anchors.isEmpty()) {
                    cardAdapter.addData(anchors);
                }
            }
        } else {
            // If a refresh fails while no cards are loaded, the network error view is shown. If
            // cards are already loaded, they stay and only a toast appears.
            if (isRefresh) {
                if (cardAdapter.getData().isEmpty()) {
                    mCardStackEmptyView.setVisibility(View.GONE);
                    mCardStackNetErrorView.setVisibility(View.VISIBLE);
                } else {
                    mCardStackNetErrorView.setVisibility(View.GONE);
                    ToastUtils.showShort(context, result.getMessage());
                }
            } else {
                mCardStackNetErrorView.setVisibility(View.GONE);
                // A failed later page steps the inherited page counter back by one.
                page--;
            }
        }
    }

    private void handleListResult(boolean isRefresh,
                                  ApiResult<LiveHotData> result) {
        // The spinner is stopped before any early return, so it also stops when the data is null.
        mRefreshSl.setRefreshing(false);

        if (result.isSuccess()) {
            LiveHotData data = result.getData();
            if (data == null) {
                return;
            }

            // Banners are only replaced on refresh. Later pages keep the current carousel.
            if (isRefresh) {
                bindBanners(data);
            }
            applyAnchors(isRefresh, result.getData());
        } else {
            handleListError(isRefresh, result.getMessage());
        }
    }

    /**
     * Hides the banner when there are no entries. Otherwise it feeds the image URLs, in the same
     * order as banners, and starts the carousel.
     */
    private void bindBanners(LiveHotData data) {
        banners = data.getBanners();
        if (banners == null || banners.isEmpty()) {
            banner.setVisibility(View.GONE);
            return;
        }

        banner.setVisibility(View.VISIBLE);
        List<String> datas = new ArrayList<>();
        for (com.lorbevia.mango.data.model.Banner t : banners) {
            datas.add(t.getImgUrl());
        }
        banner.setDatas(datas);
        banner.start();
    }

    /**
     * On refresh, the first six anchors fill the header grid and the rest fill the main grid. For
     * example, 20 anchors give 6 and 14. An empty refresh shows the empty view and clears both
     * grids. Later pages go through appendAnchors and are then appended to the main grid, and an
     * empty later page ends load-more.
     */
    private void applyAnchors(boolean isRefresh, LiveHotData data) {
        List<Anchor> anchorList = data.getAnchors();
        if (isRefresh) {
            if (anchorList != null && !anchorList.isEmpty()) {
                int anchorCount = anchorList.size();

                // The header is shown again because handleListError may have hidden it after an
                // earlier failure.
                headerView.setVisibility(View.VISIBLE);
                banner.setVisibility(View.VISIBLE);
                anchorRv.setVisibility(View.VISIBLE);

                if (anchorCount <= 6) {
                    liveAdapter.setNewData(anchorList);
                    if (adapter.getEmptyView() != null) {
                        ((ViewGroup) adapter.getEmptyView()).removeAllViews();
                    }
                    adapter.setNewData(null);
                } else {
                    liveAdapter.setNewData(new ArrayList<>(anchorList.subList(0, 6)));
                    adapter.setNewData(new ArrayList<>(anchorList.subList(6, anchorList.size())));
                }
                // Load-more is turned off when the main grid does not fill a page.
                adapter.disableLoadMoreIfNotFullPage();
            } else {
                banner.setVisibility(View.GONE);
                adapter.setEmptyView(emptyView);

                liveAdapter.setNewData(null);
                adapter.setNewData(null);
            }
        } else {
            if (anchorList != null && !anchorList.isEmpty()) {
                appendAnchors(anchorList);
                adapter.addData(anchorList);
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();// 加载完毕
            }
        }
    }

    /**
     * Gathers every anchor already shown, header first and then main grid, and passes it with the
     * incoming page to the inherited removeDuplicates before the page is appended.
     */
    private void appendAnchors(List<Anchor> anchorList) {
        List<Anchor> oldAnchors = new ArrayList<>(liveAdapter.getData());
        oldAnchors.addAll(adapter.getData());
        // 去除重复数据
        removeDuplicates(oldAnchors, anchorList);
    }

    private void handleFollowResult(int position,
                                    Anchor anchor,
                                    ApiResult<Object> result) {
        // A failed follow is ignored. On success the card gets a true payload, the anchor's
        // relation is marked followed and an AnchorEvent is posted.
        if (result.isSuccess()) {
            if (cardAdapter != null) {
                cardAdapter.notifyItemChanged(position, true);
            }
            anchor.getRelation().setFollow(true);
            EventBus.getDefault().post(new AnchorEvent(anchor));
        }
    }

    /**
     * A refresh that fails with both grids empty hides the header and shows the network error
     * view. With data on screen, the data stays and a toast appears. A failed later page rolls the
     * page counter back and marks load-more as failed.
     */
    private void handleListError(boolean isRefresh, String msg) {
        if (isRefresh) {
            if (adapter.getData().isEmpty() && liveAdapter.getData().isEmpty()) {
                headerView.setVisibility(View.GONE);
                adapter.setEmptyView(netErrorView);

                liveAdapter.setNewData(null);
                adapter.setNewData(null);
            } else {
                ToastUtils.showShort(context, msg);
            }
        } else {
            page--;
            adapter.loadMoreFail();
        }
    }

    private View createHeaderView() {
        // The header is inflated with no parent, so the main adapter's header container gives it
        // its layout.
        View headerView = LayoutInflater.from(context).inflate(R.layout.recycler_header_live_hot, null);
        banner = headerView.findViewById(R.id.home_banner);
        anchorRv = headerView.findViewById(R.id.home_live_rv);
        // Nested scrolling is turned off so the header grid scrolls with the outer list and not on
        // its own.
        anchorRv.setNestedScrollingEnabled(false);
        anchorRv.setLayoutManager(createLayoutManager());

        liveAdapter = new LiveAdapter();
        liveAdapter.bindToRecyclerView(anchorRv);
        liveAdapter.setOnItemClickListener((adapter, view, position) ->
                onAnchorItemClick(adapter, view, position));
        liveAdapter.setOnItemChildClickListener((adapter, view, position) ->
                onAnchorChildClick(adapter, view, position));

        // The banner's layout params are cast to LinearLayoutCompat.LayoutParams, so its parent in
        // the layout must be a LinearLayoutCompat.
        LinearLayout.LayoutParams params = (LinearLayoutCompat.LayoutParams) banner.getLayoutParams();
        params.width = ScreenUtils2.getScreenWidth(context) - DensityUtils.dp2px(16);
        // The banner keeps a 345:80 ratio to a width of the screen minus 16dp. For example, a
        // 1080px screen with 48px for 16dp gives width 1032 and height 1032 * 80 / 345 = 239 after
        // integer division.
        params.height = params.width * 80 / 345;
        // Left-to-right direction is forced so the carousel order does not flip in RTL locales.
        banner.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        banner.setLayoutParams(params);
        banner.setAdapter(new BannerLoader(getContext()));
        banner.setIndicator(new CircleIndicator(getContext()), true);
        banner.setOnBannerListener((data, position) ->
                onBannerClick(data, position));

        return headerView;
    }

    private void onAnchorItemClick(BaseQuickAdapter adapter, View view, int position) {
        onHeaderAnchorClick(view, position);
    }

    /**
     * Only the follow button is handled among the header's child clicks. It uses the inherited
     * followAnchor with the header adapter.
     */
    private void onAnchorChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.anchor_add_follow_iv) {
            followAnchor(liveAdapter.getItem(position), position, adapter);
        }
    }

    /**
     * The result is observed with the fragment as owner, and position and anchor are carried
     * through to handleFollowResult.
     */
    private void followCardAnchor(int position, Anchor anchor) {
        relationViewModel.follow(true, anchor.getUserBase().getUid())
                .observe(this, result -> handleFollowResult(position, anchor, result));
    }

    private void onBannerClick(Object data, int position) {
        // The position is checked against banners because the carousel and the list can differ in
        // size after a refresh.
        if (banners != null && !banners.isEmpty() && position < banners.size()) {
            PageRouter.openAgreementUrl(this, banners.get(position).getMangoUrl());
            AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.Home_Live_banner);
        }
    }

    private void onOptionClick(View view) {
        showAreaDialog();
    }

    /**
     * Opens the area dialog starting from the strip's current selection. A hot area picked there
     * is reselected within the strip. Any other area goes through selectAreaTab into slot 1. Both
     * paths scroll the list to the top and refresh.
     */
    private void showAreaDialog() {
        if (countryAdapter == null) {
            return;
        }
        LiveAreaDialog dialog = LiveAreaDialog.newInstance(countryAdapter.getSelectedArea());
        dialog.setAreaListener(new LiveAreaDialog.AreaSelectListener() {
            @Override
            public void onHotAreaSelected(AreaHead head) {
                if (mAnchorRv != null) {
                    mAnchorRv.scrollToPosition(0);
                }
                selectAreaHead(head);
                refresh();
            }

            @Override
            public void onAreaSelected(AreaHead head) {
                if (mAnchorRv != null) {
                    mAnchorRv.scrollToPosition(0);
                }
                selectAreaTab(head);
                refresh();
            }
        });
        dialog.show(getChildFragmentManager(), "LiveAreaDialog");
    }

    /**
     * Marks only the clicked tab as selected and notifies every tab so the old highlight clears.
     * It then records the area name in analytics, scrolls the list to the top, switches card or
     * list mode and reloads.
     */
    private void onAreaClick(BaseQuickAdapter adapter, View view, int position) {
        List<AreaHead> heads = countryAdapter.getData();
        scrollOptionTo(position);

        for (int i = 0; i < heads.size(); i++) {
            AreaHead head = heads.get(i);
            if (i == position) {
                selectedArea = head;
                head.setSelected(true);
            } else {
                head.setSelected(false);
            }
            countryAdapter.notifyItemChanged(i);
        }
        AnalyticsEvent event = AnalyticsEvent.Home_Live;
        event.setValue(selectedArea.getName());
        AnalyticsManager.getInstance().trackEvent(event);

        if (mAnchorRv != null) {
            mAnchorRv.scrollToPosition(0);
        }

        updateCardVisibility(selectedArea);
        refresh();
    }

    /**
     * Finds the head by equals, selects it and clears the rest, then updates card mode. A match at
     * index 1 or 2 scrolls the strip to the start instead of centring that tab.
     */
    private void selectAreaHead(AreaHead selected) {
        List<AreaHead> heads = countryAdapter.getData();
        if (heads.isEmpty()) {
            return;
        }
        for (int i = 0; i < heads.size(); i++) {
            AreaHead head = heads.get(i);
            if (head.equals(selected)) {
                if (i != 1 && i != 2) {
                    scrollOptionTo(i);
                } else {
                    scrollOptionTo(0);
                }

                head.setSelected(true);
            } else {
                head.setSelected(false);
            }
            countryAdapter.notifyItemChanged(i);
        }
        this.selectedArea = selected;
        updateCardVisibility(selectedArea);
    }

    /**
     * Puts an area picked in the dialog into strip slot 1, so at most one such tab sits next to
     * the all head. An "other" or "languages" head in slot 1 is replaced, and anything else is
     * pushed right. This expects the strip to hold at least two heads.
     */
    private void selectAreaTab(AreaHead selected) {
        if (selected == null) {
            return;
        }
        List<AreaHead> heads = countryAdapter.getData();
        if (heads.isEmpty()) {
            return;
        }
        AreaHead secondHead = heads.get(1);
        clearSelection();
        selected.setSelected(true);
        if (isSpecialArea(secondHead)) {
            countryAdapter.setData(1, selected);
        } else {
            countryAdapter.addData(1, selected);
        }
        scrollOptionTo(0);
        this.selectedArea = selected;
        updateCardVisibility(selected);
    }

    /**
     * Clears every tab's flag and notifies each one so the highlight redraws.
     */
    private void clearSelection() {
        List<AreaHead> heads = countryAdapter.getData();
        for (int i = 0; i < heads.size(); i++) {
            AreaHead head = heads.get(i);
            head.setSelected(false);
            countryAdapter.notifyItemChanged(i);
        }
    }

    /**
     * Scrolls the strip so the tab starts at half the strip's width. For example, in a 1000px
     * strip the tab's left edge lands at 500px.
     */
    private void scrollOptionTo(int position) {
        if (mHotOptionRv != null) {
            optionLayoutManager.scrollToPositionWithOffset(position, mHotOptionRv.getWidth() / 2);
        }
    }

    /**
     * Does nothing when calls are disabled. A CARD-type area hides the grid, shows the card
     * container, binds cardAdapter the first time only and starts the auto-scroll job. Any other
     * area reverses this and releases the job. FlagEvent2 is posted only while the page is visible
     * to the user.
     */
    private void updateCardVisibility(AreaHead areaHead) {
        if (!canCall()) {
            return;
        }
        boolean isVisible = false;
        if (areaHead != null && areaHead.getType() == AreaHead.ListShowType.CARD.ordinal()) {
            isVisible = true;
        }
        if (isVisible) {
            mAnchorRv.setVisibility(View.GONE);
            if (mCardStackFl != null && mCardStackFl.getVisibility() != View.VISIBLE) {
                mCardStackFl.setVisibility(View.VISIBLE);
            }
            if (mCardStackRv != null && cardAdapter != null) {
                if (mCardStackRv.getAdapter() == null) {
                    cardAdapter.bindToRecyclerView(mCardStackRv);
                }
            }
            CallCardScrollUtils.setupJob();
        } else {
            if (mCardStackFl != null) {
                mCardStackFl.setVisibility(View.GONE);
            }
            if (mAnchorRv.getVisibility() != View.VISIBLE) {
                mAnchorRv.setVisibility(View.VISIBLE);
            }
            CallCardScrollUtils.release();
        }
        if (userVisible) {
            EventBus.getDefault().post(new FlagEvent2(isVisible));
        }
    }



    @Override
    protected void loadData(boolean isRefresh) {
        // A refresh clears the header grid's selected position.
        if (isRefresh) {
            liveAdapter.selectedPosition = -1;
        }

        String areaLabel = "";
        String areaName = "";
        if (selectedArea == null) {
            areaLabel = "";
            areaName = "";
        } else {
            areaLabel = selectedArea.getLabel();
            areaName = selectedArea.getName();
        }
        // Card mode asks for 50 anchors per request and list mode for 30. The inherited offset
        // gives the start point.
        if (isCardMode()) {
            pageSize = 50;
        } else {
            pageSize = 30;
        }
        anchorViewModel.fetchHotAnchorsByArea(offset, pageSize, areaLabel, areaName)
                .observe(this, result -> handleAnchorResult(isRefresh, result));
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new LiveAdapter();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(context, 2);
    }

    /**
     * Returns a new list, so callers can change it freely. In card mode it holds the card data.
     * Otherwise it holds the header anchors followed by the main grid anchors, which is the index
     * order onAnchorClick and onHeaderAnchorClick rely on.
     */
    @Override
    protected List<Anchor> getAnchors() {
        List<Anchor> result = new ArrayList<>();
        if (isCardMode() && canCall()) {
            if (cardAdapter != null) {
                result.addAll(cardAdapter.getData());
            }
        } else {
            if (!liveAdapter.getData().isEmpty()) {
                result.addAll(liveAdapter.getData());
            }
            result.addAll(adapter.getData());
        }

        return result;
    }

    /**
     * Advances the card stack when asked to scroll, but only in card mode, with calls allowed and
     * the page visible. An empty stack reloads. On the last card it jumps back to 0 without
     * animation. Otherwise it smooth-scrolls to the next card. For example, with 5 cards, top 4
     * goes to 0 and top 2 goes to 3, while a top of -1 does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onCallAutoScrollEvent(GuestCallCardEvent event) {
        if (!event.getScroll() || !isCardMode() || !canCall() || !userVisible) {
            return;
        }
        if (cardAdapter == null || cardStackLayoutManager == null) {
            return;
        }
        List<Anchor> anchors = cardAdapter.getData();
        if (anchors.isEmpty()) {
            refresh();
        } else {
            int currentPosition = cardStackLayoutManager.getTopPosition();
            int lastPosition = anchors.size() - 1;
            if (currentPosition == lastPosition) {
                mCardStackRv.scrollToPosition(0);
            } else if (++currentPosition > 0 && currentPosition <= lastPosition) {
                mCardStackRv.smoothScrollToPosition(currentPosition);
            }
        }
    }

    /**
     * Copies the updated relation onto the first anchor with the same uid and stops there. The
     * card adapter is notified at that index with the follow flag as payload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onCallRelationEvent(AnchorUpdateEvent event) {
        Anchor anchor = event.getAnchor();
        if (anchor == null) {
            return;
        }
        List<Anchor> anchorList = getAnchors();
        if (anchorList.isEmpty()) {
            return;
        }
        for (int i = 0; i < anchorList.size(); i++) {
            Anchor alterAnchor = anchorList.get(i);
            if (alterAnchor.getUserBase().getUid() == anchor.getUserBase().getUid()) {
                alterAnchor.setRelation(anchor.getRelation());
                if (cardAdapter != null) {
                    cardAdapter.notifyItemChanged(i, anchor.getRelation().follow());
                }
                return;
            }
        }
    }

    /**
     * These labels mark areas that selectAreaTab replaces in slot 1 instead of inserting beside
     * them.
     */
    public boolean isSpecialArea(AreaHead head) {
        return head.getLabel().equals("other") || head.getLabel().equals("languages");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * When visible in card mode, resumes the auto-scroll and, on the next frame, rebinds the top
     * card with payload 1 if it is still within the data.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!userVisible) {
            return;
        }
        if (isCardMode() && canCall()) {
            CallCardScrollUtils.onResume();
            if (cardStackLayoutManager != null) {
                int currentPosition = cardStackLayoutManager.getTopPosition();
                if (currentPosition != -1) {
                    mCardStackRv.post(new Runnable() {
                        @Override
                        public void run() {
                            if (cardAdapter != null) {
                                List<Anchor> anchors = cardAdapter.getData();
                                if (!anchors.isEmpty() && currentPosition < anchors.size()) {
                                    cardAdapter.notifyItemChanged(currentPosition, 1);
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Pauses the card auto-scroll when the fragment stops while in card mode.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (isCardMode() && canCall()) {
            CallCardScrollUtils.onPause();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only card mode posts on becoming visible, so the flag sent here is always true.
        if (isVisibleToUser && isCardMode()) {
            EventBus.getDefault().post(new FlagEvent2(isCardMode()));
        }
    }

    /**
     * Hides the cover of the card whose user video finished rendering, found by uid. Card mode is
     * read from selectedArea's type and not from the container's visibility. A card with no bound
     * view holder is skipped, so off-screen cards keep their cover.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onUserVideoRenderEvent(UserVideoRenderedEvent event) {
        int targetUid = event.getUid();
        if (!userVisible || !canCall()) {
            return;
        }
        boolean isCardVisible = false;
        if (selectedArea != null && selectedArea.getType() == AreaHead.ListShowType.CARD.ordinal()) {
            isCardVisible = true;
        }
        if (!isCardVisible) {
            return;
        }
        if (cardAdapter == null) {
            return;
        }
        List<Anchor> anchors = cardAdapter.getData();
        if (anchors.isEmpty()) {
            return;
        }
        int targetIndex = UserUtils.indexOfAnchor(anchors, targetUid);
        if (targetIndex == -1) {
            return;
        }

        RecyclerView.ViewHolder viewHolder = mCardStackRv.findViewHolderForAdapterPosition(targetIndex);
        if (viewHolder != null && viewHolder instanceof GuestCallAdapter.ViewHolder) {
            GuestCallAdapter.ViewHolder holder = (GuestCallAdapter.ViewHolder) viewHolder;
            holder.getBinding().cover.setVisibility(View.GONE);
        }
    }
}
