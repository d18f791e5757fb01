package com.lorbevia.mango.ui.audio.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.tools.BitmapUtils;
import com.opensource.svgaplayer.SVGAParser;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.PayloadWrapper;
import com.lorbevia.mango.data.im.payload.audio.RoomGamePayload;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser;
import com.lorbevia.mango.data.im.payload.live.LiveUser;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.AudioConfig;
import com.lorbevia.mango.data.model.DynamicBanner;
import com.lorbevia.mango.data.model.Gift;
import com.lorbevia.mango.data.model.LiveActionType;
import com.lorbevia.mango.data.model.LiveEntryData;
import com.lorbevia.mango.data.model.SeatModeEnum;
import com.lorbevia.mango.data.model.SpecialId;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.databinding.FragmentAudioBinding;
import com.lorbevia.mango.databinding.ViewstubLeaVipEntryBinding;
import com.lorbevia.mango.event.CountEvent2;
import com.lorbevia.mango.event.DirtyEvent;
import com.lorbevia.mango.event.GiftEvent;
import com.lorbevia.mango.event.LiveUserEvent;
import com.lorbevia.mango.event.NamedEvent;
import com.lorbevia.mango.event.PayloadEvent;
import com.lorbevia.mango.event.RawPayloadEvent;
import com.lorbevia.mango.event.RoomRefreshEvent;
import com.lorbevia.mango.event.ShowEvent;
import com.lorbevia.mango.event.UrlEvent;
import com.lorbevia.mango.rtc.RtcEventListener;
import com.lorbevia.mango.util.PartyActiveUtil;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.FloatingUtils;
import com.lorbevia.mango.util.SurfaceTransition;
import com.lorbevia.mango.util.ThreadManager;
import com.lorbevia.mango.ui.audio.adapter.PartySeatAdapter;
import com.lorbevia.mango.ui.audio.dialog.AudioInputDialog;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.widget.live.PartySeatListener;
import com.lorbevia.mango.ui.widget.rewardlayout.anim.ComboAnimator;
import com.lorbevia.mango.vm.AudioViewModel;
import com.lorbevia.mango.vm.GiftViewModel;

import io.agora.rtc2.IRtcEngineEventHandler;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class AudioFragment extends BaseFragment implements View.OnClickListener, RtcEventListener, PartySeatListener {

    public interface DialogStateListener {

        void onHide();

        void onRoomChanged();
    }

    private static float savedInputY;
    private int bottomOffset = 0;
    private int partyRoomType = 0;
    private int lastSeat;
    private float dragX;
    private boolean flagT = false;
    private boolean flagX = false;
    private boolean camBusy = false;
    private boolean flagUnused = false;
    private boolean followed;
    private boolean inviteLocked;
    private FragmentActivity activity;
    private long roomId;
    private Gift gift;
    private Anchor anchor;
    private SoundPool soundPool;
    private AudioViewModel audioViewModel;
    private GiftViewModel giftViewModel;
    private ViewstubLeaVipEntryBinding leaVipEntryBinding;
    private PayloadWrapper payloadWrapper;
    private FragmentAudioBinding binding;
    /**
     * Insertion order is kept, so iteration follows the order guests were added.
     */
    private final LinkedHashMap<Integer, GuestLiveUser> guestUsers = new LinkedHashMap<>();
    private LinkedHashSet<Integer> muteSeats = new LinkedHashSet<>();
    private LinkedHashMap<String, DynamicBanner> dynamicBanners = new LinkedHashMap<>();
    private DialogStateListener listener;
    private SVGAParser svgaDrawable;
    private ArrayMap<Integer, ComboAnimator> comboAnimators;
    private UiHandler handler;
    /**
     * -1 means no seat is selected.
     */
    private int selectedSeat = -1;
    private int seatMode = SeatModeEnum.SEAT_NINE.getSeatMode();
    private Map<Integer, Integer> seatIndexMap;
    private RoomGamePayload roomGamePayload;
    private LinkedHashMap<Integer, Integer> activeSeats = new LinkedHashMap<>();
    private LiveEntryData liveEntryData;
    private PartySeatAdapter seatAdapter;

    /**
     * It may run after the view is destroyed or the fragment detached, so it does nothing unless
     * both the binding and the attachment are still present.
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
     * Holds the fragment weakly so delayed messages don't keep it alive. A message that arrives
     * after the fragment was collected is dropped.
     */
    private static class UiHandler extends Handler {
        private final WeakReference<AudioFragment> ref;

        public UiHandler(AudioFragment f) {
            ref = new WeakReference<>(f);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            AudioFragment f = ref.get();
            // The fragment is already gone, so the message is ignored.
            if (f == null) return;
            switch (msg.what) {

                case 1:
                    f.sendGiftTips();
                    break;

                case 2: {
                    f.sendTextTips();
                }
                break;

                // Polls once a second while the gift or input dialog is showing and shows the
                // follow reminder only after both are closed. It keeps reposting until then, so
                // only the handler cleanup in onDestroyView ends the loop.
                case 3: {
                    // wait until the gift and input dialogs are closed
                    if (AudioFragment.isFragmentVisible(f, "AudioGiftDialog") ||
                            AudioFragment.isFragmentVisible(f, "AudioInputDialog")) {
                        sendEmptyMessageDelayed(3, 1000L);
                    } else {
                        f.showFollowRemind();
                    }
                }
                break;

                case 4: {
                    f.showVipTips();
                }
                break;

                case 5: {
                    // Same wait loop as message 3, but it ends in the guest invite dialog.
                    if (AudioFragment.isFragmentVisible(f, "AudioGiftDialog") ||
                            AudioFragment.isFragmentVisible(f, "AudioInputDialog")) {
                        sendEmptyMessageDelayed(5, 1000L);
                    } else {
                        f.showGuestInviteDialog();
                    }
                }
                break;

                case 6: {
                    f.sendProportionTips();
                }
                break;

                case 7: {
                    // Same wait loop as message 3, but it ends in the first charge dialog.
                    if (AudioFragment.isFragmentVisible(f, "AudioGiftDialog") ||
                            AudioFragment.isFragmentVisible(f, "AudioInputDialog")) {
                        sendEmptyMessageDelayed(7, 1000L);
                    } else {
                        f.showFirstChargeDialog();
                    }
                }
                break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onSeatClick(long uid, View view) {
        // No seat menu is opened when updateSeatView declines the click.
        if (!updateSeatView(uid, buildPartySeats(), isTagDifferent(uid))) {
            return;
        }
        Context context = getContext();
        FragmentAudioBinding binding = this.binding;
        SurfaceTransition.start(context, view, binding.seatMenuContainer, binding.seatMenuAnchor, uid);
    }

    @Override
    public void onPopupDismiss() {
        // Cleared only when the popup closes.
        flagX = false;
    }

    @Override
    public void onRemoteVideoState(int remoteUid, int state) {
        // The RTC callback may arrive off the main thread, so the seat check is moved to the main
        // thread before any view is touched.
        ThreadManager.getInstance().runOnMainThread(() -> checkOwnerSeat(remoteUid));
    }

    @Override
    public void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        // The tracker is fed on the callback thread. The seat views are updated later on the main
        // thread from the same speakers array.
        PartyActiveUtil.Tracker.onAudioVolumeChanged(speakers);
        ThreadManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Normal party rooms draw seats through the adapter, and every other room type
                // uses seatLayout. Both this method and getSeatPosition rely on this split.
                if (partyRoomType == AudioConfig.PartyRoomType.PARTY_NORMAL.ordinal()) {
                    if (seatAdapter != null) {
                        seatAdapter.onVolumeChanged(speakers);
                    }
                } else {
                    binding.seatLayout.updateVolume(speakers);
                }
            }
        });
    }

    /**
     * Returns the window position of the top-left corner of a 64dp avatar centred in the seat
     * view, or null if no view exists for the seat. The width is used for both axes, so the seat
     * is treated as square.
     */
    public PointF getSeatPosition(int seat) {
        int[] location = new int[2];
        View seatView;
        if (partyRoomType == AudioConfig.PartyRoomType.PARTY_NORMAL.ordinal()) {
            if (seatAdapter != null) {
                seatView = seatAdapter.getSeatViewAt(seat);
            } else {
                seatView = null;
            }
        } else {
            seatView = binding.seatLayout.getSeatView(seat);
        }

        if (seatView != null) {
            seatView.getLocationInWindow(location);

            int diameter = seatView.getWidth();
            int avatarSize = DensityUtils.dp2px(64);
            // Integer division happens before the float conversion. For example, a 201px seat with
            // a 192px avatar (64dp at density 3) gives 9 / 2 = 4, not 4.5.
            float offset = (diameter - avatarSize) / 2;

            return new PointF(location[0] + offset, location[1] + offset);
        }

        return null;
    }

    public void showInputDialog(UserBase userBase) {
        updateScreenHeight();
        // Saved before the dialog opens so the bar can be put back on dismiss. The field is
        // static, so every instance shares the last saved value.
        savedInputY = binding.bottomBar.getY(); // 保存原始 Y 值
        AudioInputDialog dialog;
        if (userBase == null) {
            dialog = AudioInputDialog.newInstance(getLiveId(), currentUserId());
        } else {
            dialog = AudioInputDialog.newInstanceWithRemind(getLiveId(), currentUserId(), userBase);
        }
        // Bullet messages are only allowed when an anchor is present.
        dialog.setBulletEnabled(!isAnchorAbsent());
        dialog.setInputStateListener(new AudioInputDialog.InputStateListener() {
            @Override
            public void onShow() {
                setViewsAlpha(0f);
            }

            @Override
            public void onDismiss() {
                setViewsAlpha(1f);
                float offset = getPanelOffset();
                // A zero panel offset means no panel is open, so the bar goes back to its saved
                // position. Otherwise it sits at the panel offset.
                if (offset == 0) {
                    binding.bottomBar.setY(savedInputY);
                } else {
                    binding.bottomBar.setY(offset);
                }
            }
        });
        dialog.setInputShowListener(new AudioInputDialog.InputShowListener() {
            @Override
            public void onShow() {
                int screenHeight = getScreenHeight();
                // Pins the bar near the screen bottom, raised by 56dp less the status bar height.
                // For example: 2340 - 150 - (168 - 72) = 2094.
                binding.bottomBar.setY(screenHeight - binding.bottomBar.getHeight() - (DensityUtils.dp2px(56) - StatusBarUtils.getStatusBarHeight()));
            }
        });
        dialog.setKeyboardListener(new AudioInputDialog.KeyboardListener() {
            @Override
            public void onKeyboardShow(int keyboardHeight) {
                // Places the bar directly above the keyboard, measured up from bottomOffset. For
                // example: 2340 - 900 - 150 = 1290.
                binding.bottomBar.setY(bottomOffset - keyboardHeight - binding.bottomBar.getHeight());
            }

            @Override
            public void onKeyboardHide() {

            }
        });
        dialog.setMessageSender((resultCode, message) -> handleError(resultCode, message));
        dialog.setEmojiSelectListener(new AudioInputDialog.EmojiSelectListener() {
            @Override
            public void onSelect(long uid) {
                observeUserStatus(uid);
            }
        });
        // This tag must stay equal to the one the handler checks in messages 3, 5 and 7, or those
        // waits stop deferring to this dialog.
        dialog.show(getChildFragmentManager(), "AudioInputDialog");
    }

    public boolean isAnchorAbsent() {
        return anchor == null;
    }

    public void clearEffects() {
        FragmentAudioBinding binding = this.binding;
        if (binding != null) {
            binding.effectView.clear();
        }
    }

    @Override
    public void onRtcStateReset() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case 2131230884: {
                showAudienceDialog();
            }
            break;

            case R.id.game_view_panel_root: {
                openGame();
            }
            break;

            case R.id.audio_view_gift_pack:
            case R.id.audio_view_gift_pack2: {
                syncGuestSeats();
                giftViewModel.setSwitchState(false);
                showGiftDialog("live", getTargetUid());
            }
            break;

            case R.id.audio_view_keyboard: {
                showMsgDialog();
            }
            break;

            case R.id.audio_view_close: {
                openCheckinPage();
            }
            break;

            case 2131232802: {
                // While flagT is set the mic cannot be toggled, and only a toast is shown.
                if (flagT) {
                    showTipToast(getString(2131755118));
                    break;
                }
                // The switch's selected state is the current mic state. Each click flips it, and
                // camBusy is set to the new state.
                if (binding.micSwitch.isSelected()) {
                    camBusy = false;
                    binding.micSwitch.setSelected(false);
                    audioViewModel.setMicEnabled(false);
                } else {
                    camBusy = true;
                    binding.micSwitch.setSelected(true);
                    audioViewModel.setMicEnabled(true);
                }
                // With no anchor the change applies to seat 0. Otherwise it applies only to a
                // selected seat other than 0; -1 means none.
                if (isAnchorAbsent()) {
                    setGuestMute(0, camBusy);
                } else {
                    if (selectedSeat != -1 && selectedSeat != 0)
                        setGuestMute(selectedSeat, camBusy);
                }
            }
            break;

            case R.id.audio_view_more: {
                if (isAnchorAbsent()) {
                    showMoreDialog();
                } else {
                    showAudienceMore();
                }
            }
            break;

            case R.id.live_popup_game_root: {
                openGameUrl();
            }
            break;

            case R.id.game_view_panel_close: {
                clearBase();
            }
            break;

            default:
                break;
        }
    }


    /**
     * MAIN_ORDERED queues each event on the main thread and delivers them in posting order, never
     * inside the post call itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onClickGift(GiftEvent event) {
        gift = event.getGift();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDynamicExpireEvent(ShowEvent event) {
        if (event.getShow()) {
            // Expired banners are dropped before the list is redrawn. The view gets a new list
            // holding the remaining values in insertion order.
            FloatingUtils.removeExpired(dynamicBanners);
            binding.dynamicBanner.setDatas(new ArrayList<>(dynamicBanners.values()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onFirstRechargeEvent(DirtyEvent event) {
        if (event.isDirty() && liveEntryData != null) {
            liveEntryData.setFirstCharge(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onFollowAnchor(RoomRefreshEvent event) {
        if (isAnchorAbsent()) {
            return;
        }
        Long roomId = event.getRoomId();
        // Events without an id are ignored.
        if (roomId == null) {
            return;
        }
        // Only events whose id matches the anchor's uid change the follow state. Both branches
        // refresh the screen so it matches the new flag.
        if (roomId == anchor.getUserBase().getUid()) {
            if (event.isRefreshing()) {
                followed = true;
                binding.publicScreen.refreshFollowState();
            } else {
                followed = false;
                binding.publicScreen.refreshFollowState();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLiveActionEvent(CountEvent2 event) {
        if (event.getCount() == LiveActionType.ACTION_PARTY_BATTLE.ordinal()) {
            // Party battle is only offered in nine-seat mode. In other modes the user gets a toast
            // and no settings are opened.
            if (seatMode != SeatModeEnum.SEAT_NINE.getSeatMode()) {
                showToast(getString(R.string.only_nine_seat_available));
                return;
            }
            showPartyBattleSetting();
        }
    }

    /**
     * A sticky event is delivered again on every registration until it is removed. Only the action
     * and chat events are removed here, so profile, gift and recharge events are replayed when the
     * fragment registers again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN_ORDERED)
    public void onLiveDialogEvent(NamedEvent event) {
        if (event.getName().equals("live_dialog_profile")) {
            showUserProfile(getCurrentLive(), event.getDelay());
        } else if (event.getName().equals("live_gift_bag")) {
            giftViewModel.setSwitchState(true);
            showGiftDialog("live", getTargetUid());
        } else if (event.getName().equals("live_gift_panel")) {
            giftViewModel.setSwitchState(false);
            showGiftDialog("live", getTargetUid());
        } else if (event.getName().equals("live_dialog_recharge")) {
            showRechargeDialog();
        } else if (event.getName().equals("live_dialog_action")) {
            String url = event.getTitle();
            if (!TextUtils.isEmpty(url)) {
                PageRouter.openAgreementUrlWithIds(this, url, currentUserId(), getLiveId());
            }
            // Removed even when the URL is empty, so an empty action is not replayed.
            EventBus.getDefault().removeStickyEvent(event);
        } else if (event.getName().equals("live_dialog_chat")) {
            clearBase();
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLiveMessageEvent(RawPayloadEvent event) {
        PayloadWrapper payload = event.getPayload();
        if (payload == null) {
            return;
        }
        // Payloads that fail isAnchorPayload are ignored, and so are types not listed below.
        if (!isAnchorPayload(payload)) {
            return;
        }
        switch (payload.getPayloadType()) {

            case LIVE_FOLLOW_TIPS:
                handleLiveFollow(payload);
                break;

            case LIVE_AUDIENCE_CHANGE:
                updateAudience(payload);
                break;

            case LIVE_USER_CHAT:
            case LIVE_SYS_TEXT:
            case LIVE_SYS_TEXT_SUPPORT_JUMP:
                binding.publicScreen.addMessage(payload);
                break;

            case LIVE_DIAMOND_CHANGE:
                handleLiveStatistics(payload);
                break;

            case LIVE_SWEET_CONFESS:
                showSweetNotify(payload);
                break;

            // This type updates follow state and is also shown on the public screen.
            case LIVE_USER_OTHER:
                handleFollowPayload(payload);
                binding.publicScreen.addMessage(payload);
                break;

            case LIVE_GAME_HUODONG_WORLD:
                handleLiveNotification(payload);
                break;

            case LIVE_PARTY_PK_BOARD:
            case LIVE_PARTY_PK_START:
                onPkBoard(payload);
                break;

            case LIVE_RTC_INVITE:
                onPartyInvite(payload);
                break;

            case LIVE_GAME_CHANGE:
                updateGame(payload);
                break;

            case LIVE_PARTY_PK_END:
                onPkEnd(payload);
                break;

            case LIVE_CP_SHOW:
                handleLiveCp(payload);
                break;

            case LIVE_LUCKY_BAG:
                onLuckyBagPayload(payload);
                break;

            case LIVE_BANNER:
                handleDynamicBanner(payload);
                break;

            case LIVE_GUARD_HOST:
                onLiveGuard(payload);
                break;

            case LIVE_HUODONG_WORLD:
                showNotify(payload);
                break;

            case LIVE_USER_CAR:
                handleLiveVipEntry(payload);
                break;

            case LIVE_USER_GIFT_LUCK:
                showLuckGiftNotify(payload);
                break;

            case LIVE_TRANSFER_JS:
                handleWebStatusPayload(payload);
                break;

            case LIVE_RTC_MUTE:
                onSeatMute(payload);
                break;

            case LIVE_USER_ACTION:
                handleLiveEntry(payload);
                break;

            case LIVE_ADMIN_NOTIFY:
                onOnoffChanged(payload);
                break;

            case LIVE_STREAMING_COMPLETE:
                onRoomRefresh(payload);
                break;

            case LIVE_USER_GIFT_MULTI:
                handleAudioGift(payload);
                break;

            case LIVE_EMOTE:
                onLiveEmoji(payload);
                break;

            case LIVE_SWEET_OPEN:
                showSweetNotifyAndPost(payload);
                break;

            case LIVE_PARTY_PK_UPDATE:
                handlePartyPkSetting(payload);
                break;

            case LIVE_SWEET_OPEN_POP:
                openPopUrl(payload);
                break;

            case LIVE_RTC_POSITION:
                onSeatStatus(payload);
                break;

            case LIVE_WARN:
                showWarmDialog(payload);
                break;

            case LIVE_RTC_HANG_UP:
                onGuestLiveHello(payload);
                break;

            case LIVE_SYS_TRUMP:
                handleBulletChat(payload);
                break;

            case LIVE_PUBLIC_SCREEN_REFRESH_MSG:
                appendSysMessage(payload);
                break;

            case LIVE_RTC_BOARD:
                onGuestLiveBoard(payload);
                break;

            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onNameplate(LiveUserEvent event) {
        if (event.getName().equals("club")) {
            LiveUser user = event.getUser();
            if (user == null) return;
            // Glide.with(this) binds the load to this fragment's lifecycle, so the callback is
            // dropped once the fragment is destroyed.
            Glide.with(this).asFile()
                    .load(user.getFansGroup().getBgUrl())
                    .into(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                            if (resource != null && resource.exists()) {
                                // The file is decoded at 480 dpi before the nameplate is built. A
                                // failed decode builds nothing.
                                Bitmap sourceBitmap = BitmapUtils.getBitmapByDensityDpi(480, resource);
                                if (sourceBitmap != null) {
                                    AudioFragment.generateNameplate(user, sourceBitmap);
                                }
                            }
                        }
                    });
        } else if (event.getName().equals("specialId")) {
            LiveUser user = event.getUser();
            if (user == null) return;
            SpecialId specialId = user.getSpecialId();
            if (specialId == null) return;
            Glide.with(this).asFile().load(specialId.getBgUrl()).into(
                    new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                            if (resource != null && resource.exists()) {
                                Bitmap sourceBitmap = BitmapUtils.getBitmapByDensityDpi(480, resource);
                                if (sourceBitmap != null) {
                                    AudioFragment.generateSpecialId(user, sourceBitmap);
                                }
                            }
                        }
                    }
            );
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentAudioBinding binding = this.binding;
        if (binding != null) {
            binding.seatLayout.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentAudioBinding binding = this.binding;
        if (binding != null) {
            binding.liveHeader.resume();
            this.binding.seatLayout.resume();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onRoomGameEvent(UrlEvent event) {
        if (event.getType() == 1) {
            showGameSettingDialog();
        } else if (event.getType() == 3) {
            if (event.isEnabled()) {
                binding.roomGameEntry.setVisibility(View.GONE);
            }
        } else if (event.getType() == 5 && event.isEnabled() && roomGamePayload != null) {
            binding.roomGameEntry.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onSendLiveWelcomeTipsEvent(PayloadEvent event) {
        if (event != null && event.getPayload() != null) {
            this.binding.publicScreen.addMessage(event.getPayload());
            if (payloadWrapper != null) {
                FragmentAudioBinding binding = this.binding;
                if (binding == null) {
                    return;
                }
                ViewGroup pub = binding.publicScreen.getPub();
                if (pub != null) {
                    // Posting puts the stored payload after the new message has been handled on
                    // the UI queue. The binding is checked again because the view may be destroyed
                    // before the post runs.
                    pub.post(new Runnable() {
                        @Override
                        public void run() {
                            if (AudioFragment.this.binding != null) {
                                AudioFragment.this.binding.publicScreen.addMessage(AudioFragment.this.payloadWrapper);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered here so no event reaches a fragment whose views are being released. Pending
        // handler messages are cleared last, so delayed tips and dialogs never fire after that.
        EventBus.getDefault().unregister(this);
        releaseViews();
        releaseSounds();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audio;
    }

    @Override
    protected void initData() {
    }
}
