/*
 * Shows a message with a close button that dismisses the dialog. message and singleButton are
 * plain fields read once in onCreateDialog, so set them before showing.
 */
package com.lorbevia.mango.ui.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorbevia.mango.R;
import com.lorbevia.mango.databinding.DialogReminderBinding;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.listener.WrappedDialog;

/**
 * A short reminder message with one close button.
 */
public class ReminderDialog extends BaseDialog {

    /**
     * Not kept in the arguments, so a re-created dialog shows no message and treats singleButton
     * as false.
     */
    private CharSequence message;
    private boolean singleButton;

    public static ReminderDialog newInstance() {
        return new ReminderDialog();
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setSingleButton(boolean singleButton) {
        this.singleButton = singleButton;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        DialogReminderBinding binding = DialogReminderBinding.inflate(LayoutInflater.from(getActivity()));
        Dialog dialog = new WrappedDialog(getActivity(), R.style.dialog_common);
        dialog.setContentView(binding.getRoot());
        // With a single button only the close button ends the reminder.
        dialog.setCanceledOnTouchOutside(!singleButton);
        binding.content.setText(message);
        // Closes the dialog without calling back to the caller.
        binding.closeBtn.setOnClickListener(v -> dismissAllowingStateLoss());
        return dialog;
    }
}
