package com.lorbevia.mango.ui.audio.fragment;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.opensource.svgaplayer.SVGAParser;
import com.lorbevia.mango.data.im.payload.PayloadType;
import com.lorbevia.mango.data.im.payload.PayloadWrapper;
import com.lorbevia.mango.data.im.payload.audio.AudioProportion;
import com.lorbevia.mango.data.im.payload.audio.SeatMute;
import com.lorbevia.mango.data.im.payload.audio.SeatStatus;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveBoard;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser;
import com.lorbevia.mango.data.im.payload.live.LiveEntry;
import com.lorbevia.mango.data.im.payload.live.LiveGuard;
import com.lorbevia.mango.data.model.AudioConfig;
import com.lorbevia.mango.data.model.AudioFloating;
import com.lorbevia.mango.data.model.Banner;
import com.lorbevia.mango.data.model.DynamicBanner;
import com.lorbevia.mango.data.model.Game;
import com.lorbevia.mango.data.model.Gift;
import com.lorbevia.mango.data.model.IMState;
import com.lorbevia.mango.data.model.LiveEntryData;
import com.lorbevia.mango.data.model.SeatModeEnum;
import com.lorbevia.mango.data.model.ShareAnchorInfo;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.VersionInfo;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.databinding.FragmentAudioBinding;
import com.lorbevia.mango.databinding.ViewstubBulletNotifyBinding;
import com.lorbevia.mango.databinding.ViewstubLeaVipEntryBinding;
import com.lorbevia.mango.databinding.ViewstubLvnNotifyBinding;
import com.lorbevia.mango.databinding.ViewstubSgnNotifyBinding;
import com.lorbevia.mango.event.SuccessEvent;
import com.lorbevia.mango.event.ToggleEvent2;
import com.lorbevia.mango.rtc.RtcEngineManager;
import com.lorbevia.mango.rtc.RtcEventListener;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.dialog.SoundSettingDialog;
import com.lorbevia.mango.ui.live.dialog.LiveRemindDialog;
import com.lorbevia.mango.ui.live.dialog.ShareDialog;
import com.lorbevia.mango.ui.webview.WebViewHelper;
import com.lorbevia.mango.ui.widget.ClearScreenLayout;
import com.lorbevia.mango.ui.widget.FixedWebView;
import com.lorbevia.mango.ui.widget.floatingview.MusicFloatingView;
import com.lorbevia.mango.ui.widget.live.PartySeatListener;
import com.lorbevia.mango.ui.widget.rewardlayout.anim.ComboAnimator;
import com.lorbevia.mango.util.CameraUtils;
import com.lorbevia.mango.util.ComponentActivityHelper;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.DialogUtils;
import com.lorbevia.mango.util.ScreenUtils2;
import com.lorbevia.mango.util.ShareHelper;
import com.lorbevia.mango.util.SurfaceTransition;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.vm.AudioEmojiViewModel;
import com.lorbevia.mango.vm.AudioViewModel;
import com.lorbevia.mango.vm.GiftViewModel;
import com.lorbevia.mango.vm.RelationViewModel;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.greenrobot.eventbus.EventBus;

// Fragment hosting the audio party room.
public class AudioFragment extends BaseFragment implements View.OnClickListener, RtcEventListener, PartySeatListener {

    private long roomId;
    private int seatMode = SeatModeEnum.SEAT_NINE.getSeatMode();  // 默认座位模式为九人麦位
    private long anchorUid;
    private boolean guestOnly;
    private LiveEntryData liveEntryData;
    private List<Banner> banners;
    private ArrayList<Game> games;
    private Gift gift;
    private VersionInfo versionInfo;

    private UiHandler handler;
    private SVGAParser svgaDrawable;


    private FragmentAudioBinding binding;
    private FixedWebView webView;
    private String currentUrl;
    private AudioViewModel audioViewModel;
    private RelationViewModel relationViewModel;

    private ViewstubLeaVipEntryBinding leaVipEntryBinding;

    private ViewstubSgnNotifyBinding sgnNotifyBinding;

    private ViewstubLvnNotifyBinding lvnNotifyBinding;

    private ViewstubBulletNotifyBinding bulletNotifyBinding;

    private ArrayMap<Integer, ComboAnimator> comboAnimators;

    private float bottomBarY;
    private float dragX;
    private float dragY;


    /**
     * Starting at 0, the first board is accepted as long as its time is not negative.
     */
    private long lastRevenueTime = 0;
    private LinkedHashMap<String, DynamicBanner> dynamicBanners = new LinkedHashMap<>();
    private boolean shutByHost = false;             // 主播闭麦的标识
    private boolean camBusy = false;
    private boolean camEnabled = true;

    // 嘉宾用户数据
    private final java.util.LinkedHashMap<Integer, GuestLiveUser> guestUsers = new LinkedHashMap<>();
    private LinkedHashSet<Integer> lockedSeats = new LinkedHashSet<>();
    private boolean inviteLocked;
    private LinkedHashSet<Integer> muteSeats = new LinkedHashSet<>();
    private int lastSeat;
    private boolean inviteSent = false;
    private boolean followed;

    /**
     * -1 means no seat is selected.
     */
    private int selectedSeat = -1;

    private DialogStateListener listener;
    private GiftViewModel giftViewModel;
    private AudioEmojiViewModel audioEmojiViewModel;
    private boolean flagV = false;

    private boolean flagX = false;

    private boolean pkMode = false;

    private boolean payMode = false;

    private final LinkedHashMap<Integer, PointF> seatPoints = new LinkedHashMap<>();

    private View.OnLayoutChangeListener layoutChangeListener;
    private View.OnLayoutChangeListener camLayoutChangeListener;

    private LinkedHashMap<Long, Long> payMap = new LinkedHashMap<>();

    private boolean giftEnabled = false;
    private int partyRoomType = 0;   // 当前麦位类型

    /**
     * The fragment may have lost its view or detached by the time this runs, so both are checked.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (binding != null && isAdded()) {
                refreshCamData();
            }
        }
    };


    /**
     * The listener is removed before it is added so that calling this again never registers it
     * twice. giftEnabled is reset so the seat points get computed again.
     */
    private void setupSeatListLayout() {
        if (binding == null || layoutChangeListener == null) return;
        giftEnabled = false;
        binding.recyclerSeats.removeOnLayoutChangeListener(layoutChangeListener);
        binding.recyclerSeats.addOnLayoutChangeListener(layoutChangeListener);
        binding.recyclerSeats.post(new Runnable() {
            @Override
            public void run() {
                if (binding == null) return;
                RecyclerView.LayoutManager layoutManager = binding.recyclerSeats.getLayoutManager();
                // Skips the work if the layout listener has already computed the points, or if the
                // list has no items or no size yet.
                if (giftEnabled || layoutManager == null || layoutManager.getItemCount() == 0
                        || binding.recyclerSeats.getWidth() <= 0 || binding.recyclerSeats.getBottom() <= 0)
                    return;
                updateSeatLayout();
            }
        });
    }

    /**
     * 发送送礼物提示
     */
    private void sendGiftTips() {
        PayloadWrapper payloadWrapper = new PayloadWrapper<>();
        payloadWrapper.setPayloadType(PayloadType.LIVE_SEND_GIFT_TIPS);
        binding.pubView.dispatch(payloadWrapper);
    }

    /**
     * Only these seven fields are carried over; everything else keeps the default of a new
     * LiveEntry. A null source throws.
     */
    private LiveEntry copyLiveEntry(LiveEntry source) {
        LiveEntry copy = new LiveEntry();

        // 复制各个字段
        copy.setUser(source.getUser());
        copy.setStyle(source.getStyle());
        copy.setFansColor(source.getFansColor());
        copy.setHighlight(source.getHighlight());
        copy.setShowFans(source.isShowFans());
        copy.setText(source.getText());
        copy.setTextI18n(source.getTextI18n());

        return copy;
    }

    // 根据类型显示麦位
    private void updatePartyRoomLayout() {
        AudioConfig detail = getPartyDetail();
        // Without party details the layout and partyRoomType stay unchanged.
        if (detail == null) return;
        int type = detail.getPartyRoomType();
        ConstraintLayout.LayoutParams toolbarParams = (ConstraintLayout.LayoutParams) binding.relativeContainer.getLayoutParams();
        // Room types are matched by enum ordinal, so the server's integer must follow the
        // declaration order of PartyRoomType.
        boolean isCam = type == AudioConfig.PartyRoomType.PARTY_CAM_FOUR.ordinal()
                || type == AudioConfig.PartyRoomType.PARTY_CAM_NINE.ordinal();
        setMicLayout(isCam);
        partyRoomType = type;
        if (isCam) {
            binding.recyclerSeats.setVisibility(View.GONE);
            binding.partyCamLayer.setVisibility(View.VISIBLE);
            // In cam mode the toolbar is pushed 425dp down so it sits below the cam layer. Non-cam
            // mode puts it back to 0.
            toolbarParams.topMargin = DensityUtils.dp(425);
            binding.liveEntryAnim.setAnimEnable(true);
            leaVipEntryBinding.getRoot().setAnimEnable(true);
            // Clears the flag so the seat gift points are computed again for the cam layout.
            giftEnabled = false;
            if (CameraUtils.isCameraOn() && isAnchorAbsent()) {
                binding.partyCamLayer.playCamEffect();
            }
            if (isAnchorAbsent()) {
                binding.sideImage.setVisibility(View.GONE);
                binding.closeImage.setVisibility(View.VISIBLE);
            }
            binding.partyCamLayer.setCamType(type);
            if (type == AudioConfig.PartyRoomType.PARTY_CAM_FOUR.ordinal()) {
                // Only the four-seat cam layout gets a separate self seat.
                binding.partyCamLayer.setSelfSeat(buildSelfSeat());
            }
            refreshCamData();
        } else {
            binding.recyclerSeats.setVisibility(View.VISIBLE);
            binding.partyCamLayer.setVisibility(View.GONE);
            toolbarParams.topMargin = 0;
        }
    }

    private void handleError(ResultCode code, String message) {
        if (code == ResultCode.F_BALANCE) {
            showRechargeDialog();
        } else {
            ToastUtils.showShort(getContext(), message);
        }
    }

    /**
     * ToggleEvent2(true) is posted only when an update is available. A failed call, null data or
     * no update all post false.
     */
    private void handleVersionInfo(ApiResult result) {
        if (result.isSuccess()) {
            versionInfo = (VersionInfo) result.getData();
            if (versionInfo == null || !versionInfo.isUpdate()) {
                EventBus.getDefault().post(new ToggleEvent2(false));
                return;
            }
            EventBus.getDefault().post(new ToggleEvent2(true));
            ComponentActivityHelper.INSTANCE.showUpdateDialog(versionInfo, new ComponentActivityHelper.Callback() {
                @Override
                public void onConfirm() {
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            EventBus.getDefault().post(new ToggleEvent2(false));
        }
    }

    /**
     * The side image stays selected while either the host or the user has shut the mic. Seat 0's
     * mute follows the self flag only when isAnchorAbsent is true.
     */
    private void updateShutState(AudioFloating audioFloating) {
        shutByHost = audioFloating.isShutByHost();
        camBusy = audioFloating.isShutBySelf();
        if (shutByHost) {
            binding.sideImage.setSelected(true);
        } else if (camBusy) {
            binding.sideImage.setSelected(true);
        } else {
            binding.sideImage.setSelected(false);
        }
        if (isAnchorAbsent()) {
            setGuestMute(0, camBusy);
        }
    }

    /**
     * Every viewer gets the notification if the stub is inflated. Only the guarded host also gets
     * it in pubView, and the incoming wrapper's payload is replaced in place.
     */
    private void onLiveGuard(PayloadWrapper payloadWrapper) {
        LiveGuard liveGuard = (LiveGuard) payloadWrapper.getPayload();
        if (sgnNotifyBinding != null) {
            sgnNotifyBinding.getRoot().showNotification(liveGuard.toLiveNotification());
        }
        if (liveGuard.getHostUser() != null && liveGuard.getHostUser().getUid() == currentUserId().longValue()) {
            payloadWrapper.setPayload(liveGuard.toLiveNotification());
            binding.pubView.dispatch(payloadWrapper);
        }
    }

    /**
     * Drops board messages older than the last one applied; an equal timestamp is still processed.
     * The time is recorded before the null check, so a board with a null user list still moves the
     * cutoff forward.
     */
    private void onGuestLiveBoard(PayloadWrapper payloadWrapper) {
        GuestLiveBoard board = (GuestLiveBoard) payloadWrapper.getPayload();
        if (payloadWrapper.getTime() < lastRevenueTime) return;
        lastRevenueTime = payloadWrapper.getTime();

        List<GuestLiveUser> boardUsers = board.getUsers();
        if (boardUsers == null) return;

        LinkedHashMap<Integer, GuestLiveUser> updatedUsers = new LinkedHashMap<>();
        if (boardUsers.isEmpty()) {
            initSeats();
            GuestLiveUser self = getSelfUser();
            if (self != null) {
                self.setOffline(true);
            }
        } else {
            // Indexes the board by seat position. If two users share a position, the later one
            // wins.
            for (GuestLiveUser card : boardUsers) {
                updatedUsers.put(card.getPosition(), card);
            }

            GuestLiveUser self = getSelfUser();
            if (self != null) {
                // The self entry is online only while position 0 is on the board.
                self.setOffline(!updatedUsers.containsKey(0));
            }

            // Only positions already present in guestUsers are handled; a board user at any other
            // position is ignored. Calling put on an existing key does not change a
            // LinkedHashMap's structure, so replacing values during this keySet loop does not
            // throw ConcurrentModificationException.
            for (int position : guestUsers.keySet()) {
                GuestLiveUser current = guestUsers.get(position);
                if (current == null) {
                    // The inner loop only picks the board user whose position equals this empty
                    // slot.
                    for (GuestLiveUser user : updatedUsers.values()) {
                        if (updatedUsers.containsKey(position) && position == user.getPosition()) {
                            if (position == 0) {
                                user.setOffline(false);
                                if (isAnchorAbsent()) {
                                    user.setMute(camBusy);
                                }
                            } else {
                                user.setMute(muteSeats.contains(position));
                            }
                            user.setPk(pkMode);
                            user.setSeatMode(seatMode);
                            guestUsers.put(position, user);
                        }
                    }
                } else if (updatedUsers.containsKey(position)) {
                    GuestLiveUser updated = updatedUsers.get(position);
                    if (updated != null) {
                        if (position == 0) {
                            current.setOffline(false);
                            if (isAnchorAbsent()) {
                                current.setMute(camBusy);
                            }
                        } else {
                            current.setMute(muteSeats.contains(position));
                        }
                        current.setPk(pkMode);
                        current.setSeatMode(seatMode);
                        current.update(updated);
                        // Called with the incoming uid so the seat now keeps only that user.
                        removeStaleSeatUser(position, updated.getUid());
                    }
                } else {
                    // Position 0 keeps its entry even when it leaves the board; every other seat
                    // is cleared to null.
                    if (position != 0) {
                        guestUsers.put(position, null);
                    }
                    removeStaleSeatUser(position, 0L);
                }
            }
        }

        syncGuestSeats();
        // PK revenue is applied after the seats are synced and before they are redrawn, so the
        // redraw shows the revenue.
        if (payMode) {
            applyPkRevenue(payMap);
        }
        refreshSeats();
        if (!isAnchorAbsent()) {
            updateSelfSeat();

            checkSeatMicState();
            if (selectedSeat != -1 && !inviteSent) {
                observeGuestHangUp();
            }
        }
    }

    /**
     * No tip is sent when bean sharing is disabled in the app config, or when there are no party
     * details.
     */
    private void sendProportionTips() {
        if (new AppConfsRepo().getConfs().isDisableBeanShare()) return;
        AudioConfig party = getPartyDetail();
        if (party != null) {
            PayloadWrapper wrapper = new PayloadWrapper<>();
            AudioProportion proportion = new AudioProportion();
            proportion.setProportion(party.getProportion());
            wrapper.setPayloadType(PayloadType.LIVE_PROPORTION_TIPS);
            wrapper.setPayload(proportion);
            binding.pubView.dispatch(wrapper);
        }
    }

    private boolean isAnchorPayload(PayloadWrapper wrapper) {
        return wrapper.getAnchorUid() == currentUserId().longValue();
    }

    // 刷新四人或九人数据
    private void refreshCamData() {
        AudioConfig partyDetail = getPartyDetail();
        if (partyDetail == null) return;
        int type = partyDetail.getPartyRoomType();
        if (type == AudioConfig.PartyRoomType.PARTY_CAM_FOUR.ordinal() || type == AudioConfig.PartyRoomType.PARTY_CAM_NINE.ordinal()) {
            binding.partyCamLayer.setCamData(buildPartySeats());
            scrollCamToTop();
        }
    }

    private void showUserCard(UserBase user) {
        showLiveRemindDialog(user, null, false, -1);
    }

    private void onSeatMute(PayloadWrapper payloadWrapper) {
        SeatMute seatMute = (SeatMute) payloadWrapper.getPayload();
        // The toast appears only when the seat is muted; unmuting updates the state silently.
        if (seatMute.isMute()) {
            showToast6(getString(2131755118));
        }
        shutByHost = seatMute.isMute();
        if (shutByHost) {
            binding.sideImage.setSelected(true);
        } else if (camBusy) {
            binding.sideImage.setSelected(true);
        } else {
            binding.sideImage.setSelected(false);
        }
    }

    /**
     * Does nothing when the RTC engine is not initialized.
     */
    private void stopAudioPlayer() {
        if (RtcEngineManager.isInitialized()) {
            RtcEngineManager.getInstance().resetState();
        }
    }

    /**
     * 发送文字tips
     */
    private void sendTextTips() {
        PayloadWrapper payloadWrapper = new PayloadWrapper<>();
        payloadWrapper.setPayloadType(PayloadType.LIVE_SEND_TEXT_TIPS);
        binding.pubView.dispatch(payloadWrapper);
    }


    /**
     * currentUrl is cleared so the same URL loads again next time, and webView is nulled so later
     * calls skip destroying it.
     */
    private void clearWebView() {
        if (binding != null) binding.frameContainer.setVisibility(View.GONE);
        if (webView != null) {
            WebViewHelper.destroyWebView(webView);
            webView = null;
        }
        currentUrl = null;
    }

    /**
     * The center x is half the screen width minus 64dp. At 1080px width and density 3, that is
     * (1080 - 192) / 2 = 444. A point is stored for every key in guestUsers, including empty
     * seats.
     */
    private void updateSeatPoints() {
        if (binding == null) return;
        int screenWidth = ScreenUtils2.screenWidth(getContext());
        int width = (screenWidth - DensityUtils.dp(64)) / 2;
        PointF centerPoint = new PointF(width, binding.partyCamLayer.getBottom() + DensityUtils.dp(46));
        binding.seatGiftLayout.setCenterPoint(centerPoint);
        seatPoints.clear();
        for (Integer position : guestUsers.keySet()) {
            seatPoints.put(position, getSeatPosition(position));
        }
        binding.seatGiftLayout.setSeatPoint(seatPoints);
        // Setting giftEnabled marks the points as computed, which stops the post in
        // setupSeatListLayout from recomputing them. Removing the cam listener keeps later cam
        // layouts from triggering this again.
        giftEnabled = true;
        ViewGroup view2 = binding.partyCamLayer.getCurrentCamRv();
        if (view2 != null) {
            if (camLayoutChangeListener != null) {
                view2.removeOnLayoutChangeListener(camLayoutChangeListener);
            }
        }
        showSeatGuide();
    }

    /**
     * A null argument throws NullPointerException when it is unboxed into camBusy.
     */
    private void updateShutBySelf(Boolean shut) {
        camBusy = shut;
        if (shutByHost) {
            binding.sideImage.setSelected(true);
        } else if (camBusy) {
            binding.sideImage.setSelected(true);
        } else {
            binding.sideImage.setSelected(false);
        }
    }

    private void onSeatStatus(PayloadWrapper payloadWrapper) {
        SeatStatus seatStatus = (SeatStatus) payloadWrapper.getPayload();
        // This local holds the max position, not a room type, and it hides the field with the same
        // name. Seat statuses are applied on every message, but the mode only switches when the
        // max position changes.
        int partyRoomType = seatStatus.getMaxPosition();
        updateSeats(seatStatus.getRtcStatusList());
        if (seatMode == partyRoomType) return;
        seatMode = partyRoomType;
        if (isFourOrNineCam()) {
            // Cam rooms switch the cam type. Other rooms update the view model and rebuild the
            // seat list.
            setCamType(seatStatus.getPartyRoomType());
        } else {
            audioViewModel.updateSeatMode(seatMode);
            refreshSeatList();
        }
    }

    /**
     * The countdown value is discarded here; observeSeatInfo passes it to updateCountdown instead.
     */
    private void observeSeatLayout() {
        SurfaceTransition.endTransition(binding.overlayFrame, binding.roundContainer, new Function1<Long, Unit>() {
            @Override
            public Unit invoke(Long aLong) {
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * 分享主播
     */
    private void showShareDialog() {
        ShareAnchorInfo shareAnchorInfo = new ShareAnchorInfo();
        shareAnchorInfo.setContent(ShareHelper.getFormattedMessage(getUserName(), getUserShortId()));
        shareAnchorInfo.setCover(getCoverUrl());
        shareAnchorInfo.setMangoId(getUserShortId());
        shareAnchorInfo.setName(getUserName());
        shareAnchorInfo.setType("live");
        // The deep link carries the current user's id as tid.
        shareAnchorInfo.setLinkValue("mangolive://live?tid=" + currentUserId());
        shareAnchorInfo.setLink(PageRouter.appendHostParams(BaseUrlManager.getH5BaseUrl() + "/modules/downloadPage/index.html", currentUserId(), getUserShortId(), getUserName(), getAvatarUrl(), getCoverUrl()));
        ShareDialog shareDialog = new ShareDialog(platform -> shareAnchor(shareAnchorInfo, platform));
        shareDialog.show(getChildFragmentManager(), "shareDialog");
    }

    /**
     * Returns true only when the tagged child is found, added and visible.
     */
    public static boolean isFragmentVisible(Fragment parent, String tag) {
        Fragment fragment = parent.getChildFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.isAdded() && fragment.isVisible();
    }

    private void setupSlideLayout() {
        binding.getRoot().setOnSlideListener(new ClearScreenLayout.OnSlideListener() {
            @Override
            public void onSlide() {
                if (listener != null) listener.onHide();
                binding.getRoot().resetSlide();
                binding.svgaBadge.setVisibility(View.GONE);
            }

            @Override
            public void onCleared() {
                if (listener != null) listener.onRoomChanged();
                binding.getRoot().restoreSlide();
                binding.svgaBadge.setVisibility(View.VISIBLE);
            }
        });

        // 设置滑动方向（根据布局方向设置）
        boolean isRTL = getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // In right-to-left layouts the clear-screen slide goes left.
        if (isRTL) {
            binding.getRoot().setSlideDirection(ClearScreenLayout.SlideDirection.LEFT);
        } else {
            binding.getRoot().setSlideDirection(ClearScreenLayout.SlideDirection.RIGHT);
        }

        // 配置随滑动隐藏/显示的视图
        binding.getRoot().setSlideViews(new View[]{
                binding.linearLayout,
                binding.controlBar,
                binding.rankBar,
                binding.countText,
                binding.rightBar,
                binding.leftBar,
                binding.sideBar,
                binding.bottomPanel,
                binding.rewardLayout,
                binding.svgaCrown,
                binding.svgaFlower,
                binding.svgaRing,
                binding.toolBar,
                binding.relativeContainer,
                binding.bottomConstraint,
                binding.banner,
                binding.topConstraint,
                binding.frameContainer,
                binding.bannerSecond,
                binding.seatGiftLayout,
                binding.musicFloating,
                binding.liveAnimLayer,
                binding.footerBar,
                binding.liveEntryAnim,
                binding.constraintContainer
        });
    }

    /**
     * Successful results do nothing. A failure shows a toast and then posts SuccessEvent(true).
     */
    private void handleResultError(ApiResult result) {
        if (!result.isSuccess()) {
            ToastUtils.showShort(getContext(), result.getMessage());
            EventBus.getDefault().post(new SuccessEvent(true));
        }
    }

    /**
     * A count of 16 or more opens the input dialog, and 15 or fewer opens the level dialog. The
     * dialog is dismissed allowing state loss, so this does not throw after state has been saved.
     */
    private void onRemindClick(LiveRemindDialog dialog, int remindCount, UserBase user, View v) {
        dialog.dismissAllowingStateLoss();
        if (remindCount > 15) {
            showInputDialog(user);
        } else {
            showRemindLevelDialog();
        }
    }

    /**
     * States other than success or failure leave camEnabled unchanged, but the indicator is
     * refreshed anyway.
     */
    private void onImStateChanged(IMState state) {
        switch (state) {
            case CONNECT_SUCCESS:
                camEnabled = true;
                break;
            case CONNECT_FAIL:
                camEnabled = false;
                break;
            default:
                break;
        }
        updateMicIndicator();
    }

    private void observeSeatInfo() {
        SurfaceTransition.endTransition(binding.overlayFrame, binding.roundContainer, new Function1<Long, Unit>() {
            @Override
            public Unit invoke(Long aLong) {
                return updateCountdown(aLong);
            }
        });
    }

    /**
     * 显示声音设置对话框
     */
    private void showSoundSetting() {
        SoundSettingDialog soundSettingDialog = SoundSettingDialog.newInstance();
        soundSettingDialog.show(getChildFragmentManager(), "SoundSettingDialog");
    }

    private void dismissAllDialogs() {
        DialogUtils.dismissAll(getChildFragmentManager());
    }

    private void setClickListeners() {
        binding.sideImage.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);
        binding.rankImage.setOnClickListener(this);
        binding.svgaGift.setOnClickListener(this);
        binding.svgaBadge.setOnClickListener(this);
        binding.svgaEffect.setOnClickListener(this);
        binding.micImage.setOnClickListener(this);
        binding.giftImage.setOnClickListener(this);
        binding.cameraImage.setOnClickListener(this);
        binding.topConstraint.setOnClickListener(this);
        binding.musicFloating.setOnActionListener(new MusicFloatingView.OnActionListener() {
            @Override
            public void onAction() {
                showMusicControl();
            }
        });

        binding.topConstraint.setOnClickListener(this);


        binding.emojiImage.setOnClickListener(new View.OnClickListener() {
            private Unit applyCountdown(Long countdown) {
                binding.partyCamLayer.setCountdown(countdown);
                return Unit.INSTANCE;
            }

            @Override
            public void onClick(View v) {
                SurfaceTransition.endTransition(binding.overlayFrame, binding.roundContainer, new Function1<Long, Unit>() {
                    @Override
                    public Unit invoke(Long aLong) {
                        return applyCountdown(aLong);
                    }
                });
            }
        });
        binding.closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera switches only when the RTC engine is initialized.
                if (RtcEngineManager.isInitialized()) {
                    RtcEngineManager.getInstance().switchCamera();
                }
            }
        });
    }
}
