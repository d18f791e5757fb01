/*
 * Runs the host side of a live party room. It loads the room entry either from a LiveOnData passed
 * in the intent or by fetching it for a live id, binds the media service, sets the RTC engine to
 * role 1 and joins the channel. A main-looper RoomHandler sends a periodic touch request, and a
 * failed touch or a lost server session starts capped rejoin attempts. Room payloads arrive
 * through EventBus and only this user's own ones are handled: they update the waiting badge,
 * background and game view, or end the room. Ending shows a finish fragment whose data survives
 * recreation, while leaving for the floating window sets leavingRoom so onDestroy skips the
 * teardown.
 */
package com.lorbevia.mango.ui.audio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.lorbevia.mango.rtc.RtcEngineManager;
import com.lorbevia.mango.rtc.RtcEventListener;
import com.lorbevia.mango.data.http.param.AudioToken;
import com.lorbevia.mango.data.im.payload.PayloadWrapper;
import com.lorbevia.mango.data.im.payload.audio.AudioBg;
import com.lorbevia.mango.data.im.payload.audio.RoomGamePayload;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveBoard;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveCount;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveHello;
import com.lorbevia.mango.data.im.payload.live.LiveComplete;
import com.lorbevia.mango.data.im.payload.live.LiveUser;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.AppConfs;
import com.lorbevia.mango.data.model.AudioConfig;
import com.lorbevia.mango.data.model.AudioFloating;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.data.model.LiveDetail;
import com.lorbevia.mango.data.model.LiveEntryData;
import com.lorbevia.mango.data.model.LiveFull;
import com.lorbevia.mango.data.model.LiveOnData;
import com.lorbevia.mango.data.model.LivePushState;
import com.lorbevia.mango.data.model.RtcConfig;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.manager.AudioBroadcasterManager;
import com.lorbevia.mango.data.model.manager.LivePushStateLiveData;
import com.lorbevia.mango.data.model.manager.LiveRtcConnectionStateLiveData;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.data.repository.AudioRepo;
import com.lorbevia.mango.data.repository.LocationRepo;
import com.lorbevia.mango.data.repository.NewFunctionRepo;
import com.lorbevia.mango.databinding.ActivityAudioPushBinding;
import com.lorbevia.mango.databinding.ViewstubAudioGuideRoomInfoBinding;
import com.lorbevia.mango.event.RawPayloadEvent;
import com.lorbevia.mango.event.UrlEvent;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.net.feature.user.TopicSubscriber;
import com.lorbevia.mango.http.ApiCallback;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.service.Media.MediaServiceConnector;
import com.lorbevia.mango.service.Media.PlayerController2;
import com.lorbevia.mango.service.lbs.LocationInfo;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.audio.dialog.AudioManageDialog;
import com.lorbevia.mango.ui.audio.dialog.QuitRoomDialog;
import com.lorbevia.mango.ui.audio.dialog.RoomInfoDialog;
import com.lorbevia.mango.ui.audio.dialog.RoomNoticeDialog;
import com.lorbevia.mango.ui.audio.fragment.AudioContainerFragment;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.guardian.dialog.GuardianDialog;
import com.lorbevia.mango.ui.live.fragment.livefinish.HostLiveFinishFragment;
import com.lorbevia.mango.ui.live.fragment.livefinish.LiveFinishAdminFragment;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.RoomGameView;
import com.lorbevia.mango.ui.widget.floatingview.FloatingPartyManager;
import com.lorbevia.mango.util.DialogUtils;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.util.PartyActiveUtil;
import com.lorbevia.mango.util.RtcEncoderConfigs;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.util.ThreadManager;
import com.lorbevia.mango.vm.AudioViewModel;
import com.lorbevia.mango.vm.LiveViewModel;

import io.agora.rtc2.IRtcEngineEventHandler;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself with the RTC engine in initRtcEngine to receive engine callbacks, and acts as
 * the click listener for the bound views in initListener.
 */
public class AudioPushActivity extends BaseActivity implements RtcEventListener, View.OnClickListener {

    private ActivityAudioPushBinding binding;

    /**
     * Taken from the intent extra, defaulting to 0, and used by fetchLiveEntry when no LiveOnData
     * was supplied; getLiveId reads the entry data instead.
     */
    private long audioLiveId;

    /**
     * Channel token, name, user name and app id for the RTC join, copied from entryData's party
     * config; renewed tokens in handleRtcTokenResult do not update it.
     */
    private RtcConfig rtcConfig;
    /**
     * Null until an entry is loaded; many helpers return early or fall back when it is null, but
     * getAudioConfig and getLiveId's chain assume its nested objects exist.
     */
    private LiveEntryData entryData;

    private AudioViewModel audioViewModel;
    private LiveViewModel liveViewModel;
    private AudioContainerFragment containerFragment;
    /**
     * The finish-page data most recently shown; onSaveInstanceState stores it so a recreated
     * activity closes itself in initView.
     */
    private LiveComplete endData;
    /**
     * Mirrors the last mic flag from the view model and the floating window's saved mute flag;
     * applyMicState and saveRoomStateToFloating read it.
     */
    private boolean silenced = false;
    @Nullable
    private LiveOnData liveOnData;

    /**
     * Created in initView on the main looper and used both for the heartbeat and rejoin messages
     * and for the delayed location report, so one removeCallbacksAndMessages(null) cancels all of
     * them.
     */
    private RoomHandler handler;
    /**
     * Static, so the value survives across instances; loadData replaces the 6000 ms default with
     * the server's partyTouchInSec, e.g. 5 becomes 5000 ms, and a 0 keeps the current value.
     */
    private static int heartbeatIntervalMs = 6000;

    // 是否处于开播状态
    public static boolean inRoom;
    private ViewstubAudioGuideRoomInfoBinding guideBinding;

    /**
     * Static and reset to false in initView; once true, onLiveMessageEvent drops every payload and
     * onBackPressed stops asking for confirmation.
     */
    public static boolean liveEnded;
    /**
     * Set before finish() on the floating-window paths so onDestroy keeps the RTC session, media
     * player and floating state alive.
     */
    private boolean leavingRoom;

    /**
     * Subscribes the current user's live-room topic, the same call reportUserLogin makes; with no
     * logged-in user it does nothing.
     */
    public static void reportUserActivity() {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            TopicSubscriber.subscribeLiveRoom(user.getUid());
        }
    }

    /**
     * Static nested class holding the activity weakly, so a queued message cannot keep a destroyed
     * activity alive; messages that arrive after the activity is collected are dropped.
     */
    private static class RoomHandler extends Handler {

        /**
         * Caps rejoin attempts at 10; checkRtcState resets it to 0 each time a touch fails or the
         * server reports the RTC session missing.
         */
        private int retryCount = 0;
        private final WeakReference<AudioPushActivity> activityRef;

        public RoomHandler(@NonNull Looper looper, AudioPushActivity activity) {
            super(looper);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            AudioPushActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // What 0 is the heartbeat: it sends a touch request and reposts itself after
            // heartbeatIntervalMs, so one initial send keeps it running until the queue is
            // cleared. What 1 rejoins the audio room while fewer than 10 attempts have been made.
            switch (msg.what) {
                case 0:
                    activity.retryCheckRtc();
                    sendEmptyMessageDelayed(0, heartbeatIntervalMs);
                    break;

                case 1:
                    // A failed join posts what 1 again without resetting the count, so after one
                    // reset there are at most 10 joins, e.g. counts 1 to 10, and the eleventh
                    // message is ignored until the next reset.
                    if (retryCount < 10) {
                        retryCount++;
                        activity.joinAudioRoom();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Entry point for an existing live id; loadData then fetches the room entry from the server.
     */
    public static Intent newIntentForLiveId(Context context, long liveId) {
        Intent intent = new Intent(context, AudioPushActivity.class);
        intent.putExtra("audio_live_id", liveId);
        return intent;
    }

    /**
     * Entry point carrying ready-made entry data; loadData then starts from it directly and joins
     * the channel after a short delay.
     */
    public static Intent newIntentForLiveOnData(Context context, LiveOnData liveOnData) {
        Intent intent = new Intent(context, AudioPushActivity.class);
        intent.putExtra("audio_live_on_data", liveOnData);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        // The screen comes from the view binding inflated in initView, not from a layout id.
        return 0;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Inflated with no parent and set as the content view so that binding owns the whole
        // screen.
        binding = ActivityAudioPushBinding.inflate(LayoutInflater.from(this), null, false);
        setContentView(binding.getRoot());

        EventBus.getDefault().register(this);
        // A saved end-data bundle means the room had already ended before recreation, so the
        // activity finishes; initView still runs to the end and loadData checks isFinishing to
        // skip the network work.
        if (savedInstanceState != null
                && (endData = savedInstanceState.getParcelable("live_end_data")) != null) {
            finish();
        }

        Intent intent = getIntent();
        if (intent != null) {
            liveOnData = intent.getParcelableExtra("audio_live_on_data");
            // When LiveOnData is present, its party settings seed AudioRepo before anything loads:
            // mode 0 turns free join on and autoInvite 1 turns auto invite on.
            if (liveOnData != null) {
                LiveFull liveFull = liveOnData.getEntryData().getLiveFull();
                if (liveFull != null) {
                    LiveDetail liveDetail = liveFull.getLiveDetail();
                    if (liveDetail != null) {
                        AudioConfig audioConfig = liveDetail.getPartyDetail();
                        if (audioConfig != null) {
                            AudioRepo.getInstance().setFreeJoin(audioConfig.getMode() == 0);
                            AudioRepo.getInstance().setAutoInvite(audioConfig.getAutoInvite() == 1);
                        }
                    }
                }
            }
            // Read even when LiveOnData was supplied, in which case the extra is usually absent
            // and the value is 0.
            audioLiveId = intent.getLongExtra("audio_live_id", 0);
            PartyActiveUtil.INSTANCE.setActiveUserId(audioLiveId);
        }
        // The static room flags are reset here because they outlive earlier instances of this
        // activity.
        handler = new RoomHandler(Looper.getMainLooper(), this);
        inRoom = false;
        liveEnded = false;
        // use activity scope live data
        audioViewModel = new ViewModelProvider(this).get(AudioViewModel.class);
        // Observed with this activity as owner, so the mic changes stop reaching the engine once
        // the activity is destroyed.
        audioViewModel.getMicEnabled().observe(this, this::onMuteChanged);

        liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);

        // Both state holders are shared singletons; push state may show the reconnect dialog,
        // while the connection-state callback only unboxes the value.
        LivePushStateLiveData.getInstance().observe(this, this::onPushStateChanged);
        LiveRtcConnectionStateLiveData.getInstance().observe(this, this::onRtcConnectionState);

        // Added before any data loads so showLiveEndFragment always has a container to place the
        // finish page in.
        initContainerFragment();

        // 设置直播状态为未开播
        AudioBroadcasterManager.getInstance().initializeHostStatus();
    }

    @Override
    protected void initListener() {
        StatusBarUtils.setStatusBarColor(this);
        // Pads the bottom bar for the status bar so it is not drawn under it.
        StatusBarUtils.adjustView(this, binding.bottomBar);

        binding.bottomBar.setOnClickListener(this);
        binding.micIcon.setOnClickListener(this);
        binding.cameraIcon.setOnClickListener(this);
        binding.closeButton.setOnClickListener(this);
        binding.contentLayout.setOnClickListener(this);
        binding.avatarView.setOnClickListener(this);

        // inflate the room info guide view and connect its listener
        setupGuideView();

        // The game view reports page loading and closing as UrlEvents with codes 3 and 5, both
        // with flag true, for other subscribers to act on.
        binding.gameView.setOnRoomGameListener(new RoomGameView.RoomGameListener() {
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

    @Override
    protected void loadData() {
        // A restored end page has already finished the activity in initView.
        if (isFinishing()) {
            return;
        }
        // Subscribes the live-room topic before the entry loads so room payloads can reach
        // onLiveMessageEvent.
        reportUserLogin();

        // A null config or a partyTouchInSec of 0 leaves heartbeatIntervalMs unchanged.
        AppConfs appConfs = new AppConfsRepo().getConfs();
        if (appConfs != null) {
            int partyTouchInSec = appConfs.getPartyTouchInSec();
            if (partyTouchInSec != 0) {
                heartbeatIntervalMs = partyTouchInSec * 1000;
            }
        }
        // 记录上次使用的标签
        new AppConfsRepo().setLatestUseTab(2);

        // Supplied entry data skips the network fetch; otherwise the room entry is requested for
        // audioLiveId and handled in handleEntryResult.
        if (liveOnData != null) {
            audioViewModel.setHostLiveEntry(liveOnData.getEntryData());
            startFromLiveOnData(liveOnData);
        } else {
            fetchLiveEntry();
        }
    }

    /**
     * Runs in posting order on the main thread, so UI updates are safe and payloads are handled
     * one by one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLiveMessageEvent(RawPayloadEvent event) {
        if (liveEnded) {
            return;
        }
        PayloadWrapper wrapper = event.getPayload();
        if (wrapper == null) {
            return;
        }
        // Only payloads whose anchor uid equals the logged-in user's uid are handled; room
        // payloads for other anchors are ignored.
        if (!isSelfAnchorMessage(wrapper)) {
            return;
        }
        switch (wrapper.getPayloadType()) {
            case LIVE_STREAMING_COMPLETE:
                onLiveStreamingComplete(wrapper);
                break;
            case LIVE_RTC_HELO:
                onRtcHelloMessage(wrapper);
                break;
            case LIVE_RTC_BOARD:
                onRtcBoardMessage(wrapper);
                break;
            case LIVE_PARTY_BG:
                onPartyBgMessage(wrapper);
                break;
            case LIVE_RTC_COUNT:
                onRtcCountMessage(wrapper);
                break;
            case LIVE_GAME_CHANGE:
                onGameChangeMessage(wrapper);
                break;
            default:
                break;
        }
    }

    private boolean isSelfAnchorMessage(PayloadWrapper wrapper) {
        // Dereferences the current user without a null check, so it expects a logged-in user.
        return wrapper.getAnchorUid() == UserManager.getInstance().getUser().getUid();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregistered first so no EventBus payload can reach a half-destroyed activity.
        EventBus.getDefault().unregister(this);
        // Full teardown runs only when the room is not moving to the floating window: it stops
        // activity recording, unsubscribes the topic, releases the player and media service,
        // leaves and resets the engine, sets free join back to true, hides the floating view and
        // resets broadcaster status.
        if (!leavingRoom) {
            PartyActiveUtil.INSTANCE.stopRepeatRecord();
            reportUserOffline();
            PlayerController2.getInstance().resume();
            PlayerController2.getInstance().release();
            MediaServiceConnector.getInstance().clearService();

            stopEngineSession();

            suspendRtcEngine();

            AudioRepo.getInstance().setFreeJoin(true);
            FloatingPartyManager.getInstance().setFloatingVisible(false);

            // 重置直播状态
            AudioBroadcasterManager.getInstance().reset();
        }
        // Always cleared, even on the floating path, because the handler's heartbeat and retries
        // call back into this activity.
        if (handler != null) {
            // remove all Callbacks and message
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // 直播间状态下，返回键弹出确认框，非直播状态可以使用返回键退出页面
        if (entryData != null && !liveEnded) {
            showQuitRoomDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on generated view ids; one branch opens the quit dialog, others the guardian,
        // manage, notice or room info dialogs, and one moves the room into the floating window.
        switch (v.getId()) {
            case 2131233380:
                showQuitRoomDialog();
                break;
            case 2131231907:
                showGuardianDialog();
                break;
            case 2131230891:
                showManageDialog();
                break;
            case 2131232981:
                showRoomNoticeDialog();
                break;
            // leavingRoom must be set before finish() so the onDestroy that follows keeps the
            // session for the floating window.
            case 2131232811:
                // 执行派对嗨场进入悬浮窗操作
                leavingRoom = true;
                // 将房间信息保存到FloatingPartyManager中
                saveRoomStateToFloating();
                finish();
                break;
            case 2131232032:
                showRoomInfoDialogWithLive();
                break;
            default:
                break;
        }
    }

    private void onGuideDismissClick(View v) {
        // Saving false hides the guide for good, because showGuideIfNeeded reads the same setting.
        NewFunctionRepo repo = new NewFunctionRepo();
        repo.setRoomInfoSetting(false);
        guideBinding.getRoot().setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onRoomGameEvent(UrlEvent event) {
        // Code 2 loads the given URL after PageRouter adds this user's uid and the live id; an
        // empty URL is ignored. Codes 4 and 7 hide the view or clear its web cache only when the
        // flag is true; other codes do nothing.
        if (event.getCode() == 2) {
            if (!TextUtils.isEmpty(event.getUrl())) {
                String url = PageRouter.appendRoomParams(event.getUrl(), this.getSelfUid(), this.getLiveId());
                binding.gameView.loadUrl(url, true);
            }
        } else if (event.getCode() == 4) {
            // hide game view
            if (event.getFlag()) {
                binding.gameView.hide();
            }
        } else if (event.getCode() == 7) {
            if (event.getFlag()) {
                binding.gameView.clearWebCache();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a room that has reached its finish page saves state, so a recreated active room
        // reloads normally instead of finishing.
        LiveComplete liveEndData = this.endData;
        if (liveEndData != null) {
            outState.putParcelable("live_end_data", liveEndData);
        }
    }

    /**
     * 初始化直播房间的气泡式提醒
     */
    private void setupGuideView() {
        if (binding != null) {
            ViewStub stub = binding.overlayStub;
            // A ViewStub can be inflated only once, so this must run a single time per activity;
            // the guide starts hidden and showGuideIfNeeded reveals it after the entry loads.
            ViewstubAudioGuideRoomInfoBinding roomInfoBinding = ViewstubAudioGuideRoomInfoBinding.bind(stub.inflate());
            StatusBarUtils.adjustView(this, roomInfoBinding.roomIcon);
            roomInfoBinding.getRoot().setVisibility(View.GONE);
            roomInfoBinding.roomText.setOnClickListener(this::onGuideDismissClick);
            guideBinding = roomInfoBinding;
        }
    }

    private void onRtcTokenRequested() {
        // Called on the UI thread from onConnectionLost; the token result is handled in
        // handleRtcTokenResult.
        fetchRtcToken();
    }

    private void onGameChangeMessage(PayloadWrapper wrapper) {
        // Only an empty game URL has an effect here, hiding the game view; a non-empty URL arrives
        // separately as a UrlEvent with code 2.
        RoomGamePayload roomGamePayload = (RoomGamePayload) wrapper.getPayload();
        if (TextUtils.isEmpty(roomGamePayload.getGameUrl())) {
            // hide game view
            binding.gameView.hide();
        }
    }

    private void onPartyBgMessage(PayloadWrapper wrapper) {
        AudioBg bg = (AudioBg) wrapper.getPayload();
        loadImageBackground(bg.getImgUrl());
    }

    private void loadCoverBackground() {
        // The same drawable serves as placeholder and error image, so the badge is never left
        // empty while the cover loads or if it fails.
        ImageLoader.Builder builder = new ImageLoader.Builder(this);
        Integer background = 2131165298;
        builder.placeholder(background);
        builder.error(background);
        builder.centerCrop();
        ImageLoader loader = builder.build();
        loader.load(getPartyCoverUrl(), binding.avatarBadge);
    }

    /**
     * Used for background-change payloads, with the same placeholder and error image as
     * loadCoverBackground.
     */
    private void loadImageBackground(String url) {
        ImageLoader.Builder builder = new ImageLoader.Builder(this);
        Integer background = 2131165298;
        builder.placeholder(background);
        builder.error(background);
        builder.centerCrop();
        ImageLoader loader = builder.build();
        loader.load(url, binding.avatarBadge);
    }

    private void onRtcBoardMessage(PayloadWrapper wrapper) {
        GuestLiveBoard guestLiveBoard = (GuestLiveBoard) wrapper.getPayload();
        // The waiting count is shown as plain text, e.g. 3 shows "3"; 0 or a negative count hides
        // the badge.
        int waiting = guestLiveBoard.getWaiting();
        if (waiting > 0) {
            binding.titleText.setVisibility(View.VISIBLE);
            binding.titleText.setText(String.valueOf(waiting));
        } else {
            binding.titleText.setVisibility(View.GONE);
        }
    }

    private void onRtcCountMessage(PayloadWrapper wrapper) {
        GuestLiveCount liveCount = (GuestLiveCount) wrapper.getPayload();
        // Count payloads drive the same badge as board payloads, so the newer payload of either
        // kind wins.
        int waitingCount = liveCount.getWaitingCount();
        if (waitingCount > 0) {
            binding.titleText.setVisibility(View.VISIBLE);
            binding.titleText.setText(String.valueOf(waitingCount));
        } else {
            binding.titleText.setVisibility(View.GONE);
        }
    }

    private void onPushStateChanged(LivePushState pushState) {
        // show reconnect failed
        if (inRoom && LivePushState.RECONNECT_FAILED == pushState) {
            showReconnectFailedDialog();
        }
    }

    private void onRtcHelloMessage(PayloadWrapper wrapper) {
        Logger.logInfo("RTC_AUDIO", "hello");
        GuestLiveHello liveHello = (GuestLiveHello) wrapper.getPayload();
    }

    private Long getSelfUid() {
        return UserManager.getInstance().getUser().getUid();
    }

    private void onRtcConnectionState(Integer connectionState) {
        connectionState.intValue();
    }

    private void onLiveStreamingComplete(PayloadWrapper wrapper) {
        // Runs at most once per room, and only while in the room: both flags are flipped first so
        // repeated completion payloads are dropped.
        if (liveEnded || !inRoom) {
            return;
        }
        inRoom = false;
        liveEnded = true;

        // The engine leaves the channel before resources are released, and the entry is posted
        // before the finish page is built from the payload.
        stopEngineSession();
        releaseRoomResources();

        // 退出房间后，把房间数据重置
        liveViewModel.postEntryResult(entryData);

        LiveComplete liveCompleteData = (LiveComplete) wrapper.getPayload();
        showLiveEndFragment(liveCompleteData);
    }

    private void fetchLiveEntry() {
        // Observed with this activity as owner; the result drives handleEntryResult.
        liveViewModel.refreshLiveEntry(audioLiveId).observe(this, this::handleEntryResult);
    }

    private void stopEngineSession() {
        // Checks for an instance first because the engine is created only in initRtcEngine.
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().leaveCurrentChannel();
        }
    }

    private void releaseRoomResources() {
        // Unsubscribes the topic, cancels the heartbeat, pending rejoins and the delayed location
        // report, resets the engine and hides the game view.
        reportUserOffline();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        suspendRtcEngine();

        binding.gameView.hide();
        inRoom = false;
    }

    private void showLiveEndFragment(LiveComplete liveCompleteData) {
        // hide views before showing the finish page
        binding.bottomBar.setVisibility(View.INVISIBLE);
        binding.controlBar.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.GONE);
        binding.avatarView.setVisibility(View.GONE);

        // Open dialogs are dismissed so none stays above the finish page.
        DialogUtils.dismissDialogFragments(getSupportFragmentManager());

        containerFragment.pauseAudioFragment();

        // Stored before the fragment is shown so a recreation during the finish page restores to a
        // finished activity.
        endData = liveCompleteData;
        // A banned room gets the admin finish page; otherwise the host page also receives the live
        // id.
        if (liveCompleteData.isBanned()) {
            containerFragment.showFragment(LiveFinishAdminFragment.newInstance(liveCompleteData));
        } else {
            containerFragment.showFragment(HostLiveFinishFragment.newInstance(liveCompleteData, getLiveId()));
        }
    }

    private void initContainerFragment() {
        // The null check keeps a second call from adding another container fragment.
        if (containerFragment == null) {
            containerFragment = AudioContainerFragment.newEmptyInstance();
            containerFragment.setListener(this::updateControlVisibility);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(2131231315, containerFragment);
            ft.commit();
        }
    }

    private void updateControlVisibility(int state) {
        // State 0 hides the content area and mic button; any other state shows both. Either way
        // the game view is hidden.
        binding.contentLayout.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
        binding.micIcon.setVisibility(state != 0 ? View.VISIBLE : View.GONE);
        binding.gameView.hide();
    }

    private void onMuteChanged(Boolean micEnabled) {
        // A true flag from the view model sets silenced and records at volume 0; false clears
        // silenced and records at volume 100.
        if (micEnabled) {
            silenced = true;
        } else {
            silenced = false;
        }
        // 设置麦克风开关
        setEngineVolume(micEnabled);
    }

    private void setEngineVolume(boolean micEnabled) {
        // Does nothing before the engine exists; applyMicState reapplies the flag after a
        // floating-window restore.
        if (RtcEngineManager.hasInstance()) {
            if (micEnabled) {
                RtcEngineManager.requireInstance().setRecordingVolume(0);
            } else {
                RtcEngineManager.requireInstance().setRecordingVolume(100);
            }
        }
    }

    private void reportLocation() {
        LocationRepo repo = new LocationRepo();
        LocationInfo info = repo.getLocationInfo();
        // A missing location, or a latitude or longitude of exactly 0, skips the upload.
        if (info == null || info.getLatitude() == 0 || info.getLongitude() == 0) {
            return;
        }
        liveViewModel.uploadLocation(info.getCity(), info.getLatitude(), info.getLongitude())
                .observe(this, result -> {
                });
    }

    private AudioConfig getAudioConfig() {
        // Assumes entryData is set; isCamRoom calls this only from initRtcEngine, which runs after
        // the entry is stored.
        LiveFull liveFull = entryData.getLiveFull();
        if (liveFull != null) {
            LiveDetail liveDetail = liveFull.getLiveDetail();
            if (liveDetail != null) {
                return liveDetail.getPartyDetail();
            }
        }
        return null;
    }

    private void initRtcEngine(RtcConfig roomConfig) {
        // The engine singleton is created for the room's app id before any other engine call, and
        // this activity is then added as its event listener.
        RtcEngineManager.setupInstance(roomConfig.getAppId());
        // 添加RTC事件回调监听
        RtcEngineManager.requireInstance().addRtcListener(this);

        // broadcaster role
        RtcEngineManager.requireInstance().setClientRoleType(1);

        // 启用实时回调当前说话者音量
        RtcEngineManager.requireInstance().enableDefaultVolumeIndication();
        // 非视频房间禁用视频模块
        if (isCamRoom()) {
            RtcEngineManager.requireInstance().enableVideo();
            RtcEngineManager.requireInstance().enableLocalVideo(true);

            RtcEngineManager.requireInstance().setEncoderConfig(RtcEncoderConfigs.INSTANCE.getPartyCamEncoderConfig());
        } else {
            RtcEngineManager.requireInstance().disableVideo();
            RtcEngineManager.requireInstance().enableLocalVideo(false);
        }
    }

    private boolean isSelfHost() {
        // True only when a user is logged in and their uid equals the uid saved by the floating
        // window, i.e. the floating session belongs to this same user.
        long floatingUid = FloatingPartyManager.getInstance().getFloatingUid();
        User user = UserManager.getInstance().getUser();
        return user != null && user.getUid() == floatingUid;
    }

    private boolean isCamRoom() {
        AudioConfig audioConfig = getAudioConfig();
        if (audioConfig != null) {
            int type = audioConfig.getPartyRoomType();
            // The room type is compared with enum ordinals, so any change to PartyRoomType's order
            // also changes which types count as camera rooms.
            if (type == AudioConfig.PartyRoomType.PARTY_CAM_FOUR.ordinal()
                    || type == AudioConfig.PartyRoomType.PARTY_CAM_NINE.ordinal()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pairs with reportUserOffline, which unsubscribes the same uid topic when the room is torn
     * down.
     */
    private void reportUserLogin() {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            TopicSubscriber.subscribeLiveRoom(user.getUid());
        }
    }

    private void showManageDialog() {
        AudioManageDialog manageDialog = AudioManageDialog.newInstance(getLiveId());
        manageDialog.show(getSupportFragmentManager(), "audio_manage_dialog");
    }

    private void showLeaveConfirm() {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setMessage(getString(2131756201));
        confirmDialog.setOkText(getString(2131756200));
        confirmDialog.setCancelListener(v -> confirmDialog.dismissAllowingStateLoss());
        // Only the OK button leads to requestLiveEnd; cancel just closes the dialog.
        confirmDialog.setOkListener(v -> onLeaveConfirmed(confirmDialog, v));
        confirmDialog.show(getSupportFragmentManager(), "confirmDialog");
    }

    private void onLeaveConfirmed(ConfirmDialog dialog, View v) {
        dialog.dismissAllowingStateLoss();
        requestLiveEnd();
    }

    private void onExitConfirmed(ConfirmDialog dialog, View v) {
        dialog.dismissAllowingStateLoss();
        // Used as the cancel action of the reconnect-failed dialog; leavingRoom stays false, so
        // onDestroy runs the full teardown.
        finish();
    }

    private void showGuardianDialog() {
        Long uid = getSelfUid();
        GuardianDialog guardianDialog = GuardianDialog.newInstance(uid, getLiveId());
        guardianDialog.show(getSupportFragmentManager(), "GuardianDialog");
    }

    private void updateGuardBadge() {
        // Nothing changes until the entry is loaded.
        if (entryData == null) {
            return;
        }

        UserBase guard = entryData.getGuardUser();
        // With no guard, the avatar gets empty strings and a fallback background resource;
        // otherwise the guard's headwear and avatar are shown.
        if (guard == null) {
            binding.avatarView.setAvatarWithBorder("", "");
            binding.avatarView.setBackgroundResource(2131166493);
        } else {
            binding.avatarView.setAvatarWithBorder(guard.getHeadwear(), guard.getAvatar());
        }
    }

    private void showRoomInfoDialog() {
        if (entryData != null) {
            LiveFull liveFull = entryData.getLiveFull();
            if (liveFull != null) {
                liveFull.getLive();
            }
        }
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            UserBase top = new UserBase();
            top.setUid(user.getUid());
            top.setShortId(user.getShortId());
        }
        // Opened from the room notice dialog's listener; type -1 creates the dialog without live
        // data, unlike showRoomInfoDialogWithLive.
        RoomInfoDialog roomInfoDialog = RoomInfoDialog.newInstanceByType(-1);
        roomInfoDialog.setListener(new RoomInfoDialog.RoomInfoListener() {
            @Override
            public void onSubmitResult(ApiResult result) {
                // Submission shows a loading state on start and finishes with the server's message
                // and success flag.
                showLoadingThenDismissMessage(result.getMessage(), result.isSuccess());
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onSubmitStart() {
                showDefaultLoading();
            }
        });
        roomInfoDialog.show(getSupportFragmentManager(), "RoomInfoDialog");
    }

    private void showRoomInfoDialogWithLive() {
        // Live stays null when the entry or its LiveFull is missing, and the dialog is still
        // created with it.
        Live live = null;
        if (entryData != null) {
            LiveFull liveFull = entryData.getLiveFull();
            if (liveFull != null) {
                live = liveFull.getLive();
            }
        }
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            UserBase top = new UserBase();
            top.setUid(user.getUid());
            top.setShortId(user.getShortId());
        }
        RoomInfoDialog roomInfoDialog = RoomInfoDialog.newInstanceForLive(live, 2);
        roomInfoDialog.setListener(new RoomInfoDialog.RoomInfoListener() {
            @Override
            public void onSubmitResult(ApiResult result) {
                showLoadingThenDismissMessage(result.getMessage(), result.isSuccess());
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onSubmitStart() {
                showDefaultLoading();
            }
        });
        roomInfoDialog.show(getSupportFragmentManager(), "RoomInfoDialog");
    }

    private void showRoomNoticeDialog() {
        if (entryData != null) {
            LiveFull liveFull = entryData.getLiveFull();
            if (liveFull != null) {
                liveFull.getLive();
            }
        }
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            UserBase top = new UserBase();
            top.setUid(user.getUid());
            top.setShortId(user.getShortId());
        }
        RoomNoticeDialog roomInfoDialog = RoomNoticeDialog.newInstance();
        // The notice dialog's listener opens the room info dialog, so editing can start from the
        // notice.
        roomInfoDialog.setListener(this::showRoomInfoDialog);
        roomInfoDialog.show(getSupportFragmentManager(), "RoomNoticeDialog");
    }

    private void showQuitRoomDialog() {
        // The three choices end differently: one opens the stop-live confirmation, one hands the
        // room to the floating window, and one finishes without setting leavingRoom, so onDestroy
        // does the full teardown.
        QuitRoomDialog roomDialog = QuitRoomDialog.newInstance(true);
        roomDialog.setListener(new QuitRoomDialog.OnQuitListener() {
            @Override
            public void onStayInRoom() {
                showLeaveConfirm();
            }

            @Override
            public void onQuitConfirm() {
                // 执行派对嗨场进入悬浮窗操作
                leavingRoom = true;
                // 将房间信息保存到FloatingPartyManager中
                saveRoomStateToFloating();
                finish();
            }

            @Override
            public void onKeepPlaying() {
                finish();
            }
        });
        roomDialog.show(getSupportFragmentManager(), "QuitRoomDialog");
    }

    private void handleEntryResult(ApiResult apiResult) {
        // A failed result is ignored, leaving the screen without room data.
        if (apiResult.isSuccess()) {
            // Set before the stop-time check so finishLiveLocally sees the room as entered.
            inRoom = true;
            entryData = (LiveEntryData) apiResult.getData();
            audioViewModel.setHostLiveEntry(entryData);

            // Applied before the engine is set up so a camera room's encoder config comes from
            // this entry's profile.
            RtcEncoderConfigs.applyPartyCamProfile(entryData.getPartyCamVideoProfile());

            LiveFull liveFull = entryData.getLiveFull();
            if (liveFull != null) {
                LiveDetail liveDetail = liveFull.getLiveDetail();
                if (liveDetail != null) {
                    // A positive stop time means the live has already stopped, so the room
                    // finishes locally and no media service, heartbeat or channel join is set up.
                    if (liveDetail.getStopTime() > 0) {
                        finishLiveLocally();
                        return;
                    }
                    AudioConfig audioConfig = liveDetail.getPartyDetail();
                    if (audioConfig != null) {
                        AudioRepo.getInstance().setFreeJoin(audioConfig.getMode() == 0);
                        AudioRepo.getInstance().setAutoInvite(audioConfig.getAutoInvite() == 1);
                    }
                }
            }
            // From here, setup order matters: media service and header first, then the guide and
            // guard badge, then the location report, the immediate first heartbeat and the engine
            // before any join.
            MediaServiceConnector.getInstance().bindMediaService(this, entryData.getPartyConfig().getAppId());
            updateRoomHeader();
            showGuideIfNeeded();
            updateGuardBadge();

            rtcConfig = entryData.getPartyConfig();

            scheduleRoomInfoCheck();
            handler.sendEmptyMessage(0);
            initRtcEngine(rtcConfig);
            // With an active floating window owned by this user, the existing channel is kept: the
            // saved mute flag is restored and applied and the window is marked not joined. A
            // window for another user's room is handed to joinFloatingLive with that anchor's live
            // id, after which this room's channel is joined.
            if (FloatingPartyManager.getInstance().isFloatingActive()) {
                if (isSelfHost()) {
                    silenced = FloatingPartyManager.getInstance().getFloatingMuted();
                    audioViewModel.setFloatingWindow(new AudioFloating(false, FloatingPartyManager.getInstance().getFloatingMuted()));
                    applyMicState();
                    FloatingPartyManager.getInstance().setFloatingJoined(false);
                } else {
                    Anchor anchor = FloatingPartyManager.getInstance().getFloatingAnchor();
                    if (anchor != null) {
                        FloatingPartyManager.getInstance().joinFloatingLive(AudioPushActivity.this, anchor.getLive().getLiveId());
                    }
                    stopEngineSession();
                    joinRtcChannel(rtcConfig);
                    FloatingPartyManager.getInstance().setFloatingJoined(true);
                }
            } else {
                joinRtcChannel(rtcConfig);
            }
        }
    }

    private void startFromLiveOnData(LiveOnData liveOnData) {
        // Follows the same setup steps as handleEntryResult but takes the entry from the intent.
        inRoom = true;

        entryData = liveOnData.getEntryData();
        rtcConfig = entryData.getPartyConfig();

        MediaServiceConnector.getInstance().bindMediaService(this, entryData.getPartyConfig().getAppId());

        updateRoomHeader();
        showGuideIfNeeded();
        updateGuardBadge();

        scheduleRoomInfoCheck();

        // 定时访问后台心跳
        handler.sendEmptyMessage(0);

        initRtcEngine(rtcConfig);

        // The join waits 1000 ms after engine setup, posted on the root view so it runs on the
        // main thread.
        binding.getRoot().postDelayed(() -> this.rejoinRtcChannel(), 1000);
    }

    private void rejoinRtcChannel() {
        joinRtcChannel(rtcConfig);
    }

    private void joinRtcChannel(RtcConfig roomConfig) {
        // Leaves any current channel first so a join never overlaps a previous one.
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().leaveCurrentChannel();
        }
        // The uid is narrowed to int for the join call, so only its low 32 bits are passed.
        long uid = UserManager.getInstance().getUser().getUid();
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().joinChannelWithName(roomConfig.getToken(), roomConfig.getChannel(),
                    roomConfig.getUsername(), (int) uid);
        }
    }

    private void applyMicState() {
        // silenced true records at volume 0 and false at 100, the same mapping onMuteChanged uses.
        if (silenced) {
            setEngineVolume(true);
        } else {
            setEngineVolume(false);
        }
    }

    private void saveRoomStateToFloating() {
        // Saves nothing without an entry and a live; otherwise the floating manager receives the
        // active flag, the RTC config, the live, visibility and the mute flag.
        if (entryData == null) {
            return;
        }
        LiveFull liveFull = entryData.getLiveFull();
        if (liveFull != null) {
            Live live = liveFull.getLive();
            if (live != null) {
                FloatingPartyManager.getInstance().setFloatingRoomActive(true);
                FloatingPartyManager.getInstance().saveRtcConfig(rtcConfig);
                FloatingPartyManager.getInstance().setFloatingLive(live);
                FloatingPartyManager.getInstance().setFloatingVisible(true);
                FloatingPartyManager.getInstance().setFloatingMuted(silenced);
            }
        }
    }

    @Override
    public void onMessageReceived(String channel, int uid) {
        // Logs and shows the floating view; the channel and uid are not used.
        Logger.logInfo("LiveAudioPushActivity", "onSelfJoined");
        FloatingPartyManager.getInstance().setFloatingVisible(true);
    }

    @Override
    public void onVideoSize(int uid, int elapsed) {
        // Engine callbacks can arrive off the main thread, and observing LiveData requires the
        // main thread, so the request is posted there.
        ThreadManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                requestSeatTake(uid);
            }
        });
    }

    private void requestSeatTake(long targetUid) {
        // The empty observer only attaches the request to this activity's lifecycle; the state
        // code is ignored.
        audioViewModel.sendHostHello(getLiveId(), targetUid).observe(this, stateCode -> {
        });
    }

    /**
     * New role 1 starts activity recording and 2 stops it. Any other value leaves the
     * recording unchanged. The active user id is updated only when a live id is known.
     */
    @Override
    public void onNetworkQuality(int oldRole, int newRole) {
        if (newRole == 1) {
            if (getLiveId() != 0) {
                PartyActiveUtil.INSTANCE.setActiveUserId(getLiveId());
            }
            PartyActiveUtil.INSTANCE.startRepeatRecord();
        } else if (newRole == 2) {
            PartyActiveUtil.INSTANCE.stopRepeatRecord();
        }
    }

    @Override
    public void onConnectionLost() {
        // Hops to the UI thread before requesting a fresh token, because the request observes
        // LiveData.
        runOnUiThread(this::onRtcTokenRequested);
    }

    @Override
    public void onChannelLeft() {

    }

    @Override
    public void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo[] audioVolumeInfos, int totalVolume) {

    }

    @Override
    public void onRemoteVideoState(int uid, int state) {

    }

    private void fetchRtcToken() {
        // On success, the new token is passed to the running engine without rejoining.
        audioViewModel.fetchRtcToken(getLiveId()).observe(this, result -> handleRtcTokenResult(result));
    }

    private void joinAudioRoom() {
        // The second argument is passed as 0; the result goes to handleJoinResult, which queues
        // another attempt on failure.
        audioViewModel.joinAudio(getLiveId(), 0).observe(this, this::handleJoinResult);
    }

    private void checkRtcState() {
        // Both a network failure and a successful reply with F_RTC_NOT_FOUND reset the retry count
        // and queue a rejoin; any other reply does nothing.
        audioViewModel.touchParty(getLiveId()).enqueue(new ApiCallback<ApiResult>() {
            @Override
            public void onFailed(String message) {
                handler.retryCount = 0;
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onSucceed(ApiResult result) {
                // RTC session lost on the server, rejoin the room
                if (result.getCode() == ResultCode.F_RTC_NOT_FOUND) {
                    handler.retryCount = 0;
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    private void retryCheckRtc() {
        checkRtcState();
    }

    private void handleJoinResult(ApiResult apiResult) {
        Logger.logInfo("LiveAudioPushActivity", "audio join");
        // Each failure queues what 1 again, which retries only while retryCount is below 10.
        if (!apiResult.isSuccess()) {
            handler.sendEmptyMessage(1);
        }
    }

    private void handleRtcTokenResult(ApiResult apiResult) {
        if (apiResult.isSuccess()) {
            AudioToken audioToken = (AudioToken) apiResult.getData();
            // A null token payload is skipped; the local rtcConfig shadows the field, which keeps
            // its original token.
            if (audioToken != null) {
                RtcConfig rtcConfig = audioToken.getRtcConfig();
                setRtcToken(rtcConfig.getToken());
            }
        }
    }

    private void setRtcToken(String token) {
        if (RtcEngineManager.hasInstance()) {
            // Renewing needs an existing engine; before initRtcEngine the token is dropped.
            RtcEngineManager.requireInstance().renewRtcToken(token);
        }
    }

    public long getLiveId() {
        // Returns 0 before the entry loads, which requestLiveEnd treats as no live; after that it
        // assumes LiveFull and Live are present.
        if (entryData == null) {
            return 0;
        }
        return entryData.getLiveFull().getLive().getLiveId();
    }

    private void finishLiveLocally() {
        inRoom = false;
        liveEnded = true;
        // The floating window is cleared and dismissed because the room it would reopen has
        // already stopped.
        FloatingPartyManager.getInstance().clearFloatingWindow();
        FloatingPartyManager.getInstance().dismissFloatingWindow();
        stopEngineSession();

        releaseRoomResources();

        // 退出房间后，把房间数据重置
        liveViewModel.postEntryResult(entryData);

        // With no entry there is no data for the finish page, so the activity just finishes.
        if (entryData == null) {
            finish();
            return;
        }
        LiveComplete liveEnd = buildLiveComplete(entryData);
        LiveComplete floatingLiveEnd = FloatingPartyManager.getInstance().getSavedLiveEnd();
        // A live-end summary saved by the floating window wins when its start time equals this
        // entry's, e.g. both 1000; otherwise the summary built from the entry is shown.
        if (floatingLiveEnd != null) {
            if (floatingLiveEnd.getStartTime() == liveEnd.getStartTime()) {
                showLiveEndFragment(floatingLiveEnd);
            } else {
                showLiveEndFragment(liveEnd);
            }
        } else {
            showLiveEndFragment(liveEnd);
        }
    }

    private LiveComplete buildLiveComplete(LiveEntryData entryData) {
        // Assumes LiveFull, Live, LiveDetail and a logged-in user are all present.
        LiveFull liveFull = entryData.getLiveFull();
        Live live = liveFull.getLive();

        LiveDetail liveDetail = liveFull.getLiveDetail();
        User user = UserManager.getInstance().getUser();
        // The summary's user is the current account, since only the host's own room reaches this
        // page.
        LiveUser self = new LiveUser();
        self.setAvatar(user.getAvatar());
        self.setUid(user.getUid());
        self.setName(user.getName());
        self.setAvatar(user.getAvatar());

        // Audience count, diamond sum, new fans, start and stop times, and score info come from
        // the entry, so the page shows the server's figures at load time.
        LiveComplete liveComplete = new LiveComplete();
        liveComplete.setTitle(live.getTitle());
        liveComplete.setCover(live.getCover());
        liveComplete.setUser(self);
        liveComplete.setAudienceCount(live.getAudienceCount());
        liveComplete.setDiamondCount(live.getDiamondSum());
        liveComplete.setFollowCount(liveDetail.getNewFansCount());
        liveComplete.setStartTime(liveDetail.getStartTime());
        liveComplete.setStopTime(liveDetail.getStopTime());
        liveComplete.setScoreInfo(entryData.getScoreInfo());
        return liveComplete;
    }

    private void reportUserOffline() {
        User user = UserManager.getInstance().getUser();
        // Undoes the live-room topic subscription made in reportUserLogin.
        if (user != null) {
            TopicSubscriber.unsubscribe(user.getUid());
        }
    }

    private String getPartyCoverUrl() {
        if (entryData != null) {
            LiveFull liveFull = entryData.getLiveFull();
            if (liveFull != null) {
                LiveDetail liveDetail = liveFull.getLiveDetail();
                if (liveDetail != null) {
                    AudioConfig audioConfig = liveDetail.getPartyDetail();
                    if (audioConfig != null) {
                        return audioConfig.getCoverUrl();
                    }
                }
            }
        }
        // Returns an empty URL when any level of the party detail chain is missing.
        return "";
    }

    private void updateRoomHeader() {
        if (entryData != null) {
            Live live = entryData.getLiveFull().getLive();
            if (live != null) {
                String cover = entryData.getLiveFull().getLive().getCover();
                // The cover is also saved in the floating manager so a floating window can show
                // it.
                FloatingPartyManager.getInstance().setFloatingCover(cover);
                ImageLoader.Builder builder = new ImageLoader.Builder(this);
                builder.placeholder(2131165584);
                builder.roundedCorners(4);
                builder.centerCrop();

                ImageLoader loader = builder.build();
                loader.load(cover, binding.shareIcon);

                User user = UserManager.getInstance().getUser();
                if (user != null) {
                    // 更新嗨场ID
                    String subtitle = getString(2131756379);
                    // The format uses Locale.ENGLISH so the short id is rendered the same way in
                    // every locale.
                    binding.subtitleText.setText(String.format(Locale.ENGLISH, subtitle, user.getShortId()));
                }

                // 更新嗨场名称
                if (TextUtils.isEmpty(live.getTitle())) {
                    if (user != null) {
                        List<String> nameColors = user.getNameColor();
                        binding.gradientText.setText(String.format(getString(2131755126), user.getName()));
                        binding.gradientText.setGradientColor(nameColors);
                    }
                } else {
                    binding.gradientText.setText(live.getTitle());
                    binding.gradientText.setGradientColor(null);
                }
                binding.gradientText.setSelected(true);

                loadCoverBackground();
            }
        }
    }

    private void showReconnectFailedDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setMessage(getString(2131755914));
        confirmDialog.setOkText(getString(2131756151));
        confirmDialog.setCancelText(getString(2131756361));
        // OK only closes the dialog and stays in the room; cancel finishes the activity through
        // onExitConfirmed.
        confirmDialog.setOkListener(v -> confirmDialog.dismissAllowingStateLoss());
        confirmDialog.setCancelListener(v -> onExitConfirmed(confirmDialog, v));
        confirmDialog.show(getSupportFragmentManager(), "confirmDialog");
    }

    private void scheduleRoomInfoCheck() {
        // 延迟一段时间后上报位置信息
        handler.postDelayed(() -> reportLocation(), 10 * 1000);
    }

    private void showGuideIfNeeded() {
        // check the saved flag to determine to show or hide
        NewFunctionRepo repo = new NewFunctionRepo();
        // Shown only while the saved setting is true and the stub has been inflated;
        // onGuideDismissClick sets it false.
        if (repo.getRoomInfoSetting() && guideBinding != null) {
            guideBinding.getRoot().setVisibility(View.VISIBLE);
        }
    }

    private void requestLiveEnd() {
        // A live id of 0 means no entry is loaded, so a dialog is shown instead of sending a stop
        // request.
        if (getLiveId() == 0) {
            showNoLiveDialog();
            return;
        }
        showLoadingRes(2131755716);
        liveViewModel.stopLive(getLiveId()).observe(this, this::handleLiveEndResult);
    }

    private void showNoLiveDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setMessage(getString(2131755087));
        confirmDialog.setCancelListener(v -> confirmDialog.dismissAllowingStateLoss());
        confirmDialog.setOkListener(v -> confirmDialog.dismissAllowingStateLoss());
        confirmDialog.show(getSupportFragmentManager(), "confirmDialog");
    }

    private void handleLiveEndResult(ApiResult apiResult) {
        // Loading is dismissed for either outcome; on failure the room stays active and nothing
        // else changes.
        dismissLoading();

        if (apiResult.isSuccess()) {
            inRoom = false;
            liveEnded = true;

            stopEngineSession();

            releaseRoomResources();

            // The finish page is built from the entry the stop request returns, not from the
            // field; a null entry finishes the activity.
            LiveEntryData entryData = (LiveEntryData) apiResult.getData();
            liveViewModel.postEntryResult(entryData);

            if (entryData == null) {
                finish();
            } else {
                LiveComplete liveComplete = buildLiveComplete(entryData);
                showLiveEndFragment(liveComplete);
            }
        }
    }

    private void suspendRtcEngine() {
        // Only resets an engine that exists; stopEngineSession makes it leave the channel first.
        if (RtcEngineManager.hasInstance()) {
            // 重置rtc相关状态
            RtcEngineManager.requireInstance().resetState();
        }
    }
}
