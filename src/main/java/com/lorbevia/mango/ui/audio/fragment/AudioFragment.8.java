package com.lorbevia.mango.ui.audio.fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAParser;
import com.lorbevia.mango.data.im.payload.PayloadType;
import com.lorbevia.mango.data.im.payload.PayloadWrapper;
import com.lorbevia.mango.data.im.payload.audio.AudioGift;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser;
import com.lorbevia.mango.data.im.payload.live.LiveAction;
import com.lorbevia.mango.data.im.payload.live.LiveUser;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.AudioConfig;
import com.lorbevia.mango.data.model.AudioSeat;
import com.lorbevia.mango.data.model.DiamondChest;
import com.lorbevia.mango.data.model.DynamicBanner;
import com.lorbevia.mango.data.model.Game;
import com.lorbevia.mango.data.model.Gift;
import com.lorbevia.mango.data.model.LiveEntryData;
import com.lorbevia.mango.data.model.LiveRouterFrom;
import com.lorbevia.mango.data.model.PartySeat;
import com.lorbevia.mango.data.model.SeatModeEnum;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.WebStatus;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.databinding.FragmentAudioBinding;
import com.lorbevia.mango.databinding.ViewstubBulletNotifyBinding;
import com.lorbevia.mango.databinding.ViewstubLeaVipEntryBinding;
import com.lorbevia.mango.databinding.ViewstubSgnNotifyBinding;
import com.lorbevia.mango.event.RoomRefreshEvent;
import com.lorbevia.mango.event.WebStatusEvent;
import com.lorbevia.mango.rtc.RtcEngineManager;
import com.lorbevia.mango.rtc.RtcEventListener;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.service.Media.MusicPlayerController;
import com.lorbevia.mango.util.ClickUtils;
import com.lorbevia.mango.util.FloatingUtils;
import com.lorbevia.mango.util.SurfaceTransition;
import com.lorbevia.mango.util.ThreadManager;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.VipHelper;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.audio.adapter.PartySeatAdapter;
import com.lorbevia.mango.ui.audio.dialog.MusicControlDialog;
import com.lorbevia.mango.ui.audio.dialog.MusicDialog;
import com.lorbevia.mango.ui.audio.dialog.PartyBattleSettingDialog;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.me.vip.VipActivity;
import com.lorbevia.mango.ui.me.vip.VipOldActivity;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.webview.WebViewHelper;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.FixedWebView;
import com.lorbevia.mango.ui.widget.floatingview.FloatingPartyManager;
import com.lorbevia.mango.ui.widget.live.PartySeatListener;
import com.lorbevia.mango.vm.AudioViewModel;
import com.lorbevia.mango.vm.GiftViewModel;
import com.lorbevia.mango.vm.RelationViewModel;
import com.lorbevia.mango.vm.UserViewModel;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import okhttp3.HttpUrl;
import org.greenrobot.eventbus.EventBus;

public class AudioFragment extends BaseFragment implements
        View.OnClickListener,
        RtcEventListener,
        PartySeatListener {

    private GiftViewModel giftViewModel;
    private AudioViewModel audioViewModel;
    private ViewstubLeaVipEntryBinding leaVipEntryBinding;
    private ViewstubSgnNotifyBinding sgnNotifyBinding;
    private ViewstubBulletNotifyBinding bulletNotifyBinding;
    private Anchor anchor;
    private boolean guestOnly;
    private float downX;
    private FragmentAudioBinding binding;
    private FragmentActivity activity;
    private float downY;
    private String currentUrl;
    private FixedWebView webView;
    private SVGAParser svgaLoader;
    private int soundId;
    private Map<Integer, Integer> streamIdMap;
    private SoundPool soundPool;
    private Gift selectedGift;
    private UiHandler handler;
    private LiveEntryData liveEntryData;
    private ArrayList<Game> games;
    private PartySeatAdapter seatAdapter;
    private long roomId;
    private RelationViewModel relationViewModel;
    private UserViewModel userViewModel;
    private int seatMode = SeatModeEnum.SEAT_NINE.getSeatMode();
    private long lastRevenueTime = 0L;
    private LinkedHashMap<String, DynamicBanner> dynamicBanners = new LinkedHashMap<>();
    private boolean joinPending = false;
    private boolean camBusy = false;
    private final LinkedHashMap<Integer, GuestLiveUser> guestUsers = new LinkedHashMap<>();
    private LinkedHashMap<Integer, Long> guestJoinTimes = new LinkedHashMap<>();
    private LinkedHashSet<Integer> lockedSeats = new LinkedHashSet<>();
    private LinkedHashSet<Integer> muteSeats = new LinkedHashSet<>();
    private boolean inviteSent = false;
    private int selectedSeat = -1;
    private LinkedHashMap<Integer, Long> guestTimeMap = new LinkedHashMap<>();
    private boolean seatChanging = false;
    private boolean roomClosing = false;
    private int bottomOffset = 0;
    private boolean pkMode = false;
    private boolean pkBoardVisible = false;
    private final LinkedHashMap<Integer, PointF> seatPoints = new LinkedHashMap<>();
    private LinkedHashMap<Long, Long> pkRevenueMap = new LinkedHashMap<>();
    private int partyRoomType = 0;
    /**
     * Refreshes cam data only while the view binding exists and the fragment is attached;
     * hideControls cancels it.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (binding != null) {
                if (isAdded()) {
                    refreshCamData();
                }
            }
        }
    };

    /**
     * Clears all per-room seat, guest and PK state; a selectedSeat of -1 means no seat is
     * selected.
     */
    private void resetState() {
        guestUsers.clear();
        guestTimeMap.clear();
        guestJoinTimes.clear();
        lockedSeats.clear();
        muteSeats.clear();
        seatPoints.clear();
        pkRevenueMap.clear();
        selectedSeat = -1;
        inviteSent = false;
        joinPending = false;
        camBusy = false;
        seatChanging = false;
        lastRevenueTime = 0L;
    }

    private void handleResult(ApiResult result) {
        if (result.isSuccess()) {
            dismissLoading();
        } else {
            showLoadingThenDismissMessage(result.getMessage(), result.isSuccess());
        }
    }

    /**
     * A refresh event is posted only when the follower is the logged-in user.
     */
    private void handleFollowPayload(PayloadWrapper wrapper) {
        LiveAction action = (LiveAction) wrapper.getPayload();
        LiveUser user = action.getUser();
        if (action.getTextI18n().equals("TEXT_FOLLOW_LIVE") && user != null) {
            User loginUser = UserManager.getInstance().getUser();
            if (loginUser != null && user.getUid() == loginUser.getUid()) {
                EventBus.getDefault().post(new RoomRefreshEvent(true, currentUserId()));
            }
        }
    }

    /**
     * guestJoinTimes is cleared first and then published to the view model, so an empty input list
     * publishes an empty map. Lock state changes only for positions present in the input; seats
     * not listed keep their previous lock.
     */
    private void updateSeats(List<AudioSeat> inputSeats) {
        guestJoinTimes.clear();
        for (AudioSeat audioSeat : inputSeats) {
            int position = audioSeat.getPosition();
            if (audioSeat.isShut()) {
                // 被封麦
                lockedSeats.add(position);
            } else {
                lockedSeats.remove(position);
            }
            updateSeatMute(position, audioSeat.isMute());
        }
        refreshSeats();
        audioViewModel.setGuestMap(guestJoinTimes);
    }

    /**
     * A seat or user at position 0 counts as the host and reports host revenue; any other position
     * reports its own income. Example: seat 0 gives getHostRevenue(), while seat 3 holding a user
     * at position 3 gives getIncome().
     */
    private long computeRevenue(PartySeat partySeat, GuestLiveUser user) {
        if (partySeat.getPosition() == 0 || user.getPosition() == 0) {
            return user.getHostRevenue();
        } else {
            return user.getIncome();
        }
    }

    /**
     * The pending cam refresh is removed before the cam layer is hidden, so it cannot redraw a
     * hidden layer. The seat list is shown in its place. leaVipEntryBinding must already be
     * inflated.
     */
    private void hideControls() {
        binding.topInfoLayout.setVisibility(View.GONE);
        binding.sideImage.setVisibility(View.GONE);
        binding.svgaEffect.setVisibility(View.GONE);
        binding.partyCamLayer.removeCallbacks(refreshRunnable);
        binding.recyclerSeats.setVisibility(View.VISIBLE);
        binding.partyCamLayer.setVisibility(View.GONE);
        binding.liveEntryAnim.setVisibility(View.INVISIBLE);
        binding.liveEntryAnim.setAnimEnable(false);
        binding.stubTool.setVisibility(View.INVISIBLE);
        leaVipEntryBinding.getRoot().setAnimEnable(false);
    }

    private void onVipClick(View view) {
        // SVIP-enabled builds open the new VIP page for the current user, and others open the old
        // one.
        startActivity(VipHelper.isSvipEnabled() ?
                VipActivity.createIntent(getContext(), currentUserId()) :
                VipOldActivity.createIntent(getContext()));
    }

    private void handleVipResult(ApiResult result) {
        if (result.isSuccess()) {
            dismissLoading();
            ToastUtils.showShort(getContext(), getString(2131755476));
        } else {
            showLoadingThenDismissMessage(result.getMessage(), false);
        }
    }

    private void handleWebStatusPayload(PayloadWrapper wrapper) {
        WebStatus webStatusData = (WebStatus) wrapper.getPayload();
        EventBus.getDefault().post(new WebStatusEvent(webStatusData));
    }

    private void refreshLuckyBag() {
        if (liveEntryData != null) {
            DiamondChest luckyBag = liveEntryData.getLuckyBag();
            if (luckyBag != null && binding != null) {
                // The banner list is rebuilt from the map's values in insertion order.
                FloatingUtils.addBanner(new DynamicBanner(luckyBag.getJumpUrl(), luckyBag.getExpireTime(), luckyBag.getCountDownSecond()), dynamicBanners);
                binding.bannerSecond.setDatas(new ArrayList<>(dynamicBanners.values()));
            }
        }
    }

    /**
     * The RTC engine is touched only when an instance already exists. The cam layer is released
     * and the surface transition reset before the speaker status is posted as off.
     */
    private void releaseLive() {
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().enableLocalVideo(false);
        }
        binding.partyCamLayer.release();
        SurfaceTransition.cancelAndReset(binding.overlayFrame, binding.roundContainer);
        audioViewModel.speakerStatus.postValue(false);
    }

    /**
     * Null seats and seats without a user are skipped, and the first seat whose user matches uid
     * wins. A null list or no match gives null.
     */
    private PartySeat findSeatByUid(long uid, List<PartySeat> partySeats) {
        if (partySeats == null) {
            return null;
        }
        for (PartySeat seat : partySeats) {
            if (seat == null
                    || seat.getUser() == null) {
                continue;
            }
            long seatUid = seat.getUser().getUid();
            if (seatUid == uid) {
                return seat;
            }
        }
        return null;
    }

    /**
     * True only when the list has items and has been laid out with a positive width and bottom
     * edge.
     */
    private boolean hasLaidOutItems(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        return manager != null && manager.getItemCount() != 0
                && recyclerView.getWidth() > 0 && recyclerView.getBottom() > 0;
    }

    private void loadAvatar(String avatar) {
        ImageLoader.Builder builder = new ImageLoader.Builder(getContext());
        Integer placeholder = 2131165578;
        builder.placeholder(placeholder);
        builder.error(placeholder);
        builder.circleCrop();
        ImageLoader loader = builder.build();
        loader.load(avatar, binding.svgaEffect);
    }

    /**
     * A null map or an empty guest list leaves every guest unchanged. An empty map resets every
     * guest's PK revenue to 0. A non-empty map updates only the guests whose uid is a key; the
     * other guests keep their previous value.
     */
    private void updatePkRevenue(LinkedHashMap<Long, Long> revenues) {
        if (!guestUsers.isEmpty() && revenues != null) {
            for (GuestLiveUser user : guestUsers.values()) {
                if (user != null) {
                    // An empty map clears every guest's PK revenue
                    if (revenues.isEmpty()) {
                        user.setPkRevenue(0L);
                        continue;
                    }
                    if (revenues.containsKey(user.getUid())) {
                        user.setPkRevenue(revenues.get(user.getUid()).longValue());
                    }
                }
            }
        }
    }

    private void showMusicControl() {
        MusicControlDialog controlDialog = MusicControlDialog.newInstance();
        controlDialog.setListener(new MusicControlDialog.Listener() {
            @Override
            public void onOpenMusicList() {
                showMusicDialog();
            }
        });
        controlDialog.show(getChildFragmentManager(), "MusicControlDialog");
    }

    private boolean isOwnAnchorLink(String link) {
        if (TextUtils.isEmpty(link)) {
            return false;
        }
        String replaceAll = link.replaceAll("^mangolive", "http");
        HttpUrl httpUrl = HttpUrl.parse(replaceAll);
        if (httpUrl != null) {
            String tid = httpUrl.queryParameter("tid");
            if (anchor != null) {
                UserBase userBase = anchor.getUserBase();
                if (userBase != null) {
                    if (tid != null) {
                        if (Long.parseLong(tid) == userBase.getUid()) {
                            return true;
                        }
                    }
                }
            }

        }
        return false;
    }

    private void onSettingsClick(View view) {
        showSuperMangoHelp();
    }

    private void requestSeatInfo(boolean isConnect) {
        showDefaultLoading();
        audioViewModel.requestConnect(getLiveId(), isConnect)
                .observe(this, result -> {
                    handleConnectResult(result);
                });
    }

    /**
     * Battles are allowed only in nine-seat mode; any other mode shows a toast and sends nothing.
     * The request goes out after a 1000 ms delay on the main thread and is observed against the
     * activity's lifecycle. Every result branch dismisses the loading shown here.
     */
    private void startPartyBattle(int battleTime, int battleJoin, int battleOn) {
        if (seatMode != SeatModeEnum.SEAT_NINE.getSeatMode()) {
            showToast(getString(2131756219));
            return;
        }
        showDefaultLoading();
        ThreadManager.getInstance().postToMainDelayed(new Runnable() {
            @Override
            public void run() {
                audioViewModel.sendPkSetting(battleTime, battleJoin, battleOn, getLiveId()).observe(activity, result -> {
                    if (result.isSuccess()) {
                        dismissLoading();
                    } else if (result.getCode() == ResultCode.F_LOW_VERSION) {
                        dismissLoading();
                        showVersionUpdateDialog(result.getMessage());
                    } else {
                        showLoadingThenDismissMessage(result.getMessage(), false);
                    }
                });
            }
        }, 1000L);
    }

    private void showMusicDialog() {
        MusicDialog musicDialog = MusicDialog.newInstance();
        musicDialog.setListener(new MusicDialog.MusicDialogListener() {
            @Override
            public void onCancelled() {
                if (MusicPlayerController.getInstance().hasQueue()) {
                    showMusicControl();
                }
            }
        });
        musicDialog.show(getChildFragmentManager(), "MusicDialog");
    }

    private boolean isTranslateEnabled() {
        if (liveEntryData != null) {
            return liveEntryData.isTranslate();
        }
        return false;
    }

    private boolean isHostMissing() {
        return anchor == null || guestOnly;
    }

    /**
     * Returns Unit so it can serve where a Kotlin function is expected.
     */
    private Unit removeCamUser(Long uid) {
        binding.partyCamLayer.removeUser(uid);
        return Unit.INSTANCE;
    }

    private void requestSeatState(int seatIndex) {
        showDefaultLoading();
        audioViewModel.requestSeat(getLiveId(), false, seatIndex)
                .observe(this, result -> {
                    handleConnectResultAgain(result);
                });
    }

    private void requestGuestList() {
        showDefaultLoading();
        audioViewModel.fetchGuestList(getLiveId())
                .observe(this, result -> {
                    handleSeatResult(result);
                });
    }

    private void showVipTips() {
        PayloadWrapper payload = new PayloadWrapper<>();
        payload.setPayloadType(PayloadType.LIVE_OPEN_VIP_TIPS);
        binding.pubView.addMessage(payload);
    }

    /**
     * Without an anchor, the target is the logged-in user; otherwise it is the anchor. Either
     * falls back to 0 when its user data is null.
     */
    private long getTargetUid() {
        return isAnchorAbsent() ?
                (UserManager.getInstance().getUser() != null ? UserManager.getInstance().getUser().getUid() : 0) :
                (anchor.getUserBase() != null ? anchor.getUserBase().getUid() : 0);
    }

    private boolean isOtherUser(long userId) {
        return userId != getCurrentUid();
    }

    /**
     * Repeated fast clicks are dropped. Without an anchor, live-room links show a toast and go
     * nowhere.
     */
    private void handleUrl(String url) {
        if (ClickUtils.isFastClick(binding.pubView)) {
            return;
        }
        if (isAnchorAbsent() && url.startsWith("mangolive://live")) {
            ToastUtils.showLong(getContext(), 2131755639);
            return;
        }
        // 是否是直播间跳转链接
        if (isLiveDeepLink(url)) {
            // Links to the current anchor's own room are ignored
            if (isOwnAnchorLink(url)) {
                return;
            }
            // After an invite has been sent, leaving requires confirmation. The guest hang-up and
            // the audio stop run before routing to the new room.
            if (inviteSent) {
                FloatingPartyManager.getInstance().confirmLeaveParty(activity,
                        new FloatingPartyManager.CancelCallback() {
                            @Override
                            public void onCancel() {

                            }
                        }, new FloatingPartyManager.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                observeGuestHangUp();
                                stopAudioPlayer();
                                PageRouter.routeLiveUrl(activity, true, url, LiveRouterFrom.entry_liveroom_reward_msg);
                            }
                        });

            } else {
                stopAudioPlayer();
                PageRouter.routeLiveUrl(activity, true, url, LiveRouterFrom.entry_liveroom_reward_msg);
            }
        } else {
            PageRouter.openAgreementUrlWithIds(this, url, currentUserId(), getLiveId());
        }
    }

    /**
     * The anchor travels in the fragment arguments under the key "anchor".
     */
    public static AudioFragment newInstance(Anchor anchor) {
        Bundle args = new Bundle();
        args.putParcelable("anchor", anchor);
        AudioFragment fragment = new AudioFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showGift(AudioGift data) {
        if (binding != null) {
            binding.liveAnimLayer.addGift(data);
        }
    }

    /**
     * relativeContainer is constrained below the PK board in PK mode and below the seat list
     * otherwise. The seats are refreshed only after the view-model flags are set; the maximum
     * position is 1 in PK mode and 0 otherwise.
     */
    private void setPkLayout(boolean isPkMode) {
        binding.partyPkBoard.setVisibility(isPkMode ? View.VISIBLE : View.GONE);
        binding.partyPkResult.setVisibility(isPkMode ? View.VISIBLE : View.GONE);
        pkBoardVisible = isPkMode;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.relativeContainer.getLayoutParams();
        if (isPkMode) {
            params.topToBottom = binding.partyPkBoard.getId();
            binding.pkImage.setVisibility(View.VISIBLE);
        } else {
            params.topToBottom = binding.recyclerSeats.getId();
            binding.pkImage.setVisibility(View.GONE);
        }
        adjustLayoutParams(isPkMode);
        audioViewModel.setSeatLockedFlag(isPkMode);
        audioViewModel.setMaxPositionValue(isPkMode ? 1 : 0);
        refreshSeats();
    }

    /**
     * The room type is stored before any layout call reads it. Only four-cam rooms get a self
     * seat, and it is set before the seat data.
     */
    private void setCamType(int roomType) {
        partyRoomType = roomType;
        setMicLayout(true);
        observeSeatLayout();
        binding.partyCamLayer.setCamType(roomType);
        if (roomType == AudioConfig.PartyRoomType.PARTY_CAM_FOUR.ordinal()) {
            binding.partyCamLayer.setSelfSeat(buildSelfSeat());
        }
        binding.partyCamLayer.setCamData(buildPartySeats());
        scrollCamToTop();
    }

    private WebChromeClient createChromeClient() {
        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return true;
            }
        };
        return chromeClient;
    }

    private boolean isCamRoom() {
        AudioConfig audioConfig = getPartyDetail();
        return audioConfig != null && isCamType(audioConfig.getPartyRoomType());
    }

    private void refreshSeats() {
        refreshSeatAdapter(false);
    }

    /**
     * Volume is the current music-stream volume as a fraction of its maximum, for example 6 / 15 =
     * 0.4 on both channels. The sound plays once at priority 0 and normal rate. The stream id
     * replaces any earlier id stored for the same type.
     */
    private void playSound(int type) {
        if (!isAdded()) return;
        Context context = getContext();
        if (context == null) return;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        float audioMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioMaxVolume;
        int streamId = soundPool.play(soundId, volume, volume, 0, 0, 1.0f);
        streamIdMap.put(type, streamId);
    }

    private void showPartyBattleSetting() {
        AudioConfig audioConfig = getPartyDetail();
        if (audioConfig != null) {
            PartyBattleSettingDialog battleSettingDialog = PartyBattleSettingDialog.Companion.newInstance(getLiveId(), audioConfig, pkMode);
            battleSettingDialog.setListener(new PartyBattleSettingDialog.BattleSettingListener() {
                @Override
                public void onSettingsConfirmed(int battleTime, int battleJoin, int battleOn) {
                    startPartyBattle(battleTime, battleJoin, battleOn);
                }

                @Override
                public void onCancelled() {
                    showRuleDialog();
                }
            });
            battleSettingDialog.show(getChildFragmentManager(), "PartyBattleSettingDialog");
        }
    }

    private void loadSeatUser(long seatUid) {
        audioViewModel.sendChangeBackground(seatUid).observe(this, result -> {
            showErrorToast(result);
        });
    }

    private WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                currentUrl = url;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler errorHandler, SslError error) {
                // The default handling cancels the load
                super.onReceivedSslError(view, errorHandler, error);
            }

            // The reference to the crashed WebView is dropped so later code does not reuse a view
            // whose renderer is gone.
            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                boolean handled = WebViewHelper.handleRenderProcessGone(view, detail);
                if (view == webView) {
                    webView = null;
                }
                return handled;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("mangolive://")) {
                    PageRouter.routeDeepLink(activity, url, LiveRouterFrom.entry_h5);
                } else if (url.startsWith("http")) {
                    if (currentUrl == null || !currentUrl.equals(url)) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                    view.loadUrl(url);
                } else {
                    // Other schemes are handed to an external app
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {}

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {}
        };
    }

    /**
     * Matching is by enum ordinal, so reordering PartyRoomType changes which values count as cam
     * rooms.
     */
    private boolean isCamType(int roomType) {
        return roomType == AudioConfig.PartyRoomType.PARTY_CAM_FOUR.ordinal() ||
                roomType == AudioConfig.PartyRoomType.PARTY_CAM_NINE.ordinal();
    }

    private void onGiftEntryClick(View view) {
        syncGuestSeats();
        giftViewModel.setPanelVisible(Boolean.FALSE);
        showGiftDialog("live", getTargetUid());
    }

    /**
     * Cam layers are fed only once liveEntryData is present. Nine-cam rooms clear the self seat
     * first, and four-cam rooms keep the one set by setCamType. An empty seat list returns before
     * the adapter is touched, so the adapter keeps its previous data.
     */
    private void refreshSeatAdapter(boolean delayed) {
        List<PartySeat> partySeats = buildPartySeats();
        if (liveEntryData != null) {
            if (partyRoomType == AudioConfig.PartyRoomType.PARTY_CAM_NINE.ordinal()) {
                binding.partyCamLayer.setSelfSeat(null);
                binding.partyCamLayer.setCamNine(partySeats);
                refreshHostSeat(partySeats);
            } else if (partyRoomType == AudioConfig.PartyRoomType.PARTY_CAM_FOUR.ordinal()) {
                binding.partyCamLayer.setCamFour(partySeats);
                refreshHostSeat(partySeats);
            }
        }

        if (partySeats.isEmpty()) {
            return;
        }
        if (null != seatAdapter) {
            seatAdapter.updateData(partySeats, delayed);
        }
    }

    private void loadUserRelation() {
        userViewModel.refreshLive(getLiveId())
                .observe(this, result -> {
                    handleSeatError(result);
                });
    }

    /**
     * In PK mode the move needs confirmation, and the moved guest's PK revenue is zeroed only if
     * that uid is already tracked. Outside PK mode the seat update runs directly.
     */
    private void showPkMoveDialog(int seatIndex) {
        if (pkMode) {
            ConfirmDialog confirmDialog = ConfirmDialog.newInstance(true);
            confirmDialog.setShowTitle(true);
            confirmDialog.setTitleText(getString(2131756436));
            confirmDialog.setMessage(getString(2131755993));
            confirmDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDialog.dismiss();
                    GuestLiveUser guestLiveUser = guestUsers.get(seatIndex);
                    // Reset the moved guest's PK revenue
                    if (guestLiveUser != null && !pkRevenueMap.isEmpty() && pkRevenueMap.containsKey(guestLiveUser.getUid())) {
                        pkRevenueMap.put(guestLiveUser.getUid(), 0L);
                    }
                    observeSeatUpdate(seatIndex);
                }
            });
            confirmDialog.show(getChildFragmentManager(), "pkMoveDialog");
        } else {
            observeSeatUpdate(seatIndex);
        }
    }
}
