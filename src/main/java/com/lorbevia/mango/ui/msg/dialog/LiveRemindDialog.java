/*
 * Shows a banner at the top of the screen with the broadcaster's avatar, username and reminder
 * text, and closes it after about five seconds or when the go-live area is tapped. The reminder
 * payload and a chat id come in through the arguments bundle built by newInstance. They are read
 * in onCreate, before onCreateDialog fills the views and starts the countdown handler. A tap on
 * go-live checks the top activity to choose between a toast, a confirmation dialog or routing
 * straight to the stream's url. The chat is marked read unless a live push is running or the
 * confirmation is still pending. onDestroyView unbinds the views and drops pending countdown
 * messages.
 */
package com.lorbevia.mango.ui.msg.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.chat.ChatOfficalBrocasting;
import com.lorbevia.mango.data.model.LiveRouterFrom;
import com.lorbevia.mango.data.model.manager.ActivityManager;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.live.activity.LivePlayActivity;
import com.lorbevia.mango.ui.live.activity.LivePushActivity;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.ScreenUtils2;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.vm.ChatViewModel;

public class LiveRemindDialog extends BaseDialog {

    @BindView(R.id.avatar_iv)
    AppCompatImageView mAvatarIv;
    @BindView(R.id.tips_tv)
    AppCompatTextView mTipsTv;

    private Unbinder unbinder;
    private Context context;
    private ChatOfficalBrocasting remind;
    /**
     * Id of the chat to mark read; it stays 0 when no arguments were set, and clearRemind then
     * marks nothing.
     */
    private long tid;
    private ChatViewModel chatViewModel;
    private Handler handler;
    /**
     * Ticks left before the banner closes itself; the handler lowers it once per second.
     */
    private int countdown = 5;

    public static LiveRemindDialog newInstance(ChatOfficalBrocasting remind, long tid) {
        Bundle args = new Bundle();
        // These keys must match the ones read back in onCreate.
        args.putParcelable("live_remind", remind);
        args.putLong("tid", tid);
        LiveRemindDialog fragment = new LiveRemindDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        Bundle args = getArguments();
        if (args != null) {
            remind = args.getParcelable("live_remind");
            tid = args.getLong("tid");
        }
        chatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        // Trace from 5: the first message, sent at once from onCreateDialog, lowers it to 4 and
        // sends the next one a second later. The messages at 1 s to 4 s bring it to 0, and the one
        // at about 5 s finds 0 and dismisses, so the banner stays up for about five seconds.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (countdown <= 0) {
                    handler.removeMessages(0);
                    dismissAllowingStateLoss();
                } else {
                    countdown--;
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        };
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_live_remind, null);
        unbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(getContext(), R.style.TopDialogFragment);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // The width is the screen width minus 30dp, leaving 30dp of margin in total, and the
        // height follows the content.
        window.setLayout(ScreenUtils2.getScreenWidth(getContext()) - DensityUtils.dp2px(30), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.TOP);
        // Username and text are joined with one space, so a name "user" and the text "is live"
        // show as "user is live".
        mTipsTv.setText(remind.getUsername() + " " + remind.getText());
        ImageLoader.Builder builder = new ImageLoader.Builder(context);
        builder.placeholder(R.drawable.ic_default_avatar);
        builder.error(R.drawable.ic_default_avatar_error);
        builder.circleCrop();
        builder.build().load(remind.getAvatar(), mAvatarIv);
        // Starts the countdown right away; see the handler set up in onCreate.
        handler.sendEmptyMessage(0);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Removing pending ticks stops a delayed message from dismissing or rescheduling after the
        // view is gone.
        if (handler != null) {
            handler.removeMessages(0);
        }
    }

    @OnClick(R.id.go_live_ll)
    void onGoLive(View v) {
        // The banner closes first, before any branch below runs.
        dismissAllowingStateLoss();

        Activity activity = ActivityManager.getInstance().getTop();
        // While a live push is running, only a toast is shown and the chat stays unread.
        if (activity instanceof LivePushActivity) {
            ToastUtils.showShort(context, R.string.live_push_in_progress);
            return;
        } else if (activity instanceof LivePlayActivity) {
            showConfirmDialog((FragmentActivity) activity);
            return;
        } else if (activity instanceof FragmentActivity) {
            openMangoUrl((FragmentActivity) activity);
        }

        // Reached for any other top activity, including one that is not a FragmentActivity and so
        // opened nothing.
        clearRemind();
    }

    private void clearRemind() {
        // Skips ids of zero or below, such as the default when no arguments were passed.
        if (tid > 0) {
            chatViewModel.markChatReadAsync(tid);
        }
    }

    private void openMangoUrl(FragmentActivity activity) {
        PageRouter.routeUrlActivityFrom(activity, remind.getMangoUrl(), LiveRouterFrom.entry_open_live_notification);
    }

    private void showConfirmDialog(FragmentActivity activity) {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setMessage(getString(R.string.live_hang_out_in_progress));
        // Cancelling only closes the prompt, so nothing is opened and the chat stays unread.
        confirmDialog.setCancelListener(v -> confirmDialog.dismissAllowingStateLoss());
        confirmDialog.setOkListener(v -> onConfirmLive(confirmDialog, activity, v));
        confirmDialog.show(activity.getSupportFragmentManager(), "confirmDialog");
    }

    private void onConfirmLive(ConfirmDialog confirmDialog, FragmentActivity activity, View v) {
        confirmDialog.dismissAllowingStateLoss();
        openMangoUrl(activity);
        clearRemind();
    }
}
