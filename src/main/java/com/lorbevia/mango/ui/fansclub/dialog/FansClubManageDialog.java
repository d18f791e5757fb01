/*
 * Shows a bottom-anchored action dialog with three text buttons whose click handlers the caller
 * supplies through setters. A manage type from the arguments picks the optional button: type 1
 * shows the first text, type 2 the second, and any other value hides both, while the third text
 * always stays. Handlers are read once when the dialog is built, so setters must run before it is
 * shown.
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
import com.lorbevia.mango.databinding.DialogFansClubManageBinding;
import com.lorbevia.mango.ui.base.BaseDialog;

public class FansClubManageDialog extends BaseDialog {

    private DialogFansClubManageBinding binding;

    private View.OnClickListener firstClickListener;
    private View.OnClickListener thirdClickListener;
    private View.OnClickListener secondClickListener;

    private Context context;

    private int manageType;

    /**
     * character is stored as the manage type that updateButtonVisibility compares with 1 and 2.
     */
    public static FansClubManageDialog newInstance(int character) {
        Bundle bundle = new Bundle();
        bundle.putInt("fans_club_manage_type", character);
        FansClubManageDialog fragment = new FansClubManageDialog();
        fragment.setArguments(bundle);
        return fragment;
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

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // context was set by readArguments in onCreate, which runs before this method.
        binding = DialogFansClubManageBinding.inflate(LayoutInflater.from(context), null, false);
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
        updateButtonVisibility();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    private void readArguments() {
        this.context = getContext();
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments the type stays 0, so both optional buttons are hidden.
            manageType = args.getInt("fans_club_manage_type");
        }
    }

    private void updateButtonVisibility() {
        binding.firstText.setVisibility(this.manageType == 1 ? View.VISIBLE : View.GONE);
        binding.secondText.setVisibility(this.manageType == 2 ? View.VISIBLE : View.GONE);
    }
}
