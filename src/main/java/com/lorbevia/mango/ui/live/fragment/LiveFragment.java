package com.lorbevia.mango.ui.live.fragment;

import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.lorbevia.beauty.entity.Sticker;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.BulletChat;
import com.lorbevia.mango.data.im.payload.PayloadType;
import com.lorbevia.mango.data.im.payload.PayloadWrapper;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser;
import com.lorbevia.mango.data.im.payload.live.LiveCallDisconnect;
import com.lorbevia.mango.data.im.payload.live.LiveChat;
import com.lorbevia.mango.data.im.payload.live.LiveUser;
import com.lorbevia.mango.data.im.payload.live.LiveVipEntry;
import com.lorbevia.mango.data.im.payload.live.LiveWish;
import com.lorbevia.mango.data.im.payload.pk.PkBoard;
import com.lorbevia.mango.data.im.payload.pk.PkCountdown;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.AppConfs;
import com.lorbevia.mango.data.model.DiamondChest;
import com.lorbevia.mango.data.model.DynamicBanner;
import com.lorbevia.mango.data.model.Game;
import com.lorbevia.mango.data.model.Gift;
import com.lorbevia.mango.data.model.GuestList;
import com.lorbevia.mango.data.model.LiveEntryData;
import com.lorbevia.mango.data.model.LiveFull;
import com.lorbevia.mango.data.model.LiveOnData;
import com.lorbevia.mango.data.model.PkData;
import com.lorbevia.mango.data.model.Rank;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.repository.AnimSettingRepo;
import com.lorbevia.mango.data.repository.NewFunctionRepo;
import com.lorbevia.mango.data.repository.UnreadPointRepo;
import com.lorbevia.mango.databinding.ViewstubLuckyBoxAnimBinding;
import com.lorbevia.mango.databinding.ViewstubWishListBinding;
import com.lorbevia.mango.rtc.RtcEventListener;
import com.lorbevia.mango.util.GuestUtils;
import com.lorbevia.mango.util.FloatingUtils;
import com.lorbevia.mango.loader.image.MangoGlide;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.live.adapter.MultipleFloatingAdapter;
import com.lorbevia.mango.ui.live.adapter.SimpleAudienceAdapter;
import com.lorbevia.mango.ui.live.dialog.GuestLiveDialog;
import com.lorbevia.mango.ui.live.dialog.MultiplePkAgainDialog;
import com.lorbevia.mango.ui.live.dialog.MultiplePkInviteListDialog;
import com.lorbevia.mango.ui.live.dialog.PkInvitedDialog;
import com.lorbevia.mango.ui.live.dialog.WishListAnchorDialog2;
import com.lorbevia.mango.ui.live.popw.LiveFloatingPopup;
import com.lorbevia.mango.ui.widget.AvatarView;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.FixedWebView;
import com.lorbevia.mango.ui.widget.LiveEntryAnim;
import com.lorbevia.mango.ui.widget.LiveNotifyView;
import com.lorbevia.mango.ui.widget.PubView;
import com.lorbevia.mango.ui.widget.VipLiveEntryAnim;
import com.lorbevia.mango.ui.widget.bulletinview.HostBulletinView;
import com.lorbevia.mango.ui.widget.bulletinview.InteractionBulletinView;
import com.lorbevia.mango.ui.widget.bulletinview.RankBulletinView;
import com.lorbevia.mango.ui.widget.live.LiveAnimLayer;
import com.lorbevia.mango.ui.widget.live.LivePkAnimLayer;
import com.lorbevia.mango.ui.widget.live.LiveVideoDecorationLayer;
import com.lorbevia.mango.ui.widget.live.MultiplePkDecorationLayer;
import com.lorbevia.mango.ui.widget.live.LiveRoomHost;
import com.lorbevia.mango.ui.widget.loveview.LoveLikeLayout;
import com.lorbevia.mango.ui.widget.notifyview.BulletNotifView;
import com.lorbevia.mango.ui.widget.notifyview.GameNotifView;
import com.lorbevia.mango.ui.widget.notifyview.PkPunishNotifyView;
import com.lorbevia.mango.ui.widget.notifyview.SuperGiftNotifyView;
import com.lorbevia.mango.ui.widget.notifyview.SuperLuckyNotifyView;
import com.lorbevia.mango.ui.widget.notifyview.WishNotifView;
import com.lorbevia.mango.ui.widget.rewardlayout.RewardLayout;
import com.lorbevia.mango.ui.widget.rewardlayout.animator.ComboAnimator;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;
import com.lorbevia.mango.ui.widget.textview.GradientTextView;
import com.lorbevia.mango.ui.widget.web.FloatingView;
import com.lorbevia.mango.vm.AudioEmojiViewModel;
import com.lorbevia.mango.vm.FansClubViewModel;
import com.lorbevia.mango.vm.GiftViewModel;
import com.lorbevia.mango.vm.GuestCallViewModel;
import com.lorbevia.mango.vm.LiveViewModel;
import com.lorbevia.mango.vm.MiscViewModel;
import com.lorbevia.mango.vm.RelationViewModel;
import com.lorbevia.mango.vm.StickyViewModel;
import com.lorbevia.mango.vm.WishListViewModel;
import com.youth.banner.Banner;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LiveFragment extends BaseFragment implements LiveRoomHost, RtcEventListener {

    /**
     * Message codes for handler2. removeMessages cancels by these codes, so each one must stay
     * distinct.
     */
    private static final int MSG_WISH = 0x08;
    private static final int MSG_CALL_REMIND = 0x09;
    private static final int MSG_WISH_GUIDE = 0x0A;
    /**
     * 1000 * 60 * 5 = 300000 ms, which is 5 minutes. It is passed as the first threshold to
     * calcRemainTime.
     */
    private static final int WISH_MSG_DELAY = 1000 * 60 * 5;
    private static int sRetryCount;

    private static float sDefaultRatio;
    @BindView(R.id.leave_btn_margin_view)
    View mLeaveBtnMarginView;
    @BindView(R.id.live_audio_list_rv)
    RecyclerView mAudienceRv;
    @BindView(R.id.fl_more)
    FrameLayout mMoreFl;
    @BindView(R.id.iv_more)
    AppCompatImageView mMoreIv;
    @BindView(R.id.iv_more_point)
    AppCompatImageView mMorePointIv;
    @BindView(R.id.fl_task_center)
    FrameLayout mTaskCenterFl;
    @BindView(R.id.iv_task_center_point)
    AppCompatImageView mTaskCenterPointIv;
    @BindView(R.id.cl_float)
    ConstraintLayout mFloatingCl;
    @BindView(R.id.rv_float)
    RecyclerView mFloatingLeftRv;
    @BindView(R.id.cl_float_left_container)
    ConstraintLayout mFloatingLeftContainerCl;
    @BindView(R.id.cl_float_top)
    ConstraintLayout mFloatingTopCl;
    @BindView(R.id.cl_float_top_left)
    ConstraintLayout mFloatingTopLeftCl;
    @BindView(R.id.large_victory_live_svga_siv)
    LiveAnimLayer mLiveAnimLayer;
    @BindView(R.id.cl_top)
    ConstraintLayout mRootRl;
    @BindView(R.id.ll_top)
    LinearLayoutCompat mLiveTopLl;
    @BindView(R.id.ll_user)
    LinearLayoutCompat mUserLl;
    @BindView(R.id.ll_pub)
    LinearLayoutCompat mPubLl;
    @BindView(R.id.ll_interaction)
    LinearLayoutCompat mInteractionLl;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.surprise_box_banner)
    Banner mSurpriseBoxBanner;
    @BindView(R.id.ctv_username)
    GradientTextView mUsernameTv;
    @BindView(R.id.avatar_iv)
    AvatarView mAvatarIv;
    @BindView(R.id.incomes_tv)
    AppCompatTextView mIncomeTv;
    @BindView(R.id.fans_tv)
    FuturaBoldTextView mFanClubTv;
    @BindView(R.id.audience_tv)
    AppCompatTextView mAudienceTv;
    @BindView(R.id.follow_iv)
    AppCompatImageView mFollowIv;
    @BindView(R.id.pub_pv)
    PubView mPubPv;

    @BindView(R.id.div_rank_list)
    RankBulletinView mRankBulletinView;
    @BindView(R.id.gift_layer)
    RewardLayout mGiftRd;
    @BindView(R.id.tv_mRetry)
    AppCompatTextView mReconnectTv;
    @BindView(R.id.guard_avatar)
    AvatarView mGuardianAv;
    @BindView(R.id.turntable_iv)
    AppCompatImageView mTurntableIv;
    @BindView(R.id.lucky_bag_iv)
    FloatingView mLuckyBagView;
    @BindView(R.id.full_word_notify_layer)
    HostBulletinView mHostBulletinView;
    @BindView(R.id.super_gift_notify_layer)
    InteractionBulletinView mHostInteractionView;
    private LoveLikeLayout loveLikeLayout;
    @BindView(R.id.svga_game)
    SVGAImageView mGameSiv;
    @BindView(R.id.svga_gift)
    SVGAImageView mGiftSiv;
    @BindView(R.id.svga_times1)
    SVGAImageView mTimes1Siv;
    @BindView(R.id.svga_times2)
    SVGAImageView mTimes2Siv;
    @BindView(R.id.svga_times3)
    SVGAImageView mTimes3Siv;
    @BindView(R.id.pk_result)
    LivePkAnimLayer mLivePkAnimLayer;
    @BindView(R.id.rl_call_coupon)
    LinearLayoutCompat mCallCouponHintLl;
    @BindView(R.id.cl_operate_container)
    RelativeLayout mOperateRl;
    @BindView(R.id.ll_hour_rank)
    LinearLayoutCompat mHourRankLl;
    @BindView(R.id.hour_rank_tv)
    FuturaBoldTextView mHourRankTv;
    @BindView(R.id.rl_call_price)
    LinearLayoutCompat mCallPriceLl;
    @BindView(R.id.call_price_tv)
    AppCompatTextView mCallPriceTv;
    @BindView(R.id.discount_price_tv)
    AppCompatTextView mCallDiscountPriceTv;
    @BindView(R.id.pk_iv)
    AppCompatImageView mPkIv;
    @BindView(R.id.guest_live_fl)
    FrameLayout mGuestLiveFl;
    @BindView(R.id.guest_live_iv)
    AppCompatImageView mGuestLiveIv;
    @BindView(R.id.guest_live_count_tv)
    AppCompatTextView mGuestLiveCountTv;
    @BindView(R.id.matchmaking_iv)
    SVGAImageView mGuestCallIv;
    @BindView(R.id.fl_live_web_container)
    FrameLayout mDiamondWebViewContainer;
    @BindView(R.id.live_anim_decore_container)
    LiveVideoDecorationLayer mLiveVideoDecorationLayer;
    @BindView(R.id.multiple_pk_decoration_layer)
    MultiplePkDecorationLayer mMultiplePkDecorationLayer;
    @BindView(R.id.svga_entry)
    LiveEntryAnim mLiveEntryAnim;
    @BindView(R.id.tv_say)
    AppCompatTextView mSayTv;
    private ViewstubLuckyBoxAnimBinding luckyBoxBinding;

    private VipLiveEntryAnim vipEntryAnim;

    @BindView(R.id.tv_hint)
    AppCompatTextView mSuperLuckyCountDownTv;

    FixedWebView webView;

    private Unbinder unbinder;

    private WishListViewModel wishListViewModel;

    private Anchor anchor;

    private LiveEntryData liveEntryData;

    private ArrayList<Game> gameList;
    private boolean isFollowed;
    private boolean followed;
    private boolean isTaskCompleteEnabled;
    private PayloadWrapper pendingPayload;
    private long audienceCount;
    private long lastEntryTime = 0;
    private long lastFlushTime = 0;
    private int pendingCount = 0;

    private BitmapLoadHandler handler;
    /**
     * While null, scheduleWishMessages returns without queueing anything.
     */
    private LinkedHashMap<Long, LiveWish> wishMap;
    /**
     * The insertion order of the banners is kept, keyed by string.
     */
    private LinkedHashMap<String, DynamicBanner> bannerMap = new LinkedHashMap<>();

    private boolean enteredLiveRoom;
    private boolean callActionReceived = false;

    private LiveViewModel liveViewModel;
    private GiftViewModel giftViewModel;
    private GuestCallViewModel guestCallViewModel;
    private RelationViewModel relationViewModel;
    private FansClubViewModel fansClubViewModel;
    private StickyViewModel stickyViewModel;
    private AudioEmojiViewModel audioEmojiViewModel;
    private MiscViewModel miscViewModel;


    private GameNotifView gameNotifView;
    private boolean guestCallConnected;
    private WishNotifView wishNotifView;
    private Banner bannerView;
    private boolean wishSentFirst;
    private SuperGiftNotifyView superGiftNotifyView;
    private SuperGiftNotifyView superGiftNotifyView2;
    private CountDownTimer countDownTimer;
    private SuperLuckyNotifyView superLuckyNotifyView;

    private MultiplePkInviteListDialog pkInviteListDialog;
    private MultipleFloatingAdapter floatingAdapter;

    private LiveNotifyView liveNotifyView;
    private MultiplePkAgainDialog pkAgainDialog;
    private PkInvitedDialog pkInvitedDialog;
    private boolean guestLiveAccepted;
    private GuestLiveDialog guestLiveDialog;
    private ConfirmDialog confirmDialog;
    private boolean enableTip = true;
    private Map<Integer, Integer> soundIdMap;
    private boolean sayAllowed;
    private LiveUser liveUser;
    private String liveTaskUrl;
    private boolean isLiveTask;
    private float giftRewardY;
    private float times1Y;
    private float times2Y;
    private float times3Y;
    private PopupWindow popupWindow;
    private AppConfs appConfs;
    private ViewstubWishListBinding viewStubWishBinding;
    private WishListAnchorDialog2 anchorWishDialog;
    private PkPunishNotifyView pkPunishView;

    private long liveStartTime;
    private PkBoard pkBoard;
    private boolean filterBlockedUsers;
    /**
     * PK starts idle until a PK state arrives.
     */
    private PkData.State pkState = PkData.State.IDLE;
    private long giftComboId;
    private Gift currentGift;
    private ArrayMap<Integer, ComboAnimator> comboViewHolders;
    private boolean animationsRunning;
    private String currentPageUrl;
    private boolean pkStarted;
    private boolean giftAnimating;
    private boolean firstLoad = true;
    private SoundPool soundPool;
    private int callSoundId;
    private boolean guestCalling;
    private boolean giftTipsEnabled = true;
    private SimpleAudienceAdapter audienceAdapter;
    private BulletNotifView bulletNotifView;
    private Sticker beautyConfig;
    private SVGAParser svgaHolder;
    private boolean firstEnter;
    private boolean guestGuideShown = false;
    private FragmentActivity activity;
    private LiveFloatingPopup bubblePopup;
    private LiveHandler handler2;

    /**
     * Rank entries keyed "HALF_HOURLY" are removed from the entry data's rank list in place before
     * the rest is handed to the bulletin view. Nothing happens while liveEntryData is null.
     */
    private void initRankBulletin() {
        if (liveEntryData != null) {
            List<Rank> list = liveEntryData.getLiveRankConf();
            for (int i = 0; i < list.size(); i++) {
                Rank item = list.get(i);
                if (item.getKey().equals("HALF_HOURLY")) {
                    list.remove(item);
                }
            }
            mRankBulletinView.addBulletins(list);
            mRankBulletinView.setOnRankClickListener(this::openAgreement);
        }
    }

    private void loadGiftButtonSvga() {
        MangoGlide.with(this).asSvga()
                .override(375)
                .load("file:///android_asset/svga/gift_button.svga")
                .error(R.drawable.room_gift)
                .into(new ImageViewTarget<SVGAVideoEntity>(mGiftSiv) {

                    @Override
                    protected void setResource(@Nullable SVGAVideoEntity resource) {
                        // The load can finish after the view is unbound, so a null resource and a
                        // null mGiftSiv both end the callback without touching the view.
                        if (resource == null) {
                            return;
                        }
                        if (mGiftSiv != null) {
                            mGiftSiv.setImageDrawable(new SVGADrawable(resource));
                            mGiftSiv.startAnimation();
                        }
                    }
                });
    }

    private void resetLiveStatus() {
        showGiftDialog(false, "live");
    }

    /**
     * Ignored while not showing, and a null disconnect shows no dialog.
     */
    private void onCallDisconnected(LiveCallDisconnect disconnect) {
        if (!isShowing()) return;
        if (disconnect != null) {
            showCallDisconnectDialog(disconnect);
        }
    }

    /**
     * The payload must be a PkCountdown or the cast throws. The countdown is skipped if the
     * decoration layer is not bound.
     */
    private void onPkCountdown(PayloadWrapper msg) {
        PkCountdown countdown = (PkCountdown) msg.getPayload();
        if (mMultiplePkDecorationLayer != null) {
            mMultiplePkDecorationLayer.startRushCountdown(countdown.getCountdown());
        }
    }

    private void scheduleWishMessages() {
        if (!isShowing()) return;
        if (liveEntryData == null || !liveEntryData.isShowWish()) return;
        if (wishMap == null) return;
        // Pending timers are removed before new ones are queued, so calling this again reschedules
        // them instead of stacking duplicates. handler2 must already exist (see initMainHandler).
        handler2.removeMessages(MSG_WISH); // cancel previous WISH timers
        handler2.removeMessages(MSG_CALL_REMIND); // cancel previous CALL_REMIND timers

        // Stays 0 when the live detail is missing, and 0 is then passed on as the start time. The
        // delays below are measured against the live start time, not against the moment this
        // method runs.
        long startTime = 0;
        if (liveEntryData != null) {
            LiveFull liveFull = liveEntryData.getLiveFull();
            if (liveFull != null && liveFull.getLiveDetail() != null) {
                startTime = liveFull.getLiveDetail().getStartTime();
            }
        }
        // The first wish message is scheduled only until it has been sent. The threshold is
        // WISH_MSG_DELAY, which is 300000 ms (5 minutes).
        if (!wishSentFirst) {
            long rem = calcRemainTime(WISH_MSG_DELAY, startTime);
            handler2.sendEmptyMessageDelayed(MSG_WISH, rem);
        }

        // The call reminder is only queued while no guest call is connected. Its threshold is
        // 600000 ms, which is 10 minutes.
        if (!guestCallConnected) {
            long delta2 = calcRemainTime(600000L, startTime);
            handler2.sendEmptyMessageDelayed(MSG_CALL_REMIND, delta2);
        }
    }

    private void showLiveRemindDialog() {
        ConfirmDialog dialog = ConfirmDialog.newInstance(true);
        dialog.setMessage(getString(R.string.you_have_leveup_name));
        dialog.setOkListener(this::onDismissClick);
        dialog.setCancelListener(this::onCloseDialogsClick);
        dialog.show(getChildFragmentManager(), "live_remind_level_dialog");
    }

    /**
     * liveEntryData must be non-null here. The surprise box is initialised even when the list is
     * null or empty, but the banner is refreshed only when there are chests to add.
     */
    private void loadDynamicBanners() {
        initSurpriseBox();
        List<DiamondChest> list = liveEntryData.getDynamicBannerList();
        if (list != null && !list.isEmpty()) {
            FloatingUtils.addChests(list, bannerMap);
            refreshSurpriseBanner();
        }
    }

    private void refreshGuestLiveState() {
        mGuestLiveFl.setVisibility(isSingleLive() ? View.GONE : View.VISIBLE);
        // The guest-call animation is loaded only when a guest call can be shown. The guest live
        // button above is hidden for single live in either case.
        if (canShowGuestCall()) {
            adjustPubRightMargin();
            MangoGlide.with(this).asSvga()
                    .override(375)
                    .load("file:///android_asset/svga/video_call.svga")
                    .error(R.drawable.icon_guest_call)
                    .into(new ImageViewTarget<SVGAVideoEntity>(mGuestCallIv) {
                        @Override
                        protected void setResource(@Nullable SVGAVideoEntity resource) {
                            // Same guards as the gift button. The view may already be gone when
                            // the animation finishes loading.
                            if (resource == null) return;
                            if (mGuestCallIv != null) {
                                mGuestCallIv.setImageDrawable(new SVGADrawable(resource));
                                mGuestCallIv.startAnimation();
                            }
                        }
                    });
        }
        if (isShowing()) return;
        if (isPkRunning()) {
            hideGuestCall2();
        } else {
            showGuestCallPrice();
        }

        // A pending call action is refused with a toast while PK runs. It starts the permission
        // check only if the live has not stopped and a guest call is allowed.
        if (callActionReceived) {
            if (isPkRunning()) {
                showToast(getString(R.string.pk_not_start_call));
            } else if (!isLiveStopped() && canShowGuestCall()) {
                checkPermissionAndStart();
            }
        }
    }

    /**
     * The same drawable serves as placeholder and error image, so a failed load looks like a
     * pending one.
     */
    private void loadGameIcon(String url) {
        ImageLoader.Builder builder = new ImageLoader.Builder(getContext());
        builder.placeholder(R.drawable.icon_mic_live_list_color_8);
        builder.error(R.drawable.icon_mic_live_list_color_8);
        builder.circleCrop();
        ImageLoader loader = builder.build();
        loader.load(url, mGameSiv);
    }

    private void onLiveChat(PayloadWrapper msg) {
        LiveChat chat = (LiveChat) msg.getPayload();
        // With filtering on, the outcome turns on the current user. If shouldFilterUser is true,
        // only chats whose sender passes isSameUser get through. Otherwise exactly those chats are
        // dropped. With filtering off, every chat is queued. The chat's user must be non-null when
        // filtering is on.
        if (filterBlockedUsers) {
            if (shouldFilterUser()) {
                if (!isSameUser(chat.getUser().getUid())) {
                    return;
                }
            } else {
                if (isSameUser(chat.getUser().getUid())) {
                    return;
                }
            }

        }
        mPubPv.enqueue(msg);
    }

    /**
     * Already false when filterBlockedUsers is off, so the inner branch above runs only with
     * filtering enabled.
     */
    private boolean shouldFilterUser() {
        return filterBlockedUsers && isSameUser(getUserId());
    }

    private void sendGiftTips() {
        PayloadWrapper gift = new PayloadWrapper();
        gift.setPayloadType(PayloadType.LIVE_SEND_GIFT_TIPS);
        mPubPv.enqueue(gift);
    }

    /**
     * Unlike applyLiveOnData, this does not change the task center's visibility. The unread dot is
     * only ever made visible here, and nothing in these lines hides it.
     */
    private void applyLiveEntryData(LiveEntryData data) {
        if (data != null) {
            isLiveTask = data.isLiveTask();
            if (UnreadPointRepo.INSTANCE.isTaskCompleteUnRead(getCurrentUid())) {
                mTaskCenterPointIv.setVisibility(View.VISIBLE);
            }
            liveTaskUrl = data.getLiveTaskUrl();
        }
    }

    private void refreshGuestList() {
        if (liveEntryData != null) {
            GuestList guestList = liveEntryData.getGuestList();
            if (guestList == null) return;
            List<UserBase> connectedUsers = guestList.getConnectedUsers();
            // Single live keeps only the first connected user as the call guest. Any further
            // entries are ignored.
            if (isSingleLive()) {
                if (connectedUsers != null && !connectedUsers.isEmpty()) {
                    LiveUser user = new LiveUser();
                    user.setUid(connectedUsers.get(0).getUid());
                    liveUser = user;
                    // postValue can be called from any thread, and observers receive the value on
                    // the main thread.
                    guestCallViewModel.guestUserLiveData.postValue(user);
                }
            } else {
                // The host entry is added first and the guests after it. The sort by position then
                // sets the final order that is posted to the gift view model.
                if (connectedUsers != null && !connectedUsers.isEmpty()) {
                    updatePubViewLayout(true);
                    List<GuestLiveUser> guestLiveUsers = new ArrayList<>();
                    guestLiveUsers.add(createHostGuestUser());
                    for (UserBase user : connectedUsers) {
                        GuestLiveUser item = toGuestLiveUser(user);
                        // Only positions 1 and 2 have a decoration slot. A guest at any other
                        // position still joins the list but gets no slot.
                        if (user.getPosition() == 1) {
                            // 第一位置连麦
                            mLiveVideoDecorationLayer.showGuestLiveInSlotOne(item);
                        } else if (user.getPosition() == 2) {
                            // 第二位置连麦 标识为 2
                            mLiveVideoDecorationLayer.showGuestLiveInSlotTwo(item);
                        }
                        guestLiveUsers.add(item);
                    }
                    GuestUtils.sortGuestsByPosition(guestLiveUsers);
                    giftViewModel.guestLiveUsers.postValue(guestLiveUsers);
                }
            }
        }
    }

    private void refreshLiveWish(long uid) {
        showProfileDialog(getCurrentLive(), uid);
    }

    /**
     * A true stage ends guest live and hides the guest call. A false value changes nothing.
     */
    private void onLiveStateChanged(Boolean mStage) {
        if (mStage){
            quitGuestLive();
            mLiveVideoDecorationLayer.hideGuestCall();
            if(!isShowing()) {
                updateCallPriceView();
            }
        }
    }

    /**
     * The pending guide message is cancelled, and the first-guide flag is stored once. Later calls
     * leave the stored flag as it is.
     */
    private void dismissWishGuide() {
        if (!isShowing()) return;

        handler2.removeMessages(MSG_WISH_GUIDE);
        NewFunctionRepo functionRepo = new NewFunctionRepo();
        if (!functionRepo.isWishListFirstGuideHandled()) {
            functionRepo.setWishListFirstGuideHandled();
        }
    }

    /**
     * The payload must be a BulletChat. setHtml is called before push, so the chat is prepared
     * before the view receives it.
     */
    private void onBulletChat(PayloadWrapper msg) {
        BulletChat bulletChat = (BulletChat) msg.getPayload();
        bulletChat.setHtml();
        getBulletNotifView().push(bulletChat);
    }

    private void showAnchorProfile(long userId, String name, String color, String avatar, List<String> colors) {
        mUsernameTv.setText(name);
        mUsernameTv.setGradientColor(colors);
        mAvatarIv.setAvatarWithBorder(avatar, color);
    }

    private void sendTextTips() {
        PayloadWrapper text = new PayloadWrapper();
        text.setPayloadType(PayloadType.LIVE_SEND_TEXT_TIPS);
        mPubPv.enqueue(text);
    }

    /**
     * The task center is shown only for live-task rooms. The unread dot is shown whenever the repo
     * reports an unread completed task.
     */
    private void applyLiveOnData(LiveOnData data) {
        if (data != null) {
            isLiveTask = data.isLiveTask();
            mTaskCenterFl.setVisibility(data.isLiveTask() ? View.VISIBLE : View.GONE);
            if (UnreadPointRepo.INSTANCE.isTaskCompleteUnRead(getCurrentUid())) {
                mTaskCenterPointIv.setVisibility(View.VISIBLE);
            }
            liveTaskUrl = data.getLiveTaskUrl();
        }
    }

    /**
     * scheduleWishMessages and dismissWishGuide dereference handler2, so this must run before
     * either of them.
     */
    private void initMainHandler() {
        handler2 = new LiveHandler(this);
    }

    /**
     * The anchor is stored under the key "anchor", and whatever reads the arguments must use the
     * same key.
     */
    public static LiveFragment newInstance(Anchor anchor) {
        Bundle args = new Bundle();
        args.putParcelable("anchor", anchor);
        LiveFragment fragment = new LiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The payload must be a LiveVipEntry or the cast throws. The quality string is compared to the
     * literals exactly as they are.
     */
    private void onVipEntry(PayloadWrapper msg) {
        LiveVipEntry entry = (LiveVipEntry) msg.getPayload();
        String vipLevel = entry.getQuality();
        // The high tier shows the super car, but only when the layer is bound and the supercar
        // toggle is on. With the toggle off, nothing is shown for this tier.
        if ("HIGHT".equals(vipLevel)) {
            if (mLiveAnimLayer != null && AnimSettingRepo.getSupercarToggle()) {
                mLiveAnimLayer.showSuperCar(entry);
            }
        } else if ("MIDDLE".equals(vipLevel) || "LOW".equals(vipLevel)) {
            showVipEntry(entry);
        }
    }
}
