package com.lorbevia.mango.ui.live.fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.SoundPool;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;


import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.PayloadType;
import com.lorbevia.mango.data.im.payload.PayloadWrapper;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveCount;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveHello;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser;
import com.lorbevia.mango.data.im.payload.live.GuestCallToast;
import com.lorbevia.mango.data.im.payload.live.LiveAction;
import com.lorbevia.mango.data.im.payload.live.LiveCallJoin;
import com.lorbevia.mango.data.im.payload.live.LiveEntry;
import com.lorbevia.mango.data.im.payload.live.LiveUser;
import com.lorbevia.mango.data.im.payload.live.LiveWish;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.AppConfs;
import com.lorbevia.mango.data.model.Game;
import com.lorbevia.mango.data.model.GiftCombo;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.data.model.LiveDetail;
import com.lorbevia.mango.data.model.LiveEntryData;
import com.lorbevia.mango.data.model.LiveFull;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.WebStatus;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.SoundSettingRepo;
import com.lorbevia.mango.databinding.ViewstubWishListBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.event.RoomRefreshEvent;
import com.lorbevia.mango.event.WebStatusEvent;
import com.lorbevia.mango.rtc.RtcEventListener;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.PermissionUtils;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.gift.GiftDialog;
import com.lorbevia.mango.ui.guardian.dialog.GuardianDialog;
import com.lorbevia.mango.ui.live.activity.LivePlayActivity;
import com.lorbevia.mango.ui.live.dialog.GamePanelDialog2;
import com.lorbevia.mango.ui.live.dialog.GuestCalledConfirmDialog;
import com.lorbevia.mango.ui.live.dialog.WishSuccessDialog2;
import com.lorbevia.mango.ui.live.dialog.WishSuccessFansDialog;
import com.lorbevia.mango.ui.msg.dialog.FollowRemindDialog;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.widget.LiveEntryAnim;
import com.lorbevia.mango.ui.widget.LiveNotifyView;
import com.lorbevia.mango.ui.widget.PubTextView;
import com.lorbevia.mango.ui.widget.PubView;
import com.lorbevia.mango.ui.widget.live.LiveVideoDecorationLayer;
import com.lorbevia.mango.ui.widget.live.LiveRoomHost;
import com.lorbevia.mango.ui.widget.loveview.LoveLikeLayout;
import com.lorbevia.mango.ui.widget.notifyview.GameNotifView;
import com.lorbevia.mango.ui.widget.notifyview.SuperGiftNotifyView;
import com.lorbevia.mango.ui.widget.notifyview.SuperLuckyNotifyView;
import com.lorbevia.mango.ui.widget.rewardlayout.RewardLayout;
import com.lorbevia.mango.ui.widget.rewardlayout.anim.ComboAnimator;
import com.lorbevia.mango.vm.AudioEmojiViewModel;
import com.lorbevia.mango.vm.FansClubViewModel;
import com.lorbevia.mango.vm.GiftViewModel;
import com.lorbevia.mango.vm.GuestCallViewModel;
import com.lorbevia.mango.vm.MiscViewModel;
import com.lorbevia.mango.vm.WishListViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;

/**
 * 直播房间
 */
public class LiveFragment extends BaseFragment implements LiveRoomHost, RtcEventListener {

    @BindView(R.id.root_rl)
    ConstraintLayout mRootRl;

    //礼物相关
    @BindView(R.id.gift_rd)
    RewardLayout mGiftRd;
    @BindView(R.id.times1_siv)
    SVGAImageView mTimes1Siv;
    @BindView(R.id.times2_siv)
    SVGAImageView mTimes2Siv;
    @BindView(R.id.times3_siv)
    SVGAImageView mTimes3Siv;
    private long giftComboId;
    private float times1Y, times2Y, times3Y;
    private float giftRewardY;

    @BindView(R.id.pub_pv)
    PubView mPubPv;


    @BindView(R.id.live_entry_anim)
    LiveEntryAnim mLiveEntryAnim; //入场动画

    private ViewstubWishListBinding wishListBinding;
    private LinkedHashMap<Long, LiveWish> wishMap;

    private LiveHandler handler2;

    @BindView(R.id.live_video_decoration_layer)
    LiveVideoDecorationLayer mLiveVideoDecorationLayer;

    @BindView(R.id.guest_live_count_tv)
    AppCompatTextView mGuestLiveCountTv; //连麦人数

    @BindView(R.id.guest_live_iv)
    AppCompatImageView mGuestLiveIv; //连麦按钮

    //礼物特效专用（连击View）
    private ArrayMap<Integer, ComboAnimator> comboViewHolders;

    private static int fansUpgradeDelay;
    private LiveEntryData liveEntryData;
    private FragmentActivity activity;
    private boolean followed;

    private GiftViewModel giftViewModel;
    private MiscViewModel miscViewModel;
    private WishListViewModel wishListViewModel;
    private FansClubViewModel fansClubViewModel;
    private GuestCallViewModel guestCallViewModel;
    private AudioEmojiViewModel audioEmojiViewModel;

    //游戏相关
    private ArrayList<Game> games;
    private boolean pkStarted;

    private AppConfs appConfs;
    private LiveUser liveUser;
    private boolean guestCalling;
    private boolean giftAnimating;
    private boolean isFollowed;

    //Svga解析器
    private SVGAParser svgaParser;

    private SoundPool soundPool;
    private Map<Integer, Integer> soundIdMap;
    private boolean filterBlockedUsers;
    private Anchor anchor;
    private LiveNotifyView liveNotifyView;

    //通知相关
    private SuperGiftNotifyView superGiftNotifyView;
    private SuperLuckyNotifyView superLuckyNotifyView;
    private GameNotifView gameNotifView;
    private LoveLikeLayout loveLikeLayout;

    private int callSoundId;
    private int pendingCount = 0;
    private long lastFlushTime =  0L;//上次处理的等待连麦人数消息的时间戳，更早的消息忽略

    private PayloadWrapper pendingPayload;

    private void handleGuestCallResult2(ApiResult result) {
        if (result.isSuccess()) {
            guestCallViewModel.acceptState.postValue(true);
        } else {
            showToast(result.getMessage());
        }
    }

    private void onGuestCallState(boolean inCallLive) {
        Logger.e("LiveFragment", "onGuestCallState:inCallLive=" + inCallLive);
        // Leaving a call clears giftAnimating. The guest call button is visible only when not in a
        // call.
        if (!inCallLive) {
            giftAnimating = false;
        }
        setGuestCallButtonVisible(!inCallLive);
        layoutForGuestCall(inCallLive);
    }

    private void handleLiveSelfJoin(PayloadWrapper wrapper) {
        LiveEntry payload = (LiveEntry) wrapper.getPayload();
        if (payload != null) {
            // The user's own entry is stored as a copy retyped as LIVE_SELF_JOIN, separate from
            // the wrapper handed to mPubPv.
            if (isSelfEntry(payload)) {
                pendingPayload = new PayloadWrapper();
                pendingPayload.setPayloadType(PayloadType.LIVE_SELF_JOIN);
                LiveEntry payload1 = copyLiveEntry(payload);
                pendingPayload.setPayload(payload1);
            }

            //高亮消息先播放入场动画
            if (payload.getHighlight() > 0) {
                // The HTML is formatted on its own copy, so the payload still queued in mPubPv
                // stays unchanged.
                LiveEntry payload2 = copyLiveEntry(payload);
                formatEntryHtml(payload2, payload.isShowFans());
                mLiveEntryAnim.addEntry(payload2);
            }
        }

        // The wrapper is enqueued even when its payload is null.
        mPubPv.enqueue(wrapper);
    }

    /**
     * 显示关注提醒
     */
    private void showFollowRemindDialog() {
        if (!followed) {
            FollowRemindDialog dialog = FollowRemindDialog.newInstance(((LivePlayActivity) getActivity()).getAnchor());
            dialog.show(getChildFragmentManager(), "followRemindDialog");
        }
    }

    /**
     * 显示倍数动画
     *
     * @param index   队列中位置,也是可视区域的位置
     * @param combo   连击
     * @param letgoOn 放过继续显示
     */
    private void showComboTimes(int index, GiftCombo combo, boolean letgoOn) {
        // Only positions 0, 1 and 2 have multiplier views, so any other index is ignored.
        int times = combo.getTimes();
        long userId = combo.getTheUserId();
        if (index == 0) {
            showComboSvga(userId, times, mTimes1Siv, letgoOn, index);
        } else if (index == 1) {
            showComboSvga(userId, times, mTimes2Siv, letgoOn, index);
        } else if (index == 2) {
            showComboSvga(userId, times, mTimes3Siv, letgoOn, index);
        }
    }

    private GameNotifView getGameNotifView() {
        if (gameNotifView == null) {
            // The stub is inflated once and the view cached. After inflate the stub leaves the
            // hierarchy, so a second lookup would not find it. getView() must be non-null.
            gameNotifView = (GameNotifView) ((ViewStub) getView().findViewById(2131234140)).inflate();
        }
        return gameNotifView;
    }

    /**
     * 是否是单直播间
     */
    private boolean isSingleLive() {
        // While showing, the live comes from liveEntryData, and a null liveEntryData gives false.
        // Otherwise it comes from anchor, which must be non-null.
        Live live = null;
        if (isShowing()) {
            if (liveEntryData != null) {
                live = liveEntryData.getLiveFull().getLive();
            }
        } else {
            live = anchor.getLive();
        }

        // Compares against the ordinal of LIVE_SINGLE, so the enum order must match the server
        // value.
        return live != null && live.getLiveType() == Live.LiveType.LIVE_SINGLE.ordinal();
    }

    private void onGiftDialogDismiss(DialogInterface dialog) {
        postGiftEvent();
        //把礼物动画位置还原
        mGiftRd.setY(giftRewardY);
        mTimes1Siv.setY(times1Y);
        mTimes2Siv.setY(times2Y);
        mTimes3Siv.setY(times3Y);
    }

    private void showGuestCallToast(PayloadWrapper<?> wrapper) {
        GuestCallToast payload = (GuestCallToast) wrapper.getPayload();
        showToast(payload.getContent());
    }

    private void handleFollowLive(PayloadWrapper wrapper) {
        LiveAction payload = (LiveAction) wrapper.getPayload();
        LiveUser user = payload.getUser();
        // Calls equals on getTextI18n(), so that text must be non-null. The room is refreshed only
        // when the follower is the logged-in user.
        if (payload.getTextI18n().equals("TEXT_FOLLOW_LIVE") && user != null) {
            User user1 = UserManager.getInstance().getUser();
            if (user1 != null && user.getUid() == user1.getUid()) {
                EventBus.getDefault().post(new RoomRefreshEvent(true, getCurrentUid()));
                showToast(getString(2131755501));
            }
        }
    }

    private void openGameOrPanel() {
        // Exactly one game opens its URL directly. Null, empty or several games open the panel.
        if (games != null && games.size() == 1) {
            PageRouter.openAgreementUrlWithIds(this, games.get(0).getGameUrl(),
                    getCurrentUid(), getLiveId());
        } else {
            showGamePanel();
        }
    }

    /**
     * 调度任务
     */
    private void scheduleFansUpgrade() {
        //有粉丝团时延时发送粉丝等级升级消息
        if (liveEntryData.getFansGroup() != null) {
            // The configured seconds become milliseconds, so 30 gives 30000. Without appConfs, the
            // previous static value is kept, and it is shared by all instances. liveEntryData must
            // be non-null here.
            if (appConfs != null) {
                fansUpgradeDelay = appConfs.getUpgradeFansLevInSec() * 1000;
            }
            // A zero delay falls back to 60 seconds and is stored for later calls.
            if (fansUpgradeDelay == 0) {
                fansUpgradeDelay = 60 * 1000;
                handler2.sendEmptyMessageDelayed(6, 60 * 1000);
            } else {
                handler2.sendEmptyMessageDelayed(6, fansUpgradeDelay);
            }
        }
    }

    private LiveNotifyView getLiveNotifyView() {
        if (liveNotifyView == null) {
            liveNotifyView = (LiveNotifyView) ((ViewStub) getView().findViewById(2131234148)).inflate();
            liveNotifyView.setOnViewClickListener(text -> showLiveNotifyView(text));
        }
        return liveNotifyView;
    }

    private boolean isSameUser(long senderId) {
        // Returns false whenever liveUser is null, even if senderId is the current uid.
        if (liveUser != null) {
            long uid = getCurrentUid();
            return uid == senderId || liveUser.getUid() == senderId;
        }
        return false;
    }

    private void handleGuestLeaveResult(ApiResult result) {
        if (result.isSuccess()) {
            guestCallViewModel.acceptState.postValue(false);
        } else {
            showToast(result.getMessage());
        }
    }

    /**
     * 刷新等待连麦人数
     *
     * @param wrapper
     */
    private void updateGuestLiveCount(PayloadWrapper wrapper) {
        //忽略比上次更早的消息
        if(wrapper.getTime() < lastFlushTime){
            return;
        }
        // The timestamp advances even while the fragment is hidden. This stops a stale message
        // from later overwriting a newer count.
        lastFlushTime = wrapper.getTime();
        if (!isShowing()) {
            return;
        }

        GuestLiveCount payload = (GuestLiveCount) wrapper.getPayload();
        int waitingCount = payload.getWaitingCount();
        if (waitingCount > 0) {
            mGuestLiveIv.setSelected(true);
            mGuestLiveCountTv.setVisibility(View.VISIBLE);
            // Above 10, a fixed string replaces the number, while exactly 10 still shows "10".
            if (waitingCount > 10) {
                mGuestLiveCountTv.setText(2131755596);
            } else {
                mGuestLiveCountTv.setText(String.valueOf(waitingCount));
            }
        } else {
            mGuestLiveIv.setSelected(false);
            mGuestLiveCountTv.setVisibility(View.GONE);
        }
    }

    private void handleWebStatus(PayloadWrapper wrapper) {
        WebStatus webStatus = (WebStatus) wrapper.getPayload();
        EventBus.getDefault().post(new WebStatusEvent(webStatus));
    }

    private void showGamePanel() {
        GamePanelDialog2 dialog = GamePanelDialog2.newInstance(getLiveId(), getCurrentUid(), games);
        dialog.show(getChildFragmentManager(), "gamePanelDialog2");
    }

    private void bindComboTextView(int letgoOn, AppCompatTextView tv) {
        // Keeps one ComboAnimator per slot key, created on first use and reused. Binding again
        // attaches the same animator to the given view.
        if (comboViewHolders == null) {
            comboViewHolders = new ArrayMap<>();
        }
        ComboAnimator holder = comboViewHolders.get(letgoOn);
        if (holder == null) {
            holder = new ComboAnimator();
            comboViewHolders.put(letgoOn, holder);
        }
        holder.bind(tv);
    }

    /**
     * 超级礼物特效
     */
    private SuperGiftNotifyView getSuperGiftNotifyView() {
        if (superGiftNotifyView == null) {
            superGiftNotifyView = (SuperGiftNotifyView) ((ViewStub) getView().findViewById(2131234159)).inflate();
            superGiftNotifyView.setOnViewClickListener(text -> showSuperGiftNotify(text));
        }
        return superGiftNotifyView;
    }

    private boolean isAnchorMissing() {
        return anchor == null || isFollowed;
    }

    private void handleGuestHello(PayloadWrapper wrapper) {
        guestCalling = true;
        GuestLiveHello payload = (GuestLiveHello) wrapper.getPayload();
        GuestLiveUser user = payload.getUser();
        updatePubViewLayout(true);
        // Only positions 1 and 2 have slots. Other positions still set guestCalling and change the
        // layout but show no guest.
        if (user.getPosition() == 1) {
            mLiveVideoDecorationLayer.showFirstGuest(user);
        } else if (user.getPosition() == 2) {
            mLiveVideoDecorationLayer.showSecondGuest(user);
        }
    }

    private void handleWishUpdate(PayloadWrapper wrapper) {
        // The wish id is bumped before the null check, so it changes even when the wish list is
        // not set up.
        wishListViewModel.setWishId(System.currentTimeMillis());
        LiveWish payload = (LiveWish) wrapper.getPayload();
        if (wishMap == null) {
            return;
        }
        dismissWishGuide();
        if (wishMap.isEmpty()) {
            wishMap.put(payload.getGid(), payload);
            wishListBinding.wishListView.addWish(payload);
        } else {
            // Wishes are keyed by gid, so a repeated gid updates in place. The stored object gets
            // completeNumber 0, while the view is refreshed with the incoming payload. The map
            // keeps the old object.
            if (wishMap.containsKey(payload.getGid())) {
                LiveWish wish = wishMap.get(payload.getGid());
                if (wish != null) {
                    wish.setCompleteNumber(0);
                    wishListBinding.wishListView.setData(payload);
                }
            } else {
                wishMap.put(payload.getGid(), payload);
                wishListBinding.wishListView.addWish(payload);
            }
        }
        updateWishVisibility();
    }

    /**
     * 显示礼物List dialog
     */
    private void showGiftDialog(boolean bySweep, String letgoOn) {
        // In a single live with filterBlockedUsers set, the dialog only opens when
        // isSameUser(getUserId()) holds.
        if (isSingleLive()) {
            if (filterBlockedUsers && !isSameUser(getUserId())) {
                showMultipleToast(getString(2131755222));
                return;
            }
        }

        if (!isShowing()) {
            GiftDialog dialog;
            // A positive giftComboId opens quick send for that combo. Zero or a negative id opens
            // the bag.
            if (giftComboId > 0) {
                dialog = GiftDialog.newInstanceWithQuickSend(getLiveId(), getCurrentUid(), anchor.getUserBase().getUid(), letgoOn, true, giftComboId,bySweep);
            } else {
                dialog = GiftDialog.newInstanceWithBag(getLiveId(), getCurrentUid(), anchor.getUserBase().getUid(), letgoOn, true, bySweep);
            }
            // The show listener moves the gift layout, and the cancel listener restores it from
            // the saved Y values.
            dialog.setOnShowListener(() -> adjustGiftLayoutForKeyboard());
            dialog.setOnCancelListener(dialogInterface -> onGiftDialogDismiss(dialogInterface));
            dialog.show(getChildFragmentManager(), "GiftDialog");
        }
    }

    /**
     * 显示连击次数
     *
     * @param letgoOn 可视区的位置
     * @param count
     * @param tv
     */
    private void showComboCount(int letgoOn, int count, AppCompatTextView tv) {
        if (!isAdded()) {
            return;
        }

        Context context = getContext();
        if (context == null) {
            return;
        }

        // Only counts from 1 to 9 are shown as text. Zero, negatives and 10 or more hide the view.
        // This complements showComboSvga, which shows nothing below 10.
        if (count < 10 && count > 0) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(String.format(Locale.ENGLISH, context.getString(2131756099), count));
            bindComboTextView(letgoOn, tv);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    private void showLoveLike() {
        if (loveLikeLayout == null) {
            LoveLikeLayout layout = (LoveLikeLayout) ((ViewStub) getView().findViewById(2131234157)).inflate();
            loveLikeLayout = layout;
            loveLikeLayout.init();
        }
        loveLikeLayout.addLike();
    }

    private SuperLuckyNotifyView getSuperLuckyNotifyView() {
        if (superLuckyNotifyView == null) {
            superLuckyNotifyView = (SuperLuckyNotifyView) ((ViewStub) getView().findViewById(2131233813)).inflate();
        }
        return superLuckyNotifyView;
    }

    private boolean isLiveStopped() {
        if (liveEntryData != null) {
            LiveFull liveFull = liveEntryData.getLiveFull();
            if (liveFull != null) {
                LiveDetail liveDetail = liveFull.getLiveDetail();
                // A live counts as stopped only when its stop time is positive. Any missing level
                // gives false.
                return liveDetail != null && liveDetail.getStopTime() > 0L;
            }
        }
        return false;
    }

    private void onGuestItemClick(BaseQuickAdapter adapter, View view, int position) {
        onAudienceClick(position);
    }

    private void handleBalanceError(ResultCode resultCode, String msg) {
        if (resultCode == ResultCode.F_BALANCE) {
            if (mRootRl != null) {
                // For a balance error, the recharge dialog opens after 200 ms through the root
                // view. If the root view is not bound, nothing is shown.
                mRootRl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showRechargeDialog();
                    }
                }, 200);
            }
        } else {
            //其他错误直接提示
            ToastUtils.showShort(getContext(), msg);
        }
    }

    private void onGuestEntryClicked() {
        //PK中暂不支持连麦
        if (pkStarted && isShowing()) {
            showGuestLiveUnsupportedDialog();
        } else {
            //已授权直接显示连麦弹框，否则显示权限说明
            if (!PermissionUtils.hasPermissions(activity, PermissionUtils.getLivePermissions())) {
                showCallPermissionDialog();
            } else {
                showGuestLiveDialog();
            }
        }
    }

    private void handleWishRemove(PayloadWrapper wrapper) {
        wishListViewModel.setWishId(System.currentTimeMillis());
        LiveWish payload = (LiveWish) wrapper.getPayload();
        if (wishMap == null) {
            return;
        }
        // Removing an absent gid does nothing, but the list is always rebuilt from the map.
        if (!wishMap.isEmpty()) {
            wishMap.remove(payload.getGid());
        }
        wishListBinding.wishListView.setNewData(wishMap);
        updateWishVisibility();
    }

    /**
     * 显示守护弹出窗
     */
    private void showGuardianDialog() {
        GuardianDialog dialog = GuardianDialog.newInstance(getCurrentUid(), getLiveId());
        dialog.show(getChildFragmentManager(), "GuardianDialog");
    }

    /**
     * Svga 动画展示倍数
     * 0-9：      不显示
     * 10-100：   times_100.svga
     * 101-999：  times_500.svga
     * 1000-1998：times_1000.svga
     * 1999+：    2000times_effect.svga
     *
     * @param senderId
     * @param times
     * @param svgaImageView
     */
    private void showComboSvga(long senderId, int times, SVGAImageView svgaImageView, boolean letgoOn, int position) {
        // Picks the multiplier animation by range: 10–100 uses times_100, 101–999 uses times_500,
        // 1000–1998 uses times_1000, and 1999 and up uses 2000times_effect. For example, times 150
        // plays times_500.svga and times 1999 plays the 2000 effect.
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }

        long currentUid = user.getUid();
        // A combo from another user resets this slot (A() and stopSound) before the new multiplier
        // is shown. The current user's own combo is not reset here. When letgoOn is true, no slot
        // is reset at this step.
        if(!letgoOn){ //自己送的礼物不停止动画
            if(senderId != currentUid) {
                svgaImageView.stopAnimation();
                stopSound(position);
            }
        }

        // Zero or negative times ends here, and the slot keeps whatever the step above left.
        if (times <= 0) {
            return;
        }

        // Times from 1 to 9 always reset the slot, even for the current user's own gifts, and show
        // no animation.
        if (times < 10) {
            svgaImageView.stopAnimation();
            stopSound(position);
            return;
        }

        String assert_res;
        if (times < 101) {
            assert_res = "svga/times_100.svga";
        } else if (times < 1000) {
            assert_res = "svga/times_500.svga";
        } else if (times < 1999) {
            assert_res = "svga/times_1000.svga";
        } else {
            assert_res = "svga/2000times_effect.svga";
        }

        // Decoding finishes asynchronously, so the callback can run after the fragment is
        // detached. It rechecks isAdded, the context and the resources before touching views.
        svgaParser.decodeFromAssets(assert_res, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity item) {
                if (svgaImageView != null) {
                    if (!isAdded()) {
                        return;
                    }
                    Context context = getContext();
                    if (context == null) {
                        return;
                    }
                    Resources resources = context.getResources();
                    if (resources == null) {
                        return;
                    }
                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    TextPaint textPaint = new TextPaint();
                    textPaint.setColor(resources.getColor(2131034477));
                    textPaint.setTextSize(DensityUtils.dp2px(9));
                    textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Gilroy-HeavyItalic.otf"));
                    // The number is drawn into the "NUM" layer. Locale.ENGLISH keeps the digits
                    // ASCII in every locale, so 150 always renders as "150".
                    dynamicEntity.setDynamicText(String.format(Locale.ENGLISH, "%d", times), textPaint, "NUM");
                    SVGADrawable drawable = new SVGADrawable(item, dynamicEntity);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.startAnimation();
                }
            }

            @Override
            public void onError() {

            }
        }, new SVGAParser.PlayCallback() {
            @Override
            public void onPlay(@NonNull List<? extends File> errorList) {

            }
        });

        //开启音效
        if(!SoundSettingRepo.getInstance().getLuckyTimes() && times >= 100) {
            playSoundEffect(position);
        }
    }

    private boolean canShowGuestCall() {
        return isSingleLive() && canCallGuest();
    }

    private PubTextView.OnUsernameClickListener createInfoListener() {
        return this::refreshLiveState;
    }

    private boolean isLiveStoppedData(LiveEntryData data) {
        if (data != null) {
            LiveFull liveFull = data.getLiveFull();
            if (liveFull != null) {
                LiveDetail liveDetail = liveFull.getLiveDetail();
                return liveDetail != null && liveDetail.getStopTime() > 0;
            }
        }
        return false;
    }

    private void handleGuestHelloAck(PayloadWrapper<?> wrapper) {
        GuestLiveHello payload = (GuestLiveHello) wrapper.getPayload();
        quitGuestLive();
    }

    private void handleWishComplete(PayloadWrapper wrapper) {
        wishListViewModel.setWishId(System.currentTimeMillis());
        LiveWish payload = (LiveWish) wrapper.getPayload();
        // The dialog tag is the gift name followed by the wish number, so "Rose" with 5 gives
        // "Rose5".
        String temp = payload.getGiftName() + payload.getWishNumber();
        if (isShowing()) {
            WishSuccessDialog2 dialog = WishSuccessDialog2.newInstance(payload);
            dialog.show(getChildFragmentManager(), temp);
        } else {
            if(!shouldFilterUser()) {
                WishSuccessFansDialog dialog = WishSuccessFansDialog.newInstance(payload);
                dialog.show(getChildFragmentManager(), temp);
            }
        }

        if (wishMap == null) {
            return;
        }
        // The view is only refreshed when the map is not empty.
        if (!wishMap.isEmpty()) {
            if (wishMap.containsKey(payload.getGid())) {
                LiveWish wish = wishMap.get(payload.getGid());
                if (wish != null) {
                    // A completed wish gets completeNumber equal to wishNumber, so it shows as
                    // full.
                    wish.setCompleteNumber(wish.getWishNumber());
                }
            }
            wishListBinding.wishListView.setNewData(wishMap);
        }
    }

    private void showGuestCalledConfirm(LiveCallJoin payload) {
        GuestCalledConfirmDialog dialog = GuestCalledConfirmDialog.newInstance(payload);
        dialog.setCallback(new GuestCalledConfirmDialog.GuestCallCallback() {
            @Override
            public void onAccept(long remoteId) {
                dialog.dismissAllowingStateLoss();
                observeRoomCall(remoteId);
                dismissChildDialogs();
            }

            @Override
            public void onRefuse(long uid) {
                dialog.dismissAllowingStateLoss();
                observeCallPrice(uid);
            }
        });
        dialog.show(getChildFragmentManager(), "GuestCalledConfirmDialog");
    }

    /**
     * 停止所有正在播放的音效
     */
    private void releaseSounds(){
        // soundIdMap must be non-null. Null ids are skipped.
        for (Integer v: soundIdMap.values()) {
            if(v != null){
                soundPool.stop(v);
            }
        }
    }

}
