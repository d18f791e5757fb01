/*
 * Shows a toast-like dialog in the centre of the screen that dismisses itself after three seconds.
 * The message arrives through the arguments and is read in onCreate together with the host
 * activity. onCreateDialog sets the message on the inflated layout and schedules the dismissal,
 * and onDestroyView removes it.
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
import com.lorbevia.mango.databinding.DialogGameShopToastBinding;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.listener.WrappedDialog;

public class GameShopToastDialog extends BaseDialog {
    private String message;
    private Context activity;
    private final Handler dismissHandler = new Handler(Looper.getMainLooper());
    private final Runnable dismissTask = this::dismissAllowingStateLoss;

    public GameShopToastDialog(){}

    public static GameShopToastDialog newInstance(String message){
        Bundle bundle = new Bundle();
        bundle.putString("toast_message",message);
        GameShopToastDialog gameShopToastDialog = new GameShopToastDialog();
        gameShopToastDialog.setArguments(bundle);
        return gameShopToastDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here because onCreateDialog uses it both to inflate the layout and as the
        // dialog's context.
        activity = getActivity();
        Bundle arguments = getArguments();
        if(arguments!=null){
            message = arguments.getString("toast_message");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        DialogGameShopToastBinding binding = DialogGameShopToastBinding.inflate(LayoutInflater.from(activity), null, false);
        Dialog dialog = new WrappedDialog(activity,R.style.dialog_common);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();//把dialog设置到屏幕中央
        window.setGravity(Gravity.CENTER);
        // Wrap-content in both directions sizes the window to the message layout rather than to
        // the theme's default size.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.messageText.setText(message);
        // The delay is 3000 milliseconds on a main-looper handler. dismissTask is one fixed
        // instance, so the removeCallbacks in onDestroyView finds it.
        dismissHandler.postDelayed(dismissTask,3000L);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        dismissHandler.removeCallbacks(dismissTask);
        super.onDestroyView();
    }
}
