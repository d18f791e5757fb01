package com.lorbevia.mango.ui.live.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.PayloadWrapper;
import com.lorbevia.mango.data.im.payload.live.LiveChat;
import com.lorbevia.mango.data.im.payload.live.LiveUser;
import com.lorbevia.mango.data.im.payload.live.LiveWish;
import com.lorbevia.mango.data.im.payload.pk.PkMvp;
import com.lorbevia.mango.data.im.payload.pk.PkPunish;
import com.lorbevia.mango.data.im.payload.pk.PkResult;
import com.lorbevia.mango.data.model.Game;
import com.lorbevia.mango.data.model.Gift;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.data.model.LiveDetail;
import com.lorbevia.mango.data.model.LiveEntryData;
import com.lorbevia.mango.data.model.LiveFull;
import com.lorbevia.mango.data.model.LiveRouterFrom;
import com.lorbevia.mango.data.model.PkData;
import com.lorbevia.mango.data.model.SpecialId;
import com.lorbevia.mango.data.model.TranslateResult;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.manager.RoomStateManager;
import com.lorbevia.mango.data.model.manager.UnreadCountLiveData;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.NewFunctionRepo;
import com.lorbevia.mango.databinding.NameplateViewBinding;
import com.lorbevia.mango.databinding.SpecialidViewBinding;
import com.lorbevia.mango.databinding.ViewstubLuckyBoxAnimBinding;
import com.lorbevia.mango.event.GiftSentEvent;
import com.lorbevia.mango.event.RoomRefreshEvent;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.rtc.RtcEventListener;
import com.lorbevia.mango.util.ImageCache;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.BadgeManager;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.util.BitmapUtils2;
import com.lorbevia.mango.util.NumberFormatUtils;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.util.ThreadManager;
import com.lorbevia.mango.util.FloatingUtils;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.dialog.StoreDialog;
import com.lorbevia.mango.ui.live.adapter.MultipleFloatingAdapter;
import com.lorbevia.mango.ui.live.dialog.LiveRemindDialog;
import com.lorbevia.mango.ui.live.dialog.MultiplePkInviteListDialog;
import com.lorbevia.mango.ui.live.dialog.PkInvitedDialog;
import com.lorbevia.mango.ui.live.dialog.ProfileDialog;
import com.lorbevia.mango.ui.live.dialog.RechargeDialog;
import com.lorbevia.mango.ui.live.dialog.WishListAnchorDialog2;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.widget.AvatarView;
import com.lorbevia.mango.ui.widget.LiveEntryAnim;
import com.lorbevia.mango.ui.widget.LiveNotifyView;
import com.lorbevia.mango.ui.widget.PubView;
import com.lorbevia.mango.ui.widget.banner.BannerItem;
import com.lorbevia.mango.ui.widget.bulletinview.InteractionBulletinView;
import com.lorbevia.mango.ui.widget.live.LiveAnimLayer;
import com.lorbevia.mango.ui.widget.live.LiveVideoDecorationLayer;
import com.lorbevia.mango.ui.widget.live.MultiplePkDecorationLayer;
import com.lorbevia.mango.ui.widget.live.LiveRoomHost;
import com.lorbevia.mango.ui.widget.notifyview.BulletNotifView;
import com.lorbevia.mango.ui.widget.notifyview.PkPunishNotifyView;
import com.lorbevia.mango.ui.widget.rewardlayout.RewardLayout;
import com.lorbevia.mango.ui.widget.rewardlayout.combo.ComboAnimator;
import com.lorbevia.mango.vm.GiftViewModel;
import com.lorbevia.mango.vm.StickyViewModel;
import com.lorbevia.mango.vm.WishListViewModel;
import com.youth.banner.Banner;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;

public class LiveFragment extends BaseFragment implements LiveRoomHost, RtcEventListener {

    @BindView(R.id.iv_gift)
    SVGAImageView mGiftSiv;
    @BindView(R.id.rd_gift)
    RewardLayout mGiftRd;

    @BindView(R.id.rl_live)
    ConstraintLayout mRootRl;
    @BindView(R.id.stv_reconnect)
    AppCompatTextView mReconnectTv;
    @BindView(R.id.ll_top_collapse)
    LinearLayoutCompat mLiveTopLl;
    @BindView(R.id.tv_income)
    AppCompatTextView mIncomeTv;
    @BindView(R.id.tv_audience)
    AppCompatTextView mAudienceTv;
    @BindView(R.id.avatar_guardian)
    AvatarView mGuardianAv;
    @BindView(R.id.flb_anim)
    LiveAnimLayer mLiveAnimLayer;
    @BindView(R.id.iv_follow)
    AppCompatImageView mFollowIv;
    @BindView(R.id.stv_say)
    AppCompatTextView mSayTv;
    @BindView(R.id.iv_game)
    SVGAImageView mGameSiv;
    @BindView(R.id.fl_guest)
    FrameLayout mGuestLiveFl;
    @BindView(R.id.fl_more)
    FrameLayout mMoreFl;
    @BindView(R.id.ll_pub)
    PubView mPubPv;
    @BindView(R.id.v_gift_effect)
    LiveVideoDecorationLayer mLiveVideoDecorationLayer;
    @BindView(R.id.pk_layer)
    MultiplePkDecorationLayer mMultiplePkDecorationLayer;
    @BindView(R.id.iv_banner)
    Banner mBanner;
    @BindView(R.id.interaction_view)
    InteractionBulletinView mHostInteractionView; //互动

    @BindView(R.id.fl_task)
    FrameLayout mTaskCenterFl;

    @BindView(R.id.live_entry_anim_view)
    LiveEntryAnim mLiveEntryAnim;

    @BindView(R.id.floating_left_rv)
    RecyclerView mFloatingLeftRv;

    private PkData.State pkState = PkData.State.IDLE; //当前pk状态
    private FragmentActivity activity;
    private boolean filterBlockedUsers;
    private long audienceCount; // 观众数量
    private boolean isTaskCompleteEnabled;

    private Unbinder unbinder;
    private WishListAnchorDialog2 anchorWishDialog;
    private LinkedHashMap<Long, LiveWish> wishMap;

    //live entry
    private LiveEntryData liveEntryData;
    private boolean isFollowed; //是否关注主播
    private WishListViewModel wishListViewModel;
    private StickyViewModel stickyViewModel;

    private LiveNotifyView liveNotifyView;

    private void showProfileDialog(Live live, long userId) {
        ProfileDialog dialog = ProfileDialog.newInstance(live, userId, getCurrentUid(), isAnchorMissing());
        dialog.setUserActionListener(this::showUserCard);
        dialog.setCloseListener(() -> refreshLiveDuration(userId));

        dialog.setProfileCallback(new ProfileDialog.ProfileCallback() {
        });
        dialog.show(getChildFragmentManager(), "profileDialog");
    }

    private void refreshGuardian() {
        if (liveEntryData == null) {
            return;
        }
        //守护者
        UserBase guardianUser = liveEntryData.getGuardUser();
        if (guardianUser == null) {
            // With no guardian, the avatar is cleared and the placeholder guardian icon is shown
            // as the background.
            mGuardianAv.setAvatarWithBorder("", "");
            mGuardianAv.setAvatarResource(0);
            mGuardianAv.setBackgroundResource(R.drawable.icon_live_guardian);
        } else {
            mGuardianAv.setAvatarWithBorder(guardianUser.getHeadwear(), guardianUser.getAvatar());
        }
    }

    private void refreshBanner() {
        if (mBanner != null) {
            initBanner();
        }
    }

    private void handleFollowResult(ApiResult result) {
        // Loading is dismissed only on success. A failure shows the server message instead.
        if (result.isSuccess()) {
            dismissLoading();
            isFollowed = true;
            mFollowIv.setVisibility(View.GONE);
            mPubPv.highlightFollowTips();
            checkLiveRemind();
            // Other listeners are told to refresh for this uid after a follow.
            EventBus.getDefault().post(new RoomRefreshEvent(true, getCurrentUid()));
        } else {
            showLoadingThenDismissMessage(result.getMessage(), false);
        }
    }

    private void handleTranslateResult(int position, ApiResult result) {
        // A failed translation or null data leaves the chat text at position unchanged.
        if (result.isSuccess()) {
            TranslateResult data = (TranslateResult) result.getData();
            if (data != null) {
                mPubPv.updateChatText(position, data.getContent());
            }
        }
    }

    private void handlePkMvp(PayloadWrapper payloadWrapper) {
        PkMvp mvp = (PkMvp) payloadWrapper.getPayload();
        if (mvp != null) {
            // The result dialog appears only while the fragment is visible; onVisible and
            // onInvisible toggle this flag.
            if (isTaskCompleteEnabled) {
                showPkResultDialog(mvp);
            }
            // Anchor states are reset only when the MVP is this user.
            if (mvp.getUuid() == getUserId()) {
                if (mMultiplePkDecorationLayer != null) {
                    mMultiplePkDecorationLayer.resetAnchorStates();
                }
            }
        }
    }


    /**
     * 生成勋章缓存
     */
    private static void cacheNameplateBitmap(LiveUser liveUser, Bitmap bitmap) {
        // Runs on a worker thread and takes the application context, so the badge can be drawn
        // without holding this fragment. The caller hands over ownership of bitmap: it is recycled
        // here once a capture succeeds, so it must not be drawn afterwards.
        ThreadManager.getInstance().executeAsync(() -> {
            Context context = MangoApplication.getInstance().getApplicationContext();
            // 生成勋章
            NameplateViewBinding mBinding = NameplateViewBinding.inflate(LayoutInflater.from(context), null, false);
            mBinding.text.setBackground(BitmapUtils2.toDrawable(context, bitmap));
            mBinding.text.setText(liveUser.getFansGroup().getNameplate());

            // makeMeasureSpec(0, UNSPECIFIED) lets the root take its content size, and that
            // measured width and height are the capture size below.
            int uWidthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            mBinding.getRoot().measure(uWidthSpec, uWidthSpec);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                ViewGroup.LayoutParams aParams = new ViewGroup.LayoutParams(uWidthSpec, uWidthSpec);
                mBinding.getRoot().setLayoutParams(aParams);
            }

            Bitmap cache = BadgeManager.getInstance().captureView(mBinding.getRoot(), mBinding.getRoot().getMeasuredWidth(), mBinding.getRoot().getMeasuredHeight());
            // If the capture returns null, nothing is cached and the passed-in bitmap is left
            // unrecycled.
            if (cache != null) {
                // The finally block recycles both bitmaps even if the put throws, so neither is
                // reused after this point.
                try {
                    ImageCache.getInstance().put(cache, BadgeManager.getInstance().getNameplateCacheKey(liveUser));
                } finally {
                    if (!cache.isRecycled()) {
                        cache.recycle();
                    }
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        });
    }

    private void postGiftEvent() {
        // Nothing is posted when no gift has been chosen.
        if (currentGift != null) {
            EventBus.getDefault().post(new GiftSentEvent(currentGift));
        }
    }

    private void refreshHostInteraction() {
        if (liveEntryData == null) {
            return;
        }
        boolean showHostInteraction = liveEntryData.isShowHostInteraction();
        // Old bulletins are cleared and rotation stopped first, so repeated refreshes do not stack
        // items.
        mHostInteractionView.clearBulletins();
        mHostInteractionView.stopRotation();
        if (showHostInteraction) {
            mHostInteractionView.showBulletins(liveEntryData.getHostInteractions());
            // Only this branch attaches the click listener. A listener set by an earlier call
            // stays when the flag later turns off.
            mHostInteractionView.setOnClickListener(view -> onRetryClick(view));
        } else {
            mHostInteractionView.showBulletins(liveEntryData.getHostInteractions());
        }
    }

    private void adjustPubRightMargin() {
        if (mPubPv == null) {
            return;
        }
        RecyclerView pub = mPubPv.getPub();
        // The cast requires the pub list's parent to be a FrameLayout. 100 dp is converted to
        // pixels for the current density.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) pub.getLayoutParams();
        params.rightMargin = DensityUtils.dp2px(100);
        pub.requestLayout();
    }

    private void onRefreshRequired(Boolean required) {
        // A null Boolean throws NullPointerException on unboxing here.
        if (required) {
            registerEvents();
        }
    }

    private void handlePkPunish(PayloadWrapper payloadWrapper) {
        PkPunish bean = (PkPunish) payloadWrapper.getPayload();
        if (mMultiplePkDecorationLayer != null) {
            mMultiplePkDecorationLayer.setPkPunish(bean);
        }
        // The punish view is set up before enqueueing, so pkPunishView is not null on the next
        // line.
        initPkPunishView();
        pkPunishView.enqueuePunish(bean);
    }

    /**
     * 生成专属ID缓存
     */
    private static void cacheSpecialIdBitmap(LiveUser liveUser, Bitmap bitmap) {
        // Same flow as the nameplate cache. With no special ID it returns before the finally
        // block, so the passed-in bitmap is not recycled on that path.
        ThreadManager.getInstance().executeAsync(() -> {
            SpecialId specialId = liveUser.getSpecialId();
            if (specialId == null) {
                return;
            }

            Context context = MangoApplication.getInstance().getApplicationContext();
            // 生成专属ID
            SpecialidViewBinding mBinding = SpecialidViewBinding.inflate(LayoutInflater.from(context), null, false);
            mBinding.text.setBackground(BitmapUtils2.toDrawable(context, bitmap));
            mBinding.text.setText(specialId.getDisplayCode());
            // Color.parseColor throws IllegalArgumentException on a string it can't parse, which
            // ends the task before capture and leaves the bitmap unrecycled.
            mBinding.text.setTextColor(Color.parseColor(specialId.getColor()));

            int uWidthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            mBinding.getRoot().measure(uWidthSpec, uWidthSpec);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                ViewGroup.LayoutParams saParams = new ViewGroup.LayoutParams(uWidthSpec, uWidthSpec);
                mBinding.getRoot().setLayoutParams(saParams);
            }

            Bitmap sCache = BadgeManager.getInstance().captureView(mBinding.getRoot(), mBinding.getRoot().getMeasuredWidth(), mBinding.getRoot().getMeasuredHeight());
            if (sCache != null) {
                try {
                    // Both bitmaps are recycled in the finally block whether or not the put
                    // succeeds.
                    ImageCache.getInstance().put(sCache, BadgeManager.getInstance().getSpecialIdCacheKey(liveUser));
                } finally {
                    if (!sCache.isRecycled()) {
                        sCache.recycle();
                    }
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        });
    }

    private void showRechargeDialog() {
        RechargeDialog dialog = RechargeDialog.Companion.newInstance(getCurrentUid(), getLiveId());
        dialog.show(getChildFragmentManager(), "RechargeDialog");
    }

    private void refreshLiveInfo() {
        if (liveEntryData == null) {
            return;
        }

        LiveFull liveFull = liveEntryData.getLiveFull();
        if (liveFull == null) {
            return;
        }
        LiveDetail liveDetail = liveFull.getLiveDetail();
        if (liveDetail != null) {
            // isManager keeps its previous value when the live detail is missing.
            isManager = liveDetail.isManager();
        }
        Live live = liveFull.getLive();
        if (live == null) {
            return;
        }
        // Blocked-user filtering follows the live's in-call flag.
        filterBlockedUsers = live.isInCall();
        audienceCount = live.getAudienceCount();

        mAudienceTv.setText(NumberFormatUtils.format(audienceCount));
        mIncomeTv.setText(NumberFormatUtils.format(live.getDiamondSum()));
    }

    private void initFloatingAdapter() {
        // The adapter is built once. Later calls keep the existing adapter and its listener.
        if (floatingAdapter == null) {
            mFloatingLeftRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            floatingAdapter = new MultipleFloatingAdapter(getContext(), getCurrentUid(), getLiveId());
            floatingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    BannerItem bannerItem = (BannerItem) adapter.getData().get(position);
                    if (bannerItem != null) {
                        String title = bannerItem.getTitle();
                        // The item title is used as the target URL, and empty titles are ignored.
                        if (!TextUtils.isEmpty(title)) {
                            if (isLiveScheme(title)) {
                                // Live links are refused with a toast while isShowing() is true or
                                // during a guest live. The user's own invite link is ignored
                                // without a message.
                                if (isShowing()) {
                                    ToastUtils.showLong(getContext(), R.string.you_are_in_pk);
                                } else if (RoomStateManager.getInstance().isInGuestLive()) {
                                    ToastUtils.showShort(getContext(), getString(R.string.you_are_in_guest_live));
                                } else if (!isSelfInviteUrl(title)) {
                                    PageRouter.routeLiveUrl(activity, false, title, LiveRouterFrom.entry_liveroom_reward_msg);
                                }
                            } else {
                                // Any title that is not a live link opens as an agreement page
                                // carrying the user and live ids.
                                PageRouter.openAgreementUrlWithIds(LiveFragment.this, title, getCurrentUid(), getLiveId());
                            }
                        }
                    }
                }
            });
            mFloatingLeftRv.setAdapter(floatingAdapter);
        }
    }

    private void handlePkResult(PayloadWrapper payloadWrapper) {
        PkResult result = (PkResult) payloadWrapper.getPayload();
        // The state moves to SUMMARY before the dialogs close. The result payload is used without
        // a null check.
        pkState = PkData.State.SUMMARY;

        dismissPkDialogs();

        if (mMultiplePkDecorationLayer != null) {
            mMultiplePkDecorationLayer.startPunishCountdown(result.getCountdown());
            mMultiplePkDecorationLayer.setPkResult(result);
        }

        if (isShowing()) {
            DialogFragment inviteDialog = pkInviteListDialog;
            if (inviteDialog != null) {
                // Dismissing with state loss allowed means a result that arrives after the state
                // is saved does not throw.
                inviteDialog.dismissAllowingStateLoss();
            }
            showPkAgainDialog();
        }
    }

    private void showWishGuide() {
        if (!isShowing()) {
            return;
        }

        if (liveEntryData == null || !liveEntryData.isShowWish() || wishMap == null) {
            return;
        }

        NewFunctionRepo guideRepo = new NewFunctionRepo();

        if (guideRepo.isWishListFirstGuideHandled()) {
            return;
        }
        // Message 10 is the delayed wish guide. It is removed first so that at most one is
        // pending.
        handler.removeMessages(10);
        // If the anchor already has wishes, the guide is marked handled and never scheduled again.
        if (!wishMap.isEmpty()) {
            guideRepo.setWishListFirstGuideHandled();
            return;
        }

        LiveFull liveFull = liveEntryData.getLiveFull();
        long startTime = 0L;
        if (liveFull != null && liveFull.getLiveDetail() != null) {
            startTime = liveFull.getLiveDetail().getStartTime();
        }
        // 120000 ms is two minutes. startTime stays 0 when the live detail is missing.
        handler.sendEmptyMessageDelayed(10, calcRemainTime(120000L, startTime));
    }

    private void showLiveRemindDialog(UserBase host, LiveChat chat, boolean show, int position) {
        User user = UserManager.getInstance().getUser();
        // No dialog is shown when there is no logged-in user.
        if (user == null) {
            return;
        }

        // The level is read once when the dialog opens and is not updated if it changes while the
        // dialog is shown.
        final int level = user.getLevel();
        LiveRemindDialog liveRemindDialog = LiveRemindDialog.newInstance();
        liveRemindDialog.setThirdOptionVisible(show);
        // The translate option needs a chat, the third option shown, and translation on. It is
        // visible only for another user's chat that is not already translated.
        if (chat != null && show && isLiveTranslate()) {
            LiveUser liveUser = chat.getUser();
            if (liveUser != null) {
                liveRemindDialog.setFirstOptionVisible(isNotCurrentUser(liveUser.getUid()) && !chat.isTranslate());
                liveRemindDialog.setFirstClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        liveRemindDialog.dismissAllowingStateLoss();
                        observeRewardState(position, chat.getText());
                    }
                });
            }
        }
        liveRemindDialog.setSecondClickListener(view -> onRemindDialogClick(liveRemindDialog, level, host, view));
        liveRemindDialog.setThirdClickListener(view -> onChatRemindClick(liveRemindDialog, chat, host, view));
        liveRemindDialog.setFourthClickListener(view -> liveRemindDialog.dismissAllowingStateLoss());
        liveRemindDialog.show(getChildFragmentManager(), "live_remind_dialog");
    }

    @Override
    public void onMessageReceived(String channelName, int uid) {
        Logger.logWarn("LiveFragment", "onSelfJoined");
        // The gift button animation loads only for the current channel, but the call message is
        // handled for any channel.
        if (isCurrentChannel(channelName)) {
            loadGiftButtonSvga();
        }

        // Posting to the root view runs handleCallMessage on the UI thread.
        mRootRl.post(() -> {
            handleCallMessage(channelName);
        });
    }

    @Override
    public void onUserOffline(int uid) {
        // The event is dropped once the views are unbound or the fragment is detached, since
        // mRootRl is used for posting.
        if (mRootRl == null || !this.isAdded()) {
            return;
        }

        mRootRl.post(() -> {
            onEnterRoomUid(uid);
        });
    }

    public void showStoreDialog() {
        StoreDialog.newInstance().show(getChildFragmentManager(), "StoreDialog");
    }

    private Map<Integer, Integer> soundIdMap;
    private ArrayMap<Integer, ComboAnimator> comboViewHolders;
    private Gift currentGift;
    private GiftViewModel giftViewModel;
    private long giftComboId;
    private MultipleFloatingAdapter floatingAdapter;
    private int pendingCount = 0;
    private boolean hasEnterLive;
    private PkInvitedDialog pkInvitedDialog;
    private MultiplePkInviteListDialog pkInviteListDialog;
    private BitmapLoadHandler bitmapLoadHandler;
    private LiveHandler handler;
    private boolean isManager;
    private ArrayList<Game> games;

    private PopupWindow popupWindow;
    private BulletNotifView bulletNotifView;
    private PkPunishNotifyView pkPunishView;
    private ViewstubLuckyBoxAnimBinding luckyBoxAnimBinding;

    @Override
    protected void initViews(View rootView) {
        // Views must be bound first because the calls below use the bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        StatusBarUtils.fitStatusBar(getContext(), mLiveTopLl);
        // Registered here, so this fragment gets EventBus events from the moment its views exist.
        EventBus.getDefault().register(this);
        initViewModels();
        observeLiveStates();
        mReconnectTv.setSelected(true);
        //播放动画
        mLiveAnimLayer.setLifecycleOwner(this);
        mGiftRd.setGiftAdapter(createRewardCallback());
        mLiveVideoDecorationLayer.setRoomController(this);
        mMultiplePkDecorationLayer.setRoomController(this);

        FloatingUtils.warmUp();

        initPlayerOnce();

        initLuckyBoxAnim(rootView);
        disableBottomViews();

        //进场动效的观察者点击用户信息
        mLiveEntryAnim.setOnUsernameClickListener(createInfoListener());
        // While isShowing() is false, the task center is shown and the bottom controls stay
        // disabled until setControlsEnabled(true) is called.
        if (!isShowing()) {
            mTaskCenterFl.setVisibility(View.VISIBLE);
            setControlsEnabled(false);
        }

        if (mLiveEntryAnim != null) {
            mLiveEntryAnim.setAnimEnable(true);
        }
    }

    public void setControlsEnabled(boolean enabled) {
        // Each view is null-checked because this can be called when the views are not bound.
        if (mSayTv != null) {
            mSayTv.setEnabled(enabled);
        }
        if (mGameSiv != null) {
            mGameSiv.setEnabled(enabled);
        }
        if (mGiftSiv != null) {
            mGiftSiv.setEnabled(enabled);
        }
        if (mGuestLiveFl != null) {
            mGuestLiveFl.setEnabled(enabled);
        }
        if (mMoreFl != null) {
            mMoreFl.setEnabled(enabled);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        Logger.logWarn("LiveFragment", "onVisiableToUser");
        // This flag gates the PK result dialog in handlePkMvp.
        isTaskCompleteEnabled = true;
        showGiftAnimIfReady();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        Logger.logWarn("LiveFragment", "onInvisiableToUser");
        isTaskCompleteEnabled = false;
    }

    @Override
    public void onTimeChanged(long rows, long uid) {
        showProfileDialog(getCurrentLive(), uid);
    }

    @Override
    public long getCurrentTime() {
        return getLiveId();
    }

    @Override
    protected void refreshUserData() {
        updateMorePointVisibility(UnreadCountLiveData.getInstance().getValue());
        bindUserInfo();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        readArguments();
        initMainHandler();
        initAudienceAdapter();
        initSvgaParser();
        initSoundPool();
        initHandler();
    }

    public void dismissPopup() {
        // The popup may never have been created, so null is allowed.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

}
