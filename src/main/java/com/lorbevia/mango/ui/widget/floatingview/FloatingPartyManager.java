/*
 * Keeps one process-wide floating party bubble and the state of the voice room behind it. The user
 * is either the host of currentLive, when no anchor is set, or is in currentAnchor's room. attach
 * adds a draggable round view to the content view of each FragmentActivity that resumes, and
 * detach removes it when that activity pauses. A PartyHandler bound to the latest attached
 * activity sends a periodic touch request and, on IM events, fetches a fresh RTC token and
 * switches the engine role. IM callbacks such as onGuestHangUp, onLiveKick and onLiveComplete
 * update the flags and tear down views, topic subscriptions and the RTC listener through
 * removeLast, clearAll and resetRtcState. Callers must set inRoom, and the anchor or live, before
 * attach will show anything.
 */
package com.lorbevia.mango.ui.widget.floatingview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.http.param.AudioToken;
import com.lorbevia.mango.data.im.payload.Onoff;
import com.lorbevia.mango.data.im.payload.PayloadType;
import com.lorbevia.mango.data.im.payload.PayloadWrapper;
import com.lorbevia.mango.data.im.payload.audio.SeatMute;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveHello;
import com.lorbevia.mango.data.im.payload.live.LiveComplete;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.AppConfs;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.data.model.LiveRouterFrom;
import com.lorbevia.mango.data.model.RtcConfig;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.data.repository.AudioRepo;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.rtc.RtcEngineManager;
import com.lorbevia.mango.rtc.RtcEventListener;
import com.lorbevia.mango.http.ApiCallback;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.im.channel.PayloadParser;
import com.lorbevia.mango.net.feature.user.TopicSubscriber;
import com.lorbevia.mango.ui.audio.activity.AudioPlayActivity;
import com.lorbevia.mango.ui.audio.activity.AudioPushActivity;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.ToastDialog;
import com.lorbevia.mango.ui.widget.VolumeSvgaImageView;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.LiveNavigator;
import com.lorbevia.mango.util.PartyActiveUtil;
import com.lorbevia.mango.vm.AudioViewModel;

import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class FloatingPartyManager implements RtcEventListener {

    /**
     * Milliseconds between touch requests. attach replaces it with partyTouchInSec * 1000 when the
     * app config gives a non-zero value, so 10 seconds becomes 10000. Being static, the new value
     * also holds for later attaches.
     */
    private static int refreshAudio = 6000;
    private static FloatingPartyManager instance;
    /**
     * Activity of the latest attach; showToast shows its dialogs there, and detachKey clears it.
     */
    private WeakReference<FragmentActivity> activityRef;
    /**
     * Cover and volume views of the latest attached bubble, used by setCover and onAudioVolume;
     * each attach overwrites them.
     */
    private WeakReference<AppCompatImageView> coverRef;
    private WeakReference<VolumeSvgaImageView> svgaRef;
    /**
     * Passed as the role to AudioPlayActivity.createIntent when the bubble reopens an anchor's
     * room; setRole and setIndex both write it.
     */
    private int role = -1;
    /**
     * attach does nothing while this is false; setActive and setFloatingVisible also write it.
     */
    private boolean inRoom = false;
    /**
     * True while the user holds a seat; becomeHost sets it, while hang-up, clearAll and
     * resetSession clear it.
     */
    private boolean inCall = false;
    private boolean hostMode = false;
    private boolean muted = false;
    private boolean speakerOn = false;
    private boolean pending = false;
    private boolean muteOnJoin = false;
    private boolean selfMode = false;
    /**
     * Static so the static PartyHandler can read them. A null anchor means the user hosts the room
     * in currentLive.
     */
    private static Anchor currentAnchor;
    private static Live currentLive;
    /**
     * Posted on the EventBus just before the play screen is reopened.
     */
    private List<Anchor> anchorList;
    /**
     * Bound to the latest attached activity and replaced on each attach; clearAll sets it to null.
     */
    private PartyHandler handler;
    /**
     * Top-left margins in pixels last reported by a dragged bubble. Both being zero selects the
     * default bottom-end placement in createDragView.
     */
    private int marginX;
    private int marginY;
    /**
     * Activity.toString() keys of attached activities in attach order; removeLast detaches the
     * last one.
     */
    private final List<String> attachedKeys = new ArrayList<>();
    /**
     * Per key, the content view the bubble was added to, and below it the bubble root, both kept
     * weakly so a destroyed activity is not held.
     */
    private final Map<String, WeakReference<FrameLayout>> layoutMap = new HashMap<>();
    private final Map<String, WeakReference<DragView>> dragViewMap = new HashMap<>();

    public interface ConfirmCallback {
        void onConfirm();
    }

    public interface CancelCallback {
        void onCancel();
    }

    private FloatingPartyManager() {

    }

    /**
     * Creates the shared manager on first call under the class lock and returns the same object
     * afterwards.
     */
    public static FloatingPartyManager getInstance() {
        if (instance == null) {
            synchronized (FloatingPartyManager.class) {
                if (instance == null) {
                    instance = new FloatingPartyManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs the room's network calls on the looper of the thread that built it. what 0 joins, 1
     * sends a touch and reschedules itself, 2 fetches a token and 3 sends the guest hello.
     */
    private static class PartyHandler extends Handler {
        private final WeakReference<FragmentActivity> activityRef;
        private final AudioViewModel viewModel;

        public PartyHandler(FragmentActivity activity) {
            activityRef = new WeakReference<>(activity);
            // The view model is scoped to the activity, so the LiveData observers below stop with
            // that activity's lifecycle.
            viewModel = new ViewModelProvider(activity).get(AudioViewModel.class);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            FragmentActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // Resolves the room id the same way as getLiveId; 0 means no room is known, and every
            // case then skips its request.
            long liveId = 0;
            if (currentAnchor == null) {
                if (currentLive != null) {
                    liveId = currentLive.getLiveId();
                }
            } else {
                Live live = currentAnchor.getLive();
                if (live != null) {
                    liveId = live.getLiveId();
                }
            }

            switch (msg.what) {
                case 0:
                    // 申请加入房间
                    if (liveId != 0 && isSelfHosted()) {
                        // The join result is observed but ignored.
                        viewModel.sendJoin(liveId, -1).observe(activity, listener -> {

                        });
                    }
                    break;
                case 1:
                    // 定时发送touch
                    if (liveId != 0) {
                        viewModel.sendTouch(liveId).enqueue(new ApiCallback<ApiResult>() {
                            @Override
                            public void onSucceed(ApiResult result) {
                                // When the server no longer knows the RTC room, the host rejoins
                                // through message 0 and a guest stops the touch loop; nothing
                                // happens once currentLive is null.
                                if (result.getCode() == ResultCode.F_RTC_NOT_FOUND) {
                                    if (currentLive != null) {
                                        if (isSelfHosted()) {
                                            sendEmptyMessage(0);
                                        } else {
                                            removeMessages(1);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailed(String msg) {

                            }
                        });
                        // The next touch is scheduled at once, not in the callback, so the loop
                        // keeps going whatever the request returns. Removing first leaves at most
                        // one pending touch: with refreshAudio 6000, one request every 6 seconds.
                        removeMessages(1);
                        sendEmptyMessageDelayed(1, refreshAudio);
                    }
                    break;
                case 2:
                    if (liveId != 0) {
                        // Message 2 is sent by onGuestAccepted once the host lets the user onto a
                        // seat.
                        viewModel.fetchToken(liveId).observe(activity, result -> handleTokenResult(result));
                    }
                    break;
                case 3:
                    // Message 3 is sent by becomeHost after the engine has switched to
                    // broadcaster.
                    if (liveId != 0) {
                        viewModel.sendGuestHello(liveId).observe(activity, result -> {

                        });
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * On success with data, renews the engine token and then switches to broadcaster through
         * becomeHost, which goes on to message 3. A failed request only stops the touch loop, so
         * the user stays an audience member.
         */
        private void handleTokenResult(ApiResult result) {
            if (result.isSuccess()) {
                AudioToken token = (AudioToken) result.getData();
                if (token != null) {
                    RtcConfig rtcConfig = token.getRtcConfig();
                    FloatingPartyManager.getInstance().updateToken(rtcConfig.getToken());
                    FloatingPartyManager.getInstance().becomeHost();
                }
            } else {
                removeMessages(1);
            }
        }
    }

    /**
     * Static so the handler can call it; true when the room is the user's own live in currentLive.
     */
    public static boolean isSelfHosted() {
        return currentAnchor == null;
    }

    /* ————— 工具 ———— */
    private boolean isFragmentActivity(Activity act) {
        return act instanceof FragmentActivity;
    }

    /**
     * Does nothing before the RTC engine has been created; the same guard appears in each engine
     * call below.
     */
    private void updateToken(String token) {
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().renewRtcToken(token);
        }
    }

    /**
     * Mutes by setting the recording volume to 0 rather than changing the client role; 100
     * restores it.
     */
    private void setMuteVolume(boolean muted) {
        if (RtcEngineManager.hasInstance()) {
            if (muted) {
                RtcEngineManager.requireInstance().setRecordingVolume(0);
            } else {
                RtcEngineManager.requireInstance().setRecordingVolume(100);
            }
        }
    }

    /**
     * Any earlier ToastDialog is removed synchronously first, so at most one shows at a time.
     * Nothing is shown when no activity is attached or it has been collected.
     */
    private void showToast(@StringRes int resId) {
        if (activityRef != null) {
            FragmentActivity activity = activityRef.get();
            if (activity != null) {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                Fragment previous = fragmentManager.findFragmentByTag("ToastDialog");
                if (previous != null) {
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.remove(previous);
                    ft.commitNowAllowingStateLoss();
                }
                ToastDialog.newInstance(activity.getString(resId)).show(fragmentManager, "ToastDialog");
            }
        }
    }


    /**
     * Adds this manager to the engine's listeners so onAudioVolume receives volume reports;
     * clearAll removes it again.
     */
    public void registerListener(RtcConfig rtcConfig) {
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().addRtcListener(this);
        }
    }


    /**
     * A total above 50 pulses the bubble animation. svgaRef stays non-null after the first attach,
     * even once cleared, so the speaker update still runs between attaches while only addVolume is
     * skipped.
     */
    @Override
    public void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        if (svgaRef != null) {
            if (totalVolume > 50) {
                VolumeSvgaImageView svgaImageView = svgaRef.get();
                if (svgaImageView != null) {
                    svgaImageView.addVolume();
                }
            }
            PartyActiveUtil.INSTANCE.onAudioVolumeChanged(speakers);
        }
    }

    public void onChannelTagChanged(String newTag) {

    }

    /**
     * Host branch: subscribes the user's live-room topic, marks the room as the current one and
     * opens the push screen; with no live or no logged-in user nothing opens. Guest branch: posts
     * the anchor list, reports a follow if needed and opens the play screen.
     */
    private void jumpToRoom(Context context) {
        if (currentAnchor == null) {
            // 自己是主播
            if (currentLive != null) {
                User user = UserManager.getInstance().getUser();
                if (user != null) {
                    TopicSubscriber.subscribeLiveRoom(user.getUid());
                    LiveNavigator.INSTANCE.updateSameRoom(currentLive.getLiveId());
                    Intent intent = AudioPushActivity.newIntentForLiveId(context, currentLive.getLiveId());
                    context.startActivity(intent);
                }
            }
        } else {
            if (anchorList != null && !anchorList.isEmpty()) {
                EventBus.getDefault().post(anchorList);
            }
            AudioPlayActivity.reportFollowIfNeeded(currentAnchor);
            Intent intent = AudioPlayActivity.createIntent(context, role, currentAnchor, LiveRouterFrom.entry_party);
            context.startActivity(intent);
        }
    }

    public void attach(Activity act) {
        if (!inRoom) return;
        if (!isFragmentActivity(act)) return;
        FragmentActivity activity = (FragmentActivity) act;
        // toString gives the class name and identity hash, so each activity instance attaches at
        // most once.
        String key = activity.toString();
        if (attachedKeys.contains(key)) return;

        // Stops the previous handler's touch loop before replacing it, so two handlers never send
        // touches together.
        if (handler != null) handler.removeMessages(1);
        handler = new PartyHandler(activity);

        // The touch loop starts in host mode, or when in a call with a known room.
        if (hostMode || (inCall && (currentAnchor != null || currentLive != null))) {
            AppConfsRepo mConfsRepo = new AppConfsRepo();
            AppConfs confs = mConfsRepo.getConfs();
            if (confs != null) {
                int partyTouchInSec = confs.getPartyTouchInSec();
                if (partyTouchInSec != 0) {
                    refreshAudio = partyTouchInSec * 1000;
                }
            }
            handler.sendEmptyMessage(1);
        }

        // The animation is added to the root before the clickable container, so it draws
        // underneath the cover.
        VolumeSvgaImageView svga = createSvgaView(activity);
        FrameLayout container = createContainer(activity);
        AppCompatImageView cover = createCoverView(activity);
        FrameLayout root = createDragView(activity);

        FrameLayout decor = activity.getWindow()
                .getDecorView()
                .findViewById(android.R.id.content);

        container.addView(cover);
        root.addView(svga);
        root.addView(container);
        // The root goes into the content view last, above the activity's own views.
        decor.addView(root);

        layoutMap.put(key, new WeakReference<>(decor));
        // createDragView returns a DragView, so this cast holds.
        dragViewMap.put(key, new WeakReference<>((DragView) root));
        svgaRef = new WeakReference<>(svga);
        coverRef = new WeakReference<>(cover);
        // These refs now point at this bubble; earlier bubbles stay reachable only through the two
        // maps.
        activityRef = new WeakReference<>(activity);

        attachedKeys.add(key);
    }

    public boolean isInCall() {
        return inCall;
    }

    /**
     * True only when the bubble may show and the user also holds a seat.
     */
    public boolean isActiveRoom() {
        return inRoom && inCall;
    }

    public boolean isHostMode() {
        return hostMode;
    }

    public boolean isInRoom() {
        return inRoom;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isSpeakerOn() {
        return speakerOn;
    }

    public boolean isPending() {
        return pending;
    }

    private void onFloatingClick(Context context, View v) {
        jumpToRoom(context);
    }

    /**
     * Hangs up and leaves the live before running the caller's confirm action, but only while in a
     * call; the dialog is dismissed either way.
     */
    private void onJumpConfirmed(ConfirmDialog dlg,
                                 FragmentActivity act,
                                 ConfirmCallback callback,
                                 View v) {
        dlg.dismissAllowingStateLoss();
        if (inCall) {
            long liveId = getInstance().getLiveId();
            hangUp(act, liveId);
            LiveNavigator.INSTANCE.exitLive(liveId);
        }
        if (callback != null) callback.onConfirm();
    }

    /**
     * Asks before switching away from the current party. OK hangs up through onJumpConfirmed;
     * cancel only dismisses and calls cancelCallback.
     */
    public void confirmJump(FragmentActivity activity,
                            CancelCallback cancelCallback,
                            ConfirmCallback confirmCallback) {
        ConfirmDialog dlg = ConfirmDialog.newInstance(false);
        dlg.setMessage(activity.getString(R.string.confirm_jump_party));
        dlg.setCancelListener(v -> {
            dlg.dismissAllowingStateLoss();
            if (cancelCallback != null) {
                cancelCallback.onCancel();
            }
        });
        dlg.setOkListener(v -> onJumpConfirmed(dlg, activity, confirmCallback, v));
        dlg.show(activity.getSupportFragmentManager(), "jumpDisabledDialog");
    }

    /**
     * Same dialog built with newInstance(true) and the disabled-jump text; here OK only dismisses
     * and calls back without hanging up.
     */
    public void confirmJumpDisabled(FragmentActivity activity,
                                    CancelCallback cancelCallback,
                                    ConfirmCallback confirmCallback) {
        ConfirmDialog dlg = ConfirmDialog.newInstance(true);
        dlg.setMessage(activity.getString(R.string.confirm_jump_party_disabled));
        dlg.setCancelListener(v -> {
            dlg.dismissAllowingStateLoss();
            if (cancelCallback != null) {
                cancelCallback.onCancel();
            }
        });
        dlg.setOkListener(v -> {
            dlg.dismissAllowingStateLoss();
            if (confirmCallback != null) {
                confirmCallback.onConfirm();
            }
        });
        dlg.show(activity.getSupportFragmentManager(), "jumpDisabledDialog");
    }

    /**
     * Full-size and clickable, so a tap anywhere on the bubble reopens the room.
     */
    @NotNull
    private FrameLayout createContainer(Context context) {
        FrameLayout container = new FrameLayout(context);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        container.setLayoutParams(lp);
        container.setOnClickListener(v -> onFloatingClick(context, v));
        return container;
    }

    /**
     * A 56dp centred cover whose URL comes from the anchor's live, else currentLive. An empty or
     * missing URL shows the round placeholder, which is also the load placeholder and error image.
     */
    @NotNull
    private AppCompatImageView createCoverView(Context context) {
        AppCompatImageView cover = new AppCompatImageView(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                DensityUtils.dp2px(56),
                DensityUtils.dp2px(56)
        );
        lp.gravity = Gravity.CENTER;
        cover.setLayoutParams(lp);

        String coverUrl = "";
        if (currentAnchor == null) {
            if (currentLive != null) {
                coverUrl = currentLive.getCover();
            }
        } else {
            Live live = currentAnchor.getLive();
            if (live != null) {
                coverUrl = live.getCover();
            }
        }

        if (TextUtils.isEmpty(coverUrl)) {
            cover.setImageResource(R.drawable.bg_placeholder_circle);
        } else {
            ImageLoader.Builder builder = new ImageLoader.Builder(context);
            builder.placeholder(R.drawable.bg_placeholder_circle);
            builder.error(R.drawable.bg_placeholder_circle);
            builder.circleCrop();
            builder.build().load(coverUrl, cover);
        }
        return cover;
    }

    @NotNull
    private DragView createDragView(Context context) {
        // With no saved margins the 80dp bubble sits bottom-end, 80dp above the bottom. After a
        // drag reports (120, 600), the next bubble is placed 120 px from the left and 600 px from
        // the top.
        int sizePx = DensityUtils.dp2px(80);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(sizePx, sizePx);

        if (marginX == 0 && marginY == 0) {
            lp.gravity = Gravity.BOTTOM | Gravity.END;
            lp.setMargins(0, 0, 0, DensityUtils.dp2px(80));
        } else {
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.setMargins(marginX, marginY, 0, 0);
        }

        DragView dragView = new DragView(context);
        dragView.setBackgroundResource(R.drawable.bg_round_border);
        dragView.setElevation(8f);
        // 2 is passed as pixels, unlike the dp sizes above.
        int padding = 2;
        dragView.setPadding(padding, padding, padding, padding);
        dragView.setLayoutParams(lp);

        // Saved on the singleton, so the dragged position carries over to the bubble of the next
        // activity.
        dragView.setOnLocationListener((x, y) -> saveMargins(x, y));

        return dragView;
    }

    @NotNull
    private VolumeSvgaImageView createSvgaView(Context context) {
        VolumeSvgaImageView svga = new VolumeSvgaImageView(context);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        svga.setLayoutParams(lp);
        return svga;
    }

    private void saveMargins(int x, int y) {
        marginX = x;
        marginY = y;

    }

    /**
     * Removes the view only while both the content view and the bubble are still alive; the map
     * entries and key go either way. The shared refs are cleared whichever key is detached, so
     * detaching an older key also stops setCover and showToast until the next attach.
     */
    private void detachKey(String key) {
        if (attachedKeys.contains(key)) {
            DragView dragView = null;
            FrameLayout layout = null;
            if (dragViewMap.get(key) != null) {
                dragView = dragViewMap.get(key).get();
            }
            if (layoutMap.get(key) != null) {
                layout = layoutMap.get(key).get();
            }
            if (layout != null && dragView != null) {
                layout.removeView(dragView);
            }

            if (coverRef != null) {
                coverRef.clear();
            }
            if (svgaRef != null) {
                svgaRef.clear();
            }
            if (activityRef != null) {
                activityRef.clear();
            }

            dragViewMap.remove(key);
            layoutMap.remove(key);
            attachedKeys.remove(key);
        }
    }

    /**
     * Sends the hang-up through a view model scoped to the given activity; the result is ignored.
     */
    public void hangUp(FragmentActivity activity, long liveId) {
        ViewModelProvider provider = new ViewModelProvider(activity);
        AudioViewModel viewModel = provider.get(AudioViewModel.class);
        viewModel.sendHangUp(liveId).observe(activity, result -> {

        });
    }

    /**
     * Clears inCall and pending first, even when the payload is null. SELF shows the exit toast,
     * ADMIN or MASTER the host-stopped toast, and any other source no toast. Then it stops the
     * touch loop and returns to audience.
     */
    public void onGuestHangUp(PayloadWrapper wrapper) {
        GuestLiveHello bean = (GuestLiveHello) wrapper.getPayload();
        inCall = false;
        pending = false;

        if (bean != null) {
            if (bean.getSource().equals("SELF")) {
                showToast(R.string.broadcast_exit);
            } else if (bean.getSource().equals("ADMIN")
                    || bean.getSource().equals("MASTER")) {
                showToast(R.string.host_stop_talk);
            }
            if (handler != null) {
                handler.removeMessages(1);
            }
            becomeListener();
            // Either flag may have left the recording volume at 0, so it is restored to 100.
            if (speakerOn || muted) {
                setMuteVolume(false);
            }
        }
    }

    /**
     * Only toasts and stops the touch loop; no flags change. MASTER shows the banned text, ADMIN
     * the stop-mic text.
     */
    public void onGuestRejected(PayloadWrapper wrapper) {
        GuestLiveHello bean = (GuestLiveHello) wrapper.getPayload();
        if (bean != null) {
            if (bean.getSource().equals("MASTER")) {
                showToast(R.string.mic_banned);
            } else if (bean.getSource().equals("ADMIN")) {
                showToast(R.string.stop_mic);
            }
            if (handler != null) {
                handler.removeMessages(1);
            }
        }
    }

    /**
     * Starts the chain: message 2 fetches a token, then becomeHost switches role and sends message
     * 3. Without a handler nothing happens.
     */
    public void onGuestAccepted(PayloadWrapper wrapper) {
        if (handler != null) handler.sendEmptyMessage(2);
    }

    /**
     * Muted gives volume 0 and a toast. Unmuted with speakerOn true still keeps volume 0, and only
     * unmuted with speakerOn false restores 100.
     */
    public void onGuestMuted(PayloadWrapper wrapper) {
        SeatMute bean = (SeatMute) wrapper.getPayload();
        muted = bean.isMute();
        if (muted) {
            setMuteVolume(true);
            showToast(R.string.mic_disabled_call);
        } else if (speakerOn) {
            setMuteVolume(true);
        } else {
            setMuteVolume(false);
        }
    }

    /**
     * Acts only when the payload is on. Unsubscribing comes before clearAll because clearAll nulls
     * currentAnchor, which unsubscribeCurrentUser reads to choose the uid.
     */
    public void onLiveKick(PayloadWrapper wrapper) {
        Onoff bean = (Onoff) wrapper.getPayload();
        if (bean.isOn()) {
            showToast(R.string.room_force_close);
            unsubscribeCurrentUser();
            removeLast();
            clearAll();
            resetRtcState();
        }
    }

    /**
     * Same teardown as a kick, without any condition on the payload.
     */
    public void onLiveComplete(PayloadWrapper wrapper) {
        showToast(R.string.host_end_live);

        unsubscribeCurrentUser();
        removeLast();
        clearAll();
        resetRtcState();
    }

    /**
     * Forgets the attached keys without removing their views, so callers run removeLast first. The
     * handler is set to null, so becomeHost is a no-op until the next attach builds a new one, and
     * the RTC listener is removed.
     */
    public void clearAll() {
        if (currentAnchor != null) {
            PartyActiveUtil.INSTANCE.stopRepeatRecord();
            unsubscribe(currentAnchor.getUserBase().getUid());
            currentAnchor = null;
        }
        anchorList = null;
        currentLive = null;
        inRoom = false;
        inCall = false;
        muted = false;
        speakerOn = false;
        hostMode = false;
        pending = false;
        attachedKeys.clear();
        layoutMap.clear();
        dragViewMap.clear();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().removeRtcListener(this);
        }
    }

    /**
     * Unlike clearAll, this keeps the attached keys, the handler object and the RTC listener. It
     * stops recording and unsubscribes the anchor only when callLeaveChannel is true; the anchor
     * is dropped either way.
     */
    public void resetSession(boolean callLeaveChannel) {
        inRoom = false;
        inCall = false;
        muted = false;
        speakerOn = false;
        pending = false;
        hostMode = false;
        currentLive = null;
        if (currentAnchor != null) {
            if (callLeaveChannel) {
                PartyActiveUtil.INSTANCE.stopRepeatRecord();
                unsubscribe(currentAnchor.getUserBase().getUid());
            }
            currentAnchor = null;
        }
        anchorList = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Switches the engine to audience and stops the touch loop.
     */
    private void becomeListener() {
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().setClientRoleType(Constants.CLIENT_ROLE_AUDIENCE);
        }
        if (handler != null) {
            handler.removeMessages(1);
        }
    }

    /**
     * Needs a handler, since message 3 goes through it; with none, no flag or role changes.
     * Turning speakerOn off here leaves the recording volume as it was.
     */
    private void becomeHost() {
        if (handler == null) return;
        inCall = true;
        speakerOn = false;
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().setClientRoleType(Constants.CLIENT_ROLE_BROADCASTER);
        }
        showToast(R.string.joined_mic);
        handler.sendEmptyMessage(3);
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setInRoom(boolean inRoom) {
        this.inRoom = inRoom;
    }

    public void setInCall(boolean inCall) {
        this.inCall = inCall;
    }

    public void setHostMode(boolean hostMode) {
        this.hostMode = hostMode;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setSpeakerOn(boolean speakerOn) {
        this.speakerOn = speakerOn;
    }

    public void setCurrentAnchor(Anchor anchor) {
        currentAnchor = anchor;
    }

    public Anchor getCurrentAnchor() {
        return currentAnchor;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void setAnchorList(List<Anchor> anchorList) {
        this.anchorList = anchorList;
    }

    public void setCurrentLive(Live live) {
        currentLive = live;
    }

    public void resetRtcState() {
        if (RtcEngineManager.hasInstance()) {
            RtcEngineManager.requireInstance().resetState();
        }
    }

    /**
     * Detaches the most recently attached activity; does nothing when none is attached.
     */
    public void removeLast() {
        int size = attachedKeys.size();
        if (size > 0) {
            detachKey(attachedKeys.get(size - 1));
        }
    }

    /**
     * Uses the same toString key as attach, so it only matches the instance that attached.
     */
    public void detach(Activity act) {
        detachKey(act.toString());
    }

    /**
     * The floating party follows the activity in front: it is attached when one resumes and
     * detached when it pauses.
     */
    public void onActivityResumed(Activity act) {
        attach(act);
    }

    public void onActivityPaused(Activity act) {
        detach(act);
    }

    /**
     * The anchor's live takes priority over currentLive; with an anchor whose live is null this
     * returns 0 even if currentLive is set.
     */
    public long getLiveId() {
        if (currentAnchor == null) {
            if (currentLive != null) {
                return currentLive.getLiveId();
            }
            return 0;
        } else {
            Live live = currentAnchor.getLive();
            if (live != null) {
                return live.getLiveId();
            }
            return 0;
        }
    }

    /**
     * Reads only currentLive and ignores any anchor.
     */
    public long getCurrentLiveId() {
        if (currentLive != null) {
            return currentLive.getLiveId();
        }
        return 0;
    }

    /**
     * isActive, isFloating and isFloatingActive all read inRoom, and setActive and
     * setFloatingVisible write it.
     */
    public boolean isActive() {
        return inRoom;
    }

    public void setActive(boolean active) {
        inRoom = active;
    }

    public boolean isFloating() {
        return inRoom;
    }

    public boolean isFloatingActive() {
        return inRoom;
    }


    public void setFloatingVisible(boolean visible) {
        inRoom = visible;
    }

    /**
     * Writes hostMode, not inRoom.
     */
    public void setFloatingRoomActive(boolean active) {
        hostMode = active;
    }


    /**
     * isLiveRunning, isJoinedParty, setBroadcasting and setFloatingJoined all use inCall.
     */
    public boolean isLiveRunning() {
        return inCall;
    }

    public boolean isJoinedParty() {
        return inCall;
    }

    public void setBroadcasting(boolean broadcasting) {
        inCall = broadcasting;
    }

    public void setFloatingJoined(boolean joined) {
        inCall = joined;
    }


    public long getFloatingUid() {
        return getAnchorUid();
    }

    public Anchor getAnchor() {
        return currentAnchor;
    }

    public Anchor getFloatingAnchor() {
        return currentAnchor;
    }

    public void setAnchor(Anchor anchor) {
        currentAnchor = anchor;
    }

    public void setAnchors(List<Anchor> anchors) {
        anchorList = anchors;
    }

    public void setFloatingLive(Live live) {
        currentLive = live;
    }

    public void setIndex(int index) {
        role = index;
    }

    /**
     * isGuestMode and setGuest read and write pending.
     */
    public boolean isGuestMode() {
        return pending;
    }

    public void setGuest(boolean guest) {
        pending = guest;
    }

    /**
     * getSeatMuted, getFloatingMuted and their setters all use muted and, unlike onGuestMuted,
     * leave the engine volume alone.
     */
    public boolean getSeatMuted() {
        return muted;
    }

    public void setSeatMuted(boolean seatMuted) {
        muted = seatMuted;
    }

    public boolean getFloatingMuted() {
        return muted;
    }

    public void setFloatingMuted(boolean floatingMuted) {
        muted = floatingMuted;
    }

    public boolean getSpeakerOn() {
        return speakerOn;
    }

    public boolean getMuteOnJoin() {
        return muteOnJoin;
    }

    public void setMuteOnJoin(boolean mute) {
        muteOnJoin = mute;
    }

    public void setSelfMode(boolean enabled) {
        selfMode = enabled;
    }

    /**
     * Both setters only register this manager as an RTC listener.
     */
    public void setRtcConfig(RtcConfig rtcConfig) {
        registerListener(rtcConfig);
    }

    public void saveRtcConfig(RtcConfig rtcConfig) {
        registerListener(rtcConfig);
    }

    /**
     * Shows the new cover on the bubble of the latest attached activity, if there is one.
     */
    public void setCover(String cover) {
        AppCompatImageView view = coverRef == null ? null : coverRef.get();
        if (view != null && !TextUtils.isEmpty(cover)) {
            ImageLoader.Builder builder = new ImageLoader.Builder(view.getContext());
            builder.placeholder(R.drawable.bg_placeholder_circle);
            builder.error(R.drawable.bg_placeholder_circle);
            builder.circleCrop();
            builder.build().load(cover, view);
        }
    }

    public void setFloatingCover(String cover) {
        setCover(cover);
    }

    /**
     * Sends a join through a view model scoped to the given activity, independent of the handler;
     * the result is ignored.
     */
    public void joinFloatingLive(FragmentActivity activity, long liveId) {
        AudioViewModel viewModel = new ViewModelProvider(activity).get(AudioViewModel.class);
        viewModel.sendJoin(liveId, -1).observe(activity, result -> {

        });
    }

    /**
     * Removes only the latest bubble; the session state stays.
     */
    public void dismiss() {
        removeLast();
    }

    public void dismissFloatingWindow() {
        removeLast();
    }

    public void reset() {
        clearAll();
    }

    /**
     * Keeps the bubble for dismissFloatingWindow to remove; only the session state is cleared.
     */
    public void clearFloatingWindow() {
        resetSession(true);
    }

    /**
     * Removes the latest bubble before clearAll forgets the keys, so that view is actually taken
     * off screen.
     */
    public void clearFloating() {
        removeLast();
        clearAll();
    }

    /**
     * As host, returns the logged-in user's uid while currentLive is set; as guest, the anchor's
     * uid. 0 is returned when none of these are available.
     */
    public long getAnchorUid() {
        if (currentAnchor == null) {
            if (currentLive != null) {
                User user = UserManager.getInstance().getUser();
                if (user != null) {
                    return user.getUid();
                }
            }
            return 0;
        } else {
            UserBase userBase = currentAnchor.getUserBase();
            if (userBase != null) {
                return userBase.getUid();
            }
            return 0;
        }
    }

    /**
     * Parses the saved ban message as a live-complete payload; returns null when there is none or
     * parsing yields no wrapper.
     */
    public LiveComplete getSavedLiveEnd() {
        String banMsg = AudioRepo.getInstance().getBanMsg();
        if (!TextUtils.isEmpty(banMsg)) {
            PayloadWrapper payloadWrapper = PayloadParser.parseLivePayload(banMsg, PayloadType.LIVE_STREAMING_COMPLETE);
            if (payloadWrapper != null) {
                return (LiveComplete) payloadWrapper.getPayload();
            }
        }
        return null;
    }

    /**
     * Unsubscribes the anchor's uid, or the user's own uid when hosting.
     */
    private void unsubscribeCurrentUser() {
        Anchor anchor = currentAnchor;
        if (anchor == null) {
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                TopicSubscriber.unsubscribe(user.getUid());
            }
        } else {
            UserBase userBase = anchor.getUserBase();
            TopicSubscriber.unsubscribe(userBase.getUid());
        }
    }

    private void unsubscribe(long uid) {
        TopicSubscriber.unsubscribe(uid);
    }

    /**
     * These listener callbacks are left empty; only onAudioVolume does work here.
     */
    @Override
    public void onConnectionLost() {

    }

    @Override
    public void onNetworkQuality(int txQuality, int rxQuality) {


    }

    @Override
    public void onMessageReceived(String uid, int length) {

    }

    @Override
    public void onRemoteVideoState(int uid, int state) {


    }

    @Override
    public void onVideoSize(int width, int height) {
    }

    @Override
    public void onChannelLeft() {

    }

    /**
     * The floating window shows while it is attached to an activity.
     */
    public boolean isShowing() {
        return !attachedKeys.isEmpty();
    }

    /**
     * The room of the anchor, else currentLive, is a party (audio) room.
     */
    public boolean isAudioRoom() {
        // The anchor's live takes priority over currentLive, as in getLiveId.
        Live live = currentAnchor != null ? currentAnchor.getLive() : currentLive;
        return live != null && live.isParty();
    }

    public long getRoomId() {
        return getLiveId();
    }

    /**
     * Ends the floating party (on logout): every attached view is detached, then the state is
     * cleared.
     */
    public void release() {
        // Each pass detaches the last key, which is always present, so the loop ends once every
        // bubble is removed.
        while (!attachedKeys.isEmpty()) {
            removeLast();
        }
        clearAll();
    }
}
