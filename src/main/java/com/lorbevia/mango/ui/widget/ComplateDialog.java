/*
 * Shows two lines of text passed in through the arguments, so the text survives the dialog being
 * re-created. newInstance stores the two lines, and onCreateDialog puts them into the bound
 * layout.
 */
package com.lorbevia.mango.ui.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorbevia.mango.R;
import com.lorbevia.mango.databinding.DialogComplateBinding;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.listener.WrappedDialog;

/**
 * Task-completed notice: a title line and a reward line such as "+10".
 */
public class ComplateDialog extends BaseDialog {

    public static ComplateDialog newInstance(String first, String second) {
        Bundle args = new Bundle();
        args.putString("first", first);
        args.putString("second", second);
        ComplateDialog dialog = new ComplateDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        DialogComplateBinding binding = DialogComplateBinding.inflate(LayoutInflater.from(getActivity()), null, false);
        Dialog dialog = new WrappedDialog(getActivity(), R.style.dialog_common);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(true);
        // Throws IllegalStateException when the dialog was made without arguments, so create it
        // through newInstance.
        Bundle args = requireArguments();
        // A missing key gives null, which shows as empty text.
        binding.firstText.setText(args.getString("first"));
        binding.secondText.setText(args.getString("second"));
        return dialog;
    }
}
