/*
 * Voting dialog for a blind-box round that counts down to the round's end time. onCreate registers
 * with EventBus and reads the vote data and host flag. onCreateDialog binds the layout, sets up
 * the VoteView and fetches server time on a background thread; that thread then posts
 * startCountdown to the main thread. CountdownHandler calls tick once a second until
 * remainingSeconds reaches zero and the dialog dismisses itself. Votes go through the view model
 * and disable the chosen column on success, vote payloads from EventBus update the results, and
 * onDestroyView unregisters, unbinds and drops pending ticks.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.PayloadType;
import com.lorbevia.mango.data.im.payload.PayloadWrapper;
import com.lorbevia.mango.data.im.payload.blindbox.BlindboxVote;
import com.lorbevia.mango.data.im.payload.blindbox.BlindboxVoteStart;
import com.lorbevia.mango.event.RawPayloadEvent;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.widget.VoteView;
import com.lorbevia.mango.ui.widget.textview.FuturaExtraBoldTextView;
import com.lorbevia.mango.util.DebugFlags;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.ThreadManager;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.WeakHandler;
import com.lorbevia.mango.vm.PropsViewModel;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SuperMangoVoteDialog extends BaseDialog {

    @BindView(R.id.tv_vote_title)           FuturaExtraBoldTextView mTitleTv;
    @BindView(R.id.tv_tips)                 AppCompatTextView       mTipsTv;

    private VoteView voteView;

    private Unbinder unbinder;

    private Context context;

    private PropsViewModel propsViewModel;

    /**
     * Read from the "host" argument; it picks the title and tips strings and hides the vote
     * columns for the host.
     */
    private boolean isHost;

    private BlindboxVoteStart voteStart;

    private CountdownHandler handler;

    /**
     * Seconds still to show in the title; tick displays the value and then decrements it.
     */
    private long remainingSeconds;

    /**
     * Epoch milliseconds from the HTTP Date header; 0 means no server time, and startCountdown
     * then uses the local clock.
     */
    private long serverTime;

    @OnClick(R.id.iv_vote_close)
    public void onCloseClick(View view) {
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View root = View.inflate(context, R.layout.dialog_super_mango_vote, null);
        unbinder = ButterKnife.bind(this, root);
        // A different dialog style from the sibling dialogs, and no gravity is set, so the window
        // keeps the style's placement.
        Dialog dialog = new Dialog(context, R.style.dialogLightStatusBar);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // The width is fixed at 355dp and the height wraps the content.
        window.setLayout(DensityUtils.dpToPx(355), ViewGroup.LayoutParams.WRAP_CONTENT);
        initVoteView(root);
        // The countdown does not start here; it starts only after the background fetch finishes,
        // whether or not that fetch succeeds.
        fetchServerTimeInBackground();
        return dialog;
    }

    private void fetchServerTimeInBackground() {
        ThreadManager.getInstance().executeAsync(this::fetchServerTime);
    }

    private void init() {

        // Registered in onCreate and unregistered in onDestroyView, so vote payloads reach this
        // dialog only between those calls.
        EventBus.getDefault().register(this);

        context = getContext();

        Bundle args = getArguments();
        if (null != args) {
            // Without arguments, voteStart stays null, and the countdown and voting both read from
            // it.
            voteStart = args.getParcelable("blindbox");
            isHost = args.getBoolean("host");
        }

        // Created before any view exists, so startCountdown can post to it as soon as the fetch
        // returns.
        handler = new CountdownHandler(this);

        propsViewModel = new ViewModelProvider(this).get(PropsViewModel.class);
    }

    private void initVoteView(View root) {
        mTipsTv.setText(isHost ? R.string.super_mango_host_counting : R.string.super_mango_row_counting);
        voteView = root.findViewById(R.id.vote_view);
        // Columns are shown only for viewers, so the host sees the results without voting
        // controls.
        voteView.setColumnsVisible(!isHost);
        voteView.setOnVoteListener(this::submitVote);
    }

    private void startCountdown() {

        // The title is null once onDestroyView has unbound it, so no countdown starts then.
        if (null == mTitleTv) {
            return;
        }

        // Example: endTime 10,000,000 and serverTime 9,995,500 give a difference of -4,500, which
        // is not past the end, so the countdown starts.
        long endTime = voteStart.getEndTime();

        long currentTimeMillis = System.currentTimeMillis();

        // Prefer the fetched server time; fall back to the local clock when it is unavailable.
        if ((serverTime > 0 ? serverTime - endTime : currentTimeMillis - endTime) > 0) {
            // The round has already ended by the chosen clock, so the dialog closes at once with a
            // notice.
            dismissAllowingStateLoss();
            ToastUtils.showLong(context, R.string.super_mango_voting_end);
            return;
        }

        if (serverTime > 0) {
            // Integer division truncates: the 4,500 ms in the example becomes 4 seconds.
            remainingSeconds = (endTime - serverTime) / 1000;
        } else {
            remainingSeconds = (endTime - currentTimeMillis) / 1000;
        }
        // The first tick runs right away, so the title shows the remaining seconds without a
        // one-second delay.
        handler.sendEmptyMessage(0);

    }

    private void tick() {
        // Example: starting from 3, the title shows 3, 2 and 1 a second apart, and the tick that
        // finds 0 dismisses the dialog.
        if (remainingSeconds <= 0) {
            dismissAllowingStateLoss();
        } else {
            // A tick can still arrive after the views are unbound, so the title is only updated
            // while it exists.
            if (null != mTitleTv) {
                if (isHost) {
                    mTitleTv.setTextContent(String.format(getString(R.string.super_mango_host_counting_down), remainingSeconds));
                } else {
                    mTitleTv.setTextContent(String.format(getString(R.string.super_mango_row_counting_down), remainingSeconds));
                }
            }
            // The next tick is scheduled before the decrement, so the value shown next second is
            // one lower.
            handler.sendEmptyMessageDelayed(0, 1000);
            remainingSeconds--;
        }
    }

    // Reads the server time from the HTTP Date header, then starts the countdown on the main thread.
    private void fetchServerTime() {

        URLConnection connection = null;
        try {

            // Only the Date response header is read, so the chosen endpoint just has to answer
            // with that header.
            URL url = new URL(DebugFlags.isEnabled() ? "https://www.baidu.com" : "https://assets.example/sp_png");
            // The connection is wrapped for Firebase Performance Monitoring before it is used.
            connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

            // A 3-second connect timeout bounds how long the countdown can be delayed when the
            // network is slow.
            connection.setConnectTimeout(3000);
            connection.connect();

            // getDate returns 0 when the Date header is missing, which leaves the local-clock
            // fallback in force.
            serverTime = connection.getDate();

        } catch (Exception e) {
            // Any failure leaves serverTime unchanged, and the finally block still starts the
            // countdown.
            e.printStackTrace();
        } finally {
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
            // Posted to the main looper because startCountdown touches views and the handler;
            // running it from finally means every outcome of the fetch reaches it.
            new Handler(Looper.getMainLooper()).post(this::startCountdown);
        }
    }

    private void submitVote(int position) {
        // Each vote starts its own request, and position is captured so that success disables
        // exactly that column.
        propsViewModel.voteBlindbox(voteStart.getId(), buildVoteOptions(position)).observe(this, result -> onVoteResult(position, result));
    }

    private void onVoteResult(int position, ApiResult<Boolean> result) {
        if (result.isSuccess()) {
            // The voted column is disabled only after the server accepts the vote; a failed vote
            // leaves it open for another try.
            voteView.setColumnEnabled(position, false);
        } else {
            ToastUtils.showLong(context, result.getMessage());
        }
    }

    /**
     * Positions 0 to 4 each map to one option name; any other position yields an empty list, which
     * is still sent.
     */
    private List<String> buildVoteOptions(int position) {
        List<String> options = new ArrayList<>();
        if (position == 0) {
            options.add("first");
        } else if (position == 1) {
            options.add("second");
        } else if (position == 2) {
            options.add("third");
        } else if (position == 3) {
            options.add("fourth");
        } else if (position == 4) {
            options.add("fifth");
        }
        return options;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (handler != null) {
            // Drops every pending tick, so the countdown does not keep rescheduling itself after
            // the view is gone.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * MAIN_ORDERED delivers these events on the main thread in the order they were posted, which
     * VoteView requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLiveMessageEvent(RawPayloadEvent event) {
        PayloadWrapper payload = event.getPayload();
        // Every raw payload reaches this method; only blind-box vote payloads are acted on, and
        // the rest are ignored.
        if (payload != null && payload.getPayloadType() == PayloadType.LIVE_PROP_BLINDBOX_VOTE) {
            BlindboxVote vote = (BlindboxVote) payload.getPayload();
            voteView.showResult(vote.getResult());
        }
    }

    private static class CountdownHandler extends WeakHandler<SuperMangoVoteDialog> {

        public CountdownHandler(SuperMangoVoteDialog target) {
            super(target);
        }

        @Override
        protected void handleMessage(Message msg, @NonNull SuperMangoVoteDialog target) {
            // The message contents are ignored: any message on this handler counts as one
            // countdown step.
            target.tick();
        }
    }
}
