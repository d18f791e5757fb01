/*
 * Shows the receiving side of a multiple-PK invitation: the inviter and a countdown read from a
 * PkInvitation argument, with accept and refuse buttons. A CountdownHandler message fires once per
 * second, decrementing the countdown and updating the tip while the progress view animates over
 * the same total. At zero the dialog dismisses itself and sends a rejection. Accept and refuse
 * call PkViewModel and report through ApiResult callbacks, and a successful accept posts
 * RtcConfigListEvent. A LIVE_MULTIPLE_PK_INVITE_CANCEL message on EventBus stops the countdown and
 * shows that the inviter withdrew.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.PayloadType;
import com.lorbevia.mango.data.im.payload.PayloadWrapper;
import com.lorbevia.mango.data.im.payload.pk.PkInvitation;
import com.lorbevia.mango.data.im.payload.pk.PkUser;
import com.lorbevia.mango.data.model.MultiplePkData;
import com.lorbevia.mango.data.model.RtcConfig;
import com.lorbevia.mango.event.RawPayloadEvent;
import com.lorbevia.mango.event.RtcConfigListEvent;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.widget.PkInviteProgressView;
import com.lorbevia.mango.vm.PkViewModel;

import emoji.core.text.util.EmojiUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PkInvitedDialog extends BaseDialog {

    private Context context;

    private Unbinder unbinder;

    private PkViewModel viewModel;

    @BindView(R.id.invited_progress_pv)
    PkInviteProgressView mProgressPv;
    @BindView(R.id.invited_avatar_iv)
    AppCompatImageView mAvatarIv;
    @BindView(R.id.invited_tips_tv)
    AppCompatTextView mTipsTv;
    @BindView(R.id.refuse_tv)
    AppCompatTextView mRefuseTv;
    @BindView(R.id.accept_tv)
    AppCompatTextView mAcceptTv;

    private long liveId;
    /**
     * Seconds left, taken from the invitation; each tick shows it in the tip and decrements it
     * until it reaches zero.
     */
    private int countdown;
    private PkUser pkUser;

    /**
     * Drives the one-second ticks; all of its messages use what 0, which removeMessages(0)
     * cancels.
     */
    private CountdownHandler handler;

    /**
     * Arguments survive fragment recreation, unlike constructor parameters; init reads both keys
     * back and expects both to be present.
     */
    public static PkInvitedDialog newInstance(long liveId, PkInvitation invitation) {

        Bundle args = new Bundle();
        args.putLong("live_id", liveId);
        args.putParcelable("pk_invitation", invitation);

        PkInvitedDialog fragment = new PkInvitedDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("HandlerLeak")
    private void init() {
        //注册EventBus
        EventBus.getDefault().register(this);

        // There are no null checks: a dialog built without newInstance, or an invitation without a
        // user, throws here.
        Bundle arguments = getArguments();
        liveId = arguments.getLong("live_id");
        PkInvitation invitation = arguments.getParcelable("pk_invitation");

        // 倒计时
        countdown = invitation.getCountdown();
        pkUser = invitation.getUser();

        // Decodes the emoji-encoded name once and writes it back into pkUser, so every later
        // format shows the decoded form.
        pkUser.setUsername(EmojiUtils.decode(invitation.getUser().getUsername()));

        context = getContext();
        viewModel = new ViewModelProvider(this).get(PkViewModel.class);

        // Created in onCreate, before onCreateDialog queues the first tick.
        handler = new CountdownHandler(this);
    }

    /**
     * 倒计时回调函数
     */
    private void onCountdownTick() {
        // Decrements before formatting, so with countdown 3 the ticks show 2, 1 and 0, and at 0
        // the invite is rejected automatically; the first tick comes one second after
        // showInvitation displayed the full value.
        countdown--;
        String text = String.format(getString(R.string.pk_invited_tips_inviting),
                pkUser.getUsername(), countdown);
        mTipsTv.setText(text);

        // Timeout: stops the animation and pending ticks, closes the dialog and sends the same
        // rejection the refuse button sends.
        if (countdown <= 0) {
            mProgressPv.cancelAnimation();
            handler.removeMessages(0);
            dismissAllowingStateLoss();
            cancelInvite();
        } else {
            //延时一秒继续倒计时
            handler.sendEmptyMessageDelayed(0, 1000L);
        }
    }

    /**
     * 拒绝邀请回调函数
     */
    private void handleCancelResult(ApiResult result) {
        // Reply to rejectMultiple, from the refuse button or the timeout; on failure the dialog
        // stays open and dismissable and the message appears as a toast.
        if (result.isSuccess()) {
            dismissAllowingStateLoss();
        } else {
            //邀请请求失败，继续显示邀请弹窗
            setDialogCancelable(getDialog(), true);
            ToastUtils.showShort(context, result.getMessage());
        }
    }

    private void handleAcceptResult(ApiResult result) {
        if (result.isSuccess()) {
            // Success passes the source config and the list of destination configs to EventBus
            // subscribers with true as the first flag, then stops the countdown and closes; on
            // failure the countdown keeps running.
            MultiplePkData pkData = (MultiplePkData) result.getData();
            RtcConfig srcRtcConfig = pkData.getSrcRtcConfig();
            List<RtcConfig> destRtcConfigs = pkData.getDestRtcConfig();

            EventBus.getDefault().post(new RtcConfigListEvent(true, srcRtcConfig, destRtcConfigs));

            handler.removeMessages(0);
            mProgressPv.cancelAnimation();
            dismissAllowingStateLoss();
        } else {
            //邀请请求失败，继续显示邀请弹窗
            setDialogCancelable(getDialog(), true);
            ToastUtils.showShort(context, result.getMessage());
        }
    }

    private void cancelInvite() {
        // Both requests identify the invitation by live id and inviter id.
        viewModel.rejectMultiple(liveId, pkUser.getId()).observe(this, this::handleCancelResult);
    }

    private void acceptInvite() {
        viewModel.acceptMultiplePk(liveId, pkUser.getId()).observe(this, this::handleAcceptResult);
    }

    /**
     * Same handling as in PkInviteDialog: false blocks back, outside touch and cancel, true
     * restores them, and a null dialog is ignored.
     */
    private void setDialogCancelable(Dialog dialog, boolean cancelable) {
        if (dialog == null) {
            return;
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && !cancelable);
    }

    /**
     * 显示邀请界面
     */
    private void showInvitation() {
        String text = String.format(getString(R.string.pk_invited_tips_inviting), pkUser.getUsername(), countdown);
        mTipsTv.setText(text);

        ImageLoader.Builder builder = new ImageLoader.Builder(context);
        builder.circleCrop();
        builder.placeholder(R.drawable.ic_avatar_default);
        builder.error(R.drawable.ic_avatar_error);
        builder.build().load(pkUser.getAvatar(), mAvatarIv);

        // The progress spans the whole countdown in milliseconds, so 10 seconds gives 10000,
        // matching the one-second ticks.
        mProgressPv.setInterval(countdown * 1000);
        mProgressPv.setProgressColor(getResources().getColor(R.color.text_g_2));
        mProgressPv.startAnimation();

        //启动倒计时
        handler.sendEmptyMessageDelayed(0, 1000L);
    }

    @OnClick({R.id.refuse_tv, R.id.accept_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            // 拒绝
            case R.id.refuse_tv:
                // Refusing stops the ticks and animation first, so the timeout cannot send a
                // second rejection while this one is pending.
                handler.removeMessages(0);
                mProgressPv.cancelAnimation();
                cancelInvite();
                break;
            // 接受
            case R.id.accept_tv:
                // Accepting leaves the countdown running until the request succeeds; if it fails
                // and time runs out, the timeout still rejects.
                acceptInvite();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // context comes from init; binding must come before showInvitation, which writes to the
        // bound views.
        View view = View.inflate(context, R.layout.dialog_multiple_pk_invited, null);
        unbinder = ButterKnife.bind(this, view);

        Dialog dialog = new Dialog(context, R.style.BaseDialogTheme);
        dialog.setContentView(view);
        setDialogCancelable(dialog, false);

        Window window = dialog.getWindow();
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        //邀请显示界面
        showInvitation();

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        //解除注册EventBus
        EventBus.getDefault().unregister(this);

        // The view fields are cleared by unbind, so stop the progress first
        if (mProgressPv != null) {
            mProgressPv.cancelAnimation();
        }

        if (unbinder != null) {
            unbinder.unbind();
        }

        if (handler != null) {
            // Clears every queued tick, since one that runs after unbind would call setText on a
            // null view.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Only the inviter's cancellation is handled; other payload types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLiveMessageEvent(RawPayloadEvent event) {
        PayloadWrapper payload = event.getPayload();
        if (payload == null) {
            return;
        }
        PayloadType payloadType = payload.getPayloadType();
        if (payloadType == PayloadType.LIVE_MULTIPLE_PK_INVITE_CANCEL) {
            // Both buttons become INVISIBLE, leaving back or an outside touch as the only way out,
            // so the dialog is made cancelable first.
            setDialogCancelable(getDialog(), true);
            mRefuseTv.setVisibility(View.INVISIBLE);
            mAcceptTv.setVisibility(View.INVISIBLE);
            handler.removeMessages(0);
            mProgressPv.cancelAnimation();
            PkInvitation pkInvitation = (PkInvitation) payload.getPayload();
            String userName = pkInvitation.getUser().getUsername();
            // The tip is formatted with the name decoded in init from pkUser.
            mTipsTv.setText(String.format(getString(R.string.pk_invited_tips_cancel), pkUser.getUsername()));
        }
    }

    /**
     * A static nested class holds no implicit reference to the dialog.
     */
    private static class CountdownHandler extends Handler {

        /**
         * A weak reference keeps queued messages from holding a destroyed dialog; once it is
         * collected, ticks are dropped.
         */
        private final WeakReference<PkInvitedDialog> dialogRef;

        CountdownHandler(PkInvitedDialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            PkInvitedDialog dialog = dialogRef.get();
            if (dialog != null) {
                dialog.onCountdownTick();
            }
        }
    }
}
