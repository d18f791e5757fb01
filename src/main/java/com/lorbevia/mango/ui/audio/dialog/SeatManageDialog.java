/*
 * Shows a bottom sheet of seat actions whose rows run click listeners supplied by the host.
 * Arguments decide which rows show: seatType switches between the mute and free-seat rows and the
 * lock, kick and invite rows, and anchorManage also hides the lock row. Listeners are copied onto
 * the views once, inside onCreateDialog, so the setters must be called before the dialog is
 * created. A setter called later does not reach rows already bound, and an unset listener leaves
 * its row with no click action.
 */
package com.lorbevia.mango.ui.audio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorbevia.mango.R;
import com.lorbevia.mango.databinding.DialogSeatManageBinding;
import com.lorbevia.mango.ui.base.BaseDialog;

/** 音频直播麦位管理弹窗 */
public class SeatManageDialog extends BaseDialog {

    private Context context;

    private DialogSeatManageBinding binding;

    /**
     * True shows the mute and free-seat rows; false shows kick, invite and, unless anchorManage is
     * set, lock.
     */
    private boolean seatType = false;

    /**
     * Hides the lock row even when seatType is false.
     */
    private boolean anchorManage = false;

    private OnClickListener lockSeatListener;
    private OnClickListener inviteListener;
    private OnClickListener kickListener;
    private OnClickListener freeSeatListener;
    private OnClickListener muteListener;
    private OnClickListener closeListener;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the context and arguments here, so both are ready before onCreateDialog inflates
        // the layout.
        readArguments();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        binding = DialogSeatManageBinding.inflate(LayoutInflater.from(context), null, false);
        // Full-width, content-height window pinned to the bottom of the screen.
        final Dialog dialog = new Dialog(context, R.style.dialog_gift_panel);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        final Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        bindClickListeners();

        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Drops the binding when the view goes; code running after this must not touch binding.
        binding = null;
        super.onDestroyView();
    }

    private void readArguments() {
        context = getContext();

        final Bundle args = getArguments();
        if (args != null) {
            seatType = args.getBoolean("seat_manage_type");
            anchorManage = args.getBoolean("audio_manage_anchor", false);
        }
    }

    private void bindClickListeners() {
        // Each row gets the listener field as it is at this moment.
        binding.textView2.setOnClickListener(lockSeatListener);
        binding.textView4.setOnClickListener(kickListener);
        binding.textView6.setOnClickListener(muteListener);
        binding.textView3.setOnClickListener(inviteListener);
        binding.textView5.setOnClickListener(freeSeatListener);
        binding.textView1.setOnClickListener(closeListener);

        // Example: seatType false with anchorManage true hides lock and shows kick and invite;
        // seatType true hides lock, kick and invite and shows mute and free seat. textView1, the
        // close row, is never hidden here.
        binding.textView2.setVisibility(anchorManage || seatType ? View.GONE : View.VISIBLE);
        binding.textView6.setVisibility(seatType ? View.VISIBLE : View.GONE);
        binding.textView5.setVisibility(seatType ? View.VISIBLE : View.GONE);
        binding.textView4.setVisibility(seatType ? View.GONE : View.VISIBLE);
        binding.textView3.setVisibility(seatType ? View.GONE : View.VISIBLE);
    }


    // <editor-fold defaultstate="collapsed" desc="Factory/Setter">

    public static SeatManageDialog newInstance(final boolean type, final boolean isAnchor) {
        final Bundle args = new Bundle();
        args.putBoolean("seat_manage_type", type);
        args.putBoolean("audio_manage_anchor", isAnchor);
        final SeatManageDialog dialog = new SeatManageDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setCloseListener(final OnClickListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setLockSeatListener(final OnClickListener lockSeatListener) {
        this.lockSeatListener = lockSeatListener;
    }

    public void setInviteListener(final OnClickListener inviteListener) {
        this.inviteListener = inviteListener;
    }

    public void setKickListener(final OnClickListener kickListener) {
        this.kickListener = kickListener;
    }

    public void setFreeSeatListener(final OnClickListener freeSeatListener) {
        this.freeSeatListener = freeSeatListener;
    }

    public void setMuteListener(final OnClickListener muteListener) {
        this.muteListener = muteListener;
    }

    // </editor-fold>
}
