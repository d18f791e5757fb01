/*
 * Hosts the app's four bottom tabs and acts as the landing point for intents that open a room,
 * start a live broadcast or follow a router URL. Creation wires up singletons, extras, view models
 * and theme icons; loadData then fetches the hot area, first-charge reward and version info;
 * initListener selects the first tab. Tab switching keeps currentTab, the tab button animations
 * and the fragment transactions in step. EventBus subscribers track the IM connection and
 * subscribe topics on a fresh connect. The go-live path runs startLiveFlow, then permissions, then
 * checkPermissionAndGoLive, then a server prepare call, and branches on the result code.
 */
package com.lorbevia.mango.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.common.base.Optional;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.beauty.assets.AssetInitializer;
import com.lorbevia.im.api.events.BaseOpEvent;
import com.lorbevia.im.api.events.connection.ConnStateEvent;
import com.lorbevia.im.api.events.connection.ConnectEvent;
import com.lorbevia.im.api.events.mqtt.SubscribeTopicEvent;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.AppConfs;
import com.lorbevia.mango.data.model.Area;
import com.lorbevia.mango.data.model.AreaHead;
import com.lorbevia.mango.data.model.Banner;
import com.lorbevia.mango.data.model.Checkin;
import com.lorbevia.mango.data.model.FirstChargeReward;
import com.lorbevia.mango.data.model.IMState;
import com.lorbevia.mango.data.model.LiveArea;
import com.lorbevia.mango.data.model.LivePrepare;
import com.lorbevia.mango.data.model.LiveRouterFrom;
import com.lorbevia.mango.data.model.LogoutInfo;
import com.lorbevia.mango.data.model.Theme;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.VersionInfo;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.data.model.manager.BillingPurchaseManager;
import com.lorbevia.mango.data.model.manager.IMStateLiveData;
import com.lorbevia.mango.data.model.manager.NotificationOpenRemindManager;
import com.lorbevia.mango.data.model.manager.NotificationStateLiveData;
import com.lorbevia.mango.data.model.manager.UnreadCountLiveData;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.model.manager.VersionStateLiveData;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.data.repository.BaseUrlRepo;
import com.lorbevia.mango.data.repository.IMSettingsRepo;
import com.lorbevia.mango.data.repository.NewFunctionRepo;
import com.lorbevia.mango.databinding.ActivityMainBinding;
import com.lorbevia.mango.event.DismissEvent;
import com.lorbevia.mango.event.FlagEvent2;
import com.lorbevia.mango.event.LoadingEvent;
import com.lorbevia.mango.event.MessageEvent;
import com.lorbevia.mango.event.ResetEvent;
import com.lorbevia.mango.event.RouterEvent;
import com.lorbevia.mango.event.TextEvent;
import com.lorbevia.mango.loader.ApkDownloader;
import com.lorbevia.mango.loader.PermissionChecker2;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.loader.image.MangoGlide;
import com.lorbevia.mango.liveplayer.LivePlayer;
import com.lorbevia.mango.rtc.RtcEngineManager;
import com.lorbevia.mango.http.RetrofitClient;
import com.lorbevia.mango.http.RetrofitLiveDataClient;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.chat.ImClient;
import com.lorbevia.mango.net.feature.user.TopicSubscriber;
import com.lorbevia.mango.stat.AnalyticsEvent;
import com.lorbevia.mango.stat.AnalyticsManager;
import com.lorbevia.mango.util.AppInfoUtils;
import com.lorbevia.mango.util.ApkInstaller;
import com.lorbevia.mango.util.ChannelUtils;
import com.lorbevia.mango.util.ClickUtils;
import com.lorbevia.mango.util.HttpUtils;
import com.lorbevia.mango.util.LiveNavigator;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.util.PermissionDialogBuilder;
import com.lorbevia.mango.util.PermissionUtils;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.util.TimeUtils;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.ui.audio.activity.AudioPlayActivity;
import com.lorbevia.mango.ui.audio.activity.AudioPushActivity;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.home.dialog.FirstChargeRewardDialog;
import com.lorbevia.mango.ui.home.fragment.ExploreFragment;
import com.lorbevia.mango.ui.home.fragment.HomeFragment;
import com.lorbevia.mango.ui.live.activity.LivePushActivity;
import com.lorbevia.mango.ui.live.dialog.CallGuideDialog;
import com.lorbevia.mango.ui.login.activity.LoginActivity;
import com.lorbevia.mango.ui.me.MeFragment;
import com.lorbevia.mango.ui.msg.MsgFragment2;
import com.lorbevia.mango.ui.version.ApkDownloadDialog;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.VersionDialog;
import com.lorbevia.mango.ui.widget.floatingview.FloatingPartyManager;
import com.lorbevia.mango.ui.widget.floatingview.LiveFloatingView;
import com.lorbevia.mango.ui.widget.svgaview.ThemeButtonView;
import com.lorbevia.mango.vm.AnchorViewModel;
import com.lorbevia.mango.vm.ChatViewModel;
import com.lorbevia.mango.vm.LiveViewModel;
import com.lorbevia.mango.vm.MiscViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


/**
 * Receives repeat launches in onNewIntent, so most factory extras are read there and not in
 * initView; only checkin, notify_type, banner and the user_recommend pair are read at creation.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read only in onNewIntent: a true go_live_by_router starts the live flow, and go_live_type is
     * forwarded to LivePushActivity as certified_type.
     */
    public static Intent createGoLiveIntent(Context context, int type) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("go_live_by_router", true);
        intent.putExtra("go_live_type", type);
        return intent;
    }

    /**
     * Read only in onNewIntent: jump_room 1 opens the live room and 2 opens the audio room; any
     * other value, or a missing anchor, opens nothing.
     */
    public static Intent createJumpRoomIntent(Context context, int type, Anchor anchor, LiveRouterFrom liveRouterFrom) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("jump_room", type);
        intent.putExtra("jump_anchor", anchor);
        intent.putExtra("jump_from", liveRouterFrom);
        return intent;
    }

    /**
     * Delegates with jumpTop false, so no task flags are set and an existing instance receives the
     * intent through onNewIntent.
     */
    public static Intent createCheckinIntentDefault(Context context, Checkin checkin) {
        return createCheckinIntent(context, checkin, false);
    }

    /**
     * The banner is read in initView and routed by openBannerUrl from loadData, so it only takes
     * effect when the activity is created by this intent.
     */
    public static Intent createCheckinBannerIntent(Context context, Checkin checkin, Banner banner) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("checkin", checkin);
        intent.putExtra("banner", banner);
        return intent;
    }

    /**
     * With jumpTop, NEW_TASK|CLEAR_TASK clears the task, so a fresh instance runs initView and the
     * checkin reaches HomeFragment on its first creation.
     */
    public static Intent createCheckinIntent(Context context, Checkin checkin, boolean jumpTop) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("checkin", checkin);
        if (jumpTop) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return intent;
    }

    /**
     * A notify_type of "chat" makes selectInitialTab open tab 3; because that method only runs
     * from initListener, a later onNewIntent updates the field but does not switch tabs.
     */
    public static Intent createNotifyIntent(Context context, String notifyType) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("notify_type", notifyType);
        return intent;
    }

    /**
     * This factory sets no certified_type, so onNewIntent reads the default 0 and, when the flag
     * is true, starts the live flow.
     */
    public static Intent createCertifiedIntent(Context context, boolean certified) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("certified_completed", certified);
        return intent;
    }

    /**
     * The boolean parameter is stored under user_recommend; an ownerId of 0 makes
     * openEndLiveRecommend return without opening a room.
     */
    public static Intent createUserRecommendIntent(Context context, boolean certified, long ownerId) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("user_recommend", certified);
        intent.putExtra("user_recommend_anchor", ownerId);
        return intent;
    }

    /**
     * 通过路由地址跳转。
     */
    public static Intent createRouterIntent(Context context, boolean jumpByRouter, String routerUrl) {
        // Routing happens in onNewIntent only when jumpByRouter is true and routerUrl is
        // non-empty.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("jump_by_router", jumpByRouter);
        intent.putExtra("router_url", routerUrl);
        return intent;
    }

    /**
     * Inflated in initView and used by every view update afterwards, so no view method may run
     * before initView.
     */
    private ActivityMainBinding binding;

    /**
     * Set only from onNewIntent; when true, the live flow starts and certifiedType is attached to
     * the push intent.
     */
    private boolean certifiedCompleted;

    private int certifiedType;

    private boolean userRecommend;

    private long recommendAnchorId;

    /**
     * While true, onResume posts a ResetEvent; tab clicks and selectInitialTab keep it true only
     * for tab 0.
     */
    private boolean homeSelected = true;

    private VersionDialog versionDialog;

    /**
     * Time of the last back press that showed the exit toast; a second press within 2000 ms
     * finishes the activity.
     */
    private long lastBackPressTime;

    /**
     * Each tab fragment is created lazily on the first switchTab to its index and reused after
     * that.
     */
    private HomeFragment homeFragment;

    private ExploreFragment exploreFragment;

    private MsgFragment2 msgFragment;

    private MeFragment meFragment;

    private MiscViewModel miscViewModel;

    private LiveViewModel liveViewModel;

    private FirstChargeRewardDialog firstChargeRewardDialog;

    // 当前标签：0 首页，1 发现，2 消息，3 我的
    private int currentTab;

    /**
     * Created by ensureBeautyHelper from initListener; checkPermissionAndGoLive reads it to see
     * whether its resource copy is still running.
     */
    private AssetInitializer beautyHelper;

    private boolean jumpByRouter;

    private String routerUrl;

    /**
     * Stays null until a version fetch succeeds with data; onActivityResult, refreshVersionState
     * and downloadApk all read it.
     */
    private VersionInfo versionInfo;

    private AnchorViewModel anchorViewModel;

    /**
     * Starts empty, so an ExploreFragment created before the hot-area fetch returns gets an empty
     * name until observeHotArea(true) pushes one in.
     */
    private String hotAreaName = "";

    private boolean goLiveByRouter;

    private int goLiveType;

    /**
     * Reused only for the notification-permission prompt; showConfirmDialog builds its own
     * dialogs.
     */
    private ConfirmDialog confirmDialog;

    private TextEvent schemeOpenEvent;

    private Checkin checkin;

    private Banner banner;

    private String notifyType;

    /**
     * Loaded once by loadThemeConfig and read again lazily by isCallEnabled if it was null.
     */
    private AppConfs appConfs;

    private ApkDownloadDialog apkDownloadDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The binding is inflated with no parent and set as the content view directly.
        binding = ActivityMainBinding.inflate(LayoutInflater.from(this), null, false);
        setContentView(binding.getRoot());

        // After recreation the tab index is restored and every restored fragment is removed.
        // Otherwise a restored fragment tagged "0".."3" would stop switchTab from adding the new
        // instance held in the field.
        if (savedInstanceState != null) {
            int currentIndex = savedInstanceState.getInt("current_tab_index");
            currentTab = currentIndex;
            removeAllFragments();
        }

        // 设置用户身份给Crashlytics
        User user = UserManager.getInstance().getUser();
        // A missing user leaves Crashlytics and Analytics without a user id; the short id is used
        // as a string for both.
        if (user != null) {
            long shortId = user.getShortId();
            FirebaseCrashlytics.getInstance().setUserId(String.valueOf(shortId));
            FirebaseAnalytics.getInstance(MangoApplication.getInstance()).setUserId(String.valueOf(shortId));
        }

        // Registering before ImClient.start means the connection events posted after the start can
        // reach this activity's subscribers.
        EventBus.getDefault().register(this);
        ImClient.start(this);
        BillingPurchaseManager.getInstance().init();
        com.lorbevia.mango.service.firebase.TopicSubscriber.subscribeUnicastTopic();
        com.lorbevia.mango.service.firebase.TopicSubscriber.subscribeBroadcastTopic();
        // When the stored RTC app id is empty no engine is built here; checkPermissionAndGoLive
        // and onResume try again later.
        String appId = loadAgoraAppId();
        if (!TextUtils.isEmpty(appId)) {
            RtcEngineManager.setupInstance(appId);
        }

        // Only these extras are read at creation; the jump, certified, router and go-live extras
        // are handled in onNewIntent alone.
        Intent intent = getIntent();
        if (intent != null) {
            checkin = intent.getParcelableExtra("checkin");
            notifyType = intent.getStringExtra("notify_type");
            banner = intent.getParcelableExtra("banner");
            userRecommend = intent.getBooleanExtra("user_recommend", false);
            recommendAnchorId = intent.getLongExtra("user_recommend_anchor", 0);
        }

        // All three view models are scoped to this activity, so they outlive configuration changes
        // together with its observers.
        miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        anchorViewModel = new ViewModelProvider(this).get(AnchorViewModel.class);

        // 消息红点监听
        UnreadCountLiveData.getInstance().observe(this, count -> updateUnreadBadge(count));

        // 版本更新显示监听
        VersionStateLiveData.INSTANCE.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                binding.imageView3.setVisibility(aBoolean ? View.VISIBLE : View.INVISIBLE);
            }
        });

        // The theme is applied before any end-live recommendation opens a room, so the tab icons
        // load regardless of that navigation.
        loadThemeConfig();
        openEndLiveRecommend();
    }

    /**
     * Called from both initView and onNewIntent; it does nothing unless user_recommend is true and
     * an anchor id other than 0 was passed.
     */
    private void openEndLiveRecommend() {
        if (userRecommend) {
            if (0 == recommendAnchorId) {
                return;
            }
            PageRouter.openLiveRoom(this, this, recommendAnchorId, LiveRouterFrom.entry_endlive_recommend);
        }
    }

    /**
     * 加载主题配置
     */
    private void loadThemeConfig() {
        // A null config loads the bundled icons; a config with the theme turned off also resets
        // the header background; otherwise the configured theme's images and icons are fetched.
        appConfs = new AppConfsRepo().getConfs();
        if (appConfs == null) {
            loadDefaultTabIcons();
        } else if (appConfs.isShowTheme()) {
            applyTheme(appConfs.getTheme());
        } else {
            binding.imageView2.setBackgroundResource(R.drawable.head_default_bg);
            loadDefaultTabIcons();
        }
    }

    @Override
    protected void loadData() {
        // The first hot-area fetch uses load false: it only stores hotAreaName for a future
        // ExploreFragment, because no fragment exists yet.
        HttpUtils.startVpnMonitoring(this);
        observeHotArea(false);
        openBannerUrl();
        //请求聊天数据
        initChatData();

        observeFirstChargeReward();
        observeVersionInfo();
    }

    @Override
    protected void initListener() {
        // Picks the starting tab before the click listeners are attached, so the first switchTab
        // runs without user input.
        selectInitialTab();

        binding.frameLayout2.setOnClickListener(this);
        binding.frameLayout.setOnClickListener(this);
        binding.constraintLayout2.setOnClickListener(this);
        binding.constraintLayout.setOnClickListener(this);
        binding.frameLayout3.setOnClickListener(this);

        // Resource preparation starts here, well before the user can reach
        // checkPermissionAndGoLive, which waits while the copy is still running.
        ensureBeautyHelper();
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setStatusBarColor(this);
    }

    /**
     * The dialog is built once with no cancel button, and is shown only when it is not already
     * added, so repeated reminders never stack.
     */
    private void showNotificationDialog() {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog();
            confirmDialog.setMessage(getString(R.string.notification_permission_tips));
            confirmDialog.setShowCancel(false);
            confirmDialog.setOkListener(this::onNotificationDialogConfirm);
        }

        if (!confirmDialog.isAdded()) {
            confirmDialog.show(getSupportFragmentManager(), "confirmDialog");
        }
    }

    /**
     * A "chat" notification opens tab 3 and any other value opens tab 0. The order unhighlight,
     * highlight, switch matters because unhighlightTab reads currentTab before switchTab changes
     * it.
     */
    private void selectInitialTab() {
        if ("chat".equals(notifyType)) {
            homeSelected = false;
            binding.themeButtonView4.setFillMode(SVGAImageView.FillMode.Forward);
            unhighlightTab(3);
            highlightTab(3);
            switchTab(3);
        } else {
            homeSelected = true;
            binding.themeButtonView2.setFillMode(SVGAImageView.FillMode.Forward);
            unhighlightTab(0);
            highlightTab(0);
            switchTab(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Also requires versionInfo, which is null until the version fetch succeeds with data. The
        // settings screen returns cancelled on back, so a granted permission counts as well.
        if ((resultCode == RESULT_OK || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && getPackageManager().canRequestPackageInstalls()))
                && requestCode == 100 && versionInfo != null) {
            // The version dialog may still be on screen when the user returns from settings, so it
            // is closed before the download dialog appears.
            if (versionDialog != null && versionDialog.isAdded()) {
                versionDialog.dismissAllowingStateLoss();
            }
            // Request code 100 comes from onVersionUpdateClick when it opens the unknown-sources
            // settings screen.
            showApkDownloadDialog(versionInfo.isForce());
            downloadApk();
        }
    }

    @Override
    public void onBackPressed() {
        // For example, a press at t=0 shows the toast; a press at t=1500 gives 1500 ≤ 2000, so
        // resources are released and the activity finishes; a press at t=2500 would show the toast
        // again and restart the window.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.showShort(this, R.string.exit_shortcut_tip);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // 释放资源
            releaseSessionResources();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab case returns early when that tab is already current, so reselecting a tab
        // replays no animation and logs no analytics event; the live button is guarded by a
        // fast-click check instead.
        int id = v.getId();
        switch (id) {
            case R.id.constraintLayout3:
                if (currentTab == 0) {
                    return;
                }
                unhighlightTab(0);
                homeSelected = true;
                highlightTab(0);
                switchTab(0);
                break;
            case R.id.constraintLayout4:
                if (currentTab == 1) {
                    return;
                }
                unhighlightTab(1);
                homeSelected = false;
                highlightTab(1);
                switchTab(1);
                AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.Explore);
                break;
            case R.id.frameLayout3:
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                startLiveFlow();
                break;
            case R.id.frameLayout2:
                if (currentTab == 2) {
                    return;
                }
                unhighlightTab(2);
                homeSelected = false;
                highlightTab(2);
                switchTab(2);
                //消息
                AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.Message);
                break;
            case R.id.frameLayout4:
                if (currentTab == 3) {
                    return;
                }
                unhighlightTab(3);
                homeSelected = false;
                highlightTab(3);
                switchTab(3);
                AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.Me);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onConnectEvent(ConnectEvent event) {
        // Both the Optional and its content are checked. MQTT reason codes 4 and 5 end the session
        // through logoutToLogin before any success handling.
        Optional<MqttException> e = event.getException();
        if (e != null && e.orNull() != null) {
            int code = e.orNull().getReasonCode();
            // 4：认证失败，5：未授权
            if (code == 4 || code == 5) {
                logoutToLogin();
                return;
            }
        }

        // Only a first successful connect subscribes the broadcast, user and tracked topics; a
        // reconnect is just logged to analytics.
        if (event.getResult() == BaseOpEvent.Result.SUCCESS) {
            if (event.isReconnect()) {
                // 重连事件
                AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.MQTT_SERVICE_RECONNECT);
            } else {
                // 连接服务器成功
                AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.MQTT_SERVICE_CONNECT);
                // 订阅直播间和用户主题
                TopicSubscriber.subscribeBroadcast();
                TopicSubscriber.subscribeUser();
                TopicSubscriber.resubscribeAll();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops bus events from reaching an activity that is
        // being torn down.
        EventBus.getDefault().unregister(this);
        // 清理订阅追踪
        TopicSubscriber.clearTracker();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onGuestCallVisibleEvent(FlagEvent2 event) {
        // The guide appears only when the app config allows calls and the event flag is true.
        if (isCallEnabled() && event.getFlag()) {
            showCallGuideDialog();
        }
    }

    @Subscribe
    public void onIMConnState(ConnStateEvent event) {
        // Any state other than CONNECTED clears the subscription tracker, so the next successful
        // connect subscribes everything again.
        ConnStateEvent.State state = event.getState();
        // 断开连接即清除订阅追踪（需要重新订阅）
        if (state != ConnStateEvent.State.CONNECTED) {
            TopicSubscriber.clearTracker();
        }

        // CONNECTED is the only state that sets CONNECT_SUCCESS; CORRUPTED, DISCONNECTED and STOP
        // each set CONNECT_FAIL and log their own analytics event.
        switch (state) {
            case CONNECTED:
                IMStateLiveData.getInstance().setState(IMState.CONNECT_SUCCESS);
                Logger.logInfo("MainActivity", "Connected to IM server");
                handlePendingScheme();
                break;
            case CORRUPTED:
                IMStateLiveData.getInstance().setState(IMState.CONNECT_FAIL);
                // 意外断开，连接断开事件
                AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.MQTT_SERVICE_CORRUPT);
                Logger.logInfo("MainActivity", "Connection lost to IM server");
                break;
            case DISCONNECTED:
                IMStateLiveData.getInstance().setState(IMState.CONNECT_FAIL);
                // 主动断开连接
                AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.MQTT_SERVICE_DISCONNECT);
                Logger.logInfo("MainActivity", "Disconnected from IM server");
                break;
            case STOP:
                IMStateLiveData.getInstance().setState(IMState.CONNECT_FAIL);
                // 中断了与本地 MQTT 的连接
                AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.MQTT_SERVICE_STOP);
                Logger.logInfo("MainActivity", "Connection to local MQTT service lost");
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onKickEvent(MessageEvent event) {
        // The kick message carries a client id; only a message that exactly matches this device's
        // stored id logs the user out, and any other content is ignored.
        String content = event.getMessage();
        String clientId = new IMSettingsRepo().load().getClientId();
        if (clientId.equals(content)) {
            logoutToLogin();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Every extra is read again with a false or 0 default, so values from an earlier intent do
        // not carry over. For example, a go-live intent followed by a plain intent leaves
        // goLiveByRouter false.
        super.onNewIntent(intent);
        if (intent != null) {
            notifyType = intent.getStringExtra("notify_type");
            certifiedCompleted = intent.getBooleanExtra("certified_completed", false);
            certifiedType = intent.getIntExtra("certified_type", 0);

            userRecommend = intent.getBooleanExtra("user_recommend", false);
            recommendAnchorId = intent.getLongExtra("user_recommend_anchor", 0);

            jumpByRouter = intent.getBooleanExtra("jump_by_router", false);
            routerUrl = intent.getStringExtra("router_url");

            goLiveByRouter = intent.getBooleanExtra("go_live_by_router", false);
            goLiveType = intent.getIntExtra("go_live_type", 0);
        }
        // A jump_room of 0, the default, matches neither branch below, so no room is opened.
        int jumpType = intent.getIntExtra("jump_room", 0);
        Anchor jumpAnchor = intent.getParcelableExtra("jump_anchor");
        LiveRouterFrom jumpFrom = (LiveRouterFrom) intent.getSerializableExtra("jump_from");

        // An entry from a coupon link makes the existing home fragment select its tab; if home was
        // never created, nothing happens.
        if (null != jumpFrom && jumpFrom.equals(LiveRouterFrom.entry_coupon)) {
            if (homeFragment != null) {
                homeFragment.selectTab();
            }
        }

        // Type 1 opens the video room and passes whether the anchor's live session is in PK; type
        // 2 starts the audio player.
        if (jumpAnchor != null) {
            if (jumpType == 1) {
                boolean isPk = jumpAnchor.getLive().inPk();
                LiveNavigator.instance.openLiveRoomWithBoard(this, jumpAnchor, jumpFrom, 0, null, isPk);

            } else if (jumpType == 2) {
                Intent jumpIntent = AudioPlayActivity.createIntent(this, jumpAnchor, jumpFrom);
                startActivity(jumpIntent);
            }
        }

        // This second fetch uses load true, so the hot area name is pushed into an ExploreFragment
        // that already exists.
        observeHotArea(true);
        if (certifiedCompleted) {
            startLiveFlow();
        }

        if (goLiveByRouter) {
            startLiveFlow();
        }

        openEndLiveRecommend();

        if (jumpByRouter && !TextUtils.isEmpty(routerUrl)) {
            PageRouter.routeUrlFromActivity(this, routerUrl);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stepping the current tab's animation to frame 25 on pause leaves its icon in the
        // selected pose while the activity is not visible.
        resetTabAnimation(currentTab);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSchemeOpen(TextEvent event) {
        // This clears every sticky event on the bus, not just TextEvents, before checking whether
        // IM is connected.
        EventBus.getDefault().removeAllStickyEvents();
        IMState value = IMStateLiveData.getInstance().getValue();
        if (value.equals(IMState.CONNECT_SUCCESS)) {
            handlePendingScheme();
        }
    }

    /**
     * 申请权限回调
     *
     * @param requestCode  请求码
     * @param permissions  权限列表
     * @param grantResults 请求结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 300 is handled: full grant goes straight to the prepare step, and any
        // denial shows a dialog whose OK restarts the live flow.
        if (requestCode == 300) {
            if (PermissionUtils.isAllGranted(grantResults)) {
                checkPermissionAndGoLive();
            } else {
                showErrorDialog(R.string.live_enter_permission_tip);
            }
        }
    }

    @Override
    protected void onResume() {
        // An exception from super.onResume is logged and swallowed, so the RTC, version and
        // notification refreshes below still run.
        try {
            super.onResume();
        } catch (Exception e) {
            Logger.logError("MainActivity", e.getMessage());
        }
        // The engine may have been destroyed by releaseSessionResources or never built at startup,
        // so it is built again with RtcEngineManager.loadAppId.
        if (!RtcEngineManager.hasInstance()) {
            RtcEngineManager.setupInstance(RtcEngineManager.loadAppId());
        }
        if (homeSelected) {
            EventBus.getDefault().post(new ResetEvent());
        }
        // Version state is refreshed on resume only for the Google Play channel.
        if (ChannelUtils.isGooglePlay()) {
            refreshVersionState();
        }

        // Reading the permission on every resume picks up changes made in system settings after
        // openNotificationSettings.
        boolean isNotificationEnabled = AppInfoUtils.isNotificationEnabled(this);
        NotificationStateLiveData.getInstance().setNotificationState(isNotificationEnabled);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // The tab index is written before super so initView can restore it and remove the stale
        // fragments.
        outState.putInt("current_tab_index", currentTab);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A DismissEvent is posted each time the activity stops.
        EventBus.getDefault().post(new DismissEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onNotificationOpenRemindEvent(LoadingEvent event) {
        // Only a LoadingEvent with isLoading true triggers the notification reminder check.
        if (event.isLoading()) {
            checkMainNotificationRemind();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOneLink(RouterEvent event) {
        // When both type and URL are empty it returns without removing sticky events; only type
        // "router" is routed, but all sticky events are cleared after any non-empty event.
        String type = event.getType();
        String routerUrl = event.getUrl();
        if (TextUtils.isEmpty(type) && TextUtils.isEmpty(routerUrl)) {
            return;
        }

        if ("router".equals(type)) {
            PageRouter.routeUrlActivityFrom(this, routerUrl, LiveRouterFrom.entry_share_onelink);
        }
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Subscribe
    public void onSubscribeTopicEvent(SubscribeTopicEvent event) {
        // Reports whether the listed subscriptions succeeded, so TopicSubscriber can mark them
        // delivered.
        TopicSubscriber.markDelivered(event.getSubscriptions(), event.getResult() == BaseOpEvent.Result.SUCCESS);
    }

    private void handlePendingScheme() {
        TextEvent event = schemeOpenEvent;
        // schemeOpenEvent 从未被赋值，此分支不会执行
        if (event != null) {
            event.getText();
            throw null;
        }
    }

    /**
     * commitNowAllowingStateLoss runs the removal at once, so it finishes before
     * selectInitialTab's switchTab starts its own transaction.
     */
    private void removeAllFragments() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        List<Fragment> fragments = fm.getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            transaction.remove(fragments.get(i));
        }
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * Tears down the RTC engine, floating views, player, base URLs, both Retrofit clients and IM
     * state, and stops the IM client last. It runs on double-back exit and on forced logout.
     */
    private void releaseSessionResources() {
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.destroyInstance();
        }

        LiveFloatingView.INSTANCE.pauseFloatingView();
        LivePlayer.INSTANCE.release();
        FloatingPartyManager.getInstance().clearAll();

        BaseUrlManager.release();
        RetrofitLiveDataClient.reset();
        RetrofitClient.reset();
        IMStateLiveData.getInstance().reset();

        ImClient.stop();
    }

    /**
     * The reminder is recorded before the dialog is shown, and only when the manager allows it and
     * notifications are currently off.
     */
    private void checkMainNotificationRemind() {
        NotificationOpenRemindManager remindManager = new NotificationOpenRemindManager();
        if (!remindManager.mainRemindEnabled()) {
            return;
        }
        boolean enabled = AppInfoUtils.isNotificationEnabled(this);
        if (!enabled) {
            remindManager.recordMainRemind();
            showNotificationDialog();
        }
    }

    private void observeFirstChargeReward() {
        miscViewModel.fetchFirstChargeReward().observe(this, this::handleFirstChargeResult);
    }

    /**
     * The dialog appears only for a successful result that has data; failures and empty data are
     * ignored.
     */
    private void handleFirstChargeResult(ApiResult<FirstChargeReward> result) {
        if (result.isSuccess()) {
            FirstChargeReward data = result.getData();
            if (data != null) {
                showFirstChargeRewardDialog(data.getDiamonds());
            }
        }
    }

    /**
     * Each call starts a new observation of a fresh fetch; load decides whether the result is also
     * pushed into an existing ExploreFragment.
     */
    private void observeHotArea(boolean load) {
        anchorViewModel.fetchLiveArea(LiveArea.AreaType.HOT.ordinal()).observe(this, result -> handleHotAreaResult(load, result));
    }

    /**
     * Scans the areas for the label "hot" and takes the first head's name. If several areas carry
     * that label, the last one with a non-empty head list wins, because each match overwrites
     * hotAreaName.
     */
    private void handleHotAreaResult(boolean load, ApiResult<LiveArea> result) {
        if (result.isSuccess()) {
            LiveArea data = result.getData();
            if (data == null) {
                return;
            }
            List<Area> areas = data.getArea();
            if (areas == null || areas.isEmpty()) {
                return;
            }
            for (Area area : areas) {
                String label = area.getLabel();
                if (label.equals("hot")) {
                    List<AreaHead> headSearchDos = area.getHeadSearchDos();
                    if (!headSearchDos.isEmpty()) {
                        hotAreaName = headSearchDos.get(0).getName();
                        if (load) {
                            if (exploreFragment != null) {
                                exploreFragment.setRankArea(hotAreaName);
                            }
                        }
                    }
                }
            }
        }
    }

    private void observeVersionInfo() {
        miscViewModel.fetchVersionInfo().observe(this, this::handleVersionResult);
    }

    /**
     * A success with update true shows the badge and dialog; a success without an update, null
     * data or a failed request all hide the badge and publish false.
     */
    private void handleVersionResult(ApiResult<VersionInfo> result) {
        if (result.isSuccess()) {
            versionInfo = result.getData();
            if (versionInfo != null && versionInfo.isUpdate()) {
                binding.imageView3.setVisibility(View.VISIBLE);
                VersionStateLiveData.INSTANCE.setUpdate(true);
                showVersionDialog();
            } else {
                binding.imageView3.setVisibility(View.INVISIBLE);
                VersionStateLiveData.INSTANCE.setUpdate(false);
            }
        } else {
            binding.imageView3.setVisibility(View.INVISIBLE);
            VersionStateLiveData.INSTANCE.setUpdate(false);
        }
    }

    /**
     * The helper is created once, but prepareResources runs on every call, including when
     * checkPermissionAndGoLive finds that it needs an update.
     */
    private void ensureBeautyHelper() {
        if (beautyHelper == null) {
            beautyHelper = new AssetInitializer(this);
        }
        beautyHelper.prepareResources();
    }

    /**
     * Frame 25 is the selected pose used throughout this class, and frame 0 is the unselected one.
     */
    private void resetTabAnimation(int tabIndex) {
        switch (tabIndex) {
            case 0:
                binding.themeButtonView2.stepToFrame(25, false);
                break;
            case 1:
                binding.themeButtonView.stepToFrame(25, false);
                break;
            case 2:
                binding.themeButtonView5.stepToFrame(25, false);
                break;
            case 3:
                binding.themeButtonView4.stepToFrame(25, false);
                break;
            default:
                break;
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside it; OK restarts the whole live flow
     * through onErrorDialogConfirm and Cancel just closes it.
     */
    private void showErrorDialog(@StringRes int tipId) {
        new AlertDialog.Builder(this).setCancelable(false).setMessage(tipId)
                .setPositiveButton(R.string.ok, this::onErrorDialogConfirm)
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss()).show();
    }

    /**
     * Acts only when the cached version info exists and is forced; a non-forced or missing version
     * leaves the badge as it is.
     */
    private void refreshVersionState() {
        if (versionInfo != null && versionInfo.isForce()) {
            if (versionInfo.isUpdate()) {
                binding.imageView3.setVisibility(View.VISIBLE);
                // 发送事件
                VersionStateLiveData.INSTANCE.setUpdate(true);

                showVersionDialog();
            } else {
                binding.imageView3.setVisibility(View.INVISIBLE);
                // 发送事件
                VersionStateLiveData.INSTANCE.setUpdate(false);
            }
        }
    }

    /**
     * Routes the banner's URL once at load; banner is set only from the creating intent.
     */
    private void openBannerUrl() {
        if (banner != null) {
            PageRouter.routeUrlFromActivity(this, banner.getMangoUrl());
        }
    }

    /**
     * A resource copy still running aborts with a toast. Otherwise the loading view is shown and
     * the RTC engine is built if needed. prepareCode stays -1 when no engine exists and no app id
     * is stored, and that -1 is sent to prepareAgoraLive.
     */
    private void checkPermissionAndGoLive() {
        if (beautyHelper.isCopyRunning()) {
            showToast(getString(R.string.please_wait_for_program_initialization));
            return;
        }
        if (beautyHelper != null && beautyHelper.needsUpdate()) {
            ensureBeautyHelper();
        }

        showDefaultLoading();

        int prepareCode = -1;
        if (RtcEngineManager.hasInstance()) {
            prepareCode = RtcEngineManager.requireInstance().queryDeviceScore();
        } else {
            String agoraAppId = loadAgoraAppId();
            if (!TextUtils.isEmpty(agoraAppId)) {
                RtcEngineManager.setupInstance(agoraAppId);
                prepareCode = RtcEngineManager.requireInstance().queryDeviceScore();
            }
        }

        liveViewModel.prepareAgoraLive(prepareCode).observe(this, this::handleLiveEntryResult);
    }

    /**
     * Every handled code dismisses the loading view before acting: S_OK opens the push screen,
     * F_FORBIDDEN and F_BAN_LIVE show a dialog, and F_LIVE_NOT_CLOSED rejoins the live room that
     * is still open.
     */
    private void handleLiveEntryResult(ApiResult<LivePrepare> result) {
        switch (result.getCode()) {
            case S_OK: {
                dismissLoading();
                // Leaving any party room and pausing the floating view frees the media before
                // LivePushActivity starts.
                if (FloatingPartyManager.getInstance().isInRoom()) {
                    FloatingPartyManager.getInstance().removeLast();
                    FloatingPartyManager.getInstance().clearAll();
                }
                // 释放资源
                LiveFloatingView.INSTANCE.pauseFloatingView();
                if (RtcEngineManager.hasInstance()) {
                    RtcEngineManager.requireInstance().resetState();
                }
                Intent intent = LivePushActivity.newIntent(this, result.getData());
                // certified_type is written twice when both flags are true; the go-live type is
                // written second, so it wins.
                if (certifiedCompleted) {
                    intent.putExtra("certified_type", certifiedType);
                }
                if (goLiveByRouter) {
                    intent.putExtra("certified_type", goLiveType);
                }
                startActivity(intent);
                break;
            }
            case F_FORBIDDEN:
                dismissLoading();
                showConfirmDialog(result.getMessage());
                break;
            // A live session that is still open is resumed in the audio push screen after
            // subscribing the user's live-room topic; nothing opens without data or a logged-in
            // user.
            case F_LIVE_NOT_CLOSED:
                dismissLoading();
                if (result.getData() != null) {
                    LivePrepare livePrepare = result.getData();
                    if (livePrepare != null) {
                        User user = UserManager.getInstance().getUser();
                        if (user != null) {
                            TopicSubscriber.subscribeLiveRoom(user.getUid());

                            LiveNavigator.instance.updateSameRoom(livePrepare.getLid());
                            Intent audioIntent = AudioPushActivity.newIntentForLiveId(this, livePrepare.getLid());
                            startActivity(audioIntent);
                        }
                    }
                }
                break;
            case F_BAN_LIVE: {
                dismissLoading();
                LivePrepare data = result.getData();
                // With data, the message shows the formatted ban end time; without data, the
                // server message is used.
                String message = data != null ? String.format(getString(R.string.banned_tip), TimeUtils.formatDateTime(data.getBannedEndTime())) : result.getMessage();
                showConfirmDialog(message);
                break;
            }
            default:
                // Other codes hand the server message to showLoadingThenDismissMessage instead of
                // calling dismissLoading directly.
                showLoadingThenDismissMessage(result.getMessage(), false);
                break;
        }
    }

    private String loadAgoraAppId() {
        return new BaseUrlRepo().loadAgoraAppId();
    }

    /**
     * The dialog is created once with the first force flag; later calls reuse it and show it only
     * when it is not already added.
     */
    private void showApkDownloadDialog(boolean force) {
        if (apkDownloadDialog == null) {
            apkDownloadDialog = ApkDownloadDialog.newInstance(force);
        }
        if (!apkDownloadDialog.isAdded()) {
            apkDownloadDialog.show(getSupportFragmentManager(), "apkDownloadDialog");
        }
    }

    /**
     * The guide is shown only while NewFunctionRepo reports it as new; each call creates a fresh
     * dialog.
     */
    private void showCallGuideDialog() {
        NewFunctionRepo repo = new NewFunctionRepo();
        if (repo.getGuestCallGuideNew()) {
            CallGuideDialog.newInstance(true)
                    .show(getSupportFragmentManager(), "CallGuideDialog");
        }
    }

    /**
     * The chat view model is scoped to this activity and asked to refresh the unread count, which
     * feeds the badge observer set up in initView.
     */
    private void initChatData() {
        ChatViewModel chatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        chatViewModel.postUnreadRefresh();
    }

    private void onErrorDialogConfirm(DialogInterface dialog, int which) {
        startLiveFlow();
    }

    /**
     * A new dialog is created on each call, so repeated failures can stack; it uses the same tag
     * as the notification prompt.
     */
    private void showConfirmDialog(String message) {
        ConfirmDialog dialog = ConfirmDialog.newInstance(false);
        dialog.setMessage(message);
        dialog.setShowCancel(false);
        dialog.setOkListener(v -> dialog.dismissAllowingStateLoss());
        dialog.show(getSupportFragmentManager(), "confirmDialog");
    }

    /**
     * Cancel just closes the dialog; OK leaves the current party and starts the live flow again.
     */
    private void showJumpDisabledDialog() {
        ConfirmDialog dialog = ConfirmDialog.newInstance(true);
        dialog.setMessage(getString(R.string.jump_to_live_disable));
        dialog.setCancelListener(v -> dialog.dismissAllowingStateLoss());
        dialog.setOkListener(v -> onJumpDisabledConfirm(dialog, v));
        dialog.show(getSupportFragmentManager(), "jumpDisabledDialog");
    }

    /**
     * The party is hung up only when it has a live id other than 0; the manager is cleared either
     * way before startLiveFlow checks the room state again.
     */
    private void onJumpDisabledConfirm(ConfirmDialog dialog, View view) {
        // 确定时，离开派对
        dialog.dismissAllowingStateLoss();
        if (FloatingPartyManager.getInstance().getLiveId() != 0) {
            FloatingPartyManager.getInstance().hangUp(this, FloatingPartyManager.getInstance().getLiveId());
        }
        FloatingPartyManager.getInstance().removeLast();
        FloatingPartyManager.getInstance().clearAll();
        startLiveFlow();
    }

    /**
     * Shared entry point for the live button, the error-dialog retry, the certified and go-live
     * intents and the jump-disabled confirm. Being in a party room blocks it; otherwise the
     * permissions decide between the dialog and the prepare step.
     */
    private void startLiveFlow() {
        if (FloatingPartyManager.getInstance().isInRoom()) {
            showJumpDisabledDialog();
        } else {
            boolean allGranted = PermissionUtils.hasPermissions(this, PermissionUtils.getPermissions());
            if (!allGranted) {
                // 动态申请权限
                showPermissionDialog();
            } else {
                checkPermissionAndGoLive();
            }
        }
    }

    /**
     * Confirming goes straight to checkPermissionAndGoLive without checking the grant again;
     * cancelling shows the error dialog, whose OK restarts the flow.
     */
    private void showPermissionDialog() {
        PermissionDialogBuilder builder = PermissionDialogBuilder.create(this);
        builder.setPermissions(PermissionUtils.getPermissions());
        builder.setMessage(getString(R.string.live_permission_tip));
        builder.setCancelable(true);
        builder.setOnConfirm(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                checkPermissionAndGoLive();
                return null;
            }
        });
        builder.setOnCancel(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                showErrorDialog(R.string.live_enter_permission_tip);
                return null;
            }
        });
        builder.show();
    }

    /**
     * Closes the shared prompt, then opens the system notification settings; onResume reads the
     * new state on return.
     */
    private void onNotificationDialogConfirm(View view) {
        confirmDialog.dismissAllowingStateLoss();
        AppInfoUtils.openNotificationSettings(this);
    }

    /**
     * appConfs is loaded lazily when loadThemeConfig found none; no config means calls are
     * disabled.
     */
    private boolean isCallEnabled() {
        if (appConfs == null) {
            appConfs = new AppConfsRepo().getConfs();
        }
        return appConfs != null && appConfs.isCanCall();
    }

    /**
     * Builds a KICK logout info with the other-login message, releases the session before starting
     * the login screen, and then finishes this activity.
     */
    private void logoutToLogin() {
        LogoutInfo info = new LogoutInfo();
        info.setType(LogoutInfo.Type.KICK.name());
        info.setContent(getString(R.string.exit_for_other_login));
        releaseSessionResources();
        startActivity(LoginActivity.getLogoutIntent(this, info));
        finish();
    }

    /**
     * The dialog captures versionInfo when it is first created; later calls reuse that instance
     * even if versionInfo has changed since.
     */
    private void showVersionDialog() {
        if (versionDialog == null) {
            versionDialog = VersionDialog.newInstance(versionInfo);
            versionDialog.setUpdateListener(this::onVersionUpdateClick);
        }
        if (!versionDialog.isAdded()) {
            versionDialog.show(getSupportFragmentManager(), "versionDialog");
        }
    }

    /**
     * Google Play installs through ApkInstaller; without install permission the dialog just
     * closes. On Android O and later, an allowed install downloads now and a disallowed one opens
     * settings with request 100; earlier versions download directly.
     */
    private void onVersionUpdateClick() {
        if (ChannelUtils.isGooglePlay()) {
            versionDialog.dismissAllowingStateLoss();
            ApkInstaller.install(this);
            return;
        }
        boolean hasPermission = PermissionChecker2.hasInstallPermission(this);
        if (!hasPermission) {
            versionDialog.dismissAllowingStateLoss();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (getPackageManager().canRequestPackageInstalls()) {
                versionDialog.dismissAllowingStateLoss();
                showApkDownloadDialog(versionInfo.isForce());
                downloadApk();
            } else {
                Uri packageUri = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                startActivityForResult(intent, 100);
            }
        } else {
            versionDialog.dismissAllowingStateLoss();
            showApkDownloadDialog(versionInfo.isForce());
            downloadApk();
        }
    }

    /**
     * The header background is set from a bitmap fetched by applyTheme.
     */
    private void setHomeHeaderBackground(Bitmap bitmap) {
        binding.imageView2.setBackground(new BitmapDrawable(getResources(), bitmap));
    }

    private void setHomeFooterBackground(Bitmap bitmap) {
        binding.imageView.setBackground(new BitmapDrawable(getResources(), bitmap));
    }

    /**
     * The dot shows for any unread count above 0 and hides for 0 or less.
     */
    private void updateUnreadBadge(int unreadCount) {
        binding.imageView4.setVisibility(unreadCount > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Bundled SVGA assets used as fallbacks when a theme URL is empty or fails to load.
     */
    private static final String SVGA_ASSET_HOME = "file:///android_asset/svga/Home_icon.svga";
    private static final String SVGA_ASSET_EXPLORE = "file:///android_asset/svga/Explore_icon.svga";
    private static final String SVGA_ASSET_MESSAGE = "file:///android_asset/svga/Message_icon.svga";
    private static final String SVGA_ASSET_ME = "file:///android_asset/svga/Me_icon.svga";
    private static final String SVGA_ASSET_LIVE = "file:///android_asset/svga/Livebutton.svga";

    /**
     * Passing an empty URL makes loadTabIcon load it and rely on its error fallback, so each tab
     * shows its bundled asset; the live button loads its asset at size 375.
     */
    private void loadDefaultTabIcons() {
        loadTabIcon("", SVGA_ASSET_HOME, binding.themeButtonView2, 0);
        loadTabIcon("", SVGA_ASSET_EXPLORE, binding.themeButtonView, 1);
        loadTabIcon("", SVGA_ASSET_MESSAGE, binding.themeButtonView5, 2);
        loadTabIcon("", SVGA_ASSET_ME, binding.themeButtonView4, 3);
        ((RequestBuilder) Glide.with(this).load(SVGA_ASSET_LIVE).override(375))
                .error(SVGA_ASSET_LIVE).into(binding.themeButtonView3);
    }

    /**
     * An empty URL is loaded at size 375 with the fallback used on error. A URL ending in ".svga"
     * is loaded at its own size. The decoded icon rests on frame 25 when its tab is current and
     * frame 0 otherwise.
     */
    private void loadTabIcon(String specificUrl, String fallbackSvga, ThemeButtonView target, int tabIndex) {
        if (TextUtils.isEmpty(specificUrl)) {
            MangoGlide.with(this).asSvga().override(375).load(specificUrl).error(fallbackSvga).into(new com.bumptech.glide.request.target.ImageViewTarget<SVGAVideoEntity>(target) {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                protected void setResource(@Nullable SVGAVideoEntity resource) {
                    // A null resource leaves the previous drawable in place.
                    if (resource == null) {
                        return;
                    }
                    target.setImageDrawable(new SVGADrawable(resource));
                    if (currentTab == tabIndex) {
                        target.stepToFrame(25, false);
                    } else {
                        target.stepToFrame(0, false);
                    }
                }
            });
        } else {
            if (specificUrl.endsWith(".svga")) {
                MangoGlide.with(this).asSvga().load(specificUrl).error(fallbackSvga).into(new com.bumptech.glide.request.target.ImageViewTarget<SVGAVideoEntity>(target) {
                    @Override
                    protected void setResource(@Nullable SVGAVideoEntity resource) {
                        if (resource == null) {
                            return;
                        }
                        target.setImageDrawable(new SVGADrawable(resource));
                        if (currentTab == tabIndex) {
                            target.stepToFrame(25, false);
                        } else {
                            target.stepToFrame(0, false);
                        }
                    }
                });
            }
        }
    }

    /**
     * The header loads with no placeholder, while the footer falls back to nav_default_bg on
     * error. Each tab icon falls back to its bundled asset, and the live button to its SVGA asset.
     */
    private void applyTheme(Theme theme) {
        if (theme != null) {
            new ImageLoader.Builder(this).build().fetchBitmap(theme.getHomeHeader(), bitmap -> setHomeHeaderBackground(bitmap));
            ImageLoader.Builder footerBuilder = new ImageLoader.Builder(this);
            footerBuilder.placeholder(R.drawable.nav_default_bg);
            footerBuilder.error(R.drawable.nav_default_bg);
            footerBuilder.build().fetchBitmap(theme.getHomeFooter(), bitmap -> setHomeFooterBackground(bitmap));

            loadTabIcon(theme.getHome(), SVGA_ASSET_HOME, binding.themeButtonView2, 0);
            loadTabIcon(theme.getExplore(), SVGA_ASSET_EXPLORE, binding.themeButtonView, 1);
            loadTabIcon(theme.getMsg(), SVGA_ASSET_MESSAGE, binding.themeButtonView5, 2);
            loadTabIcon(theme.getMe(), SVGA_ASSET_ME, binding.themeButtonView4, 3);
            Glide.with(this).load(theme.getLive()).error(SVGA_ASSET_LIVE).into(binding.themeButtonView3);
        }
    }

    /**
     * Callbacks update the download dialog only while it is added. A successful download closes
     * the dialog only for a non-forced update, so a forced one keeps it open. A thrown exception
     * is reported to Crashlytics and shown as an error tip.
     */
    private void downloadApk() {
        ApkDownloader downloader = new ApkDownloader();
        try {
            downloader.download(versionInfo.getDownloadUrl(), new ApkDownloader.OnApkDownloadListener() {
                @Override
                public void onProgress(int progress) {
                    if (apkDownloadDialog != null && apkDownloadDialog.isAdded()) {
                        apkDownloadDialog.showStartingTip();
                        apkDownloadDialog.updateProgress(progress);
                    }
                }

                @Override
                public void onSucceed() {
                    if (apkDownloadDialog != null && apkDownloadDialog.isAdded()) {
                        apkDownloadDialog.updateProgress(100);
                        if (!versionInfo.isForce()) {
                            apkDownloadDialog.dismissAllowingStateLoss();
                        }
                    }
                }

                @Override
                public void onFailed() {
                    if (apkDownloadDialog != null && apkDownloadDialog.isAdded()) {
                        apkDownloadDialog.showErrorTip();
                    }
                }

                @Override
                public void onPaused() {
                    if (apkDownloadDialog != null && apkDownloadDialog.isAdded()) {
                        apkDownloadDialog.showDownloadingTip();
                    }
                }

                @Override
                public void onPending() {
                    if (apkDownloadDialog != null && apkDownloadDialog.isAdded()) {
                        apkDownloadDialog.showDownloadingTip();
                    }
                }
            });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            if (apkDownloadDialog != null && apkDownloadDialog.isAdded()) {
                apkDownloadDialog.showErrorTip();
            }
        }
    }

    /**
     * Created once with the first diamond count; later results reuse that dialog and show it only
     * when it is not already added.
     */
    private void showFirstChargeRewardDialog(long diamonds) {
        if (firstChargeRewardDialog == null) {
            firstChargeRewardDialog = FirstChargeRewardDialog.newInstanceWithDiamonds(diamonds);
        }
        if (!firstChargeRewardDialog.isAdded()) {
            firstChargeRewardDialog.show(getSupportFragmentManager(), "firstChargeRewardDialog");
        }
    }

    /**
     * Fragments are tagged with the index as a string. An index outside 1..3 falls through to
     * home. When the tab has not changed, the target is shown only if it is not resumed; otherwise
     * all fragments are hidden and the target is shown.
     */
    private void switchTab(int tabIndex) {
        Fragment target;
        switch (tabIndex) {
            case 1:
                if (exploreFragment == null) {
                    exploreFragment = ExploreFragment.newInstance(hotAreaName);
                }
                target = exploreFragment;
                break;
            case 2:
                if (msgFragment == null) {
                    msgFragment = MsgFragment2.create();
                }
                target = msgFragment;
                break;
            case 3:
                if (meFragment == null) {
                    meFragment = MeFragment.newInstance();
                }
                target = meFragment;
                break;
            default:
                if (homeFragment == null) {
                    homeFragment = HomeFragment.newInstance(checkin);
                }
                target = homeFragment;
                break;
        }
        try {
            final String fragmentTag = String.valueOf(tabIndex);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();

            // A fragment already found under this tag, or a target already added, is not added
            // again, so each tab appears only once in content_frame.
            Fragment fragment = fm.findFragmentByTag(fragmentTag);
            if (fragment != null) {
                // 已渲染，什么也不做
            } else if (target.isAdded()) {
                // 默认Fragment已渲染，什么也不做
            } else {
                // 添加目标Fragment
                transaction.add(R.id.content_frame, target, fragmentTag);
            }

            // For example, the first selectInitialTab after creation has currentTab 0 and tabIndex
            // 0: the home fragment is added and shown because it is not resumed yet. Moving from 0
            // to 2 instead hides home and shows messages.
            if (currentTab == tabIndex) {
                if (!target.isResumed()) {
                    transaction.show(target);
                    transaction.commitAllowingStateLoss();
                }
            } else {
                currentTab = tabIndex;
                for (Fragment f : fm.getFragments()) {
                    transaction.hide(f);
                }
                transaction.show(target);
                transaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * 播放点击高亮动画
     *
     * @param tabIndex 标签序号
     */
    private void highlightTab(int tabIndex) {
        // Index mapping used by all tab helpers: 0 is themeButtonView2, 1 is themeButtonView, 2 is
        // themeButtonView5 and 3 is themeButtonView4.
        switch (tabIndex) {
            case 0:
                binding.themeButtonView2.updateSelection(true);
                break;
            case 1:
                binding.themeButtonView.updateSelection(true);
                break;
            case 2:
                binding.themeButtonView5.updateSelection(true);
                break;
            case 3:
                binding.themeButtonView4.updateSelection(true);
                break;
            default:
                break;
        }
    }

    /**
     * 重置播放状态
     *
     * @param tabIndex 即将选中的标签序号
     */
    private void unhighlightTab(int tabIndex) {
        // Clears the selection of the tab stored in currentTab, unless it is the one being
        // selected. It must run before switchTab updates currentTab.
        switch (currentTab) {
            case 0:
                if (tabIndex != 0) {
                    binding.themeButtonView2.updateSelection(false);
                }
                break;
            case 1:
                if (tabIndex != 1) {
                    binding.themeButtonView.updateSelection(false);
                }
                break;
            case 2:
                if (tabIndex != 2) {
                    binding.themeButtonView5.updateSelection(false);
                }
                break;
            case 3:
                if (tabIndex != 3) {
                    binding.themeButtonView4.updateSelection(false);
                }
                break;
            default:
                break;
        }
    }
}
