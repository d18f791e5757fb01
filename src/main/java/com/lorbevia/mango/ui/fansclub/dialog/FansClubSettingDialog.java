/*
 * Shows a bottom-anchored settings dialog with three text buttons. The caller sets the click
 * handlers, and whether the first button appears, before showing it. Those fields are read once in
 * onCreateDialog, so setter calls after the dialog is built change nothing. It takes no arguments,
 * and the first button stays hidden unless setFirstButtonVisible(true) was called.
 */
package com.lorbevia.mango.ui.fansclub.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorbevia.mango.R;
import com.lorbevia.mango.databinding.DialogFansClubSettingBinding;
import com.lorbevia.mango.ui.base.BaseDialog;

public class FansClubSettingDialog extends BaseDialog {

    private DialogFansClubSettingBinding binding;

    private View.OnClickListener firstClickListener;
    private View.OnClickListener thirdClickListener;
    private View.OnClickListener secondClickListener;

    private Context context;

    private boolean firstButtonVisible = false;

    public static FansClubSettingDialog newInstance() {
        return new FansClubSettingDialog();
    }

    public void setFirstClickListener(View.OnClickListener firstClickListener) {
        this.firstClickListener = firstClickListener;
    }

    public void setThirdClickListener(View.OnClickListener thirdClickListener) {
        this.thirdClickListener = thirdClickListener;
    }

    public void setSecondClickListener(View.OnClickListener secondClickListener) {
        this.secondClickListener = secondClickListener;
    }

    public void setFirstButtonVisible(boolean firstButtonVisible) {
        this.firstButtonVisible = firstButtonVisible;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContext();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        binding = DialogFansClubSettingBinding.inflate(LayoutInflater.from(context), null, false);
        // Builds a plain Dialog with the popup style that closes on back or on a touch outside.
        Dialog dialog = new Dialog(context, R.style.PopupDialog);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        binding.firstText.setOnClickListener(firstClickListener);
        // thirdText runs secondClickListener and secondText runs thirdClickListener; a null
        // listener makes its button ignore taps.
        binding.thirdText.setOnClickListener(secondClickListener);
        binding.secondText.setOnClickListener(thirdClickListener);
        binding.firstText.setVisibility(this.firstButtonVisible ? View.VISIBLE : View.GONE);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    private void initContext() {
        // Stored in onCreate for onCreateDialog, which runs later and inflates the layout with it.
        this.context = getContext();
    }
}
