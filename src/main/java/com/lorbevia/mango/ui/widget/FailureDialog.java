/*
 * Displays a failure message and dismisses it two seconds after the dialog is created. The message
 * travels through the arguments under failure_message, so it is read again if the fragment is
 * recreated. The one dismissal task is posted when the dialog is built and removed when its view
 * is destroyed.
 */
package com.lorbevia.mango.ui.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorbevia.mango.R;
import com.lorbevia.mango.databinding.DialogFailureBinding;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.listener.WrappedDialog;

/**
 * 操作失败
 **/
public class FailureDialog extends BaseDialog {

    private DialogFailureBinding binding;

    /**
     * The handler is bound to the main looper, so the dismissal runs on the UI thread whichever
     * thread created the fragment.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable dismissRunnable = this::dismissDelayed;

    private String message;

    private void dismissDelayed(){
        dismissAllowingStateLoss();
    }

    public FailureDialog() {}

    public static FailureDialog newInstance(String message) {
        Bundle args = new Bundle();
        args.putString("failure_message", message);
        FailureDialog dialog = new FailureDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();

        if (arguments != null) {
            message = arguments.getString("failure_message");
        }
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        binding = DialogFailureBinding.inflate(LayoutInflater.from(getActivity()),null,false);
        Dialog dialog = new WrappedDialog(getActivity(),R.style.dialog_common);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(true);

        // A null or empty message shows as blank text.
        binding.messageText.setText(TextUtils.isEmpty(message) ?"":message);
        //延迟2秒
        handler.removeCallbacks(dismissRunnable);
        // The removal just above clears a dismissal left over from an earlier build, so a rebuilt
        // dialog does not queue a second one.
        handler.postDelayed(dismissRunnable, 2000L);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending dismissal so it cannot fire after the dialog's views are gone.
        handler.removeCallbacks(dismissRunnable);
        super.onDestroyView();
    }
}
