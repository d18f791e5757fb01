/*
 * Runs the listener side of a party audio room. It reads an anchor from the launch intent, asks
 * LiveViewModel for entry data, and checks any ticket or passphrase before it joins the RTC
 * channel through RtcEngineManager. The user's seat moves between audience, waiting guest and
 * broadcaster through join requests, IM payloads dispatched by onLiveMessageEvent, and client-role
 * callbacks from the engine that end in applyClientRole. An ActivityHandler that holds the
 * activity weakly drives the timers: the touch heartbeat, task-watch refresh, fans-level refresh,
 * per-period ticket charge, guest hello retries and a one-shot first-charge hint. Room state
 * shared with the floating mini window lives in FloatingPartyManager; it is written when
 * minimising and read back when the same room is reopened.
 */
package com.lorbevia.mango.ui.audio.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.http.param.AudioToken;
import com.lorbevia.mango.data.im.payload.Onoff;
import com.lorbevia.mango.data.im.payload.PayloadType;
import com.lorbevia.mango.data.im.payload.PayloadWrapper;
import com.lorbevia.mango.data.im.payload.audio.AudioBg;
import com.lorbevia.mango.data.im.payload.audio.PartyPkBoard;
import com.lorbevia.mango.data.im.payload.audio.PartyPkEnd;
import com.lorbevia.mango.data.im.payload.audio.RoomGamePayload;
import com.lorbevia.mango.data.im.payload.audio.SeatMute;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveBoard;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveCount;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveHello;
import com.lorbevia.mango.data.im.payload.live.LiveComplete;
import com.lorbevia.mango.data.im.payload.live.LiveText;
import com.lorbevia.mango.data.im.payload.live.LiveUser;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.AppConfs;
import com.lorbevia.mango.data.model.AudioConfig;
import com.lorbevia.mango.data.model.AudioFloating;
import com.lorbevia.mango.data.model.ClubBaseInfo;
import com.lorbevia.mango.data.model.FansClub;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.data.model.LiveActionType;
import com.lorbevia.mango.data.model.LiveDetail;
import com.lorbevia.mango.data.model.LiveEntryData;
import com.lorbevia.mango.data.model.LiveFull;
import com.lorbevia.mango.data.model.LiveRouterFrom;
import com.lorbevia.mango.data.model.LiveSecretState;
import com.lorbevia.mango.data.model.PayPriceMinuteData;
import com.lorbevia.mango.data.model.Relation;
import com.lorbevia.mango.data.model.RtcConfig;
import com.lorbevia.mango.data.model.TaskWatch;
import com.lorbevia.mango.data.model.TicketType;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.VersionInfo;
import com.lorbevia.mango.data.model.manager.AudioBroadcasterManager;
import com.lorbevia.mango.data.model.manager.LiveForbidRecordManager;
import com.lorbevia.mango.data.model.manager.LiveRtcConnectionStateLiveData;
import com.lorbevia.mango.data.model.manager.LiveSlideManager;
import com.lorbevia.mango.data.model.manager.NotificationOpenRemindManager;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.data.repository.NewFunctionRepo;
import com.lorbevia.mango.databinding.ActivityAudioPlayBinding;
import com.lorbevia.mango.databinding.ViewstubAudioGuideClickJoinBinding;
import com.lorbevia.mango.databinding.ViewstubAudioGuideClickSeatBinding;
import com.lorbevia.mango.rtc.RtcEngineManager;
import com.lorbevia.mango.rtc.RtcEventListener;
import com.lorbevia.mango.event.AnchorEvent;
import com.lorbevia.mango.event.CountEvent2;
import com.lorbevia.mango.event.PayloadEvent;
import com.lorbevia.mango.event.RawPayloadEvent;
import com.lorbevia.mango.event.RoomRefreshEvent;
import com.lorbevia.mango.event.SeatStateEvent;
import com.lorbevia.mango.event.ToggleEvent2;
import com.lorbevia.mango.event.UrlEvent;
import com.lorbevia.mango.event.UserIdEvent;
import com.lorbevia.mango.event.VoucherEvent;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.loader.image.MangoGlide;
import com.lorbevia.mango.net.feature.user.TopicSubscriber;
import com.lorbevia.mango.http.ApiCallback;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.service.Media.MediaServiceConnector;
import com.lorbevia.mango.service.Media.PlayerController2;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.audio.dialog.AudioApplyDialog;
import com.lorbevia.mango.ui.audio.dialog.GuestRoomInfoDialog;
import com.lorbevia.mango.ui.audio.dialog.GuestRoomNoticeDialog;
import com.lorbevia.mango.ui.audio.dialog.RoomInfoDialog;
import com.lorbevia.mango.ui.audio.fragment.AudioContainerFragment;
import com.lorbevia.mango.ui.audio.fragment.AudioUserLiveFinishFragment;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.fansclub.dialog.FansClubDialog;
import com.lorbevia.mango.ui.guardian.dialog.GuardianDialog;
import com.lorbevia.mango.ui.live.dialog.PwdRequireDialog;
import com.lorbevia.mango.ui.live.dialog.RechargeDialog;
import com.lorbevia.mango.ui.live.dialog.TicketRequireDialog;
import com.lorbevia.mango.ui.me.wallet.activity.WalletActivity2;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.RoomGameView;
import com.lorbevia.mango.ui.widget.ToastDialog;
import com.lorbevia.mango.ui.widget.floatingview.FloatingPartyManager;
import com.lorbevia.mango.ui.widget.floatingview.LiveFloatingView;
import com.lorbevia.mango.util.BitmapUtils2;
import com.lorbevia.mango.util.ComponentActivityHelper;
import com.lorbevia.mango.util.DialogUtils;
import com.lorbevia.mango.util.LiveNavigator;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.util.NotificationUtils;
import com.lorbevia.mango.util.PartyActiveUtil;
import com.lorbevia.mango.util.PermissionDialogBuilder;
import com.lorbevia.mango.util.PermissionUtils;
import com.lorbevia.mango.util.RtcEncoderConfigs;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.vm.AudioViewModel;
import com.lorbevia.mango.vm.FansClubViewModel;
import com.lorbevia.mango.vm.LiveUserViewModel;
import com.lorbevia.mango.vm.LiveViewModel;
import com.lorbevia.mango.vm.MiscViewModel;
import com.lorbevia.mango.vm.RelationViewModel;
import com.lorbevia.mango.vm.TaskViewModel;

import io.agora.rtc2.IRtcEngineEventHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioPlayActivity extends BaseActivity implements View.OnClickListener,
        RtcEventListener {
    /**
     * Delay between touch heartbeats, 6 × 1000 = 6000 ms by default. The field is static, so a
     * value set from partyTouchInSec in loadData carries over to later instances in the same
     * process.
     */
    private static int touchIntervalMs = 1000 * 6;
    /**
     * Delay between task-watch refreshes in milliseconds. initView replaces it with
     * getInitInterval() × 1000, and onTaskWatchResult replaces it with the server interval × 1000;
     * for example, 30 s gives 30000.
     */
    private static int refreshIntervalMs = 50000;
    // handler message types
    private static final int msgTicket = 0;
    /**
     * Task-watch cycle. After resetPlayerLayout starts it, it reposts itself and reads the static
     * interval on each post, so a changed interval applies from the next cycle.
     */
    private static final int msgTimer = 2;
    /**
     * Touch heartbeat that checks whether the user's RTC seat still exists on the server.
     */
    private static final int msgTouch = 5;
    /**
     * Guest hello retry. ActivityHandler.retryCount caps it at 10 sends after each becomeGuest.
     */
    private static final int msgToken = 6;
    /**
     * Fans-club level refresh. It repeats every fansLevelIntervalMs once startFansTimer starts it.
     */
    private static final int MSG_FANS_LEVEL = 7;
    /**
     * One-shot hint posted two minutes after entry when the entry data reports a first charge.
     */
    private static final int MSG_FIRST_CHARGE = 8;

    /**
     * Stays zero until startFansTimer reads the config. When the config yields 0, startFansTimer
     * falls back to 60000 ms so the repeating message does not spin with no delay.
     */
    private static int fansLevelIntervalMs = 0;
    /**
     * Intent extra keys shared by createIntent, initView and onNewIntent.
     */
    private static final String KEY_INDEX = "index";
    private static final String KEY_FROM = "from";

    /**
     * Live from the latest accepted entry data. onPayPriceResult reads it to reopen the right
     * ticket dialog when the balance is short.
     */
    private Live live;
    /**
     * Slide list of rooms. A sticky event sets it, LiveSlideManager pages extend it, and
     * onNewIntent drops it when the switch did not come from the container.
     */
    private ArrayList<Anchor> anchorList;
    private Anchor anchor;
    /**
     * Position of the current anchor in anchorList. onFollowAnchor writes the updated anchor back
     * to this slot, so it must stay within the list's range.
     */
    private int index;
    private boolean isFollowed;
    private ActivityAudioPlayBinding binding;

    private ActivityHandler handler;
    /**
     * Mode reported by the container fragment. Mode 0 hides the notice and audience-seat controls;
     * mode 1 shows them according to isManager.
     */
    private int pageMode = 1;

    private AudioContainerFragment containerFragment;
    private TaskViewModel taskViewModel;
    private LiveViewModel liveViewModel;
    private RelationViewModel relationViewModel;
    /**
     * Null until onEntryData accepts a response. getPartyConfig, startFansTimer, onFansInfo and
     * updateHeader read it without a null check, so they must run after entry data has arrived.
     */
    private LiveEntryData entryData;
    /**
     * Channel credentials from the entry data. While it is null, enterLive skips engine setup and
     * setGuestLive neither leaves nor joins a channel.
     */
    private RtcConfig rtcConfig;
    private VersionInfo versionInfo;
    private FansClubViewModel fansClubViewModel;
    private MiscViewModel miscViewModel;

    private AudioViewModel audioViewModel;
    /**
     * True while the user holds a seat as broadcaster. Back and close then go through a confirm
     * dialog, and stopAudienceTimers hangs the seat up before it leaves the channel.
     */
    private boolean isBroadcasting = false;
    /**
     * Set when the engine reports the user joined, cleared when the channel is left. enterLive
     * uses it to decide whether a rejoin keeps the current role, and checkTicketRequirements uses
     * it to decide whether to leave the channel first.
     */
    private boolean wasLive = false;
    private boolean finishOnUpdate;
    /**
     * True from a seat request until a role change, a rejection or F_RTC_NOT_FOUND.
     * syncFloatingState copies it into FloatingPartyManager when the room is minimised.
     */
    private boolean isGuest = false;
    /**
     * Last live id handed to AudioBroadcasterManager.exitLive. For example, onBackPressed and then
     * onDestroy both call leaveCurrentLive for live 42, but only the first call reaches exitLive.
     */
    private long lastChannelId;
    private SVGAParser svgaParser;
    private static final String KEY_ANCHOR = "anchor";
    /**
     * Set from the party config in the entry data and changed by LIVE_ADMIN_NOTIFY. A manager sees
     * the manager-apply button instead of the audience seat layout.
     */
    private boolean isManager;
    /**
     * Set by the first PK board with a non-zero countdown and cleared by PK end. When it is set,
     * leaving a seat asks for confirmation first.
     */
    private boolean inPkMode = false;
    private LiveRouterFrom routerFrom;
    /**
     * Seat mute state from LIVE_RTC_MUTE. While it is true, recording volume stays at 0 whatever
     * speakerOn says.
     */
    private boolean seatMuted = false;
    private boolean muteOnJoin = false;
    private boolean speakerOn = false;
    /**
     * Passed to watchTask as its once flag. It stays true until the first successful task-watch
     * reply that carries data.
     */
    private boolean taskWatchEnabled = true;
    private ViewstubAudioGuideClickSeatBinding seatGuideBinding;
    private ViewstubAudioGuideClickJoinBinding joinGuideBinding;
    /**
     * Read from the new intent in onNewIntent. It changes how enterLive and loadData treat a room
     * switch.
     */
    private boolean jumpFromContainer;
    /**
     * Live id of the room the user left in a container switch. hangUpPendingLive uses it when the
     * user confirms leaving that seat; zero means there is nothing to hang up.
     */
    private long pendingLiveId;

    /**
     * Runs the activity's timers on the looper of the thread that builds it in initView. It holds
     * the activity through a WeakReference so queued messages do not keep a destroyed activity
     * alive, and it drops any message that arrives after the activity is collected.
     */
    private static class ActivityHandler extends Handler {
        private final WeakReference<AudioPlayActivity> activityRef;
        /**
         * Hello sends since becomeGuest last reset it to 0.
         */
        private int retryCount = 0;

        public ActivityHandler(AudioPlayActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            AudioPlayActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case msgTicket:
                    // One-shot: it does not reschedule itself here.
                    activity.observeTicket();
                    break;
                case msgTimer:
                    activity.fetchTaskWatch();
                    sendEmptyMessageDelayed(msgTimer, refreshIntervalMs);
                    break;
                case msgTouch:
                    activity.requestRtcStatus();
                    // Removing pending copies first keeps at most one heartbeat queued, even when
                    // several paths send msgTouch at once.
                    removeMessages(msgTouch);
                    sendEmptyMessageDelayed(msgTouch, touchIntervalMs);
                    break;
                case msgToken:
                    // onTokenInvalid posts msgToken again only after a failed hello. Counts 0
                    // through 9 pass, so at most ten hellos go out; on the eleventh message the
                    // count is 10 and the loop stops.
                    if (retryCount < 10) {
                        retryCount++;
                        activity.sendGuestHello();
                    }
                    break;
                case MSG_FANS_LEVEL:
                    activity.loadFansClubInfo();
                    // Reposts even when loadFansClubInfo returned early for lack of a fans group,
                    // so the cycle keeps running for the activity's lifetime.
                    sendEmptyMessageDelayed(MSG_FANS_LEVEL, fansLevelIntervalMs);
                    break;
                case MSG_FIRST_CHARGE:
                    activity.onFirstChargeHint();
                    break;
            }
        }
    }

    /**
     * Opens the room at slide index 0.
     */
    public static Intent createIntent(Context context, Anchor anchor, LiveRouterFrom routerFrom) {
        return createIntent(context, 0, anchor, routerFrom);
    }

    /**
     * initView reads these extras on first launch, and onNewIntent reads them again when the
     * activity is reused for another room.
     */
    public static Intent createIntent(Context context, int index, Anchor anchor, LiveRouterFrom routerFrom) {
        Intent intent = new Intent(context, AudioPlayActivity.class);
        intent.putExtra(KEY_INDEX, index);
        intent.putExtra(KEY_ANCHOR, anchor);
        intent.putExtra(KEY_FROM, routerFrom);
        return intent;
    }

    /**
     * Returns 0 because initView inflates the view binding and sets the content view itself.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Inflated with no parent; setContentView on the next line attaches the root.
        binding = ActivityAudioPlayBinding.inflate(LayoutInflater.from(this), null, false);
        setContentView(binding.getRoot());

        // EventBus delivers sticky events as soon as the subscriber registers, so onAnchorList can
        // run here, before the intent extras are read.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent != null) {
            index = intent.getIntExtra(KEY_INDEX, 0);
            anchor = intent.getParcelableExtra(KEY_ANCHOR);
            routerFrom = (LiveRouterFrom) intent.getSerializableExtra(KEY_FROM);
        }
        // With no active floating party window, leftover engine state and the floating view's
        // state from an earlier room are reset. With one active, the running channel is left alone
        // so enterLive can resume it.
        if (!FloatingPartyManager.getInstance().isActive()) {
            stopRtcSilent();
            LiveFloatingView.INSTANCE.resetState();
        }
        // The config interval is in seconds; for example, 20 becomes 20000 ms for the task-watch
        // cycle.
        AppConfs appConfs = new AppConfsRepo().getConfs();
        if (appConfs != null) {
            refreshIntervalMs = appConfs.getInitInterval() * 1000;
        }
        // Created before the observers because several observer callbacks post to or clear this
        // handler.
        handler = new ActivityHandler(this);
        liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        // Ticket and passphrase results arrive here and either enter the live or finish the
        // activity.
        liveViewModel.getSecretState().observe(this, this::onSecretStateChanged);
        LiveSlideManager.getInstance().getAnchorLiveData().observe(this, this::onAnchorListUpdated);
        taskViewModel = new ViewModelProvider(this).get(TaskViewModel.class);
        LiveUserViewModel liveUserViewModel = new ViewModelProvider(this).get(LiveUserViewModel.class);
        relationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        fansClubViewModel = new ViewModelProvider(this).get(FansClubViewModel.class);
        miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        audioViewModel = new ViewModelProvider(this).get(AudioViewModel.class);
        // Each view-model stream below maps a seat, timer or mute event onto a handler in this
        // activity.
        audioViewModel.getMicEnabled().observe(this, this::onSpeakerChanged);
        audioViewModel.getSeatEvent().observe(this, this::onJoinAudio);
        audioViewModel.getTimeEvent().observe(this, this::onLatestTimeout);
        audioViewModel.getKickTime().observe(this, this::onSpeakerStateReset);
        audioViewModel.getStartTime().observe(this, this::onPkResume);
        audioViewModel.getFloatPosition().observe(this, this::onFloatingPosition);
        audioViewModel.speakerStatus.observe(this, this::setNoMute);

    }

    @Override
    protected void loadData() {
        // Also reached from onNewIntent after a switch. Without an anchor there is no room to
        // show, so the page closes.
        if (anchor == null) {
            finish();
            return;
        }
        AppConfs appConfs = new AppConfsRepo().getConfs();
        if (appConfs != null) {
            int partyTouchInSec = appConfs.getPartyTouchInSec();
            if (partyTouchInSec != 0) {
                // For example, 10 s becomes 10000 ms. A zero from the config keeps the previous
                // value.
                touchIntervalMs = partyTouchInSec * 1000; // 毫秒
            }
        }
        // Marks this live as the one whose activity is being recorded.
        PartyActiveUtil.INSTANCE.setActiveUserId(getLiveId());
        new AppConfsRepo().setLatestUseTab(2);
        // Shows the blurred loading screen unless the floating window is resuming a room. A switch
        // that came from the container shows it in every case.
        if (!FloatingPartyManager.getInstance().isActive() || jumpFromContainer) {
            if (containerFragment != null) {
                containerFragment.hideTopBar();
            }
            loadStreamSvga();
        }
        // Must run before observeLiveSlide: onEntryData calls into containerFragment when a live
        // has finished.
        showContainerFragment();
        // Requests entry data. onEntryData takes over from there and decides between the finish
        // page, the ticket checks and enterLive.
        observeLiveSlide();
    }

    @Override
    protected void initListener() {
        StatusBarUtils.setStatusBarColor(this);
        StatusBarUtils.adjustView(this, binding.layoutTop);
        // loadStreamSvga decodes through svgaParser, so the parser has to exist before it runs.
        initSvgaParser();
        loadWaitingSvga();
        // ViewStub.inflate can run once per stub, so both guides are inflated once here and later
        // shown or hidden by visibility.
        initSeatGuide();
        initJoinGuide();
        loadBackground();
        binding.layoutTop.setOnClickListener(this);
        binding.tvFollow.setOnClickListener(this);
        binding.tvFansLevel.setOnClickListener(this);
        binding.ivNotice.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
        binding.ivMinimize.setOnClickListener(this);
        binding.ivJoin.setOnClickListener(this);
        binding.ivWaiting.setOnClickListener(this);
        binding.ivConnected.setOnClickListener(this);
        binding.ivManagerApply.setOnClickListener(this);
        binding.guardView.setOnClickListener(this);
        // Relays the game web view's loading and closing to other subscribers as UrlEvent codes 3
        // and 5.
        binding.roomGameView.setOnRoomGameListener(new RoomGameView.RoomGameListener() {
            @Override
            public void onPageLoading() {
                EventBus.getDefault().post(new UrlEvent(3, true));
            }


            @Override
            public void onClosed() {
                EventBus.getDefault().post(new UrlEvent(5, true));
            }
        });
    }

    /**
     * Takes the slide list posted sticky by the page that opened this room and removes the user's
     * own room from it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onAnchorList(ArrayList<Anchor> anchors) {
        anchorList = anchors;
        removeSelfFromList();
        // Clears every sticky event on the default bus, not only this list, so the next
        // registration does not receive it again.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Override
    public void onBackPressed() {
        if (isBroadcasting) {
            showExitDisabledDialog();
        } else {
            leaveCurrentLive();
            stopAudienceTimers();
            resetEngineState();
            super.onBackPressed();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onBlackNotify(UserIdEvent event) {
        if (anchor.getUserBase().getUid() == event.getUserId()) {
            if (entryData.getFansGroup() != null) {
                entryData.setFansGroup(null);
                updateFansBadge();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id.
        switch (v.getId()) {
            case R.id.iv_back:
                if (isBroadcasting) {
                    showExitDisabledDialog();
                } else {
                    leaveCurrentLive();
                    finish();
                    stopAudienceTimers();
                    resetEngineState();
                }
                break;
            case R.id.iv_minimize:
                syncFloatingState();
                finish();
                break;
            case R.id.tv_btn_follow:
                requestFollowState();
                break;
            case R.id.iv_fans_club:
                showFansClubDialog();
                break;
            case R.id.btn_join_seat:
            case R.id.iv_join_seat:
                // The current broadcasting state goes to the view model before the apply dialog
                // opens.
                audioViewModel.setSoundEnabled(isBroadcasting);
                showApplyDialog();
                break;
            case R.id.iv_guard_icon:
                showGuardianDialog();
                break;
            case R.id.btn_join:
                // Without the mic permission the request dialog opens and nothing is joined; the
                // user taps again after granting it.
                if (checkMicPermission()) {
                    guestJoin(-1);
                    replaceToast(getString(2131756182));
                }
                break;
            case R.id.iv_audience:
                // Users counted as audience-only (no anchor, or a manager) get RoomInfoDialog;
                // everyone else gets the guest version.
                if (isAudienceOnly()) {
                    showRoomInfo();
                } else {
                    showGuestRoomInfo();
                }
                break;
            case R.id.iv_toggle_way:
                handleRoomSwitch();
                break;
            case R.id.tv_btn_announcement:
                showGuestNotice();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        LiveSlideManager.getInstance().reset();
        // When a floating window is active it keeps using the channel, subscription and
        // broadcaster state, so they are released only when there is none.
        if (!FloatingPartyManager.getInstance().isActive()) {
            PartyActiveUtil.INSTANCE.stopRepeatRecord();
            reportLeave();
            FloatingPartyManager.getInstance().setBroadcasting(false);
            AudioBroadcasterManager.getInstance().reset();
            LiveRtcConnectionStateLiveData.getInstance().reset();
            leaveCurrentLive();
        }
        if (handler != null) {
            // Drops pending timers, retries and the delayed finish posted by onEntryData.
            handler.removeCallbacksAndMessages(null);
        }
        if (RtcEngineManager.hasInstance()) {
            // Stops engine callbacks from reaching this destroyed activity.
            RtcEngineManager.requireInstance().removeRtcListener(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onFollowAnchor(RoomRefreshEvent event) {
        if (anchor == null) return;
        Long userId = event.getRoomId();
        // userId is unboxed for the comparison, so equal ids match by value.
        if (userId == null || userId != anchor.getUserBase().getUid()) {
            return;
        }
        if (event.isRefreshing()) {
            isFollowed = true;
            binding.tvFollow.setVisibility(View.GONE);
            updateFansLevelVisibility();
            showFollowReminder();
        } else {
            isFollowed = false;
            binding.tvFollow.setVisibility(View.VISIBLE);
            updateFansLevelVisibility();
            showFollowReminder();
            // Unfollowing also ends fans-club membership on this page, so the badge falls back to
            // its empty form.
            if (entryData.getFansGroup() != null) {
                entryData.setFansGroup(null);
                updateFansBadge();
            }
        }
        anchor.getRelation().setFollow(event.isRefreshing());
        if (anchorList != null) {
            // Keeps the slide list in step so scrolling back to this room shows the new follow
            // state.
            anchorList.set(index, anchor);
        }
        EventBus.getDefault().post(new AnchorEvent(anchor));
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLiveActionEvent(CountEvent2 event) {
        if (event.getCount() == LiveActionType.ACTION_MINIMIZE.ordinal()) minimize();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLiveMessageEvent(RawPayloadEvent event) {
        PayloadWrapper payload = event.getPayload();
        if (payload != null && isSamePayloadAnchor(payload)) {
            switch (payload.getPayloadType()) {
                case LIVE_STREAMING_COMPLETE:
                    onStreamComplete(payload);
                    break;
                case LIVE_KICK:
                    onKickPayload(payload);
                    break;
                case LIVE_ADMIN_NOTIFY:
                    onAdminPayload(payload);
                    break;
                case LIVE_FORBID:
                    onForbidPayload(payload);
                    break;
                case LIVE_RTC_REJECT:
                    onRtcReject(payload);
                    break;
                case LIVE_RTC_ACCEPT:
                    onRtcAcceptPayload(payload);
                    break;
                case LIVE_RTC_HANG_UP:
                    onRtcHangUp(payload);
                    break;
                case LIVE_RTC_MUTE:
                    onRtcMutePayload(payload);
                    break;
                case LIVE_RTC_BOARD:
                    onRtcBoardPayload(payload);
                    break;
                case LIVE_PARTY_BG:
                    onPartyBgPayload(payload);
                    break;
                case LIVE_RTC_COUNT:
                    onRtcCountPayload(payload);
                    break;
                case LIVE_PARTY_PK_START:
                case LIVE_PARTY_PK_BOARD:
                    onPkPayload(payload);
                    break;
                case LIVE_PARTY_PK_END:
                    onPkEnd(payload);
                    break;
                case LIVE_GAME_CHANGE:
                    onGameChange(payload);
                    break;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Anchor newAnchor = intent.getParcelableExtra(KEY_ANCHOR);
        if (newAnchor == null) return;
        // With no current anchor the old id is 0, and 0 never matches, so the switch always goes
        // ahead.
        long oldLiveId = anchor == null ? 0 : getLiveId();
        if (oldLiveId != 0 && oldLiveId == newAnchor.getLive().getLiveId()) {
            return; // the same live page, ignore it!
        }
        jumpFromContainer = intent.getBooleanExtra("jump_from_container", false);
        reportLeave();
        // Stops the old room's heartbeat, timers, hello retries and pending first-charge hint
        // before the new room schedules its own.
        handler.removeCallbacksAndMessages(null);
        dismissFragments();
        // Runs before anchor is replaced, because it records oldLiveId in lastChannelId and tells
        // the broadcaster manager to leave that live.
        exitLive(oldLiveId);
        anchor = newAnchor;
        loadBackground();
        resetSpeakerViews();


        // When the switch came from the container, the old live id is kept so hangUpPendingLive can
        // hang up that seat if the user confirms. Otherwise the slide list no longer applies and
        // is dropped.
        if (jumpFromContainer) {
            pendingLiveId = oldLiveId;
        } else {
            if (anchorList != null) {
                anchorList = null;
            }
        }

        resetViews();

        // Mute and speaker flags belong to the old room. syncFloatingLive sets them again if the
        // floating window holds the new one.
        seatMuted = false;
        speakerOn = false;
        muteOnJoin = false;

        index = intent.getIntExtra(KEY_INDEX, 0);
        routerFrom = (LiveRouterFrom) intent.getSerializableExtra(KEY_FROM);
        loadData();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onRoomGameEvent(UrlEvent event) {
        if (event.getCode() == 2) {
            if (!TextUtils.isEmpty(event.getUrl())) {
                binding.roomGameView.loadUrl(PageRouter.appendRoomParams(event.getUrl(), getHostUid(), getLiveId()), false);
            }
        } else if (event.getCode() == 4) {
            if (event.getFlag()) {
                binding.roomGameView.hide();
            }
        } else if (event.getCode() == 7 && event.getFlag()) {
            binding.roomGameView.clearWebCache();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onVoucher(VoucherEvent event) {
        if (TextUtils.isEmpty(event.getClubId())) return;
        if (entryData == null) return;
        ClubBaseInfo club = entryData.getFansGroup();
        Anchor anchor = this.anchor;
        if (anchor == null) return;
        Relation relation = anchor.getRelation();
        if (relation == null) return;
        switch (event.getType()) {
            case "join_club_normal":
                if (relation.follow() && club == null) {
                    joinFansClub(event.getClubId());
                }
                break;
            case "join_club_quick":
                if (club == null) {
                    joinFansClub(event.getClubId());
                }
                break;
        }
    }

    // hangs up the seat of the current live
    private void hangUpSeat() {
        // The result is observed but not acted on; seat state changes come back through payloads
        // and role callbacks.
        audioViewModel.sendHangUp(getLiveId()).observe(this, apiResult -> {

        });
    }

    /**
     * Same as hangUpSeat but for an explicit live id, used for the floating window's old room.
     */
    private void hangUpLive(long liveId) {
        audioViewModel.sendHangUp(liveId).observe(this, apiResult -> {

        });
    }

    /**
     * A failed reply goes to onTokenInvalid, which posts another retry.
     */
    private void sendGuestHello() {
        audioViewModel.sendGuestHello(getLiveId()).observe(this, apiResult -> onTokenInvalid(apiResult));
    }

    /**
     * One pay-per-period charge. onPayPriceResult checks the balance and schedules the next one.
     */
    private void observeTicket() {
        liveViewModel.entryTimeChargeLive2(getLiveId()).observe(this, this::onPayPriceResult);
    }

    /**
     * Fetches a token to take a seat. onTokenForJoin applies it and switches the role.
     */
    private void observeAudioToken() {
        audioViewModel.fetchToken(getLiveId()).observe(this, this::onTokenForJoin);
    }


    /**
     * Fetches a fresh token for the current channel after the connection is lost, without changing
     * the role.
     */
    private void renewAudioToken() {
        audioViewModel.fetchToken(getLiveId()).observe(this, this::onAudioToken);
    }

    /**
     * pendingLiveId is zero unless onNewIntent kept the id of a seat left behind in a container
     * switch.
     */
    private void hangUpPendingLive() {
        long liveId = pendingLiveId;
        if (liveId != 0) {
            audioViewModel.sendHangUp(liveId).observe(this, apiResult -> apiResult.isSuccess());
        }
    }

    private void onTokenInvalid(ApiResult apiResult) {
        // On success the retry loop ends. On failure the PK flag is cleared and msgToken retries,
        // up to the handler's cap.
        if (!apiResult.isSuccess()) {
            audioViewModel.setPkRunning(false);
            handler.sendEmptyMessage(msgToken);
        }
    }


    private void onTokenForJoin(ApiResult apiResult) {
        // Success with data renews the engine token and moves to the guest role; success without
        // data changes nothing. Failure restores the join button and stops the heartbeat.
        if (apiResult.isSuccess()) {
            AudioToken audioToken = (AudioToken) apiResult.getData();
            if (audioToken == null) {
                return;
            }
            setRtcToken(audioToken.getRtcConfig().getToken());
            becomeGuest();
        } else {
            showJoinButton();
            handler.removeMessages(msgTouch);
        }
    }

    private void onAudioToken(ApiResult apiResult) {
        if (apiResult.isSuccess()) {
            AudioToken audioToken = (AudioToken) apiResult.getData();
            if (audioToken == null) {
                return;
            }
            setRtcToken(audioToken.getRtcConfig().getToken());
        }
    }

    private boolean isPartyCamRoom() {
        // Compares the party room type with the ordinals of the four- and nine-camera types.
        // getPartyConfig needs entryData to be set.
        AudioConfig partyConfig = getPartyConfig();
        if (partyConfig != null) {
            int roomType = partyConfig.getPartyRoomType();
            return roomType == AudioConfig.PartyRoomType.PARTY_CAM_FOUR.ordinal()
                    || roomType == AudioConfig.PartyRoomType.PARTY_CAM_NINE.ordinal();
        }
        return false;
    }

    /**
     * Subscribes to the anchor's room topic unless a floating party window is showing.
     */
    public static void reportFollowIfNeeded(Anchor anchor) {
        if (anchor != null && !FloatingPartyManager.getInstance().isShowing()) {
            TopicSubscriber.subscribeLiveRoom(anchor.getUserBase().getUid());
        }
    }

    private void resetJoinState() {
        // Called when the view model's timeout stream fires: stops the heartbeat, shows the join
        // button and clears the PK flag.
        handler.removeMessages(msgTouch);
        showJoinButton();
        audioViewModel.setPkRunning(false);
    }

    /**
     * Unsubscribes from the current anchor's room topic.
     */
    private void reportLeave() {
        if (anchor != null) {
            TopicSubscriber.unsubscribe(anchor.getUserBase().getUid());
        }
    }

    private void subscribeRoom() {
        if (anchor != null) {
            TopicSubscriber.subscribeLiveRoom(getHostUid());
        }
    }

    /**
     * Boxed uid of the current anchor. Callers must have a non-null anchor.
     */
    private Long getHostUid() {
        return anchor.getUserBase().getUid();
    }

    /**
     * Callers must have a non-null anchor; leaveCurrentLive and onNewIntent check it first.
     */
    private long getLiveId() {
        return anchor.getLive().getLiveId();
    }

    private String getLiveCover() {
        return anchor.getLive().getCover();
    }

    private AudioConfig getPartyConfig() {
        // Walks entryData to the party detail and returns null when a link is missing. entryData
        // itself must be non-null.
        LiveFull liveFull = entryData.getLiveFull();
        if (liveFull != null) {
            LiveDetail liveDetail = liveFull.getLiveDetail();
            if (liveDetail != null) {
                return liveDetail.getPartyDetail();
            }
        }
        return null;
    }

    private String getPartyCoverUrl() {
        // Returns an empty string when any link is missing; loadPartyBg then leaves the current
        // background as it is.
        if (entryData != null) {
            LiveFull liveFull = entryData.getLiveFull();
            if (liveFull != null) {
                LiveDetail liveDetail = liveFull.getLiveDetail();
                if (liveDetail != null) {
                    AudioConfig partyConfig = liveDetail.getPartyDetail();
                    if (partyConfig != null) {
                        return partyConfig.getCoverUrl();
                    }
                }
            }
        }
        return "";
    }

    private String getPartyBg() {
        // Background from the intent's anchor, used before entry data arrives.
        return anchor != null && anchor.getLive() != null ?
                anchor.getLive().getPartyBg() : "";
    }

    private boolean isSamePayloadAnchor(PayloadWrapper payload) {
        // Compares the payload's anchor uid with the current anchor's uid; false when there is no
        // anchor.
        return anchor != null && payload.getAnchorUid() == anchor.getUserBase().getUid();
    }

    private void onSecretStateChanged(LiveSecretState liveSecretState) {
        // Routes the ticket result by ticket type. Other types are ignored. For every handled
        // type, a pass enters the live and a failure closes the page.
        boolean on = liveSecretState.on();
        TicketType ticketType = liveSecretState.getTicketType();
        switch (ticketType) {
            case PRICE:
                onPriceState(on);
                break;
            case PRICE_IN_PERIOD:
                onPriceInPeriodState(on);
                break;
            case PASSPHASE:
                onPassphraseState(on);
                break;
        }
    }

    private void onPassphraseState(boolean on) {
        if (on) {
            if (containerFragment != null) {
                containerFragment.onTicketPassed();
            }
            enterLive();
        } else {
            finish();
        }
    }

    private void onPriceState(boolean on) {
        if (on) {
            if (containerFragment != null) {
                containerFragment.onTicketPassed();
            }
            enterLive();
        } else {
            finish();
        }
    }

    /**
     * The per-period ticket also starts the 60-second charge cycle after entering.
     */
    private void onPriceInPeriodState(boolean on) {
        if (on) {
            if (containerFragment != null) {
                containerFragment.onTicketPassed();
            }
            enterLive();
            scheduleTimer();
        } else {
            finish();
        }
    }

    private void onAnchorListUpdated(List<? extends Anchor> anchorList) {
        // New page of anchors from LiveSlideManager. Both lists must exist. The page is
        // de-duplicated against the tail of the current list, appended, then cleared of the user's
        // own room.
        if (this.anchorList == null || anchorList == null) return;
        // trimAnchorList removes from the incoming page itself, so the list delivered by
        // LiveSlideManager has to be mutable.
        trimAnchorList(this.anchorList, anchorList);
        this.anchorList.addAll(anchorList);
        removeSelfFromList();
        if (containerFragment != null) {
            containerFragment.preloadCovers();
        }
    }

    public void loadFansClubInfo() {
        // Does nothing when entry data is missing or the user is not in the anchor's fans club.
        if (entryData == null) return;
        ClubBaseInfo clubBaseInfo = entryData.getFansGroup();
        if (clubBaseInfo == null) return;
        fansClubViewModel.fetchClubEntryInfo(clubBaseInfo.getFansGroupId()).observe(this, this::onFansInfo);
    }

    private void onFansInfo(ApiResult apiResult) {
        // Updates the stored membership in place. A success with no data means the membership is
        // gone, so it is cleared. Failures leave the badge as it is.
        if (apiResult.isSuccess()) {
            ClubBaseInfo fansClubInfo = (ClubBaseInfo) apiResult.getData();
            ClubBaseInfo fansGroup = entryData.getFansGroup();
            if (fansGroup != null) {
                if (fansClubInfo != null) {
                    fansGroup.setFansGroupId(fansClubInfo.getFansGroupId());
                    fansGroup.setLev(fansClubInfo.getLev());
                    fansGroup.setLevBgUrl(fansClubInfo.getLevBgUrl());
                } else {
                    entryData.setFansGroup(null);
                }
                updateFansBadge();
            }
        }
    }

    private void onPageMode(int mode) {
        // Mode 0 hides the notice and audience-seat views. Audience-only users never see the seat
        // layout; they get the manager-apply button in mode 1.
        pageMode = mode;
        binding.ivNotice.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
        binding.layoutAudienceSeat.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
        if (isAudienceOnly()) {
            binding.layoutAudienceSeat.setVisibility(View.GONE);
            binding.ivManagerApply.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
        }
        binding.roomGameView.hide();
    }

    // drops the incoming anchors that are already among the last 30 of the list
    private void trimAnchorList(List<? extends Anchor> src, List<? extends Anchor> dst) {
        final int max = 30;
        int size = src.size();
        // For example, with 25 anchors nothing is checked. With 40, incoming anchors equal to any
        // of entries 10 through 39 are removed; contains compares with equals.
        if (size < max) return;
        List<? extends Anchor> sub = src.subList(size - max, size);
        Iterator<? extends Anchor> iterator = dst.iterator();
        while (iterator.hasNext()) {
            if (sub.contains(iterator.next())) {
                iterator.remove();
            }
        }
    }


    private void removeSelfFromList() {
        // Removes the first entry that is the user's own room, then stops.
        if (anchorList == null || anchorList.isEmpty()) return;
        for (int i = 0; i < anchorList.size(); i++) {
            Anchor ac = anchorList.get(i);
            if (isSelfAnchor(ac)) {
                anchorList.remove(i);
                break;
            }
        }
    }

    private boolean isSelfAnchor(Anchor ac) {
        // False when no user is logged in.
        User user = UserManager.getInstance().getUser();
        return user != null && ac.getUserBase().getUid() == user.getUid();
    }

    private void resetPlayerLayout() {
        // Swaps the loading screen for the room controls and starts the task-watch cycle.
        hideStreamLoading();
        showPlayerViews();
        updateSeatViews();
        if (containerFragment != null) {
            containerFragment.updateFloatingState();
        }
        if (handler != null) {
            handler.sendEmptyMessageDelayed(msgTimer, refreshIntervalMs);
        }
    }

    private void showPlayerViews() {
        // Mode 0 hides the seat layout. Mode 1 shows either the manager button or the seat layout
        // according to isManager.
        if (binding == null) return;
        binding.layoutTop.setVisibility(View.VISIBLE);
        if (pageMode == 0) {
            binding.layoutAudienceSeat.setVisibility(View.GONE);
        } else if (pageMode == 1) {
            binding.ivManagerApply.setVisibility(isManager ? View.VISIBLE : View.GONE);
            binding.layoutAudienceSeat.setVisibility(isManager ? View.GONE : View.VISIBLE);
            binding.ivNotice.setVisibility(View.VISIBLE);
        }
        binding.ivMinimize.setVisibility(View.VISIBLE);
        binding.guardView.setVisibility(View.VISIBLE);
    }

    /**
     * Resets the engine's state when an engine exists; without one, nothing happens.
     */
    private void resetEngineState() {
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().resetState();
        }
    }

    private void onEntryData(ApiResult apiResult) {
        // Handles the entry request from observeLiveSlide.
        if (apiResult.isSuccess()) {
            LiveEntryData data = (LiveEntryData) apiResult.getData();
            if (data == null) return;
            LiveFull liveFull = data.getLiveFull();
            if (liveFull == null || liveFull.getLive() == null) return;
            // Drops a reply meant for another room, for example one that arrives after a quick
            // switch.
            if (!isSameLive(liveFull.getLive())) {
                return;
            }
            live = liveFull.getLive();
            LiveDetail liveDetail = liveFull.getLiveDetail();
            // entryData is set before the steps below because each of them reads it.
            entryData = data;
            scheduleFirstCharge();
            loadPartyBg(getPartyCoverUrl());
            RtcEncoderConfigs.applyPartyCamProfile(data.getPartyCamVideoProfile());
            rtcConfig = data.getPartyConfig();
            if (liveDetail != null) {
                AudioConfig partyConfig = liveDetail.getPartyDetail();
                if (partyConfig != null) {
                    isManager = partyConfig.isManager();
                }
            }

            updateHeader();
            loadPartyFlags();
            updateFansBadge();
            startFansTimer();
            updateGuardBadge();
            // A positive stop time means the live has ended: the finish page shows instead of
            // joining. containerFragment exists here because loadData creates it before requesting
            // entry data.
            if (liveDetail != null && liveDetail.getStopTime() > 0) {
                hideStreamLoading();
                containerFragment.resumeAudioFragment();
                showLiveFinish(live, liveDetail);
                FloatingPartyManager.getInstance().clearFloating();
            } else {
                sendWelcomeMessage();
                // A locked live with no ticket in the entry data goes through the ticket checks
                // first; in every other case the user enters directly.
                if (live.secretOn()) {
                    if (data.getTicket() == null) {
                        checkTicketRequirements(live);
                    } else {
                        enterLive();
                    }
                } else {
                    enterLive();
                }
            }
        } else {
            // Failures: forbidden shows a dialog, not-closed offers to resume the user's own live
            // by its id, low version offers an update, and anything else shows the message.
            if (apiResult.getCode() == ResultCode.F_FORBIDDEN) {
                showForbiddenDialog(apiResult.getMessage());
            } else if (apiResult.getCode() == ResultCode.F_LIVE_NOT_CLOSED) {
                if (apiResult.getData() != null) {
                    showRoomCloseDialog(((LiveEntryData) apiResult.getData()).getLid());
                }
            } else if (apiResult.getCode() == ResultCode.F_LOW_VERSION) {
                showVersionUpdate(apiResult.getMessage());
            } else {
                ToastUtils.showLong(this, apiResult.getMessage());
                // The page finishes 2 s later through the handler. onDestroy clears the handler,
                // so the delayed finish is dropped if the activity is already gone.
                handler.postDelayed(this::finish, 2000);
            }
        }

    }

    private void showForbiddenDialog(String msg) {
        // Non-cancelable. When the slide list exists with a size other than 1, it offers cancel
        // plus a button that moves to the next room. Otherwise its single button closes the page.
        // For example, a list of 5 offers the next room; a missing list offers only closing.
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(true);
        confirmDialog.setCancelable(false);
        confirmDialog.setMessage(msg);
        confirmDialog.setShowCancel(anchorList != null && anchorList.size() != 1);
        confirmDialog.setCancelText(getString(2131755141));
        confirmDialog.setOkText(getString(anchorList != null && anchorList.size() != 1 ? 2131756410 : 2131755141));
        confirmDialog.setCancelListener(view -> onForbiddenCancelled(confirmDialog, view));
        confirmDialog.setOkListener(view -> onForbiddenConfirmed(confirmDialog, view));
        confirmDialog.show(getSupportFragmentManager(), "forbidden_dialog");
    }

    private void onForbiddenCancelled(ConfirmDialog confirmDialog, View view) {
        finish();
        confirmDialog.dismiss();
    }

    private void onForbiddenConfirmed(ConfirmDialog confirmDialog, View view) {
        // Uses the same size test as the dialog, so the button label and the action agree.
        if (anchorList != null && anchorList.size() != 1) {
            switchToNextRoom();
        } else {
            finish();
        }
        confirmDialog.dismiss();
    }

    private void showVersionUpdate(String msg) {
        // Non-cancelable. Cancel closes the page; OK fetches version info and closes the dialog.
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(true);
        confirmDialog.setCancelable(false);
        confirmDialog.setMessage(msg);
        confirmDialog.setShowCancel(true);
        confirmDialog.setCancelListener(view -> onVersionCancelled(confirmDialog, view));
        confirmDialog.setOkListener(view -> onUpdateConfirmed(confirmDialog, view));
        confirmDialog.show(getSupportFragmentManager(), "version_update_dialog");
    }

    private void onVersionCancelled(ConfirmDialog confirmDialog, View view) {
        finish();
        confirmDialog.dismiss();
    }

    private void onCloseFinish(View view) {
        finish();
    }

    private void onUpdateConfirmed(ConfirmDialog confirmDialog, View view) {
        loadVersion();
        confirmDialog.dismiss();
    }

    private void showRoomCloseDialog(long liveId) {
        // Offers to resume the user's own unfinished live. Cancel closes the page; OK opens the
        // push screen for that live id.
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(false);
        confirmDialog.setMessage(getString(2131755125));
        confirmDialog.setCancelText(getString(2131755228));
        confirmDialog.setOkText(getString(2131755552));
        confirmDialog.setCancelListener(this::onCloseFinish);
        confirmDialog.setOkListener(view -> onPushClicked(liveId, view));
        confirmDialog.show(getSupportFragmentManager(), "roomCloseDialog");
    }

    private void onPushClicked(long liveId, View view) {
        // Moves the topic subscription from this anchor to the user's own room and then opens the
        // push screen for that live. Nothing happens when no user is logged in.
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            reportLeave();
            TopicSubscriber.subscribeLiveRoom(user.getUid());
            LiveNavigator.INSTANCE.updateSameRoom(liveId);
            startActivity(AudioPushActivity.newIntentForLiveId(this, liveId));
            finish();
        }
    }


    private void hideStreamLoading() {
        // Stops the animation before hiding it, then hides the whole loading layer.
        binding.svgaStreamLoading.stopAnimation();
        binding.svgaStreamLoading.setVisibility(View.GONE);
        binding.layoutStreamLoading.setVisibility(View.GONE);
    }

    private void setRtcToken(String token) {
        // Does nothing when no engine exists.
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().renewRtcToken(token);
        }
    }

    private void setRole(int mode) {
        // This code passes 1 from becomeGuest and 2 from becomeAudience. The engine reports the
        // change back through onNetworkQuality, which calls applyClientRole.
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().setClientRoleType(mode);
        }
    }

    private void leaveCurrentLive() {
        // No anchor gives 0, which exitLive ignores.
        long liveId = anchor == null ? 0 : getLiveId();
        exitLive(liveId);
    }

    private void exitLive(long liveId) {
        // Skips 0 and an id equal to lastChannelId, so each live is exited at most once in a row.
        if (liveId != 0) {
            if (lastChannelId != liveId) {
                lastChannelId = liveId;
                AudioBroadcasterManager.getInstance().exitLive(liveId);
            }
        }
    }

    private void updateFansBadge() {
        // A member gets the level number on the level background, or on a default resource when
        // the URL is empty. A non-member gets an empty label on a decoded default bitmap.
        if (entryData == null) return;
        ClubBaseInfo fansGroup = entryData.getFansGroup();
        if (fansGroup != null) {
            if (TextUtils.isEmpty(fansGroup.getLevBgUrl())) {
                binding.tvFansLevel.setBackgroundResource(2131165355);
            } else {
                new ImageLoader.Builder(this).build().loadBackground(fansGroup.getLevBgUrl(), binding.tvFansLevel);
            }
            binding.tvFansLevel.setText(String.valueOf(fansGroup.getLev()));
        } else {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), 2131166239);
            binding.tvFansLevel.setBackground(BitmapUtils2.toDrawable(this, bmp));
            binding.tvFansLevel.setText("");
        }
    }

    private void updateGuardBadge() {
        if (entryData == null) return;
        UserBase userBase = entryData.getGuardUser();
        // With no guard, the badge goes back to an empty avatar and the default
        // background.
        if (userBase == null) {
            binding.guardView.setData("", "");
            binding.guardView.setEmpty(true);
            binding.guardView.setBackgroundResource(2131166493);
        } else {
            binding.guardView.setEmpty(false);
            binding.guardView.setData(userBase.getAvatar(), userBase.getHeadwear());
        }
    }

    private void resetSpeakerViews() {
        // Uses the same empty badge as updateGuardBadge and also hides the game view while a new
        // room loads.
        if (binding != null) {
            binding.guardView.setData("", "");
            binding.guardView.setEmpty(true);
            binding.guardView.setBackgroundResource(2131166493);
            binding.roomGameView.hide();
        }
    }

    private void resetViews() {
        // Loading-state layout for a switch. The top bar is INVISIBLE rather than GONE, so it
        // keeps its space until showPlayerViews shows it.
        binding.layoutTop.setVisibility(View.INVISIBLE);
        binding.ivManagerApply.setVisibility(View.GONE);
        binding.layoutAudienceSeat.setVisibility(View.GONE);
        binding.layoutPlaceholder.setVisibility(View.VISIBLE);
        binding.ivNotice.setVisibility(View.GONE);
        binding.ivMinimize.setVisibility(View.GONE);
        binding.ivJoin.setVisibility(View.VISIBLE);
        binding.ivConnected.setVisibility(View.GONE);
        binding.ivWaiting.setVisibility(View.GONE);
        binding.guardView.setVisibility(View.GONE);
    }

    private void updateHeader() {
        // getLiveFull() is non-null here because onEntryData rejects entry data without it. The
        // cover also goes to the floating window.
        if (entryData.getLiveFull().getLive() != null) {
            String cover = entryData.getLiveFull().getLive().getCover();
            FloatingPartyManager.getInstance().setCover(cover);
            ImageLoader.Builder builder = new ImageLoader.Builder(this);
            builder.placeholder(2131165584);
            builder.roundedCorners(4);
            builder.centerCrop();
            builder.build().load(cover, binding.ivCover);
        }
        UserBase userBase = anchor.getUserBase();
        updateTitle(userBase.getShortId(), anchor.getLive().getTitle(), userBase.getName(), userBase.getNameColor());
        updateFollowState(anchor.getRelation());
    }

    private void updateTitle(long shortId, String title, String name, List<String> nameColor) {
        // An empty title is replaced by a formatted string with the anchor's name, drawn in the
        // name's gradient colours; a real title has the gradient removed.
        if (TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(String.format(getString(2131755126), name));
            binding.tvTitle.setGradientColor(nameColor);
        } else {
            binding.tvTitle.setText(title);
            binding.tvTitle.setGradientColor(null);
        }
        binding.tvTitle.setSelected(true);
        String format = getString(2131756379);
        // Locale.ENGLISH formats the short id with ASCII digits whatever the device locale.
        binding.tvShortId.setText(String.format(Locale.ENGLISH, format, shortId));
    }

    private void showContainerFragment() {
        // The first call creates and attaches the container. Later calls, from room switches,
        // reuse it and switch its anchor and index.
        if (containerFragment == null) {
            containerFragment = AudioContainerFragment.newInstance(index, anchor);
            containerFragment.setListener(this::onPageMode);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.fl_audio_container, containerFragment);
            ft.commit();
        } else {
            containerFragment.hideQuickSend();
            containerFragment.switchAnchor(index, anchor);
        }
    }

    private void joinRtc(RtcConfig rtcConfig) {
        // Requires a logged-in user. The uid is passed to the engine as an int.
        long uid = UserManager.getInstance().getUser().getUid();
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().joinChannelWithName(rtcConfig.getToken(),
                    rtcConfig.getChannel(), rtcConfig.getUsername(), (int) uid);
        }
    }

    private void stopRtcSdk() {
        // Leaves the current channel when an engine exists.
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().leaveCurrentChannel();
        }
    }

    private void showApplyDialog() {
        // Passes 1 for a manager and 0 for others as the dialog's second argument.
        AudioApplyDialog.newInstance(getLiveId(), isManager ? 1 : 0).show(getSupportFragmentManager(), "AudioApplyDialog");
    }

    private void showFansClubDialog() {
        // Tells the dialog whether the user already belongs to the club. The anchor's fans group
        // must be non-null here, because its id is read without a check.
        UserBase userBase = anchor.getUserBase();
        if (userBase != null && entryData != null) {
            FansClub fansGroup = userBase.getFansGroup();
            ClubBaseInfo clubBaseInfo = entryData.getFansGroup();
            FansClubDialog.newInstance(anchor, clubBaseInfo != null, fansGroup.getFansGroupId())
                    .show(getSupportFragmentManager(), "fans_club_dialog");
        }
    }

    private void showGuardianDialog() {
        GuardianDialog dialog = GuardianDialog.newInstance(getHostUid(), getLiveId());
        dialog.show(getSupportFragmentManager(), "GuardianDialog");
    }

    private void showRoomInfo() {
        // Closing the room info dialog opens the guest notice dialog.
        if (anchor != null) {
            RoomInfoDialog dialog = RoomInfoDialog.newInstanceForAnchor(anchor, 1);
            dialog.setListener(new RoomInfoDialog.RoomInfoListener() {
                @Override
                public void onSubmitStart() {
                }

                @Override
                public void onSubmitResult(ApiResult apiResult) {
                }

                @Override
                public void onClose() {
                    showGuestNotice();
                }
            });
            dialog.show(getSupportFragmentManager(), "RoomInfoDialog");
        }
    }

    private void showGuestNotice() {
        GuestRoomNoticeDialog dialog = GuestRoomNoticeDialog.newInstance(anchor);
        dialog.show(getSupportFragmentManager(), "GuestRoomNoticeDialog");
    }

    private void showGuestRoomInfo() {
        // The dialog's action closes it and opens the guest notice dialog.
        GuestRoomInfoDialog dialog = GuestRoomInfoDialog.newInstance(anchor);
        dialog.setActionListener(() -> {
            dialog.dismissAllowingStateLoss();
            showGuestNotice();
        });
        dialog.show(getSupportFragmentManager(), "GuestRoomInfoDialog");
    }

    /**
     * Snapshot the floating window needs in order to keep the room running after this page
     * finishes. syncFloatingLive reads the mute, speaker and guest fields back when the same room
     * reopens.
     */
    private void syncFloatingState() {
        FloatingPartyManager.getInstance().setActive(true);
        FloatingPartyManager.getInstance().setRtcConfig(rtcConfig);
        FloatingPartyManager.getInstance().setAnchor(anchor);
        FloatingPartyManager.getInstance().setIndex(index);
        FloatingPartyManager.getInstance().setAnchors(anchorList);
        FloatingPartyManager.getInstance().setBroadcasting(isBroadcasting);
        FloatingPartyManager.getInstance().setGuest(isGuest);
        FloatingPartyManager.getInstance().setSeatMuted(seatMuted);
        FloatingPartyManager.getInstance().setSpeakerOn(speakerOn);
        FloatingPartyManager.getInstance().setMuteOnJoin(muteOnJoin);
    }

    private void guestJoin(int seat) {
        // Marks the user as a guest and sets the PK flag before the server replies;
        // onGuestJoinResult handles the reply.
        Logger.logWarn("LiveAudioPlayActivity", "guestJoin");
        isGuest = true;
        audioViewModel.setPkRunning(true);
        audioViewModel.sendJoin(getLiveId(), seat).observe(this, this::onGuestJoinResult);

    }

    private boolean checkMicPermission() {
        // Returns true when the audio permissions are already granted. Otherwise it opens the
        // request flow and returns false, so the caller must not join yet.
        if (PermissionUtils.hasPermissions(this, PermissionUtils.getAudioPermissions())) {
            return true;
        }
        requestMicPermission();
        return false;
    }

    private void requestMicPermission() {
        PermissionDialogBuilder builder = PermissionDialogBuilder.with(this);
        builder.permissions(PermissionUtils.getAudioPermissions());
        builder.setShowTip(true);
        builder.setTipMessage(getString(2131756013));
        // A denial only shows a toast; the join is not retried.
        builder.onDenied(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                showToast(getString(2131756010));
                return null;
            }
        });
        builder.request();
    }

    private void initSvgaParser() {
        svgaParser = new SVGAParser(this);
    }

    private void loadWaitingSvga() {
        // Loads the waiting animation from assets through Glide. The binding check keeps a late
        // decode from touching views after teardown.
        MangoGlide.with(this).asSvga().
                override(375).load("file:///android_asset/svga/waiting.svga").
                placeholder(2131166792).
                into(new ImageViewTarget<SVGAVideoEntity>(binding.svgaWaiting) {
                    @Override
                    protected void setResource(@Nullable SVGAVideoEntity resource) {
                        if (resource == null) return;
                        if (binding != null) {
                            binding.svgaWaiting.setImageDrawable(new SVGADrawable(resource));
                            binding.svgaWaiting.startAnimation();
                        }

                    }
                });
    }

    private void loadStreamSvga() {
        // Shows the loading layer with a blurred copy of the live cover behind the animation. A
        // decode error leaves the layer without an animation.
        binding.layoutStreamLoading.setVisibility(View.VISIBLE);
        binding.svgaStreamLoading.setVisibility(View.VISIBLE);
        ImageLoader.Builder builder = new ImageLoader.Builder(this);
        builder.placeholder(2131165577);
        builder.error(2131165577);
        builder.centerCrop();
        builder.blur(15, 10);
        builder.build().fetchBitmap(getLiveCover(), this::setBlurBackground);
        svgaParser.decodeFromAssets("svga/stream_loading.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                if (binding != null) {
                    SVGADrawable dl = new SVGADrawable(videoItem);
                    binding.svgaStreamLoading.setImageDrawable(dl);
                    binding.svgaStreamLoading.startAnimation();
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    private void setBlurBackground(Bitmap bmp) {
        binding.ivStreamLoadingBg.setImageBitmap(bmp);
    }

    private void loadBackground() {
        // Uses the anchor's party background until onEntryData or a LIVE_PARTY_BG payload replaces
        // it.
        String partyBg = getPartyBg();
        loadPartyBg(partyBg);
    }

    private void loadPartyBg(String url) {
        // An empty URL leaves the current background in place.
        if (TextUtils.isEmpty(url)) return;
        ImageLoader.Builder builder = new ImageLoader.Builder(this);
        builder.placeholder(2131165565);
        builder.error(2131165298);
        builder.centerCrop();
        builder.build().load(url, binding.ivPartyBg);
    }

    private void showExitDisabledDialog() {
        // Cancel only closes the dialog; OK leaves the room even though the user is broadcasting.
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(true);
        confirmDialog.setMessage(getString(2131755108));
        confirmDialog.setCancelListener(view -> confirmDialog.dismissAllowingStateLoss());
        confirmDialog.setOkListener(this::onExitConfirmed);
        confirmDialog.show(getSupportFragmentManager(), "jumpDisabledDialog");
    }

    private void onExitConfirmed(View view) {
        // Ordering: the live is exited, the page finishes, and stopAudienceTimers still sees
        // isBroadcasting, so it hangs the seat up before leaving the channel.
        leaveCurrentLive();
        finish();
        stopAudienceTimers();
        resetEngineState();
    }

    private void showNotificationDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setMessage(getString(2131755963));
        confirmDialog.setShowCancel(false);
        confirmDialog.setOkListener(view -> onNotificationConfirmed(confirmDialog, view));
        confirmDialog.show(getSupportFragmentManager(), "confirmDialog");
    }

    /**
     * Closes the dialog and opens the system notification settings.
     */
    private void onNotificationConfirmed(ConfirmDialog confirmDialog, View view) {
        confirmDialog.dismissAllowingStateLoss();
        NotificationUtils.openNotificationSettings(this);
    }

    private void showFollowReminder() {
        // Prompts only when live reminders are enabled, the user follows the anchor and
        // notifications are off. Each prompt is recorded with the manager.
        NotificationOpenRemindManager manager = new NotificationOpenRemindManager();
        if (!manager.liveRemindEnabled()) {
            return;
        }
        if (!isFollowed) {
            return;
        }
        if (!NotificationUtils.isNotificationEnabled(this)) {
            manager.recordLiveRemind();
            showNotificationDialog();
        }
    }

    private void onFollowResult(ApiResult apiResult) {
        // On success the follow button hides and RoomRefreshEvent is posted, so onFollowAnchor
        // also updates the list and the fans badge.
        if (apiResult.isSuccess()) {
            dismissLoading();
            isFollowed = true;
            binding.tvFollow.setVisibility(View.GONE);
            showFollowReminder();
            EventBus.getDefault().post(new RoomRefreshEvent(true, getHostUid()));
        } else {
            showLoadingThenDismissMessage(apiResult.getMessage(), false);
        }
    }

    private void initSeatGuide() {
        if (binding == null) return;
        seatGuideBinding = ViewstubAudioGuideClickSeatBinding.bind(binding.vsSeatGuide.inflate());
        seatGuideBinding.getRoot().setVisibility(View.GONE);
        // Moves the finger below the status bar, as is done for the top layout.
        StatusBarUtils.adjustView(this, seatGuideBinding.ivGuideFinger);

        seatGuideBinding.layoutGuide.setOnClickListener(this::onSeatGuideClicked);
    }

    private void initJoinGuide() {
        if (binding == null) return;
        joinGuideBinding = ViewstubAudioGuideClickJoinBinding.bind(binding.vsJoinGuide.inflate());
        joinGuideBinding.getRoot().setVisibility(View.GONE);
        joinGuideBinding.layoutGuide.setOnClickListener(this::onJoinGuideClicked);
    }

    /**
     * Hides the seat guide, stores it as done, then shows the join guide if that one is still
     * pending.
     */
    private void onSeatGuideClicked(View view) {
        if (audioViewModel == null) return;
        seatGuideBinding.getRoot().setVisibility(View.GONE);
        new NewFunctionRepo().setClickSeatGuide(false);
        showSeatGuideIfNeeded();
    }

    private void onJoinGuideClicked(View view) {
        // Hides the join guide, stores it as done and tells the view model.
        if (audioViewModel == null) return;
        joinGuideBinding.getRoot().setVisibility(View.GONE);
        new NewFunctionRepo().setClickJoinGuide(false);
        audioViewModel.setJoinGuideDone(true);
    }

    private void showSeatGuideIfNeeded() {
        // Shows the join guide when the stored seat-guide flag is false and the join-guide flag is
        // still true.
        NewFunctionRepo repo = new NewFunctionRepo();
        boolean clickSeatGuide = repo.getClickSeatGuide();
        boolean clickJoinGuide = repo.getClickJoinGuide();
        if (!clickSeatGuide) {
            if (clickJoinGuide) {
                if (joinGuideBinding != null) {
                    joinGuideBinding.getRoot().setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void onFloatingPosition(PointF point) {
        // Places the guide finger at the point reported by the view model and shows the seat
        // guide. The finger's parent must be a ConstraintLayout for the cast.
        if (point == null) return;
        if (seatGuideBinding != null) {
            ViewGroup.MarginLayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) seatGuideBinding.ivGuideFinger.getLayoutParams();
            layoutParams.leftMargin = (int) point.x;
            layoutParams.topMargin = (int) point.y;
            seatGuideBinding.getRoot().setVisibility(View.VISIBLE);
        }
    }

    private void updateFollowState(@Nullable Relation relation) {
        // A null relation counts as not followed.
        isFollowed = relation != null && relation.follow();
        binding.tvFollow.setVisibility(isFollowed ? View.GONE : View.VISIBLE);
        updateFansLevelVisibility();
    }

    private void startFansTimer() {
        // Starts only for members. For example, a config of 120 s gives 120000 ms; 0 or a missing
        // config gives 60000.
        if (entryData.getFansGroup() != null) {
            AppConfs appConfs = new AppConfsRepo().getConfs();
            if (appConfs != null) {
                fansLevelIntervalMs = appConfs.getUpgradeFansLevInSec() * 1000;
            }
            if (fansLevelIntervalMs == 0) {
                fansLevelIntervalMs = 1000 * 60;
                handler.sendEmptyMessageDelayed(MSG_FANS_LEVEL, 60000L);
            } else {
                handler.sendEmptyMessageDelayed(MSG_FANS_LEVEL, fansLevelIntervalMs);
            }
        }
    }

    private void joinFansClub(String voucher) {
        // Does nothing when no user is logged in or the anchor has no fans group.
        User user = UserManager.getInstance().getUser();
        FansClub fansGroup = anchor.getUserBase().getFansGroup();
        if (user != null && fansGroup != null) {
            fansClubViewModel.joinClub(fansGroup.getFansGroupId(), voucher)
                    .observe(this, apiResult -> onJoinClubResult(fansGroup, apiResult));
        }
    }

    private void onJoinClubResult(FansClub fansGroup, ApiResult apiResult) {
        // Records the new membership at level 1 until the next refresh fetches the real level,
        // then starts the level refresh.
        if (apiResult.isSuccess()) {
            ClubBaseInfo info = new ClubBaseInfo();
            info.setFansGroupId(fansGroup.getFansGroupId());
            info.setLev(1);
            entryData.setFansGroup(info);
            updateFansBadge();
            startFansTimer();
        }
    }

    private void checkTicketRequirements(Live live) {
        // If the user was already in the channel, they leave it before any ticket prompt.
        if (wasLive) {
            stopRtcSdk();
        }
        // Checked in order: price, then price per period, then passphrase. A live with none of
        // these shows no dialog.
        if (live.priceOn()) {
            showTicketDialog(live, TicketType.PRICE);
        } else if (live.priceInPeriodOn()) {
            showTicketDialog(live, TicketType.PRICE_IN_PERIOD);
        } else if (live.passphraseOn()) {
            showPwdDialog(live.getLiveId());
        }
    }

    private void enterLive() {
        // Shares the entry data with the view model, then sets up the engine and chooses how to
        // join.
        audioViewModel.setEntryData(entryData);
        if (rtcConfig != null) {
            RtcEngineManager.setupInstance(rtcConfig.getAppId());
            // The listener is removed and then added, so this activity is registered once even
            // when enterLive runs again.
            RtcEngineManager.requireInstance().removeRtcListener(this);
            // The listener is removed and added again, so it is registered once. Calls to this
            // activity come through the engine's listener hooks.
            RtcEngineManager.requireInstance().addRtcListener(this);
            RtcEngineManager.requireInstance().enableDefaultVolumeIndication();
            // Camera rooms enable video with the party camera encoder; audio rooms turn local
            // video off.
            if (isPartyCamRoom()) {
                RtcEngineManager.requireInstance().enableVideo();
                RtcEngineManager.requireInstance().setEncoderConfig(RtcEncoderConfigs.INSTANCE.getPartyCamEncoderConfig());
            } else {
                RtcEngineManager.requireInstance().enableLocalVideo(false);
            }
        }
        resetPlayerLayout();
        // The floating window is running a live. If it is this room, its state is restored as
        // broadcaster; if it is another room, the user must confirm a channel switch.
        if (FloatingPartyManager.getInstance().isActive() && FloatingPartyManager.getInstance().isLiveRunning()) {
            if (isSameFloatingLive()) {
                syncFloatingLive();
                showConnectingButton();
                becomeBroadcaster();
                refreshFloating();
            } else {
                AudioBroadcasterManager.getInstance().showSwitchChannelDialog(this, new FloatingPartyManager.CancelCallback() {
                    @Override
                    public void onCancel() {
                        finish();
                    }
                }, new FloatingPartyManager.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // Confirming hangs up and exits the floating window's old room, clears its
                        // guest state, and joins this one as audience.
                        Anchor oldAnchor = FloatingPartyManager.getInstance().getAnchor();
                        if (oldAnchor != null) {
                            long oldLiveId = oldAnchor.getLive().getLiveId();
                            hangUpLive(oldLiveId);
                            AudioBroadcasterManager.getInstance().exitLive(oldLiveId);
                        }
                        FloatingPartyManager.getInstance().setGuest(false);
                        syncFloatingLive();
                        setGuestLive(false);
                        subscribeRoom();
                        refreshFloating();
                        releaseMedia();
                    }
                });
            }

        } else if (jumpFromContainer) {
            if (isBroadcasting) {
                showLiveEndDialog();
            } else {
                setGuestLive(wasLive);
            }
        } else {
            // With an inactive floating window, only the final setGuestLive runs. For a fresh
            // entry wasLive is false, so the user joins as audience.
            if (FloatingPartyManager.getInstance().isActive()) {
                if (isSameFloatingLive()) {
                    if (FloatingPartyManager.getInstance().isGuestMode()) {
                        handler.sendEmptyMessage(msgTouch);
                    }
                    syncFloatingLive();
                } else {
                    FloatingPartyManager.getInstance().setGuest(false);
                    Anchor oldAnchor = FloatingPartyManager.getInstance().getAnchor();
                    if (oldAnchor != null) {
                        AudioBroadcasterManager.getInstance().exitLive(oldAnchor.getLive().getLiveId());
                    }
                }
                // A floating window means a channel was already in use, so the rejoin below keeps
                // the current role unless the user is broadcasting.
                wasLive = true;
                refreshFloating();
            }
            setGuestLive(wasLive && !isBroadcasting);
        }
    }

    private void releaseMedia() {
        // Stops and releases the shared player and clears the media service, but only when the
        // broadcaster manager reports host state.
        if (AudioBroadcasterManager.getInstance().isHost()) {
            PlayerController2.getInstance().stop();
            PlayerController2.getInstance().release();
            MediaServiceConnector.getInstance().clearService();
            AudioBroadcasterManager.getInstance().reset();
        }
    }

    private void setGuestLive(boolean keepRole) {
        // Leaves before joining, so the join always starts from no channel. keepRole false
        // switches to audience first.
        if (rtcConfig != null) {
            if (!keepRole) {
                becomeAudience();
            }
            stopRtcSdk();
            joinRtc(rtcConfig);
        }
    }

    private void syncFloatingLive() {
        // Restores mute, speaker and guest flags from the floating window. A waiting guest gets
        // the waiting button back, and the volume is applied again.
        if (FloatingPartyManager.getInstance().isActive()) {
            seatMuted = FloatingPartyManager.getInstance().getSeatMuted();
            speakerOn = FloatingPartyManager.getInstance().getSpeakerOn();
            muteOnJoin = FloatingPartyManager.getInstance().getMuteOnJoin();
            isGuest = FloatingPartyManager.getInstance().isGuestMode();
            audioViewModel.setPkRunning(isGuest);
            audioViewModel.speakerStatus.setValue(muteOnJoin);
            if (isGuest) {
                showWaitButton();
            }
            restoreSpeaker();
        }
    }

    private void observeLiveSlide() {
        // Entry request for the current live and route; the reply goes to onEntryData.
        liveViewModel.entryLiveFrom(getLiveId(), routerFrom).observe(this, this::onEntryData);
    }

    private void refreshFloating() {
        // Passes the floating window's mute and speaker state to the view model and the container.
        if (FloatingPartyManager.getInstance().isActive()) {
            audioViewModel.setFloatingWindow(
                    new AudioFloating(FloatingPartyManager.getInstance().getSeatMuted(),
                            FloatingPartyManager.getInstance().getSpeakerOn()));
            if (containerFragment != null) {
                containerFragment.updateFloatingState();
            }
        }
        updateFloating();
    }

    private void updateFloating() {
        if (FloatingPartyManager.getInstance().isActive()) {
            // The floating window enters self mode when it holds a room other than this page's.
            FloatingPartyManager.getInstance().setSelfMode(!isSameFloatingLive());
        }
    }

    private void showTicketDialog(Live live, TicketType type) {
        // Shown inside the container fragment rather than as a standalone dialog.
        if (live == null || type == null) return;
        TicketRequireDialog dialog = TicketRequireDialog.newInstance(type, live, anchor.getUserBase().getUid());
        containerFragment.showFragment(dialog);
    }

    private void showPwdDialog(long liveId) {
        PwdRequireDialog dialog = PwdRequireDialog.newInstance(liveId, anchor.getUserBase().getUid());
        containerFragment.showFragment(dialog);
    }

    private void showRechargeDialog() {
        RechargeDialog dialog = RechargeDialog.Factory.createWithIds(getHostUid(), getLiveId());
        dialog.show(getSupportFragmentManager(), "RechargeDialog");
    }

    private boolean isSameFloatingLive() {
        // False when either the floating window or this page has no anchor.
        Anchor crtAnchor = FloatingPartyManager.getInstance().getAnchor();
        return crtAnchor != null && anchor != null &&
                crtAnchor.getLive().getLiveId() == anchor.getLive().getLiveId();
    }

    private boolean isSameLive(Live newLive) {
        // Compares live ids; used to drop entry data meant for another room.
        return anchor != null && newLive != null &&
                this.anchor.getLive().getLiveId() == newLive.getLiveId();
    }

    private void observeFollowState() {
        // Shows the loading indicator while the follow request runs; onFollowResult dismisses it
        // or shows the error.
        showDefaultLoading();
        relationViewModel.follow(true, getHostUid()).observe(this, this::onFollowResult);
    }

    private void requestFollowState() {
        observeFollowState();
    }

    private void onFirstChargeHint() {
        // Sent two minutes after entry when entryData reports a first charge.
        audioViewModel.setPartyVideo(true);
    }

    private void minimize() {
        // Same path as the minimise button: store the room in the floating manager, then close the
        // page.
        syncFloatingState();
        finish();
    }

    private void stopRtcSilent() {
        // Same reset as resetEngineState, used in initView when no floating window is active.
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().resetState();
        }
    }

    private void showLiveEndDialog() {
        // Cancel only leaves the page. OK hangs up the seat kept in pendingLiveId and rejoins this
        // room as audience.
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(false);
        confirmDialog.setMessage(getString(2131755130));
        confirmDialog.setCancelListener(view -> onLeaveConfirmed(confirmDialog, view));
        confirmDialog.setOkListener(view -> onCloseGuestConfirmed(confirmDialog, view));
        confirmDialog.show(getSupportFragmentManager(), "jumpDisabledDialog");
    }

    private void onLeaveConfirmed(ConfirmDialog confirmDialog, View view) {
        confirmDialog.dismissAllowingStateLoss();
        finish();
    }

    private void onCloseGuestConfirmed(ConfirmDialog confirmDialog, View view) {
        confirmDialog.dismissAllowingStateLoss();
        hangUpPendingLive();
        setGuestLive(false);
        refreshFloating();
    }

    private void showPkMoveDialog() {
        // Asks before leaving a seat during PK. Confirming updates the container's slide state and
        // leaves the seat.
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(true);
        confirmDialog.setShowTitle(true);
        confirmDialog.setTitle(getString(2131756436));
        confirmDialog.setMessage(getString(2131755993));
        confirmDialog.setCancelListener(view -> confirmDialog.dismiss());
        confirmDialog.setOkListener(view -> {
            confirmDialog.dismiss();
            if (containerFragment != null) {
                containerFragment.updateSlideState();
            }
            leaveSeat();
        });
        confirmDialog.show(getSupportFragmentManager(), "pkMoveDialog");
    }

    private void leaveSeat() {
        // Tells the server, clears the PK flag and switches to audience. The engine's role
        // callback then resets the rest in applyClientRole.
        hangUpSeat();
        audioViewModel.setPkRunning(false);
        replaceToast(getString(2131755100));
        becomeAudience();
    }

    private void handleRoomSwitch() {
        // During PK the user must confirm first; otherwise the seat is left at once.
        if (inPkMode) {
            showPkMoveDialog();
        } else {
            if (containerFragment != null) {
                containerFragment.updateSlideState();
            }
            leaveSeat();
        }
    }

    private void loadPartyFlags() {
        // A missing link anywhere leaves isManager unchanged.
        if (entryData == null) return;
        LiveFull liveFull = entryData.getLiveFull();
        if (liveFull == null) return;
        LiveDetail liveDetail = liveFull.getLiveDetail();
        if (liveDetail == null) return;
        AudioConfig partyConfig = liveDetail.getPartyDetail();
        if (partyConfig == null) return;
        isManager = partyConfig.isManager();
    }

    private void dismissFragments() {
        DialogUtils.dismissDialogFragments(getSupportFragmentManager());
    }

    private void stopAudienceTimers() {
        // A broadcaster's seat is hung up before the channel is left.
        if (isBroadcasting) {
            hangUpSeat();
        }
        leaveChannelAndStopTouch();
    }

    private void leaveChannelAndStopTouch() {
        // Leaves the channel and stops the heartbeat, since there is no seat left to check.
        stopRtcSdk();
        handler.removeMessages(msgTouch);
    }

    private void becomeAudience() {
        // Switches to audience locally: stops the heartbeat and shows the join button.
        Logger.logWarn("LiveAudioPlayActivity", "becomeAudience");
        setRole(2);
        handler.removeMessages(msgTouch);
        showJoinButton();
    }

    private void becomeGuest() {
        Logger.logWarn("LiveAudioPlayActivity", "becomeGuest");
        // Switches to the guest role and restarts the hello loop with a fresh retry count.
        setRole(1);
        replaceToast(getString(2131755101));
        handler.retryCount = 0;
        handler.sendEmptyMessage(msgToken);
    }

    private void becomeBroadcaster() {
        // Marks the user as broadcasting and starts the heartbeat without going through the role
        // callback. enterLive uses it when the floating window already holds this room.
        isBroadcasting = true;
        if (containerFragment != null) {
            containerFragment.disableSlide();
        }

        audioViewModel.setSoundEnabled(Boolean.TRUE);
        AudioBroadcasterManager.getInstance().setBroadcaster(true);
        handler.sendEmptyMessage(msgTouch);
    }

    private void onJoinAudio(Integer seat) {
        // Seat event from the view model. It marks a pending guest, shows the waiting state unless
        // already broadcasting, and starts the heartbeat.
        Logger.logWarn("LiveAudioPlayActivity", "getJoinAudio");
        isGuest = true;
        audioViewModel.setPkRunning(true);
        replaceToast(getString(2131756182));
        if (!isBroadcasting) {
            showWaitButton();
        }
        handler.sendEmptyMessage(msgTouch);
    }

    private void replaceToast(String msg) {
        // The old toast is removed synchronously before the new one is shown, so at most one
        // dialog with the ToastDialog tag exists.
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag("ToastDialog");
        if (fragment != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(fragment);
            ft.commitNowAllowingStateLoss();
        }
        ToastDialog.newInstance(msg).show(getSupportFragmentManager(), "ToastDialog");
    }

    private void showWaitButton() {
        // The join area shows one of three states (waiting, connected, join); each method sets all
        // four views so the states never mix.
        Logger.logWarn("LiveAudioPlayActivity", "showWaitButton");
        binding.svgaWaiting.setVisibility(View.VISIBLE);
        binding.ivJoin.setVisibility(View.GONE);
        binding.ivConnected.setVisibility(View.GONE);
        binding.ivWaiting.setVisibility(View.VISIBLE);
    }

    private void showConnectingButton() {
        Logger.logWarn("LiveAudioPlayActivity", "showConnectingButton");
        binding.svgaWaiting.setVisibility(View.GONE);
        binding.ivJoin.setVisibility(View.GONE);
        binding.ivConnected.setVisibility(View.VISIBLE);
        binding.ivWaiting.setVisibility(View.GONE);
    }

    private void showJoinButton() {
        Logger.logWarn("LiveAudioPlayActivity", "showJoinButton");
        binding.svgaWaiting.setVisibility(View.GONE);
        binding.ivJoin.setVisibility(View.VISIBLE);
        binding.ivConnected.setVisibility(View.GONE);
        binding.ivWaiting.setVisibility(View.GONE);
    }

    private void onSpeakerChanged(Boolean enabled) {
        // Stores the mic stream's value in speakerOn and passes the same value to
        // setSpeakerVolume, where true sets the recording volume to 0.
        if (enabled) {
            speakerOn = true;
        } else {
            speakerOn = false;
        }
        setSpeakerVolume(enabled);
    }

    private void setNoMute(Boolean mute) {
        // Kept so syncFloatingState can pass it to the floating window.
        muteOnJoin = mute;
    }

    public ArrayList<Anchor> getAnchorList() {
        return anchorList;
    }

    public void switchToNextRoom() {
        // containerFragment must already exist.
        containerFragment.scrollToNext();
    }

    private void fetchTaskWatch() {
        // The first call passes true. After a successful reply, later cycles pass false.
        fetchTask(taskWatchEnabled);
    }

    private boolean isAudienceOnly() {
        // With no anchor, or as a manager, the user gets the audience-only controls.
        return anchor == null || isManager;
    }

    private void applyClientRole(int newRole) {
        // Applies the role the engine reports. Role 1 makes the user a broadcaster and locks
        // sliding; role 2 returns them to the audience and resets seat state. Any other value only
        // updates the sound and floating flags below.
        isGuest = false;
        audioViewModel.setPkRunning(false);
        if (newRole == 1) {
            if (getLiveId() != 0) {
                PartyActiveUtil.INSTANCE.setActiveUserId(getLiveId());
            }
            PartyActiveUtil.INSTANCE.startRepeatRecord();
            isBroadcasting = true;
            showConnectingButton();
            AudioBroadcasterManager.getInstance().setBroadcaster(true);
            if (containerFragment != null) {
                containerFragment.disableSlide();
            }
        } else if (newRole == 2) {
            PartyActiveUtil.INSTANCE.stopRepeatRecord();
            isBroadcasting = false;
            muteOnJoin = false;
            showJoinButton();
            AudioBroadcasterManager.getInstance().initializeAudienceStatus();
            if (containerFragment != null) {
                containerFragment.updateSlideState();
            }
            // Posted sticky so subscribers that register later still see that the user has no
            // seat.
            EventBus.getDefault().postSticky(new SeatStateEvent(false, false));
            // Brings recording back to volume 100 when a speaker or seat mute had set it to 0.
            if (speakerOn || seatMuted) {
                setSpeakerVolume(false);
            }
            audioViewModel.setHostOnline(false);
            audioViewModel.setMicEnabled(false);
        }
        audioViewModel.setSoundEnabled(isBroadcasting);
        FloatingPartyManager.getInstance().setBroadcasting(isBroadcasting);
    }


    private void restoreSpeaker() {
        // Volume 0 when the seat is muted or speakerOn is true; otherwise 100.
        if (seatMuted) {
            setSpeakerVolume(true);
        } else {
            if (speakerOn) {
                setSpeakerVolume(true);
            } else {
                setSpeakerVolume(false);
            }
        }
    }

    private void setSpeakerVolume(boolean muted) {
        // true sets the recording volume to 0, false sets it to 100; with no engine, nothing
        // happens.
        if (RtcEngineManager.hasInstance()) {
            if (muted) {
                RtcEngineManager.requireInstance().setRecordingVolume(0);
            } else {
                RtcEngineManager.requireInstance().setRecordingVolume(100);
            }
        }
    }

    private void onForbidPayload(PayloadWrapper wrapper) {
        // A switched-on forbid shows a toast and stores the user's uid and this live id. It
        // requires a logged-in user.
        Onoff forbid = (Onoff) wrapper.getPayload();
        if (forbid.isOn()) {
            ToastUtils.showShort(this, 2131756506);
            long uid = UserManager.getInstance().getUser().getUid();
            new LiveForbidRecordManager().save(uid, getLiveId());
        }
    }

    private void onKickPayload(PayloadWrapper wrapper) {
        // A switched-on kick closes the page and resets the engine.
        Onoff kick = (Onoff) wrapper.getPayload();
        if (kick.isOn()) {
            ToastUtils.showShort(this, 2131756507);
            finish();
            resetEngineState();
        }
    }

    private void onAdminPayload(PayloadWrapper wrapper) {
        // Updates manager status and redraws the seat controls for it.
        Onoff admin = (Onoff) wrapper.getPayload();
        if (admin.isOn()) {
            isManager = true;
        } else {
            isManager = false;
        }
        updateSeatViews();
    }

    private void onPkPayload(PayloadWrapper wrapper) {
        // PK mode starts on the first board with a non-zero countdown. For example, a board with 0
        // while not in PK is ignored, and after entry later boards change nothing.
        PartyPkBoard pk = (PartyPkBoard) wrapper.getPayload();
        if (pk == null) return;
        if (!inPkMode) {
            if (pk.getCountdownSeconds() == 0) return;
            inPkMode = true;
        }
    }

    private void onPkEnd(PayloadWrapper wrapper) {
        // Any non-null end payload leaves PK mode.
        PartyPkEnd end = (PartyPkEnd) wrapper.getPayload();
        if (end == null) return;
        inPkMode = false;
    }

    private void onRtcCountPayload(PayloadWrapper wrapper) {
        // A positive count is shown as the waiting badge; zero or less hides it.
        GuestLiveCount payload = (GuestLiveCount) wrapper.getPayload();
        int count = payload.getWaitingCount();
        if (count > 0) {
            binding.tvWaitingCount.setVisibility(View.VISIBLE);
            binding.tvWaitingCount.setText(String.valueOf(count));
        } else {
            binding.tvWaitingCount.setVisibility(View.GONE);
        }
    }

    private void onPartyBgPayload(PayloadWrapper wrapper) {
        AudioBg audioBg = (AudioBg) wrapper.getPayload();
        loadPartyBg(audioBg.getImgUrl());
    }

    private void onRtcBoardPayload(PayloadWrapper wrapper) {
        // Same badge as the count payload, fed by the board's waiting number.
        GuestLiveBoard guestLiveBoard = (GuestLiveBoard) wrapper.getPayload();
        int waiting = guestLiveBoard.getWaiting();
        if (waiting > 0) {
            binding.tvWaitingCount.setVisibility(View.VISIBLE);
            binding.tvWaitingCount.setText(String.valueOf(waiting));
        } else {
            binding.tvWaitingCount.setVisibility(View.GONE);
        }
    }

    private void onRtcMutePayload(PayloadWrapper wrapper) {
        // Stores the seat mute, then applies the same volume rule as restoreSpeaker.
        SeatMute seatMute = (SeatMute) wrapper.getPayload();
        seatMuted = seatMute.isMute();
        audioViewModel.setHostOnline(seatMuted);
        if (seatMuted) {
            setSpeakerVolume(true);
        } else {
            if (speakerOn) {
                setSpeakerVolume(true);
            } else {
                setSpeakerVolume(false);
            }
        }
    }

    private void onRtcAcceptPayload(PayloadWrapper wrapper) {
        // An acceptance while already broadcasting is ignored. Otherwise a token is fetched and
        // onTokenForJoin changes the role.
        if (isBroadcasting) {
            return;
        }
        observeAudioToken();
    }

    private void onRtcReject(PayloadWrapper wrapper) {
        // Shows the toast for the rejecting source, then resets the user to the join state and
        // stops the heartbeat.
        GuestLiveHello guestLiveHello = (GuestLiveHello) wrapper.getPayload();
        if (guestLiveHello != null) {
            if (guestLiveHello.getSource().equals("MASTER")) {
                replaceToast(getString(2131756181));
            } else if (guestLiveHello.getSource().equals("ADMIN")) {
                replaceToast(getString(2131756180));
            }
        }
        showJoinButton();
        audioViewModel.setStartTime(System.currentTimeMillis());
        audioViewModel.setPkRunning(false);
        handler.removeMessages(msgTouch);
    }

    private void onRtcHangUp(PayloadWrapper wrapper) {
        // Shows the toast for the hang-up source and returns to audience; a null payload changes
        // nothing.
        GuestLiveHello guestLiveHello = (GuestLiveHello) wrapper.getPayload();
        if (guestLiveHello != null) {
            if (guestLiveHello.getSource().equals("SELF")) {
                replaceToast(getString(2131755100));
            } else if (guestLiveHello.getSource().equals("ADMIN") || guestLiveHello.getSource().equals("MASTER")) {
                replaceToast(getString(2131755109));
            }
            audioViewModel.setPkRunning(false);
            becomeAudience();
        }
    }

    private void onStreamComplete(PayloadWrapper wrapper) {
        // The live ended while the user was in it: room controls hide, seat and subscription state
        // are dropped, the channel is left, and the payload's finish page shows in the container.
        binding.layoutTop.setVisibility(View.INVISIBLE);
        binding.layoutPlaceholder.setVisibility(View.GONE);
        binding.ivManagerApply.setVisibility(View.GONE);
        binding.layoutAudienceSeat.setVisibility(View.GONE);
        binding.guardView.setVisibility(View.GONE);
        binding.vsSeatGuide.setVisibility(View.GONE);
        binding.vsJoinGuide.setVisibility(View.GONE);
        isBroadcasting = false;
        muteOnJoin = false;
        if (containerFragment != null) {
            containerFragment.updateSlideState();
        }
        hideStreamLoading();
        dismissFragments();
        reportLeave();
        stopRtcSdk();
        LiveComplete payload = (LiveComplete) wrapper.getPayload();
        containerFragment.resumeAudioFragment();
        AudioUserLiveFinishFragment fragment = AudioUserLiveFinishFragment.newInstance(payload, anchor);
        containerFragment.showFragment(fragment);
    }

    private void showLiveFinish(Live live, LiveDetail liveDetail) {
        // Finish page for a live that had already ended at entry. A container switch reuses the
        // cached page; otherwise the page is built from the anchor and entry details.
        binding.layoutTop.setVisibility(View.INVISIBLE);
        binding.layoutPlaceholder.setVisibility(View.GONE);
        binding.ivManagerApply.setVisibility(View.GONE);
        binding.layoutAudienceSeat.setVisibility(View.GONE);
        binding.vsSeatGuide.setVisibility(View.GONE);
        binding.vsJoinGuide.setVisibility(View.GONE);
        dismissFragments();
        reportLeave();
        if (jumpFromContainer && containerFragment.hasCachedFinishPage()) {
            containerFragment.restoreFinishPage();
        } else {
            LiveUser user = new LiveUser();
            UserBase userBase = anchor.getUserBase();
            user.setUid(userBase.getUid());
            user.setShortId(userBase.getShortId());
            user.setName(userBase.getName());
            user.setAvatar(userBase.getAvatar());
            LiveComplete complete = new LiveComplete();
            complete.setUser(user);
            complete.setAudienceCount(live.getAudienceCount());
            complete.setDiamondCount(live.getDiamondSum());
            complete.setFollowCount(liveDetail.getNewFansCount());
            complete.setStartTime(liveDetail.getStartTime());
            complete.setStopTime(liveDetail.getStopTime());
            complete.setCover(live.getCover());
            AudioUserLiveFinishFragment fragment = AudioUserLiveFinishFragment.newInstance(complete, anchor);
            containerFragment.showFragment(fragment);
        }
    }

    private void onGuestJoinResult(ApiResult apiResult) {
        // Success waits for the seat with the heartbeat running. Failure shows the error and the
        // join button again.
        if (apiResult.isSuccess()) {
            if (!isBroadcasting) {
                showWaitButton();
            }
            handler.sendEmptyMessage(msgTouch);
        } else {
            showToast(apiResult.getMessage());
            showJoinButton();
        }
    }

    private void onGameChange(PayloadWrapper wrapper) {
        // An empty game URL force-hides the game view.
        RoomGamePayload payload = (RoomGamePayload) wrapper.getPayload();
        if (TextUtils.isEmpty(payload.getGameUrl())) {
            binding.roomGameView.forceHide(false);
        }
    }

    private void onPkResume(Long startTime) {
        // While broadcasting, the slide state is restored, the seat is hung up and the user
        // returns to audience; otherwise nothing happens.
        if (isBroadcasting) {
            if (containerFragment != null) {
                containerFragment.updateSlideState();
            }
            isBroadcasting = false;
            muteOnJoin = false;
            hangUpSeat();
            becomeAudience();

        }
    }

    private void onLatestTimeout(Long time) {
        // Timeout from the view model resets the join controls.
        resetJoinState();
    }

    private void onSpeakerStateReset(Long kickTime) {
        // Kick time from the view model leaves the seat, asking first during PK.
        handleRoomSwitch();
    }

    private void scheduleTimer() {
        // Next per-period charge in 60 × 1000 = 60000 ms.
        if (handler != null) {
            handler.sendEmptyMessageDelayed(msgTicket, 1000 * 60);
        }
    }

    private void scheduleFirstCharge() {
        // First-charge hint after 1000 × 60 × 2 = 120000 ms, only when entry data flags a first
        // charge.
        if (entryData != null && entryData.isFirstCharge()) {
            if (handler != null) {
                handler.sendEmptyMessageDelayed(MSG_FIRST_CHARGE, 1000 * 60 * 2);
            }
        }
    }

    private void updateFansLevelVisibility() {
        // No fans group hides the level badge. It is visible only when the user follows the anchor
        // and the fans group reports isOwner; otherwise it is INVISIBLE and keeps its space.
        if (anchor == null) return;
        FansClub fansGroup = anchor.getUserBase().getFansGroup();
        if (fansGroup == null) {
            binding.tvFansLevel.setVisibility(View.GONE);
        } else {
            binding.tvFansLevel.setVisibility(isFollowed && fansGroup.isOwner() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void onPayPriceResult(ApiResult apiResult) {
        // S_OK checks the balance and schedules the next charge. F_BALANCE reopens the matching
        // ticket dialog and the recharge dialog. Other codes show the message. Only S_OK keeps the
        // charge cycle going.
        switch (apiResult.getCode()) {
            case S_OK:
                dismissLoading();
                PayPriceMinuteData minuteData = (PayPriceMinuteData) apiResult.getData();
                checkPriceBalance(minuteData);
                scheduleTimer();
                break;
            case F_BALANCE:
                if (live.priceOn()) {
                    showTicketDialog(live, TicketType.PRICE);
                } else if (live.priceInPeriodOn()) {
                    showTicketDialog(live, TicketType.PRICE_IN_PERIOD);
                }
                showRechargeDialog();
                break;
            default:
                showLoadingThenDismiss(apiResult.getMessage(), false, true);
        }
    }

    private void checkPriceBalance(PayPriceMinuteData d) {
        // For example, 5 jewels against a period price of 10 prompts a recharge; 10 against 10
        // does not.
        if (d.getAccount().getJewel() < d.getPriceInPeriod()) {
            showRechargeRequired();
        }
    }

    private void showRechargeRequired() {
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(false);
        confirmDialog.setMessage(getString(2131756380));
        confirmDialog.setCancelListener(view -> confirmDialog.dismissAllowingStateLoss());
        confirmDialog.setOkText(getString(2131756142));
        confirmDialog.setOkListener(view -> onRechargeConfirmed(confirmDialog, view));
        confirmDialog.show(getSupportFragmentManager(), "confirmDialog");
    }

    private void onRechargeConfirmed(ConfirmDialog confirmDialog, View view) {
        confirmDialog.dismissAllowingStateLoss();
        startActivity(WalletActivity2.newIntent(this, false));
    }

    private void fetchTask(boolean once) {
        // Sends the room, host, clan and fans-group ids; ownerShipId is 0 when the anchor has no
        // fans group.
        if (anchor == null) return;
        FansClub fansGroup = anchor.getUserBase().getFansGroup();
        long liveId = anchor.getLive().getLiveId();
        long uid = anchor.getUserBase().getUid();
        int clanId = anchor.getUserBase().getClanId();
        long ownerShipId = fansGroup != null ? fansGroup.getFansGroupId() : 0L;
        taskViewModel.watchTask(liveId, uid, clanId, ownerShipId, once).observe(this, this::onTaskWatchResult);
    }

    private void onTaskWatchResult(ApiResult apiResult) {
        // A reply with data disables the once flag and sets the next cycle's delay; for example,
        // 30 s gives 30000 ms.
        if (apiResult.isSuccess()) {
            TaskWatch taskWatch = (TaskWatch) apiResult.getData();
            if (taskWatch == null) return;
            taskWatchEnabled = false;
            refreshIntervalMs = taskWatch.getInterval() * 1000;
        }
    }

    private void loadVersion() {
        miscViewModel.fetchVersionInfo().
                observe(this, this::onVersionInfo);
    }

    private void onVersionInfo(ApiResult apiResult) {
        // ToggleEvent2 carries true when an update is pending. Confirming the update dialog sets
        // finishOnUpdate and closes the page. A failure or no update posts false.
        if (apiResult.isSuccess()) {
            versionInfo = (VersionInfo) apiResult.getData();
            if (versionInfo != null && versionInfo.isUpdate()) {
                EventBus.getDefault().post(new ToggleEvent2(true));
                ComponentActivityHelper.Callback2 callback = new ComponentActivityHelper.Callback2() {
                    @Override
                    public void onConfirm() {
                        finishOnUpdate = true;
                        finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                };
                ComponentActivityHelper.INSTANCE.showVersionDialog(versionInfo, callback);
            } else {
                EventBus.getDefault().post(new ToggleEvent2(false));
            }
        } else {
            EventBus.getDefault().post(new ToggleEvent2(false));
        }
    }

    private void sendWelcomeMessage() {
        // Posts a local system text to the room's chat: the configured welcome and its i18n key,
        // or a default string with an empty key. Nothing is posted without a config.
        AppConfs appConfs = new AppConfsRepo().getConfs();
        if (appConfs == null) {
            return;
        }
        AppConfs.LiveWelcome liveWelcome = appConfs.getLiveWelcome();
        PayloadWrapper wrapper = new PayloadWrapper<>();
        LiveText text = new LiveText();
        wrapper.setPayloadType(PayloadType.LIVE_SYS_TEXT);
        wrapper.setTime(System.currentTimeMillis());
        wrapper.setPayload(text);
        if (liveWelcome == null) {
            text.setText(getString(2131755368));
            text.setTextI18n("");
        } else {
            text.setText(liveWelcome.getMessage());
            text.setTextI18n(liveWelcome.getI18nKey());
        }
        EventBus.getDefault().post(new PayloadEvent(wrapper));
    }

    private void updateSeatViews() {
        // Applies to mode 1 only; a manager sees the apply button, others the audience seat
        // layout.
        if (pageMode == 1 && binding != null) {
            binding.ivManagerApply.setVisibility(isManager ? View.VISIBLE : View.GONE);
            binding.layoutAudienceSeat.setVisibility(isManager ? View.GONE : View.VISIBLE);
        }
    }

    private void requestRtcStatus() {
        // Heartbeat request. F_RTC_NOT_FOUND means the server no longer has the user's seat, so
        // any guest state is cleared and the user returns to audience.
        audioViewModel.sendTouch(getLiveId()).enqueue(new ApiCallback<ApiResult>() {
            @Override
            public void onSucceed(ApiResult apiResult) {
                if (apiResult.getCode() == ResultCode.F_RTC_NOT_FOUND) {
                    if (isGuest) {
                        isGuest = false;
                        audioViewModel.setPkRunning(false);
                    }
                    becomeAudience();
                }
            }

            @Override
            public void onFailed(String error) {

            }
        });
    }

    @Override
    public void onMessageReceived(String channel, int uid) {
        Logger.logWarn("LiveAudioPlayActivity", "onSelfJoined");
        runOnUiThread(this::onSelfJoinedUi);
    }


    private void onSelfJoinedUi() {
        // Marks the user as in the channel and stamps the end time in the view model.
        wasLive = true;
        if (audioViewModel != null) {
            audioViewModel.setEndTime(System.currentTimeMillis());
        }
    }

    @Override
    public void onConnectionLost() {
        runOnUiThread(this::renewAudioToken);
    }

    @Override
    public void onChannelLeft() {
        // After the channel is left, the next rejoin forces the audience role, and ticket checks
        // no longer leave the channel first.
        wasLive = false;
    }

    @Override
    public void onVideoSize(int uid, int elapsed) {

    }

    @Override
    public void onNetworkQuality(int oldRole, int newRole) {
        Logger.logWarn("LiveAudioPlayActivity", "onClientRoleChanged:role=" + newRole);
        runOnUiThread(() -> applyClientRole(newRole));
    }


    @Override
    public void onRemoteVideoState(int uid, int state) {

    }

    @Override
    public void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {

    }

}
