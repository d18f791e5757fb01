/*
 * Shows a bottom-anchored dialog for an outgoing PK invitation. On creation it reads the live id,
 * the invited user and the PK duration from its arguments, sends the invite through PkViewModel
 * and animates a progress view while it waits. Outcomes arrive three ways: the invite request's
 * ApiResult, the progress view reaching its end, and RawPayloadEvent messages on EventBus
 * reporting accept, reject or PK start. The inviteExpired flag, set on timeout or rejection,
 * decides what the cancel button does: either close the dialog and open PkChooseDialog, or ask the
 * server to withdraw the invitation. The dialog starts uncancelable and becomes cancelable again
 * after an error, rejection, expiry or acceptance.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.PayloadWrapper;
import com.lorbevia.mango.data.im.payload.pk.PkUser;
import com.lorbevia.mango.data.model.PkData;
import com.lorbevia.mango.data.model.PkGrade;
import com.lorbevia.mango.data.model.RtcConfig;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.event.RtcFlagEvent;
import com.lorbevia.mango.event.RawPayloadEvent;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.widget.PkInviteProgressView;
import com.lorbevia.mango.vm.PkViewModel;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PkInviteDialog extends BaseDialog {

    private Context context;

    private Unbinder unbinder;

    private PkViewModel viewModel;

    private long liveId;
    /**
     * PK duration passed to invitePk and forwarded unchanged to PkChooseDialog; it stays 0 when no
     * arguments were supplied.
     */
    private long pkTime;

    /**
     * The invited user; requestInvite and showInviting dereference it, so the "pk_user" argument
     * must be present before onCreateDialog runs.
     */
    private PkUser pkUser;

    @BindView(R.id.progress_pv)
    PkInviteProgressView mProgressPv;
    @BindView(R.id.avatar_iv)
    AppCompatImageView mAvatarIv;
    @BindView(R.id.tips_tv)
    AppCompatTextView mTipsTv;
    @BindView(R.id.cancel_tv)
    AppCompatTextView mCancelTv;
    @BindView(R.id.retry_tv)
    AppCompatTextView mRetryTv;

    /**
     * True once the invite timed out or was rejected; it switches the cancel button from
     * withdrawing the invite to returning to the chooser, and retry clears it.
     */
    private boolean inviteExpired;

    /**
     * Runs from onCreate, before onCreateDialog, so context, arguments and the view model are
     * ready when the dialog builds its views and starts the invite; the registration here pairs
     * with the unregister in onDestroyView.
     */
    private void init() {
        //注册EventBus
        EventBus.getDefault().register(this);

        context = getContext();

        Bundle arguments = getArguments();
        if (arguments != null) {
            liveId = arguments.getLong("live_id");
            pkUser = arguments.getParcelable("pk_user");
            pkTime = arguments.getLong("pk_time");
        }

        // Scoped to this dialog fragment, so the view model lives as long as the dialog and is not
        // the host's instance.
        viewModel = new ViewModelProvider(this).get(PkViewModel.class);
    }

    private void setupProgressListener() {
        // Must run after ButterKnife.bind, because mProgressPv is null until then.
        mProgressPv.setProgressEndListener(this::onProgressEnd);
    }

    /**
     * Handles the reply to cancelInvitation: on success it stops the progress and closes the
     * dialog; on failure it unlocks dismissal and shows the server message with a retry button.
     */
    private void handleInviteResult(ApiResult result) {
        if (result.isSuccess()) {
            mProgressPv.cancelAnimation();
            dismissAllowingStateLoss();
        } else {
            setDialogCancelable(getDialog(), true);
            showError(result.getMessage());
        }
    }

    private void observeInvite() {
        viewModel.cancelInvitation(liveId).observe(this, this::handleInviteResult);
    }

    /**
     * Runs when the progress animation completes with no answer, treating the invite as expired;
     * if the dialog window is already gone it returns early and leaves inviteExpired unchanged.
     */
    private void onProgressEnd() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        inviteExpired = true;
        setDialogCancelable(dialog, true);
        showRejected();
    }

    /**
     * 邀请请求结果回调
     */
    private void handleStartResult(ApiResult result) {
        // Success does not close the dialog; it stays up waiting for an accept, reject or PK-begin
        // message, and posts both RTC configs on EventBus with false as the first flag.
        if (result.isSuccess()) {
            // The cast assumes the view model delivers PkData for this request; any other payload
            // throws ClassCastException.
            PkData pkData = (PkData) result.getData();
            //优化 提前预加载双方头像图
            preloadAvatars(pkData);
            RtcConfig srcRtcConfig = pkData.getSrcRtcConfig();
            RtcConfig destRtcConfig = pkData.getDestRtcConfig();
            EventBus.getDefault().post(new RtcFlagEvent(false, srcRtcConfig, destRtcConfig));
        } else {
            //邀请请求失败，继续显示邀请弹窗
            setDialogCancelable(getDialog(), true);
            showError(result.getMessage());
        }
    }

    /**
     * 邀请对方
     */
    private void start() {
        showInviting();
        requestInvite();
    }

    /**
     * 提前预加载双方头像图
     */
    private void preloadAvatars(PkData pkData) {
        // Expects both grades and their users to be non-null; a missing one throws here, before
        // the RtcFlagEvent is posted.
        PkGrade selfGrade = pkData.getSelfGrade();
        PkGrade opponentGrade = pkData.getOpponentGrade();
        String selfAvatar = selfGrade.getUser().getAvatar();
        String opponentAvatar = opponentGrade.getUser().getAvatar();
        new ImageLoader.Builder(context).build().preload(selfAvatar);
        new ImageLoader.Builder(context).build().preload(opponentAvatar);
    }

    /**
     * 再次邀请
     */
    private void restart() {
        showInviting();
        requestInvite();
    }

    /**
     * 邀请请求
     */
    private void requestInvite() {
        // Observed with the fragment as lifecycle owner, so the callback is delivered only while
        // the fragment is started and the observer is removed once it is destroyed.
        viewModel.invitePk(liveId, pkUser.getId(), pkTime).observe(this, this::handleStartResult);
    }

    /**
     * Applies one cancel mode to back, outside touch and programmatic cancel. When cancelable is
     * false the key listener consumes BACK; when it is true the listener returns false and default
     * handling resumes. A null dialog is ignored.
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
     * 对方已接受邀请
     */
    private void showInviteAccepted() {
        // INVISIBLE rather than GONE keeps the buttons' space, so the layout does not shift.
        mCancelTv.setVisibility(View.INVISIBLE);
        mRetryTv.setVisibility(View.INVISIBLE);
        mTipsTv.setText(R.string.pk_invite_tips_invite_accept);
        mProgressPv.setVisibility(View.GONE);
        mProgressPv.cancelAnimation();
    }

    /**
     * 正在邀请
     */
    private void showInviting() {
        // Resets every view that showError or showRejected may have changed: it hides retry,
        // restores the cancel label and colour, and restarts the progress in the normal colour.
        mRetryTv.setVisibility(View.GONE);

        mCancelTv.setVisibility(View.VISIBLE);
        mCancelTv.setText(R.string.app_cancel);
        mCancelTv.setTextColor(getResources().getColor(R.color.color_white_30));

        mProgressPv.setVisibility(View.VISIBLE);
        mProgressPv.setProgressColor(getResources().getColor(R.color.text_g_2));
        mProgressPv.startAnimation();

        // pk_invite_tips_inviting is formatted with the invited user's name as its one argument.
        String text = String.format(getString(R.string.pk_invite_tips_inviting), pkUser.getUsername());
        mTipsTv.setText(text);

        ImageLoader.Builder builder = new ImageLoader.Builder(context);
        builder.circleCrop();
        builder.placeholder(R.drawable.ic_avatar_default);
        builder.error(R.drawable.ic_avatar_error);
        builder.build().load(pkUser.getAvatar(), mAvatarIv);
    }

    /**
     * 请求错误
     */
    private void showError(String message) {
        // Only retry is offered here, but every caller first makes the dialog cancelable, so back
        // or an outside touch still closes it.
        mCancelTv.setVisibility(View.GONE);
        mRetryTv.setVisibility(View.VISIBLE);
        mTipsTv.setText(message);

        mProgressPv.setProgressColor(Color.parseColor("#FFFF3B52"));
        mProgressPv.cancelAnimation();
    }

    private void showChooseDialog() {
        // The chooser goes into the parent fragment's child manager; with no parent fragment
        // nothing is shown, but onClick still dismisses this dialog.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            PkChooseDialog dialog = PkChooseDialog.newInstance(liveId, pkTime);
            dialog.show(parentFragment.getChildFragmentManager(), "pkChooseDialog");
        }
    }

    private void showRejected() {
        // Rejected or expired state: both buttons are visible and cancel is relabelled as close,
        // so a click on it takes the inviteExpired branch in onClick.
        mRetryTv.setVisibility(View.VISIBLE);
        mTipsTv.setText(R.string.pk_invite_tips_invite_reject);
        mCancelTv.setVisibility(View.VISIBLE);
        mCancelTv.setText(R.string.app_close);
        mCancelTv.setTextColor(getResources().getColor(R.color.text_g_2));

        mProgressPv.setProgressColor(Color.parseColor("#FFFF3B52"));
        mProgressPv.cancelAnimation();
    }

    @OnClick({R.id.cancel_tv, R.id.retry_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                // After expiry or rejection there is nothing to withdraw, so closing returns to
                // the chooser, which is shown before this dialog is dismissed.
                if (inviteExpired) {
                    showChooseDialog();
                    dismissAllowingStateLoss();
                } else {
                    // While the invite is pending, cancel withdraws it on the server, and the
                    // dialog closes only if that call succeeds.
                    observeInvite();
                }
                break;
            case R.id.retry_tv:
                // Locks the dialog again for the new attempt and clears the expiry flag before
                // restarting, so a second timeout or rejection sets it anew.
                setDialogCancelable(getDialog(), false);
                inviteExpired = false;
                restart();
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
        // context was set in init; the views are bound here before setupProgressListener and
        // start() touch them.
        View view = View.inflate(context, R.layout.dialog_pk_invite, null);
        unbinder = ButterKnife.bind(this, view);

        Dialog dialog = new Dialog(context, R.style.BaseDialogTheme);
        dialog.setContentView(view);
        setDialogCancelable(dialog, false);

        Window window = dialog.getWindow();
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        setupProgressListener();

        //邀请
        start();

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
            // Dropping the listener stops a late completion from calling onProgressEnd after the
            // views are unbound.
            mProgressPv.setProgressEndListener(null);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * MAIN_ORDERED delivers on the main thread but always through the queue, never inline inside
     * post, so these UI changes run outside the poster's call stack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLiveMessageEvent(RawPayloadEvent event) {
        PayloadWrapper payload = event.getPayload();
        if (payload == null) {
            return;
        }
        switch (payload.getPayloadType()) {
            case LIVE_PK_BEGIN:
                // The PK has begun, so the invite flow is over whatever state the dialog shows.
                dismissAllowingStateLoss();
                break;
            case LIVE_PK_INVITE_ACCEPT:
                // Acceptance makes the dialog dismissable but keeps it open until LIVE_PK_BEGIN
                // arrives or the user closes it.
                setDialogCancelable(getDialog(), true);
                showInviteAccepted();
                break;
            case LIVE_PK_INVITE_REJECT:
                // Same end state as a timeout in onProgressEnd, but here the flag is set without
                // first checking that the dialog still exists.
                inviteExpired = true;
                setDialogCancelable(getDialog(), true);
                showRejected();
                break;
            default:
                break;
        }
    }
}
