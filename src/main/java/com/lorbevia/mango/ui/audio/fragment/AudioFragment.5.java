package com.lorbevia.mango.ui.audio.fragment;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mango.data.im.payload.PayloadType;
import com.lorbevia.mango.data.im.payload.PayloadWrapper;
import com.lorbevia.mango.data.im.payload.audio.AudioGift;
import com.lorbevia.mango.data.im.payload.audio.RoomGamePayload;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser;
import com.lorbevia.mango.data.im.payload.live.LiveLuckGift;
import com.lorbevia.mango.data.im.payload.live.LiveNotification;
import com.lorbevia.mango.data.im.payload.live.LiveText;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.AudioBackground;
import com.lorbevia.mango.data.model.AudioConfig;
import com.lorbevia.mango.data.model.AudioGiftCombo;
import com.lorbevia.mango.data.model.Banner;
import com.lorbevia.mango.data.model.DynamicBanner;
import com.lorbevia.mango.data.model.Game;
import com.lorbevia.mango.data.model.Gift;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.data.model.LiveActionType;
import com.lorbevia.mango.data.model.LiveDetail;
import com.lorbevia.mango.data.model.LiveEntryData;
import com.lorbevia.mango.data.model.LiveFull;
import com.lorbevia.mango.data.model.LiveRouterFrom;
import com.lorbevia.mango.data.model.RtcState;
import com.lorbevia.mango.data.model.SeatModeEnum;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.WebOption;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.SoundSettingRepo;
import com.lorbevia.mango.databinding.FragmentAudioBinding;
import com.lorbevia.mango.databinding.ViewstubBulletNotifyBinding;
import com.lorbevia.mango.databinding.ViewstubLuckyBoxAnimBinding;
import com.lorbevia.mango.databinding.ViewstubLvnNotifyBinding;
import com.lorbevia.mango.databinding.ViewstubSgnNotifyBinding;
import com.lorbevia.mango.databinding.ViewstubThirdLineNotifyBinding;
import com.lorbevia.mango.event.CountEvent2;
import com.lorbevia.mango.rtc.RtcEventListener;
import com.lorbevia.mango.util.ClickUtils;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.util.RegisterBonusTimer;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.ui.audio.dialog.AudioBackgroundDialog;
import com.lorbevia.mango.ui.audio.dialog.SeatManageDialog;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.dialog.AudienceMoreDialog;
import com.lorbevia.mango.ui.live.dialog.AudienceDialog;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.widget.FixedWebView;
import com.lorbevia.mango.ui.widget.PubTextView;
import com.lorbevia.mango.ui.widget.floatingview.FloatingPartyManager;
import com.lorbevia.mango.ui.widget.live.PartySeatListener;
import com.lorbevia.mango.ui.widget.rewardlayout.combo.ComboAnimator;
import com.lorbevia.mango.vm.GiftViewModel;
import com.lorbevia.mango.vm.RelationViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;

public class AudioFragment extends BaseFragment implements View.OnClickListener,
        RtcEventListener, PartySeatListener {

    private Anchor anchor;
    private int seatMode = SeatModeEnum.SEAT_NINE.getSeatMode();
    private boolean pkMode;
    private boolean guestOnly;
    private long anchorUid;
    private long roomId;
    private LiveEntryData liveEntryData;
    private RoomGamePayload roomGamePayload;
    private ArrayList<Game> games;
    private List<Banner> banners;
    /**
     * Linked map so entries keep their insertion order.
     */
    private LinkedHashMap<String, DynamicBanner> dynamicBanners =
            new LinkedHashMap<>();
    private FragmentAudioBinding binding;
    private UiHandler handler;
    private FragmentActivity activity;
    private DialogStateListener listener;
    private ArrayMap<Integer, ComboAnimator> comboAnimators;
    private ViewstubLuckyBoxAnimBinding luckyBoxAnimBinding;
    private ViewstubBulletNotifyBinding bulletNotifyBinding;
    private ViewstubThirdLineNotifyBinding thirdLineNotifyBinding;
    private ViewstubLvnNotifyBinding lvnNotifyBinding;
    private ViewstubSgnNotifyBinding sgnNotifyBinding;
    private SoundPool soundPool;
    private boolean micEnabled = true;
    private SVGAParser svgaDrawable;
    /**
     * Keyed by seat index; refreshConnectState treats key 0 as the host seat when there is no
     * anchor.
     */
    private final
    LinkedHashMap<Integer, GuestLiveUser> guestUsers = new LinkedHashMap<>();
    private boolean inviteSent = false;
    private Gift gift;
    private Map<Integer, Integer> seatIndexMap;
    /**
     * -1 means no seat is selected.
     */
    private int selectedSeat = -1;
    private LinkedHashMap<Integer, Integer> activeSeats = new LinkedHashMap<>();
    private RelationViewModel relationViewModel;
    private LinkedHashMap<Long, Long> payMap = new LinkedHashMap<>();
    private boolean giftEnabled = false;
    private int lastSeat;
    private FixedWebView webView;
    /**
     * May run after the view is gone, so it checks both binding and isAdded before refreshing.
     */
    private final
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (binding != null && isAdded()) {
                refreshCamData();
            }
        }
    };
    private GiftViewModel giftViewModel;

    /**
     * A missing link anywhere in the entry data leaves guestOnly and the board untouched. Unlike
     * refreshHostUi, this does not reset the board.
     */
    private void refreshHostState() {
        if (liveEntryData == null) {
            return;
        }
        LiveFull full = liveEntryData.getLiveFull();
        if (full == null) {
            return;
        }
        LiveDetail detail = full.getLiveDetail();
        if (detail == null) {
            return;
        }
        AudioConfig config = detail.getPartyDetail();
        if (config == null) {
            return;
        }
        guestOnly = config.isManager();
        if (!guestOnly) {
            if (!pkMode) {
                binding.partyPkBoard.disableHostControls();
            }
            binding.partyPkBoard.setHost(false);
        } else {
            if (!pkMode) {
                binding.partyPkBoard.enableHostControls();
            }
            binding.partyPkBoard.setHost(true);
        }
    }

    private void showSeatMessage(@NonNull ApiResult result) {
        if (result.getCode() == ResultCode.F_SEAT_OCCUPIED) {
            showToast6(result.getMessage());
        } else {
            showToast6(result.getMessage());
        }
    }

    /**
     * Skipped while giftEnabled is set, or before the current list has laid-out items, so seat
     * points are only taken from real item positions.
     */
    private void onCamLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
            int oldTop, int oldRight, int oldBottom) {
        Logger.logWarn("AudioFragment", "OnCamLayoutChangeListener");
        RecyclerView rv = binding.partyCamLayer.getCurrentCamRv();
        if (giftEnabled || !hasLaidOutItems(rv)) {
            return;
        }
        updateSeatPoints();
    }

    private void onSeatManageOff(final SeatManageDialog dialog, View v) {
        requestSeatInfo(false);
        dialog.dismissAllowingStateLoss();
    }

    private void showLuckGiftNotify(@NonNull PayloadWrapper notify) {
        LiveLuckGift game = (LiveLuckGift) notify.getPayload();
        if (lvnNotifyBinding != null) {
            lvnNotifyBinding.getRoot().showNotification(game.toLiveNotification());
        }
    }

    private void showAudienceDialog() {
        if (liveEntryData == null) {
            return;
        }
        LiveFull liveFull = liveEntryData.getLiveFull();
        Live live = liveFull.getLive();
        LiveDetail liveDetail = liveFull.getLiveDetail();
        long liveId = live.getLiveId();
        long uid = isAnchorAbsent() ?
                UserManager.getInstance().getUser().getUid() : anchor.getUserBase().getUid();
        int adminLimit = liveDetail.getAdminLimit();
        AudienceDialog dialog = AudienceDialog.newInstance(isAnchorAbsent(), liveId, uid, roomId,
                adminLimit);
        dialog.show(getChildFragmentManager(), "audienceDialog");
    }

    /**
     * The local copy shadows the fragment binding; it is null until the stub has been inflated.
     */
    private void showLuckyBoxAnim(AudioGift game) {
        ViewstubLuckyBoxAnimBinding binding = luckyBoxAnimBinding;
        if (binding == null) {
            return;
        }
        binding.luckyBoxAnimView.setVisibility(View.VISIBLE);
        binding.luckyBoxAnimView.setGift(game);
        binding.luckyBoxAnimView.setOnLuckyBoxAnimLister(this::hideLuckyBoxAnim);
        showGift(game);
    }

    /**
     * Returns 0 when there is no anchor and no logged-in user.
     */
    private Long currentUserId() {
        if (isAnchorAbsent()) {
            User user = UserManager.getInstance().getUser();
            return user != null ? user.getUid() : 0L;
        } else {
            return anchor.getUserBase().getUid();
        }
    }

    /**
     * Resets the board first. With no anchor the current user is treated as host; otherwise host
     * follows guestOnly. Host controls are toggled only outside PK, while setHost is always
     * updated.
     */
    private void refreshHostUi() {
        Boolean isHost;
        binding.partyPkBoard.reset();
        if (isAnchorAbsent()) {
            isHost = true;
            if (!pkMode) {
                binding.partyPkBoard.enableHostControls();
            }
            binding.partyPkBoard.setHost(isHost);
        } else {
            if (guestOnly) {
                isHost = true;
                if (!pkMode) {
                    binding.partyPkBoard.enableHostControls();
                }
                binding.partyPkBoard.setHost(isHost);
            } else {
                isHost = false;
                if (!pkMode) {
                    binding.partyPkBoard.disableHostControls();
                }
                binding.partyPkBoard.setHost(isHost);
            }
        }
    }

    /**
     * Position 3 goes to the third-line view and every other position goes to the sgn view. A
     * notification is dropped if its stub is not inflated.
     */
    private void showNotify(PayloadWrapper wrapper) {
        LiveNotification notification = (LiveNotification) wrapper.getPayload();
        if (notification.getPosition() == 3) {
            if (thirdLineNotifyBinding != null) {
                thirdLineNotifyBinding.getRoot().showNotification(notification);
            }
        } else {
            if (sgnNotifyBinding != null) {
                sgnNotifyBinding.getRoot().showNotification(notification);
            }
        }
    }

    private void showAudienceMore() {
        AudienceMoreDialog dialog = AudienceMoreDialog.newInstanceWithAdmin("party", guestOnly);
        dialog.setListener(new AudienceMoreDialog.OnMoreActionListener() {
            @Override
            public void onOptionSelected(final WebOption option) {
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
                onRefreshSeats();
            }

            @Override
            public void onMinimize() {
                EventBus.getDefault().post(new CountEvent2(LiveActionType.ACTION_MINIMIZE.ordinal()));
            }

            @Override
            public void onMusic() {
                showMusicDialog();
            }

            @Override
            public void onMuteChanged(boolean mute) {
                syncSoundMute();
            }

            @Override
            public void onSound() {
                showSoundSetting();
            }

            @Override
            public void onMessage() {
                showMsgDialog();
            }

            @Override
            public void onBackground() {
                showBackgroundDialog();
            }

            @Override
            public void onSeatMode() {
                if (isFourOrNineCam()) {
                    showCamSettingDialog();
                } else {
                    showSeatSettingDialog();
                }
            }

            @Override
            public void onRefresh() {
                loadUserRelation();
            }
        });
        dialog.show(getChildFragmentManager(), "AudienceMoreDialog");
    }

    /**
     * resId picks the crown, flower or ring view and is passed on as the status that keys sound
     * and animator; any other value is ignored.
     */
    private void showComboAnim(int resId, @NonNull AudioGiftCombo game,
            boolean allowShowCombo) {
        int times = game.getTimes();
        long theUserId = game.getTheUserId();
        if (resId == 0) {
            playComboSvga(theUserId, times, binding.svgaCrown, allowShowCombo, resId);
        } else if (resId == 1) {
            playComboSvga(theUserId, times, binding.svgaFlower, allowShowCombo, resId);
        } else if (resId == 2) {
            playComboSvga(theUserId, times, binding.svgaRing, allowShowCombo, resId);
        }
    }

    /**
     * anchor stays null when no arguments were passed, but host guest and seat setup still run.
     */
    private void initArguments() {
        activity = getActivity();
        Bundle arguments = getArguments();
        if (arguments != null) {
            anchor = arguments.getParcelable("anchor");
        }
        addHostGuest();
        initSeats();
    }

    /**
     * Only a zero remaining time is skipped. pkMode is set before refreshHostUi so host controls
     * are left alone during PK, and reset inside refreshHostUi runs before the new time is set, so
     * the time is not cleared.
     */
    private void startPkCountdown(long remainTimeMs) {
        if (remainTimeMs == 0L) {
            return;
        }
        pkMode = true;
        refreshHostUi();
        binding.partyPkBoard.setPkTime(remainTimeMs);
        binding.partyPkBoard.start();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onAudienceClick(position);
    }

    private void handleConnectResult(@NonNull ApiResult result) {
        if (result.isSuccess()) {
            dismissLoading();
        } else {
            showLoadingThenDismissMessage(result.getMessage(), result.isSuccess());
        }
    }

    private void onKickSeat(int pos, final SeatManageDialog dialog, View v) {
        loadSeatData(pos);
        dialog.dismissAllowingStateLoss();
    }

    /**
     * The message list is cleared before anything else, so a null payload leaves it empty. The
     * incoming wrapper itself is retyped to a system text with the current time and reused, so the
     * caller's object changes.
     */
    private void appendSysMessage(PayloadWrapper wrapper) {
        binding.pubView.clearMessages();
        final LiveNotification notification = (LiveNotification) wrapper.getPayload();
        if (notification != null) {
            LiveText text = new LiveText();
            text.setText(notification.getHtml());
            text.setTextI18n("");
            wrapper.setPayloadType(PayloadType.LIVE_SYS_TEXT);
            wrapper.setTime(System.currentTimeMillis());
            wrapper.setPayload(text);
            binding.pubView.appendMessage(wrapper);
        }
    }

    private void checkAutoInvite() {
        AudioConfig config = getPartyDetail();
        if (config == null) {
            return;
        }
        int autoInvite = config.getAutoInvite();
        // Any value other than 1 leaves auto invite off.
        if (autoInvite != 1) {
            return;
        }
        // message 5 triggers the automatic invite
        handler.sendEmptyMessageDelayed(5, 5000L);
    }

    /**
     * Keeps one ComboAnimator per status, created on first use and reused afterwards; each call
     * only reattaches the given view.
     */
    private void addComboView(int status, AppCompatTextView giftCombo) {
        if (comboAnimators == null) {
            comboAnimators = new ArrayMap<>();
        }
        ComboAnimator animator = comboAnimators.get(status);
        if (animator == null) {
            animator = new ComboAnimator();
            comboAnimators.put(status, animator);
        }
        animator.attachView(giftCombo);
    }

    /**
     * Returns null as soon as any level is missing, so every caller has to handle null.
     */
    private AudioConfig getPartyDetail() {
        if (liveEntryData == null) {
            return null;
        }
        LiveFull liveFull = liveEntryData.getLiveFull();
        if (liveFull == null) {
            return null;
        }
        LiveDetail liveDetail = liveFull.getLiveDetail();
        if (liveDetail == null) {
            return null;
        }
        return liveDetail.getPartyDetail();
    }

    /**
     * Clearing before applying makes the PK revenue display receive an empty map.
     */
    private void resetPayMap() {
        payMap.clear();
        applyPkRevenue(payMap);
    }

    /**
     * An empty or null game url clears the stored payload and hides the top bar. Otherwise the
     * payload is kept, its url is opened and its cover is loaded into the bell image.
     */
    private void updateGame(PayloadWrapper wrapper) {
        RoomGamePayload notification = (RoomGamePayload) wrapper.getPayload();
        if (TextUtils.isEmpty(notification.getGameUrl())) {
            roomGamePayload = null;
            binding.topConstraint.setVisibility(View.GONE);
        } else {
            roomGamePayload = notification;
            PageRouter.openAgreementUrl(this, notification.getGameUrl());
            new ImageLoader.Builder(getContext())
                    .build()
                    .load(roomGamePayload.getGameCover(), binding.bellImage);
        }
    }

    private void showBackgroundDialog() {
        AudioBackgroundDialog dialog = AudioBackgroundDialog.newInstance();
        dialog.setSelectListener(new AudioBackgroundDialog.OnBackgroundSelectedListener() {
            @Override
            public void onBackgroundSelected(final AudioBackground background) {
                loadSeatUser(background.getResourcesId());
            }
        });
        dialog.show(getChildFragmentManager(), "AudioBackgroundDialog");
    }

    /**
     * Only counts 1 to 9 are shown as text; 0, negative and two-digit counts hide it, since 10 and
     * above go to the SVGA effect instead.
     */
    private void showComboCount(int status, int cmt, AppCompatTextView giftCombo) {
        if (cmt < 10 && cmt > 0) {
            if (!isAdded()) {
                return;
            }
            Context context = getContext();
            if (context == null) {
                return;
            }
            giftCombo.setVisibility(View.VISIBLE);
            final String format = String.format(Locale.ENGLISH, context.getString(2131756099), cmt);
            giftCombo.setText(format);
            addComboView(status, giftCombo);
        } else {
            giftCombo.setVisibility(View.GONE);
        }
    }

    /**
     * Can be negative once the deadline has passed; for example, a deadline of 10000 with now at
     * 7000 gives 3000 ms.
     */
    private long getNextTimeLeft() {
        long now = System.currentTimeMillis();
        long deadline;
        RegisterBonusTimer.Companion companion = RegisterBonusTimer.Companion;
        if (companion.getInstance().isNewUser()) {
            deadline = companion.getInstance().getBonusExpiryMillis();
        } else {
            deadline = companion.getInstance().getEndOfTodayMillis();
        }
        return deadline - now;
    }

    private void bindChatListeners() {
        binding.pubView.bindLifecycle(this, relationViewModel);
        binding.pubView.setOnChatLongClickListener(this::addChatUser);
        binding.pubView.setOnUsernameClickListener(createUsernameListener());
        binding.pubView.setOnLuckyBoxGiftClickListener(luckyBoxClickListener());
        binding.pubView.setOnSendTextTipsClickListener(this::onRefreshClick2);
        binding.pubView.setOnOpenVipTipsClickListener(this::onVipClick);
        binding.pubView.setOnSuperMangoTipsClickListener(this::onSettingsClick);
        binding.pubView.setOnJumpClickListener(this::handleUrl);
        binding.pubView.setOnSendGiftTipsClickListener(this::onLiveButtonClick);
        binding.pubView.setOnTranslateClickListener(new PubTextView.OnTagClickListener() {
            @Override
            public void onTagClick(String gid, int status) {
                observeSeat(status, gid);
            }
        });
    }

    /**
     * The fast-click check comes first so double taps cannot open two pages. A position beyond the
     * current list is ignored.
     */
    private void onBannerClick(Object model, int position) {
        if (ClickUtils.isFastClick(binding.banner)) {
            return;
        }
        if (banners == null || banners.isEmpty()) {
            return;
        }
        if (position < banners.size()) {
            final String url = banners.get(position).getMangoUrl();
            if (isLiveDeepLink(url)) {
                // A link to this room's own anchor would reopen the current room, so it is
                // ignored.
                if (isOwnAnchorLink(url)) {
                    return;
                }
                // After an invite has been sent, routing away happens only on confirm. It first
                // observes the guest hang-up and stops audio, and cancelling does nothing.
                if (inviteSent) {
                    FloatingPartyManager.getInstance().showConfirmDialog(activity,
                            new FloatingPartyManager.CancelCallback() {
                                @Override
                                public void onCancel() {
                                }
                            }, new FloatingPartyManager.ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    observeGuestHangUp();
                                    stopAudioPlayer();
                                    PageRouter.routeLiveUrl(activity, true, url,
                                            LiveRouterFrom.entry_liveroom_reward_msg);
                                }
                            });
                } else {
                    stopAudioPlayer();
                    PageRouter.routeLiveUrl(activity, true, url, LiveRouterFrom.entry_liveroom_reward_msg);
                }
            } else {
                // Links that are not live links open as a page with the current user id and live
                // id attached.
                PageRouter.openAgreementUrlWithIds(this, url, currentUserId(), getLiveId());
            }
        }
    }

    private void handleConnectResultAgain(@NonNull ApiResult result) {
        if (result.isSuccess()) {
            dismissLoading();
        } else {
            showLoadingThenDismissMessage(result.getMessage(), result.isSuccess());
        }
    }

    /**
     * Dismissing with state loss allowed lets this run after the activity state has been saved.
     */
    private void onSeatManageOn(final SeatManageDialog dialog, View v) {
        requestSeatInfo(true);
        dialog.dismissAllowingStateLoss();
    }

    private void onRtcStateChanged(@NonNull RtcState state) {
        // states 2 and 3 mark the connection as usable, 4 and 5 as lost;
        // state 1 counts as usable only with reason 5
        switch (state.getState()) {
            case 1:
                micEnabled = state.getReason() == 5;
                break;
            case 2:
                micEnabled = true;
                break;
            case 3:
                micEnabled = true;
                break;
            case 4:
                micEnabled = false;
                break;
            case 5:
                micEnabled = false;
                break;
            default:
                break;
        }
        // Unknown states leave micEnabled as it was, but both views are still refreshed.
        refreshMicView();
        refreshConnectState();
    }

    /**
     * With no anchor, the guest at seat key 0 is marked as reconnecting whenever the mic is
     * unusable. Otherwise the currently selected seat is updated, which is -1 until a seat is
     * chosen.
     */
    private void refreshConnectState() {
        if (isAnchorAbsent()) {
            GuestLiveUser user = guestUsers.get(0);
            if (user != null) {
                user.setReConnect(!micEnabled);
            }
        } else {
            setGuestReConnect(selectedSeat, micEnabled);
        }
        refreshSeats();
    }

    /**
     * Chooses the combo effect from the count. Counts of 0 or less do nothing, and counts 1 to 9
     * only stop this slot's effect and sound. Otherwise 10–100 use times_100, 101–999 use
     * times_500, 1000–1998 use times_1000 and 1999 and above use the 2000 effect; for example 150
     * picks times_500.
     */
    private void playComboSvga(final long theUserId, final int times, final SVGAImageView compView,
            boolean allowShowCombo, final int status) {
        User selfUser = UserManager.getInstance().getUser();
        if (selfUser == null) {
            return;
        }
        long uid = selfUser.getUid();
        // A combo from another user while combos are not allowed stops what this slot is playing,
        // but execution goes on, so a new effect for this count can still start below.
        if (!allowShowCombo && theUserId != uid) {
            compView.stopAnimation();
            stopSound(status);
        }
        if (times <= 0) {
            return;
        }
        if (times < 10) {
            compView.stopAnimation();
            stopSound(status);
            return;
        }
        String url;
        if (times < 101) {
            url = "svga/times_100.svga";
        } else if (times < 1000) {
            url = "svga/times_500.svga";
        } else if (times < 1999) {
            url = "svga/times_1000.svga";
        } else {
            url = "svga/2000times_effect.svga";
        }
        svgaDrawable.decodeFromAssets(url, new SVGAParser.ParseCompletion() {
            @Override
            public void onError() {

            }

            @Override
            public void onComplete(@NonNull final SVGAVideoEntity videoItem) {
                // Decoding finishes asynchronously, so the fragment may have been detached by now;
                // without these guards getResources and getAssets would run against a missing
                // context.
                if (!isAdded()) {
                    return;
                }
                if (compView != null) {
                    Context context = getContext();
                    if (context == null) {
                        return;
                    }
                    Resources resources = context.getResources();
                    if (resources == null) {
                        return;
                    }
                    SVGADynamicEntity builder = new SVGADynamicEntity();
                    TextPaint textPaint = new TextPaint();
                    textPaint.setColor(resources.getColor(2131034477));
                    textPaint.setTextSize(DensityUtils.spToPx(9));
                    textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Gilroy-HeavyItalic.otf"));
                    // Formatted with Locale.ENGLISH so the number drawn into the "NUM" slot uses
                    // ASCII digits whatever the device locale is.
                    String mc = String.format(Locale.ENGLISH, "%d", times);
                    builder.setDynamicText(mc, textPaint, "NUM");
                    SVGADrawable drawable = new SVGADrawable(videoItem, builder);
                    compView.setImageDrawable(drawable);
                    compView.startAnimation();
                }
            }
        }, new SVGAParser.PlayCallback() {
            @Override
            public void onPlay(@NonNull List<? extends File> list) {

            }
        });
        // The sound starts as soon as decoding is requested, not when the effect is shown. It
        // needs a count of at least 100 and both settings returning false, so counts 10 to 99
        // animate silently.
        boolean closeMode = !SoundSettingRepo.getInstance().getLuckyTimes();
        boolean soundEffect = SoundSettingRepo.getInstance().getSoundMute();
        if (closeMode && !soundEffect && times >= 100) {
            playSound(status);
        }
    }

    private PubTextView.OnGiftClickListener luckyBoxClickListener() {
        return new PubTextView.OnGiftClickListener() {
            @Override
            public void onGiftClick() {
                enterLive();
            }
        };
    }

    /**
     * The cast needs a FrameLayout parent; requestLayout makes the new 75 dp right margin take
     * effect.
     */
    private void adjustPubMargin() {
        RecyclerView view = binding.pubView.getPub();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.rightMargin = DensityUtils.dpToPx(75);
        view.requestLayout();
    }

    private void clearBase() {
        showInputDialog(null);
    }
}
