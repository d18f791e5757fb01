/*
 * A shared base for the home live-list tabs binds the views, owns the subclass's adapter and
 * handles paging, pull-to-refresh, empty and error states, follow-button removal, relation updates
 * from EventBus, and opening the video or audio players. Subclasses supply the adapter, the layout
 * manager, loadData, getAnchors and onAnchorClick. Paging state is shared: refresh resets page and
 * offset to 0, loadNextPage advances them, and subclasses read offset and pageSize inside
 * loadData. initView creates the adapter and view models before initViews binds the views and
 * attaches the adapter. Lazy loading reloads only when the last refresh is more than five minutes
 * old.
 */
package com.lorbevia.mango.ui.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.LiveRouterFrom;
import com.lorbevia.mango.data.model.manager.LiveSlideManager;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.event.AnchorEvent;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.LiveNavigator;
import com.lorbevia.mango.util.ThreadManager;
import com.lorbevia.mango.ui.audio.activity.AudioPlayActivity;
import com.lorbevia.mango.ui.base.LazyFragment;
import com.lorbevia.mango.ui.home.adapter.BaseLiveAdapter;
import com.lorbevia.mango.ui.home.adapter.NearbyAdapter;
import com.lorbevia.mango.ui.live.activity.LivePlayActivity;
import com.lorbevia.mango.ui.widget.EmptyView;
import com.lorbevia.mango.ui.widget.NetErrorView;
import com.lorbevia.mango.vm.AnchorViewModel;
import com.lorbevia.mango.vm.LiveViewModel;
import com.lorbevia.mango.vm.MiscViewModel;
import com.lorbevia.mango.vm.RelationViewModel;
import com.yuyakaido.android.cardstackview.CardStackView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseLiveFragment extends LazyFragment {

    /**
     * These fields are set when ButterKnife binds in initViews and set to null again by unbind in
     * onDestroyView.
     */
    @BindView(R.id.refreshSl)
    protected SwipeRefreshLayout mRefreshSl;
    @BindView(R.id.anchorRv)
    protected RecyclerView mAnchorRv;
    @BindView(R.id.cardStackFl)
    protected FrameLayout mCardStackFl;
    @BindView(R.id.cardStackRv)
    protected CardStackView mCardStackRv;
    @BindView(R.id.cardStackEmptyView)
    protected EmptyView mCardStackEmptyView;
    @BindView(R.id.cardStackNetErrorView)
    protected NetErrorView mCardStackNetErrorView;
    @BindView(R.id.hotOptionLl)
    protected LinearLayoutCompat mHotOptionLl;
    @BindView(R.id.hotOptionRv)
    protected RecyclerView mHotOptionRv;
    @BindView(R.id.optionIv)
    protected AppCompatImageView mOptionIv;

    /**
     * Created in initViews. Subclasses put this view or netErrorView into the adapter's empty
     * slot.
     */
    protected EmptyView emptyView;
    protected NetErrorView netErrorView;
    /**
     * offset is page * pageSize. For example, page 2 with a pageSize of 30 gives offset 60.
     */
    protected int offset;
    protected int page;
    /**
     * Set back to 30 on every refresh.
     */
    protected int pageSize = 30;
    protected Context context;
    protected BaseQuickAdapter adapter;
    private Unbinder unbinder;
    private RecyclerView.OnScrollListener scrollListener;

    protected AnchorViewModel anchorViewModel;
    public RelationViewModel relationViewModel;
    /**
     * 0 means never refreshed. refreshIfExpired then refreshes at once instead of after a delay.
     */
    private long lastRefreshTime;

    @Override
    protected int getLayoutId() {
        return R.layout.live_fragment_base;
    }

    @Override
    protected boolean enableLazyLoad() {
        return true;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Registered so onRelationEvent receives AnchorEvent. It is unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        context = getContext();

        adapter = createAdapter();
        // Lets a header, such as the audio banner, stay visible together with the empty view.
        adapter.setHeaderAndEmpty(true);

        adapter.setOnLoadMoreListener(BaseLiveFragment.this::loadNextPage, mAnchorRv);
        adapter.setOnItemClickListener(BaseLiveFragment.this::onItemClick);
        adapter.setOnItemChildClickListener(BaseLiveFragment.this::onItemChildClick);

        // All four view models are scoped to this fragment.
        anchorViewModel = new ViewModelProvider(this).get(AnchorViewModel.class);
        MiscViewModel miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        relationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        LiveViewModel liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
    }

    private void onItemClick(BaseQuickAdapter adapter, View v, int position) {
        onAnchorClick(v, position);
    }

    protected abstract void onAnchorClick(@NonNull View v, int position);

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the follow button is handled. The anchor at the same position in getAnchors is
        // passed on.
        int id = view.getId();
        if (id == R.id.btnFollow) {
            followAnchor(getAnchors().get(position), position, adapter);
        }
    }

    @Override
    protected void initViews(View rootView) {
        // Binding must come before any use of mAnchorRv, mRefreshSl or the card-stack views below.
        unbinder = ButterKnife.bind(this, rootView);

        mAnchorRv.setLayoutManager(createLayoutManager());
        adapter.bindToRecyclerView(mAnchorRv);

        mRefreshSl.setOnRefreshListener(BaseLiveFragment.this::refresh);

        // Both state views fill the parent and center their content. Every retry button leads to
        // refresh.
        netErrorView = new NetErrorView(context);
        setupEmptyLayout(netErrorView);
        netErrorView.setOnRefreshListener(BaseLiveFragment.this::onNetErrorRetry);
        emptyView = new EmptyView(context);
        setupEmptyLayout(emptyView);
        emptyView.setOnRefreshListener(BaseLiveFragment.this::onEmptyRetry);

        mCardStackEmptyView.setOnRefreshListener(BaseLiveFragment.this::onCardEmptyRetry);
        mCardStackNetErrorView.setOnRefreshListener(BaseLiveFragment.this::onCardNetErrorRetry);

        addScrollListener();
    }

    protected abstract BaseQuickAdapter createAdapter();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    private void onNetErrorRetry(View v) {
        refresh();
    }

    private void onEmptyRetry(View v) {
        refresh();
    }

    private void onCardEmptyRetry(View v) {
        refresh();
    }

    private void onCardNetErrorRetry(View v) {
        refresh();
    }

    /**
     * This does nothing until the old list holds at least pageSize entries. After that, it
     * compares each new anchor with the last pageSize old anchors using equals and removes matches
     * from newAnchors in place. For example, with 75 old entries and a pageSize of 30, it checks
     * against old entries 45 to 74. With 20 old entries, nothing is removed. newAnchors must
     * support removal through its iterator.
     */
    protected void removeDuplicates(List<? extends Anchor> oldAnchors, List<? extends Anchor> newAnchors) {
        int oldSize = oldAnchors.size();
        if (oldSize >= pageSize) {
            List<? extends Anchor> recentOldAnchors = oldAnchors.subList(oldSize - pageSize, oldSize);
            Iterator iterator = newAnchors.iterator();
            while (iterator.hasNext()) {
                if (recentOldAnchors.contains(iterator.next())) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Shows the spinner, goes back to the first page, clears the selection, requests data and
     * stamps the time. The stamp is taken when the request is sent, not when the response arrives.
     */
    protected void refresh() {
        mRefreshSl.setRefreshing(true);
        page = 0;
        offset = 0;
        pageSize = 30;
        resetAdapterSource();
        loadData(true);
        markRefreshTime();
    }

    protected void markRefreshTime() {
        lastRefreshTime = System.currentTimeMillis();
    }

    protected abstract void loadData(boolean isRefresh);

    private void loadNextPage() {
        // For example, page 0 becomes 1 and offset becomes 30.
        page = page + 1;
        offset = page * pageSize;
        loadData(false);
    }

    protected abstract List<Anchor> getAnchors();

    private void resetAdapterSource() {
        // Only these two adapter types have a selection to clear. -1 means no row is selected.
        if (adapter instanceof BaseLiveAdapter) {
            ((BaseLiveAdapter) adapter).selectedPosition = -1;
        } else if (adapter instanceof NearbyAdapter) {
            ((NearbyAdapter) adapter).selectedPosition = -1;
        }
    }

    private void setupEmptyLayout(@NonNull LinearLayoutCompat v) {
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        v.setGravity(Gravity.CENTER);
    }

    private void addScrollListener() {
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The like bar is only toggled when the parent is HomeFragment. Negative dy,
                // scrolling back toward the top, hides it, positive dy shows it, and zero changes
                // nothing.
                Fragment parentFrgt = getParentFragment();
                if (parentFrgt instanceof HomeFragment) {
                    HomeFragment homeFrgt = (HomeFragment) parentFrgt;
                    if (dy < 0) {
                        homeFrgt.hideLikeBar();
                    } else if (dy > 0) {
                        homeFrgt.showLikeBar();
                    }
                }
            }
        };
        mAnchorRv.addOnScrollListener(scrollListener);
    }

    @Override
    protected void lazyLoadIfNeeded() {
        // mRefreshSl is null until the views are bound, so a lazy load before that is ignored.
        if (mRefreshSl == null) {
            return;
        }
        refreshIfExpired();
    }

    protected void refreshIfExpired() {
        if (!isRefreshExpired()) {
            return;
        }

        if (lastRefreshTime > 0) {
            // The delayed call checks visibility again first, so a tab that was left within the
            // 500 ms does not reload.
            ThreadManager.getInstance().postToMainDelayed(this::refreshIfVisible, 500);
        } else {
            refresh();
        }
    }

    protected boolean isRefreshExpired() {
        // Five minutes is 300000 ms. While lastRefreshTime is 0, the difference is the whole
        // current epoch time, so this is always true.
        return (System.currentTimeMillis() - lastRefreshTime) > (5l * 60 * 1000);
    }

    private void refreshIfVisible() {
        // By the time the delayed call runs, the fragment must still be attached, visible and
        // marked visible to the user.
        if (!isDetached() && isVisible() && getUserVisibleHint()) {
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes what initViews and initView set up: the scroll listener, the view bindings and
        // the EventBus registration.
        if (scrollListener != null) {
            mAnchorRv.removeOnScrollListener(scrollListener);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }

        EventBus.getDefault().unregister(this);

        super.onDestroyView();
    }

    /**
     * This runs on the main thread. Only the matching anchor's relation is changed here, and
     * the adapter refresh is posted to the main thread. The loop stops at the first anchor with
     * the same uid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelationEvent(AnchorEvent event) {
        Anchor event_anchor = event.getAnchor();
        if (event_anchor == null) {
            return;
        }

        List<Anchor> anchors = getAnchors();
        // Nothing is loaded yet, so there is no row to update.
        if (anchors.isEmpty()) {
            return;
        }

        for (int i = 0; i < anchors.size(); i++) {
            Anchor anchor = anchors.get(i);
            if (anchor.getUserBase().getUid() == event_anchor.getUserBase().getUid()) {
                anchor.setRelation(event_anchor.getRelation());
                ThreadManager.getInstance().runOnMainThread(BaseLiveFragment.this::notifyAdapterChanged);
                return;
            }
        }
    }

    private void notifyAdapterChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Called after a row is removed following a successful follow action. It does nothing here,
     * and subclasses may override it.
     */
    public void onLoadComplete() {

    }

    /**
     * Shows loading, sends setDislike(true, uid) for the anchor, and observes the result with this
     * fragment as lifecycle owner.
     */
    protected void followAnchor(Anchor anchor, int position, @NonNull BaseQuickAdapter baseQuickAdapter) {
        showDefaultLoading();
        relationViewModel.setDislike(true, anchor.getUserBase().getUid())
                .observe(this, result -> handleRemoveResult(baseQuickAdapter, position, result));

    }

    /**
     * On success, the row at position is removed from the adapter that raised the click. On
     * failure, the loading indicator gives way to the server message and the row stays.
     */
    private void handleRemoveResult(@NonNull BaseQuickAdapter baseQuickAdapter, int position, @NonNull ApiResult apiResult) {
        if (apiResult.isSuccess()) {
            dismissLoading();
            baseQuickAdapter.remove(position);
            onLoadComplete();
        } else {
            showLoadingThenDismissMessage(apiResult.getMessage(), false);
        }
    }

    /**
     * On a refresh, an empty list gets the net-error view and non-empty data gets a toast. On a
     * failed load-more, page-- reverts the increment from loadNextPage.
     */
    protected void handleLoadFailure(boolean refresh, String message) {
        if (refresh) {
            if (adapter.getData().isEmpty()) {
                adapter.setEmptyView(netErrorView);
                adapter.setNewData(null);
            } else {
                ToastUtils.showShort(context, message);
            }
        } else {
            page--;
            adapter.loadMoreFail();
        }
    }

    /**
     * Page and source are stored before the player opens. The sources below map to their entries.
     * Any other code passes a null from.
     */
    protected void startLive(int position, int source) {
        // The page stored here is the one last loaded by this fragment.
        LiveSlideManager.getInstance().setPage(page);
        LiveSlideManager.getInstance().setSource(source);

        LiveRouterFrom from = null;
        switch (source) {
            case LiveSlideManager.SOURCR_NEWSTAR:
                from = LiveRouterFrom.entry_new;
                break;//最新

            case LiveSlideManager.SOURCR_HOT:
                from = LiveRouterFrom.entry_hot;
                break;//热门

            case LiveSlideManager.SOURCR_FOLLOW_LIVE:
                from = LiveRouterFrom.entry_follow_live;
                break;//关注的人

            case LiveSlideManager.SOURCR_FOLLOW_PARTY:
                from = LiveRouterFrom.entry_follow_party;
                break;//语音

            case LiveSlideManager.SOURCR_FOLLOW_RECOMMEND:
                from = LiveRouterFrom.entry_follow_recommend;
                break;//推荐

            case LiveSlideManager.SOURCR_NEARBY:
                from = LiveRouterFrom.entry_nearby;
                break;//附近

            case LiveSlideManager.SOURCR_COUNTRY:
                from = LiveRouterFrom.entry_country_or_region;
                break;//地区

            case LiveSlideManager.SOURCR_CHAT:
                from = LiveRouterFrom.entry_party;
                break;//语聊

            default:
                break;
        }

        openLivePlayer(position, from);
    }

    protected void startLiveByCountry(int position, int source, String countryCode) {
        LiveSlideManager.getInstance().setPage(page);
        LiveSlideManager.getInstance().setSource(source);
        // The country code is stored before startLive sets the page and source again.
        LiveSlideManager.getInstance().setCountryCode(countryCode);
        startLive(position, source);
    }

    protected void openLivePlayer(int position, LiveRouterFrom from) {
        // A sticky post stays available to subscribers that register later, such as the player
        // that is about to start. The posted list is a copy, so later adapter changes do not alter
        // it.
        EventBus.getDefault().postSticky(new ArrayList<>(getAnchors()));
        Anchor anchor = getAnchors().get(position);
        // LivePlayActivity is told about the anchor before LiveNavigator opens the room with its
        // entry source and position.
        LivePlayActivity.switchToLive(anchor);

        LiveNavigator.instance.openLiveRoom(context, anchor, from, position);
    }

    protected void startAudioLive(int position, int source) {
        // This maps sources to entries in the same way as startLive, but it ends in the audio
        // player instead of the video player.
        LiveSlideManager.getInstance().setPage(page);
        LiveSlideManager.getInstance().setSource(source);

        LiveRouterFrom from = null;
        switch (source) {
            case LiveSlideManager.SOURCR_NEWSTAR:
                from = LiveRouterFrom.entry_new;
                break;//最新

            case LiveSlideManager.SOURCR_HOT:
                from = LiveRouterFrom.entry_hot;
                break;//热门

            case LiveSlideManager.SOURCR_FOLLOW_LIVE:
                from = LiveRouterFrom.entry_follow_live;
                break;//关注的人

            case LiveSlideManager.SOURCR_FOLLOW_PARTY:
                from = LiveRouterFrom.entry_follow_party;
                break;//语音

            case LiveSlideManager.SOURCR_FOLLOW_RECOMMEND:
                from = LiveRouterFrom.entry_follow_recommend;
                break;//推荐

            case LiveSlideManager.SOURCR_NEARBY:
                from = LiveRouterFrom.entry_nearby;
                break;//附近

            case LiveSlideManager.SOURCR_COUNTRY:
                from = LiveRouterFrom.entry_country_or_region;
                break;//地区

            case LiveSlideManager.SOURCR_CHAT:
                from = LiveRouterFrom.entry_party;
                break;//语聊

            default:
                break;
        }

        openAudioPlayer(position, from);
    }

    protected void startAudioLiveByCountry(int position, int source, String countryCode) {
        LiveSlideManager.getInstance().setPage(page);
        LiveSlideManager.getInstance().setSource(source);
        LiveSlideManager.getInstance().setCountryCode(countryCode);
        startAudioLive(position, source);
    }

    protected void openAudioPlayer(int position, LiveRouterFrom from) {
        List<Anchor> anchors = getAnchors();
        // A null list or a position past its end opens nothing.
        if (anchors == null) {
            return;
        }
        if (position >= anchors.size()) {
            return;
        }
        EventBus.getDefault().postSticky(new ArrayList<>(anchors));
        Anchor anchor = anchors.get(position);
        // reportFollowIfNeeded runs for the chosen anchor before AudioPlayActivity starts with the
        // position, anchor and entry source.
        AudioPlayActivity.reportFollowIfNeeded(anchor);
        startActivity(AudioPlayActivity.createIntent(context, position, anchor, from));
    }
}
