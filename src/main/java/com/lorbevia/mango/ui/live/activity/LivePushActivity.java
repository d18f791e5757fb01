/*
 * Runs the host side of a live broadcast. The screen first shows a settings fragment. When the
 * live-on data arrives it switches to the live container, starts the countdown, face checks and
 * location report, and joins the RTC channel. After that, work arrives on the main thread from
 * several sources: EventBus events, ViewModel LiveData, IM payloads routed by type through
 * onLiveMessageEvent, and RtcEventListener callbacks. These paths share state through entryData,
 * the static liveActive and liveEnded flags, and the PK and guest flags. A small Handler drives
 * the repeating countdown, PK polling and face-recognition messages until releaseLiveResources or
 * onDestroy clears it.
 */
package com.lorbevia.mango.ui.live.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorbevia.beauty.assets.AssetInitializer;
import com.lorbevia.beauty.entity.BeautyConfig;
import com.lorbevia.beauty.entity.EffectNode;
import com.lorbevia.beauty.entity.Sticker;
import com.lorbevia.beauty.model.FlagHolder;
import com.lorbevia.beauty.model.FlaggedInt;
import com.lorbevia.im.api.events.BaseOpEvent;
import com.lorbevia.im.api.events.connection.ConnectEvent;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.UserInfoParam;
import com.lorbevia.mango.data.http.service.UserService;
import com.lorbevia.mango.data.im.payload.PayloadWrapper;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveBoard;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveHello;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser;
import com.lorbevia.mango.data.im.payload.live.GuestCallUser;
import com.lorbevia.mango.data.im.payload.live.LiveCallDisconnect;
import com.lorbevia.mango.data.im.payload.live.LiveComplete;
import com.lorbevia.mango.data.im.payload.live.LiveSticky;
import com.lorbevia.mango.data.im.payload.live.LiveUser;
import com.lorbevia.mango.data.im.payload.pk.PkBoard;
import com.lorbevia.mango.data.im.payload.pk.PkInvitation;
import com.lorbevia.mango.data.im.payload.pk.PkUser;
import com.lorbevia.mango.data.model.DynamicEffect;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.data.model.LiveDetail;
import com.lorbevia.mango.data.model.LiveEntryData;
import com.lorbevia.mango.data.model.LiveFull;
import com.lorbevia.mango.data.model.LiveOnData;
import com.lorbevia.mango.data.model.LivePrepare;
import com.lorbevia.mango.data.model.LivePushState;
import com.lorbevia.mango.data.model.RtcConfig;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.UserInfo;
import com.lorbevia.mango.data.model.manager.ActivityManager;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.data.model.manager.DynamicEffectManager;
import com.lorbevia.mango.data.model.manager.LivePushStateLiveData;
import com.lorbevia.mango.data.model.manager.LiveRtcConnectionStateLiveData;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.data.repository.LocationRepo;
import com.lorbevia.mango.databinding.ActivityLivePushBinding;
import com.lorbevia.mango.databinding.ViewstubLiveDebugBinding;
import com.lorbevia.mango.event.CancelQueryEvent;
import com.lorbevia.mango.event.EffectEvent;
import com.lorbevia.mango.event.PausedEvent;
import com.lorbevia.mango.event.PingEvent;
import com.lorbevia.mango.event.PrepareEvent;
import com.lorbevia.mango.event.RawPayloadEvent;
import com.lorbevia.mango.event.ReadyQueryEvent;
import com.lorbevia.mango.event.RtcConfigListEvent;
import com.lorbevia.mango.event.RtcErrorEvent;
import com.lorbevia.mango.event.StateEvent;
import com.lorbevia.mango.event.SyncEvent;
import com.lorbevia.mango.event.TimestampEvent;
import com.lorbevia.mango.net.feature.user.TopicSubscriber;
import com.lorbevia.mango.http.ApiCallback;
import com.lorbevia.mango.http.RetrofitClient;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.notification.NotificationHelper;
import com.lorbevia.mango.service.lbs.LocationInfo;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.live.dialog.HostCallResetDialog;
import com.lorbevia.mango.ui.live.dialog.StickyEditDialog;
import com.lorbevia.mango.ui.live.dialog.StickyInputDialog;
import com.lorbevia.mango.ui.live.dialog.StickyListDialog;
import com.lorbevia.mango.ui.live.fragment.LiveContainerFragment;
import com.lorbevia.mango.ui.live.fragment.LiveSettingFragment;
import com.lorbevia.mango.ui.live.fragment.livefinish.HostLiveFinishFragment;
import com.lorbevia.mango.ui.live.fragment.livefinish.LiveFinishAdminFragment;
import com.lorbevia.mango.ui.webview.WebViewDialog;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.StickyView;
import com.lorbevia.mango.ui.widget.floatingview.LiveDebugView;
import com.lorbevia.mango.util.DebugFlags;
import com.lorbevia.mango.util.DialogUtils;
import com.lorbevia.mango.util.GuestUtils;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.util.PkUtils;
import com.lorbevia.mango.util.RtcEncoderConfigs;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.util.ThreadManager;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.UserUtils;
import com.lorbevia.mango.video.BeautyFrameProcessor;
import com.lorbevia.mango.rtc.RtcEngineManager;
import com.lorbevia.mango.rtc.RtcEventListener;
import com.lorbevia.mango.vm.AnchorViewModel;
import com.lorbevia.mango.vm.BeautyViewModel2;
import com.lorbevia.mango.vm.EffectViewModel;
import com.lorbevia.mango.vm.GuestCallViewModel;
import com.lorbevia.mango.vm.GuestLiveViewModel;
import com.lorbevia.mango.vm.LiveViewModel;
import com.lorbevia.mango.vm.PkViewModel;
import com.lorbevia.mango.vm.StickyViewModel;

import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.video.ChannelMediaInfo;
import io.agora.rtc2.video.ChannelMediaRelayConfiguration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.lorbevia.mango.event.UserVideoRenderedEvent;
import org.greenrobot.eventbus.ThreadMode;
import android.view.SurfaceView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.ViewStub;

/**
 * Registers itself on EventBus in initView and as an RTC listener in initRtcEngine. It unregisters
 * from both in releaseLiveResources, so events and RTC callbacks stop once the live ends or the
 * activity is destroyed.
 */
public class LivePushActivity extends BaseActivity implements RtcEventListener {


    /**
     * Static, so other classes can read it. It is set true once the live has been stopped or
     * completed, and is reset to false in initView. While it is true, IM payloads, face events and
     * PK polling are ignored, and back press goes straight to the default behaviour.
     */
    public static boolean liveEnded;
    /**
     * Stays null until getDebugView first inflates viewStub1, so the debug overlay only costs a
     * view when debug stats are shown.
     */
    private ViewstubLiveDebugBinding debugBinding;
    /**
     * Current PK opponents after finished users are filtered out. It is null when no PK is
     * running, and both updatePkChannelRelay and logPkState read it.
     */
    private List<PkUser> pkUsers;
    /**
     * Id of the background notification shown when the host leaves the app. It is kept so onResume
     * can cancel the same notification.
     */
    private int notificationId;

    private LiveSettingFragment liveSettingFragment;
    private ActivityLivePushBinding binding;
    /**
     * Seconds left on the start countdown. tickCountdown shows the value and then decrements it,
     * so 3 shows "3", "2", "1" and then hides the label.
     */
    private int countdownSeconds = 3;
    private LivePrepare livePrepare;
    private LiveViewModel liveViewModel;
    private LiveEntryData entryData;
    private LivePushHandler handler;
    private DynamicEffectManager effectManager;
    private PkViewModel pkViewModel;
    private AnchorViewModel anchorViewModel;
    private ConfirmDialog confirmDialog;
    private StickyViewModel stickyViewModel;

    StickyView stickyView;
    /**
     * Relative sticky-note position, defaulting to (1.0, 0.5). It is updated from the server's
     * sticky data or after a successful move, and is copied into a sticky before it is saved.
     */
    private float stickyX = 1.0f;
    private float stickyY = 0.5f;
    /**
     * True between onPause and onResume. Face events arriving while it is true are dropped.
     */
    private boolean paused;
    /**
     * Whether the last face-state event reported at least one face. It is sent with each
     * face-recognition request and reset in onPause.
     */
    private boolean faceDetected;
    /**
     * Static flag, true from onLiveStarted until the live ends or resources are released. It gates
     * the face hint, topic resubscription, the reconnect-failure dialog and the RTC reset in
     * releaseLiveResources.
     */
    public static boolean liveActive;
    /**
     * Set when the beauty-failure dialog sends the user to date settings, so that onResume knows
     * to retry beauty asset setup.
     */
    private boolean openedDateSettings = false;
    private LiveSticky liveSticky;
    /**
     * Finish-page data. It is saved in onSaveInstanceState, and a restored non-null value makes
     * initView finish immediately instead of rebuilding the live.
     */
    private LiveComplete liveComplete;
    /**
     * True while a multi-host PK is running. It switches the encoder config, hides the face hint
     * and sticky, and decides whether RTC state changes refresh or stop the channel relay.
     */
    private boolean pkInProgress;
    private LiveContainerFragment liveContainerFragment;
    private GuestLiveViewModel guestLiveViewModel;
    /**
     * Time of the newest RTC board payload applied. Older boards are discarded so that
     * out-of-order messages cannot roll back the guest layout.
     */
    private long lastMessageTime = 0L;
    /**
     * Host and guest RTC channel configs from the latest RtcConfigListEvent. The PK channel relay
     * needs both this and pkUsers.
     */
    private RtcConfigListEvent rtcConfigInfo;
    private GuestCallViewModel guestCallViewModel;
    /**
     * Set by the first guest hello and cleared by resetGuestState. While it is set, a remote user
     * going offline triggers the paused toast and removes that guest tile.
     */
    private boolean guestConnected;
    /**
     * True while a one-to-one guest call is active. It blocks back press in single lives, limits
     * kicking, and lets startGuestCallUi run.
     */
    private boolean guestCallActive;

    /**
     * Read from the launching intent (default 0) and passed to the settings fragment.
     */
    private int certifiedType;

    /**
     * Static with only a WeakReference to the activity, so queued delayed messages do not keep a
     * destroyed activity alive. Message 1 advances the countdown, 2 polls PK status and 3 repeats
     * face recognition.
     */
    private static class LivePushHandler extends Handler {
        private WeakReference<LivePushActivity> activityRef;

        LivePushHandler(Looper loop, LivePushActivity activity) {
            super(loop);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LivePushActivity liveActivity = activityRef.get();

            if (liveActivity != null) {
                switch (msg.what) {
                    case 1:
                        liveActivity.tickCountdown();
                        break;
                    case 2:
                        // Pending PK polls are dropped before polling, so at most one delayed poll
                        // chain stays queued even if several code paths send message 2.
                        this.removeMessages(2);
                        liveActivity.pollPkStatus();
                        break;
                    case 3:
                        liveActivity.checkFaceRecognition();
                        break;
                }
            }

        }
    }

    /**
     * Only the prepare data goes into the intent. certified_type, which initView also reads, is
     * not set here and falls back to 0.
     */
    public static Intent newIntent(Context context, LivePrepare livePrepare) {

        Intent intent = new Intent(context, LivePushActivity.class);
        intent.putExtra("live_prepare_data", livePrepare);
        return intent;
    }

    /**
     * Leaves the current channel and joins the call RTC config taken from entryData. The return
     * value is always null.
     */
    private Object startCallRtc() throws Exception {
        joinRtcChannel(entryData.getCallRtcConfig());
        return null;
    }

    /**
     * Runs only while a guest call is active. It sends the host hello for that uid and switches
     * the video layer to the guest-call layout.
     */
    private void startGuestCallUi(int uid) {

        if (guestCallActive) {
            requestGuestUser((long) uid);
            binding.liveVideoLayer.showGuestCallLayout();
            binding.liveVideoLayer.showGuestCall((long) uid, null);
        }
    }

    /**
     * A live is single when its type equals the LIVE_SINGLE ordinal. It returns false before
     * entryData exists, so guest-live payloads are not filtered out before the live starts.
     */
    private boolean isSingleLive() {
        Live live = getLive();
        return (live != null && live.getLiveType() == Live.LiveType.LIVE_SINGLE.ordinal());
    }

    /**
     * Clears the host overlays for a guest call and then moves RTC to the call channel on a
     * background task.
     */
    private void hideGuestCallUi() {
        stickyView.setVisibility(View.GONE);
        binding.icon.setVisibility(View.GONE);
        startCallTask();
    }

    /**
     * A null config does nothing and leaves the current channel untouched. Otherwise the current
     * channel is left at once, and the join is posted 1.5 s later on the root view.
     */
    private void joinRtcChannel(RtcConfig rtcConfig) {

        if (rtcConfig == null) {
            return;
        }

        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().leaveCurrentChannel();
        }

        // The uid is read now but cast to int inside the delayed runnable. The join uses the
        // current user's id as the RTC uid.
        long uid = UserManager.getInstance().getUser().getUid();

        binding.getRoot().postDelayed(new Runnable() {

            @Override
            public void run() {

                // The engine is checked again at run time, because it may have been destroyed, for
                // example by showLiveFinishPage, during the 1.5 s delay.
                if (RtcEngineManager.hasInstance()) {
                    RtcEngineManager.requireInstance()
                            .joinChannelWithName(rtcConfig.getToken(), rtcConfig.getChannel(),
                                    rtcConfig.getUsername(), (int) uid);
                }
            }
        }, 1500L);
    }

    /**
     * Shows loading and saves text plus position through the view model. onStickyUpdated dismisses
     * the loading or shows the error message.
     */
    private void saveSticky(LiveSticky liveSticky) {
        showDefaultLoading();
        stickyViewModel.setSticky(liveSticky.getStickyNoteId(), liveSticky.getText(),
                liveSticky.getX(), liveSticky.getY())
                .observe(this, this::onStickyUpdated);
    }

    /**
     * Lays out up to three PK opponents. Index 0 goes to the anchor-2 view, 1 to anchor-3 and 2 to
     * anchor-4, and any further users are ignored. A null or empty list leaves the current layout
     * unchanged.
     */
    private void updatePkViews(List<PkUser> pkUsers) {

        if (pkUsers == null || pkUsers.isEmpty()) {
            return;
        }

        // The switch from the normal video layer to the PK layer happens only once, while the
        // normal layer is still visible. Later boards only refresh the tiles.
        if (binding.liveVideoLayer.getVisibility() == View.VISIBLE) {
            binding.liveVideoLayer.setVisibility(View.GONE);
            stickyView.setVisibility(View.GONE);
            binding.multiplePkLayer.setVisibility(View.VISIBLE);
            binding.getRoot().setBackgroundResource(R.drawable.live_bg_multi_pk);
        }

        binding.multiplePkLayer.switchMode(pkUsers.size());
        binding.multiplePkLayer.bindLocalVideo();

        for (int i = 0; i < pkUsers.size(); ++i) {

            PkUser pkUser = pkUsers.get(i);

            if (i == 0) {

                binding.multiplePkLayer.setupAnchor2View(pkUser.getId(), pkUser.getCover());

                // A user whose first frame has already been rendered is marked as subscribed by
                // showRemoteVideo. Such a user gets their video revealed immediately instead of
                // waiting for another render event.
                if (RtcEngineManager.requireInstance().isUidSubscribed(pkUser.getId())) {
                    binding.multiplePkLayer.hideVideoForUid(pkUser.getId(), false);
                }
            } else if (i == 1) {

                binding.multiplePkLayer.setupAnchor3View(pkUser.getId(), pkUser.getCover());

                if (RtcEngineManager.requireInstance().isUidSubscribed(pkUser.getId())) {
                    binding.multiplePkLayer.hideVideoForUid(pkUser.getId(), false);
                }
            } else if (i == 2) {
                binding.multiplePkLayer.setupAnchor4View(pkUser.getId(), pkUser.getCover());

                if (RtcEngineManager.requireInstance().isUidSubscribed(pkUser.getId())) {
                    binding.multiplePkLayer.hideVideoForUid(pkUser.getId(), false);
                }
            }
        }
    }

    /**
     * Joins the channel chosen by getRtcConfig, which is the private or public config depending on
     * the live's secret flag. It does nothing before entryData exists.
     */
    private Object startLiveRtc() throws Exception {
        RtcConfig rtcConfig = getRtcConfig();

        if (rtcConfig != null) {
            joinRtcChannel(rtcConfig);
        }
        return null;
    }

    private void startLiveTask() {
        ThreadManager.getInstance().submitTask(() -> startLiveRtc());
    }

    private void startCallTask() {
        ThreadManager.getInstance().submitTask(() -> startCallRtc());
    }

    private void showVideoStats(String stats) {
        getDebugView().setMessage(stats);
    }

    /**
     * Inflates the debug view stub on first use and reuses the bound view afterwards.
     */
    private LiveDebugView getDebugView() {
        if (debugBinding == null) {
            View inflate = binding.viewStub1.inflate();
            debugBinding = ViewstubLiveDebugBinding.bind(inflate);
        }
        return debugBinding.getRoot();
    }

    private void onHangupClick(View v) {
        showExitConfirmDialog();
    }

    /**
     * Replaces the settings fragment in rightContent with the live container. It shows the close
     * icon, and sliding in the container opens the live-center web page.
     */
    private void showLiveContainer() {

        binding.icon.setVisibility(View.VISIBLE);
        liveContainerFragment = LiveContainerFragment.newInstance();
        liveContainerFragment.setSlideListener(this::openLiveCenter);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.rightContent, liveContainerFragment);
        transaction.commit();
    }

    /**
     * Shows the locally cached short id straight away. fetchShortId can refresh it later from the
     * server.
     */
    private void showUserShortId() {
        User me = UserManager.getInstance().getUser();
        if (me != null) {
            long shortId = me.getShortId();
            if (binding != null) {
                binding.boldTitleText.setVisibility(View.VISIBLE);
                binding.boldTitleText.setText(String.valueOf(shortId));
            }
        }
    }

    /**
     * Requests the current user's info and caches the short id in UserManager. It then shows the
     * id on the title label. Failures are ignored, and binding is checked because the reply can
     * arrive after teardown.
     */
    private void fetchShortId() {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            UserService service = RetrofitClient.createService(UserService.class);
            service.fetchUserInfoAction(new BaseParam<>(new UserInfoParam(user.getUid())))
                    .enqueue(new ApiCallback<ApiResult<UserInfo>>() {

                        @Override
                        public void onFailed(String message) {

                        }

                        @Override
                        public void onSucceed(ApiResult<UserInfo> result) {
                            if (result.isSuccess()) {
                                UserInfo userInfo = result.getData();
                                if (userInfo != null) {
                                    UserBase userBase = userInfo.getUserBase();
                                    if (userBase != null) {
                                        long shortId = userBase.getShortId();
                                        UserManager.getInstance().updateShortId(shortId);

                                        if (binding != null) {
                                            binding.boldTitleText.setVisibility(View.VISIBLE);
                                            binding.boldTitleText.setText(String.valueOf(shortId));
                                        }
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Called after a PausedEvent so the displayed short id is refreshed from the server.
     */
    private void refreshUserShortId() {
        fetchShortId();
    }

    /**
     * Offsets the title label for the status bar height.
     */
    private void initShortIdLabel() {
        StatusBarUtils.adjustView(this, binding.boldTitleText);
    }

    /**
     * Builds the live-center page URL from the H5 base URL with the live id appended, and shows it
     * in a web view dialog.
     */
    private void openLiveCenter() {
        String h5BaseUrl = BaseUrlManager.getH5BaseUrl();
        String url = PageRouter.appendLiveParams(
                h5BaseUrl + "/modules/liveCenter/index.html?type=live", getLiveId());
        WebViewDialog dialog =
                WebViewDialog.newInstance(url, false, true);
        if (!dialog.isAdded()) {
            dialog.show(getSupportFragmentManager(), "live_host_center_dialog");
        }
    }

    private void showCallResetDialog(LiveCallDisconnect payload) {
        HostCallResetDialog dialog = HostCallResetDialog.newInstance(payload);
        FragmentManager fragmentManager = getSupportFragmentManager();
        dialog.show(fragmentManager, "HostCallResetDialog");
    }

    /**
     * The first content in rightContent. onLiveStarted removes it before the live container takes
     * its place.
     */
    private void showLiveSettingFragment() {
        liveSettingFragment = LiveSettingFragment.newInstance(livePrepare, certifiedType);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.rightContent, liveSettingFragment);
        transaction.commit();
    }

    /**
     * Queues the next check 10 s ahead before sending this one. The checks therefore repeat every
     * 10 s whatever the result, until the handler's messages are cleared. Each request reports the
     * current faceDetected value, and the result is only logged.
     */
    private void checkFaceRecognition() {
        handler.sendEmptyMessageDelayed(3, 10 * 1000);
        anchorViewModel.requestFaceRecognition(faceDetected).enqueue(new ApiCallback<ApiResult>() {

            @Override
            public void onFailed(String message) {
                Logger.logInfo("LivePushActivity", "face recognition failed");
            }

            @Override
            public void onSucceed(ApiResult result) {
                if (result.isSuccess()) {
                    Logger.logInfo("LivePushActivity", "face recognition successfully");
                } else {
                    Logger.logInfo("LivePushActivity", "face recognition failed");
                }
            }
        });
    }

    /**
     * Shows the sticky and then applies its relative position. pkInProgress is passed so the view
     * can account for an active PK.
     */
    private void placeSticky(LiveSticky liveSticky) {
        stickyView.show(liveSticky, pkInProgress);
        stickyView.setRelativePosition(liveSticky.getX(), liveSticky.getY());
    }

    /**
     * Used for the sticky stored with the live. Placement is posted to the view's queue, so it
     * runs after the stub view has been laid out.
     */
    private void restoreSticky(LiveSticky liveSticky) {
        this.liveSticky = liveSticky;
        stickyX = liveSticky.getX();
        stickyY = liveSticky.getY();
        stickyView.post(() -> placeSticky(liveSticky));
    }

    /**
     * Applies a sticky set from an IM message. The local position is updated, but the view is not
     * repositioned here.
     */
    private void applyRemoteSticky(LiveSticky liveSticky) {
        this.liveSticky = liveSticky;
        stickyX = liveSticky.getX();
        stickyY = liveSticky.getY();
        stickyView.show(liveSticky, pkInProgress);
    }

    /**
     * On success the guest's tile is removed. Otherwise the server message is shown as a toast.
     */
    private void handleGuestKickResult(long uid, ApiResult result) {
        if (result.isSuccess()) {
            binding.liveVideoLayer.quitGuestLiveByUid(uid);
        } else {
            ToastUtils.showShort(this, result.getMessage());
        }
    }

    /**
     * Hides host overlays and closes every dialog before showing the finish page. If the live
     * container was never created, only liveComplete is stored. Otherwise the live is paused, the
     * RTC engine is destroyed, and either the banned (admin) or the normal host finish fragment is
     * shown.
     */
    private void showLiveFinishPage(LiveComplete liveComplete) {
        stickyView.setVisibility(View.GONE);
        binding.icon.setVisibility(View.GONE);
        binding.boldTitleText.setVisibility(View.GONE);
        DialogUtils.dismissDialogFragments(getSupportFragmentManager());
        this.liveComplete = liveComplete;

        if (liveContainerFragment == null) {
            return;
        }

        liveContainerFragment.pauseLive();
        RtcEngineManager.destroyInstance();

        if (liveComplete.isBanned()) {
            liveContainerFragment
                    .showSpecialFragment(LiveFinishAdminFragment.newInstance(liveComplete));
        } else {
            liveContainerFragment.showSpecialFragment(
                    HostLiveFinishFragment.newInstance(liveComplete, getLiveId()));
        }
    }

    /**
     * Only shown when the app is in the background and a live has started.
     */
    private void showLiveBackgroundNotification() {
        if (!ActivityManager.getInstance().appForeground() && entryData != null) {
            UserManager userManager = UserManager.getInstance();
            String nickname = userManager.getUser().getName();
            String title = String.format(getString(R.string.live_host_running), nickname);
            String content = getString(R.string.your_audeience_waiting_level);
            // The current time in ms, truncated to int, serves as a unique-enough notification id.
            // It is kept so that onResume can cancel it.
            notificationId = (int) System.currentTimeMillis();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER);
            // Targets this activity by package plus local class name, so tapping the notification
            // brings the running live back rather than starting a new screen.
            ComponentName name =
                    new ComponentName(getPackageName(), getPackageName() + "." + getLocalClassName());
            intent.setComponent(name);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            NotificationHelper.NotificationParams params =
                    new NotificationHelper.NotificationParams(this);
            params.setTitle(title);
            params.setContentText(content);
            params.setIntent(intent);
            params.setNotificationId(notificationId);
            NotificationHelper.show(params);
        }
    }

    /**
     * The dialog is created once and reused. The isAdded check stops a second copy from being
     * shown if the host taps exit twice.
     */
    private void showExitConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog();
            confirmDialog.setMessage(getString(R.string.host_leave_file_message));
            confirmDialog.setCancelListener(this::onExitDialogCancel);
            confirmDialog.setOkListener(this::onEndLiveConfirmed);
        }
        if (!confirmDialog.isAdded()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            confirmDialog.show(transaction, "confirmDialog");
        }
    }

    /**
     * Stops the live on the server only after the host confirms.
     */
    private void onEndLiveConfirmed(View v) {
        confirmDialog.dismissAllowingStateLoss();
        endLive();
    }

    /**
     * Shown when RTC reconnection fails. The OK button only closes the dialog and keeps the host
     * on the live, while the cancel button, labelled quit, finishes the activity.
     */
    private void showLeaveConfirm() {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setMessage(getString(R.string.live_network_error_leave));
        confirmDialog.setOkText(getString(R.string.ok_str));
        confirmDialog.setCancelText(getString(R.string.quit_str));
        confirmDialog.setOkListener(v -> confirmDialog.dismissAllowingStateLoss());
        confirmDialog.setCancelListener(v -> onExitConfirmed(confirmDialog, v));
        confirmDialog.show(getSupportFragmentManager(), "confirmDialog");
    }

    private void onExitDialogCancel(View v) {
        confirmDialog.dismissAllowingStateLoss();
    }

    private void onExitConfirmed(ConfirmDialog confirmDialog, View v) {
        confirmDialog.dismissAllowingStateLoss();
        finish();
    }

    /**
     * The uid comes from the TimestampEvent and is passed through to the kick request on
     * confirmation.
     */
    private void showKickConfirm(long uid) {

        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(true);
        confirmDialog.setMessage(getString(R.string.confirm_kick_user_tips));
        confirmDialog.setCancelListener(v -> confirmDialog.dismissAllowingStateLoss());
        confirmDialog.setOkListener(v -> onKickConfirmed(confirmDialog, uid, v));
        confirmDialog.show(getSupportFragmentManager(), "hangupConfirmDialog");
    }

    /**
     * No kick request is sent while a one-to-one guest call is active. The dialog simply closes.
     */
    private void onKickConfirmed(ConfirmDialog confirmDialog, long uid, View v) {
        confirmDialog.dismissAllowingStateLoss();

        if (!guestCallActive) {
            requestGuestKick(uid);
        }
    }

    /**
     * Pre-fills the current sticky's text. The sticky being edited may be the current one or a new
     * one picked from the list.
     */
    private void showStickyInput(LiveSticky liveSticky) {
        StickyInputDialog stickyInputDialog = StickyInputDialog.newInstance();
        if (this.liveSticky != null) {
            stickyInputDialog.setCurrentText(this.liveSticky.getText());
        }

        stickyInputDialog.setSubmitListener(text -> {

            // Empty input is ignored and the dialog stays open.
            if (TextUtils.isEmpty(text)) {
                return;
            }

            // The save always uses the host's last known sticky position, not the position stored
            // in the sticky passed in.
            liveSticky.setText(text);
            liveSticky.setX(stickyX);
            liveSticky.setY(stickyY);
            saveSticky(liveSticky);
            stickyInputDialog.dismissAllowingStateLoss();
        });

        stickyInputDialog.show(getSupportFragmentManager(), "stickyInputDialog");
    }

    /**
     * Picking an item builds a new sticky carrying only that item's id and image. The text and
     * position are filled in by the input dialog.
     */
    private void showStickyList() {
        StickyListDialog stickyListDialog = StickyListDialog.newInstance();
        stickyListDialog.setSelectListener(sticky -> {
            LiveSticky liveSticky = new LiveSticky();
            liveSticky.setStickyNoteId((int) sticky.getId());
            liveSticky.setImgUrl(sticky.getImgUrl());
            showStickyInput(liveSticky);
        });

        stickyListDialog.show(getSupportFragmentManager(), "stickyListDialog");
    }

    /**
     * Editing needs an existing sticky. Without one the tap does nothing and the dialog stays.
     */
    private void onStickyEditClick(StickyEditDialog stickyEditDialog, View v) {
        if (liveSticky != null) {
            stickyEditDialog.dismissAllowingStateLoss();
            showStickyInput(liveSticky);
        }
    }

    /**
     * On success onStickyDeleted clears the local sticky and hides the view.
     */
    private void deleteSticky() {
        showDefaultLoading();
        stickyViewModel.deleteSticky()
                .observe(this, this::onStickyDeleted);
    }

    /**
     * Inflates the sticky stub once. It starts invisible until a sticky is loaded. Tapping opens
     * the editor and releasing a drag saves the new position.
     */
    private void initStickyView() {
        View inflate = binding.viewStub2.inflate();
        stickyView = (StickyView) inflate;
        stickyView.setInteractive(true);
        stickyView.setVisibility(View.INVISIBLE);
        stickyView.setOnStickyActionListener(new StickyView.StickyActionListener() {

            @Override
            public void onTap() {
                showStickyEditor();
            }

            @Override
            public void onRelease(float x, float y) {
                moveSticky(x, y);
            }
        });
    }

    /**
     * The edit dialog's three actions lead to editing text, picking a different sticky, or
     * deleting.
     */
    private void showStickyEditor() {
        StickyEditDialog stickyEditDialog = StickyEditDialog.newInstance();
        stickyEditDialog.setViewClickListener(v -> onStickyEditClick(stickyEditDialog, v));
        stickyEditDialog.setCancelListener(this::showStickyList);
        stickyEditDialog.setConfirmListener(this::deleteSticky);
        stickyEditDialog.show(getSupportFragmentManager(), "stickyDialog");
    }

    /**
     * Offers only one button, which opens system date settings, where the beauty module's failed
     * initialization is meant to be resolved.
     */
    private void showBeautyInitFail() {
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(true);
        confirmDialog.setShowTitle(true);
        confirmDialog.setShowCancel(false);
        confirmDialog.setTitleText(getString(R.string.live_facbeauty_error));
        confirmDialog.setMessage(getString(R.string.beauty_setttings_desc));
        confirmDialog.setOkText(getString(R.string.beauty_setttings_title));
        confirmDialog.setOkListener(v -> onOpenDateSettings(confirmDialog, v));
        confirmDialog.show(getSupportFragmentManager(), "BeautyInitFailConfirmDialog");
    }

    private void onOpenDateSettings(ConfirmDialog confirmDialog, View v) {
        openedDateSettings = true;
        confirmDialog.dismissAllowingStateLoss();
        startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
    }

    /**
     * Called from onResume after a visit to date settings. It prepares the beauty assets again if
     * needed and clears the flag so this runs only once per visit.
     */
    private void resumeBeautyInit() {
        AssetInitializer assetInitializer = new AssetInitializer(this);
        if (assetInitializer.needsUpdate()) {
            assetInitializer.prepareResources();
        }
        openedDateSettings = false;
    }


    //======================================================================================滤镜模块

    private void applyBeautyEffect(EffectNode effectNode) {
        // These four methods forward beauty LiveData values to the video layer's frame processor.
        // They do nothing when the binding or the processor does not exist yet. This one forwards
        // the node to updateEffect.
        if (binding == null || binding.liveVideoLayer.getBeautyProcessor() == null) {
            return;
        }
        binding.liveVideoLayer.getBeautyProcessor().updateEffect(effectNode);
    }

    /**
     * Forwards nodes from the removed-node LiveData to applyEffect on the processor.
     */
    private void applyBeautyLevel(EffectNode effectNode) {
        if (binding == null || binding.liveVideoLayer.getBeautyProcessor() == null) {
            return;
        }
        binding.liveVideoLayer.getBeautyProcessor().applyEffect(effectNode);
    }

    /**
     * Forwards nodes from beautyLevelLiveData to removeEffect on the processor.
     */
    private void applyBeautyShape(EffectNode effectNode) {
        if (binding == null || binding.liveVideoLayer.getBeautyProcessor() == null) {
            return;
        }
        binding.liveVideoLayer.getBeautyProcessor().removeEffect(effectNode);
    }

    /**
     * Forwards the makeup BeautyConfig to setFilter on the processor.
     */
    private void applyBeautyMakeup(BeautyConfig beautyConfig) {
        if (binding == null || binding.liveVideoLayer.getBeautyProcessor() == null) {
            return;
        }
        binding.liveVideoLayer.getBeautyProcessor().setFilter(beautyConfig);
    }

    /**
     * A ReadyQueryEvent that reports ready closes the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLiveFinish(ReadyQueryEvent queryEvent) {
        if (queryEvent.isReady()) {
            finish();
        }
    }

    /**
     * Routes IM payloads by type. Everything is ignored once the live has ended, and so is any
     * payload addressed to a different anchor.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLiveMessageEvent(RawPayloadEvent messageEvent) {

        if (liveEnded) {
            return;
        }

        PayloadWrapper<?> payload = messageEvent.getPayload();

        if (payload == null || !isAnchorPayload(payload)) {
            return;
        }

        switch (payload.getPayloadType()) {

            case LIVE_STREAMING_COMPLETE:
                onLiveCompletePayload(payload);
                break;
            case LIVE_MULTIPLE_PK_INVITE_ACCEPT:
                onPkInvitePayload(payload);
                break;
            case LIVE_MULTIPLE_PK_BEGIN:
                onPkBeginPayload(payload);
                break;
            case LIVE_MULTIPLE_PK_BOARD:
                onPkBoardPayload(payload);
                break;
            case LIVE_PK_BEGIN_AGAIN:
                onPkRestartPayload(payload);
                break;
            case LIVE_MULTIPLE_PK_END:
                resetPkSession();
                break;
            // The guest-live cases (hello, board and hang-up) are dropped for single lives, where
            // guests use the one-to-one call path instead.
            case LIVE_RTC_HELO:

                if (isSingleLive()) {
                    return;
                }

                onGuestHello(payload);
                break;
            case LIVE_RTC_BOARD:

                if (isSingleLive()) {
                    return;
                }

                onRtcBoardPayload(payload);
                break;
            case LIVE_RTC_HANG_UP:

                if (isSingleLive()) {
                    return;
                }

                onHangUpPayload(payload);
                break;
            case LIVE_FACE_EFFECT:
                onFaceEffectPayload(payload);
                break;
            case LIVE_STICKY_NOTE:
                onStickyPayload(payload);
                break;

            case LIVE_CALL_ACCEPT:
                onCallAccepted(payload);
                break;
            case LIVE_CALL_DISCONNECT:
                onCallDisconnected(payload);
                break;
        }
    }

    /**
     * Only error code 123 during an active guest call in a single live is handled. The sticky
     * comes back, guest state is cleared, the call view model learns of the hang-up, and the reset
     * dialog opens without a disconnect payload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onRtcErrorEvent(RtcErrorEvent rtcErrorEvent) {
        if (rtcErrorEvent.getCode() == 123 && isSingleLive()) {

            if (guestCallActive) {
                if (liveSticky != null) {
                    stickyView.setVisibility(View.VISIBLE);
                }
                resetGuestState();
                guestCallViewModel.hangupState.postValue(true);
                showCallResetDialog(null);
            }
        }
    }

    /**
     * Compares the payload's anchor uid with the logged-in user's id, so messages about other
     * rooms are rejected.
     */
    private boolean isAnchorPayload(PayloadWrapper<?> payload) {
        return payload.getAnchorUid() == UserManager.getInstance().getUser().getUid();
    }

    /**
     * Runs at most once per live. It needs the live to be active and not yet ended, and it flips
     * both flags before tearing down, so a repeated complete message is a no-op.
     */
    private void onLiveCompletePayload(PayloadWrapper<?> payload) {
        if (!liveEnded && liveActive) {
            liveActive = false;
            liveEnded = true;
            if (RtcEngineManager.hasInstance()) {
                RtcEngineManager.requireInstance().resetState();
            }
            binding.labelText1.setVisibility(View.GONE);
            binding.labelText2.setVisibility(View.GONE);
            binding.labelText3.setVisibility(View.GONE);
            releaseLiveResources();
            liveViewModel.postEntryResult(entryData);
            // The payload is posted to the view model with entryData before the finish page is
            // built from the payload's own LiveComplete.
            LiveComplete liveComplete = (LiveComplete) payload.getPayload();
            showLiveFinishPage(liveComplete);
        }
    }

    /**
     * A payload with a time equal to lastMessageTime is still applied. With lastMessageTime 100, a
     * board at 100 is applied and one at 99 is dropped.
     */
    private void onRtcBoardPayload(PayloadWrapper<?> payload) {

        if (payload.getTime() < lastMessageTime) {
            return;
        }

        lastMessageTime = payload.getTime();
        GuestLiveBoard liveBoard = (GuestLiveBoard) payload.getPayload();
        List<GuestLiveUser> users = liveBoard.getUsers();

        // An empty board means no guests remain, so the guest layout and flags are cleared.
        if (users == null || users.isEmpty()) {
            resetGuestState();
            return;
        }

        for (GuestLiveUser liveUser : users) {

            // Users without video get no tile. Positions 1 and 2 map to the two guest slots, and
            // other positions are ignored.
            if (!liveUser.video()) {
                continue;
            }

            if (liveUser.getPosition() == 1) {
                binding.liveVideoLayer.showGuestLiveLayout1();
                binding.liveVideoLayer.showGuestLiveStream1(liveUser.getUid(), liveUser.getAvatar());
            } else if (liveUser.getPosition() == 2) {
                binding.liveVideoLayer.showGuestLiveLayout2();
                binding.liveVideoLayer.showGuestLiveStream2(liveUser.getUid(), liveUser.getAvatar());
            }
        }
    }

    /**
     * Marks a guest as connected and shows their video tile by position, in the same way as a
     * board entry. It then sends the host's hello for that uid, and any failure message is shown
     * as a toast.
     */
    private void onGuestHello(@NonNull PayloadWrapper<?> payload) {

        if (!guestConnected) {
            guestConnected = true;
        }

        GuestLiveHello liveHello = (GuestLiveHello) payload.getPayload();
        GuestLiveUser liveUser = liveHello.getUser();

        if (liveUser.video()) {
            if (liveUser.getPosition() == 1) {
                binding.liveVideoLayer.showGuestLiveLayout1();
                binding.liveVideoLayer.showGuestLiveStream1(liveUser.getUid(), liveUser.getAvatar());
            } else if (liveUser.getPosition() == 2) {
                binding.liveVideoLayer.showGuestLiveLayout2();
                binding.liveVideoLayer.showGuestLiveStream2(liveUser.getUid(), liveUser.getAvatar());
            }
        }

        requestGuestLeave(liveUser.getUid());
    }

    /**
     * Only raises guestCallActive. The call UI itself starts from the call view model and
     * onVideoSize paths.
     */
    private void onCallAccepted(@NonNull PayloadWrapper<?> payload) {

        GuestCallUser liveUser = (GuestCallUser) payload.getPayload();
        guestCallActive = true;
    }

    /**
     * Removes the tile of the guest who hung up. A missing payload or user, or a destroyed
     * binding, leaves the layout unchanged.
     */
    private void onHangUpPayload(@NonNull PayloadWrapper<?> payload) {

        GuestLiveHello liveHello = (GuestLiveHello) payload.getPayload();

        if (liveHello != null) {

            GuestLiveUser liveUser = liveHello.getUser();

            if (liveUser != null && binding != null) {
                binding.liveVideoLayer.quitGuestLiveByUid(liveUser.getUid());
            }
        }
    }

    /**
     * Queues the received face effect. The manager's listener applies it while it is active and
     * then restores the host's chosen sticker.
     */
    private void onFaceEffectPayload(@NonNull PayloadWrapper<?> payload) {
        DynamicEffect dynamicEffect = (DynamicEffect) payload.getPayload();
        effectManager.add(dynamicEffect);
    }

    /**
     * The sticky reappears if one exists. Guest state is cleared and the reset dialog shows the
     * disconnect details.
     */
    private void onCallDisconnected(@NonNull PayloadWrapper<?> payload) {

        LiveCallDisconnect disconnect = (LiveCallDisconnect) payload.getPayload();

        if (liveSticky != null) {
            stickyView.setVisibility(View.VISIBLE);
        }

        resetGuestState();
        showCallResetDialog(disconnect);
    }


    /**
     * An enabled FlaggedInt means beauty initialization failed. Its level is uploaded to the log
     * before the host is offered date settings.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onByteInitEvent(FlaggedInt flaggedInt) {

        if (flaggedInt.getEnabled()) {
            Logger.uploadLog("beautyInitError:" + flaggedInt.getLevel());
            showBeautyInitFail();
        }
    }

    /**
     * An enabled FlagHolder rebuilds the video layout and shows the host's own preview again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onBeautyLicenseEvent(FlagHolder flagHolder) {

        if (flagHolder.getEnabled()) {

            if (binding != null) {
                binding.liveVideoLayer.resetLayout();

                binding.liveVideoLayer.showLive(UserManager.getInstance().getUser().getUid());
            }
        }
    }

    /**
     * Refreshes the short id on the next main-loop pass, only if the paused flag is set and the
     * view still exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onOfficialEvent(PausedEvent event) {

        if (event.isPaused() && binding != null) {
            binding.getRoot().post(this::refreshUserShortId);
        }
    }

    /**
     * Inflates the layout, registers on EventBus, reads the prepare data and wires all view-model
     * observers. initListener later depends on binding and livePrepare from here.
     */
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        binding = ActivityLivePushBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
        Intent intent = getIntent();

        if (intent != null) {
            // livePrepare is required. Without it the activity finishes, but setup below still
            // runs in this call because finish does not return early.
            livePrepare = intent.getParcelableExtra("live_prepare_data");
            certifiedType = intent.getIntExtra("certified_type", 0);
        }

        if (livePrepare != null) {
            // The encoder settings in livePrepare must be applied before initRtcEngine reads the
            // push encoder config.
            RtcEncoderConfigs.applyLivePrepare(livePrepare);
        }

        AppConfsRepo appConfsRepo = new AppConfsRepo();
        appConfsRepo.getConfs();

        // A saved finish page means the live already ended before recreation, so the activity
        // closes instead of starting a new session.
        if (savedInstanceState != null) {
            liveComplete = savedInstanceState.getParcelable("live_end_data");
            if (liveComplete != null) {
                finish();
            }
        }

        if (livePrepare == null) {
            finish();
        }

        // The static flags are reset here because they outlive any single activity instance.
        initStickyViewModel();
        liveActive = false;
        liveEnded = false;
        handler = new LivePushHandler(Looper.getMainLooper(), this);
        BeautyViewModel2 beautyViewModel =
                new ViewModelProvider(this).get(BeautyViewModel2.class);

        // Maps each beauty view-model signal to a frame-processor call: reset syncs effects,
        // loading toggles passthrough, the node LiveData apply or remove effects, makeup sets the
        // filter, and the save and restore flags pause or resume effects.
        beautyViewModel.getClearFinished().observe(this, this::onBeautyReset);
        beautyViewModel.loading.observe(this, this::onBeautyEnabledEvent);
        beautyViewModel.applyBeautyLiveData.observe(this, this::applyBeautyEffect);
        beautyViewModel.getRemovedLiveData().observe(this, this::applyBeautyLevel);
        beautyViewModel.beautyLevelLiveData.observe(this, this::applyBeautyShape);
        beautyViewModel.getMakeupLiveData().observe(this, this::applyBeautyMakeup);
        beautyViewModel.saveDone.observe(this, this::onBeautyRefresh);
        beautyViewModel.restoreDone.observe(this, this::onBeautyStopEvent);

        EffectViewModel effectViewModel = new ViewModelProvider(this).get(EffectViewModel.class);
        effectViewModel.selectedEffectLiveData().observe(this, this::applyEffectBeauty);
        pkViewModel = new ViewModelProvider(this).get(PkViewModel.class);
        // A PK-ended signal from the PK view model tears down the PK session in the same way as an
        // end payload.
        pkViewModel.pkEndedLiveData.observe(this, this::onPkEndFlag);
        guestLiveViewModel = new ViewModelProvider(this).get(GuestLiveViewModel.class);
        anchorViewModel = new ViewModelProvider(this).get(AnchorViewModel.class);
        liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        // The live-on data is the trigger for the whole live phase, through onLiveStarted.
        liveViewModel.getLiveOnData().observe(this, this::onLiveStarted);
        // Push and connection state come from shared LiveData singletons, which onDestroy resets.
        LivePushStateLiveData.getInstance().observe(this, this::onPushStateChanged);
        LiveRtcConnectionStateLiveData.getInstance()
                .observe(this, this::onRtcConnectionState);
        // A dynamic effect temporarily overrides the host's chosen sticker. onActive loads the
        // effect's path as a sticker, and onInactive restores the sticker selected in the effect
        // view model, or clears it when none is selected or its position is 0.
        effectManager = new DynamicEffectManager();
        effectManager.setOnDynamicEffectListener(new DynamicEffectManager.OnDynamicEffectListener() {
            @Override
            public void onActive(DynamicEffect effect) {
                if (binding != null && binding.liveVideoLayer.getBeautyProcessor() != null) {
                    binding.liveVideoLayer.getBeautyProcessor().setBeautyParam(new Sticker(effect.getPath()));
                }
            }

            @Override
            public void onInactive() {
                if (binding != null) {
                    BeautyFrameProcessor beautyProcessor =
                            binding.liveVideoLayer.getBeautyProcessor();
                    if (beautyProcessor != null) {
                        Sticker sticker = effectViewModel.getSelectedEffect();
                        if (sticker != null && sticker.getPosition() != 0) {
                            beautyProcessor.setBeautyParam(sticker);
                        } else {
                            beautyProcessor.setBeautyParam(null);
                        }
                    }
                }
            }
        });

        // Call acceptance switches the host into the call channel. The mute-state signal, when
        // true, rejoins the live channel instead.
        guestCallViewModel = new ViewModelProvider(this).get(GuestCallViewModel.class);
        guestCallViewModel.acceptState.observe(this, this::onGuestCallChanged);
        guestCallViewModel.muteState.observe(this, this::onGuestCallStatus);
    }

    /**
     * Action when guest call accepted
     *
     * @param state Accept state
     */
    private void onGuestCallChanged(Boolean state) {
        guestCallActive = state;
        if (guestCallActive) {
            hideGuestCallUi();
            dismissFragments();
        }
    }

    /**
     * Rejoins the live RTC channel when the flag is set.
     *
     * @param rejoin whether to rejoin
     */
    private void onGuestCallStatus(Boolean rejoin) {

        if (rejoin) {
            startLiveTask();
        }
    }

    /**
     * Records 1 as the latest used tab in the app config repo.
     */
    @Override
    protected void loadData() {

        AppConfsRepo appConfsRepo = new AppConfsRepo();
        appConfsRepo.setLatestUseTab(1);
    }

    /**
     * The order matters. The settings fragment and view layers are prepared before initRtcEngine
     * starts the engine and shows the local preview.
     */
    @Override
    protected void initListener() {
        binding.icon.setOnClickListener(this::onHangupClick);
        showLiveSettingFragment();
        setupAnchorViews();
        initStickyView();
        initShortIdLabel();
        initRtcEngine();
    }

    /**
     * Puts both video layers in anchor mode and clears the single-live layout before any stream is
     * shown.
     */
    private void setupAnchorViews() {
        binding.liveVideoLayer.resetLayout();
        binding.liveVideoLayer.setAnchor(true);
        binding.multiplePkLayer.setAnchor(true);
    }

    /**
     * Creates the engine with the app id from the prepare data and registers this activity for
     * callbacks. It starts local video as a broadcaster with the push encoder config. The channel
     * itself is only joined later, in onLiveStarted.
     */
    private void initRtcEngine() {
        RtcEngineManager.setupInstance(livePrepare.getLiveRtcConfig().getAppId());
        RtcEngineManager.requireInstance().addRtcListener(this);
        RtcEngineManager.requireInstance().setBroadcasterRole();
        RtcEngineManager.requireInstance().setEncoderConfig(
                RtcEncoderConfigs.INSTANCE.getPushEncoderConfig());
        RtcEngineManager.requireInstance().enableVideo();
        RtcEngineManager.requireInstance().enableLocalVideo(true);

        if (binding != null) {
            binding.liveVideoLayer.setVideoViewType(1);
            binding.liveVideoLayer.showLive(UserManager.getInstance().getUser().getUid());
        }

        // One second after setup a sticky PingEvent is posted. Being sticky, it also reaches
        // subscribers that register later.
        binding.getRoot().postDelayed(new Runnable() {

            @Override
            public void run() {
                EventBus.getDefault().postSticky(new PingEvent());
            }
        }, 1000L);
    }

    /**
     * Before the live starts or after it has ended, back press behaves normally. During a guest
     * call in a single live it is swallowed. Otherwise the host must confirm ending the live.
     */
    @Override
    public void onBackPressed() {
        if (entryData == null || liveEnded) {
            super.onBackPressed();
            return;
        }

        if (isSingleLive() && guestCallActive) {
            return;
        }

        showExitConfirmDialog();
    }

    /**
     * Shows the finishing loader and asks the server to stop this live. onLiveEnded handles the
     * reply.
     */
    private void endLive() {
        showLoadingRes(R.string.live_finishing);
        liveViewModel.stopLive(getLiveId())
                .observe(this, this::onLiveEnded);
    }

    private void onStickyDeleted(ApiResult result) {
        dismissLoading();
        if (result.isSuccess()) {
            liveSticky = null;
            stickyView.setVisibility(View.GONE);
        }
    }

    /**
     * The keyboard event's cancelled flag decides whether the close icon is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onPubKeyboardEvent(CancelQueryEvent cancelQueryEvent) {
        AppCompatImageView icon = binding.icon;
        // As on the viewer's screen: the icon steps aside while the chat keyboard is up.
        icon.setVisibility(cancelQueryEvent.isCancelled() ? View.GONE : View.VISIBLE);
    }

    /**
     * Face events are ignored after the live ends or while paused. Only enabled events update
     * faceDetected, where any count above 0 counts as a face.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onFaceEvent(StateEvent stateEvent) {
        if (liveEnded || paused) {
            return;
        }

        if (stateEvent.enabled) {
            faceDetected = stateEvent.count > 0;
            updateFaceHintVisibility();
        }
    }

    /**
     * The face hint shows only during an active live with no PK and no detected face.
     */
    private void updateFaceHintVisibility() {
        if (liveActive) {

            if (pkInProgress) {
                binding.labelText3.setVisibility(View.INVISIBLE);
            } else if (faceDetected) {
                binding.labelText3.setVisibility(View.INVISIBLE);
            } else {
                binding.labelText3.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same visibility rule as updateFaceHintVisibility, but this one also sets the hint text and
     * checks the binding. It is used once, when the live starts.
     */
    private void updateFaceHint() {
        if (liveActive && binding != null) {

            if (pkInProgress) {
                binding.labelText3.setVisibility(View.INVISIBLE);
            } else if (faceDetected) {
                binding.labelText3.setVisibility(View.INVISIBLE);
            } else {
                binding.labelText3.setVisibility(View.VISIBLE);
                binding.labelText3.setText(R.string.face_dectect_tip);
            }
        }
    }

    /**
     * After a successful IM reconnect, the live-room topic is subscribed again, but only while the
     * live is running and the activity is alive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onConnectEvent(ConnectEvent event) {
        if (event.getResult() == BaseOpEvent.Result.SUCCESS) {

            if (liveActive && !liveEnded
                    && !isFinishing() && !isDestroyed()) {
                TopicSubscriber.subscribeLiveRoom(getCurrentUid());
            }
        }
    }

    /**
     * Returns 0 when no user is logged in.
     */
    private long getCurrentUid() {
        User u = UserManager.getInstance().getUser();
        return u != null ? u.getUid() : 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onHangupConfirmEvent(TimestampEvent timestampEvent) {
        showKickConfirm(timestampEvent.getTimestamp());
    }

    /**
     * Switches between front and rear camera if the engine still exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onCameraSwitchEvent(PrepareEvent switchEvent) {
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().switchCamera();
        }
    }

    /**
     * The mirror event asks the beauty processor for a reset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onCarmeraMirrorEvent(SyncEvent mirrorEvent) {
        BeautyFrameProcessor beautyProcessor = binding.liveVideoLayer.getBeautyProcessor();

        if (beautyProcessor != null) {
            beautyProcessor.requestReset();
        }
    }

    /**
     * Clears the shared state LiveData and releases RTC and EventBus ties. It nulls the handler,
     * so any late countdown tick or PK poll sees null and stops.
     */
    @Override
    protected void onDestroy() {
        LivePushStateLiveData.getInstance().reset();
        LiveRtcConnectionStateLiveData.getInstance().reset();
        releaseLiveResources();
        stickyView = null;
        liveContainerFragment = null;
        handler = null;

        if (null != effectManager) {
            effectManager.release();
        }

        DialogUtils.dismissDialogFragments(getSupportFragmentManager());
        super.onDestroy();
    }

    /**
     * Broadcasts the chosen sticker and applies it. A sticker at position 0 clears the effect
     * instead of being loaded, and a null sticker is ignored.
     */
    public void applyEffectBeauty(Sticker sticker) {

        if (sticker == null) {
            return;
        }

        EffectEvent effectEvent = new EffectEvent(true, sticker);
        EventBus.getDefault().post(effectEvent);
        BeautyFrameProcessor beautyProcessor = binding.liveVideoLayer.getBeautyProcessor();
        if (beautyProcessor != null) {
            if (sticker.getPosition() == 0) {
                beautyProcessor.setBeautyParam(null);
            } else {
                beautyProcessor.setBeautyParam(sticker);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_push;
    }

    /**
     * An exception from super.onPause is recorded to Crashlytics instead of crashing. Rendering
     * pauses, and faceDetected resets so the next face event sets it again.
     */
    @Override
    protected void onPause() {
        paused = true;

        try {
            super.onPause();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        if (binding != null) {
            binding.liveVideoLayer.pauseRender();
        }

        faceDetected = false;
    }

    /**
     * Resumes rendering, retries beauty setup after a date-settings visit, and removes any
     * background notification.
     */
    @Override
    protected void onResume() {
        super.onResume();
        paused = false;

        if (binding != null) {
            binding.liveVideoLayer.resumeRender();
        }

        if (openedDateSettings) {
            resumeBeautyInit();
        }

        cancelLiveNotification();
    }

    private void cancelLiveNotification() {
        NotificationHelper.cancel(this, notificationId);
    }

    /**
     * Each tick shows the current number with a scale pulse and schedules the next tick 1 s later.
     * Once the count reaches 0 the label hides and no further tick is queued.
     */
    private void tickCountdown() {

        if (handler == null) {
            return;
        }

        if (countdownSeconds <= 0) {
            binding.labelText1.setVisibility(View.GONE);
        } else {
            binding.labelText1.setVisibility(View.VISIBLE);
            binding.labelText1.setText(String.valueOf(countdownSeconds));
            animateScalePulse(binding.labelText1, 0.0f, 1.5f, 1.0f);
            countdownSeconds--;
            handler.sendEmptyMessageDelayed(1, 1000L);
        }
    }

    /**
     * Forwards the uid to onRtcUserOffline on the UI thread.
     */
    @Override
    public void onRemoteVideoState(int uid, int state) {
        runOnUiThread(() -> onRtcUserOffline(uid));
    }

    /**
     * Only state code 3 is handled. During a PK the channel relay is rebuilt. Otherwise any relay
     * is stopped and the normal push encoder is restored.
     */
    @Override
    public void onRemoteAudioState(int errorCode, int state) {
        if (errorCode == 3) {
            logPkState();
            if (pkInProgress) {
                updatePkChannelRelay();
            } else {
                if (RtcEngineManager.hasInstance()) {
                    RtcEngineManager.requireInstance().stopChannelMediaRelay();
                    RtcEngineManager.requireInstance().setEncoderConfig(
                            RtcEncoderConfigs.INSTANCE.getPushEncoderConfig());
                }
            }
        }
    }


    /**
     * Uploads the opponent list together with the PK flag, to trace relay decisions.
     */
    private void logPkState() {
        Logger.uploadLog(PkUtils.describeOpponents(pkUsers) + "; InPk=" + pkInProgress);
    }

    /**
     * Clears UI and subscription state for a remote uid. Guest tiles are removed while a guest is
     * connected. The toast is skipped after the live has ended or while the activity is finishing.
     * Guest state is reset if this uid was the call guest.
     */
    private void onRtcUserOffline(int uid) {

        if (guestConnected) {
            if (!liveEnded && !isFinishing()) {
                ToastUtils.showShort(this, R.string.paused_tips);
            }

            if (binding != null) {
                binding.liveVideoLayer.quitGuestLiveByUid(uid);
            }
        }

        if (binding != null && binding.liveVideoLayer.isGuestCallUid(uid)) {
            resetGuestState();
        }

        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().setUidSubscribed(uid, false);
        }
    }

    /**
     * The first local frame triggers a live-state check on the server.
     */
    @Override
    public void onFirstFrame() {
        requestLiveStart();
    }

    private void requestLiveStart() {
        liveViewModel.checkLiveState(getLiveId()).enqueue(new ApiCallback<ApiResult>() {
            @Override
            public void onFailed(String message) {

            }

            @Override
            public void onSucceed(ApiResult result) {

            }
        });
    }

    /**
     * Enables the engine's content inspection with the value 25 whenever a message arrives and the
     * engine exists.
     */
    @Override
    public void onMessageReceived(String message, int status) {
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().enableContentInspect(25);
        }
    }

    @Override
    public void onVideoSize(int width, int height) {
        runOnUiThread(() -> startGuestCallUi(width));
    }

    /**
     * Delivered on the main thread whenever a remote user's video has rendered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRtcVideoChanged(UserVideoRenderedEvent event) {
        showRemoteVideo(event.getUid());
    }

    /**
     * Reverses onRtcUserOffline for the uid. It hides the cover, reveals the video in the PK layer
     * and marks the uid as subscribed, which updatePkViews later checks.
     */
    private void showRemoteVideo(int uid) {

        if (binding != null) {
            binding.liveVideoLayer.hideCoverOfUid(uid);
        }

        if (binding != null) {
            binding.multiplePkLayer.hideVideoForUid(uid, false);
        }

        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().setUidSubscribed(uid, true);
        }
    }

    /**
     * Leaving via Home or a similar action posts the running-live notification.
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        showLiveBackgroundNotification();
    }

    /**
     * Stats text is shown in the debug overlay only when debug flags are on, and it is moved to
     * the UI thread.
     */
    @Override
    public void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats, String info) {

        if (DebugFlags.isEnabled()) {
            runOnUiThread(() -> showVideoStats(info));
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setStatusBarColor(this);
    }

    /**
     * Returns null until entryData exists. A secret live uses the private config, and any other
     * live uses the public one.
     */
    private RtcConfig getRtcConfig() {

        if (entryData != null) {
            Live live = getLive();
            if (live != null) {
                return live.secretOn() ? entryData.getPrivateRtcConfig() : entryData.getLiveRtcConfig();
            }
        }

        return null;
    }

    private Live getLive() {
        if (entryData != null) {
            return entryData.getLiveFull().getLive();
        }

        return null;
    }

    /**
     * Returns 0 before the live starts. Server calls made earlier therefore carry live id 0.
     */
    public long getLiveId() {
        if (entryData == null) {
            return 0L;
        } else {
            return entryData.getLiveFull().getLive().getLiveId();
        }
    }

    /**
     * Animates scaleX and scaleY through the given values together over 300 ms. For example, 0
     * then 1.5 then 1.0 gives a pop-in.
     */
    private void animateScalePulse(View target, float... scales) {

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", scales);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", scales);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(300L);
        animatorSet.start();
    }


    /**
     * Marks the live as active and takes entryData. It swaps the settings fragment for the live
     * container and starts the countdown at once. Face checks and the location report follow after
     * 10 s. It then restores the sticky and the short id.
     */
    private void onLiveStarted(LiveOnData liveOnData) {
        liveActive = true;
        entryData = liveOnData.getEntryData();

        if (liveSettingFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(liveSettingFragment);
            // State loss is allowed because the live-on data can arrive while the activity is
            // stopping.
            transaction.commitAllowingStateLoss();
            liveSettingFragment = null;
        }

        showLiveContainer();
        handler.sendEmptyMessageDelayed(3, 10 * 1000);
        handler.sendEmptyMessage(1);
        scheduleLocationUpdate();
        loadSticky();
        showUserShortId();
        updateFaceHint();

        // The channel is chosen from livePrepare by the live-on data's secret flag, unlike
        // getRtcConfig, which reads entryData.
        if (livePrepare != null) {
            if (liveOnData.secret()) {
                joinRtcChannel(livePrepare.getPrivateRtcConfig());
            } else {
                joinRtcChannel(livePrepare.getLiveRtcConfig());
            }
        }
    }


    /**
     * Shared teardown for normal end, complete payload and destroy. It clears queued handler work,
     * resets RTC if the live was active, detaches the listener, destroys the video layer, and
     * unregisters from EventBus.
     */
    private void releaseLiveResources() {

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // This check relies on liveActive still being true. Callers that already cleared it skip
        // the reset here because they reset RTC themselves first.
        if (liveActive) {
            stopRtcChannel();
        }

        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().removeRtcListener(this);
        }

        binding.liveVideoLayer.destroy();
        liveActive = false;
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs once, 10 s after the live starts. It is queued on the handler, so releaseLiveResources
     * cancels it.
     */
    private void scheduleLocationUpdate() {
        handler.postDelayed(this::reportLocation, 10 * 1000);
    }

    /**
     * The location is uploaded only when both coordinates are non-zero. For example, latitude 0.0
     * with longitude 12.3 is skipped.
     */
    private void reportLocation() {
        LocationRepo locationRepo = new LocationRepo();
        LocationInfo locationInfo = locationRepo.getLocationInfo();

        if (locationInfo != null) {
            double latitude = locationInfo.getLatitude();
            double longitude = locationInfo.getLongitude();

            if (latitude != 0.0 && longitude != 0.0) {
                liveViewModel.uploadLocation(locationInfo.getCity(), latitude, longitude)
                        .observe(this, apiResult -> {
                        });
            }
        }
    }

    /**
     * A failed RTC reconnect during the live asks the host whether to stay or quit.
     */
    private void onPushStateChanged(LivePushState state) {
        if (liveActive && LivePushState.RECONNECT_FAILED == state) {
            showLeaveConfirm();
        }
    }

    private void onRtcConnectionState(Integer state) {
        state.intValue();
    }

    /**
     * Resets the engine's channel state if the engine still exists.
     */
    private void stopRtcChannel() {
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().resetState();
        }
    }

    /**
     * Every sticky id emitted by the view model opens the sticky list.
     */
    private void initStickyViewModel() {
        stickyViewModel = new ViewModelProvider(this).get(StickyViewModel.class);
        stickyViewModel.getStickyLiveEvent().observe(this, this::onStickyChanged);
    }

    /**
     * Restores the sticky stored with the live, if there is one.
     */
    private void loadSticky() {

        if (entryData != null) {
            LiveSticky sticky = entryData.getLiveFull().getLive().getSticky();
            if (sticky != null) {
                restoreSticky(sticky);
            }
        }
    }

    /**
     * Only the first call switches to the PK encoder and starts polling. Later boards call it
     * without effect.
     */
    private void onPkBegin() {
        if (!pkInProgress) {
            pkInProgress = true;

            if (RtcEngineManager.hasInstance()) {
                RtcEngineManager.requireInstance().setEncoderConfig(
                        RtcEncoderConfigs.INSTANCE.getPkEncoderConfig());
            }

            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Filters finished users out of a copy of the invitation's user list. The result replaces the
     * opponent list, then the encoder, views, relay and poll chain are set for the PK.
     */
    private void onPkInvitePayload(@NonNull PayloadWrapper<?> payload) {
        PkInvitation invitation = (PkInvitation) payload.getPayload();
        List<PkUser> pkUsers = new ArrayList<>(invitation.getAllUser());
        GuestUtils.removeFinishedPkUsers(pkUsers);
        this.pkUsers = pkUsers;

        if (!pkInProgress) {
            pkInProgress = true;
        }

        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().setEncoderConfig(
                    RtcEncoderConfigs.INSTANCE.getPkEncoderConfig());
        }

        updatePkViews(pkUsers);
        updatePkChannelRelay();
        handler.sendEmptyMessage(2);
    }

    /**
     * Relays the host's channel into each PK opponent's channel. Nothing happens until both the
     * RTC config list and the opponents are known.
     */
    private void updatePkChannelRelay() {

        if (rtcConfigInfo == null || pkUsers == null) {
            return;
        }

        RtcConfig hostConfig = rtcConfigInfo.getConfig();
        List<RtcConfig> guestConfigs = rtcConfigInfo.getConfigs();
        String hostChannel = hostConfig.getChannel();
        String hostToken = hostConfig.getToken();
        // The source uses uid 0 with the host channel and token.
        ChannelMediaInfo mediaInfo =
                new ChannelMediaInfo(hostChannel, hostToken, 0);
        ChannelMediaRelayConfiguration configuration = new ChannelMediaRelayConfiguration();

        configuration.setSrcChannelInfo(mediaInfo);

        for (RtcConfig config : guestConfigs) {

            // Only guest configs whose uid belongs to a current opponent become destinations, each
            // carrying the current user's uid and that channel's token.
            if (pkUsers != null && UserUtils.containsPkUser(pkUsers, config.getUid())) {
                mediaInfo = new ChannelMediaInfo(config.getChannel(), config.getToken(),
                        (int) getCurrentUid());
                configuration.setDestChannelInfo(config.getChannel(), mediaInfo);
            }
        }

        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().startChannelMediaRelay(configuration);
        }
    }

    /**
     * Marks the PK as running, hides the face hint and closes dialogs. Views and relay wait for
     * the next board or invite.
     */
    private void onPkBeginPayload(@NonNull PayloadWrapper<?> payload) {
        PkBoard board = (PkBoard) payload.getPayload();
        binding.labelText3.setVisibility(View.INVISIBLE);
        dismissFragments();

        if (!pkInProgress) {
            pkInProgress = true;
        }
    }

    /**
     * A board with remaining opponents keeps the PK alive. The relay is rebuilt only when the
     * status is BEGIN and the opponent list has changed. An empty board with status WAIT resets
     * the PK but keeps rtcConfigInfo, and any other status clears it as well.
     */
    private void onPkBoardPayload(@NonNull PayloadWrapper<?> payload) {
        PkBoard board = (PkBoard) payload.getPayload();
        List<PkUser> pkUsers = new ArrayList<>(board.getOpponents());
        GuestUtils.removeFinishedPkUsers(pkUsers);

        if (!pkUsers.isEmpty()) {
            onPkBegin();

            if (board.getStatus() == PkBoard.PkStatus.BEGIN.ordinal()
                    && PkUtils.differs(pkUsers, this.pkUsers)) {
                this.pkUsers = pkUsers;
                updatePkChannelRelay();
            }
            updatePkViews(pkUsers);
        } else {

            if (board.getStatus() == PkBoard.PkStatus.WAIT.ordinal()) {
                resetPkState();
            } else {
                resetPkSession();
            }
        }
    }

    /**
     * A restart starts PK polling whatever the opponent list holds. Views and relay are refreshed
     * only when opponents remain.
     */
    private void onPkRestartPayload(@NonNull PayloadWrapper<?> payload) {
        PkBoard board = (PkBoard) payload.getPayload();
        binding.labelText3.setVisibility(View.INVISIBLE);
        dismissFragments();

        if (!pkInProgress) {
            pkInProgress = true;
        }

        List<PkUser> pkUsers = new ArrayList<>(board.getOpponents());
        GuestUtils.removeFinishedPkUsers(pkUsers);

        if (!pkUsers.isEmpty()) {
            this.pkUsers = pkUsers;
            updatePkViews(pkUsers);
            updatePkChannelRelay();
        }
        handler.sendEmptyMessage(2);
    }

    /**
     * Asks the server whether the PK is still alive. A not-found result ends the PK and tells the
     * view model. Any other reply, or a failure, polls again 3 s later. The chain stops once the
     * live has ended or the handler is gone.
     */
    private void pollPkStatus() {
        pkViewModel.touchPk(getLiveId()).enqueue(new ApiCallback<ApiResult>() {
            @Override
            public void onFailed(String message) {
                Logger.logInfo("LivePushActivity", "pk touch");
                if (!liveEnded && handler != null) {
                    handler.sendEmptyMessageDelayed(2, 3000L);
                }
            }

            @Override
            public void onSucceed(ApiResult result) {
                if (!liveEnded && handler != null) {
                    if (result.getCode() == ResultCode.F_NOT_FOUND) {
                        Logger.logInfo("LivePushActivity", "pk ended");
                        pkViewModel.pkClosedLiveData.postValue(Boolean.TRUE);
                        resetPkSession();
                    } else {
                        Logger.logInfo("LivePushActivity", "pk touch");
                        handler.sendEmptyMessageDelayed(2, 3000L);
                    }
                }
            }
        });
    }

    /**
     * Only a true flag ends the PK session.
     */
    private void onPkEndFlag(Boolean pkEnded) {
        if (pkEnded) {
            resetPkSession();
        }
    }

    /**
     * Ends the PK completely. It clears the flags, opponents and RTC configs, stops polling,
     * restores the normal video layer, sticky and background, stops the relay and returns to the
     * push encoder.
     */
    private void resetPkSession() {
        pkInProgress = false;
        rtcConfigInfo = null;
        pkUsers = null;
        if (handler != null) {
            handler.removeMessages(2);
        }

        if (liveSticky != null) {
            stickyView.setVisibility(View.VISIBLE);
        }

        if (binding != null) {
            binding.getRoot().setBackgroundResource(0);
        }

        if (binding != null) {
            binding.liveVideoLayer.quitGuestLive();
            binding.liveVideoLayer.setVisibility(View.VISIBLE);
        }

        if (binding != null) {
            binding.multiplePkLayer.reset();
            binding.multiplePkLayer.setVisibility(View.GONE);
        }

        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().stopChannelMediaRelay();
            RtcEngineManager.requireInstance().setEncoderConfig(
                    RtcEncoderConfigs.INSTANCE.getPushEncoderConfig());
        }
    }

    /**
     * Same as resetPkSession except that rtcConfigInfo is kept. It is used when a board reports
     * WAIT with no opponents.
     */
    private void resetPkState() {
        pkInProgress = false;
        pkUsers = null;

        if (handler != null) {
            handler.removeMessages(2);
        }

        if (liveSticky != null) {
            stickyView.setVisibility(View.VISIBLE);
        }

        if (binding != null) {
            binding.getRoot().setBackgroundResource(0);
        }

        if (binding != null) {
            binding.liveVideoLayer.quitGuestLive();
            binding.liveVideoLayer.setVisibility(View.VISIBLE);
        }

        if (binding != null) {
            binding.multiplePkLayer.reset();
            binding.multiplePkLayer.setVisibility(View.GONE);
        }

        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().stopChannelMediaRelay();
            RtcEngineManager.requireInstance().setEncoderConfig(
                    RtcEncoderConfigs.INSTANCE.getPushEncoderConfig());
        }
    }

    /**
     * Only failures show the server message, through the loading view. Success just dismisses it.
     */
    private void onStickyUpdated(ApiResult result) {
        if (result.isSuccess()) {
            dismissLoading();
        } else {
            showLoadingThenDismissMessage(result.getMessage(), result.isSuccess());
        }
    }

    /**
     * The loading value is passed to the processor's passthrough switch.
     */
    private void onBeautyEnabledEvent(Boolean beautyEnabled) {
        if (binding != null && binding.liveVideoLayer.getBeautyProcessor() != null) {
            binding.liveVideoLayer.getBeautyProcessor().setPassthrough(beautyEnabled);
        }
    }

    private void onBeautyReset(Boolean reset) {
        if (binding != null && binding.liveVideoLayer.getBeautyProcessor() != null) {
            binding.liveVideoLayer.getBeautyProcessor().syncEffects();
        }
    }

    private void onBeautyStopEvent(Boolean stopStage) {
        if (stopStage && binding != null && binding.liveVideoLayer.getBeautyProcessor() != null) {
            binding.liveVideoLayer.getBeautyProcessor().resumeEffects();
        }
    }

    private void onBeautyRefresh(Boolean refreshData) {
        if (refreshData && binding != null && binding.liveVideoLayer.getBeautyProcessor() != null) {
            binding.liveVideoLayer.getBeautyProcessor().pauseEffects();
        }
    }

    /**
     * Only SET actions are applied. Other sticky actions are ignored.
     */
    private void onStickyPayload(@NonNull PayloadWrapper<?> payload) {
        LiveSticky sticky = (LiveSticky) payload.getPayload();
        if ("SET".equals(sticky.getAction())) {
            applyRemoteSticky(sticky);
        }
    }

    /**
     * Without a sticky, a drag release is not saved. The new position is stored locally only after
     * the server accepts it.
     */
    private void moveSticky(float x, float y) {

        if (liveSticky == null) {
            return;
        }

        stickyViewModel.updateStickyPosition(liveSticky.getStickyNoteId(), x, y)
                .observe(this, apiResult -> onStickyMoved(x, y, apiResult));
    }

    private void onStickyMoved(float x, float y, ApiResult apiResult) {
        if (apiResult.isSuccess()) {
            stickyX = x;
            stickyY = y;
        }
    }

    /**
     * Sends the call host hello for the given uid, and the reply is not inspected.
     */
    private void requestGuestUser(long uid) {
        guestCallViewModel.hostHello2(getLiveId(), uid).observe(this, apiResult -> {
        });
    }

    /**
     * Sends the hang-up for a guest live user. The tile is removed only on success.
     */
    private void requestGuestKick(long uid) {
        guestLiveViewModel.hostHangup(getLiveId(), uid).observe(this, apiResult -> {
            handleGuestKickResult(uid, apiResult);
        });
    }

    /**
     * Sends the host hello for a guest that just connected. A failed reply shows its message.
     */
    private void requestGuestLeave(long uid) {
        guestLiveViewModel.hostHello(getLiveId(), uid).observe(this, apiResult -> {
            reportFailureIfAny(apiResult);
        });
    }

    private void dismissFragments() {
        DialogUtils.dismissDialogFragments(getSupportFragmentManager());
    }

    private void onStickyChanged(Long stickyId) {
        showStickyList();
    }

    private void reportFailureIfAny(ApiResult apiResult) {
        if (!apiResult.isSuccess()) {
            ToastUtils.showShort(this, apiResult.getMessage());
        }
    }

    /**
     * Clears both guest flags, shows the close icon again and removes every guest tile.
     */
    private void resetGuestState() {

        if (guestConnected) {
            guestConnected = false;
        }

        if (guestCallActive) {
            guestCallActive = false;
        }

        binding.icon.setVisibility(View.VISIBLE);
        binding.liveVideoLayer.quitGuestLive();
    }

    /**
     * On success it ends the live locally in the same order as the complete payload. A null result
     * simply closes the activity, and otherwise the finish page is built from the returned data.
     * On failure only the loader is dismissed and the live continues.
     */
    private void onLiveEnded(ApiResult result) {
        dismissLoading();
        if (result.isSuccess()) {
            liveActive = false;
            liveEnded = true;
            binding.liveVideoLayer.resetLayout();
            if (RtcEngineManager.hasInstance()) {
                RtcEngineManager.requireInstance().resetState();
            }
            binding.labelText1.setVisibility(View.GONE);
            binding.labelText2.setVisibility(View.GONE);
            binding.labelText3.setVisibility(View.GONE);
            releaseLiveResources();
            LiveEntryData resultData = (LiveEntryData) result.getData();
            liveViewModel.postEntryResult(resultData);
            if (resultData == null) {
                finish();
            } else {
                liveComplete = buildLiveComplete(resultData);
                showLiveFinishPage(liveComplete);
            }
        }
    }

    /**
     * Builds the finish summary from the returned live, its detail, the score info and the
     * logged-in user. The returned LiveFull and its detail must be non-null.
     */
    private LiveComplete buildLiveComplete(LiveEntryData liveEntryData) {
        LiveComplete liveComplete = null;
        LiveFull liveFull = liveEntryData.getLiveFull();
        Live live = liveFull.getLive();
        LiveDetail liveDetail = liveFull.getLiveDetail();
        User u = UserManager.getInstance().getUser();
        LiveUser user = new LiveUser();
        user.setAvatar(u.getAvatar());
        user.setUid(u.getUid());
        user.setName(u.getName());
        user.setAvatar(u.getAvatar());
        liveComplete = new LiveComplete();
        liveComplete.setTitle(live.getTitle());
        liveComplete.setCover(live.getCover());
        liveComplete.setUser(user);
        liveComplete.setAudienceCount(live.getAudienceCount());
        liveComplete.setDiamondCount(live.getDiamondSum());
        liveComplete.setFollowCount(liveDetail.getNewFansCount());
        liveComplete.setStartTime(liveDetail.getStartTime());
        liveComplete.setStopTime(liveDetail.getStopTime());

        liveComplete.setScoreInfo(liveEntryData.getScoreInfo());
        return liveComplete;
    }

    /**
     * Stores the latest channel configs. If a PK is running the relay is rebuilt at once,
     * otherwise they wait for the next PK start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onRtcConfigEvent(RtcConfigListEvent rtcConfigListEvent) {
        rtcConfigInfo = rtcConfigListEvent;
        if(pkInProgress) {
            updatePkChannelRelay();
        }
    }

    /**
     * Only a finished live is saved, so that a recreated activity closes instead of restarting the
     * broadcast.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        if (liveComplete != null) {
            outState.putParcelable("live_end_data", liveComplete);
        }
    }

    // Views that LivePushActivity_ViewBinding (ButterKnife) sets.
    SurfaceView mPreviewSv;
    /**
     * None of these fields is assigned in this class.
     */
    AppCompatTextView mCountdownTv;
    AppCompatImageView mLiveOffIv;
    AppCompatTextView mEffectDesTv;
    AppCompatTextView mFaceTipTv;
    ViewStub mStickyViewStub;
    AppCompatTextView mWaterMarkTv;

    /**
     * Opens the same exit confirmation as the close icon.
     */
    void onLiveOffClick(View v) {
        onHangupClick(v);
    }
}
