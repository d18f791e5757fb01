/*
 * Asks whether to leave the room, offering quit, stay and keep-playing choices. newInstance stores
 * a cancelable flag, onCreate reads it back, and onCreateDialog applies it to the fragment and the
 * dialog, sizes the window to 300 by 200 dp and wires the clicks. Each handled choice dismisses
 * first and then calls the matching OnQuitListener method, and does nothing when no listener is
 * set.
 */
package com.lorbevia.mango.ui.audio.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorbevia.mango.R;
import com.lorbevia.mango.databinding.DialogQuitRoomBinding;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.listener.WrappedDialog;
import com.lorbevia.mango.util.DensityUtils;

/**
 * Quit room dialog
 */
public class QuitRoomDialog extends BaseDialog implements View.OnClickListener {

    private DialogQuitRoomBinding binding;
    /**
     * Stays true when the dialog is created without arguments.
     */
    private boolean cancelable = true;

    private OnQuitListener listener;

    /**
     * Must run after the binding is inflated in onCreateDialog.
     */
    private void bindClicks() {
        binding.confirmLayout.setOnClickListener(this);
        binding.cancelLayout.setOnClickListener(this);
        binding.contentLayout.setOnClickListener(this);
    }

    public static QuitRoomDialog newInstance(boolean cancelable) {
        Bundle args = new Bundle();
        args.putBoolean("cancelable", cancelable);
        QuitRoomDialog fragment = new QuitRoomDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(OnQuitListener listener) {
        this.listener = listener;
    }

    /**
     * Each branch checks the listener first, so with no listener the dialog stays open and the tap
     * has no effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exit_cl:
                // Confirm to quit
                if (listener != null) {
                    dismissAllowingStateLoss();
                    listener.onQuitConfirm();
                }
                break;

            case R.id.disband_cl:
                // Don't quit
                if (listener != null) {
                    dismissAllowingStateLoss();
                    listener.onStayInRoom();
                }
                break;

            // Leaves the room dialog while keeping playback going through onKeepPlaying.
            case R.id.minimize_cl:
                if (listener != null) {
                    dismissAllowingStateLoss();
                    listener.onKeepPlaying();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            cancelable = args.getBoolean("cancelable");
        }
    }

    /**
     * The flag is applied to both the fragment and the dialog, and also to outside touches. When
     * it is false, neither back nor a tap outside closes the dialog, so a choice must be made.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        binding = DialogQuitRoomBinding.inflate(LayoutInflater.from(getActivity()), null, false);
        Dialog dialog = new WrappedDialog(getContext(), 2131820784);
        dialog.setContentView(binding.getRoot());
        setCancelable(cancelable);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        window.setLayout(DensityUtils.dpToPx(300), DensityUtils.dpToPx(200));

        bindClicks();
        return dialog;
    }

    /**
     * Clears the binding so the views are not held after the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            binding = null;
        }
    }

    public interface OnQuitListener {

        void onQuitConfirm();

        void onKeepPlaying();

        void onStayInRoom();
    }
}
