/*
 * Holds the current user's role in an audio room as plain fields on one shared instance, plus
 * helpers that tell the server the user left or hung up and that show confirmation dialogs. The
 * fields start as a non-broadcaster with no seat. The initialize methods set several fields at
 * once for an audience member, guest or host, and reset clears them all. Each dialog helper builds
 * a ConfirmDialog, wires its buttons to the given callbacks and shows it under a fixed fragment
 * tag.
 */
package com.lorbevia.mango.data.model.manager;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.ExitLiveParam;
import com.lorbevia.mango.data.http.service.LiveService;
import com.lorbevia.mango.http.ApiCallback;
import com.lorbevia.mango.http.RetrofitClient;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.floatingview.FloatingPartyManager;
import com.lorbevia.mango.vm.AudioViewModel;

public class AudioBroadcasterManager {

    /**
     * The role flags default to false; mParty has no initializer, which for a boolean field also
     * means false.
     */
    private boolean mBroadcaster = false;
    private boolean mHost = false;
    private boolean mInLiveRoom = false;
    private boolean mParty;
    /**
     * A seat position of -1 means no seat; the host always takes seat 0.
     */
    private int mSeatPosition = -1;

    public static AudioBroadcasterManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Sends the exit request asynchronously and discards both outcomes, so callers get no signal
     * of success or failure.
     */
    public void exitLive(long liveId) {
        // The liveId is wrapped in ExitLiveParam and then in BaseParam to form the call's
        // argument.
        RetrofitClient.createService(LiveService.class)
                .exitLiveByPlain(new BaseParam<>(new ExitLiveParam(liveId)))
                .enqueue(new ApiCallback<ApiResult>() {
                    @Override
                    public void onFailed(String msg) {
                        // no-ops
                    }

                    @Override
                    public void onSucceed(ApiResult result) {
                        // no-ops
                    }
                });
    }

    public int getSeatPosition() {
        return mSeatPosition;
    }

    /**
     * Gets the AudioViewModel scoped to the activity and observes the LiveData returned by
     * sendHangUp with the activity as lifecycle owner; the observer ignores the result.
     */
    public void guestHangUp(FragmentActivity activity, long liveId) {
        new ViewModelProvider(activity)
                .get(AudioViewModel.class)
                .sendHangUp(liveId)
                .observe(activity, apiResult -> {
                    // no-ops
                });
    }

    /**
     * Clears the broadcaster flag and the seat but leaves the host, room and party flags as they
     * were.
     */
    public void initializeAudienceStatus() {
        mBroadcaster = false;
        mSeatPosition = -1;
    }

    /**
     * Leaves the seat position untouched, so a guest's seat has to be set separately through
     * setSeatPosition.
     */
    public void initializeGuestStatus() {
        mBroadcaster = true;
        mHost = false;
    }

    /**
     * Sets all three role fields together, fixing the host's seat at 0.
     */
    public void initializeHostStatus() {
        mBroadcaster = true;
        mHost = true;
        mSeatPosition = 0;
    }

    public boolean isBroadcaster() {
        return mBroadcaster;
    }

    public boolean isHost() {
        return mHost;
    }

    public boolean isInLiveRoom() {
        return mInLiveRoom;
    }

    public boolean isParty() {
        return mParty;
    }

    /**
     * Returns every field to its starting value, unlike the initialize methods, which change only
     * some of them.
     */
    public void reset() {
        mBroadcaster = false;
        mHost = false;
        mInLiveRoom = false;
        mParty = false;
        mSeatPosition = -1;
    }

    public void setBroadcaster(boolean broadcaster) {
        mBroadcaster = broadcaster;
    }

    public void setHost(boolean host) {
        mHost = host;
    }

    public void setInLiveRoom(boolean inLiveRoom) {
        mInLiveRoom = inLiveRoom;
    }

    public void setParty(boolean party) {
        mParty = party;
    }

    public void setSeatPosition(int seatPosition) {
        mSeatPosition = seatPosition;
    }

    /**
     * Sets no button text. Each button runs its callback and then dismisses the dialog; when that
     * callback is null the click does nothing here and the dialog stays shown.
     */
    public void showConfirmDialog(FragmentActivity activity, String msg, FloatingPartyManager.CancelCallback cancelCallback, FloatingPartyManager.ConfirmCallback confirmCallback) {
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(false);
        confirmDialog.setMessage(msg);
        confirmDialog.setCancelListener(v -> {
            if (null != cancelCallback) {
                cancelCallback.onCancel();
                confirmDialog.dismissAllowingStateLoss();
            }
        });
        confirmDialog.setOkListener(v -> {
            if (null != confirmCallback) {
                confirmCallback.onConfirm();
                confirmDialog.dismissAllowingStateLoss();
            }
        });
        confirmDialog.show(activity.getSupportFragmentManager(), "BaseConfirmDialog");
    }

    /**
     * Uses the same button handling as showConfirmDialog, with a fixed switch-channel message
     * string and its own fragment tag.
     */
    public void showLeaveChannelDialog(FragmentActivity activity, FloatingPartyManager.CancelCallback cancelCallback, FloatingPartyManager.ConfirmCallback confirmCallback) {
        ConfirmDialog switchChannelDialog = ConfirmDialog.newInstance(false);
        switchChannelDialog.setMessage(activity.getString(R.string.user_switch_channel_tips));
        switchChannelDialog.setCancelListener(v -> {
            if (null != cancelCallback) {
                cancelCallback.onCancel();
                switchChannelDialog.dismissAllowingStateLoss();
            }
        });
        switchChannelDialog.setOkListener(v -> {
            if (null != confirmCallback) {
                confirmCallback.onConfirm();
                switchChannelDialog.dismissAllowingStateLoss();
            }
        });
        switchChannelDialog.show(activity.getSupportFragmentManager(), "jumpDisabledDialog");
    }

    /**
     * Sets custom cancel and ok texts. Unlike the other helpers, neither button listener dismisses
     * the dialog here; each only runs its callback when it is non-null.
     */
    public void showRoomCloseDialog(FragmentActivity activity, FloatingPartyManager.CancelCallback cancelCallback, FloatingPartyManager.ConfirmCallback confirmCallback) {
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(false);
        confirmDialog.setMessage(activity.getString(R.string.live_end_tips));
        confirmDialog.setCancelText(activity.getString(R.string.common_cancel));
        confirmDialog.setOkText(activity.getString(R.string.live_record));
        confirmDialog.setCancelListener(v -> {
            if (null != cancelCallback) {
                cancelCallback.onCancel();
            }
        });
        confirmDialog.setOkListener(v -> {
            if (null != confirmCallback) {
                confirmCallback.onConfirm();
            }
        });
        confirmDialog.show(activity.getSupportFragmentManager(), "roomCloseDialog");
    }

    /**
     * Shows the same message and button texts as showRoomCloseDialog and reuses its fragment tag.
     * Here each button also dismisses the dialog after running a non-null callback.
     */
    public void showRoomNotCloseDialog(FragmentActivity activity, FloatingPartyManager.CancelCallback cancelCallback, FloatingPartyManager.ConfirmCallback confirmCallback) {
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(false);
        confirmDialog.setMessage(activity.getString(R.string.live_end_tips));
        confirmDialog.setCancelText(activity.getString(R.string.common_cancel));
        confirmDialog.setOkText(activity.getString(R.string.live_record));
        confirmDialog.setCancelListener(v -> {
            if (null != cancelCallback) {
                cancelCallback.onCancel();
                confirmDialog.dismissAllowingStateLoss();
            }
        });
        confirmDialog.setOkListener(v -> {
            if (null != confirmCallback) {
                confirmCallback.onConfirm();
                confirmDialog.dismissAllowingStateLoss();
            }
        });
        confirmDialog.show(activity.getSupportFragmentManager(), "roomCloseDialog");
    }

    /**
     * Button handling matches showConfirmDialog; only the message string and the fragment tag
     * differ.
     */
    public void showSwitchChannelDialog(FragmentActivity activity, FloatingPartyManager.CancelCallback cancelCallback, FloatingPartyManager.ConfirmCallback confirmCallback) {
        ConfirmDialog switchChannelDialog = ConfirmDialog.newInstance(false);
        switchChannelDialog.setMessage(activity.getString(R.string.switch_channel_tips));
        switchChannelDialog.setCancelListener(v -> {
            if (null != cancelCallback) {
                cancelCallback.onCancel();
                switchChannelDialog.dismissAllowingStateLoss();
            }
        });
        switchChannelDialog.setOkListener(v -> {
            if (null != confirmCallback) {
                confirmCallback.onConfirm();
                switchChannelDialog.dismissAllowingStateLoss();
            }
        });
        switchChannelDialog.show(activity.getSupportFragmentManager(), "SwitchChannelTipsDialog");
    }

    /**
     * Overload of showConfirmDialog that also replaces the ok button text; a null callback leaves
     * the dialog open when that button is pressed.
     */
    public void showConfirmDialog(FragmentActivity activity, String msg, String okText, FloatingPartyManager.CancelCallback cancelCallback, FloatingPartyManager.ConfirmCallback confirmCallback) {
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(false);
        confirmDialog.setMessage(msg);
        confirmDialog.setOkText(okText);
        confirmDialog.setCancelListener(v -> {
            if (null != cancelCallback) {
                cancelCallback.onCancel();
                confirmDialog.dismissAllowingStateLoss();
            }
        });
        confirmDialog.setOkListener(v -> {
            if (null != confirmCallback) {
                confirmCallback.onConfirm();
                confirmDialog.dismissAllowingStateLoss();
            }
        });
        confirmDialog.show(activity.getSupportFragmentManager(), "BaseConfirmDialog");
    }

    /**
     * Loaded only when getInstance first reads INSTANCE, so the instance is created once, on first
     * use.
     */
    private static class SingletonHolder {
        private static final AudioBroadcasterManager INSTANCE = new AudioBroadcasterManager();
    }
}
