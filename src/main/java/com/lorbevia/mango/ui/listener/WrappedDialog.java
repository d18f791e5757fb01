/*
 * Dialog whose four listener setters store the caller's listener in a strong field and register
 * only a weak wrapper from DialogListeners with the base Dialog. These fields keep each listener
 * reachable for as long as the dialog is. Without them, a lambda that has no other reference could
 * be collected, and its events would be lost.
 */
package com.lorbevia.mango.ui.listener;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WrappedDialog extends Dialog {

    private OnCancelListener cancelListener;
    private OnDismissListener dismissListener;
    private OnKeyListener keyListener;
    private OnShowListener showListener;

    public WrappedDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setOnCancelListener(@Nullable OnCancelListener listener) {
        cancelListener = listener;
        super.setOnCancelListener(DialogListeners.wrapCancelListener(listener));
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        dismissListener = listener;
        super.setOnDismissListener(DialogListeners.wrapDismissListener(listener));
    }

    @Override
    public void setOnKeyListener(@Nullable OnKeyListener listener) {
        keyListener = listener;
        super.setOnKeyListener(DialogListeners.wrapKeyListener(listener));
    }

    @Override
    public void setOnShowListener(@Nullable OnShowListener listener) {
        showListener = listener;
        super.setOnShowListener(DialogListeners.wrapShowListener(listener));
    }
}
