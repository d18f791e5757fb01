/*
 * Shows a short message dialog that closes itself one second after it is built. newInstance stores
 * the text in the arguments and onCreate reads it back. onCreateDialog then sets the text and
 * schedules the dismissal, and onDestroyView cancels it.
 */
package com.lorbevia.mango.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorbevia.mango.R;
import com.lorbevia.mango.databinding.DialogEnableBinding;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.listener.WrappedDialog;

public class EnableDialog extends BaseDialog {
    private String message;
    private Context activity;
    private DialogEnableBinding binding;
    private Handler handler;
    /**
     * A single Runnable instance is kept so that removeCallbacks in onDestroyView matches exactly
     * the task that was posted.
     */
    private final Runnable dismissRunnable = this::dismissAllowingStateLoss;

    public EnableDialog(){}

    public static EnableDialog newInstance(String message){
        Bundle bundle = new Bundle();
        bundle.putString("enable_message",message);
        EnableDialog enableDialog = new EnableDialog();
        enableDialog.setArguments(bundle);
        return enableDialog;
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        Bundle arguments = getArguments();
        if(arguments!=null) message = arguments.getString("enable_message");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        binding = DialogEnableBinding.inflate(LayoutInflater.from(getActivity()),null,false);
        Dialog dialog = new WrappedDialog(activity,R.style.dialog_common);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(true);
        binding.textView.setText(message);

        // The no-argument Handler runs on the looper of the thread that builds the dialog. 1000L
        // is the delay in milliseconds before dismissAllowingStateLoss runs, and that call does
        // not fail if the host has already saved its state.
        handler = new Handler();
        handler.postDelayed(dismissRunnable,1000L);

        return dialog;
    }

    @Override
    public void onDestroyView() {
        if(handler!=null) handler.removeCallbacks(dismissRunnable);
        super.onDestroyView();
    }
}
