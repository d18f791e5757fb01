package com.lorbevia.mango.ui.listener;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WrappedDialog extends Dialog {

    public WrappedDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setOnCancelListener(@Nullable OnCancelListener listener) {
        super.setOnCancelListener(DialogListeners.wrapCancelListener(listener));
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        super.setOnDismissListener(DialogListeners.wrapDismissListener(listener));
    }

    @Override
    public void setOnKeyListener(@Nullable OnKeyListener listener) {
        super.setOnKeyListener(DialogListeners.wrapKeyListener(listener));
    }

    @Override
    public void setOnShowListener(@Nullable OnShowListener listener) {
        super.setOnShowListener(DialogListeners.wrapShowListener(listener));
    }
}
