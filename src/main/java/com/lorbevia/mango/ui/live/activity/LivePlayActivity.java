/*
 * Runs the viewer side of a live room: it reads an anchor from the intent, asks LiveViewModel to
 * enter the room, and on success joins the public or private RTC channel and shows the anchor's
 * stream, a multi-anchor PK layout or guest seats. Room messages arrive on the event bus, are
 * dropped unless they belong to the current anchor, and are dispatched by payload type to handlers
 * for PK, guest live, guest call, sticky notes, kick, forbid and end of stream. A weak-referenced
 * Handler drives the periodic jobs: watch-task polling, a delayed first-charge prompt, a 60-second
 * pay-per-minute check and 4-second keep-alive touches for guest live and guest call. Shared flags
 * such as pkMode, inGuestLive, inCall, liveEnded, kicked and finishRequested are read by many
 * paths, and exitLiveIfNeeded uses them to choose between tearing RTC down and handing the room to
 * the floating view. onNewIntent cancels the old room's work, resets these flags and reruns
 * loadData to switch rooms in place.
 */
package com.lorbevia.mango.ui.live.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.im.api.events.BaseOpEvent;
import com.lorbevia.im.api.events.connection.ConnectEvent;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.Onoff;
import com.lorbevia.mango.data.im.payload.PayloadType;
import com.lorbevia.mango.data.im.payload.PayloadWrapper;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveBoard;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveHello;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser;
import com.lorbevia.mango.data.im.payload.live.GuestCallUser;
import com.lorbevia.mango.data.im.payload.live.LiveCallDisconnect;
import com.lorbevia.mango.data.im.payload.live.LiveCallJoin;
import com.lorbevia.mango.data.im.payload.live.LiveComplete;
import com.lorbevia.mango.data.im.payload.live.LiveSticky;
import com.lorbevia.mango.data.im.payload.live.LiveText;
import com.lorbevia.mango.data.im.payload.live.LiveUser;
import com.lorbevia.mango.data.im.payload.pk.PkBoard;
import com.lorbevia.mango.data.im.payload.pk.PkUser;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.AppConfs;
import com.lorbevia.mango.data.model.Coupon;
import com.lorbevia.mango.data.model.CouponAccount;
import com.lorbevia.mango.data.model.FansClub;
import com.lorbevia.mango.data.model.GuestList;
import com.lorbevia.mango.data.model.GuestRequestState;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.data.model.LiveActionType;
import com.lorbevia.mango.data.model.LiveDetail;
import com.lorbevia.mango.data.model.LiveEntryData;
import com.lorbevia.mango.data.model.LiveFull;
import com.lorbevia.mango.data.model.LiveRouterFrom;
import com.lorbevia.mango.data.model.LiveSecretState;
import com.lorbevia.mango.data.model.PayPriceMinuteData;
import com.lorbevia.mango.data.model.RtcConfig;
import com.lorbevia.mango.data.model.TaskWatch;
import com.lorbevia.mango.data.model.TicketType;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.VersionInfo;
import com.lorbevia.mango.data.model.manager.ActivityManager;
import com.lorbevia.mango.data.model.manager.AudioBroadcasterManager;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.data.model.manager.LiveForbidRecordManager;
import com.lorbevia.mango.data.model.manager.LivePlayerStateLiveData;
import com.lorbevia.mango.data.model.manager.LiveRtcConnectionStateLiveData;
import com.lorbevia.mango.data.model.manager.LiveSlideManager;
import com.lorbevia.mango.data.model.manager.RoomStateManager;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.data.repository.NewFunctionRepo;
import com.lorbevia.mango.databinding.ActivityLivePlayBinding;
import com.lorbevia.mango.event.ActiveEvent;
import com.lorbevia.mango.event.AnchorEvent;
import com.lorbevia.mango.event.AnchorUpdateEvent;
import com.lorbevia.mango.event.CloseEvent;
import com.lorbevia.mango.event.CountEvent2;
import com.lorbevia.mango.event.DirtyEvent;
import com.lorbevia.mango.event.FlagEvent;
import com.lorbevia.mango.event.LiveBackgroundEvent;
import com.lorbevia.mango.event.PayloadEvent;
import com.lorbevia.mango.event.PrepareEvent;
import com.lorbevia.mango.event.PubKeyboardEvent;
import com.lorbevia.mango.event.RawPayloadEvent;
import com.lorbevia.mango.event.ReadyQueryEvent;
import com.lorbevia.mango.event.RoomRefreshEvent;
import com.lorbevia.mango.event.StopEvent;
import com.lorbevia.mango.event.TimestampEvent;
import com.lorbevia.mango.event.ToggleEvent2;
import com.lorbevia.mango.event.UserIdEvent;
import com.lorbevia.mango.event.UserVideoRenderedEvent;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.liveplayer.LivePlayer;
import com.lorbevia.mango.rtc.RtcEngineManager;
import com.lorbevia.mango.rtc.RtcEventListener;
import com.lorbevia.mango.net.feature.user.TopicSubscriber;
import com.lorbevia.mango.http.ApiCallback;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.notification.NotificationHelper;
import com.lorbevia.mango.service.Media.MediaServiceConnector;
import com.lorbevia.mango.service.Media.PlayerController2;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.audio.activity.AudioPushActivity;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.live.dialog.CallGuideDialog;
import com.lorbevia.mango.ui.live.dialog.PwdRequireDialog;
import com.lorbevia.mango.ui.live.dialog.RechargeDialog;
import com.lorbevia.mango.ui.live.dialog.TicketRequireDialog;
import com.lorbevia.mango.ui.live.fragment.LiveContainerFragment;
import com.lorbevia.mango.ui.live.fragment.livefinish.UserLiveFinishFragment;
import com.lorbevia.mango.ui.webview.WebViewFragment;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.StickyView;
import com.lorbevia.mango.ui.widget.ToastDialog;
import com.lorbevia.mango.ui.widget.floatingview.FloatingPartyManager;
import com.lorbevia.mango.ui.widget.floatingview.LiveFloatingView;
import com.lorbevia.mango.ui.widget.toast.MultipleToastDialog;
import com.lorbevia.mango.util.ClickUtils;
import com.lorbevia.mango.util.ComponentActivityHelper;
import com.lorbevia.mango.util.CoverPathProvider;
import com.lorbevia.mango.util.DialogUtils;
import com.lorbevia.mango.util.GuestUtils;
import com.lorbevia.mango.util.LiveNavigator;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.util.RegisterBonusTimer;
import com.lorbevia.mango.util.RtcEncoderConfigs;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.util.ThreadManager;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.UserUtils;
import com.lorbevia.mango.vm.GuestCallViewModel;
import com.lorbevia.mango.vm.GuestLiveViewModel;
import com.lorbevia.mango.vm.LiveViewModel;
import com.lorbevia.mango.vm.MiscViewModel;
import com.lorbevia.mango.vm.TaskViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.widget.FrameLayout;
import android.view.SurfaceView;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.opensource.svgaplayer.SVGAImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 直播（观看）界面
 */
public class LivePlayActivity extends BaseActivity implements RtcEventListener, View.OnClickListener {
    private static final String TAG = "LivePlayActivity";
    /**
     * Intent extra keys shared by createIntent, which writes them, and initView and onNewIntent,
     * which read them back.
     */
    private static final String EXTRA_INDEX = "index";
    private static final String EXTRA_ANCHOR = "anchor";
    private static final String EXTRA_PK = "pk";
    private static final String EXTRA_FROM = "from";
    private static final String EXTRA_PK_INFO = "pk_board";

    // handler messages
    private static final int TIMER_LIVE_STATUS = 0;
    /**
     * Message codes for LivePlayHandler; each maps to one activity method in handleMessage, and
     * removeMessages calls elsewhere stop exactly one loop, so the values must stay distinct.
     */
    private static final int LIVE_GUEST_LIVE_SESSION_TOUCH = 1;
    private static final int TIMER_TASK_WATCH = 2;
    private static final int TIMER_FIRST_CHARGE = 3;
    private static final int LIVE_GUEST_CALL_TOUCH = 4;

    /**
     * Created in initView and set to null in onDestroy; network callbacks that may finish after
     * destruction check it for null before they reschedule anything.
     */
    private LivePlayHandler handler;
    /**
     * Entry source passed to enterLive and copied to the floating view; onNewIntent replaces it
     * with the new intent's value.
     */
    private LiveRouterFrom routerFrom;
    private LiveViewModel liveViewModel;

    private GuestCallViewModel guestCallViewModel;
    private TaskViewModel taskViewModel;

    private GuestLiveViewModel guestLiveViewModel;

    /**
     * Set only from the jump_from_container extra in onNewIntent; when true the slide list is
     * kept, and showLiveFinish slides straight to another room instead of showing the finish page.
     */
    private boolean jumpFromContainer;

    private MiscViewModel miscViewModel;

    /**
     * Slide list of rooms; null means sliding is off. It arrives as a sticky event, grows through
     * onAnchorListChanged, and its size decides whether exit dialogs close the screen or slide to
     * another room.
     */
    private ArrayList<Anchor> anchorList;

    // 首次获取看播任务角标
    private boolean firstFetch = true;
    // 轮询任务间隔
    private static int pollIntervalMs = 50_000;
    // 直播间视频是否已渲染
    private boolean firstVideoRendered;

    /**
     * Room info taken from the entry result; getCurrentLive falls back to the copy inside
     * liveEntryData while this is still null.
     */
    private Live live;
    /**
     * Entry response for the current room; holds the public, private and call RTC configs, the
     * ticket, guest list and first-charge flag that later steps read.
     */
    private LiveEntryData liveEntryData;
    private Anchor anchor;
    /**
     * Lazily cached by getCurrentUid; zero means the user has not been read yet.
     */
    private long currentUid;
    private ActivityLivePlayBinding binding;
    // sticky note
    private LiveSticky sticky;
    /**
     * Inflated from its stub in initStickyView and cleared in onDestroy; shown only when a sticky
     * note exists and no PK or guest call covers the screen.
     */
    StickyView stickyView;

    /**
     * Position of the current anchor in anchorList; onFollowAnchor writes the updated anchor back
     * at this index.
     */
    private int anchorIndex;

    /**
     * Created in initListener and used by playSvgaLoading to decode the loading animation.
     */
    private SVGAParser svgaParser;
    /**
     * Host fragment for the room UI; dialogs, payment pages and the finish page are shown inside
     * it as special fragments, and slide enabling goes through it.
     */
    private LiveContainerFragment containerFragment;
    /**
     * App config loaded in initView; canCallGuest reloads it when it was not available then.
     */
    private AppConfs appConfs;
    // 本地通知id
    private int notifyId;
    // 是否处于PK状态
    private boolean pkMode;
    /**
     * True while this viewer holds a guest-live seat, set by onGuestHello or when a party session
     * resumes in loadData; while true, back and close ask for hangup confirmation and onNewIntent
     * refuses to switch rooms.
     */
    private boolean inGuestLive;
    /**
     * Mirrors the last ActiveEvent; onGuestHello clears it once the seat is granted, and
     * cancelGuestRequest only calls the server while it is true.
     */
    private boolean guestRequested;
    // 是否观众呼叫状态
    private boolean guestCallPending;
    // 是否正在通话
    private boolean inCall;
    /**
     * Tracks what setGuestMode last showed; onLiveActionEvent uses it to pick which toast style to
     * show.
     */
    private boolean guestLayoutShown;
    // 版本信息
    private VersionInfo versionInfo;
    /**
     * Set by StopEvent and by exitLiveIfNeeded, cleared in onStart.
     */
    private boolean floatingActive;
    /**
     * Marks that the screen is closing on purpose; exitLiveIfNeeded then tears the room down
     * instead of floating it, and canSubscribe stops topic subscriptions.
     */
    private boolean finishRequested;
    /**
     * True while a paid or locked room waits for a ticket or passphrase; onSecretStateChanged sets
     * it to the inverse of the unlock result.
     */
    private boolean ticketPending;
    /**
     * Set when the room has ended or entry failed; blocks resubscription and forces a full exit.
     */
    private boolean liveEnded;
    // 是否被踢出
    private boolean kicked;
    /**
     * Built once in showJumpDisabledDialog and reused for later attempts.
     */
    private ConfirmDialog jumpDisabledDialog;
    /**
     * Message time of the newest guest board applied; onRtcBoard drops boards older than this.
     */
    private long lastBoardTime = 0; // 上次RTC_BOARD消息的时间戳

    /**
     * Same as joinLiveRoom with amIAudience set to false.
     */
    public static void switchToLive(Anchor anchor) {
        joinLiveRoom(anchor, false);
    }

    /**
     * Preloads the anchor's RTC channel so that sliding to it joins faster; nothing happens
     * without an engine or an RTC config.
     */
    public static void prepareRtc(Anchor anchor) {
        // Assumes the anchor carries a Live; a missing RTC config or an uninitialized engine skips
        // the preload.
        RtcConfig config = anchor.getLive().getLiveRtcConfig();
        if (config != null && RtcEngineManager.isInitialized()) {
            RtcEngineManager.getInstance().preloadChannelWithToken(config.getToken(), config.getChannel(), (int) LiveNavigator.getCurrentUid());
        }
    }

    /**
     * Subscribes to the anchor's room topic, then moves RTC to the anchor's channel. If a floating
     * party room exists but is not the active room, that room is exited first; if the floating
     * room is active, only the subscription happens and the channel stays as it is.
     */
    public static void joinLiveRoom(Anchor anchor, boolean amIAudience) {
        if (anchor != null) {
            TopicSubscriber.subscribeLiveRoom(anchor.getUserBase().getUid());
            if (FloatingPartyManager.getInstance().isInRoom()) {
                if (!FloatingPartyManager.getInstance().isActiveRoom()) {
                    Anchor floatingAnchor = FloatingPartyManager.getInstance().getCurrentAnchor();
                    if (null != floatingAnchor) {
                        // The floating room is exited by its own live id before its channel is
                        // left.
                        AudioBroadcasterManager.getInstance().exitLive(floatingAnchor.getLive().getLiveId());
                    }
                    if (RtcEngineManager.isInitialized()) {
                        // Leaving first keeps the engine in a single channel; the join uses the
                        // anchor's token, channel, user name and the current uid narrowed to int.
                        RtcEngineManager.getInstance().leaveCurrentChannel();
                        RtcConfig config = anchor.getLive().getLiveRtcConfig();
                        if (config != null) {
                            RtcEngineManager.getInstance().joinChannelWithName(config.getToken(), config.getChannel(), config.getUsername(), (int) LiveNavigator.getCurrentUid());
                        }
                    }
                }
            } else if (RtcEngineManager.isInitialized()) {
                // Without any floating room the engine simply leaves its current channel and joins
                // the anchor's channel, when the anchor has an RTC config.
                RtcEngineManager.getInstance().leaveCurrentChannel();
                RtcConfig config = anchor.getLive().getLiveRtcConfig();
                if (config != null) {
                    RtcEngineManager.getInstance().joinChannelWithName(config.getToken(), config.getChannel(), config.getUsername(), (int) LiveNavigator.getCurrentUid());
                }
            }
        }
    }

    /**
     * Switches channels without looking at floating party state; it does nothing only when the
     * anchor or its RTC config is null.
     */
    public static void switchRtcChannel(Anchor anchor) {
        if (anchor != null) {
            RtcConfig config = anchor.getLive().getLiveRtcConfig();
            if (config != null) {
                RtcEngineManager.getInstance().leaveCurrentChannel();
                RtcEngineManager.getInstance().joinChannelWithName(config.getToken(), config.getChannel(), config.getUsername(), (int) LiveNavigator.getCurrentUid());
            }
        }
    }

    @Override
    public void showToast(String msg) {
        // Toasts here are shown as a ToastDialog fragment on the activity's fragment manager.
        ToastDialog.newInstance(msg).show(getSupportFragmentManager(), "ToastDialog");
    }

    @Override
    public void onMessageReceived(String topic, int value) {
        if (isDestroyed()) {
            return;
        }
        if (null != binding) {
            binding.getRoot().post(() -> restoreCallVideo());
        }
    }

    // 通话中重新摆放主播和自己的画面
    private void restoreCallVideo() {
        // Acts only during a guest call; the layout is reset first, then the anchor stream, the
        // call layout and this viewer's own stream are placed again in that order.
        if (null != binding && inCall) {
            binding.liveVideoLayer.resetLayout();
            binding.liveVideoLayer.showLiveStream(getAnchorUid());
            binding.liveVideoLayer.showGuestCallLayout();
            binding.liveVideoLayer.showGuestCallStream(getCurrentUid(), null);
        }
    }

    @Override
    public void onConnectionLost() {
        fetchRtcToken();
    }

    @Override
    public void onUserOffline(int uid) {
        if (isDestroyed()) {
            return;
        }
        if (null != binding) {
            binding.getRoot().post(() -> onRemoteUserGone(uid));
        }
    }

    private void onRemoteUserGone(int uid) {
        // Only the anchor going offline hides the loading cover, so the screen does not keep
        // spinning on a stream that will not come; the Long uid is compared as a long.
        if (uid == getAnchorUid().longValue()) {
            hideLoading();
        }
    }

    @Override
    public void onRecovered() {
        if (isDestroyed()) {
            return;
        }
        // Switches to the camera id returned by findBackCameraId, but only when that id is
        // non-empty and the engine exists.
        String path = CoverPathProvider.INSTANCE.findBackCameraId(this);
        if (!TextUtils.isEmpty(path) && RtcEngineManager.isInitialized()) {
            RtcEngineManager.getInstance().switchCameraById(path);
        }
    }

    @Override
    public void onVideoSize(int uid, int videoSize) {
        if (isDestroyed()) {
            return;
        }
    }

    @Override
    public void onRemoteVideoState(int uid, int state) {
        Logger.logWarn(TAG, "onOpponentOffline");
        if (isDestroyed()) {
            return;
        }
        if (null != binding) {
            binding.getRoot().post(() -> hideOpponentView(uid));
        }
    }

    @Override
    public void onNetworkQuality(int oldRole, int newRole) {
        Logger.logWarn(TAG, "onClientRoleChanged:newRole=" + newRole);
        if (newRole == 2) {
            if (null != binding) {
                binding.getRoot().post(() -> removeUserVideo());
            }
        }
    }

    private void removeUserVideo() {
        if (null != binding) {
            binding.liveVideoLayer.quitGuestLiveByUid(getCurrentUid());
        }
    }

    /**
     * In PK mode the screen shows the PK layer, so guest seats are left alone.
     */
    private void hideOpponentView(int uid) {
        if (!pkMode && null != binding) {
            binding.liveVideoLayer.quitGuestLiveByUid(uid);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_play;
    }

    /**
     * Builds the launch intent; the optional bundle is merged last, so any key it shares with the
     * named extras replaces them.
     */
    public static Intent createIntent(Context context,
                                      int index,
                                      Anchor anchor,
                                      boolean pkMode,
                                      PkBoard pkBoard,
                                      LiveRouterFrom routerFrom,
                                      Bundle bundle) {
        Intent intent = new Intent(context, LivePlayActivity.class);
        intent.putExtra(EXTRA_INDEX, index);
        intent.putExtra(EXTRA_ANCHOR, anchor);
        intent.putExtra(EXTRA_PK, pkMode);
        // The PK board extra is added only when a board is given.
        if (pkBoard != null) {
            intent.putExtra(EXTRA_PK_INFO, pkBoard);
        }
        intent.putExtra(EXTRA_FROM, routerFrom);

        if (bundle != null) {
            intent.putExtras(bundle);
        }

        return intent;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        binding = ActivityLivePlayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Registration delivers any pending sticky anchor list to onAnchorList right away;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        anchorIndex = intent.getIntExtra(EXTRA_INDEX, 0);
        anchor = intent.getParcelableExtra(EXTRA_ANCHOR);
        pkMode = intent.getBooleanExtra(EXTRA_PK, false);
        routerFrom = (LiveRouterFrom) intent.getSerializableExtra(EXTRA_FROM);

        // A floating room for a different anchor loses its topic subscription, so only the room
        // being opened keeps receiving messages.
        Anchor floatingAnchor = LiveFloatingView.INSTANCE.getAnchor();
        if (floatingAnchor != null) {
            if (!floatingAnchor.equals(anchor)) {
                TopicSubscriber.unsubscribe(floatingAnchor.getUserBase().getUid());
            }
        }

        // make sure no rtc and floating
        if (FloatingPartyManager.getInstance().isInRoom() && !FloatingPartyManager.getInstance().isActiveRoom()) {
            // A floating party room that exists but is not active is cleared and its RTC preview
            // paused before this room starts.
            resetFloatingView();
            pauseRtcPreview();
        }

        // 初始化轮询时间
        AppConfsRepo repo = new AppConfsRepo();
        // Poll interval comes from config in seconds, so 30 becomes 30000 ms; the field is static,
        // so the value carries over to later instances.
        appConfs = repo.getConfs();
        if (appConfs != null) {
            pollIntervalMs = appConfs.getInitInterval() * 1_000;
        }

        // finish only schedules closing, so the rest of initView still runs; loadData repeats the
        // null check before any anchor access.
        if (anchor == null) {
            finish();
        }
        // Must exist before loadData, which may send the guest-live touch message straight away.
        handler = new LivePlayHandler(this);
        guestLiveViewModel = new ViewModelProvider(this).get(GuestLiveViewModel.class);

        LivePlayActivity activity = this;
        liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        // 监听直播间购票的情况
        liveViewModel.getSecretState().observe(this, liveSecretState -> activity.onSecretStateChanged(liveSecretState));

        // Used for the version check and the coupon account refresh.
        miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        // Each new page of anchors from the slide manager goes through onAnchorListChanged.
        LiveSlideManager.getInstance().getAnchorLiveData().observe(this, anchors -> onAnchorListChanged(anchors));
        taskViewModel = new ViewModelProvider(this).get(TaskViewModel.class);

        guestCallViewModel = new ViewModelProvider(this).get(GuestCallViewModel.class);
        // connectState reports whether a guest call request is pending; onGuestCallToggled starts
        // the touch loop or quits the call.
        guestCallViewModel.connectState.observe(activity, pending -> onGuestCallToggled(pending));
    }

    @Override
    protected void loadData() {
        if (anchor == null) {
            finish();
        } else {

            //记住最近观看的首页
            AppConfsRepo repo = new AppConfsRepo();
            repo.setLatestUseTab(1);

            // A fresh entry shows the loading animation; when the navigator reports a matched live
            // in party mode, the guest session is resumed instead by marking inGuestLive, posting
            // GUESTING and starting the keep-alive touches immediately.
            if (!LiveNavigator.isLiveMatched()) {
                playSvgaLoading();
            } else {
                if (LiveNavigator.isPartyMode()) {
                    inGuestLive = true;
                    RoomStateManager.getInstance().setInGuestLive(true);
                    guestLiveViewModel.requestState.postValue(GuestRequestState.GUESTING);
                    handler.sendEmptyMessage(LIVE_GUEST_LIVE_SESSION_TOUCH);
                }
            }
            // The container fragment is created or updated before the entry request, because the
            // entry result handlers show dialogs and finish pages through it.
            showContainerFragment();
            observeLiveEntry();
        }
    }

    @Override
    protected void initListener() {
        // Moves the short id label clear of the status bar.
        StatusBarUtils.adjustView(this, binding.shortIdText);

        binding.close.setOnClickListener(this);
        initSvgaParser();
        resetVideoLayer();
        initStickyView();
    }

    /**
     * A ViewStub can be inflated once, so this runs from initListener only; the note starts
     * invisible and cannot be dragged by viewers.
     */
    private void initStickyView() {
        ViewStub stickStub = binding.stickyStub;
        stickyView = (StickyView) stickStub.inflate();
        stickyView.setVisibility(View.INVISIBLE);
        stickyView.setDraggable(false);
    }

    /**
     * Copies the sticky note from the entry result; in PK mode it is set up but hidden, so it can
     * reappear when PK ends.
     */
    private void updateStickyNote() {
        if (liveEntryData != null) {
            LiveSticky liveSticky = (liveEntryData.getLiveFull().getLive().getSticky());
            if (null != liveSticky) {
                sticky = liveSticky;
                stickyView.setSticky(sticky, pkMode);
                if (pkMode) {
                    stickyView.setVisibility(View.GONE);
                }
                stickyView.updatePosition(sticky);
            }
        }
    }

    public void observeTaskUpdates() {
        taskViewModel.fetchTaskShare().observe(this, apiResult -> {});
    }

    /**
     * Sticky event; it is removed after use so a later instance of this screen does not receive a
     * stale list.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAnchorList(ArrayList<Anchor> anchorList) {
        this.anchorList = anchorList;
        EventBus.getDefault().removeStickyEvent(anchorList);
    }

    @Override
    public void onBackPressed() {
        if (inGuestLive || inCall) {
            showHangupConfirm(true);
        } else {
            try {
                // exitLiveIfNeeded runs before super so RTC and the floating view are settled
                // before the activity closes; any exception is only logged.
                exitLiveIfNeeded();
                super.onBackPressed();
            } catch (Exception e) {
                Logger.logError(TAG, e.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onBlackNotify(UserIdEvent userIdEvent) {
        if (anchor.getUserBase().getUid() == userIdEvent.getUserId()) {
            showBlackNotification();
        }
    }

    // 连麦中切换摄像头
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onCarmeraSwitchEvent(PrepareEvent prepareEvent) {
        // Camera switching only applies while this viewer is publishing video as a guest.
        if (inGuestLive) {
            if (RtcEngineManager.isInitialized()) {
                RtcEngineManager.getInstance().switchCamera();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_leave:
            case R.id.close:
                if (!ClickUtils.isFastClick(v)) {
                    if (inGuestLive | inCall) {
                        showHangupConfirm(true);
                    } else {
                        // finishRequested makes exitLiveIfNeeded tear the room down rather than
                        // keep it floating.
                        finishRequested = true;
                        exitLiveIfNeeded();
                        finish();
                    }
                }
                break;
        }
    }

    @Subscribe
    public void onCloseLiveFloatingEvent(StopEvent e) {
        floatingActive = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onConnectEvent(ConnectEvent e) {
        if (e.getResult() == BaseOpEvent.Result.SUCCESS) {
            onSocketConnected();
        }
    }

    @Override
    protected void onDestroy() {
        dismissDialogs();
        EventBus.getDefault().unregister(this);
        // 呼叫中的取消
        cancelCallSilently();
        if (RtcEngineManager.isInitialized()) {
            RtcEngineManager.getInstance().removeRtcListener(this);
        }
        LiveSlideManager.getInstance().reset();
        LivePlayerStateLiveData.getInstance().reset();
        LiveRtcConnectionStateLiveData.getInstance().reset();

        if (handler != null) {
            // Removes every pending timer and touch; setting the field to null makes network
            // callbacks skip rescheduling.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        clearViewRefs();
        super.onDestroy();
    }

    private void clearViewRefs() {
        stickyView = null;
        containerFragment = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onFirstRechargeEvent(DirtyEvent e) {
        if (e.isDirty() && liveEntryData != null) {
            if (liveEntryData.isFirstCharge()) {
                liveEntryData.setFirstCharge(false);
                UserManager.getInstance().updateFirstCharge(false);
                observeRechargeResult();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onFollowAnchor(RoomRefreshEvent event) {
        if (anchor != null) {
            Long roomId = event.getRoomId();
            if (roomId != null && roomId.longValue() == anchor.getUserBase().getUid()) {
                anchor.getRelation().setFollow(event.isRefreshing());
                if (anchorList != null) {
                    anchorList.set(anchorIndex, anchor);
                }
                if (anchor.getLive().getLiveType() == Live.LiveType.LIVE_SINGLE.ordinal()) {
                    EventBus.getDefault().post(new AnchorUpdateEvent(anchor));
                }
                EventBus.getDefault().post(new AnchorEvent(anchor));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onGuestLiveJoinEvent(ActiveEvent e) {
        guestRequested = e.isActive();
        if (handler == null) {
            finishRequested = true;
            finish();
            return;
        }
        // A new request moves the state to WAITING and starts keep-alive touches; a withdrawn
        // request returns to NONE and stops them.
        if (guestRequested) {
            guestLiveViewModel.requestState.postValue(GuestRequestState.WAITING);
            handler.sendEmptyMessage(LIVE_GUEST_LIVE_SESSION_TOUCH);
        } else {
            guestLiveViewModel.requestState.postValue(GuestRequestState.NONE);
            handler.removeMessages(LIVE_GUEST_LIVE_SESSION_TOUCH);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onHangupConfirmEvent(TimestampEvent e) {
        // show dialog
        showHangupConfirm(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onHangupEvent(CloseEvent e) {
        quitGuestLive();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLiveActionEvent(CountEvent2 e) {
        if (e.getCount() == LiveActionType.ACTION_MINIMIZE.ordinal()) {
            if (isSingleLive()) {
                if (guestLayoutShown) {
                    showMultipleToast(getString(R.string.floating_on_pip));
                } else {
                    showToast(getString(R.string.floating_on_pip));
                }
            } else {
                syncFloatingState();
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLiveFinish(ReadyQueryEvent e) {
        if (e.isReady()) {
            finishRequested = true;
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLiveMessageEvent(RawPayloadEvent e) {
        PayloadWrapper wrapper = e.getPayload();
        if (wrapper == null) {
            return;
        }
        // Messages for a previous or neighbouring room can still arrive after a slide, so the
        // anchor uid must match.
        if (!isCurrentAnchorMessage(wrapper)) {
            return;
        }
        PayloadType type = wrapper.getPayloadType();
        switch (type) {
            // anchor events
            case LIVE_STREAMING_COMPLETE:
                onStreamingComplete(wrapper);
                break;
            case LIVE_KICK:
                onLiveKicked(wrapper);
                break;
            case LIVE_FORBID:
                onLiveForbid(wrapper);
                break;
            case LIVE_ADMIN:
                onAdminChanged(wrapper);
                break;
            // pk events
            case LIVE_MULTIPLE_PK_BOARD:
                onPkBoard(wrapper);
                break;
            case LIVE_MULTIPLE_PK_BEGIN:
                onPkBegin(wrapper);
                break;
            case LIVE_PK_BEGIN_AGAIN:
                onPkBeginAgain(wrapper);
                break;
            case LIVE_MULTIPLE_PK_END:
                resetPkState();
                break;
            case LIVE_RTC_HELO:
            case LIVE_RTC_ACCEPT:
                // Guest-live messages are ignored in single-anchor rooms, which use the guest call
                // flow instead.
                if (isSingleLive()) {
                    return;
                }
                onGuestHello(wrapper);
                break;
            case LIVE_RTC_BOARD:
                if (isSingleLive()) {
                    return;
                }
                onRtcBoard(wrapper);
                break;
            case LIVE_RTC_HANG_UP:
                if (isSingleLive()) {
                    return;
                }
                //Hang up event
                onRtcHangUp(wrapper);
                break;
            case LIVE_STICKY_NOTE:
                onStickyNote(wrapper);
                break;
            case LIVE_CALL_JOIN://被呼叫者加入，不做处理
                onCallJoined(wrapper);
                break;
            case LIVE_CALL_ACCEPT://升级为通话情况
                onCallAccepted(wrapper);
                break;
            case LIVE_CALL_CANCEL://呼叫被取消
                onCallCancelled(wrapper);
                break;
            case LIVE_CALL_DISCONNECT:
                onCallDisconnected(wrapper);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Anchor newAnchor = intent.getParcelableExtra(EXTRA_ANCHOR);
        if (newAnchor == null) return;
        // 说明是同一个live，直接不管
        if (anchor != null && anchor.getLive().getLiveId() == newAnchor.getLive().getLiveId()) return;
        // 连麦中禁止切换直播间
        if (inGuestLive) {
            showJumpDisabledDialog();
            return;
        }
        // Only intents that carry jump_from_container keep the slide list.
        jumpFromContainer = intent.getBooleanExtra("jump_from_container", false);
        // 直接取消当前的预览
        pauseRtcPreview();
        // 取消悬浮框的状态
        resetFloatingView();
        // Clears the old room's player, video layers, PK layer, sticky note, background and short
        // id before the new room loads.
        LivePlayer.INSTANCE.reset();
        if (null != binding) {
            binding.liveVideoLayer.resetLayout();
            binding.liveVideoLayer.setVisibility(View.VISIBLE);
        }
        if (null != binding) {
            binding.multiplePkLayer.reset();
            binding.multiplePkLayer.setVisibility(View.GONE);
        }
        stickyView.setVisibility(View.INVISIBLE);
        // A null background event clears the previous room's background for sticky subscribers.
        EventBus.getDefault().postSticky(new LiveBackgroundEvent(null));
        binding.shortIdText.setVisibility(View.GONE);

        // 如果是按钮跳转，变更成不可跳转
        if (!jumpFromContainer && anchorList != null) {
            anchorList = null;
        }
        binding.close.setVisibility(View.VISIBLE);
        // handler回收所有的任务
        handler.removeCallbacksAndMessages(null);
        // These calls read the old anchor's live id, so they must run before anchor is replaced
        // below.
        cancelGuestRequest();
        cancelCallSilently();
        dismissDialogs();
        reportLeaveRoom();
        // 执行重置，重新开始
        setGuestMode(false);
        // 执行所有变量的初始化
        pkMode = false;
        inGuestLive = false;
        guestRequested = false;
        ticketPending = false;
        finishRequested = false;
        liveEnded = false;
        kicked = false;
        sticky = null;
        live = null;
        liveEntryData = null;
        anchor = newAnchor;
        anchorIndex = intent.getIntExtra(EXTRA_INDEX, 0);
        routerFrom = (LiveRouterFrom) intent.getSerializableExtra(EXTRA_FROM);
        firstVideoRendered = false;
        guestCallPending = false;
        inCall = false;
        guestLayoutShown = false;

        // Runs the full entry sequence for the new anchor.
        loadData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onPubKeyboardEvent(PubKeyboardEvent event) {
        AppCompatImageView closeView = binding.close;
        // The close button steps aside while the chat keyboard is up.
        closeView.setVisibility(event.keyboardShown() ? View.GONE : View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onRechargeEvent(FlagEvent e) {
        if (!e.isEnabled() && live != null) {
            observeRechargeResult();
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            if (inGuestLive && RtcEngineManager.isInitialized()) {
                RtcEngineManager.getInstance().muteLocalVideo(false);
            }
            if (pkMode) {
                if (null != binding) {
                    binding.multiplePkLayer.resumeRemoteViews();
                }
            } else {
                if (null != binding) {
                    binding.liveVideoLayer.rebindVideoViews();
                }
            }
            // Removes the background notification shown by onUserLeaveHint; errors in resume are
            // reported to Crashlytics instead of crashing.
            cancelNotification();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (floatingActive) {
            floatingActive = false;
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        showBackgroundNotification();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserVideoRenderedEvent(UserVideoRenderedEvent e) {
        int uid = e.getUid();
        if (null != binding) {
            binding.liveVideoLayer.hideCoverForUser(uid);
            binding.multiplePkLayer.hideCoverForUid(uid, false);
        }
        // Only the anchor's first frame activates media and hides the loading view; later frames
        // return early because of firstVideoRendered.
        if (uid == getAnchorUid().longValue()) {
            if (firstVideoRendered) {
                return;
            }
            firstVideoRendered = true;
            if (RtcEngineManager.isInitialized()) {
                RtcEngineManager.getInstance().setMediaActive(true);
            }
            if (null != binding) {
                hideLoading();
            }
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setStatusBarColor(this);
    }

    /**
     * Assumes anchor is set; used for stream, PK and message checks.
     */
    private Long getAnchorUid() {
        return anchor.getUserBase().getUid();
    }

    private long getLiveId() {
        return anchor.getLive().getLiveId();
    }

    public Anchor getAnchor() {
        return anchor;
    }

    public ArrayList<Anchor> getAnchorList() {
        return anchorList;
    }

    /**
     * The parameter only drives the call background and mask; the inGuestLive field is not changed
     * here. Showing them also hides the loading view.
     */
    private void setGuestMode(boolean inGuestLive) {
        guestLayoutShown = inGuestLive;
        binding.callBackground.setVisibility(inGuestLive ? View.VISIBLE : View.GONE);
        binding.callMask.setVisibility(inGuestLive ? View.VISIBLE : View.GONE);
        if (inGuestLive) hideLoading();
    }

    /**
     * Tells the server to withdraw a pending guest request; the result is only logged.
     */
    private void cancelGuestRequest() {
        if (guestRequested) {
            guestLiveViewModel.cancelRequest(getLiveId()).enqueue(new ApiCallback<ApiResult<GuestList>>() {
                @Override
                public void onFailed(String msg) {
                    Logger.logError(TAG, "cancelSilently failed");
                }

                @Override
                public void onSucceed(ApiResult<GuestList> value) {
                    Logger.logInfo(TAG, "cancelSilently succeed");
                }
            });
        }
    }

    /**
     * Only when this device was hosting audio: stop and release the player, clear the media
     * service and reset the broadcaster state.
     */
    private void stopHostAudio() {
        if (AudioBroadcasterManager.getInstance().isHost()) {
            PlayerController2.getInstance().stop();
            PlayerController2.getInstance().release();
            MediaServiceConnector.getInstance().clearService();
            AudioBroadcasterManager.getInstance().reset();
        }
    }

    /**
     * Single-anchor room check on the best available Live; false when no Live is known yet.
     */
    private boolean isSingleLive() {
        Live liveEntityInfro = getCurrentLive();
        return liveEntityInfro != null && liveEntityInfro.getLiveType() == Live.LiveType.LIVE_SINGLE.ordinal();
    }

    /**
     * Message filter: the payload's anchor uid must match the current anchor.
     */
    private boolean isCurrentAnchorMessage(PayloadWrapper wrapper) {
        return anchor != null && wrapper.getAnchorUid() == anchor.getUserBase().getUid();
    }

    /**
     * Compares live ids; false when either side is missing.
     */
    private boolean isSameLive(Live live) {
        return anchor != null && live != null && anchor.getLive().getLiveId() == live.getLiveId();
    }

    /**
     * Lets the container slide to another room; containerFragment must exist.
     */
    public void exitToContainer() {
        containerFragment.navigateSlide();
    }

    /**
     * Shows or hides the live content inside the container, when it exists.
     */
    private void setContainerState(boolean visible) {
        if (containerFragment != null) {
            containerFragment.setLiveVisible(visible);
        }
    }

    /**
     * 处理进入直播间的结果
     */
    private void onLiveEntryLoaded(ApiResult result) {
        if (result.isSuccess()) {
            LiveEntryData data = (LiveEntryData) result.getData();
            if (data == null) {
                return;
            }
            LiveFull liveFull = data.getLiveFull();
            // Results for a room other than the current anchor stop here, before liveEntryData
            // and live are stored.
            if (!isSameLive(liveFull.getLive())) return;
            liveEntryData = data;
            live = liveFull.getLive();
            // PK state comes from the room at entry; later PK messages update it.
            pkMode = live.inPk();
            LiveDetail liveDetail = liveFull.getLiveDetail();
            liveViewModel.setEntryData(data);
            // A room already in a guest call shows the call background and mask.
            if (null != live && live.isInCall()) {
                setGuestMode(true);
            }
            //已关播
            if (liveDetail.getStopTime() > 0) {
                // A positive stop time means the room has ended, so the viewer leaves RTC and gets
                // the finish page.
                liveEnded = true;
                hideLoading();
                exitLiveIfNeeded();
                showLiveFinish(live, liveDetail);
            } else {
                postWelcomeAndContinue(data);
            }
        } else {
            if (result.getCode() == ResultCode.F_FORBIDDEN) {
                //黑名单
                liveEnded = true;
                finishRequested = true;
                hideLoading();
                showForbiddenDialog(result.getMessage());
            } else if (result.getCode() == ResultCode.F_LIVE_NOT_CLOSED) {
                liveEnded = true;
                finishRequested = true;
                if (result.getData() != null) {
                    LiveEntryData data = (LiveEntryData) result.getData();
                    // With entry data, the close dialog either finishes or opens the room in
                    // AudioPushActivity; without data the screen just closes.
                    AudioBroadcasterManager.getInstance().showRoomCloseDialog(this, this::finish, () -> { openAudioPush(data); });
                } else {
                    hideLoading();
                    finish();
                }
            } else if (result.getCode() == ResultCode.F_LOW_VERSION) {
                liveEnded = true;
                finishRequested = true;
                hideLoading();
                // An outdated app triggers the version check and its update dialog.
                observeVersionCheck();
            } else {
                liveEnded = true;
                finishRequested = true;
                hideLoading();
                ToastUtils.showShort(this, result.getMessage());
                // Other errors show the server message and close after 2000 ms through the
                // handler.
                handler.postDelayed(this::finish, 2000);
            }
        }
    }

    /**
     * 发送欢迎消息并继续进入直播间
     */
    private void postWelcomeAndContinue(LiveEntryData data) {
        // The welcome text is posted before the floating-room check, so it appears in both
        // branches.
        sendWelcomeMessage();//UI欢迎
        if (FloatingPartyManager.getInstance().isActiveRoom()) {
            // With an active floating room the user must confirm the jump; cancelling closes this
            // screen.
            FloatingPartyManager.getInstance().confirmJump(this, new FloatingPartyManager.CancelCallback() {
                @Override
                public void onCancel() {
                    finishRequested = true;
                    LivePlayActivity.this.finish();
                }
            }, new FloatingPartyManager.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    // Confirming clears the floating party, stops any hosted audio, pauses the
                    // preview and rejoins RTC with the current room's config before the room setup
                    // below.
                    resetFloating();
                    stopHostAudio();
                    pauseRtcPreview();
                    if (inGuestLive) {
                        pauseRtcPreview();
                        resetFloatingView();
                    }
                    rejoinRtcIfNeeded();
                    if (pkMode && null != binding) {
                        binding.multiplePkLayer.resumeRemoteViews();
                    }
                    // Locked rooms without a ticket wait for payment or a passphrase; with a
                    // ticket the private RTC config is used; open rooms use the public config.
                    if (live.secretOn()) {
                        if (data.getTicket() == null) {
                            ticketPending = true;
                            handleTicketRequirement(live);
                        } else {
                            setContainerState(true);
                            scheduleFirstChargeTimer();
                            setupRoom(data.getPrivateRtcConfig(), true);
                        }
                    } else {
                        setContainerState(true);
                        scheduleFirstChargeTimer();
                        setupRoom(data.getLiveRtcConfig(), false);
                    }
                }
            });
        } else {
            // Without an active floating room, stale floating entries are cleared and the same
            // ticket and config choice follows.
            resetFloating();
            if (live.secretOn()) {
                if (data.getTicket() == null) {
                    ticketPending = true;
                    handleTicketRequirement(live);
                } else {
                    setContainerState(true);
                    scheduleFirstChargeTimer();
                    setupRoom(data.getPrivateRtcConfig(), true);
                }
            } else {
                setContainerState(true);
                scheduleFirstChargeTimer();
                setupRoom(data.getLiveRtcConfig(), false);
            }
        }
    }

    /**
     * Uses the private or public config chosen by currentRtcConfig; nothing happens before entry
     * data exists.
     */
    private void rejoinRtcIfNeeded() {
        // 从 liveEntry 重新获取 RtcConfig 并 joinChannel
        RtcConfig cfg = currentRtcConfig();
        if (cfg != null) restartRtc(cfg);
    }

    /**
     * Leaves before joining so the engine holds one channel; the uid is narrowed to int for the
     * engine.
     */
    private void restartRtc(RtcConfig rtcConfig) {
        if (RtcEngineManager.isInitialized()) {
            RtcEngineManager.getInstance().leaveCurrentChannel();
        }
        if (RtcEngineManager.isInitialized()) {
            RtcEngineManager.getInstance().joinChannelWithName(rtcConfig.getToken(), rtcConfig.getChannel(), rtcConfig.getUsername(), (int) getCurrentUid());
        }
    }

    /**
     * Starts watch-task polling, applies the entry's sticky note and shows the short id.
     */
    private void initRoomState() {
        scheduleWatchTask();
        updateStickyNote();
        showShortId();
    }

    /**
     * The result LiveData is observed with this activity's lifecycle and handled by
     * onLiveEntryLoaded.
     */
    private void observeLiveEntry() {
        liveViewModel.enterLive(getLiveId(), routerFrom).observe(this, this::onLiveEntryLoaded);
    }

    /**
     * First entry adds the container; later entries reuse it, remove any dialog or finish page,
     * hide the live content and point it at the new anchor.
     */
    private void showContainerFragment() {
        if (containerFragment == null) {
            containerFragment = LiveContainerFragment.createWithAnchor(anchorIndex, anchor);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, containerFragment);
            transaction.commit();
        } else {
            containerFragment.removeSpecialFragment();
            setContainerState(false);
            containerFragment.updateAnchor(anchorIndex, anchor);
        }
    }

    private void initSvgaParser() {
        svgaParser = new SVGAParser(this);
    }

    /**
     * The blurred anchor cover fills both the loading cover and the call background, using the
     * same placeholder, error image and blur settings.
     */
    private void playLoadingAnimation() {
        binding.loadingCover.setVisibility(View.VISIBLE);
        ImageLoader.Builder builder = new ImageLoader.Builder(this);
        builder.placeholder(2131165577);
        builder.error(2131165577);
        builder.blur(15, 10);
        builder.centerCrop();
        ImageLoader loader = builder.build();
        loader.load(getCover(), binding.loadingCover);

        ImageLoader.Builder builderTop = new ImageLoader.Builder(LivePlayActivity.this);
        builderTop.placeholder(2131165577);
        builderTop.error(2131165577);
        builderTop.blur(15, 10);
        builderTop.centerCrop();
        builderTop.build().load(getCover(), binding.callBackground);
    }

    /**
     * Clears the root background and shows the mask and cover; the animation decodes from assets
     * asynchronously and starts only if the binding still exists.
     */
    private void playSvgaLoading() {
        binding.loadingSvga.setVisibility(View.VISIBLE);
        binding.loadingMask.setVisibility(View.VISIBLE);
        binding.getRoot().setBackgroundResource(0);
        playLoadingAnimation();
        svgaParser.decodeFromAssets("svga/stream_loading.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                if (null != binding) {
                    SVGADrawable svgaDrawable = new SVGADrawable(svgaVideoEntity);
                    binding.loadingSvga.setImageDrawable(svgaDrawable);
                    binding.loadingSvga.startAnimation();
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Stops the animation and hides all three loading views; safe to call repeatedly.
     */
    private void hideLoading() {
        if (null != binding) {
            binding.loadingSvga.stopAnimation();
            binding.loadingSvga.setVisibility(View.GONE);
            binding.loadingMask.setVisibility(View.GONE);
            binding.loadingCover.setVisibility(View.GONE);
        }
    }

    private void observeVersionCheck() {
        miscViewModel.checkVersion().observe(this, this::onVersionChecked);
    }

    /**
     * An available update posts ToggleEvent2 with true and shows the update dialog, where
     * confirming closes this screen; every other outcome posts false.
     */
    private void onVersionChecked(ApiResult result) {
        if (result.isSuccess()) {
            versionInfo = (VersionInfo) result.getData();
            if (versionInfo != null && versionInfo.isUpdate()) {
                EventBus.getDefault().post(new ToggleEvent2(true));
                ComponentActivityHelper.INSTANCE.showVersionDialog(versionInfo, new ComponentActivityHelper.Callback2() {

                    @Override
                    public void onConfirm() {
                        finishRequested = true;
                        LivePlayActivity.this.finish();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            } else {
                EventBus.getDefault().post(new ToggleEvent2(false));
            }
        } else {
            EventBus.getDefault().post(new ToggleEvent2(false));
        }
    }

    /**
     * Without a logged-in user nothing happens; otherwise it subscribes to the user's own room
     * topic, records the room, opens the push screen and finishes.
     */
    private void openAudioPush(LiveEntryData data) {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            TopicSubscriber.subscribeLiveRoom(user.getUid());
            LiveNavigator.instance.updateSameRoom(data.getLid());
            startActivity(AudioPushActivity.newIntentForLiveId(this, data.getLid()));
            finish();
        }
    }

    /**
     * Recharge is offered for this anchor and room.
     */
    private void showRechargeDialog() {
        RechargeDialog.Factory.createWithIds(getAnchorUid(), getLiveId()).show(getSupportFragmentManager(), "RechargeDialog");
    }

    /**
     * The passphrase prompt is shown inside the container rather than as a separate dialog.
     */
    private void showPwdRequireDialog(long liveId) {
        PwdRequireDialog dialog = PwdRequireDialog.newInstance(liveId, anchor.getUserBase().getUid());
        containerFragment.showSpecialFragment(dialog);
    }

    /**
     * Needs both entry data and a ticket type; otherwise nothing is shown.
     */
    private void showTicketRequireDialog(TicketType ticketType) {
        if (liveEntryData != null && ticketType != null) {
            long uid = anchor.getUserBase().getUid();
            TicketRequireDialog dialog = TicketRequireDialog.newInstanceWithData(ticketType, liveEntryData, uid);
            containerFragment.showSpecialFragment(dialog);
        }
    }

    /**
     * Only for first-charge users: the prompt fires 120000 ms, two minutes, after the room is set
     * up.
     */
    private void scheduleFirstChargeTimer() {
        if (null != liveEntryData) {
            if (liveEntryData.isFirstCharge()) {
                Handler handler = this.handler;
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(TIMER_FIRST_CHARGE, 120_000);
                }
            }
        }
    }

    /**
     * Uses the current poll interval, which the latest watch-task response may have changed.
     */
    private void scheduleWatchTask() {
        Handler handler = this.handler;
        if (handler != null) {
            handler.sendEmptyMessageDelayed(TIMER_TASK_WATCH, pollIntervalMs);
        }
    }

    /**
     * The first request forces a refresh; later ones do not.
     */
    private void fetchWatchTask() {
        observeWatchTask(firstFetch);
    }

    /**
     * Without a logged-in user the poll ends here because nothing reschedules it; a missing fans
     * group is sent as group id 0.
     */
    private void observeWatchTask(boolean forceRefresh) {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        FansClub fansGroup = anchor.getUserBase().getFansGroup();
        long liveId = anchor.getLive().getLiveId();
        long uid = anchor.getUserBase().getUid();
        int clanId = anchor.getUserBase().getClanId();
        long groupId = fansGroup != null ? fansGroup.getFansGroupId() : 0;
        taskViewModel.watchTask(liveId, uid, clanId, groupId, forceRefresh).observe(this, this::onTaskWatchResult);
    }

    /**
     * A successful response with data ends the first-fetch phase and sets the next interval from
     * seconds, so 45 becomes 45000 ms; a success with null data returns without rescheduling,
     * while failures reschedule with the old interval.
     */
    private void onTaskWatchResult(ApiResult result) {
        if (result.isSuccess()) {
            TaskWatch data = (TaskWatch) result.getData();
            if (data == null) {
                return;
            }
            firstFetch = false;
            pollIntervalMs = data.getInterval() * 1_000;
        }
        scheduleWatchTask();
    }

    /**
     * Runs from the first-charge timer and asks the view model to show the first-charge offer.
     */
    private void enableVideoMode() {
        liveViewModel.showFirstCharge(true);
    }

    private void observeRechargeResult() {
        miscViewModel.fetchCouponAccount().observe(this, this::onCouponAccount);
    }

    /**
     * Updates balance and coupons on the entry data, then, for a locked room without a ticket or
     * passphrase, shows the first-charge page or the matching ticket dialog.
     */
    private void onCouponAccount(ApiResult result) {
        if (result.isSuccess()) {
            CouponAccount data = (CouponAccount) result.getData();
            if (data != null) {
                if (null != liveEntryData) {
                    liveEntryData.setAccount(data.getAccount());
                    liveEntryData.setCouponList(data.getCouponList());
                }

                if (live != null && live.secretOn()) {
                    if (liveEntryData != null && liveEntryData.getTicket() == null && !live.passphraseOn()) {
                        if (liveEntryData.isFirstCharge()) {
                            UserManager.getInstance().updateFirstCharge(true);
                            long countdown = getFirstChargeCountdown();
                            if (live != null) {
                                int price = live.getPrice();
                                // The page gets the countdown in milliseconds and the room price,
                                // for example countdown=3600000&price=100, followed by the room
                                // params.
                                String url = BaseUrlManager.getH5BaseUrl() + "/modules/firstcharge/pay.html?countdown=" + countdown + "&price=" + price;
                                url = PageRouter.appendRoomParams(url, getLiveId(), getLiveId());
                                WebViewFragment fragment = WebViewFragment.Companion.newInstance(url);
                                containerFragment.showSpecialFragment(fragment);
                            }
                        } else {
                            if (live.priceOn()) {
                                showTicketRequireDialog(TicketType.PRICE);
                            } else if (live.priceInPeriodOn()) {
                                showTicketRequireDialog(TicketType.PRICE_IN_PERIOD);
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Reacts to the unlock result: stores ticketPending as the inverse, replaces the room's pull
     * URLs with the single returned URL, toasts a coupon price, shows or hides live content and
     * dispatches by ticket type.
     */
    private void onSecretStateChanged(LiveSecretState state) {
        boolean on = state.on();
        ticketPending = !on;
        String url = state.getUrl();
        ArrayList<String> urlList = new ArrayList<>();
        urlList.add(url);
        if (live == null) {
            live = getCurrentLive();
        }
        if (live != null) {
            live.setPullUrls(urlList);
        }
        TicketType type = state.getTicketType();
        boolean useCoupon = state.isUseCoupon();
        RtcConfig config = state.getRtcConfig();

        if (useCoupon) {
            // A coupon result assumes entry data exists; only the first coupon is used.
            List<Coupon> couponList = liveEntryData.getCouponList();
            if (null != couponList && !couponList.isEmpty()) {
                Coupon coupon = couponList.get(0);
                if (live != null && coupon != null) {
                    // Discounted price rounds price times discount over 100, so price 200 at
                    // discount 80 gives 160 coins.
                    int coinCount = (int) Math.round(live.getPrice() * coupon.getDiscount() / 100.0);
                    showToast(String.format(getString(R.string.hint_coin_lower_with_coupon), coinCount));
                }
            }
        }
        setContainerState(on);
        // Unlocking starts the first-charge timer the same way a normal entry does.
        if (on) {
            scheduleFirstChargeTimer();
        }
        switch (type) {
            case PRICE:
                onPriceResult(on, config);
                break;
            case PRICE_IN_PERIOD:
                onPriceInPeriodResult(on, config);
                break;
            case PASSPHASE:
                onPassphraseResult(on, config);
                break;
            default:
                break;
        }
    }

    /**
     * New anchors are appended only when sliding is on; those already among the last 30 are
     * removed first, then the container refreshes its slide state.
     */
    private void onAnchorListChanged(List newAnchors) {
        if (anchorList != null) {
            if (newAnchors == null) {
                return;
            }
            removeRecentAnchors(anchorList, newAnchors);
            anchorList.addAll(newAnchors);
            if (null != containerFragment) containerFragment.updateSlideState();
        }
    }

    // 列表达到30个时，去掉新数据中与最近30个重复的主播
    private void removeRecentAnchors(List<? extends Anchor> anchorList, List<? extends Anchor> newAnchors) {
        // With 45 entries the window is indexes 15 to 44, and any new anchor equal to one of them
        // is removed; with fewer than 30 entries nothing is filtered.
        int size = anchorList.size();
        if (size >= 30) {
            List<? extends Anchor> previousAnchors = anchorList.subList(size - 30, size);
            Iterator<? extends Anchor> iterator = newAnchors.iterator();
            while (iterator.hasNext()) {
                Anchor anchor = iterator.next();
                if (previousAnchors.contains(anchor)) {
                    // Removes from the caller's list in place, so the addAll that follows sees the
                    // filtered list.
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Success removes the ticket dialog and joins the private channel; failure leaves the room.
     */
    private void onPriceResult(boolean on, RtcConfig config) {
        if (on) {
            containerFragment.removeSpecialFragment();
            setupRoom(config, true);
        } else {
            finishRequested = true;
            exitLiveIfNeeded();
            finish();
        }
    }

    /**
     * Same as a one-time ticket but also starts the minute-based payment check.
     */
    private void onPriceInPeriodResult(boolean on, RtcConfig config) {
        if (on) {
            containerFragment.removeSpecialFragment();
            setupRoom(config, true);
            scheduleLiveStatusCheck();
        } else {
            finishRequested = true;
            exitLiveIfNeeded();
            finish();
        }
    }

    /**
     * Success also clears the passphrase flag on the local Live so later checks treat the room as
     * unlocked.
     */
    private void onPassphraseResult(boolean on, RtcConfig config) {
        if (on) {
            containerFragment.removeSpecialFragment();
            if (live != null) {
                live.setPassphraseOn(false);
            }
            setupRoom(config, true);
        } else {
            finishRequested = true;
            exitLiveIfNeeded();
            finish();
        }
    }

    /**
     * One check 60000 ms later; onLiveStatusChanged schedules the next while payments succeed.
     */
    private void scheduleLiveStatusCheck() {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(TIMER_LIVE_STATUS, 60_000);
        }
    }

    private void observeLiveStatus() {
        liveViewModel.payPerMinute(getLiveId()).observe(this, this::onLiveStatusChanged);
    }

    /**
     * S_OK checks the remaining balance and keeps the 60-second loop going; F_BALANCE ends it and
     * closes the screen for a guest or shows the ticket and recharge dialogs for others; any other
     * code shows the message and the loop stops.
     */
    private void onLiveStatusChanged(ApiResult result) {
        switch (result.getCode()) {
            case S_OK:
                dismissLoading();
                PayPriceMinuteData data = (PayPriceMinuteData) result.getData();
                checkJewelBalance(data);
                scheduleLiveStatusCheck();
                break;
            case F_BALANCE:
                if (inGuestLive) {
                    finishRequested = true;
                    finish();
                } else {
                    if (live != null) {
                        if (live.priceOn()) {
                            showTicketRequireDialog(TicketType.PRICE);
                        } else if (live.priceInPeriodOn()) {
                            showTicketRequireDialog(TicketType.PRICE_IN_PERIOD);
                        }
                    }
                    showRechargeDialog();
                }
                break;
            default:
                showLoadingThenDismiss(result.getMessage(), false, true);
                break;
        }
    }

    /**
     * The opponents are copied so filtering out finished PK users does not change the payload;
     * entering PK hides the sticky note and loading view.
     */
    private void onPkBegin(PayloadWrapper wrapper) {
        PkBoard board = (PkBoard) wrapper.getPayload();
        List<PkUser> users = new ArrayList<>(board.getOpponents());
        GuestUtils.removeFinishedPkUsers(users);
        stickyView.setVisibility(View.GONE);
        if (!pkMode) {
            pkMode = true;
            hideLoading();
        }
        showPkUsers(users);
    }

    /**
     * Refreshes the PK layout without changing mode.
     */
    private void onPkBeginAgain(PayloadWrapper wrapper) {
        PkBoard board = (PkBoard) wrapper.getPayload();
        List<PkUser> users = new ArrayList<>(board.getOpponents());
        GuestUtils.removeFinishedPkUsers(users);
        showPkUsers(users);
    }

    /**
     * A board that is empty after filtering ends PK; otherwise it enters PK if needed and updates
     * the layout.
     */
    private void onPkBoard(PayloadWrapper wrapper) {
        PkBoard board = (PkBoard) wrapper.getPayload();
        List<PkUser> users = new ArrayList<>(board.getOpponents());
        GuestUtils.removeFinishedPkUsers(users);
        if (!users.isEmpty()) {
            if (!pkMode) {
                pkMode = true;
                hideLoading();
            }
            showPkUsers(users);
        } else {
            resetPkState();
        }
    }

    /**
     * Only switching admin rights on shows a toast.
     */
    private void onAdminChanged(PayloadWrapper<?> wrapper) {
        Onoff onoff = (Onoff) wrapper.getPayload();
        if (onoff.isOn()) {
            ToastUtils.showShort(this, R.string.admin_switch_toast);
        }
    }

    /**
     * Closes the screen from the dialog's cancel button.
     */
    private void onBlockDialogConfirm(ConfirmDialog dialog, View v) {
        finishRequested = true;
        finish();
        dialog.dismiss();
    }

    /**
     * With no slide list or a single room the screen closes; otherwise it slides to another room.
     */
    private void onExitDialogConfirm(ConfirmDialog dialog, View v) {
        if (anchorList == null || anchorList.size() == 1) {
            finishRequested = true;
            finish();
        } else {
            exitToContainer();
        }
        dialog.dismiss();
    }

    private void onForbiddenExit(ConfirmDialog dialog, View v) {
        if (anchorList == null || anchorList.size() == 1) {
            finishRequested = true;
            finish();
        } else {
            exitToContainer();
        }
        dialog.dismiss();
    }

    private void onConfirmExit(ConfirmDialog dialog, View v) {
        finishRequested = true;
        finish();
        dialog.dismiss();
    }

    // 只有一个直播间时直接退出，否则切到其它直播间
    private void showForbiddenDialog(String msg) {
        // Not cancelable; the cancel button is shown only when other rooms exist, and the confirm
        // text falls back to cancel when there is only one room.
        ConfirmDialog dialog = ConfirmDialog.newInstance(true);
        dialog.setCancelable(false);
        dialog.setMessage(msg);
        dialog.setCancelVisible(anchorList != null && anchorList.size() != 1);
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setConfirmText((anchorList == null || anchorList.size() == 1) ? getString(R.string.cancel) : getString(R.string.exit_live));
        dialog.setOnCancelClick(v -> onBlockDialogConfirm(dialog, v));
        dialog.setOnConfirmClick(v -> onForbiddenExit(dialog, v));
        dialog.show(getSupportFragmentManager(), "forbidden_dialog");
    }

    /**
     * Message and buttons depend on whether other rooms exist to slide to.
     */
    private void showBlackNotification() {
        ConfirmDialog dialog = ConfirmDialog.newInstance(true);
        dialog.setCancelable(false);
        dialog.setMessage((anchorList == null || anchorList.size() == 1) ? getString(R.string.forbidden_summary) : getString(R.string.forbidden_summary_two_live));
        dialog.setCancelVisible(!(anchorList == null || anchorList.size() == 1));
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setConfirmText((anchorList == null || anchorList.size() == 1) ? getString(R.string.cancel) : getString(R.string.exit_live));
        dialog.setOnCancelClick(v -> onConfirmExit(dialog, v));
        dialog.setOnConfirmClick(v -> onExitDialogConfirm(dialog, v));
        dialog.show(getSupportFragmentManager(), "black_notification_dialog");
    }

    /**
     * Dismisses without state checks, then opens recharge.
     */
    private void onRechargeConfirm(ConfirmDialog dialog, View v) {
        dialog.dismissAllowingStateLoss();
        showRechargeDialog();
    }

    /**
     * Low-balance prompt from checkJewelBalance; confirm opens recharge.
     */
    private void showConfirmDialog() {
        ConfirmDialog dialog = ConfirmDialog.newInstance(false);
        dialog.setMessage(getString(R.string.recharge_hint));
        dialog.setOnCancelClick(v -> dialog.dismissAllowingStateLoss());
        dialog.setConfirmText(getString(R.string.recharge));
        dialog.setOnConfirmClick(v -> onRechargeConfirm(dialog, v));
        dialog.show(getSupportFragmentManager(), "confirmDialog");
    }

    /**
     * The first-charge flag is cleared first and only set again on the first-charge branch; a
     * passphrase lock shows the password prompt, otherwise the first-charge page or a ticket
     * dialog by price type.
     */
    private void handleTicketRequirement(Live live) {
        UserManager.getInstance().updateFirstCharge(false);
        if (live.passphraseOn()) {
            // 如果是秘钥，显示一个秘钥输入框
            showPwdRequireDialog(live.getLiveId());
        } else if (liveEntryData.isFirstCharge()) {
            // 首次充值打开，那么显示第一次充值浮层
            UserManager.getInstance().updateFirstCharge(true);
            long countdown = getFirstChargeCountdown();
            if (null != live) {
                int price = live.getPrice();
                String url = BaseUrlManager.getH5BaseUrl() + "/modules/firstcharge/pay.html?countdown=" + countdown + "&price=" + price;
                url = PageRouter.appendRoomParams(url, getLiveId(), getLiveId());
                WebViewFragment fragment = WebViewFragment.Companion.newInstance(url);
                containerFragment.showSpecialFragment(fragment);
            }
        } else {
            if (live.priceOn()) {
                showTicketRequireDialog(TicketType.PRICE);
            } else if (live.priceInPeriodOn()) {
                showTicketRequireDialog(TicketType.PRICE_IN_PERIOD);
            }

        }
    }

    /**
     * Remaining time in ms: until the bonus expiry for new users, otherwise until the end of
     * today; for example 3600000 when an hour remains. It can be negative if that time has passed.
     */
    private long getFirstChargeCountdown() {
        long nowTime = System.currentTimeMillis();
        RegisterBonusTimer timer = RegisterBonusTimer.Companion.getInstance();
        RegisterBonusTimer.Companion companion = RegisterBonusTimer.Companion;
        long time = companion.getInstance().isNewUser() ? timer.getBonusExpiryMillis() : timer.getEndOfTodayMillis();
        return time - nowTime;
    }

    /**
     * REMOVE hides the note; SET and MOVE store and place it, kept hidden during PK; other actions
     * are ignored.
     */
    private void onStickyNote(PayloadWrapper<?> wrapper) {
        LiveSticky payload = (LiveSticky) wrapper.getPayload();
        switch (payload.getAction()) {
            case "REMOVE":
                sticky = null;
                stickyView.setVisibility(View.GONE);
                break;
            case "SET":
            case "MOVE":
                sticky = payload;
                stickyView.setSticky(sticky, pkMode);
                if (pkMode) {
                    stickyView.setVisibility(View.GONE);
                }
                stickyView.updatePosition(sticky);
                break;
            default:
                return;
        }

    }

    /**
     * Shows the anchor's numeric short id in the label.
     */
    private void showShortId() {
        if (anchor != null) {
            long shortId = anchor.getUserBase().getShortId();
            if (null != binding) {
                binding.shortIdText.setVisibility(View.VISIBLE);
                binding.shortIdText.setText(String.valueOf(shortId));
            }
        }
    }

    /**
     * Clears the video layer and sets it up for a viewer rather than the anchor.
     */
    private void resetVideoLayer() {
        binding.liveVideoLayer.resetLayout();
        binding.liveVideoLayer.setAnchor(false);
    }

    /**
     * The anchor stopped streaming: close and id are hidden, all guest state ends, the floating
     * view is ended, dialogs close, the topic is dropped and RTC is reset before the finish page
     * is shown with the message payload.
     */
    private void onStreamingComplete(PayloadWrapper wrapper) {
        liveEnded = true;
        binding.close.setVisibility(View.INVISIBLE);
        binding.shortIdText.setVisibility(View.GONE);
        quitAllGuestLive();
        LiveFloatingView.INSTANCE.endLiveFloating();
        dismissDialogs();
        reportLeaveRoom();
        releaseRtc();
        LiveComplete payload = (LiveComplete) wrapper.getPayload();
        containerFragment.pauseLive();
        UserLiveFinishFragment fragment = UserLiveFinishFragment.newInstance(payload, anchor);
        containerFragment.showSpecialFragment(fragment);
    }

    /**
     * Used when the entry result already reports the room stopped; dialogs close and the topic is
     * dropped before the finish view.
     */
    private void showLiveFinish(Live live, LiveDetail detail) {
        binding.close.setVisibility(View.INVISIBLE);
        dismissDialogs();
        reportLeaveRoom();
        containerFragment.pauseLive();
        // 从容器跳转过来且能继续滑动时，直接切到下一个直播间
        if (jumpFromContainer && containerFragment.isSlideEnabled()) {
            containerFragment.navigateSlide();
        } else {
            // Without an IM payload, the finish data is built from the entry result: anchor
            // identity, audience and diamond totals, new fans, start and stop times and cover.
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
            complete.setFollowCount(detail.getNewFansCount());
            complete.setStartTime(detail.getStartTime());
            complete.setStopTime(detail.getStopTime());
            complete.setCover(live.getCover());
            UserLiveFinishFragment fragment = UserLiveFinishFragment.newInstance(complete, anchor);
            containerFragment.showSpecialFragment(fragment);
        }
    }

    /**
     * On a kick: mark flags so no resubscription happens, hang up guest seat and call on the
     * server, clear local guest state, toast, close and reset RTC.
     */
    private void onLiveKicked(PayloadWrapper<?> wrapper) {
        Onoff onoff = (Onoff) wrapper.getPayload();
        if (onoff.isOn()) {
            kicked = true;
            finishRequested = true;
            observeGuestLiveStatus();
            hangupGuestCall();
            quitAllGuestLive();
            ToastUtils.showShort(this, R.string.admin_kick_toast);
            finish();
            releaseRtc();
        }
    }

    /**
     * Records the forbid for this user and room locally after the toast.
     */
    private void onLiveForbid(PayloadWrapper<?> wrapper) {
        Onoff onoff = (Onoff) wrapper.getPayload();
        if (onoff.isOn()) {
            ToastUtils.showShort(this, R.string.admin_forbid_toast);
            new LiveForbidRecordManager().save(getCurrentUid(), getLiveId());
        }
    }

    /**
     * Boards older than the last applied one are dropped; equal times still apply. The floating
     * view gets the list first, then each video guest at position 1 or 2 gets its seat and loses
     * the cover if its stream is already subscribed. A null or empty list clears all guest seats.
     */
    private void onRtcBoard(PayloadWrapper wrapper) {
        // 丢弃过期的连麦列表
        if (wrapper.getTime() < lastBoardTime) {
            return;
        }
        lastBoardTime = wrapper.getTime();
        List<GuestLiveUser> users = ((GuestLiveBoard) wrapper.getPayload()).getUsers();
        LiveFloatingView.INSTANCE.onGuestListUpdated(users);
        if (users != null && !users.isEmpty()) {
            for (GuestLiveUser user : users) {
                if (!user.video()) {
                    continue;
                }
                if (user.getPosition() == 1) {
                    binding.liveVideoLayer.showGuestLiveLayout1();
                    binding.liveVideoLayer.showGuestLiveStream1(user.getUid(), user.getAvatar());
                } else if (user.getPosition() == 2) {
                    binding.liveVideoLayer.showGuestLiveLayout2();
                    binding.liveVideoLayer.showGuestLiveStream2(user.getUid(), user.getAvatar());
                }
                if (RtcEngineManager.isInitialized() && RtcEngineManager.getInstance().isUidSubscribed(user.getUid())) {
                    if (null != binding) {
                        binding.liveVideoLayer.hideCoverForUser(user.getUid());
                    }
                }
            }
        } else {
            binding.liveVideoLayer.quitGuestLive();
        }
    }

    /**
     * Builds a local system text message and posts it like a room message; it needs app config,
     * and without a configured welcome it uses a built-in string with an empty i18n key.
     */
    private void sendWelcomeMessage() {
        AppConfs confs = new AppConfsRepo().getConfs();
        if (confs == null) {
            return;
        }
        AppConfs.LiveWelcome liveWelcome = confs.getLiveWelcome();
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

    /**
     * Only while the app is in the background: names over four characters are shortened, so
     * Streamer becomes Stre...; the intent relaunches this activity, and the id from the clock is
     * stored for cancelNotification.
     */
    private void showBackgroundNotification() {
        if (anchor != null && !ActivityManager.getInstance().appForeground()) {
            String name = anchor.getUserBase().getName();
            String shortName = name.length() > 4 ? name.substring(0, 4) + "..." : name;
            String title = String.format(getString(2131755715), shortName);
            String content = getString(2131755714);
            notifyId = (int) System.currentTimeMillis();
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.setComponent(new ComponentName(getPackageName(), getPackageName() + "." + getLocalClassName()));
            intent.setFlags(270532608);
            NotificationHelper.NotificationParams builder = new NotificationHelper.NotificationParams(this);
            builder.setTitle(title);
            builder.setContentText(content);
            builder.setIntent(intent);
            builder.setNotificationId(notifyId);
            NotificationHelper.show(builder);
        }
    }

    /**
     * Cancels the last notification id; zero if none was shown.
     */
    private void cancelNotification() {
        NotificationHelper.cancel(this, notifyId);
    }

    /**
     * Any of the flags, or a single-anchor room, means a full exit: drop the topic, clear the
     * floating view, reset RTC and tell the navigator. Otherwise the room state is copied to the
     * floating view; floatingActive records which path ran.
     */
    private void exitLiveIfNeeded() {
        boolean exit = finishRequested || liveEnded || kicked || ticketPending || inGuestLive || isSingleLive();
        floatingActive = exit;
        if (exit) {
            reportLeaveRoom();
            resetFloatingView();
            releaseRtc();
            LiveNavigator.instance.exitLive(getLiveId());
        } else {
            syncFloatingState();
        }
    }

    /**
     * The floating view gets everything needed to rebuild the room, and keeps touching the guest
     * session when a request or seat exists.
     */
    private void syncFloatingState() {
        LiveFloatingView floating = LiveFloatingView.INSTANCE;
        floating.setLiveEntryData(liveEntryData);
        floating.setAnchor(anchor);
        floating.setSourceType(anchorIndex);
        floating.setAnchors(anchorList);
        floating.setRouterFrom(routerFrom);
        floating.setGuestLive(inGuestLive);
        floating.setNeedTouch(guestLiveViewModel.requestState.getValue() != GuestRequestState.NONE);
    }

    /**
     * Callable form of rejoining the room channel for ThreadManager; returns null.
     */
    private Object startRtc() throws Exception {
        RtcConfig cfg = currentRtcConfig();
        if (cfg != null) {
            restartRtc(cfg);
        }
        return null;
    }

    /**
     * Locked rooms use the private config and open rooms the public one; null before entry data or
     * room info exists.
     */
    private RtcConfig currentRtcConfig() {
        if (liveEntryData != null) {
            Live live = getCurrentLive();
            if (live != null) {
                boolean secret = live.secretOn();
                return secret ? liveEntryData.getPrivateRtcConfig() : liveEntryData.getLiveRtcConfig();
            }
        }
        return null;
    }

    /**
     * Prefers the stored Live and falls back to the one in the entry data.
     */
    private Live getCurrentLive() {
        if (live == null && liveEntryData != null) return liveEntryData.getLiveFull().getLive();
        return live;
    }

    /**
     * Asks the server for a fresh token for this room and renews it in the engine; failures are
     * ignored.
     */
    private void fetchRtcToken() {
        liveViewModel.fetchRtcConfig(getLiveId()).enqueue(new ApiCallback<ApiResult<RtcConfig>>() {
            @Override
            public void onSucceed(ApiResult<RtcConfig> value) {
                if (value.isSuccess()) {
                    RtcConfig data = value.getData();
                    if (null != data) {
                        updateRtcToken(data.getToken());
                    }
                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    private void updateRtcToken(String rtcToken) {
        if (RtcEngineManager.isInitialized()) {
            RtcEngineManager.getInstance().renewRtcToken(rtcToken);
        }
    }

    ////////////////////////////////////////////////////
    // guest call
    ////////////////////////////////////////////////////
    private void observeGuestCallStatus() {
        guestCallViewModel.hangup(getLiveId()).observe(this, this::onGuestCallResult);
    }

    private void onGuestCallResult(ApiResult apiResult) {
        if (apiResult.isSuccess()) {
            quitGuestCall();
        } else {
            ToastUtils.showShort(this, apiResult.getMessage());
        }
    }

    /**
     * Returns to audience role and re-enables sliding; if a call was active, the room channel is
     * rejoined in the background, because the call ran on the call channel.
     */
    private void quitGuestCall() {
        Logger.logWarn(TAG, "quitGuestCall");
        // 关闭当前通话
        if (RtcEngineManager.isInitialized()) {
            RtcEngineManager.getInstance().stopPreview();
            RtcEngineManager.getInstance().setAudienceRole();
        }
        RoomStateManager.getInstance().setInGuestLive(false);
        containerFragment.enableSlide();
        // 直播间状态的回退
        guestLiveViewModel.requestState.postValue(GuestRequestState.NONE);
        // inCall is read before it is cleared below, so the rejoin depends on this order.
        if (inCall) {
            startRtcAsync();
        }
        inCall = false;
        guestCallPending = false;
        // Stops the call keep-alive, removes this viewer's seat, shows the anchor again and brings
        // back the sticky note.
        handler.removeMessages(LIVE_GUEST_CALL_TOUCH);
        binding.liveVideoLayer.quitGuestLiveByUid(getCurrentUid());
        binding.liveVideoLayer.showLiveStream(getAnchorUid());
        if (sticky != null) {
            stickyView.setVisibility(View.VISIBLE);
        }
        setGuestMode(false);
    }

    /**
     * A hangup for this viewer quits the seat; for another guest only a video seat is removed.
     */
    private void onRtcHangUp(PayloadWrapper wrapper) {
        GuestLiveHello helo = (GuestLiveHello) wrapper.getPayload();
        if (helo == null) {
            return;
        }
        GuestLiveUser guest = helo.getUser();
        if (guest == null) {
            return;
        }
        if (UserUtils.isSelf(guest.getUid())) {
            quitGuestLive();
        } else if (guest.video()) {
            if (null != binding) {
                binding.liveVideoLayer.quitGuestLiveByUid(guest.getUid());
            }
        }
    }

    /**
     * Any call disconnect in this room clears all local guest state.
     */
    private void onCallDisconnected(PayloadWrapper<?> wrapper) {
        LiveCallDisconnect state = (LiveCallDisconnect) wrapper.getPayload();
        quitAllGuestLive();
    }

    /**
     * exit true also leaves the room after hanging up; false only hangs up.
     */
    private void showHangupConfirm(boolean exit) {
        ConfirmDialog dialog = ConfirmDialog.newInstance(true);
        dialog.setMessage(getString(R.string.confirm_hangup));
        dialog.setOnCancelClick(v -> dialog.dismissAllowingStateLoss());
        dialog.setOnConfirmClick(v -> onHangupConfirm(dialog, exit, v));
        dialog.show(getSupportFragmentManager(), "hangupConfirmDialog");
    }

    /**
     * Leaving hangs up call and seat on the server without waiting, clears local state and exits;
     * staying waits for the server hangup before clearing state.
     */
    private void onHangupConfirm(ConfirmDialog dialog, boolean exit, View v) {
        dialog.dismissAllowingStateLoss();
        if (exit) {
            finishRequested = true;
            if (inCall) {
                hangupGuestCall();
            }
            hangupGuestLive();
            quitAllGuestLive();
            exitLiveIfNeeded();
            finish();
        } else {
            if (inCall) {
                observeGuestCallStatus();
            } else {
                observeGuestLiveStatus();
            }
        }
    }

    /**
     * Fire-and-forget server hangup of the call; the result is only logged.
     */
    private void hangupGuestCall() {
        guestCallViewModel.hangupAsync(getLiveId()).enqueue(new ApiCallback<ApiResult<Unit>>() {
            @Override
            public void onFailed(String msg) {
                Logger.logError(TAG, "guest call hangup failed");
            }

            @Override
            public void onSucceed(ApiResult<Unit> value) {
                Logger.logInfo(TAG, "guest call hangup succeed");
            }
        });
    }

    /**
     * Fire-and-forget server hangup of the guest seat; the result is only logged.
     */
    private void hangupGuestLive() {
        guestLiveViewModel.hangupAsync(getLiveId()).enqueue(new ApiCallback<ApiResult>() {
            @Override
            public void onFailed(String msg) {
                Logger.logError(TAG, "guest hangup failed");
            }

            @Override
            public void onSucceed(ApiResult value) {
                Logger.logInfo(TAG, "guest hangup succeed");
            }
        });
    }

    /**
     * Full RTC state reset, used when leaving the room.
     */
    private void releaseRtc() {
        if (RtcEngineManager.isInitialized()) {
            RtcEngineManager.getInstance().resetState();
        }
    }

    /**
     * Leaving here only drops the room topic subscription.
     */
    private void reportLeaveRoom() {
        if (anchor != null) {
            TopicSubscriber.unsubscribe(anchor.getUserBase().getUid());
        }
    }

    /**
     * Reads the user once and caches the uid; with no user it stays 0 and is retried next call.
     */
    private long getCurrentUid() {
        if (currentUid == 0) {
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                currentUid = user.getUid();
            }
        }
        return currentUid;
    }

    /**
     * The dialog is reused, and the isAdded check stops it being shown twice.
     */
    private void showJumpDisabledDialog() {
        if (jumpDisabledDialog == null) {
            jumpDisabledDialog = ConfirmDialog.newInstance(true);
            jumpDisabledDialog.setCancelVisible(false);
            jumpDisabledDialog.setMessage(getString(R.string.disable_jump_to_other_live));
            jumpDisabledDialog.setOnConfirmClick(this::onJumpDisabledConfirm);
        }
        if (!jumpDisabledDialog.isAdded()) {
            jumpDisabledDialog.show(getSupportFragmentManager(), "jumpDisabledDialog");
        }
    }

    private void onJumpDisabledConfirm(View v) {
        jumpDisabledDialog.dismissAllowingStateLoss();
    }

    private void resetFloatingView() {
        LiveFloatingView.INSTANCE.resetState();
    }

    /**
     * Moves to the call channel using only token, channel and uid.
     */
    private @Nullable Object joinRtcChannel(RtcConfig rtcConfig) throws Exception {
        if (RtcEngineManager.isInitialized()) {
            RtcEngineManager.getInstance().leaveCurrentChannel();
        }
        if (RtcEngineManager.isInitialized()) {
            RtcEngineManager.getInstance().joinCallChannel(rtcConfig.getToken(), rtcConfig.getChannel(), (int) getCurrentUid());
        }
        return null;
    }

    /**
     * Runs the channel switch on a worker thread.
     */
    private void joinRtcAsync(RtcConfig rtcConfig) {
        ThreadManager.getInstance().submitTask(() -> joinRtcChannel(rtcConfig));
    }

    /**
     * Rejoins the room channel on a worker thread.
     */
    private void startRtcAsync() {
        ThreadManager.getInstance().submitTask(() -> startRtc());
    }

    /**
     * Closes every dialog fragment on this activity's fragment manager.
     */
    private void dismissDialogs() {
        DialogUtils.dismissDialogFragments(getSupportFragmentManager());
    }

    /**
     * Clears both guest live and guest call: audience role, sliding on, request state NONE, both
     * touch loops stopped, the room channel rejoined if a call was active, own seat removed,
     * anchor and sticky note shown, guest mode off and the call user cleared.
     */
    private void quitAllGuestLive() {
        Logger.logWarn(TAG, "quitAllGuestLive");
        // 关闭当前通话
        if (RtcEngineManager.isInitialized()) {
            RtcEngineManager.getInstance().stopPreview();
            RtcEngineManager.getInstance().setAudienceRole();
        }
        RoomStateManager.getInstance().setInGuestLive(false);
        containerFragment.enableSlide();
        // 直播间状态的回退
        guestLiveViewModel.requestState.postValue(GuestRequestState.NONE);
        inGuestLive = false;
        handler.removeMessages(LIVE_GUEST_LIVE_SESSION_TOUCH);
        if (inCall) {
            startRtcAsync();
        }
        inCall = false;
        guestCallPending = false;
        handler.removeMessages(LIVE_GUEST_CALL_TOUCH);
        if (sticky != null) {
            stickyView.setVisibility(View.VISIBLE);
        }
        binding.liveVideoLayer.quitGuestLiveByUid(getCurrentUid());
        binding.liveVideoLayer.showLiveStream(getAnchorUid());
        setGuestMode(false);
        guestCallViewModel.guestUserLiveData.postValue(null);
    }

    /**
     * Drops the last floating party entry and clears the rest.
     */
    private void resetFloating() {
        FloatingPartyManager.getInstance().removeLast();
        FloatingPartyManager.getInstance().clearAll();
    }

    /**
     * Preview reset used before entering or switching rooms.
     */
    private void pauseRtcPreview() {
        if (RtcEngineManager.isInitialized()) {
            RtcEngineManager.getInstance().resetStateEx();
        }
    }

    //////////////////////
    // guest live
    //////////////////////

    private void observeGuestLiveStatus() {
        guestLiveViewModel.hangup(getLiveId()).observe(this, this::onGuestRequestResult);
    }

    private void onGuestRequestResult(ApiResult result) {
        if (result.isSuccess()) {
            quitGuestLive();
        } else {
            ToastUtils.showShort(this, result.getMessage());
        }
    }

    /**
     * Tells the server the granted seat was taken.
     */
    private void observeGuestLiveRequest() {
        guestLiveViewModel.confirmGuest(getLiveId()).observe(this, this::onGuestHangup);
    }

    /**
     * Only a failed confirmation produces feedback, as a toast.
     */
    private void onGuestHangup(ApiResult result) {
        if (!result.isSuccess()) {
            ToastUtils.showShort(this, result.getMessage());
        }
    }

    /**
     * A pending call starts the keep-alive loop; a cleared one quits the call.
     */
    private void onGuestCallToggled(Boolean pending) {
        guestCallPending = pending;
        if (pending) {
            handler.sendEmptyMessage(LIVE_GUEST_CALL_TOUCH);
        } else {
            quitGuestCall();
        }
    }

    /**
     * A null user stops the touch loop; greetings for other users are ignored. For this viewer:
     * take the seat, lock sliding, renew the token, become broadcaster with preview and set
     * GUESTING.
     */
    private void onGuestHello(PayloadWrapper<?> wrapper) {
        GuestLiveUser guest = ((GuestLiveHello) wrapper.getPayload()).getUser();
        if (guest == null) {
            handler.removeMessages(LIVE_GUEST_LIVE_SESSION_TOUCH);
            return;
        }
        if (!UserUtils.isSelf(guest.getUid())) {
            return;
        }
        inGuestLive = true;
        guestRequested = false;
        containerFragment.disableSlide();
        fetchRtcToken();
        RoomStateManager.getInstance().setInGuestLive(true);
        if (RtcEngineManager.isInitialized()) {
            RtcEngineManager.getInstance().setBroadcasterRole();
            RtcEngineManager.getInstance().startPreview();
        }
        guestLiveViewModel.requestState.postValue(GuestRequestState.GUESTING);
        // Video guests get the guest encoder config and a seat at position 1 or 2; audio-only
        // guests get no seat.
        if (guest.video()) {
            if (RtcEngineManager.isInitialized()) {
                RtcEngineManager.getInstance().setEncoderConfig(RtcEncoderConfigs.INSTANCE.getGuestEncoderConfig());
            }
            if (guest.getPosition() == 1) {
                binding.liveVideoLayer.showGuestLiveLayout1();
                binding.liveVideoLayer.showGuestLiveStream1(guest.getUid(), guest.getAvatar());
            } else if (guest.getPosition() == 2) {
                binding.liveVideoLayer.showGuestLiveLayout2();
                binding.liveVideoLayer.showGuestLiveStream2(guest.getUid(), guest.getAvatar());
            }
        }
        observeGuestLiveRequest();
    }

    /**
     * Confirms to the server that this viewer joined the call.
     */
    private void observeGuestCallHangup() {
        guestCallViewModel.confirmCall(getLiveId()).observe(this, this::onGuestCallHangup);
    }

    /**
     * Only a failed confirmation produces feedback, as a toast.
     */
    private void onGuestCallHangup(ApiResult apiResult) {
        if (!apiResult.isSuccess()) {
            ToastUtils.showShort(this, apiResult.getMessage());
        }
    }

    /**
     * Call keep-alive every 4000 ms; F_NOT_FOUND means the call is gone, so it is quit on the main
     * thread, and failures retry.
     */
    private void touchGuestLive() {
        guestCallViewModel.touchGuest(getLiveId()).enqueue(new ApiCallback<ApiResult<Unit>>() {
            @Override
            public void onFailed(String msg) {
                Logger.logInfo(TAG, "guest single live touch");
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(LIVE_GUEST_CALL_TOUCH, 4000);
                }
            }

            @Override
            public void onSucceed(ApiResult<Unit> value) {
                if (value.getCode() == ResultCode.F_NOT_FOUND) {
                    Logger.logInfo(TAG, "guest single live ended");
                    if (binding != null) {
                        binding.getRoot().post(() -> quitCall());
                    }
                } else {
                    Logger.logInfo(TAG, "guest single live touch");
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(LIVE_GUEST_CALL_TOUCH, 4000);
                    }
                }
            }
        });

    }

    private void quitCall() {
        quitGuestCall();
    }

    /**
     * Seat keep-alive every 4000 ms; F_NOT_FOUND ends the seat unless the screen is destroyed, and
     * failures retry.
     */
    private void touchGuestLiveSession() {
        guestLiveViewModel.touchLive(getLiveId()).enqueue(new ApiCallback<ApiResult>() {
            @Override
            public void onFailed(String msg) {
                Logger.logInfo(TAG, "guest live touch");
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(LIVE_GUEST_LIVE_SESSION_TOUCH, 4000);
                }
            }

            @Override
            public void onSucceed(ApiResult value) {
                if (value.getCode() == ResultCode.F_NOT_FOUND) {
                    Logger.logInfo(TAG, "guest live ended");
                    if (!isDestroyed()) {
                        quitGuestLive();
                    }
                } else {
                    Logger.logInfo(TAG, "guest live touch");
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(LIVE_GUEST_LIVE_SESSION_TOUCH, 4000);
                    }
                }
            }
        });

    }

    /**
     * Leaves only the guest seat: audience role, sliding on, own seat removed and state NONE;
     * unlike quitAllGuestLive it leaves call state, anchor stream and guest mode as they are.
     */
    private void quitGuestLive() {
        Logger.logWarn(TAG, "quitGuestLive");
        // 关闭当前通话
        if (RtcEngineManager.isInitialized()) {
            RtcEngineManager.getInstance().stopPreview();
            RtcEngineManager.getInstance().setAudienceRole();
        }
        RoomStateManager.getInstance().setInGuestLive(false);
        containerFragment.enableSlide();
        binding.liveVideoLayer.quitGuestLiveByUid(getCurrentUid());
        // 直播间状态的回退
        guestLiveViewModel.requestState.postValue(GuestRequestState.NONE);
        // 当前连麦状态解除，但是当场直播间继续
        if (inGuestLive) {
            inGuestLive = false;
            handler.removeMessages(LIVE_GUEST_LIVE_SESSION_TOUCH);
        }
    }

    /**
     * Copies a connected user into the board format, never selected and never host.
     */
    private GuestLiveUser toGuestLiveUser(UserBase userBase) {
        GuestLiveUser user = new GuestLiveUser();
        user.setVideo(userBase.isVideo());
        user.setPosition(userBase.getPosition());
        user.setUid(userBase.getUid());
        user.setUsername(userBase.getName());
        user.setAvatar(userBase.getAvatar());
        user.setHeadbox(userBase.getHeadwear());
        user.setSelected(false);
        user.setHost(false);
        return user;
    }

    /**
     * When the jewel balance is below the per-period price, for example 30 against 50, the
     * recharge prompt appears.
     */
    private void checkJewelBalance(PayPriceMinuteData data) {
        if (data.getAccount().getJewel() < data.getPriceInPeriod()) {
            showConfirmDialog();
        }
    }

    //////////////////////
    // guest call
    //////////////////////

    private void showCallGuide() {
        NewFunctionRepo newFunctionRepo = new NewFunctionRepo();
        boolean needShow = newFunctionRepo.getGuestCallGuideNew();
        if (needShow) {
            CallGuideDialog.newInstance(false).show(getSupportFragmentManager(), "CallGuideDialog");
        }
    }

    /**
     * Calling guests depends on the app config flag; false when no config is available.
     */
    private boolean canCallGuest() {
        if (appConfs == null) {
            AppConfsRepo repo = new AppConfsRepo();
            appConfs = repo.getConfs();
        }
        return appConfs != null && appConfs.isCanCall();
    }

    /**
     * Withdraws a pending call request on the server; the result is only logged.
     */
    private void cancelCallSilently() {
        if (guestCallPending) {
            guestCallViewModel.cancelGuestSilently(getLiveId(), getCurrentUid()).enqueue(new ApiCallback<ApiResult<GuestList>>() {
                @Override
                public void onFailed(String msg) {
                    Logger.logError(TAG, "call cancelSilently failed");
                }

                @Override
                public void onSucceed(ApiResult<GuestList> value) {
                    Logger.logInfo(TAG, "call cancelSilently succeed");
                }
            });
        }
    }

    /**
     * 呼叫接受成功的消息
     * @param wrapper
     */
    private void onCallAccepted(PayloadWrapper<?> wrapper) {
        // For this viewer the call starts: broadcaster role with guest encoder, sliding locked,
        // call channel joined in the background, sticky hidden and joining confirmed.
        GuestCallUser payload = (GuestCallUser) wrapper.getPayload();
        if (isCurrentGuest(payload.getUser().getUid())) {
            inCall = true;
            guestCallPending = false;
            containerFragment.disableSlide();
            if (RtcEngineManager.isInitialized()) {
                RtcEngineManager.getInstance().setBroadcasterRole();
                RtcEngineManager.getInstance().setEncoderConfig(RtcEncoderConfigs.INSTANCE.getGuestEncoderConfig());
            }
            RoomStateManager.getInstance().setInGuestLive(true);
            joinRtcAsync(liveEntryData.getCallRtcConfig());
            stickyView.setVisibility(View.GONE);
            observeGuestCallHangup();
        } else {
            // Another viewer's call was accepted, so this viewer stops its own call keep-alive and
            // shows the call background.
            handler.removeMessages(LIVE_GUEST_CALL_TOUCH);
            setGuestMode(true);
        }
    }

    /**
     * Compares with the cached current uid.
     */
    private boolean isCurrentGuest(long uid) {
        return getCurrentUid() == uid;
    }

    private void onCallJoined(PayloadWrapper<?> wrapper) {
        isCurrentGuest(((LiveCallJoin) wrapper.getPayload()).getUser().getUid());
    }

    /**
     * Only a cancel aimed at this viewer quits the call.
     */
    private void onCallCancelled(PayloadWrapper<?> wrapper) {
        GuestCallUser payload = (GuestCallUser) wrapper.getPayload();
        if (isCurrentGuest(payload.getUser().getUid())) {
            quitGuestCall();
        }
    }

    //////////////////////
    // pk
    //////////////////////

    private String getCover() {
        return anchor.getLive().getCover();
    }

    /**
     * Leaves PK: hide and reset the PK layer, show the anchor in the normal layer, re-enable
     * sliding, clear the floating PK list and restore the sticky note.
     */
    private void resetPkState() {
        pkMode = false;
        if (null != binding) {
            binding.getRoot().setBackgroundResource(0);
        }
        if (null != binding) {
            binding.multiplePkLayer.reset();
            binding.multiplePkLayer.setVisibility(View.GONE);
        }
        if (null != binding) {
            binding.liveVideoLayer.setVisibility(View.VISIBLE);
            binding.liveVideoLayer.showLiveStream(getAnchorUid());
        }
        if (null != containerFragment) {
            containerFragment.enableSlide();
        }
        LiveFloatingView.INSTANCE.onPkListUpdated(null);
        if (sticky != null) stickyView.setVisibility(View.VISIBLE);
    }

    /**
     * The switch to the PK layer happens only while the normal layer is visible, so repeated
     * boards only update slots.
     */
    private void showPkUsers(List<PkUser> pkUsers) {
        if (binding.liveVideoLayer.getVisibility() == View.VISIBLE) {
            binding.liveVideoLayer.setVisibility(View.GONE);
            binding.multiplePkLayer.setVisibility(View.VISIBLE);
            binding.getRoot().setBackgroundResource(R.drawable.background_live);
            stickyView.setVisibility(View.GONE);
        }
        // The layout mode follows the opponent count; the current anchor always fills slot 1.
        binding.multiplePkLayer.switchMode(pkUsers.size());
        LiveFloatingView.INSTANCE.onPkListUpdated(pkUsers);
        binding.multiplePkLayer.setupAnchor1(getAnchorUid(), getCover());
        // Covers are hidden for uids already subscribed, since their first-frame event may have
        // passed.
        if (RtcEngineManager.isInitialized() && RtcEngineManager.getInstance().isUidSubscribed(getAnchorUid())) {
            binding.multiplePkLayer.hideCoverForUid(getAnchorUid(), true);
        }
        if (!pkUsers.isEmpty()) {
            // Up to three opponents fill slots 2 to 4; any further opponents are not shown.
            for (int i = 0; i < pkUsers.size(); i++) {
                PkUser user = pkUsers.get(i);
                if (i == 0) {
                    binding.multiplePkLayer.setupAnchor2(user.getId(), user.getCover());
                    if (RtcEngineManager.isInitialized() && RtcEngineManager.getInstance().isUidSubscribed(user.getId())) {
                        binding.multiplePkLayer.hideCoverForUid(user.getId(), true);
                    }
                } else if (i == 1) {
                    binding.multiplePkLayer.setupAnchor3(user.getId(), user.getCover());
                    if (RtcEngineManager.isInitialized() && RtcEngineManager.getInstance().isUidSubscribed(user.getId())) {
                        binding.multiplePkLayer.hideCoverForUid(user.getId(), true);
                    }
                } else if (i == 2) {
                    binding.multiplePkLayer.setupAnchor4(user.getId(), user.getCover());
                    if (RtcEngineManager.isInitialized() && RtcEngineManager.getInstance().isUidSubscribed(user.getId())) {
                        binding.multiplePkLayer.hideCoverForUid(user.getId(), true);
                    }
                }
            }
        }
    }

    /**
     * Sets up the engine with the config's app id and this listener, starts as audience with video
     * and clears old remote views; locked rooms rejoin the channel unless a party session is
     * resuming.
     */
    private void setupRoom(RtcConfig rtcConfig, boolean secret) {
        Logger.logWarn(TAG, "setupRoom");
        if (canSubscribe()) {
            TopicSubscriber.refreshIfDue(anchor.getUserBase().getUid());
        }
        RtcEngineManager.setupInstance(rtcConfig.getAppId());
        RtcEngineManager.getInstance().addRtcListener(this);
        RtcEngineManager.getInstance().enableVideo();
        RtcEngineManager.getInstance().setAudienceRole();
        if (RtcEngineManager.isInitialized()) {
            RtcEngineManager.getInstance().removeAllRemoteViews();
        }

        if (secret) {
            if (LiveNavigator.isLiveMatched()) {
                if (!LiveNavigator.isPartyMode()) {
                    restartRtc(rtcConfig);
                }
            } else {
                restartRtc(rtcConfig);
            }
        }
        // Signals room readiness, starts room timers and tells the floating view about the anchor,
        // suppressed in single-anchor rooms.
        liveViewModel.roomReady.postValue(Boolean.TRUE);
        initRoomState();
        LiveFloatingView floating = LiveFloatingView.INSTANCE;
        floating.setAnchor(anchor);
        floating.setSuppressed(isSingleLive());
        // PK rooms only hide the loading view; other rooms show the anchor and then the call guide
        // in single rooms or the connected guests in multi-guest rooms.
        if (pkMode) {
            hideLoading();
        } else {
            binding.liveVideoLayer.showLiveLayout();
            binding.liveVideoLayer.showLiveStream(getAnchorUid());
            if (isSingleLive()) {//单人模式
                if (canCallGuest()) {
                    showCallGuide();
                }
            } else {
                refreshConnectedGuests();
            }
        }
        // 连麦会话恢复中，不关闭本地音视频
        if (LiveNavigator.isLiveMatched() && LiveNavigator.isPartyMode()) {
            // A resuming party session keeps its local audio and video; otherwise the viewer ends
            // as audience with preview stopped.
            return;
        }
        RtcEngineManager.getInstance().setAudienceRole();
        RtcEngineManager.getInstance().stopPreview();
    }

    /**
     * Rebuilds guest seats from the entry's connected users: video users at position 1 or 2 get
     * seats, and the full list goes to the floating view.
     */
    private void refreshConnectedGuests() {
        if (liveEntryData != null) {
            GuestList guestList = liveEntryData.getGuestList();
            if (null == guestList) {
                return;
            }
            List<UserBase> connectedUsers = guestList.getConnectedUsers();
            if (connectedUsers != null && !connectedUsers.isEmpty()) {
                List<GuestLiveUser> users = new ArrayList<>();
                for (UserBase connectedUser : connectedUsers) {
                    GuestLiveUser user = toGuestLiveUser(connectedUser);
                    users.add(user);
                    if (connectedUser.getPosition() == 1) {
                        if (connectedUser.isVideo()) {
                            binding.liveVideoLayer.showGuestLiveLayout1();
                            binding.liveVideoLayer.showGuestLiveStream1(connectedUser.getUid(), connectedUser.getAvatar());
                        }
                    } else if (connectedUser.getPosition() == 2) {
                        if (connectedUser.isVideo()) {
                            binding.liveVideoLayer.showGuestLiveLayout2();
                            binding.liveVideoLayer.showGuestLiveStream2(connectedUser.getUid(), connectedUser.getAvatar());
                        }
                    }
                }
                LiveFloatingView.INSTANCE.onGuestListUpdated(users);
            }
        }
    }

    /**
     * Topic subscription is allowed only for a current, live room on a screen that is not closing.
     */
    private boolean canSubscribe() {
        return anchor != null && !finishRequested && !liveEnded && !kicked
                && !isFinishing() && !isDestroyed();
    }

    /**
     * Toast style used while guest mode is shown.
     */
    public void showMultipleToast(String string) {
        MultipleToastDialog.create(1, string)
                .show(getSupportFragmentManager(), "MultipleToastDialog");
    }

    /**
     * Resubscribes to the room topic after a reconnect when canSubscribe allows it.
     */
    private void onSocketConnected() {
        if (canSubscribe()) {
            TopicSubscriber.subscribeLiveRoom(anchor.getUserBase().getUid());
        }
    }

    /**
     * Holds the activity weakly so delayed timers do not keep a closed screen in memory; messages
     * after collection are ignored.
     */
    private static class LivePlayHandler extends Handler {

        private WeakReference<LivePlayActivity> activityRef;

        LivePlayHandler(LivePlayActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            LivePlayActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case TIMER_LIVE_STATUS:
                    activity.observeLiveStatus();
                    break;
                case LIVE_GUEST_LIVE_SESSION_TOUCH:
                    activity.touchGuestLiveSession();
                    break;
                case TIMER_TASK_WATCH:
                    activity.fetchWatchTask();
                    break;
                case TIMER_FIRST_CHARGE:
                    activity.enableVideoMode();
                    break;
                case LIVE_GUEST_CALL_TOUCH:
                    activity.touchGuestLive();
                    break;
                default:
                    break;
            }
        }
    }

    // Views that LivePlayActivity_ViewBinding (ButterKnife) sets.
    FrameLayout mRootFl;
    SurfaceView mPreviewSv;
    AppCompatImageView mCoverIv;
    AppCompatImageView mSelfCoverIv;
    AppCompatImageView mOpponentCoverIv;
    LinearLayoutCompat mPkCoverLl;
    AppCompatImageView mLeaveIv;
    SVGAImageView mLiveLoadingSiv;
    ConstraintLayout mLiveBlurCl;
    ViewStub mStickyViewStub;
    AppCompatTextView mWaterMarkTv;

    /**
     * Forwards to onClick, which treats the leave id the same as close.
     */
    void onLeaveClick(View v) {
        onClick(v);
    }
}
