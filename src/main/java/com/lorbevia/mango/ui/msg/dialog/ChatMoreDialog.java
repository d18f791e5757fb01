/*
 * A bottom menu for a chat partner, identified by the "tid" argument, offers follow or unfollow, a
 * blacklist toggle and opening their profile. When the dialog is built it fetches that user's info
 * and sets the follow and blacklist labels from the relation, and those labels then decide what a
 * tap does. Follow is requested at once, while unfollow and blacklist first pass a server check
 * that may return a tip, shown in a confirm dialog before the action runs. Results appear as
 * toasts, and a successful blacklist change posts a refresh event.
 */
package com.lorbevia.mango.ui.msg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Relation;
import com.lorbevia.mango.data.model.UserInfo;
import com.lorbevia.mango.event.RoomRefreshEvent;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.vm.RelationViewModel;
import com.lorbevia.mango.vm.UserViewModel;

import org.greenrobot.eventbus.EventBus;

public class ChatMoreDialog extends DialogFragment {

    @BindView(R.id.tv_follow)
    AppCompatTextView mFollowTv;
    @BindView(R.id.tv_report_person)
    AppCompatTextView mBlackTv;

    private Unbinder unbinder;
    private RelationViewModel relationViewModel;
    private UserViewModel userViewModel;
    private Context context;

    /**
     * Stays 0 when the dialog has no arguments, and every request then targets uid 0.
     */
    private long targetUid;

    @OnClick({R.id.tv_follow, R.id.tv_report_person, R.id.tv_person_info})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_follow:
                // The current label, set in onRelationLoaded, is the only record of follow state:
                // the follow label follows at once, and any other label unfollows after the server
                // check in requestAction.
                if (mFollowTv.getText().equals(getString(R.string.button_follow))) {
                    follow();
                } else {
                    requestAction("unfollow");
                }
                break;
            case R.id.tv_report_person:
                requestAction("black");
                break;
            case R.id.tv_person_info:
                dismissAllowingStateLoss();
                openUserInfo();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        Bundle arguments = getArguments();
        if (arguments != null) {
            targetUid = arguments.getLong("tid");
        }
        // Both view models are scoped to this dialog and are cleared with it.
        relationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_chat_more, null);
        unbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(getContext(), R.style.DialogTheme);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        // Runs after ButterKnife has bound the views, because onRelationLoaded writes into
        // mFollowTv and mBlackTv.
        loadRelation();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Commits with state loss allowed, so showing the dialog after the host has saved its state
     * does not fail; an IllegalStateException that still occurs is only logged, and the dialog is
     * not shown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            Logger.logError("ChatMoreDialog", e.getLocalizedMessage());
        }
    }

    private void openUserInfo() {
        startActivity(UserInfoActivity.createIntent(context, targetUid));
    }

    private void follow() {
        relationViewModel.follow(true, targetUid).observe(this, this::onFollowResult);
    }

    private void unfollow() {
        relationViewModel.follow(false, targetUid).observe(this, this::onUnfollowResult);
    }

    /**
     * The direction comes from the label: button_black, set when the relation is not black, sends
     * true; add_black_list, set when already black, sends false.
     */
    private void toggleBlack() {
        boolean isBlack = mBlackTv.getText().equals(getString(R.string.button_black));
        relationViewModel.setBlack(isBlack, targetUid).observe(this, this::onBlackResult);
    }

    /**
     * Asks the server through isClubMember whether the action needs a warning first; the observer
     * passes the same action string on to onActionResponse.
     */
    private void requestAction(String action) {
        relationViewModel.isClubMember(action, targetUid).observe(this, (result) -> {
            onActionResponse(action, result);
        });
    }

    private void onActionResponse(String action, ApiResult result) {
        // S_OK runs the action at once, and S_TIPS asks the user first with the server's message;
        // any other code drops the action without notice.
        ResultCode code = result.getCode();
        if (code == ResultCode.S_OK) {
            handleAction(action);
        } else if (code == ResultCode.S_TIPS) {
            showReminderDialog(action, result.getMessage());
        }
    }

    private void handleAction(String action) {
        // Only "black" and "unfollow" are handled, and any other string does nothing; follow never
        // comes here because onClick calls follow() directly.
        switch (action) {
            case "black":
                toggleBlack();
                break;
            case "unfollow":
                unfollow();
                break;
        }
    }

    /**
     * The menu closes only on success, so a failed follow or unfollow leaves it open; the toast
     * shows the server message either way.
     */
    private void onFollowResult(ApiResult result) {
        if (result.isSuccess()) {
            dismissAllowingStateLoss();
        }
        ToastUtils.showShort(context, result.getMessage());
    }

    private void onUnfollowResult(ApiResult result) {
        if (result.isSuccess()) {
            dismissAllowingStateLoss();
        }
        ToastUtils.showShort(context, result.getMessage());
    }

    /**
     * Unlike the follow results, this closes the menu whatever the outcome; only a success posts
     * RoomRefreshEvent with false and the target uid.
     */
    private void onBlackResult(ApiResult result) {
        dismissAllowingStateLoss();
        ToastUtils.showShort(context, result.getMessage());
        if (result.isSuccess()) {
            EventBus.getDefault().post(new RoomRefreshEvent(false, targetUid));
        }
    }

    private void loadRelation() {
        userViewModel.fetchUserInfo(targetUid).observe(this, this::onRelationLoaded);
    }

    /**
     * A failed fetch leaves both labels as the layout set them, and a null relation counts as
     * neither followed nor blacklisted.
     */
    private void onRelationLoaded(ApiResult result) {
        if (result.isSuccess()) {
            UserInfo info = (UserInfo) result.getData();
            Relation relation = info.getRelation();
            if (relation != null && relation.follow()) {
                mFollowTv.setText(getString(R.string.button_followed));
            } else {
                mFollowTv.setText(getString(R.string.button_follow));
            }
            if (relation != null && relation.black()) {
                mBlackTv.setText(getString(R.string.add_black_list));
            } else {
                mBlackTv.setText(getString(R.string.button_black));
            }
        }
    }

    /**
     * Shown through the child fragment manager, so it belongs to this dialog; OK runs the action
     * and then closes the reminder, while Cancel only closes it and leaves this menu open.
     */
    private void showReminderDialog(String action, String message) {
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(true);
        confirmDialog.setMessage(message);
        confirmDialog.setOkListener((view) -> onConfirmAction(action, confirmDialog, view));
        confirmDialog.setCancelListener((view) -> confirmDialog.dismiss());
        confirmDialog.show(getChildFragmentManager(), "reminder_dialog");
    }

    private void onConfirmAction(String action, ConfirmDialog confirmDialog, View view) {
        handleAction(action);
        confirmDialog.dismiss();
    }
}
