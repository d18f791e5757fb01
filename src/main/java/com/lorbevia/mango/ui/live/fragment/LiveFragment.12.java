package com.lorbevia.mango.ui.live.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.lorbevia.beauty.entity.Sticker;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.live.LiveEntry;
import com.lorbevia.mango.data.im.payload.live.LiveUser;
import com.lorbevia.mango.data.im.payload.pk.PkBoard;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.DynamicBanner;
import com.lorbevia.mango.data.model.Game;
import com.lorbevia.mango.data.model.Gift;
import com.lorbevia.mango.data.model.LiveEntryData;
import com.lorbevia.mango.data.model.PkData;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.UnreadPointRepo;
import com.lorbevia.mango.databinding.ViewstubLuckyBoxAnimBinding;
import com.lorbevia.mango.databinding.ViewstubWishListBinding;
import com.lorbevia.mango.event.ActiveEvent2;
import com.lorbevia.mango.event.CodeTimestampEvent;
import com.lorbevia.mango.event.DirtyEvent;
import com.lorbevia.mango.event.EffectEvent;
import com.lorbevia.mango.event.GiftEvent;
import com.lorbevia.mango.event.GuestCallConnectEvent;
import com.lorbevia.mango.event.ReadyEvent;
import com.lorbevia.mango.event.RoomRefreshEvent;
import com.lorbevia.mango.event.ShowEvent;
import com.lorbevia.mango.event.SignalEvent;
import com.lorbevia.mango.event.StartEvent;
import com.lorbevia.mango.event.UserIdEvent;
import com.lorbevia.mango.rtc.RtcEngineManager;
import com.lorbevia.mango.rtc.RtcEventListener;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.live.dialog.LiveInputDialog;
import com.lorbevia.mango.ui.live.popw.LiveFloatingPopup;
import com.lorbevia.mango.ui.webview.WebViewDialog;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.LiveEntryAnim;
import com.lorbevia.mango.ui.widget.LiveNotifyView;
import com.lorbevia.mango.ui.widget.PubView;
import com.lorbevia.mango.ui.widget.bulletinview.HostBulletinView;
import com.lorbevia.mango.ui.widget.bulletinview.RankBulletinView;
import com.lorbevia.mango.ui.widget.live.LiveAnimLayer;
import com.lorbevia.mango.ui.widget.live.LiveRoomHost;
import com.lorbevia.mango.ui.widget.live.MultiplePkDecorationLayer;
import com.lorbevia.mango.ui.widget.loveview.LoveLikeLayout;
import com.lorbevia.mango.ui.widget.notifyview.BulletNotifView;
import com.lorbevia.mango.ui.widget.notifyview.GameNotifView;
import com.lorbevia.mango.ui.widget.notifyview.SuperGiftNotifyView;
import com.lorbevia.mango.ui.widget.rewardlayout.RewardLayout;
import com.lorbevia.mango.util.ClickUtils;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.FloatingUtils;
import com.lorbevia.mango.util.GuestUtils;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.vm.AudioEmojiViewModel;
import com.lorbevia.mango.vm.GiftViewModel;
import com.lorbevia.mango.vm.GuestCallViewModel;
import com.youth.banner.Banner;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveFragment extends BaseFragment implements LiveRoomHost, RtcEventListener {

    // Y position of the pub layout saved before the input dialog opens
    private static float sDefaultRatio = 0f;
    @BindView(2131231755)
    SVGAImageView mGuestCallIv;
    @BindView(2131233042)
    MultiplePkDecorationLayer mMultiplePkDecorationLayer;
    @BindView(2131232915)
    LiveAnimLayer mLiveAnimLayer;
    @BindView(2131231739)
    ConstraintLayout mRootRl;
    @BindView(2131231836)
    SVGAImageView mGameSiv;
    @BindView(2131231803)
    SVGAImageView mGiftSiv;
    @BindView(2131231831)
    SVGAImageView mTimes1Siv;
    @BindView(2131231832)
    SVGAImageView mTimes2Siv;
    @BindView(2131231833)
    SVGAImageView mTimes3Siv;
    @BindView(2131231782)
    RewardLayout mGiftRd;
    @BindView(2131232533)
    RankBulletinView mRankBulletinView;
    @BindView(2131232304)
    HostBulletinView mHostBulletinView;
    @BindView(2131232410)
    LinearLayoutCompat mPubLl;
    @BindView(R.id.pv_pub)
    PubView mPubPv;
    @BindView(2131231840)
    LiveEntryAnim mLiveEntryAnim;
    @BindView(2131232759)
    Banner mSurpriseBoxBanner;
    @BindView(2131232233)
    AppCompatImageView mFollowIv;
    @BindView(R.id.iv_task_center_point)
    AppCompatImageView mTaskCenterPointIv;

    private boolean isTaskCompleteEnabled;
    private String liveTaskUrl;
    private boolean isLiveTask;
    private int pendingCount = 0;
    private PopupWindow popupWindow;
    private FragmentActivity activity;

    private boolean guestCalling;
    private boolean guestLiveAccepted;

    private Unbinder unbinder;
    private boolean enteredLiveRoom;

    private Gift currentGift;

    /**
     * Iteration follows insertion order, so banners keep the order in which they were added.
     */
    private LinkedHashMap<String, DynamicBanner> bannerMap = new LinkedHashMap<>();
    private GuestCallViewModel guestCallViewModel;

    private ArrayList<Game> games;
    private GiftViewModel giftViewModel;

    private Banner bannerView;
    private AudioEmojiViewModel audioEmojiViewModel;

    private LiveEntryData liveEntryData;
    private boolean followed;
    /**
     * Starts at IDLE and goes back to IDLE on every anchor reset.
     */
    private PkData.State pkState = PkData.State.IDLE;
    private boolean pkStarted;
    private Map<Integer, Integer> soundIdMap;

    private boolean filterBlockedUsers;
    private boolean userAcceptedGuest;
    private boolean guestInviteShown;
    private boolean animationsRunning;
    private boolean firstEnter;
    private boolean resumed;
    private float pubLayoutOffset;
    private Anchor anchor;
    private LiveUser liveUser;
    private PkBoard pkBoard;
    private Sticker beautyConfig;
    private SVGAParser svgaParser;
    private LiveFloatingPopup bubblePopup;
    private ConfirmDialog confirmDialog;
    private LiveHandler handler2;
    private BitmapLoadHandler handler;
    private LoveLikeLayout loveLikeLayout;
    private LiveNotifyView liveNotifyView;
    private SuperGiftNotifyView superGiftNotifyView;
    private SuperGiftNotifyView superGiftNotifyView2;
    private GameNotifView gameNotifView;
    private BulletNotifView bulletNotifView;
    private ViewstubWishListBinding wishListBinding;
    private ViewstubLuckyBoxAnimBinding luckyBoxAnimBinding;

    private boolean callActionReceived = false;

    private boolean guestGuideShown = false;

    public void showGiftAnimIfReady() {
        // The gift tip needs both flags; tapping the gift button clears animationsRunning so the
        // tip is not shown again.
        if (isTaskCompleteEnabled && animationsRunning) {
            showGiftTipPopup(mGiftSiv);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEffectCheckEvent(EffectEvent effectEvent) {
        beautyConfig = effectEvent.getEffect();
    }

    /**
     * Sticky, so an event posted before this fragment subscribed is still delivered. Inactive
     * events are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN_ORDERED)
    public void onCallActionEvent(ActiveEvent2 message) {
        if (message.getActive()) {
            callActionReceived = true;
            EventBus.getDefault().removeStickyEvent(message);
        }
    }

    @Override
    public void onNetworkQuality(int uid, int quality) {
        Logger.logWarn("LiveFragment", "onClientRoleChanged:newRole=" + quality);
        // Refresh runs on the root view's thread and only while the view is bound.
        if (quality == 2 && mRootRl != null) {
            mRootRl.post(() -> LiveFragment.this.refreshDecoration());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onClickGift(GiftEvent message) {
        currentGift = message.getGift();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onComboFinishedEvent(StartEvent message) {
        if (currentGift != null) {
            currentGift.setLoopId(null);
        }
    }

    @Override
    public void onVideoSize(int uid, int size) {
        Logger.logWarn("LiveFragment", "onOpponentJoined");
        // Skipped once the view is unbound or the fragment is detached; the uid is captured for
        // the posted call.
        if (mRootRl != null && isAdded()) {
            mRootRl.post(() -> onTargetUidChanged(uid));
        }
    }

    /**
     * Builds the entry line as HTML and stores it on the message. Tags are joined with a thin
     * space, labels with a non-breaking space.
     */
    public void formatEntryHtml(LiveEntry message, boolean forPlay) {
        StringBuilder sb = new StringBuilder();
        LiveUser liveUser = message.getUser();
        List<String> list = liveUser.getTags();
        if (list != null && !list.isEmpty()) {
            for (String tag : list) {
                sb.append("<img src='").append(TextUtils.htmlEncode(tag)).append("'/>")
                        .append("&#8201;");
            }
        }

        // When forPlay is set, labels are left out and badge and icon always follow. Otherwise
        // they follow only when highlight is zero or less.
        if (forPlay) {
            appendClubBadge(liveUser, sb);
            appendSpecialIcon(liveUser, sb);
        } else {
            List<String> tagList = liveUser.getLabels();
            if (tagList != null && !tagList.isEmpty()) {
                for (String label : tagList) {
                    sb.append("<img src='").append(TextUtils.htmlEncode(label)).append("'/>")
                            .append("&nbsp;");
                }
            }
            if (message.getHighlight() <= 0) {
                appendClubBadge(liveUser, sb);
                appendSpecialIcon(liveUser, sb);
            }
        }
        // Used unless the user has a name colour; only the first colour in the list is applied.
        String color = "#DCDCDC";
        List<String> colorList = liveUser.getNameColor();
        if (colorList != null && !colorList.isEmpty()) {
            color = colorList.get(0);
        }

        // Line breaks are removed from the name and the name and colour are HTML-encoded so they
        // cannot change the markup.
        sb.append("<font color='").append(TextUtils.htmlEncode(color)).append("'>")
                .append(TextUtils.htmlEncode(liveUser.getName().replaceAll("\n", "")))
                .append("</font>")
                .append("&nbsp;")
                .append("<font color='#FFF84C'>")
                .append(getString(R.string.live_enter_room))
                .append("</font>");
        message.setHtml(sb.toString());
    }

    /**
     * False when no user is logged in or the entry carries no user; otherwise the uids are
     * compared.
     */
    public boolean isSelfEntry(LiveEntry entry) {
        boolean selfEntry = false;
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            LiveUser liveUser = entry.getUser();
            if (liveUser != null && user.getUid() == liveUser.getUid()) {
                selfEntry = true;
            }
        }
        return selfEntry;
    }

    public void showInputDialog(UserBase userInfo) {
        // In a single live with the block filter on, only the same user may open the input; anyone
        // else gets a toast and no dialog.
        if (isSingleLive() && filterBlockedUsers) {
            if (!isSameUser(getUserId())) {
                showMultipleToast(getString(R.string.live_pub_blocked));
                return;
            }
        }
        updateWindowHeight();
        // Read after updateWindowHeight() and restored in onPanelHide(), so the pub layout returns
        // here when the input panel closes.
        sDefaultRatio = mPubLl.getY();
        LiveInputDialog inputDialog;
        if (userInfo == null) {
            inputDialog = LiveInputDialog.newInstance(getLiveId(), getCurrentUid());
        } else {
            inputDialog = LiveInputDialog.newInstanceWithRemindUser(getLiveId(), getCurrentUid(), userInfo);
        }
        // Bullet messages are offered only on the audience side, never to the one showing.
        inputDialog.setBulletEnabled(!isShowing());
        inputDialog.setVisibilityListener(new LiveInputDialog.OnPanelVisibilityListener() {
            @Override
            public void onPanelShow() {
                setLayerAlpha(0f);
            }

            @Override
            public void onPanelHide() {
                setLayerAlpha(1f);
                mPubLl.setY(sDefaultRatio);
            }
        });
        inputDialog.setKeyboardListener(new LiveInputDialog.OnKeyboardShownListener() {
            @Override
            public void onKeyboardShown() {
                // Lifts the pub layout above the keyboard. Example: visible height 2000, layout
                // height 150, 56dp at density 3 = 168, status bar 72, so Y = 2000 - 150 - (168 -
                // 72) = 1754.
                mPubLl.setY(getVisibleHeight() - mPubLl.getHeight() - (DensityUtils.dp2px(56) - StatusBarUtils.getStatusBarHeight()));
            }
        });
        inputDialog.setPanelListener(new LiveInputDialog.OnPanelHeightListener() {
            @Override
            public void onPanelHeightChange(int height) {
                // Places the layout directly above the panel. Example: pendingCount 2200, panel
                // 800, layout 150 gives Y = 1250.
                mPubLl.setY(pendingCount - height - mPubLl.getHeight());
            }

            @Override
            public void onPanelHidden() {
            }
        });
        inputDialog.setErrorListener((code, message) -> handleBalanceError(code, message));
        inputDialog.setEmojiListener(new LiveInputDialog.OnEmojiSelectListener() {
            @Override
            public void onEmojiSelected(long emojiId) {
                observeEmojiRequest(emojiId);
            }
        });
        inputDialog.show(getChildFragmentManager(), "LiveInputDialog");
    }

    public void dismissOverlays() {
        if (mLiveAnimLayer != null) {
            mLiveAnimLayer.releaseViews();
        }
        if (bubblePopup != null && bubblePopup.isShowing()) {
            bubblePopup.dismiss();
        }
    }

    /**
     * Switches the room to a new anchor. If soundIdMap was never set up, the activity is finished
     * and nothing is reset.
     */
    public void resetForAnchor(Anchor anchor) {
        if (soundIdMap == null) {
            if (activity != null) {
                activity.finish();
            }
            return;
        }
        soundIdMap.clear();
        this.anchor = anchor;
        firstEnter = false;
        pkStarted = false;
        pkState = PkData.State.IDLE;
        guestCalling = false;
        guestLiveAccepted = false;
        currentGift = null;
        // Cancels callbacks queued for the previous anchor before the new state is built.
        handler2.removeCallbacksAndMessages(null);
        pkBoard = null;
        animationsRunning = false;
        liveUser = null;
        guestInviteShown = false;
        filterBlockedUsers = false;
        userAcceptedGuest = false;
        enteredLiveRoom = false;
        callActionReceived = false;
        guestGuideShown = false;
        guestCallViewModel.guestUserLiveData.postValue(null);
        // Banners and the floating queue are cleared only while the banner view is bound.
        if (mSurpriseBoxBanner != null) {
            bannerMap.clear();
            refreshSurpriseBanner();
            FloatingUtils.clearQueue();
        }
        giftViewModel.guestLiveUsers.postValue(null);
        giftViewModel.giftCounts.clear();
        // State is cleared before initData() so initialisation starts from the reset fields.
        clearLiveState();
        initData();
    }

    @Override
    @NonNull
    public <T extends ViewModel> T getViewModel(boolean forActivity, @NonNull Class<T> clz) {
        // Activity scope shares one instance with other fragments of the activity; otherwise the
        // instance is tied to this fragment.
        return forActivity ? new ViewModelProvider(getActivity()).get(clz) : new ViewModelProvider(this).get(clz);
    }

    @Override
    public void dismiss() {
        // Opens the PK rank page in a web dialog; the URL asks for a half route of 375 by 520, and
        // the room parameters are appended.
        String url = PageRouter.appendRoomParams(BaseUrlManager.getH5BaseUrl() + "/modules/pages/pkRank/index.html?routeType=half&width=375&height=520",
                getCurrentUid(), getLiveId());
        WebViewDialog.newInstance(url, false).show(getChildFragmentManager(), "pk_rank_dialog");
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onAcceptGuestLiveEvent(SignalEvent message) {
        guestLiveAccepted = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onBlackNotify(UserIdEvent notify) {
        // Only notices about the current anchor are handled; a fans group, if present, is dropped
        // and the view updated.
        if (anchor.getUserBase().getUid() != notify.getUserId()) {
            return;
        }
        if (liveEntryData.getFansGroup() != null) {
            liveEntryData.setFansGroup(null);
            updateFansGroup();
        }
    }

    @OnClick({2131231907, 2131232041, 2131232554, 2131232590, 2131232591, 2131232618, 2131232620,
            2131232621, 2131232622, 2131232626, 2131232664, 2131232665, 2131232684, 2131232685,
            2131232689, 2131233884, 2131234011})
    void onClick(View view) {
        // Repeated taps within the fast-click window are ignored.
        if (ClickUtils.isFastClick(view)) {
            return;
        }

        switch (view.getId()) {
            case 2131231907:
                showAudienceDialog();
                break;
            case 2131232041:
                showGuardianDialog();
                break;
            case 2131232554:
                showFansClubDialog();
                break;
            case 2131232590:
                loadRelation();
                break;
            case 2131232591:
                if (canShowGuestCall()) {
                    checkPermissionAndStart();
                }
                break;
            case 2131232618:
                showHostCenterDialog();
                break;
            case 2131232620:
                if (isShowing()) {
                    showAnchorMoreDialog();
                } else {
                    showAudienceMoreDialog();
                }
                break;
            case 2131232621:
                handlePkStateAction();
                break;
            case 2131232622:
                onGuestEntryClicked();
                break;
            case 2131232626:
                showProfileDialog(getCurrentLive(), getCurrentUid());
                break;
            case 2131232664:
                openGameOrPanel();
                break;
            case 2131232665:
                showGiftDialog(false, "live");
                // Closes the gift tip and clears the flag so showGiftAnimIfReady() will not show
                // it again.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    animationsRunning = false;
                }
                break;
            case 2131232684:
                refreshData();
                break;
            case 2131232685:
                openTurntable();
                break;
            case 2131232689:
                showHourRankDialog();
                break;
            // Both sides clear the unread point first. The host opens the task URL if one is set;
            // the audience opens it only for a live task, otherwise check-in.
            case 2131233884:
                if (isShowing()) {
                    UnreadPointRepo.INSTANCE.setTaskCompleteUnRead(getCurrentUid(),  false);
                    mTaskCenterPointIv.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(liveTaskUrl)) {
                        PageRouter.openAgreementUrlWithIds(this, liveTaskUrl, getCurrentUid(), getLiveId());
                    }
                } else {
                    UnreadPointRepo.INSTANCE.setTaskCompleteUnRead(getCurrentUid(),  false);
                    mTaskCenterPointIv.setVisibility(View.GONE);
                    if(isLiveTask){
                        if (!TextUtils.isEmpty(liveTaskUrl)) {
                            PageRouter.openAgreementUrlWithIds(this, liveTaskUrl, getCurrentUid(), getLiveId());
                        }
                    }else{
                        openCheckIn();
                    }

                }
                break;
            case 2131234011:
                clearSelectedUser();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onFollowAnchor(RoomRefreshEvent follow2Anchor) {
        // The decoration layer is updated on both sides; the host also gets a toast on follow.
        Long id = follow2Anchor.getRoomId();
        if (isShowing()) {
            if (mMultiplePkDecorationLayer != null) {
                mMultiplePkDecorationLayer.updateAnchorFollow(id, follow2Anchor.isRefreshing());
            }
            if (follow2Anchor.isRefreshing()) {
                showToast(getString(R.string.followed));
            }
        } else {
            if (mMultiplePkDecorationLayer != null) {
                mMultiplePkDecorationLayer.updateAnchorFollow(id, follow2Anchor.isRefreshing());
            }
            // The null check comes first because comparing the Long unboxes it.
            if (id != null && id == anchor.getUserBase().getUid()) {
                if (follow2Anchor.isRefreshing()) {
                    followed = true;
                    mFollowIv.setVisibility(View.GONE);
                    updateFanClubVisibility();
                    mPubPv.highlightFollowTips();
                    checkLiveRemind();
                } else {
                    followed = false;
                    mFollowIv.setVisibility(View.VISIBLE);
                    updateFanClubVisibility();
                    mPubPv.highlightFollowTips();
                    checkLiveRemind();
                    if (liveEntryData.getFansGroup() != null) {
                        liveEntryData.setFansGroup(null);
                        updateFansGroup();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        Logger.logWarn("LiveFragment", "onDestroyView");
        // Runs first so no bus events reach this fragment while its views are being released.
        EventBus.getDefault().unregister(this);
        animationsRunning = false;
        releaseSvga(mGiftSiv);
        releaseSvga(mGameSiv);
        releaseSvga(mGuestCallIv);
        stopSvga(mTimes1Siv);
        stopSvga(mTimes2Siv);
        stopSvga(mTimes3Siv);
        clearAdapters();
        GuestUtils.cancelAllCallJobs();
        // Only the showing side reports online status when the view goes away.
        if (isShowing()) {
            reportUserOnline();
        }
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().removeRtcListener(this);
        }
        // Drops pending callbacks so none run against released views.
        if (handler2 != null) {
            handler2.removeCallbacksAndMessages(null);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (loveLikeLayout != null) {
            loveLikeLayout.stop();
        }
        if (mRankBulletinView != null) {
            mRankBulletinView.stopRotation();
        }
        if (mSurpriseBoxBanner != null) {
            mSurpriseBoxBanner.destroy();
            FloatingUtils.reset();
        }

        // The reward layout also empties its parent and is nulled, so later null checks skip it.
        if (mGiftRd != null) {
            mGiftRd.release();
            ((ViewGroup) mGiftRd.getParent()).removeAllViews();
            mGiftRd = null;
        }

        if (mLiveAnimLayer != null) {
            mLiveAnimLayer.releaseViews();
        }

        releaseWebView();
        if (liveNotifyView != null) {
            liveNotifyView.destroy();
        }
        if (superGiftNotifyView != null) {
            superGiftNotifyView.release();
        }
        if (superGiftNotifyView2 != null) {
            superGiftNotifyView2.release();
        }
        if (gameNotifView != null) {
            gameNotifView.releaseResources();
        }

        if (mPubPv != null) {
            mPubPv.release();
        }

        if (mLiveEntryAnim != null) {
            mLiveEntryAnim.release();
        }

        releaseSounds2();

        if (luckyBoxAnimBinding != null) {
            luckyBoxAnimBinding = null;
        }

        if (wishListBinding != null) {
            wishListBinding.wishView.release();
        }

        if (mHostBulletinView != null) {
            mHostBulletinView.stop();
        }

        // ButterKnife sets the bound view fields to null here, so every release that touches a
        // bound view must come before this call.
        if (unbinder != null) {
            unbinder.unbind();
        }

        clearViewReferences();

        // Called last so the base class tears down after every view reference has been dropped.
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDynamicExpireEvent(ShowEvent dirty) {
        if (dirty.getShow()) {
            // Expired banners are removed before the banner view is refreshed.
            FloatingUtils.removeExpired(bannerMap);
            refreshSurpriseBanner();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onFirstRechargeEvent(DirtyEvent dirty) {
        if (dirty.isDirty()) {
            if (liveEntryData != null) {
                liveEntryData.setFirstCharge(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onGuestCallEvent(ReadyEvent readyEvent) {
        // When not ready, the call is quit before it is hung up.
        if (readyEvent.getReady()) {
            observeGuestCallInvite();
        } else {
            quitGuestCall();
            hangUpGuestCall();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onGuestCallConnectEvent(GuestCallConnectEvent connectEvent) {
        // Only the audience side reacts; a timeout before entering the room turns mic status
        // observation off.
        if (isShowing()) {
            return;
        }
        if (connectEvent.getTimeOut()) {
            if (!enteredLiveRoom) {
                observeMicStatus(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onGuestRankEvent(CodeTimestampEvent code2TimeStamp) {
        // A code of 0 shows no dialog.
        if (code2TimeStamp.getCode() != 0) {
            showGuestRankDialog(code2TimeStamp.getCode(), code2TimeStamp.getTimestamp());
        }
    }
}
