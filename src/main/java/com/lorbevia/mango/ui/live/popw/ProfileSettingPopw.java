/*
 * Shows a popup of moderation actions for one user in a live room: mute (forbid), blacklist
 * toggle, kick and grant admin. The constructor takes the caller's permission and state flags,
 * inflates and binds the views, gets activity-scoped view models and sets which rows show. Callers
 * must call setLiveId and setTargetUid before any row is tapped, since every request reads those
 * fields. Most taps start a view model request whose LiveData is observed on the activity, and
 * each handler shows the server message in a ToastDialog and dismisses the popup on success.
 * Blacklisting first runs a membership check whose result code decides between toggling at once
 * and asking for confirmation.
 */
package com.lorbevia.mango.ui.live.popw;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.live.LiveUser;
import com.lorbevia.mango.data.model.AppConfs;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.event.VisibilityEvent;
import com.lorbevia.mango.event.RoomRefreshEvent;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.ToastDialog;
import com.lorbevia.mango.vm.GuestCallViewModel;
import com.lorbevia.mango.vm.LiveUserViewModel;
import com.lorbevia.mango.vm.RelationViewModel;

import org.greenrobot.eventbus.EventBus;

public class ProfileSettingPopw extends PopupWindow {

    @BindView(R.id.tv_forbid)
    AppCompatTextView mForbidTv;
    @BindView(R.id.tv_black)
    AppCompatTextView mBlackTv;
    @BindView(R.id.tv_kick)
    AppCompatTextView mKickTv;
    @BindView(R.id.tv_admin)
    AppCompatTextView mAdminTv;

    /**
     * Both stay 0 until setLiveId and setTargetUid are called, and requests send whatever value is
     * held at tap time.
     */
    private long liveId;
    private long targetUid;

    /**
     * Flipped locally after each successful toggle, so it picks both the direction of the next
     * setBlack request and the row's label.
     */
    private boolean isBlacklisted;
    private boolean isMuted;
    private final boolean isAdmin;
    private final boolean isOwner;
    /**
     * isMuted and isOnMic are read only by the kick branch of onClick.
     */
    private boolean isOnMic;
    /**
     * Shows the admin row and also lets a kick go through when the target is muted.
     */
    private boolean canManageAdmin;

    private FragmentActivity activity;
    private LiveUserViewModel liveUserViewModel;
    private GuestCallViewModel guestCallViewModel;

    private RelationViewModel relationViewModel;

    private Live live;
    private final boolean canForbid;

    public ProfileSettingPopw(Context context, Live live, boolean isOwner, boolean isAdmin,boolean canForbid,
                              boolean isBlacklisted, boolean isMuted, boolean canManageAdmin, boolean isOnMic) {
        // Every flag is assigned before initView runs, because updateVisibility reads them during
        // construction.
        super(context);
        this.live=live;
        this.isOwner = isOwner;
        this.isAdmin = isAdmin;
        this.canForbid = canForbid;
        this.isBlacklisted = isBlacklisted;
        this.isMuted = isMuted;
        this.canManageAdmin = canManageAdmin;
        this.isOnMic = isOnMic;
        initView(context);
    }

    private void showToast(String msg) {
        // Any ToastDialog already attached under the shared tag is removed synchronously, so only
        // one is present when the new one is shown.
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        String tag = "ToastDialog";
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(fragment);
            transaction.commitNowAllowingStateLoss();
        }

        ToastDialog.newInstance(msg).show(activity.getSupportFragmentManager(), tag);
    }

    private void toggleBlacklist() {
        // Sends the inverse of the current state: with isBlacklisted false it requests
        // setBlack(true, targetUid).
        relationViewModel.setBlack(!isBlacklisted, targetUid).observe(activity, this::handleBlacklistResult);
    }

    private void forbidUser() {
        liveUserViewModel.forbidUser(liveId, targetUid).observe(activity, this::handleForbidResult);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(2131428031, null);
        setContentView(view);
        // The bound fields are null until this call, so it must come before updateVisibility.
        ButterKnife.bind(this, view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(false);
        setAnimationStyle(2131820821);

        // The context must be a FragmentActivity or this cast throws; it runs before
        // updateVisibility, which needs activity for getString.
        initViewModels((FragmentActivity) context);
        updateVisibility();
    }

    private void initViewModels(FragmentActivity activity) {
        this.activity = activity;
        // ViewModelProvider on the activity returns the instance held by that activity, so
        // guestCallViewModel shares state with other screens of the same activity.
        relationViewModel = new ViewModelProvider(activity).get(RelationViewModel.class);
        liveUserViewModel = new ViewModelProvider(activity).get(LiveUserViewModel.class);
        guestCallViewModel = new ViewModelProvider(activity).get(GuestCallViewModel.class);
    }

    private void updateVisibility() {
        mForbidTv.setVisibility(canForbid ? View.VISIBLE : View.GONE);
        mAdminTv.setVisibility(canManageAdmin ? View.VISIBLE : View.GONE);
        // Kick is shown to admins and to the owner; the admin row follows canManageAdmin alone.
        mKickTv.setVisibility(isAdmin || isOwner ? View.VISIBLE : View.GONE);
        mBlackTv.setText(activity.getString(isBlacklisted ? 2131756381 : 2131756249));
    }

    private boolean isCallEnabled() {
        // Config is read again on each call, and a null config counts as calling disabled.
        AppConfs confs = new AppConfsRepo().getConfs();
        return confs != null && confs.isCanCall();
    }

    private boolean isSingleLive() {
        // The live type is an int compared with the enum ordinal, so this is true only for a
        // single-type live while calling is enabled.
        return live != null && live.getLiveType() == Live.LiveType.LIVE_SINGLE.ordinal() && isCallEnabled();
    }

    private void kickUser() {
        liveUserViewModel.kickUser(liveId, targetUid).observe(activity, this::handleKickResult);
    }

    private void handleBlacklistResult(ApiResult result) {
        // On success the flag flips, the label is updated and two events are posted:
        // VisibilityEvent with the new state and RoomRefreshEvent for targetUid. On failure only
        // the message shows and the popup stays open.
        if (result.isSuccess()) {
            showToast(result.getMessage());
            dismiss();
            isBlacklisted = !isBlacklisted;
            mBlackTv.setText(activity.getString(isBlacklisted ? 2131756381 : 2131756249));
            EventBus.getDefault().post(new VisibilityEvent(isBlacklisted));
            EventBus.getDefault().post(new RoomRefreshEvent(false, targetUid));
        } else {
            showToast(result.getMessage());
        }
    }

    /**
     * Same pattern as the blacklist handler, without any local state to update.
     */
    private void handleKickResult(ApiResult result) {
        if (result.isSuccess()) {
            showToast(result.getMessage());
            dismiss();
        } else {
            showToast(result.getMessage());
        }
    }

    private void handleForbidResult(ApiResult result) {
        if (result.isSuccess()) {
            showToast(result.getMessage());
            dismiss();
        } else {
            showToast(result.getMessage());
        }
    }

    // S_OK blacklists right away, S_TIPS asks the user to confirm first
    private void handleBlackCheck(ApiResult result) {
        // Any code other than S_OK or S_TIPS leaves the popup as it is and shows nothing.
        ResultCode code = result.getCode();
        if (code == ResultCode.S_OK) {
            toggleBlacklist();
        } else if (code == ResultCode.S_TIPS) {
            showReminderDialog(result.getMessage());
        }
    }

    private void handleAdminResult(ApiResult result) {
        if (result.isSuccess()) {
            showToast(result.getMessage());
            dismiss();
        } else {
            showToast(result.getMessage());
        }
    }

    private void onConfirmBlacklist(ConfirmDialog dialog, View v) {
        // The confirmed path ends in the same toggleBlacklist call as the S_OK path.
        toggleBlacklist();
        dialog.dismiss();
    }

    private void blacklistUser() {
        // No change is made here; the check result is routed through handleBlackCheck.
        relationViewModel.isClubMember("black", targetUid).observe(activity, this::handleBlackCheck);
    }

    private void setAdmin() {
        // The flag is always true, so this popup only grants admin.
        liveUserViewModel.setAdmin(liveId, targetUid, true).observe(activity, this::handleAdminResult);
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public void setTargetUid(long targetUid) {
        // The guest is read once from the LiveData's current value, so a guest who joins later
        // does not hide the rows. This only hides rows and never shows them again.
        this.targetUid = targetUid;

        // The guest currently in the call cannot be kicked or blacklisted from here
        if (isSingleLive()) {
            LiveUser guestUser = guestCallViewModel.guestUserLiveData.getValue();
            if (guestUser != null && guestUser.getUid() == targetUid) {
                mKickTv.setVisibility(View.GONE);
                mBlackTv.setVisibility(View.GONE);
            }
        }
    }

    private void showReminderDialog(String msg) {
        ConfirmDialog dialog = ConfirmDialog.newInstance(true);
        dialog.setMessage(msg);
        // OK goes on to toggle the blacklist, while cancel only closes the dialog.
        dialog.setOkListener(v -> onConfirmBlacklist(dialog, v));
        dialog.setCancelListener(v -> dialog.dismiss());
        dialog.show(activity.getSupportFragmentManager(), "reminder_dialog");
    }

    @OnClick({R.id.tv_forbid, R.id.tv_black, R.id.tv_kick, R.id.tv_admin})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forbid:
                forbidUser();
                break;
            case R.id.tv_black:
                blacklistUser();
                break;
            case R.id.tv_kick:
                // A muted target is kicked only by the owner or a user with canManageAdmin,
                // otherwise a message shows; an unmuted target on mic gets a message instead of a
                // kick. In every kick branch the popup closes at once, before any request result
                // returns. Example: isMuted true, isOwner false, canManageAdmin false gives a
                // message and no request.
                if (isMuted) {
                    if (canManageAdmin || isOwner) {
                        kickUser();
                    } else {
                        showToast(activity.getString(2131755682));
                    }
                    dismiss();
                } else {
                    if (isOnMic) {
                        showToast(activity.getString(2131755681));
                    } else {
                        kickUser();
                    }
                    dismiss();
                }
                break;
            case R.id.tv_admin:
                setAdmin();
                break;
            default:
                break;
        }
    }

}
