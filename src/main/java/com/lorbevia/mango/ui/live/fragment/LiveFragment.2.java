package com.lorbevia.mango.ui.live.fragment;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewStub;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.PayloadWrapper;
import com.lorbevia.mango.data.im.payload.audio.AudioGift;
import com.lorbevia.mango.data.im.payload.live.LiveAudience;
import com.lorbevia.mango.data.im.payload.live.LiveCp;
import com.lorbevia.mango.data.im.payload.live.LiveFollow;
import com.lorbevia.mango.data.im.payload.live.LiveGift;
import com.lorbevia.mango.data.im.payload.live.LiveSimpleUser;
import com.lorbevia.mango.data.im.payload.live.LiveStatistics;
import com.lorbevia.mango.data.im.payload.live.LiveWish;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.ClubBaseInfo;
import com.lorbevia.mango.data.model.FansClub;
import com.lorbevia.mango.data.model.Game;
import com.lorbevia.mango.data.model.GiftCombo;
import com.lorbevia.mango.data.model.HostBulletin;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.data.model.LiveEntryData;
import com.lorbevia.mango.data.model.Rank;
import com.lorbevia.mango.data.model.RtcConfig;
import com.lorbevia.mango.data.model.ShareAnchorInfo;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.data.model.manager.IMStateLiveData;
import com.lorbevia.mango.data.model.manager.LivePlayerStateLiveData;
import com.lorbevia.mango.data.model.manager.LivePushStateLiveData;
import com.lorbevia.mango.data.model.manager.UnreadCountLiveData;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.databinding.ViewstubWishListBinding;
import com.lorbevia.mango.rtc.RtcEngineManager;
import com.lorbevia.mango.rtc.RtcEventListener;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.UrlHelper;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.dialog.SoundSettingDialog;
import com.lorbevia.mango.ui.dialog.SuperCarToggleDialog;
import com.lorbevia.mango.ui.live.adapter.SimpleAudienceAdapter;
import com.lorbevia.mango.ui.live.dialog.ShareDialog;
import com.lorbevia.mango.ui.widget.AvatarView;
import com.lorbevia.mango.ui.widget.LiveEntryAnim;
import com.lorbevia.mango.ui.widget.LiveNotifyView;
import com.lorbevia.mango.ui.widget.PubView;
import com.lorbevia.mango.ui.widget.VipLiveEntryAnim;
import com.lorbevia.mango.ui.widget.bulletinview.HostBulletinView;
import com.lorbevia.mango.ui.widget.bulletinview.InteractionBulletinView;
import com.lorbevia.mango.ui.widget.bulletinview.RankBulletinView;
import com.lorbevia.mango.ui.widget.live.LiveAnimLayer;
import com.lorbevia.mango.ui.widget.live.LiveRoomHost;
import com.lorbevia.mango.ui.widget.live.LiveVideoDecorationLayer;
import com.lorbevia.mango.ui.widget.notifyview.GameNotifView;
import com.lorbevia.mango.ui.widget.notifyview.SuperGiftNotifyView;
import com.lorbevia.mango.ui.widget.notifyview.WishNotifView;
import com.lorbevia.mango.ui.widget.rewardlayout.RewardLayout;
import com.lorbevia.mango.ui.widget.seatview.MultiGiftView;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;
import com.lorbevia.mango.ui.widget.web.FloatingView;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.LiveNavigator;
import com.lorbevia.mango.util.NumberFormatUtils;
import com.lorbevia.mango.util.ClickUtils;
import com.lorbevia.mango.util.ShareHelper;
import com.lorbevia.mango.vm.GiftViewModel;
import com.lorbevia.mango.vm.RelationViewModel;
import com.youth.banner.Banner;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LiveFragment extends BaseFragment implements LiveRoomHost, RtcEventListener {

    @BindView(R.id.audience_rv)
    RecyclerView mAudienceRv;
    @BindView(R.id.pub_pv)
    PubView mPubPv;
    @BindView(R.id.reconnect_tv)
    AppCompatTextView mReconnectTv;
    @BindView(R.id.gift_rd)
    RewardLayout mGiftRd;
    @BindView(R.id.user_ll)
    LinearLayoutCompat mUserLl;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.live_anim_layer)
    LiveAnimLayer mLiveAnimLayer;
    @BindView(R.id.times3_siv)
    SVGAImageView mTimes3Siv;
    @BindView(R.id.times2_siv)
    SVGAImageView mTimes2Siv;
    @BindView(R.id.times1_siv)
    SVGAImageView mTimes1Siv;
    @BindView(R.id.host_bulletin_view)
    HostBulletinView mHostBulletinView;
    @BindView(R.id.rank_bulletin_view)
    RankBulletinView mRankBulletinView;
    @BindView(R.id.host_interaction_view)
    InteractionBulletinView mHostInteractionView;
    @BindView(R.id.floating_cl)
    ConstraintLayout mFloatingCl;
    @BindView(R.id.audience_tv)
    AppCompatTextView mAudienceTv;
    @BindView(R.id.hour_rank_tv)
    FuturaBoldTextView mHourRankTv;
    @BindView(R.id.income_tv)
    AppCompatTextView mIncomeTv;
    @BindView(R.id.live_video_decoration_layer)
    LiveVideoDecorationLayer mLiveVideoDecorationLayer;
    @BindView(R.id.fan_club_tv)
    FuturaBoldTextView mFanClubTv;
    @BindView(R.id.floating_left_rv)
    RecyclerView mFloatingLeftRv;
    @BindView(R.id.game_siv)
    SVGAImageView mGameSiv;
    @BindView(R.id.lucky_bag_view)
    FloatingView mLuckyBagView;
    @BindView(R.id.live_entry_anim)
    LiveEntryAnim mLiveEntryAnim;
    @BindView(R.id.hour_rank_ll)
    LinearLayoutCompat mHourRankLl;
    @BindView(R.id.guardian_av)
    AvatarView mGuardianAv;
    @BindView(R.id.surprise_box_banner)
    Banner mSurpriseBoxBanner;

    private LinkedHashMap<Long, LiveWish> wishMap;

    private SimpleAudienceAdapter audienceAdapter;
    private long audienceCount;
    private Anchor anchor;
    private RelationViewModel relationViewModel;
    private ViewstubWishListBinding wishListBinding;
    private GiftViewModel giftViewModel;
    private LiveEntryData liveEntryData;

    private boolean sayAllowed;
    private boolean giftAnimating;
    private boolean firstEnter;
    private boolean followed;
    private ArrayList<Game> games;
    private BitmapLoadHandler handler;
    private LiveNotifyView liveNotifyView;
    private SuperGiftNotifyView superGiftNotifyView2;
    private boolean filterBlockedUsers;
    private WishNotifView wishNotifView;
    private SuperGiftNotifyView superGiftNotifyView;
    private GameNotifView gameNotifView;
    private VipLiveEntryAnim vipEntryAnim;
    private Banner bannerView;
    private int count = 0;

    /**
     * Does nothing without an anchor. The label is GONE when there is no fans group. Otherwise it
     * is VISIBLE only when followed and the user is the owner, and INVISIBLE in every other case
     * so it keeps its layout space.
     */
    private void updateFanClubVisibility() {
        if (anchor == null) {
            return;
        }
        FansClub fansClub = anchor.getUserBase().getFansGroup();
        if (fansClub == null) {
            mFanClubTv.setVisibility(View.GONE);
        } else {
            mFanClubTv.setVisibility(followed && fansClub.isOwner() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * The app link carries the current uid as tid. The web link points to the download page with
     * the host's id, name, avatar and cover appended.
     */
    private void shareLive() {
        ShareAnchorInfo shareInfo = new ShareAnchorInfo();
        shareInfo.setContent(ShareHelper.getFormattedMessage(getCurrentName(), getShortId2()));
        shareInfo.setCover(getCoverUrl());
        shareInfo.setMangoId(getShortId2());
        shareInfo.setName(getCurrentName());
        shareInfo.setType("live");
        shareInfo.setLinkValue("mangolive://live?tid=" + getCurrentUid());
        String url = UrlHelper.appendHostParams(BaseUrlManager.getH5BaseUrl() + "/modules/downloadPage/index.html",
                getCurrentUid(),
                getShortId2(),
                getCurrentName(),
                getAvatarUrl(),
                getCoverUrl());
        shareInfo.setLink(url);
        ShareDialog shareDialog = new ShareDialog((target) -> shareAnchorInfo(shareInfo, target));
        shareDialog.show(getChildFragmentManager(), "shareDialog");
    }

    /**
     * Inflates the wish list stub at most once and then reuses the cached binding. The method
     * expects a view and liveEntryData to exist, because the wish list is read from them
     * unconditionally further down.
     */
    private void updateWishList() {
        boolean enabled = liveEntryData != null && liveEntryData.isShowWish();
        if (getView() != null && wishListBinding == null) {
            ViewStub stub = getView().findViewById(R.id.wishlist_vs);
            View inflated = stub.inflate();
            wishListBinding = ViewstubWishListBinding.bind(inflated);
            Context context = getContext();
            if (context != null) {
                Typeface font = Typeface.createFromAsset(context.getAssets(),
                        "fonts/Futura-LT-Condensed-Bold-Oblique.ttf");
                wishListBinding.titleTv.setTypeface(font);
            }
        }
        // Wishes are keyed by gid. If a gid repeats, the later wish replaces the earlier one but
        // keeps the earlier one's insertion position.
        if (wishMap == null) {
            wishMap = new LinkedHashMap<>();
        } else if (!wishMap.isEmpty()) {
            wishMap.clear();
            wishListBinding.wishListView.stop();
            wishListBinding.wishListView.clear();
        }
        List<LiveWish> wishes = liveEntryData.getWishingGifts();
        if (!wishes.isEmpty()) {
            for (int i = 0; i < wishes.size(); i++) {
                LiveWish wish = wishes.get(i);
                wishMap.put(wish.getGid(), wish);
            }
            wishListBinding.wishListView.setWishes(wishes);
        }
        // On the host side the panel follows the isShowWish flag and shows an empty placeholder
        // when there are no wishes. On the viewer side the panel is hidden whenever the list is
        // empty, whatever the flag says.
        if (isShowing()) {
            wishListBinding.getRoot().setVisibility(enabled ? View.VISIBLE : View.GONE);
            wishListBinding.emptyView.setVisibility(wishes.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            wishListBinding.getRoot().setVisibility(wishes.isEmpty() ? View.GONE : View.VISIBLE);
        }
        wishListBinding.wishListView.setVisibility(wishes.isEmpty() ? View.GONE : View.VISIBLE);
        // A tap anywhere on the panel triggers a refresh.
        wishListBinding.getRoot().setOnClickListener(this::onRefreshClick);
    }

    /**
     * Host-only. The second bulletin is stamped with the current time.
     */
    private void showHostBulletins() {
        if (!isShowing()) {
            return;
        }
        mHostBulletinView.setVisibility(View.VISIBLE);

        List<HostBulletin> bulletins = new ArrayList<>();
        bulletins.add(new HostBulletin("host_bulletin_normal"));
        bulletins.add(new HostBulletin("host_bulletin_time", System.currentTimeMillis()));
        mHostBulletinView.addBulletins(bulletins);
    }

    /**
     * isFastClick drops rapid repeat taps on the notify view before the link is handled.
     */
    private void showLiveNotifyView(String link) {
        if (ClickUtils.isFastClick(liveNotifyView)) {
            return;
        }
        handleLiveLink(link);
    }

    /**
     * On success, the local fans group is set to the new id at level 1 without refetching, and
     * then the UI is updated and the upgrade is scheduled. On failure, nothing changes.
     */
    private void onFansClubJoined(FansClub fansClub, ApiResult result) {
        if (result.isSuccess()) {
            ClubBaseInfo clubBaseInfo = new ClubBaseInfo();
            clubBaseInfo.setFansGroupId(fansClub.getFansGroupId());
            clubBaseInfo.setLev(1);
            liveEntryData.setFansGroup(clubBaseInfo);
            updateFansGroup();
            scheduleFansUpgrade();
        }
    }

    /**
     * The count shown comes from the payload and can differ from the list size. The adapter gets a
     * copy of the audience list, not the payload's own list.
     */
    private void onAudienceUpdate(PayloadWrapper wrapper) {
        LiveAudience audiences = (LiveAudience) wrapper.getPayload();
        audienceCount = audiences.getCount();
        mAudienceTv.setText(NumberFormatUtils.format(audienceCount));
        audienceAdapter.setNewData(new ArrayList<>(audiences.getAudiences()));
    }

    /**
     * Stamps the local follow state onto the message before it is queued, so the feed item
     * reflects the current state.
     */
    private void onFollowUpdate(PayloadWrapper wrapper) {
        LiveFollow follow = (LiveFollow) wrapper.getPayload();
        follow.setFollowed(followed);
        mPubPv.enqueue(wrapper);
    }

    /**
     * Returns early when the alpha already matches, so repeated calls with the same value don't
     * walk every view. mUserLl is the reference view: if it is null, nothing is changed.
     */
    private void setLayerAlpha(float degree) {
        if (mUserLl == null || degree == mUserLl.getAlpha()) {
            return;
        }
        if (mUserLl != null) {
            mUserLl.setAlpha(degree);
        }
        if (mAudienceTv != null) {
            mAudienceTv.setAlpha(degree);
        }
        if (mAudienceRv != null) {
            mAudienceRv.setAlpha(degree);
        }
        if (mIncomeTv != null) {
            mIncomeTv.setAlpha(degree);
        }
        if (mHourRankLl != null) {
            mHourRankLl.setAlpha(degree);
        }
        // The other views are each null-checked, since the notify views, the second banner and the
        // wish list binding may not have been created yet.
        if (wishListBinding != null) {
            wishListBinding.getRoot().setAlpha(degree);
        }
        if (mBanner != null) {
            mBanner.setAlpha(degree);
        }
        if (bannerView != null) {
            bannerView.setAlpha(degree);
        }
        if (mGiftRd != null) {
            mGiftRd.setAlpha(degree);
        }
        if (mTimes1Siv != null) {
            mTimes1Siv.setAlpha(degree);
        }
        if (mTimes2Siv != null) {
            mTimes2Siv.setAlpha(degree);
        }
        if (mTimes3Siv != null) {
            mTimes3Siv.setAlpha(degree);
        }
        if (mReconnectTv != null) {
            mReconnectTv.setAlpha(degree);
        }
        if (mLiveAnimLayer != null) {
            mLiveAnimLayer.setAlpha(degree);
        }
        if (mLiveEntryAnim != null) {
            mLiveEntryAnim.setAlpha(degree);
        }
        if (liveNotifyView != null) {
            liveNotifyView.setAlpha(degree);
        }
        if (superGiftNotifyView != null) {
            superGiftNotifyView.setAlpha(degree);
        }
        if (superGiftNotifyView2 != null) {
            superGiftNotifyView2.setAlpha(degree);
        }
        if (gameNotifView != null) {
            gameNotifView.setAlpha(degree);
        }
        if (wishNotifView != null) {
            wishNotifView.setAlpha(degree);
        }
        if (vipEntryAnim != null) {
            vipEntryAnim.setAlpha(degree);
        }
        if (mRankBulletinView != null) {
            mRankBulletinView.setAlpha(degree);
        }
        if (mHostBulletinView != null) {
            mHostBulletinView.setAlpha(degree);
        }
        if (mFloatingCl != null) {
            mFloatingCl.setAlpha(degree);
        }
        if (mFloatingLeftRv != null) {
            mFloatingLeftRv.setAlpha(degree);
        }
        if (mLuckyBagView != null) {
            mLuckyBagView.setAlpha(degree);
        }
        if (mSurpriseBoxBanner != null) {
            mSurpriseBoxBanner.setAlpha(degree);
        }
        if (mGuardianAv != null) {
            mGuardianAv.setAlpha(degree);
        }
        if (mHostInteractionView != null) {
            mHostInteractionView.setAlpha(degree);
        }
        if (mLiveVideoDecorationLayer != null) {
            mLiveVideoDecorationLayer.setAlpha(degree);
        }
    }

    private void showSoundSettingDialog() {
        SoundSettingDialog dialog = SoundSettingDialog.newInstance();
        dialog.show(getChildFragmentManager(), "SoundSettingDialog");
    }

    private void loadRelation() {
        showDefaultLoading();
        relationViewModel.follow3(true, getCurrentUid()).observe(this, result -> handleFollowResult(result));
    }

    private void resetGiftCount() {
        giftViewModel.giftCountMap.put(getCurrentUid(), 0);
    }

    private void onAudienceClick(int position) {
        LiveSimpleUser user = audienceAdapter.getItem(position);
        showProfileDialog(getCurrentLive(), user.getUid());
    }

    /**
     * With filterBlockedUsers on, the filter works one of two ways. If shouldFilterUser() is true,
     * only gifts sent by the same user get through. Otherwise, gifts from that user are dropped.
     * The combo is always added before any animation plays.
     */
    private void onGiftReceived(PayloadWrapper wrapper) {
        LiveGift gift = (LiveGift) wrapper.getPayload();
        if (filterBlockedUsers) {
            if (shouldFilterUser()) {
                if (!isSameUser(gift.getUser().getUid())) {
                    return;
                }
            } else {
                if (isSameUser(gift.getUser().getUid())) {
                    return;
                }
            }
        }
        mGiftRd.addGift(new GiftCombo(gift));
        // Lucky box gifts always go to the public feed. Other gifts go there only when showInPub()
        // is true.
        if (gift.getRGift() != null && gift.getRGift().isRShow()) {
            showLuckyBoxAnim(gift);
            mPubPv.enqueue(wrapper);
        } else {
            if (gift.isCp()) {
                mLiveAnimLayer.showCpGift(gift);
            } else {
                playGiftAnim(gift);
            }
            if (gift.showInPub()) {
                mPubPv.enqueue(wrapper);
            }
        }
    }

    /**
     * The list must be an ArrayList or null, otherwise the cast fails. One game shows its own icon
     * and several games share a generic animation.
     */
    private void updateGames() {
        List<Game> gameList = liveEntryData.getGames();
        games = (ArrayList<Game>) gameList;
        if (gameList != null && !gameList.isEmpty()) {
            mGameSiv.setVisibility(View.VISIBLE);
            if (games.size() == 1) {
                loadGameIcon(games.get(0).getImgUrl());
            } else {
                loadPlaySvga();
            }
        } else {
            mGameSiv.setVisibility(View.GONE);
        }
    }

    /**
     * On the host side this returns the logged-in user's avatar, or "" if there is no user. On the
     * viewer side it returns the anchor's avatar, so anchor must be set.
     */
    private String getAvatarUrl() {
        if (isShowing()) {
            User user = UserManager.getInstance().getUser();
            return user != null ? user.getAvatar() : "";
        }
        return anchor.getUserBase().getAvatar();
    }

    /**
     * Viewer-only and runs once. sayAllowed doubles as the run-once flag, so the room background
     * event and the tip messages are scheduled only on the first call.
     */
    private void initPlayerOnce() {
        if (isShowing() || sayAllowed) {
            return;
        }
        sayAllowed = true;
        sendRoomBgEvent();
        scheduleTipMessages();
    }

    private void showSuperGiftNotify(String link) {
        if (ClickUtils.isFastClick(superGiftNotifyView)) {
            return;
        }
        handleLiveLink(link);
    }

    private void refreshDecoration() {
        if (mLiveVideoDecorationLayer != null) {
            mLiveVideoDecorationLayer.quitGuestLive(getUserId());
        }
        if (giftAnimating) {
            quitGuestLive();
        }
    }

    /**
     * A null payload is ignored.
     */
    private void onCpReceived(PayloadWrapper wrapper) {
        LiveCp cp = (LiveCp) wrapper.getPayload();
        if (cp != null) {
            mLiveAnimLayer.showCpNotify(cp);
            getSuperGiftNotifyView().enqueue(cp.toNotification());
        }
    }

    /**
     * Uses the same user filter as onGiftReceived. The multi-gift animation aims at the avatar
     * positions of guests 1 and 2.
     */
    private void onAudioGiftReceived(PayloadWrapper wrapper) {
        AudioGift gift = (AudioGift) wrapper.getPayload();
        if (filterBlockedUsers) {
            if (shouldFilterUser()) {
                if (!isSameUser(gift.getUser().getUid())) {
                    return;
                }
            } else {
                if (isSameUser(gift.getUser().getUid())) {
                    return;
                }
            }
        }
        mGiftRd.addGift(new GiftCombo(gift));

        PointF p1 = mLiveVideoDecorationLayer.getGuestAvatarLocation(1);
        PointF p2 = mLiveVideoDecorationLayer.getGuestAvatarLocation(2);
        List<Integer> targetSeatIndexs = gift.getTargetSeatIndexs();
        List seatGifts = LiveNavigator.toSeatGifts(targetSeatIndexs, p1, p2);
        // No multi-gift animation is shown when toSeatGifts returns null. The label reads like
        // "x10" for a count of 10, and the icon size is 64dp.
        if (seatGifts != null) {
            mLiveAnimLayer.showMultiGift(new MultiGiftView.GiftWrap(gift.getIconUrl(), DensityUtils.dp2px(64), seatGifts, "x" + gift.getCount()));
        }
        if (gift.getRGift() != null && gift.getRGift().isRShow()) {
            showLuckyBoxAnim(gift);
            mPubPv.enqueue(wrapper);
        } else {
            if (gift.isCp()) {
                mLiveAnimLayer.showCpGift(gift);
            } else {
                // Plays the gift animation once per target seat, so 3 target seats mean 3 plays.
                // targetSeatIndexs must not be null here.
                if (targetSeatIndexs.size() > 1) {
                    for (int i = 0; i < targetSeatIndexs.size(); i++) {
                        playGiftAnim(gift);
                    }
                } else {
                    playGiftAnim(gift);
                }
            }
            if (gift.showInPub()) {
                mPubPv.enqueue(wrapper);
            }
        }
    }

    /**
     * The host observes push state, while the viewer observes player state and gift ids. All
     * observers are tied to this fragment's lifecycle.
     */
    private void observeLiveStates() {
        UnreadCountLiveData.getInstance().observe(this, (unreadCount) -> updateMorePointVisibility((int) unreadCount));
        IMStateLiveData.getInstance().observe(this, imState -> onImStateChanged(imState));
        if (isShowing()) {
            LivePushStateLiveData.getInstance().observe(this, state -> onPushStateChanged(state));
        } else {
            LivePlayerStateLiveData.getInstance().observe(this, state -> onPlayerStateChanged(state));
            giftViewModel.getGiftIdLiveData().observe(this, createUserIdObserver());
        }
    }

    private void showSuperCarDialog() {
        SuperCarToggleDialog dialog = SuperCarToggleDialog.newInstance();
        dialog.show(getChildFragmentManager(), "SuperCarToggleDialog");
    }

    /**
     * On the host side the logged-in user's avatar serves as the cover, or "" if there is no user.
     * On the viewer side it is the live's cover, so anchor must be set.
     */
    private String getCoverUrl() {
        if (isShowing()) {
            User user = UserManager.getInstance().getUser();
            return user != null ? user.getAvatar() : "";
        }
        return anchor.getLive().getCover();
    }

    /**
     * Calls initPlayerOnce only when an RTC engine exists and is already on this live's channel.
     * If the engine, the live or the RTC config is missing, it returns silently.
     */
    private void checkRtcJoin() {
        if (!RtcEngineManager.hasInstance()) {
            return;
        }
        Live live = getCurrentLive();
        if (live == null) {
            return;
        }
        RtcConfig rtcConfig = live.getLiveRtcConfig();
        if (rtcConfig == null) {
            return;
        }
        if (RtcEngineManager.requireInstance().isCurrentChannel(rtcConfig.getChannel())) {
            initPlayerOnce();
        }
    }

    /**
     * Hour rank display: above 30 shows "30+" (for example 31), 0 or below shows the not-in-list
     * text, and anything else shows the number itself (for example 7 shows "7").
     */
    private void onStatisticsUpdate(PayloadWrapper wrapper) {
        LiveStatistics statistics = (LiveStatistics) wrapper.getPayload();
        mIncomeTv.setText(NumberFormatUtils.format(statistics.getIncome()));
        int hourRank = statistics.getHourRank();
        if (hourRank > 30) {
            mHourRankTv.setText("30+");
        } else if (hourRank <= 0) {
            mHourRankTv.setText(R.string.not_in_the_list);
        } else {
            mHourRankTv.setText(String.valueOf(hourRank));
        }

        Map<String, String> rankMap = statistics.getRankMap();
        if (mRankBulletinView != null) {
            // HALF_HOURLY bulletins are skipped. Only keys present in rankMap are updated, and the
            // rest keep their previous rank. rankMap must be non-null whenever the bulletin view
            // exists.
            for (Rank bulletin : mRankBulletinView.getBulletins()) {
                if (bulletin.getKey().equals("HALF_HOURLY")) {
                    continue;
                }
                if (rankMap.containsKey(bulletin.getKey())) {
                    bulletin.setRank(rankMap.get(bulletin.getKey()));
                }
            }
            mRankBulletinView.refreshCurrent();
        }
    }

}
