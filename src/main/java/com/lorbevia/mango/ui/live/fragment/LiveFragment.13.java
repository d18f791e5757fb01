package com.lorbevia.mango.ui.live.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.tools.BitmapUtils;
import com.lorbevia.beauty.assets.BeautyJson;
import com.lorbevia.beauty.entity.Sticker;
import com.lorbevia.mango.data.im.payload.PayloadWrapper;
import com.lorbevia.mango.data.im.payload.live.LiveUser;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.ClubBaseInfo;
import com.lorbevia.mango.data.model.DynamicBanner;
import com.lorbevia.mango.data.model.LiveEntryData;
import com.lorbevia.mango.data.model.PkData;
import com.lorbevia.mango.data.model.Relation;
import com.lorbevia.mango.data.model.SpecialId;
import com.lorbevia.mango.event.NamedEvent;
import com.lorbevia.mango.event.PayloadEvent;
import com.lorbevia.mango.event.MutedEvent;
import com.lorbevia.mango.event.RtcConfigListEvent;
import com.lorbevia.mango.event.LiveUserEvent;
import com.lorbevia.mango.event.VoucherEvent;
import com.lorbevia.mango.event.WishEvent;
import com.lorbevia.mango.event.RawPayloadEvent;
import com.lorbevia.mango.rtc.RtcEventListener;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.live.activity.LivePlayActivity;
import com.lorbevia.mango.ui.live.dialog.GuestLiveDialog;
import com.lorbevia.mango.ui.live.dialog.MultiplePkContributionDialog;
import com.lorbevia.mango.ui.live.popw.LiveFloatingPopup;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.widget.LiveNotifyView;
import com.lorbevia.mango.ui.widget.PubView;
import com.lorbevia.mango.ui.widget.ReminderDialog;
import com.lorbevia.mango.ui.widget.live.LiveAnimLayer;
import com.lorbevia.mango.ui.widget.live.LiveVideoDecorationLayer;
import com.lorbevia.mango.ui.widget.live.LiveRoomHost;
import com.lorbevia.mango.ui.widget.loveview.LoveLikeLayout;
import com.lorbevia.mango.ui.widget.rewardlayout.RewardLayout;
import com.lorbevia.mango.vm.FansClubViewModel;

import io.agora.rtc2.IRtcEngineEventHandler;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveFragment extends BaseFragment implements LiveRoomHost, RtcEventListener {

    private static final String TAG = "LiveFragment";
    @BindView
    RewardLayout mGiftRd;
    @BindView
    ConstraintLayout mRootRl;
    @BindView
    PubView mPubPv;
    @BindView
    LiveAnimLayer mLiveAnimLayer;
    @BindView
    LiveVideoDecorationLayer mLiveVideoDecorationLayer;
    private FansClubViewModel fansClubViewModel;

    private boolean firstLoad = true;
    private boolean enteredLiveRoom;
    private boolean animationsRunning;
    private PayloadWrapper pendingPayload;
    private Anchor anchor;
    private LiveEntryData liveEntryData;
    private PopupWindow popupWindow;
    private LiveFloatingPopup bubblePopup;
    /**
     * The PK state starts as idle.
     */
    private PkData.State pkState = PkData.State.IDLE;
    private long audienceCount;
    private Unbinder unbinder;
    private Sticker beautyConfig;
    private int pendingCount = 0;
    private boolean followed;

    /**
     * Insertion-ordered, so banners iterate in the order they were added.
     */
    private LinkedHashMap<String, DynamicBanner> bannerMap = new LinkedHashMap<>();
    private long lastEntryTime = 0L;
    private long lastFlushTime = 0L;
    /**
     * Static, so one value is shared by every LiveFragment instance. It is 0 until assigned.
     */
    private static int fansUpgradeDelay;
    private LiveHandler handler2;

    private LoveLikeLayout loveLikeLayout;
    private LiveNotifyView liveNotifyView;
    private boolean firstEnter;
    private GuestLiveDialog guestLiveDialog;
    /**
     * These what values are the cases LiveHandler switches on, so each must stay distinct.
     */
    private static final int MESSAGE_GIFT_TIPS = 0x01;
    private static final int MESSAGE_TEXT_TIPS = 0x02;
    private static final int MESSAGE_FOLLOW_TIPS = 0x03;
    private static final int MESSAGE_VIP_TIPS = 0x04;
    private static final int MESSAGE_MANGO_TIPS = 0x05;
    private static final int MESSAGE_OBSERVE_FANS_GROUP = 0x06;
    private static final int MESSAGE_FIRST_CHARGE = 0x07;
    private static final int MESSAGE_WISH_NOT_SET_TIPS = 0x08;
    private static final int MESSAGE_WISH_NOT_SET_FINISH = 0x09;
    private static final int MESSAGE_SHOW_WISH_GUIDE = 0x0A;

    /**
     * Holds the fragment only weakly, so delayed messages still in the queue do not keep a closed
     * fragment in memory. Once the fragment has been collected, every message is dropped.
     */
    private static class LiveHandler extends Handler {
        private final WeakReference<LiveFragment> mFragment;

        LiveHandler(LiveFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            LiveFragment fragment = mFragment.get();
            if (fragment == null)
                return;

            switch (msg.what) {
                case MESSAGE_GIFT_TIPS: // 发礼物提示
                    fragment.sendGiftTips();
                    break;
                case MESSAGE_TEXT_TIPS: // 发普通消息提示
                    fragment.sendTextTips();
                    break;
                // Retried every 1000 ms for as long as the gift or input dialog stays visible,
                // with no cap on the number of retries. The reminder appears on the first tick
                // when neither dialog is shown.
                case MESSAGE_FOLLOW_TIPS:
                    // 礼物或输入弹窗显示时延后提示
                    if (!isChildFragmentVisible(fragment, "GiftDialog")
                            && !isChildFragmentVisible(fragment, "LiveInputDialog")) {
                        fragment.showFollowRemindDialog();
                    } else {
                        sendEmptyMessageDelayed(MESSAGE_FOLLOW_TIPS, 1000);
                    }
                    break;
                case MESSAGE_VIP_TIPS:
                    fragment.showVipTips();
                    break;
                case MESSAGE_MANGO_TIPS: // 超级芒果提示
                    fragment.sendSuperMangoTips();
                    break;
                // Reschedules itself after fansUpgradeDelay each time, so it keeps polling until
                // the message is removed from this handler. With a delay of 0 it runs again on the
                // next pass of the loop.
                case MESSAGE_OBSERVE_FANS_GROUP:
                    fragment.observeFansGroup();
                    sendEmptyMessageDelayed(MESSAGE_OBSERVE_FANS_GROUP, fansUpgradeDelay);
                    break;
                // Uses the same 1000 ms deferral as the follow reminder, with the visibility
                // checks written the other way round.
                case MESSAGE_FIRST_CHARGE: // 首次充值提示
                    if (isChildFragmentVisible(fragment, "GiftDialog")
                            || isChildFragmentVisible(fragment, "LiveInputDialog")) {
                        sendEmptyMessageDelayed(MESSAGE_FIRST_CHARGE, 1000);
                    } else {
                        fragment.showFirstChargeDialog();
                    }
                    break;
                case MESSAGE_WISH_NOT_SET_TIPS:
                    fragment.showWishNotSetTip(true);
                    break;
                case MESSAGE_WISH_NOT_SET_FINISH:
                    fragment.showWishNotSetTip(false);
                    break;
                case MESSAGE_SHOW_WISH_GUIDE: // 显示愿望引导弹窗
                    fragment.showWishGuideIfNeeded();
                    break;
            }
        }
    }

    /**
     * Runs on whatever looper it is built with, so the file decode happens on that looper's
     * thread. msg.obj must be a LiveUser or null; any other type fails the cast.
     */
    private static class BitmapLoadHandler extends Handler {
        public BitmapLoadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            LiveUser liveUser = (LiveUser) msg.obj;
            // 0 club, 1 specialId
            switch (msg.what) {
                // A missing user, an empty path or an absent file each end silently with nothing
                // cached. Bitmaps are decoded at density 480. Any other what value is ignored.
                case 0:
                    if (liveUser != null) {
                        String nameplateFile = liveUser.getNameplateFile();
                        if (!TextUtils.isEmpty(nameplateFile)) {
                            File file = new File(nameplateFile);
                            if (file.exists()) {
                                Bitmap bitmap = BitmapUtils.getBitmapByDensityDpi(480, file);
                                if (bitmap != null) {
                                    cacheNameplateBitmap(liveUser, bitmap);
                                }
                            }
                        }
                    }
                    break;
                case 1:
                    if (liveUser != null) {
                        String specialIdFile = liveUser.getSpecialIdFile();
                        if (!TextUtils.isEmpty(specialIdFile)) {
                            File file = new File(specialIdFile);
                            if (file.exists()) {
                                Bitmap bitmap = BitmapUtils.getBitmapByDensityDpi(480, file);
                                if (bitmap != null) {
                                    cacheSpecialIdBitmap(liveUser, bitmap);
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Sticky, so the last NamedEvent posted is delivered again whenever this subscriber registers.
     * Only the guest, action, chat and video-call branches remove it. The profile, gift, recharge
     * and wish-list events stay sticky and replay on the next registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN_ORDERED)
    public void onLiveDialogEvent(NamedEvent event) {
        if (event.getName().equals("live_dialog_profile")) {
            dismissChildDialogs(); // 切换弹窗前关闭其他弹窗
            showProfileDialog(getCurrentLive(), event.getDelay()); // 查看个人页
        } else if (event.getName().equals("live_gift_bag")) {
            showGiftDialog(true, "live"); // 查看个人背包
        } else if (event.getName().equals("live_gift_panel")) {
            showGiftDialog(false, "live"); // 礼物弹窗
        } else if (event.getName().equals("live_dialog_recharge")) {
            showRechargeDialog(); // 充值弹窗
        } else if (event.getName().equals("live_dialog_wish_list")) {
            showWishListDialog(); // 愿望列表
        } else if (event.getName().equals("live_dialog_guest")) {
            onGuestEntryClicked();
            EventBus.getDefault().removeStickyEvent(event);
        } else if (event.getName().equals("live_dialog_action")) {
            String url = event.getTitle();
            if (!TextUtils.isEmpty(url)) {
                PageRouter.openAgreementUrlWithIds(this, url, getCurrentUid(), getLiveId());
            }
            EventBus.getDefault().removeStickyEvent(event);
        } else if (event.getName().equals("live_dialog_chat")) {
            clearSelectedUser();
            EventBus.getDefault().removeStickyEvent(event);
        } else if (event.getName().equals("live_dialog_video_call")) {
            // The sticky event is removed even when the guest call cannot be shown, so the request
            // is not retried.
            if (canShowGuestCall()) {
                checkPermissionAndStart();
            }
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * MAIN_ORDERED queues every payload on the main thread and delivers them in posting order, so
     * the handlers below see payloads in the order they were posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLiveMessageEvent(RawPayloadEvent event) {
        PayloadWrapper payload = event.getPayload();
        if (payload != null) {
            // Payloads that fail isCurrentAnchorPayload are dropped without any handling.
            if (isCurrentAnchorPayload(payload)) {
                switch (payload.getPayloadType()) {
                    case LIVE_WARN:// 警告
                        showWarmDialog(payload);
                        break;
                    case LIVE_USER_CAR: // 座驾
                        // Each shouldFilterUser return ends handling of this payload only. Nothing
                        // follows the switch, so return and break have the same effect here.
                        if (shouldFilterUser())
                            return;
                        onVipEntry(payload);
                        break;
                    case LIVE_FOLLOW_TIPS:
                        if (shouldFilterUser())
                            return;
                        onFollowUpdate(payload);
                        break;
                    case LIVE_SYS_TEXT:
                    case LIVE_SYS_TEXT_SUPPORT_JUMP:
                        mPubPv.enqueue(payload);
                        break;
                    case LIVE_USER_CHAT: // 聊天消息
                        onLiveChat(payload);
                        break;
                    case LIVE_USER_ACTION:
                        if (shouldFilterUser())
                            return;
                        handleLiveSelfJoin(payload);
                        break;
                    case LIVE_USER_OTHER:
                        if (shouldFilterUser())
                            return;
                        handleFollowLive(payload);
                        mPubPv.enqueue(payload);
                        break;
                    // A single gift payload feeds both the gift display and the wish progress, in
                    // this order.
                    case LIVE_USER_GIFT: // 礼物
                        onGiftReceived(payload);
                        onWishGift(payload);
                        break;
                    case LIVE_USER_GIFT_MULTI:
                        onAudioGiftReceived(payload);
                        onHostWishGift(payload);
                        break;
                    case LIVE_USER_GIFT_LUCK: // 幸运礼物
                        if (shouldFilterUser())
                            return;
                        onLuckGiftPayload(payload);
                        break;
                    case LIVE_HUODONG_WORLD: // 全站广播
                        if (shouldFilterUser())
                            return;
                        onLiveNotification(payload);
                        break;
                    case LIVE_SWEET_CONFESS: // 甜蜜告白
                        if (shouldFilterUser())
                            return;
                        handleSweetNotify(payload);
                        break;
                    case LIVE_SWEET_OPEN:
                        if (shouldFilterUser())
                            return;
                        handleSweetNotifyWithPub(payload);
                        break;
                    case LIVE_SWEET_OPEN_POP:
                        if (shouldFilterUser())
                            return;
                        handlePopUrl(payload);
                        break;
                    case LIVE_DIAMOND_CHANGE:
                        onStatisticsUpdate(payload);
                        break;
                    case LIVE_AUDIENCE_CHANGE: // 观众数量
                        if (shouldFilterUser())
                            return;
                        onAudienceUpdate(payload);
                        break;
                    case LIVE_MULTIPLE_PK_INVITED:
                        onPkInviteResult(payload);
                        break;
                    case LIVE_MULTIPLE_PK_INVITE_CANCEL: // 邀请取消
                        handlePkPayload(payload);
                        break;
                    case LIVE_MULTIPLE_PK_INVITE_ACCEPT: // 邀请成功
                        onPkInviteReceived(payload);
                        break;
                    case LIVE_MULTIPLE_PK_INVITE_REJECT: // 邀请被拒绝
                        onPkRejected(payload);
                        break;
                    case LIVE_MULTIPLE_PK_ABORT:
                        onPkBoardIdle(payload);
                        break;
                    case LIVE_MULTIPLE_PK_BOARD:
                        onPkBoardStatus(payload);
                        break;
                    case LIVE_MULTIPLE_PK_BEGIN: // 开始PK
                        onPkBoardProcess(payload);
                        break;
                    case LIVE_PK_BEGIN_AGAIN: // 再来一次
                        onPkBoardStart(payload);
                        break;
                    case LIVE_MULTIPLE_PK_RUSH:
                        onPkCountdown(payload);
                        break;
                    case LIVE_MULTIPLE_PK_WIN: // 结果
                        handlePkResult(payload);
                        break;
                    case LIVE_MULTIPLE_PK_END: // 结束
                        resetPkState();
                        break;
                    case LIVE_MULTIPLE_PK_GIVEUP:
                        onPkGiveUp(payload);
                        break;
                    case LIVE_MULTIPLE_PK_AGAIN: // 再来一次
                        onPkAgainPayload(payload);
                        break;
                    case LIVE_PK_MVP: // PK MVP
                        handlePkMvp(payload);
                        break;
                    case LIVE_PK_PUNISH: // PK 惩罚
                        handlePkPunish(payload);
                        break;
                    case LIVE_RTC_COUNT: // 连麦 统计
                        updateGuestLiveCount(payload);
                        break;
                    // Guest link-mic payloads are ignored in a single live.
                    case LIVE_RTC_HELO: // 开始连麦
                    case LIVE_RTC_ACCEPT: // 同意申请
                        if (isSingleLive()) {
                            return;
                        }
                        handleGuestHello(payload);
                        break;
                    case LIVE_RTC_BOARD: // 连麦状态
                        if (isSingleLive()) {
                            return;
                        }
                        onGuestBoardChanged(payload);
                        break;
                    case LIVE_RTC_HANG_UP:
                        if (isSingleLive()) {
                            return;
                        }
                        handleGuestHelloAck(payload);
                        break;
                    case LIVE_WISH_BEGIN:
                        handleWishUpdate(payload);
                        break;
                    case LIVE_WISH_CANCEL:
                        handleWishRemove(payload);
                        break;
                    case LIVE_WISH_COMPLETE:
                        handleWishComplete(payload);
                        break;
                    case LIVE_SYS_TRUMP: // 系统喇叭
                        onBulletChat(payload);
                        break;
                    case LIVE_EMOTE: // 表情
                        sendPubMessage(payload);
                        break;
                    case LIVE_GUARD_HOST: // 守护
                        if (shouldFilterUser())
                            return;
                        onGuardPayload(payload);
                        break;
                    case LIVE_LUCKY_BAG: // 直播间福袋
                        onLuckyBagPayload(payload);
                        break;
                    case LIVE_BANNER:
                        onBannerPayload(payload);
                        break;
                    case LIVE_TRANSFER_JS:
                        handleWebStatus(payload);
                        break;
                    case LIVE_HOST_TASK_COMPLETE:
                        if (shouldFilterUser())
                            return;
                        onTaskCompletePayload(payload);
                        break;
                    case LIVE_ADMIN_NOTIFY:
                        if (shouldFilterUser())
                            return;
                        onOnoffReceived(payload);
                        break;
                    case LIVE_INTERACTIVE_CHANGE: // 房间互动
                        onHostInteractionUpdate(payload);
                        break;
                    case LIVE_CP_SHOW: // cp
                        if (shouldFilterUser())
                            return;
                        onCpReceived(payload);
                        break;
                    case LIVE_GAME_HUODONG_WORLD:
                        if (shouldFilterUser())
                            return;
                        onNotifyPayload(payload);
                        break;
                    case LIVE_SUPER_LUCK_TIME:
                        if (shouldFilterUser())
                            return;
                        handleSuperLucky(payload);
                        break;
                    case LIVE_CALL_JOIN: // 邀请连线
                        handleCallJoin(payload);
                        break;
                    case LIVE_CALL_ACCEPT: // 接听电话
                        onGuestCallPayload(payload);
                        break;
                    case LIVE_CALL_CANCEL:
                        onGuestCallJoined(payload);
                        break;
                    case LIVE_CALL_RENEW:
                        handleGuestCallCoupon(payload);
                        break;
                    case LIVE_CALL_BALANCE:
                        onGuestCallUserReceived(payload);
                        break;
                    case LIVE_CALL_DISCONNECT:
                        onGuestCallDisconnected(payload);
                        break;
                    case LIVE_CALL_TOAST:
                        showGuestCallToast(payload);
                        break;
                    // Unknown payload types are ignored.
                    default:
                        break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onNameplate(LiveUserEvent event) {
        if (event.getName().equals("club")) {
            LiveUser liveUser = event.getUser();
            if (liveUser != null) {
                // Glide.with(this) ties the download to this fragment's lifecycle, so the callback
                // may never run if the fragment stops or is destroyed first. The file is decoded
                // at density 480 inside the callback, on the main thread.
                Glide.with(this)
                        .asFile()
                        .load(liveUser.getFansGroup().getBgUrl())
                        .into(new SimpleTarget<File>() {
                            @Override
                            public void onResourceReady(@NonNull File file, @Nullable Transition<? super File> transition) {
                                if (file != null && file.exists()) {
                                    Bitmap bitmap = BitmapUtils.getBitmapByDensityDpi(480, file);
                                    if (bitmap != null) {
                                        cacheNameplateBitmap(liveUser, bitmap);
                                    }
                                }
                            }

                        });
            }
        } else if (event.getName().equals("specialId")) {
            LiveUser liveUser = event.getUser();
            if (liveUser != null) {
                SpecialId specialId = liveUser.getSpecialId();
                // Without a special ID there is no background to fetch.
                if (specialId == null)
                    return;
                Glide.with(this)
                        .asFile()
                        .load(specialId.getBgUrl())
                        .into(new SimpleTarget<File>() {
                            @Override
                            public void onResourceReady(@NonNull File file, @Nullable Transition<? super File> transition) {
                                if (file != null && file.exists()) {
                                    Bitmap bitmap = BitmapUtils.getBitmapByDensityDpi(480, file);
                                    if (bitmap != null) {
                                        cacheSpecialIdBitmap(liveUser, bitmap);
                                    }
                                }
                            }

                        });

            }
        }
    }

    /**
     * Gift animations are paused while the fragment is not resumed and picked up again in
     * onResume. The null checks cover calls made after the views are unbound.
     */
    @Override
    public void onPause() {
        super.onPause();
        Logger.logWarn(TAG, "onPause");
        if (mGiftRd != null) {
            mGiftRd.pauseAnimations();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.logWarn(TAG, "onResume");
        if (mGiftRd != null) {
            mGiftRd.resumeAnimations();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onRtcConfigEvent(RtcConfigListEvent event) {
        // 关闭所有弹窗
        dismissChildDialogs();
    }

    /**
     * The event payload goes to the pub queue first. When pendingPayload is set, it is posted to
     * the pub view so that it is enqueued after the event payload, on a later main-thread pass.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onSendLiveWelcomeTipsEvent(PayloadEvent event) {
        if (event == null || event.getPayload() == null)
            return;
        mPubPv.enqueue(event.getPayload());
        if (pendingPayload != null && mPubPv != null) {
            ViewGroup pub = mPubPv.getPub();
            if (pub != null) {
                pub.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mPubPv != null) {
                            mPubPv.enqueue(pendingPayload);
                        }
                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onShowBeautyFilterDialogEvent(MutedEvent event) {
        // The beauty log is uploaded only for an unmuted event.
        if (!event.isMuted()) {
            Logger.uploadBeautyLog(BeautyJson.buildBeautyJson(getContext(), beautyConfig));
        }
    }

    /**
     * Sounds are released on every stop, not only when the fragment is destroyed.
     */
    @Override
    public void onStop() {
        super.onStop();
        Logger.logWarn(TAG, "onStop");
        releaseSounds();
    }

    /**
     * Does nothing without a club ID. The host activity must be a LivePlayActivity, or the cast
     * fails.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onVoucher(VoucherEvent event) {
        if (!TextUtils.isEmpty(event.getClubId())) {
            LivePlayActivity activity = (LivePlayActivity) getActivity();
            ClubBaseInfo fansGroup = liveEntryData.getFansGroup();
            if (activity != null) {
                Relation relation = activity.getAnchor().getRelation();
                switch (event.getAction()) {
                    // Quick join skips the follow check, while normal join requires the viewer to
                    // follow the anchor. Both observe the club only while liveEntryData has no
                    // fans group.
                    case "join_club_quick":
                        if (fansGroup == null) {
                            observeFansClub(event.getClubId());
                        }
                        break;
                    case "join_club_normal":
                        if (relation.follow()) {
                            if (fansGroup == null) {
                                observeFansClub(event.getClubId());
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Returning true consumes ACTION_DOWN, which is needed to receive the rest of the gesture. On
     * ACTION_UP the parent may intercept touches again.
     */
    @OnTouch()
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                refreshNotify();
                break;
            case MotionEvent.ACTION_UP:
                view.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onWishEvent(WishEvent event) {
        // Wish events are dropped whenever isShowing() is false.
        if (!isShowing()) {
            return;
        }
        switch (event.getName()) {
            case "wish_event_wish_success": { // 愿望设置成功
                // The guide is dismissed before the success reminder is shown, so it does not
                // remain under the reminder.
                dismissWishGuide();
                ReminderDialog reminderDialog = ReminderDialog.newInstance();
                reminderDialog.setSingleButton(true);
                reminderDialog.setMessage(getString(2131756500));
                reminderDialog.show(getChildFragmentManager(), "wish_setting_reminder_dialog");
                break;
            }
            case "wish_event_cancel": { // 取消愿望
                // The cancel reminder appears only when the event is enabled. Each reminder uses
                // its own tag in the child manager.
                if (event.isEnabled()) {
                    ReminderDialog reminderDialog = ReminderDialog.newInstance();
                    reminderDialog.setSingleButton(true);
                    reminderDialog.setMessage(getString(2131756450));
                    reminderDialog.show(getChildFragmentManager(), "wish_cancel_reminder_dialog");
                }
                break;
            }
        }
    }

    @Override
    public void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        if (mLiveVideoDecorationLayer != null) {
            mLiveVideoDecorationLayer.updateSpeakingGuests(speakers);
        }
    }

    /**
     * The decoration layer is updated through a post on the root view, so the update runs on the
     * main thread. It is skipped when the view is gone or the fragment is not added.
     */
    @Override
    public void onRemoteVideoState(int uid, int state) {
        Logger.logWarn(TAG, "onOpponentOffline");
        if (mRootRl != null && isAdded()) {
            mRootRl.post(() -> notifyDecorationLayer(uid));
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131427660;
    }

    /**
     * Returns the fragment itself rather than its view lifecycle, so observers follow the
     * fragment's lifecycle.
     */
    @Override
    @NonNull
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    public boolean isShowing() {
        return anchor == null;
    }

    /**
     * Dialogs opened through the host go into this fragment's child manager and are removed along
     * with it.
     */
    @NonNull
    @Override
    public FragmentManager getFragmentManager2() {
        return getChildFragmentManager();
    }

    /**
     * popupWindow is dropped after dismiss, so the next show builds a fresh one. bubblePopup is
     * kept and is only dismissed if it is showing.
     */
    public void stopLiveAnimations() {
        if (mLiveAnimLayer != null) {
            mLiveAnimLayer.pauseViews();
        }
        if (bubblePopup != null && bubblePopup.isShowing()) {
            bubblePopup.dismiss();
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        animationsRunning = false;
    }

    /**
     * Each call shows a new MultiplePkContributionDialog for roomId under the tag
     * "MultiplePkContributionDialog".
     */
    @Override
    public void setRoomId(long roomId) {
        MultiplePkContributionDialog multiplePkContributionDialog = MultiplePkContributionDialog.newInstance(roomId);
        multiplePkContributionDialog.show(getChildFragmentManager(), "MultiplePkContributionDialog");
    }

}
