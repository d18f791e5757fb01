package com.lorbevia.mango.ui.dialogfix;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FixedLeaksDialog extends Dialog {

	public FixedLeaksDialog(@NonNull Context context) {
		super(context);
	}

	public FixedLeaksDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
	}

	protected FixedLeaksDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@Override
	public void setOnCancelListener(@Nullable OnCancelListener listener) {
		super.setOnCancelListener(DialogInterfaceProxy.proxy(listener));
	}

	@Override
	public void setOnDismissListener(@Nullable OnDismissListener listener) {
		super.setOnDismissListener(DialogInterfaceProxy.proxy(listener));
	}

	@Override
	public void setOnKeyListener(@Nullable OnKeyListener onKeyListener) {
		super.setOnKeyListener(DialogInterfaceProxy.proxy(onKeyListener));
	}

	@Override
	public void setOnShowListener(@Nullable OnShowListener listener) {
		super.setOnShowListener(DialogInterfaceProxy.proxy(listener));
	}

}
