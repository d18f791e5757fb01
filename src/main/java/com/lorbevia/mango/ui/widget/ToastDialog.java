/*
 * Dialog fragment that shows one message in a centred, content-sized window and closes itself 3
 * seconds after its dialog is created. The message travels in the fragment's arguments, is read in
 * onCreate, and is bound in onCreateDialog. The pending dismiss is dropped when the fragment is
 * destroyed.
 */
package com.lorbevia.mango.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorbevia.mango.R;
import com.lorbevia.mango.databinding.DialogToastBinding;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.listener.WrappedDialog;

public class ToastDialog extends BaseDialog {
    private String message;
    private Context hostActivity;
    private final Handler dismissHandler = new Handler(Looper.getMainLooper());

    /**
     * The message is kept in the arguments Bundle, so it is restored when the fragment is
     * recreated.
     */
    public static ToastDialog newInstance(String message) {
        Bundle bundle = new Bundle();
        bundle.putString("toast_message", message);
        ToastDialog dialog = new ToastDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is captured here and used later to inflate the view and build the
        // dialog.
        hostActivity = getActivity();
        if (getArguments() != null) {
            message = getArguments().getString("toast_message");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final DialogToastBinding binding = DialogToastBinding.inflate(LayoutInflater.from(hostActivity), null, false);
        Dialog dialog = new WrappedDialog(hostActivity, R.style.ToastDialog);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.messageText.setText(message);
        // The timer starts each time a dialog is created, so a recreated fragment waits a full 3 s
        // again. dismissAllowingStateLoss avoids the exception a plain dismiss throws once state
        // has been saved.
        dismissHandler.postDelayed(this::dismissAllowingStateLoss, 3000);
        return dialog;
    }

    @Override
    public void onDestroy() {
        // Drops the pending dismiss so it cannot run after the fragment is destroyed.
        dismissHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
