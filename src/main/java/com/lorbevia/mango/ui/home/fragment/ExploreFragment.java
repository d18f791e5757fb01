/*
 * Builds a discover screen whose scrolling grid of live anchors carries a header with bulletins,
 * two top-three gift rank rows, a top-three family row and a country grid. initView picks the
 * anchor adapter from the app configuration and creates the view models. initViews binds the
 * views, builds the header and registers with the EventBus, and it relies on the adapter and
 * configuration from initView. lazyLoad, also run on pull-to-refresh, starts every header request
 * and a fresh first page of anchors. The results arrive through observers that fill header slots
 * or the adapter, while page and offset track paging across loadMore calls.
 */
package com.lorbevia.mango.ui.home.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.AppConfs;
import com.lorbevia.mango.data.model.Bulletin;
import com.lorbevia.mango.data.model.Family;
import com.lorbevia.mango.data.model.GiftRank;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.data.model.LiveRouterFrom;
import com.lorbevia.mango.data.model.RankPeriod;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.data.model.manager.LiveSlideManager;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.event.AnchorEvent;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.net.feature.user.TopicSubscriber;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.stat.AnalyticsEvent;
import com.lorbevia.mango.stat.AnalyticsManager;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.audio.activity.AudioPlayActivity;
import com.lorbevia.mango.ui.audio.activity.AudioPushActivity;
import com.lorbevia.mango.ui.base.LazyFragment;
import com.lorbevia.mango.ui.family.MyFamilyActivity;
import com.lorbevia.mango.ui.family.rank.activity.FamilyRankActivity;
import com.lorbevia.mango.ui.home.activity.CountryLiveActivity;
import com.lorbevia.mango.ui.home.activity.RankActivity;
import com.lorbevia.mango.ui.home.adapter.AudioLiveAdapter;
import com.lorbevia.mango.ui.home.adapter.BaseLiveAdapter;
import com.lorbevia.mango.ui.home.adapter.LiveAdapter;
import com.lorbevia.mango.ui.home.adapter.LiveCountryAdapter;
import com.lorbevia.mango.ui.live.activity.LivePlayActivity;
import com.lorbevia.mango.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mango.ui.widget.EmptyView;
import com.lorbevia.mango.ui.widget.NetErrorView;
import com.lorbevia.mango.ui.widget.bulletinview.BulletinView;
import com.lorbevia.mango.ui.widget.imageview.HexagonImageView;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;
import com.lorbevia.mango.util.ClickUtils;
import com.lorbevia.mango.util.LiveNavigator;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.util.ThreadManager;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.vm.AnchorViewModel;
import com.lorbevia.mango.vm.FamilyViewModel;
import com.lorbevia.mango.vm.GiftViewModel;
import com.lorbevia.mango.vm.MiscViewModel;
import com.lorbevia.mango.vm.RelationViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExploreFragment extends LazyFragment {

    /**
     * Bundle key under which newInstance stores the rank area and initView reads it back.
     */
    private static final String KEY_RANK_AREA = "rank_area";
    protected Context context;

    @BindView(R.id.status_bar_view)
    View mStatusBarView;
    @BindView(R.id.title_ftv)
    FuturaBoldTextView mTitleFtv;
    @BindView(R.id.newest_anchor_rv)
    RecyclerView mAnchorRv;
    @BindView(R.id.refresh_sl)
    SwipeRefreshLayout mRefreshSl;

    /**
     * Zero-based index of the last anchor page requested; refresh resets it to 0, loadMore raises
     * it and a failed load-more lowers it again.
     */
    protected int page;
    /**
     * Start index sent with the anchor request, always recomputed as page times pageSize before
     * loadMore fetches.
     */
    protected int offset;
    /**
     * Anchors per request, also the size of the tail window that removeRecentDuplicates compares
     * against.
     */
    protected int pageSize = 30;
    private Unbinder unbinder;
    private BulletinView bulletinView;
    private LinearLayoutCompat familyLayout;
    /**
     * Three slots filled by initFamilies, where slot i holds the family whose rank is i plus one,
     * or an empty Family when none came back.
     */
    private List<Family> families;

    private AppCompatImageView topAvatarOne;
    private AppCompatImageView topAvatarTwo;
    private AppCompatImageView topAvatarThree;
    private SVGAImageView topSvgaOne;
    private SVGAImageView topSvgaTwo;
    private SVGAImageView topSvgaThree;

    /**
     * Entries behind the top avatar row, filled from the received-gift ranking; a null slot makes
     * its click do nothing and hides its animation.
     */
    private GiftRank topRankOne;
    private GiftRank topRankTwo;
    private GiftRank topRankThree;

    private AppCompatImageView rankAvatarOne;
    private AppCompatImageView rankAvatarTwo;
    private AppCompatImageView rankAvatarThree;

    /**
     * Entries behind the second avatar row, filled from the sent-gift ranking, with the same null
     * rules as the top row.
     */
    private GiftRank rankOne;
    private GiftRank rankTwo;
    private GiftRank rankThree;

    private HexagonImageView familyHeadOne;
    private HexagonImageView familyHeadTwo;
    private HexagonImageView familyHeadThree;

    private SVGAImageView rankSvgaOne;
    private SVGAImageView rankSvgaTwo;
    private SVGAImageView rankSvgaThree;

    private BaseLiveAdapter liveAdapter;
    private NetErrorView netErrorView;
    private EmptyView emptyView;
    private LiveCountryAdapter countryAdapter;
    private SVGAParser svgaParser;

    private AppConfs appConfs;
    /**
     * When true, the grid uses AudioLiveAdapter, anchor requests pass true and clicks open the
     * audio screens; it stays false if no configuration is stored.
     */
    private boolean useParty;

    private AnchorViewModel anchorViewModel;
    private RelationViewModel relationViewModel;
    private GiftViewModel giftViewModel;
    private MiscViewModel miscViewModel;
    private FamilyViewModel familyViewModel;

    /**
     * Area sent with the received-rank request and the rank screen intents; it comes from the
     * arguments or from setRankArea.
     */
    private String rankArea;

    /**
     * Stores the area in the arguments so that it survives the fragment being recreated by the
     * system, which plain fields do not.
     */
    public static ExploreFragment newInstance(String area) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_RANK_AREA, area);
        ExploreFragment exploreFragment = new ExploreFragment();
        exploreFragment.setArguments(bundle);
        return exploreFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_explore;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        context = getContext();
        svgaParser = new SVGAParser(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            rankArea = bundle.getString(KEY_RANK_AREA);
        }
        appConfs = new AppConfsRepo().getConfs();
        if (appConfs != null) {
            useParty = appConfs.isUsePartyInDiscover();
        }
        if (useParty) {
            liveAdapter = new AudioLiveAdapter();
        } else {
            liveAdapter = new LiveAdapter();
        }
        // Lets the header and the empty view show together, so the header stays visible when the
        // anchor list is empty or failed.
        liveAdapter.setHeaderAndEmpty(true);
        // Load-more is triggered by the adapter when the RecyclerView nears its end, and it calls
        // loadMore.
        liveAdapter.setOnLoadMoreListener(this::loadMore, mAnchorRv);
        liveAdapter.setOnItemClickListener(this::onItemClick);
        liveAdapter.setOnItemChildClickListener(this::onChildClick);

        anchorViewModel = new ViewModelProvider(this).get(AnchorViewModel.class);
        relationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        giftViewModel = new ViewModelProvider(this).get(GiftViewModel.class);
        miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        familyViewModel = new ViewModelProvider(this).get(FamilyViewModel.class);
        // Filled with three placeholders by initFamilies before any family result is written into
        // it by index.
        families = new ArrayList<>();
    }

    /**
     * A failed result leaves the bulletin view as it was; a successful empty or null list hides
     * it.
     */
    private void updateBulletins(ApiResult result) {
        if (result.isSuccess()) {
            List<Bulletin> bulletins = (List<Bulletin>) result.getData();
            if (bulletins != null && !bulletins.isEmpty()) {
                bulletinView.setVisibility(View.VISIBLE);
                // Clears old bulletins first so a refresh replaces the list rather than appending
                // to it.
                bulletinView.clear();
                bulletinView.addBulletins(bulletins);
            } else {
                bulletinView.setVisibility(View.GONE);
            }
        }
    }

    private void observeBulletins() {
        miscViewModel.fetchBulletins().observe(this, this::updateBulletins);
    }

    /**
     * On success, a non-empty country list shows the layout that holds the country grid and
     * replaces the adapter's data; an empty one hides the layout.
     */
    private void updateCountryList(ApiResult apiResult) {
        if (apiResult.isSuccess()) {
            List list = (List) apiResult.getData();
            if (list != null && !list.isEmpty()) {
                familyLayout.setVisibility(View.VISIBLE);
                countryAdapter.setNewData(list);
            } else {
                familyLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads the URL into the view as a circle, showing one drawable while it loads and another if
     * it fails.
     */
    private void loadAvatar(String avatar, AppCompatImageView image) {
        ImageLoader.Builder loader = new ImageLoader.Builder(context);
        loader.placeholder(R.drawable.pic_avatar_default);
        loader.error(R.drawable.pic_default_avatar_find_active);
        loader.circleCrop();
        loader.build().load(avatar, image);
    }

    /**
     * Fills the three top slots from the first entries in order and resets unused slots to the
     * default drawable. Two entries, for example, set slots one and two, null slot three and show
     * the default avatar there. Any other count than one to three clears all three slots. A null
     * list changes nothing.
     */
    private void updateTopRanks(ApiResult result) {
        if (result.isSuccess()) {
            List<GiftRank> giftRanks = (List<GiftRank>) result.getData();
            if (giftRanks != null) {
                int size = giftRanks.size();
                if (size == 3) {
                    topRankOne = giftRanks.get(0);
                    topRankTwo = giftRanks.get(1);
                    topRankThree = giftRanks.get(2);
                    loadAvatar(topRankOne.getUser().getAvatar(), topAvatarOne);
                    loadAvatar(topRankTwo.getUser().getAvatar(), topAvatarTwo);
                    loadAvatar(topRankThree.getUser().getAvatar(), topAvatarThree);
                } else if (size == 2) {
                    topRankOne = giftRanks.get(0);
                    topRankTwo = giftRanks.get(1);
                    topRankThree = null;
                    loadAvatar(topRankOne.getUser().getAvatar(), topAvatarOne);
                    loadAvatar(topRankTwo.getUser().getAvatar(), topAvatarTwo);
                    topAvatarThree.setImageResource(R.drawable.pic_default_avatar_find_active);
                } else if (size == 1) {
                    topRankOne = giftRanks.get(0);
                    topRankTwo = null;
                    topRankThree = null;
                    loadAvatar(topRankOne.getUser().getAvatar(), topAvatarOne);
                    topAvatarTwo.setImageResource(R.drawable.pic_default_avatar_find_active);
                    topAvatarThree.setImageResource(R.drawable.pic_default_avatar_find_active);
                } else {
                    topRankOne = null;
                    topRankTwo = null;
                    topRankThree = null;
                    topAvatarOne.setImageResource(R.drawable.pic_default_avatar_find_active);
                    topAvatarTwo.setImageResource(R.drawable.pic_default_avatar_find_active);
                    topAvatarThree.setImageResource(R.drawable.pic_default_avatar_find_active);
                }
                // Runs after the slot fields are set, so each animation matches its slot's current
                // entry and null slots have their animation hidden.
                playRankSvga(topRankOne, topSvgaOne);
                playRankSvga(topRankTwo, topSvgaTwo);
                playRankSvga(topRankThree, topSvgaThree);
            }
        }
    }

    /**
     * Hides the view when there is no entry or the entry has no live; otherwise it decodes one of
     * two asset animations, chosen by whether the live is a party.
     */
    private void playRankSvga(GiftRank giftRank, SVGAImageView svgaImageView) {
        if (giftRank == null || giftRank.getLive() == null) {
            svgaImageView.setVisibility(View.GONE);
            return;
        }
        String svgName = "svga/living.svga";
        if (giftRank.getLive().isParty()) {
            svgName = "svga/party.svga";
        }
        // Decoding finishes asynchronously, so the view only becomes visible in onComplete;
        // onError leaves its visibility as it was, hidden if it was hidden.
        svgaParser.decodeFromAssets(svgName, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                svgaImageView.setVisibility(View.VISIBLE);
                svgaImageView.setImageDrawable(drawable);
                svgaImageView.startAnimation();
            }

            @Override
            public void onError() {
            }
        });
    }

    private void loadTopRanks() {
        // Requests the daily received-gift ranking for the current rankArea and routes each result
        // to updateTopRanks.
        giftViewModel.fetchReceivedGiftRanksFiltered("Indonesia", null,
                RankPeriod.DAILY, 0, 3, rankArea)
                .observe(this, this::updateTopRanks);
    }

    /**
     * Unlike updateTopRanks, an empty or null list changes nothing here. Three entries fill all
     * slots, two fill slots one and two, and every other non-empty count fills only slot one from
     * the first entry.
     */
    private void updateRankList(ApiResult result) {
        if (result.isSuccess()) {
            List<GiftRank> giftRanks = (List<GiftRank>) result.getData();

            if (giftRanks != null && !giftRanks.isEmpty()) {
                int size = giftRanks.size();
                if (size == 3) {
                    rankOne = giftRanks.get(0);
                    rankTwo = giftRanks.get(1);
                    rankThree = giftRanks.get(2);
                    loadAvatar(rankOne.getUser().getAvatar(), rankAvatarOne);
                    loadAvatar(rankTwo.getUser().getAvatar(), rankAvatarTwo);
                    loadAvatar(rankThree.getUser().getAvatar(), rankAvatarThree);
                } else if (size == 2) {
                    rankOne = giftRanks.get(0);
                    rankTwo = giftRanks.get(1);
                    rankThree = null;
                    loadAvatar(rankOne.getUser().getAvatar(), rankAvatarOne);
                    loadAvatar(rankTwo.getUser().getAvatar(), rankAvatarTwo);
                    rankAvatarThree.setImageResource(R.drawable.pic_default_avatar_find_active);
                } else {
                    rankOne = giftRanks.get(0);
                    rankTwo = null;
                    rankThree = null;
                    loadAvatar(rankOne.getUser().getAvatar(), rankAvatarOne);
                    rankAvatarTwo.setImageResource(R.drawable.pic_default_avatar_find_active);
                    rankAvatarThree.setImageResource(R.drawable.pic_default_avatar_find_active);
                }
                playRankSvga(rankOne, rankSvgaOne);
                playRankSvga(rankTwo, rankSvgaTwo);
                playRankSvga(rankThree, rankSvgaThree);
            }
        }
    }

    private void loadRankList() {
        // Requests the daily sent-gift ranking, with no area argument, and routes each result to
        // updateRankList.
        giftViewModel.fetchSentGiftRanks("Indonesia", null,
                RankPeriod.DAILY, 0, 3)
                .observe(this, this::updateRankList);
    }

    /**
     * No placeholder is set, only an error drawable, so a failed load shows the default clan
     * image.
     */
    private void loadFamilyHead(String url, AppCompatImageView imageView) {
        ImageLoader.Builder loader = new ImageLoader.Builder(context);
        loader.error(R.drawable.pic_clan_default);
        loader.build().load(url, imageView);
    }

    /**
     * Places each returned family into the slot for its rank; ranks other than 1 to 3 are ignored.
     * Then, for every slot with a non-empty head and a non-zero rank, it loads the head into the
     * matching view. A rank 2 family, for example, goes to families index 1 and familyHeadTwo.
     */
    private void updateFamilies(ApiResult result) {
        if (result.isSuccess()) {
            List<Family> list = (List<Family>) result.getData();

            if (list != null && !list.isEmpty()) {
                for (Family family : list) {
                    if (family.getRank() == 1) {
                        // set() only works because initFamilies has already put three elements in
                        // the list; on an empty list it would throw.
                        families.set(0, family);
                    } else if (family.getRank() == 2) {
                        families.set(1, family);
                    } else if (family.getRank() == 3) {
                        families.set(2, family);
                    }
                }
            }

            for (Family family : families) {
                if (!TextUtils.isEmpty(family.getHead()) && family.getRank() != 0) {
                    if (family.getRank() == 1) {
                        loadFamilyHead(family.getHead(), familyHeadOne);
                    } else if (family.getRank() == 2) {
                        loadFamilyHead(family.getHead(), familyHeadTwo);
                    } else if (family.getRank() == 3) {
                        loadFamilyHead(family.getHead(), familyHeadThree);
                    }
                }
            }
        }
    }

    /**
     * Resets the slots to three fresh Family objects, so families missing from the next result do
     * not keep an old clan id for openFamily.
     */
    private void initFamilies() {
        families.clear();
        for (int i = 0; i < 3; i++) {
            Family family = new Family();
            families.add(family);
        }
    }

    private void loadFamilies() {
        // Must come before the request so that updateFamilies writes into three ready slots.
        initFamilies();

        familyViewModel.fetchFamilies(3, 0, "DAILY")
                .observe(this, this::updateFamilies);
    }

    private void centerLayout(LinearLayoutCompat layoutCompat) {
        // The view spans the width and is centred.
        layoutCompat.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layoutCompat.setGravity(Gravity.CENTER);
    }

    @Override
    protected void initViews(View rootView) {
        // Binds the annotated fields to rootView; unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        // Registration is paired with the unregister in onDestroyView so that AnchorEvent posts
        // stop once the view is gone.
        EventBus.getDefault().register(this);

        StatusBarUtils.adjustView(getContext(), mStatusBarView);
        if (appConfs != null) {
            mTitleFtv.setTextColor(appConfs.isShowTheme() ? Color.parseColor(
                    "#FFFFFF") : Color.BLACK);
        }

        // The header must exist before the adapter is bound and data is requested, because the
        // update methods write into the views it looks up.
        View header = createHeader();
        liveAdapter.addHeaderView(header);

        // Two columns of anchors; the header is added to the adapter, so it sits above them.
        mAnchorRv.setLayoutManager(new GridLayoutManager(context, 2));
        liveAdapter.bindToRecyclerView(mAnchorRv);
        // Pull-to-refresh runs the whole lazyLoad, so the header sections are fetched again along
        // with page one of the anchors.
        mRefreshSl.setOnRefreshListener(this::lazyLoad);

        // Both placeholder views are built once here and swapped in as the adapter's empty view by
        // handleAnchorError and handleAnchorResult, and each retry restarts at page one.
        netErrorView = new NetErrorView(context);
        centerLayout(netErrorView);
        netErrorView.setImage(0);
        netErrorView.setOnRefreshListener(this::onNetRetry);
        emptyView = new EmptyView(context);
        centerLayout(emptyView);
        emptyView.setImage(0);
        emptyView.setOnRefreshListener(this::onEmptyRetry);
    }

    private void onRankOneClick(View v) {
        onRankUserClick(rankOne);
    }

    private void onRankTwoClick(View v) {
        onRankUserClick(rankTwo);
    }

    private void onRankThreeClick(View v) {
        onRankUserClick(rankThree);
    }

    private void onTopRankOneClick(View v) {
        onRankUserClick(topRankOne);
    }

    private void onTopRankTwoClick(View v) {
        onRankUserClick(topRankTwo);
    }

    private void onTopRankThreeClick(View v) {
        onRankUserClick(topRankThree);
    }

    /**
     * Opens the rank screen with 0 and the current area; the weekly handler below passes 1.
     */
    private void onDailyRankClick(View v) {
        startActivity(RankActivity.createIntent(context, 0, rankArea));
    }

    private void onWeeklyRankClick(View v) {
        startActivity(RankActivity.createIntent(context, 1, rankArea));
    }

    private void onClanRankClick(View v) {
        openClanRank();
    }

    /**
     * Builds the clan page address from the H5 base URL, adds the current user's uid and token
     * through PageRouter, and opens it in FamilyRankActivity.
     */
    private void openClanRank() {
        User user = UserManager.getInstance().getUser();
        long uid = user.getUid();
        String token = user.getToken();
        String domain = BaseUrlManager.getH5BaseUrl() + "/clan/index.html";
        String url = PageRouter.appendUidAndToken(domain, uid, token);
        startActivity(FamilyRankActivity.createIntent(context, url));
    }

    /**
     * Opens the country screen at position 0 of the loaded countries, then records the analytics
     * event.
     */
    private void onCountryMoreClick(View v) {
        onCountryItemClick(countryAdapter, v, 0);

        AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.Explore_Country_more);
    }

    /**
     * Passes a new ArrayList of the loaded countries and the tapped index, so the next screen gets
     * this fragment's whole list and starts at that position.
     */
    private void openCountryLive(int position) {
        startActivity(
                CountryLiveActivity.createIntent(context, new ArrayList<>(countryAdapter.getData()),
                        position));
    }

    private void onFamilyOneClick(View v) {
        openFamily(0);
    }

    private void onFamilyTwoClick(View v) {
        openFamily(1);
    }

    private void onFamilyThreeClick(View v) {
        openFamily(2);
    }

    /**
     * The loop amounts to taking families at index, or null when the index is out of range. A slot
     * with clan id 0, such as an unfilled placeholder, opens nothing.
     */
    private void openFamily(int index) {
        Family family = null;
        for (int i = 0; i < families.size(); i++) {
            if (i == index) {
                family = families.get(i);
            }
        }
        if (family == null || family.getClanId() == 0) {
            return;
        }

        // Tapping the user's own clan opens the plain family screen; any other clan opens the join
        // screen with 0 and that clan id.
        int clanId = UserManager.getInstance().getUser().getClanId();
        if (family.getClanId() == clanId) {
            startActivity(MyFamilyActivity.createIntent(context));
        } else {
            startActivity(MyFamilyActivity.createJoinIntent(context, 0, family.getClanId()));
        }
    }

    private View createHeader() {
        // Inflated with no parent, since the adapter attaches the header itself.
        View headerView = LayoutInflater.from(context).inflate(R.layout.explore_header, null);

        bulletinView = headerView.findViewById(R.id.bulletinView);
        familyLayout = headerView.findViewById(R.id.layout_family);
        topAvatarOne = headerView.findViewById(R.id.top_avatar_one);
        topAvatarTwo = headerView.findViewById(R.id.top_avatar_two);
        topAvatarThree = headerView.findViewById(R.id.top_avatar_three);
        topSvgaOne = headerView.findViewById(R.id.top_svga_one);
        topSvgaTwo = headerView.findViewById(R.id.top_svga_two);
        topSvgaThree = headerView.findViewById(R.id.top_svga_three);

        rankAvatarOne = headerView.findViewById(R.id.rank_avatar_one);
        rankAvatarTwo = headerView.findViewById(R.id.rank_avatar_two);
        rankAvatarThree = headerView.findViewById(R.id.rank_avatar_three);

        rankSvgaOne = headerView.findViewById(R.id.rank_svga_one);
        rankSvgaTwo = headerView.findViewById(R.id.rank_svga_two);
        rankSvgaThree = headerView.findViewById(R.id.rank_svga_three);

        familyHeadOne = headerView.findViewById(R.id.family_head_one);
        familyHeadTwo = headerView.findViewById(R.id.family_head_two);
        familyHeadThree = headerView.findViewById(R.id.family_head_three);

        AppCompatTextView countryMore = headerView.findViewById(R.id.tv_country_more);
        RecyclerView countryRecycler = headerView.findViewById(R.id.recycler_country);

        RelativeLayout dailyRankLayout = headerView.findViewById(R.id.layout_rank_daily);
        RelativeLayout weeklyRankLayout = headerView.findViewById(R.id.layout_rank_weekly);
        ConstraintLayout clanRankLayout = headerView.findViewById(R.id.layout_rank_clan);

        // Each rank entry is hidden when its disable flag is set in the configuration; with no
        // configuration all three stay as the layout defines them.
        if (appConfs != null) {
            dailyRankLayout.setVisibility(appConfs.isDisableRankBean() ? View.GONE : View.VISIBLE);
            weeklyRankLayout.setVisibility(
                    appConfs.isDisableRankDiamond() ? View.GONE : View.VISIBLE);
            clanRankLayout.setVisibility(appConfs.isDisableRankFamily() ? View.GONE : View.VISIBLE);
        }

        bulletinView.setOnBulletinClickListener(this::onBulletinClick);
        rankAvatarOne.setOnClickListener(this::onRankOneClick);
        rankAvatarTwo.setOnClickListener(this::onRankTwoClick);
        rankAvatarThree.setOnClickListener(this::onRankThreeClick);
        topAvatarOne.setOnClickListener(this::onTopRankOneClick);
        topAvatarTwo.setOnClickListener(this::onTopRankTwoClick);
        topAvatarThree.setOnClickListener(this::onTopRankThreeClick);
        dailyRankLayout.setOnClickListener(this::onDailyRankClick);
        weeklyRankLayout.setOnClickListener(this::onWeeklyRankClick);
        clanRankLayout.setOnClickListener(this::onClanRankClick);
        countryMore.setOnClickListener(this::onCountryMoreClick);
        familyHeadOne.setOnClickListener(this::onFamilyOneClick);
        familyHeadTwo.setOnClickListener(this::onFamilyTwoClick);
        familyHeadThree.setOnClickListener(this::onFamilyThreeClick);

        // Four columns of countries; the adapter is kept in a field because updateCountryList and
        // openCountryLive read it later.
        countryRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        countryAdapter = new LiveCountryAdapter();
        countryAdapter.bindToRecyclerView(countryRecycler);
        countryAdapter.setOnItemClickListener(this::onCountryItemClick);

        return headerView;
    }

    @Override
    protected void lazyLoad() {
        observeBulletins();
        loadTopRanks();
        loadRankList();
        loadFamilies();
        observeAnchorList();
        refresh();
    }

    private void observeAnchorList() {
        anchorViewModel.fetchLiveCountries().observe(this, this::updateCountryList);
    }

    /**
     * Changes the area for later rank requests and rank screen intents; it does not reload the
     * current ranks.
     */
    public void setRankArea(String rankArea) {
        this.rankArea = rankArea;
    }

    /**
     * Moves to the next page before requesting; from page 0 and pageSize 30, page becomes 1 and
     * offset 30.
     */
    private void loadMore() {
        page++;
        offset = page * pageSize;
        loadAnchors(false);
    }

    /**
     * The refresh flag decides how results are applied. The spinner is stopped on every result,
     * success or failure, for both refresh and load-more.
     */
    private void loadAnchors(boolean refresh) {
        anchorViewModel.fetchNewAnchors(offset, pageSize, useParty).observe(this, result -> {
            mRefreshSl.setRefreshing(false);
            if (result.isSuccess()) {
                handleAnchorResult(refresh, (List<Anchor>) result.getData());
            } else {
                handleAnchorError(refresh, result.getMessage());
            }
        });
    }

    /**
     * A failed refresh on an empty list shows the network error view; with rows already shown it
     * keeps them and only shows a toast.
     */
    private void handleAnchorError(boolean refresh, String error) {
        if (refresh) {
            if (liveAdapter.getData().isEmpty()) {
                liveAdapter.setEmptyView(netErrorView);
                liveAdapter.setNewData(null);
            } else {
                ToastUtils.showShort(context, error);
            }
        } else {
            // Undoes the increment made by loadMore, so the next load-more asks for the same
            // offset again.
            page--;
            liveAdapter.loadMoreFail();
        }
    }

    /**
     * A refresh replaces the list or shows the empty view; a load-more appends the new items
     * without repeats, or marks the end of the list when none came back.
     */
    private void handleAnchorResult(boolean refresh, List<Anchor> anchors) {
        if (refresh) {
            if (anchors != null && !anchors.isEmpty()) {
                liveAdapter.setNewData(anchors);
                // Lets the adapter turn off load-more when the first page does not fill the view.
                liveAdapter.disableLoadMoreIfNotFullPage();
            } else {
                liveAdapter.setEmptyView(emptyView);
                liveAdapter.setNewData(null);
            }
        } else {
            if (anchors != null && !anchors.isEmpty()) {
                removeRecentDuplicates(liveAdapter.getData(), anchors);
                liveAdapter.addData(anchors);
                liveAdapter.loadMoreComplete();
            } else {
                liveAdapter.loadMoreEnd();
            }
        }
    }

    // Drops new items that already appear in the last page of the loaded list.
    protected void removeRecentDuplicates(List<? extends Anchor> original, List<? extends Anchor> newData) {
        // With fewer than pageSize items loaded there is nothing to compare, so nothing is
        // removed. With 60 items and pageSize 30, the window is items 30 to 59, and each new item
        // equal to one of them, by Anchor's equals, is removed from newData in place.
        if (original.size() < pageSize) {
            return;
        }
        List<? extends Anchor> last30 = original.subList(original.size() - pageSize, original.size());
        Iterator<? extends Anchor> iterator = newData.iterator();
        while (iterator.hasNext()) {
            if (last30.contains(iterator.next())) {
                iterator.remove();
            }
        }
    }

    /**
     * Also resets pageSize to 30 and clears the highlight before asking for offset 0.
     */
    private void refresh() {
        page = 0;
        offset = 0;
        pageSize = 30;
        mRefreshSl.setRefreshing(true);
        resetHighlight();
        loadAnchors(true);
    }

    private void resetHighlight() {
        // -1 marks no row as selected in the adapter.
        liveAdapter.selectedPosition = -1;
    }

    protected void openLivePlay(int position) {
        // Posts a copy of the loaded anchors as a sticky event, along with the current page and
        // source, so that the player can page through the same list.
        EventBus.getDefault().postSticky(new ArrayList<>(liveAdapter.getData()));
        LiveSlideManager.getInstance().setPage(page);
        LiveSlideManager.getInstance().setSource(LiveSlideManager.SOURCR_NEW);
        Anchor anchor = liveAdapter.getData().get(position);
        LivePlayActivity.switchToLive(anchor);
        LiveNavigator.instance.openLiveRoom(context, anchor, LiveRouterFrom.entry_explore,
                position);
    }

    protected void openAudioPlay(int position) {
        EventBus.getDefault().postSticky(new ArrayList<>(liveAdapter.getData()));
        LiveSlideManager.getInstance().setPage(page);
        LiveSlideManager.getInstance().setSource(LiveSlideManager.SOURCR_NEW);
        Anchor anchor = liveAdapter.getData().get(position);
        AudioPlayActivity.reportFollowIfNeeded(anchor);
        startActivity(
                AudioPlayActivity.createIntent(context, position, anchor, LiveRouterFrom.entry_explore));
    }

    /**
     * Sends a dislike for the anchor's user, not a follow; on success it removes that row at the
     * given position, and on failure it shows the error message.
     */
    protected void onFollowClick(Anchor anchor, int position, BaseQuickAdapter adapter) {
        showDefaultLoading();
        relationViewModel.setDislike(true, anchor.getUserBase().getUid())
                .observe(this, result -> {
                    if (result.isSuccess()) {
                        dismissLoading();
                        adapter.remove(position);
                    } else {
                        showLoadingThenDismissMessage(result.getMessage(), false);
                    }
                });
    }

    /**
     * Ignores rapid repeat taps and null items. In party mode, tapping your own room subscribes to
     * its topic, marks it as the same room and opens the broadcaster screen, but only when the
     * anchor has a live. Any other anchor opens the audio player, and in video mode the live
     * player.
     */
    private void onAnchorClick(View v, int position) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        Anchor anchor = liveAdapter.getItem(position);
        if (anchor == null) {
            return;
        }
        AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.Explore_Newest);
        if (useParty) {
            User myUser = UserManager.getInstance().getUser();
            if (anchor.getUserBase().getUid() == myUser.getUid()) {
                Live live = anchor.getLive();
                if (live != null) {
                    TopicSubscriber.subscribeLiveRoom(myUser.getUid());
                    LiveNavigator.instance.updateSameRoom(live.getLiveId());
                    startActivity(
                            AudioPushActivity.newIntentForLiveId(context, live.getLiveId()));
                }
            } else {
                openAudioPlay(position);
            }
        } else {
            openLivePlay(position);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the bulletin view, then releases the ButterKnife bindings, and unregisters from
        // the EventBus to match initViews.
        if (bulletinView != null) {
            bulletinView.stop();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    private void onNetRetry(View v) {
        refresh();
    }

    private void onEmptyRetry(View v) {
        refresh();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onAnchorClick(view, position);
    }

    private void onCountryItemClick(BaseQuickAdapter adapter, View view, int position) {
        openCountryLive(position);
    }

    /**
     * Only the follow icon is handled; its anchor is read from the adapter data at the same
     * position that onFollowClick later removes.
     */
    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.iv_follow) {
            onFollowClick((Anchor) liveAdapter.getData().get(position), position, adapter);
        }
    }

    /**
     * A ranked user with no live opens their profile; one who is live opens their live room,
     * credited to the rank entry.
     */
    private void onRankUserClick(GiftRank giftRank) {
        if (giftRank != null) {
            long uid = giftRank.getUser().getUid();
            if (giftRank.getLive() == null) {
                startActivity(UserInfoActivity.createIntent(context, uid));
            } else {
                PageRouter.openLiveRoom(context, this, uid, LiveRouterFrom.entry_rank);
            }
        }
    }

    /**
     * Only types 0 to 3 open the bulletin's URL; any other type ignores the click.
     */
    private void onBulletinClick(Bulletin bulletin) {
        int type = bulletin.getType();
        if (type == 0
                || type == 1
                || type == 2
                || type == 3) {
            String url = bulletin.getMangoUrl();
            PageRouter.openUrlFromFragment(this, url, LiveRouterFrom.entry_explore_reward);
        }
    }

    /**
     * Delivered on a background thread, so the list lookup and the redraw are handed to the main
     * thread, where the adapter may be touched.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRelationEvent(AnchorEvent event) {
        Anchor anchor = event.getAnchor();
        if (anchor != null) {
            ThreadManager.getInstance().runOnMainThread(() -> {
                List<Anchor> anchors = liveAdapter.getData();
                if (!anchors.isEmpty()) {
                    updateRelation(anchors, anchor);
                }
            });
        }
    }

    /**
     * Copies the relation onto the first loaded anchor with the same uid and redraws the whole
     * list; later matches are left unchanged, and nothing happens when none match.
     */
    private void updateRelation(List<Anchor> anchors, Anchor anchor) {
        for (int i = 0; i < anchors.size(); i++) {
            Anchor old = anchors.get(i);
            if (old.getUserBase().getUid() == anchor.getUserBase().getUid()) {
                old.setRelation(anchor.getRelation());
                liveAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
