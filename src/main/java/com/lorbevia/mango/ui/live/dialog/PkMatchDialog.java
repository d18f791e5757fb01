/*
 * Bottom dialog that looks for a PK opponent for a live room, started from newInstance with the
 * room id and PK time. On creation it plays an SVGA animation, starts a 90-second countdown and
 * requests a random multiple invite through PkViewModel. It then reacts to the API results and to
 * live messages delivered by EventBus. MatchHandler drives the countdown by sending message 0 into
 * tickCountdown once per second, and every state change first removes message 0 so only one tick
 * chain is pending. While matching, the dialog ignores back presses and outside touches, and each
 * end state (error, rejection, empty result, opponent found) turns dismissal back on.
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
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.PayloadWrapper;
import com.lorbevia.mango.data.im.payload.pk.PkInvitation;
import com.lorbevia.mango.data.im.payload.pk.PkUser;
import com.lorbevia.mango.data.model.MultiplePkData;
import com.lorbevia.mango.data.model.PkGrade;
import com.lorbevia.mango.data.model.RtcConfig;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.event.RawPayloadEvent;
import com.lorbevia.mango.event.RtcConfigListEvent;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.vm.PkViewModel;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PkMatchDialog extends BaseDialog {

    @BindView(R.id.pk_match_siv)
    SVGAImageView mMatchSiv;

    @BindView(R.id.pk_empty_iv)
    AppCompatImageView mEmptyIv;

    @BindView(R.id.pk_avatar_iv)
    AppCompatImageView mAvatarIv;

    @BindView(R.id.pk_tips_tv)
    AppCompatTextView mTipsTv;

    @BindView(R.id.pk_cancel_tv)
    AppCompatTextView mCancelTv;

    @BindView(R.id.pk_retry_tv)
    AppCompatTextView mRetryTv;

    private Unbinder unbinder;

    private Context context;

    /**
     * Room id read from the arguments in initFields and passed to every PkViewModel request.
     */
    private long liveId;

    /**
     * PK duration read from the arguments and sent only with randomInviteMultiple.
     */
    private long pkTime;

    private PkViewModel viewModel;

    /**
     * One parser instance reused for every replay of the match animation.
     */
    private SVGAParser svgaParser;

    /**
     * Seconds left on the match countdown. showMatchingState resets it and tickCountdown
     * decrements it.
     */
    private int countdownSeconds = 90;

    /**
     * Sends message 0 to tickCountdown; created in initFields so it exists before onCreateDialog
     * starts the countdown.
     */
    private MatchHandler handler;

    /**
     * Stores the values in the fragment arguments so they survive recreation; initFields reads
     * them back under the same "live_id" and "pk_time" keys.
     */
    public static PkMatchDialog newInstance(long liveId, long pkTime) {
        Bundle args = new Bundle();
        args.putLong("live_id", liveId);
        args.putLong("pk_time", pkTime);
        PkMatchDialog matchDialog = new PkMatchDialog();
        matchDialog.setArguments(args);
        return matchDialog;
    }

    /**
     * Runs from onCreate, before onCreateDialog, which relies on context and handler being set.
     * EventBus registration here is paired with unregister in onDestroyView. The ViewModel is
     * scoped to this dialog, not the activity.
     */
    @SuppressLint("HandlerLeak")
    private void initFields() {
        EventBus.getDefault().register(this);
        context = getContext();
        Bundle bundle = getArguments();
        liveId = bundle.getLong("live_id");
        pkTime = bundle.getLong("pk_time");
        svgaParser = new SVGAParser(context);
        viewModel = new ViewModelProvider(this).get(PkViewModel.class);
        handler = new MatchHandler(this);
    }

    /**
     * The key listener returns true, consuming the event, only for BACK while enable is false;
     * with enable true it returns false so normal back handling dismisses. A null dialog, possible
     * from getDialog(), is ignored.
     */
    private void setDialogDismissable(Dialog dialog, boolean enable) {
        if (dialog == null) {
            return;
        }
        dialog.setCancelable(enable);
        dialog.setCanceledOnTouchOutside(enable);
        dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && (!enable));
    }

    private void playMatchSvga() {
        // Decoding finishes asynchronously, so onComplete checks mMatchSiv, which unbind sets to
        // null once the view is destroyed. A decode error is ignored and the view keeps its
        // current state.
        svgaParser.decodeFromAssets("svga/pk_match.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                if (mMatchSiv != null) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    mMatchSiv.setVisibility(View.VISIBLE);
                    mMatchSiv.setImageDrawable(drawable);
                    mMatchSiv.startAnimation();
                }
            }

            @Override
            public void onError() {}
        });
    }

    /**
     * Stops the countdown and sends cancelMultipleInvite with 0L; the response is handled in
     * onMatchResult while this dialog's lifecycle is active.
     */
    private void requestMatch() {
        handler.removeMessages(0);
        viewModel.cancelMultipleInvite(liveId, 0L).observe(this, this::onMatchResult);
    }

    /**
     * Success closes the dialog; failure allows dismissal and shows the server message in the
     * error state with retry.
     */
    private void onMatchResult(ApiResult result) {
        if (result.isSuccess()) {
            dismissAllowingStateLoss();
        } else {
            setDialogDismissable(getDialog(), true);
            showMatchError(result.getMessage());
        }
    }

    /**
     * Cancel and retry become INVISIBLE, keeping their layout space, while the animation and empty
     * image are removed. The countdown stops and the avatar loads circle-cropped, with a
     * placeholder while loading and a default avatar on error.
     */
    private void showOpponentFound(PkUser user) {
        mCancelTv.setVisibility(View.INVISIBLE);
        mRetryTv.setVisibility(View.INVISIBLE);
        mEmptyIv.setVisibility(View.GONE);
        mMatchSiv.stopAnimation();
        mMatchSiv.setVisibility(View.GONE);
        handler.removeMessages(0);
        mTipsTv.setText(R.string.tips_pk_opponent_found);
        mAvatarIv.setVisibility(View.VISIBLE);
        ImageLoader.Builder builder = new ImageLoader.Builder(context);
        builder.circleCrop();
        builder.placeholder(R.drawable.img_avatar);
        builder.error(R.drawable.img_user_default_avatar);
        ImageLoader loader = builder.build();
        loader.load(user.getAvatar(), mAvatarIv);
    }

    /**
     * Three outcomes: a failed call shows the error state; success with a null or empty opponent
     * list shows the no-opponent state with the animation paused on its frame; otherwise the RTC
     * configs are posted as a RtcConfigListEvent and the dialog keeps counting until a live
     * message arrives.
     */
    private void onMatchDataLoaded(ApiResult<MultiplePkData> data) {
        if (data.isSuccess()) {
            MultiplePkData result = data.getData();
            List<PkGrade> grades = result.getOpponentGrade();
            if (grades == null || grades.isEmpty()) {
                setDialogDismissable(getDialog(), true);
                mMatchSiv.pauseAnimation();
                mEmptyIv.setVisibility(View.VISIBLE);
                handler.removeMessages(0);
                mTipsTv.setText(R.string.tips_pk_no_opponent);
            } else {
                RtcConfig srcRtcConfig = result.getSrcRtcConfig();
                List<RtcConfig> destRtcConfig = result.getDestRtcConfig();
                EventBus.getDefault().post(new RtcConfigListEvent(false, srcRtcConfig, destRtcConfig));
            }
        } else {
            setDialogDismissable(getDialog(), true);
            showMatchError(data.getMessage());
        }
    }

    private void loadMatchData() {
        viewModel.randomInviteMultiple(liveId, 0, pkTime).observe(this, this::onMatchDataLoaded);
    }

    /**
     * removeMessages before sending prevents a second tick chain, which would double the countdown
     * speed. The message goes out with no delay, so 90 appears at once.
     */
    private void showMatchingState() {
        mEmptyIv.setVisibility(View.GONE);
        mCancelTv.setVisibility(View.VISIBLE);
        mRetryTv.setVisibility(View.GONE);
        handler.removeMessages(0);
        countdownSeconds = 90;
        handler.sendEmptyMessage(0);
    }

    /**
     * Shared by onCreateDialog; the retry click runs the same three steps with the animation
     * started first.
     */
    private void startMatching() {
        showMatchingState();
        playMatchSvga();
        loadMatchData();
    }

    /**
     * Example: the first tick shows 90, drops the count to 89 and reschedules in 1000 ms; ticks
     * show 90 down to 1, and the tick after 1 finds 0 and shows the no-opponent state about 90
     * seconds after the start. The tips_pk_matching string is formatted with the remaining
     * seconds, so it needs an integer placeholder.
     */
    private void tickCountdown() {
        if (countdownSeconds <= 0) {
            handler.removeMessages(0);
            mMatchSiv.setVisibility(View.GONE);
            mMatchSiv.stopAnimation();
            mEmptyIv.setVisibility(View.VISIBLE);
            mTipsTv.setText(R.string.tips_pk_no_opponent);
        } else {
            String template = getString(R.string.tips_pk_matching);
            String tips = String.format(template, countdownSeconds);
            mTipsTv.setText(tips);
            countdownSeconds--;
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * The animation is paused rather than stopped; retry restarts it through playMatchSvga.
     */
    private void showMatchError(String message) {
        mCancelTv.setVisibility(View.GONE);
        mRetryTv.setVisibility(View.VISIBLE);
        handler.removeMessages(0);
        mTipsTv.setText(message);
        mMatchSiv.pauseAnimation();
    }

    /**
     * Unlike the error state, both cancel and retry stay visible.
     */
    private void showMatchRejected() {
        mRetryTv.setVisibility(View.VISIBLE);
        mCancelTv.setVisibility(View.VISIBLE);
        handler.removeMessages(0);
        mTipsTv.setText(R.string.tips_rejected_invite);
        mMatchSiv.pauseAnimation();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFields();
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Binding must come before startMatching because that method writes to the bound views.
        View rootView = View.inflate(context, R.layout.dialog_pk_match, null);
        unbinder = ButterKnife.bind(this, rootView);
        Dialog dialog = new Dialog(context, R.style.FilledDialog);
        dialog.setContentView(rootView);
        // The dialog starts locked so the search cannot be closed by accident; each end state
        // unlocks it.
        setDialogDismissable(dialog, false);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        startMatching();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @OnClick({R.id.pk_cancel_tv, R.id.pk_retry_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pk_cancel_tv:
                requestMatch();
                break;
            case R.id.pk_retry_tv:
                playMatchSvga();
                showMatchingState();
                loadMatchData();
                break;
            default:break;
        }
    }

    /**
     * MAIN_ORDERED delivers on the main thread through a queue, so the view updates below run
     * there, in posting order, after the poster returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLiveMessageEvent(RawPayloadEvent event) {
        PayloadWrapper wrapper = event.getPayload();
        if (wrapper == null) {
            return;
        }
        switch (wrapper.getPayloadType()) {
            case LIVE_MULTIPLE_PK_BEGIN:
                dismissAllowingStateLoss();
                break;
            case LIVE_MULTIPLE_PK_INVITE_ACCEPT:
                setDialogDismissable(getDialog(), true);
                // Assumes an accept message always carries a PkInvitation payload.
                PkInvitation accept = (PkInvitation) wrapper.getPayload();
                PkUser user = accept.getUser();
                showOpponentFound(user);
                break;
            case LIVE_MULTIPLE_PK_INVITE_REJECT:
                setDialogDismissable(getDialog(), true);
                showMatchRejected();
                break;
            case LIVE_MULTIPLE_PK_ABORT:
                dismissAllowingStateLoss();
                break;
            default:break;
        }
    }

    // Drives the once-per-second match countdown without leaking the dialog.
    private static class MatchHandler extends Handler {

        /**
         * Weak reference, so a queued tick does not keep a closed dialog alive.
         */
        private final WeakReference<PkMatchDialog> dialogRef;

        MatchHandler(PkMatchDialog dialog) {
            this.dialogRef = new WeakReference<>(dialog);
        }

        /**
         * msg.what is not checked, so any message triggers a tick; once the dialog has been
         * collected the message is dropped.
         */
        @Override
        public void handleMessage(@NonNull Message msg) {
            PkMatchDialog dialog = dialogRef.get();
            if (dialog != null) {
                dialog.tickCountdown();
            }
        }
    }
}
