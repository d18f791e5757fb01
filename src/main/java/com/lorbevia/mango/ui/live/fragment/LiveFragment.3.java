package com.lorbevia.mango.ui.live.fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.Unbinder;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.PayloadType;
import com.lorbevia.mango.data.im.payload.PayloadWrapper;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveBoard;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser;
import com.lorbevia.mango.data.im.payload.live.LiveGift;
import com.lorbevia.mango.data.im.payload.live.LiveGuard;
import com.lorbevia.mango.data.im.payload.live.LiveLuckGift;
import com.lorbevia.mango.data.im.payload.live.LiveNotification;
import com.lorbevia.mango.data.im.payload.live.LiveUser;
import com.lorbevia.mango.data.im.payload.live.LiveWish;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.AppConfs;
import com.lorbevia.mango.data.model.DynamicBanner;
import com.lorbevia.mango.data.model.Gift;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.data.model.LiveActionType;
import com.lorbevia.mango.data.model.LiveDetail;
import com.lorbevia.mango.data.model.LiveEntryData;
import com.lorbevia.mango.data.model.LiveFull;
import com.lorbevia.mango.data.model.PkData;
import com.lorbevia.mango.data.model.Relation;
import com.lorbevia.mango.data.model.TurntableGame;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.WebOption;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.databinding.ViewstubLuckyBoxAnimBinding;
import com.lorbevia.mango.databinding.ViewstubWishListBinding;
import com.lorbevia.mango.event.LiveActionEvent;
import com.lorbevia.mango.event.LiveBackgroundEvent;
import com.lorbevia.mango.rtc.RtcEngineManager;
import com.lorbevia.mango.rtc.RtcEventListener;
import com.lorbevia.mango.util.AnalyticsUtils;
import com.lorbevia.mango.util.BadgeManager;
import com.lorbevia.mango.util.ClickUtils;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.FloatingUtils;
import com.lorbevia.mango.util.GuestUtils;
import com.lorbevia.mango.util.ImageCache;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.dialog.AudienceMoreDialog;
import com.lorbevia.mango.ui.live.activity.LivePlayActivity;
import com.lorbevia.mango.ui.live.dialog.AudienceDialog;
import com.lorbevia.mango.ui.live.dialog.GuestLiveDialog;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.LiveNotifyView;
import com.lorbevia.mango.ui.widget.PubTextView;
import com.lorbevia.mango.ui.widget.PubView;
import com.lorbevia.mango.ui.widget.VipLiveEntryAnim;
import com.lorbevia.mango.ui.widget.live.LiveVideoDecorationLayer;
import com.lorbevia.mango.ui.widget.live.MultiplePkDecorationLayer;
import com.lorbevia.mango.ui.widget.live.LiveRoomHost;
import com.lorbevia.mango.ui.widget.loveview.LoveLikeLayout;
import com.lorbevia.mango.ui.widget.notifyview.GameNotifView;
import com.lorbevia.mango.ui.widget.notifyview.PkPunishNotifyView;
import com.lorbevia.mango.ui.widget.notifyview.SuperGiftNotifyView;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;
import com.lorbevia.mango.vm.GiftViewModel;
import com.lorbevia.mango.vm.RelationViewModel;
import com.lorbevia.mango.vm.WishListViewModel;
import com.youth.banner.Banner;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class LiveFragment extends BaseFragment implements LiveRoomHost, RtcEventListener {

    private Unbinder unbinder;
    private FragmentActivity activity;
    private Anchor anchor;

    private PkData.State pkState = PkData.State.IDLE;

    private boolean pkStarted;

    private AppConfs appConfs;
    private LiveEntryData liveEntryData;
    private boolean enteredLiveRoom;
    private long audienceCount;

    private ViewstubWishListBinding wishListBinding;
    private LinkedHashMap<Long, LiveWish> wishMap;
    private long giftComboId;
    private Gift currentGift;
    private boolean animationsRunning;
    private boolean firstEnter;
    private BitmapLoadHandler handler;
    private ViewstubLuckyBoxAnimBinding luckyBoxAnimBinding;
    private LiveHandler handler2;
    private boolean followed;

    private boolean guestCalling;
    private boolean tipPopupEnabled;
    private boolean giftAnimating;

    private LoveLikeLayout loveLikeLayout;
    private LiveNotifyView liveNotifyView;
    private PkPunishNotifyView pkPunishView;
    private SuperGiftNotifyView superGiftNotifyView2;
    private GameNotifView gameNotifView;
    private PopupWindow popupWindow;

    private RelationViewModel relationViewModel;
    private WishListViewModel wishListViewModel;
    private GiftViewModel giftViewModel;
    private VipLiveEntryAnim vipEntryAnim;
    private ConfirmDialog confirmDialog;
    private GuestLiveDialog guestLiveDialog;
    private Banner banner;
    private int counter = 0;
    private LinkedHashMap<String, DynamicBanner> bannerMap = new LinkedHashMap<>();
    private long lastEntryTime = 0L;

    @BindView(R.id.id_live_tv_say)
    AppCompatTextView mSayTv;
    @BindView(R.id.id_live_fl_guest_live)
    FrameLayout mGuestLiveFl;
    @BindView(R.id.id_live_fl_more)
    FrameLayout mMoreFl;
    @BindView(R.id.id_live_pub_pv)
    PubView mPubPv;
    @BindView(R.id.id_live_gift_siv)
    SVGAImageView mGiftSiv;
    @BindView(R.id.id_live_siv_game)
    SVGAImageView mGameSiv;
    @BindView(R.id.id_live_video_deco_layer)
    LiveVideoDecorationLayer mLiveVideoDecorationLayer;
    @BindView(R.id.id_live_multi_pk_layer)
    MultiplePkDecorationLayer mMultiplePkDecorationLayer;
    @BindView(R.id.id_live_iv_follow)
    AppCompatImageView mFollowIv;
    @BindView(R.id.id_live_iv_pk)
    AppCompatImageView mPkIv;
    @BindView(R.id.id_live_tv_fan_club)
    FuturaBoldTextView mFanClubTv;
    @BindView(R.id.id_turntable_iv)
    AppCompatImageView mTurntableIv;
    private boolean guestGuideShown = false;

    private void onHostWishGift(PayloadWrapper wrapper) {
        // The wish id is refreshed on every gift, even when no wish list exists.
        wishListViewModel.setWishId(System.currentTimeMillis());
        LiveGift payload = (LiveGift) wrapper.getPayload();
        if (wishMap == null) {
            return;
        }
        if (wishMap.isEmpty()) {
            return;
        }
        // Wishes are keyed by gift id; gifts not on the wish list are ignored.
        if (wishMap.containsKey(payload.getGid())) {
            LiveWish wish = wishMap.get(payload.getGid());
            if (wish != null) {
                // Only gifts the host received count towards the wish; the listener-side handler
                // below counts every gift.
                if (payload.isHostReceive()) {
                    wish.setCompleteNumber(wish.getCompleteNumber() + payload.getCount());
                    // wishListBinding is expected to exist whenever wishMap has entries.
                    wishListBinding.wishView.setData(wish);
                }
            }
        }
    }

    private void setPkIconVisible(boolean visible) {
        mPkIv.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    private void showGiftTipPopup(View anchorView) {
        // No tip on the host side, before tips are enabled, or without an anchor view.
        if (anchorView == null || isShowing() || !tipPopupEnabled) return;

        // The popup is built once and reused; it is not focusable and ignores outside touches.
        if (popupWindow == null) {
            AppCompatTextView tv = new AppCompatTextView(getContext());
            tv.setText(getString(R.string.live_tooltip_message));
            tv.setTextColor(Color.parseColor("#8B2DE8"));
            tv.setBackgroundResource(R.drawable.bg_rounded_rectangle);
            tv.setPadding(DensityUtils.dpToPx(8), 0, DensityUtils.dpToPx(8), 0);
            popupWindow = new PopupWindow(tv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            popupWindow.setOutsideTouchable(false);
        }

        int[] loc = getViewLocation(anchorView);

        // 在锚点视图上方水平居中显示提示气泡
        int specW = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        View content = popupWindow.getContentView();
        // The content has not been laid out yet, so it is measured with unbounded specs to learn
        // its natural size before positioning.
        content.measure(specW, specW);
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        // Centres the bubble over a 32dp-wide anchor: with a 200px bubble and 32dp = 96px, x =
        // loc[0] - (200 - 96) / 2 = loc[0] - 52.
        int x = loc[0] - (w - DensityUtils.dpToPx(32)) / 2;
        // Subtracting the measured height puts the bubble's bottom edge on the anchor's top edge.
        int y = loc[1] - h;
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
        animationsRunning = true;
    }


    /**
     * On the host side this is the logged-in user's id (0 if none); otherwise it is the anchor's
     * from the arguments.
     */
    private Long getCurrentShortId() {
        if (isShowing()) {
            User user = UserManager.getInstance().getUser();
            return user != null ? user.getShortId() : 0L;
        }
        return anchor.getUserBase().getShortId();
    }



    private void sendRoomBgEvent() {
        // Sent only after entry data is bound; entry data is expected to carry a full live with a
        // live object.
        if (liveEntryData != null) {
            EventBus.getDefault().postSticky(new LiveBackgroundEvent(liveEntryData.getLiveFull().getLive().getRoomBg()));
        }
    }

    private void refreshLiveState(long liveId) {
        Live live = getCurrentLive();
        showProfileDialog(live, liveId);
    }


    private void onTargetUidChanged(int userId) {
        if (userId != getCurrentUid().longValue() && guestCalling) {
            updatePubViewLayout(true);
        }
    }

    private void onBannerPayload(PayloadWrapper wrapper) {
        DynamicBanner banner = (DynamicBanner) wrapper.getPayload();
        if (banner != null) {
            FloatingUtils.addBanner(banner, bannerMap);
            refreshSurpriseBanner();
        }
    }

    private void onLuckGiftPayload(PayloadWrapper wrapper) {
        LiveLuckGift payload = (LiveLuckGift) wrapper.getPayload();
        getLiveNotifyView().show(payload.toLiveNotification());
    }

    private void updateFollowState(Relation relation) {
        // A null relation counts as not followed, so the follow button shows.
        if (relation != null && relation.follow()) {
            followed = true;
        } else {
            followed = false;
        }
        mFollowIv.setVisibility(followed ? View.GONE : View.VISIBLE);
        // Runs after followed is set, since the fan club visibility reads it.
        updateFanClubVisibility();
    }

    private void sendSuperMangoTips() {
        PayloadWrapper tipsWarp = new PayloadWrapper();
        tipsWarp.setPayloadType(PayloadType.LIVE_SUPER_MANGO_TIPS);
        mPubPv.enqueue(tipsWarp);
    }


    private String getCurrentName() {
        if (isShowing()) {
            User user = UserManager.getInstance().getUser();
            // Empty name when no user is logged in on the host side.
            return user != null ? user.getName() : "";
        }
        return anchor.getUserBase().getName();
    }


    private void initLuckyBoxAnim(View parent) {
        ViewStub stub = parent.findViewById(R.id.id_live_vs_lucky_box_anim);
        View view = stub.inflate();
        luckyBoxAnimBinding = ViewstubLuckyBoxAnimBinding.bind(view);
        luckyBoxAnimBinding.luckyBoxAnimView.setVisibility(View.GONE);
    }

    private void registerEvents() {
        if (RtcEngineManager.hasInstance()) {
            // Removing before adding keeps repeated registration from adding this listener twice.
            RtcEngineManager.requireInstance().removeRtcListener(this);
            RtcEngineManager.requireInstance().addRtcListener(this);
            checkRtcJoin();
        }
        // The guest list is refreshed even when no RTC engine exists yet.
        refreshGuestList();
    }

    private void onLiveNotification(PayloadWrapper wrapper) {
        LiveNotification nt = (LiveNotification) wrapper.getPayload();
        // Wish-screen notifications also go to the public chat, in addition to the banner below.
        if (nt.getAction().equals("screenOfWish")){
            mPubPv.enqueue(wrapper);
        }

        // Position 3 goes to the second super-gift view; every other position uses the first.
        if (nt.getPosition() == 3) {
            getSuperGiftNotifyView2().enqueue(nt);
        } else {
            getSuperGiftNotifyView().enqueue(nt);
        }
    }








    private void switchToPkDecoration() {
        // Acts only while the normal layer is showing, so repeated calls do not redo the layout
        // adjustments.
        if (mLiveVideoDecorationLayer.getVisibility() == View.VISIBLE) {
            mLiveVideoDecorationLayer.setVisibility(View.GONE);
            mMultiplePkDecorationLayer.setVisibility(View.VISIBLE);
            adjustPubViewHeight(true);
            adjustFloatingTop(true);
            layoutFloatingLeft(true);
        }
    }

    private void openCheckIn() {
        String url = BaseUrlManager.getH5BaseUrl() + "/modules/checkin/index.html?tb=daily";
        PageRouter.showNavigationDialog(activity, this, url, getCurrentUid(), getLiveId());
    }

    private Long getCurrentUid() {
        if (isShowing()) {
            User user = UserManager.getInstance().getUser();
            return user != null ? user.getUid() : 0L;
        }
        return anchor.getUserBase().getUid();
    }


    private void appendClubBadge(LiveUser liveUser, StringBuilder imageBuilder) {
        String clubLabel = BadgeManager.getInstance().getClubBadge(liveUser);
        if (!TextUtils.isEmpty(clubLabel)) {
            // The badge is written as an HTML img tag for the chat text, followed by a
            // non-breaking space.
            imageBuilder.append("<img src='").append(clubLabel).append("'/>");
            imageBuilder.append("&nbsp;");
            // Recorded only when the badge image is not in the image cache yet.
            if (ImageCache.getInstance().get(clubLabel) == null) {
                AnalyticsUtils.record("club", clubLabel, liveUser);
            }
        }
    }

    private void setQuickCount(Long value) {
        // The combo id is kept even when no gift is selected.
        giftComboId = value;
        if (currentGift != null) {
            currentGift.setQuickCount(value);
        }
    }

    private void notifyDecorationLayer(int uid) {
        // During PK the normal decoration layer is not updated for guests leaving.
        if (!pkStarted && mLiveVideoDecorationLayer != null) {
            mLiveVideoDecorationLayer.quitGuestLive(uid);
        }
    }

    /**
     * Runs its setup only once; firstEnter is set only after the stopped-live check, so stopped
     * data is stored but a later call can still bind.
     */
    private void bind(LiveEntryData data) {
        if (firstEnter) {
            return;
        }
        liveEntryData = data;
        if (isLiveStoppedData(liveEntryData)) {
            return;
        }

        firstEnter = true;
        // Configs are loaded first because the init steps that follow run after it.
        appConfs = new AppConfsRepo().getConfs();
        initAudienceList();
        initPubView();
        checkLiveRemind();
        refreshLiveInfo();
        initRankBulletin();
        refreshBanners();
        loadDynamicBanners();
        updateFansGroup();
        updateWishList();
        refreshHostInteraction();
        updateGames();
        scheduleFansUpgrade();
        showDiamondChestWeb();
        showLuckyBagFromEntry();
        showTurntableIcon();
        refreshGuardian();
        if (giftViewModel != null) {
            giftViewModel.setGiftId(1L);
        }
        // Entry data is applied after all panels are initialised, then the gift count is reset.
        applyLiveEntryData(data);
        resetGiftCount();
        if (mPubPv != null) {
            mPubPv.setTranslate(isLiveTranslate());
        }
        refreshGuestLiveState();
    }

    private void onWishGift(PayloadWrapper wrapper) {
        wishListViewModel.setWishId(System.currentTimeMillis());
        LiveGift payload = (LiveGift) wrapper.getPayload();
        if (wishMap == null) {
            return;
        }
        if (wishMap.isEmpty()) {
            return;
        }
        if (wishMap.containsKey(payload.getGid())) {
            LiveWish wish = wishMap.get(payload.getGid());
            if (wish != null) {
                // Adds the gift's count to the completed number, e.g. 3 done plus a 5-gift send
                // shows 8.
                wish.setCompleteNumber(wish.getCompleteNumber() + payload.getCount());
                wishListBinding.wishView.setData(wish);
            }
        }
    }

    private void initPkPunishView() {
        // A ViewStub can be inflated only once, so the null check keeps a second call from
        // inflating again.
        if (pkPunishView == null) {
            ViewStub stub = getView().findViewById(R.id.vs_live_notify);
            View view = stub.inflate();
            pkPunishView = (PkPunishNotifyView) view;
        }
    }

    private void scheduleTipMessages() {
        // Message codes 1 to 4 fire after 25s, 15s, 30s and 3s, so they arrive in the order 4, 2,
        // 1, 3.
        handler2.sendEmptyMessageDelayed(1, 25000L);
        handler2.sendEmptyMessageDelayed(2, 15000L);
        handler2.sendEmptyMessageDelayed(3, 30000L);
        // Needs a logged-in user; code 4 is scheduled only when the user has no VIP level.
        User user = UserManager.getInstance().getUser();
        if (user.getVipLevelEnum() == null) {
            handler2.sendEmptyMessageDelayed(4, 3000L);
        }
    }


    private void readArguments() {
        activity = getActivity();
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments anchor stays null, and the viewer-side getters below would fail.
            this.anchor = args.getParcelable("anchor");
        }
    }

    private void initHandler() {
        // Bound to the main looper, so its messages run on the UI thread.
        this.handler = new BitmapLoadHandler(Looper.getMainLooper());
    }

    private void onNotifyPayload(PayloadWrapper wrapper) {
        LiveNotification liveGift = (LiveNotification) wrapper.getPayload();
        getGameNotifView().addNotification(liveGift);
    }

    private void refreshNotify() {
        showLoveLike();
    }

    private void bindUserInfo() {
        // The host sees their own profile and no gift, follow or fan club buttons.
        if (isShowing()) {
            mGiftSiv.setVisibility(View.GONE);
            mFollowIv.setVisibility(View.GONE);
            mFanClubTv.setVisibility(View.GONE);

            User user = UserManager.getInstance().getUser();
            showAnchorProfile(user.getShortId(), user.getName(),
                    user.getAvatar(), user.getHeadwear(),
                    user.getNameColor());
        } else {
            mGiftSiv.setVisibility(View.VISIBLE);
            UserBase anchorData = anchor.getUserBase();
            showAnchorProfile(anchorData.getShortId(), anchorData.getName(), anchorData.getAvatar(),
                    anchorData.getHeadwear(), anchorData.getNameColor());
            // Assumes the hosting activity is LivePlayActivity; the relation comes from its
            // anchor, not from the arguments.
            updateFollowState(((LivePlayActivity) getActivity()).getAnchor().getRelation());
        }
    }

    private void openTurntable() {
        if (liveEntryData != null) {
            TurntableGame game = liveEntryData.getTurntableGame();
            if (game != null) {
                PageRouter.routeUrlWithFragment(activity, this, game.getJumpUrl(), getCurrentUid(), getLiveId());
            }
        }
    }

    private long getLiveDiscount() {
        if (liveEntryData != null) {
            // 0 until entry data is bound.
            return liveEntryData.getDiscount();
        }
        return 0L;
    }

    private void disableBottomViews() {
        // Only the viewer side is disabled; each view is null-checked since binding may be gone.
        if (!isShowing()) {
            if (mSayTv != null) mSayTv.setEnabled(false);
            if (mGameSiv != null) mGameSiv.setEnabled(false);
            if (mGiftSiv != null) mGiftSiv.setEnabled(false);

            if (mGuestLiveFl != null) mGuestLiveFl.setEnabled(false);
            if (mMoreFl != null) mMoreFl.setEnabled(false);
        }
    }

    private void tryShowMessage(String payload) {
        // Taps on the second super-gift view that come too fast are ignored.
        if (ClickUtils.isFastClick(superGiftNotifyView2)) {
            return;
        }
        handleLiveLink(payload);
    }

    private void onEnterRoomUid(int userId) {
        // Handled once: giftAnimating is cleared, so later joins of the same uid do nothing.
        if (userId == getCurrentUid() && !isShowing() && giftAnimating) {
            observeMicStatus(true);
            giftAnimating = false;
            enteredLiveRoom = true;
        }
    }

    private void onGuardPayload(PayloadWrapper wrapper) {
        LiveGuard liveGuard = (LiveGuard) wrapper.getPayload();
        // The guard banner is always shown; the chat line is added only when the guard belongs to
        // this room's host.
        getSuperGiftNotifyView().enqueue(liveGuard.toLiveNotification());
        if (liveGuard.getHostUser() != null && liveGuard.getHostUser().getUid() == getCurrentUid()) {
            // The wrapper's payload is swapped for the notification form before the chat queue
            // gets it.
            wrapper.setPayload(liveGuard.toLiveNotification());
            mPubPv.enqueue(wrapper);
        }
    }

    private void clearSelectedUser() {
        showInputDialog(null);
    }

    private void showAudienceDialog() {
        if (liveEntryData == null) {
            return;
        }

        LiveFull liveFull = liveEntryData.getLiveFull();
        Live live = liveFull.getLive();
        LiveDetail liveDetail = liveFull.getLiveDetail();

        long liveId = live.getLiveId();
        // On the host side this needs a logged-in user; viewers use the anchor's uid.
        long anchorUid = isShowing() ? UserManager.getInstance().getUser().getUid() : anchor.getUserBase().getUid();
        int adminLimit = liveDetail.getAdminLimit();

        AudienceDialog dialog = AudienceDialog.newInstance(isShowing(), liveId, anchorUid, audienceCount, adminLimit);
        dialog.show(getChildFragmentManager(), "audienceDialog");
    }

    private void showTurntableIcon() {
        // The icon is only ever shown here, never hidden.
        if (liveEntryData != null && liveEntryData.getTurntableGame() != null && mTurntableIv != null) {
            mTurntableIv.setVisibility(View.VISIBLE);
        }
    }

    private long getLivePrice() {
        Live live = null;
        // The host reads the price from entry data, a viewer from the anchor's live; 0 when
        // neither is there.
        if (isShowing()) {
            if (liveEntryData != null) {
                live = liveEntryData.getLiveFull().getLive();
            }
        } else {
            live = anchor.getLive();
        }
        return live != null ? live.getPrice() : 0L;
    }

    private void initPubView() {
        mPubPv.bindViewModel(this, relationViewModel);
        mPubPv.setOnChatLongClickListener((user, chat, position) -> showUserChat(user, chat, position));
        mPubPv.setOnUsernameClickListener(createInfoListener());
        mPubPv.setOnLuckyBoxGiftClickListener(createUsernameClickListener());
        mPubPv.setOnSendTextTipsClickListener(view -> onAnchorMoreClick(view));
        mPubPv.setOnOpenVipTipsClickListener(view -> onVipClick(view));
        mPubPv.setOnJumpClickListener(link -> handleLiveUrl(link));
        mPubPv.setOnSendGiftTipsClickListener(view -> onLiveDialogClick(view));
        mPubPv.setOnTranslateClickListener(new PubTextView.OnTagClickListener() {
            @Override
            public void onTagClick(String fullContent, int position) {
                observeRewardState(position, fullContent);
            }
        });
    }

    private void onGuestBoardChanged(PayloadWrapper wrapper) {
        // Boards carrying an older time than the last one applied are dropped, so a late delivery
        // cannot undo a newer seat layout; an equal time is still applied.
        if (wrapper.getTime() < lastEntryTime) {
            return;
        }
        lastEntryTime = wrapper.getTime();
        Logger.logWarn("onGuestBoardChanged", "onGuestBoardChanged");
        GuestLiveBoard board = (GuestLiveBoard) wrapper.getPayload();
        List<GuestLiveUser> users = board.getUsers();
        // Stays empty when there are no guests, so the post at the end clears the gift panel's
        // guest list too.
        List<GuestLiveUser> allGuests = new ArrayList<>(); // 包含 host 的完整嘉宾列表
        
        if (users != null && !users.isEmpty()) {
            // 有嘉宾
            mLiveVideoDecorationLayer.setGuestData(users);
            // The pub view layout is shifted only for the first board that has guests; later
            // boards skip it.
            if (!guestGuideShown) {
                guestGuideShown = true;
                updatePubViewLayout(true);
            }
            mLiveVideoDecorationLayer.hideOfflineGuests(users);
            
            // 添加 host 到列表
            allGuests.add(createHostGuestUser());
            allGuests.addAll(users);
            GuestUtils.sortGuestsByPosition(allGuests);
            
            // 按位置显示嘉宾
            for (GuestLiveUser guest : users) {
                if (guest.getPosition() == 1) {
                    mLiveVideoDecorationLayer.showGuestLiveInSlotOne(guest);
                } else if (guest.getPosition() == 2) {
                    mLiveVideoDecorationLayer.showGuestLiveInSlotTwo(guest);
                }
            }
            GuestUtils.removeUnselectedGuests(allGuests, giftViewModel.giftCounts);
        } else {
            // 无嘉宾：清理状态
            quitGuestLive();
            resetGiftCount();
        }
        // postValue is used, so this can be called off the main thread; observers see the list on
        // a later main-thread pass.
        giftViewModel.guestLiveUsers.postValue(allGuests);
    }

    private void sendPubMessage(PayloadWrapper wrapper) {
        mPubPv.enqueue(wrapper);
    }

    private void showAudienceMoreDialog() {
        AudienceMoreDialog dialog = AudienceMoreDialog.newInstance("live");
        dialog.setListener(new AudienceMoreDialog.OnMoreActionListener() {
            @Override
            public void onOptionSelected(WebOption option) {
                openWebOption(option);
            }

            @Override
            public void onStore() {
                showStoreDialog();
            }

            @Override
            public void onSupercarToggle() {
                showSuperCarDialog();
            }

            @Override
            public void onShare() {
                refreshData();
            }

            @Override
            public void onMinimize() {
                // The action is sent as the enum's ordinal, so the receiver must map it back by
                // the same order.
                EventBus.getDefault().post(new LiveActionEvent(LiveActionType.ACTION_MINIMIZE.ordinal()));
            }

            @Override
            public void onSound() {
                showSoundSettingDialog();
            }

            @Override
            public void onMessage() {
                showMsgDialog();
            }

            @Override
            public void onSeatMode() {

            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onMuteChanged(boolean isMuted) {

            }

            @Override
            public void onMusic() {

            }

            @Override
            public void onBackground() {

            }
        });
        dialog.show(getChildFragmentManager(), "AudienceMoreDialog");
    }
}
