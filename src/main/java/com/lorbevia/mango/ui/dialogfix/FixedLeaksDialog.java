package com.lorbevia.mango.ui.dialogfix;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FixedLeaksDialog extends Dialog {

	// The proxies hold their listeners weakly, so the messages the dialog keeps don't leak them;
	// the dialog itself keeps them here, or a listener that no one else holds would be collected.
	private OnCancelListener mCancelListener;
	private OnDismissListener mDismissListener;
	private OnKeyListener mKeyListener;
	private OnShowListener mShowListener;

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
		mCancelListener = listener;
		super.setOnCancelListener(DialogInterfaceProxy.proxy(listener));
	}

	@Override
	public void setOnDismissListener(@Nullable OnDismissListener listener) {
		mDismissListener = listener;
		super.setOnDismissListener(DialogInterfaceProxy.proxy(listener));
	}

	@Override
	public void setOnKeyListener(@Nullable OnKeyListener onKeyListener) {
		mKeyListener = onKeyListener;
		super.setOnKeyListener(DialogInterfaceProxy.proxy(onKeyListener));
	}

	@Override
	public void setOnShowListener(@Nullable OnShowListener listener) {
		mShowListener = listener;
		super.setOnShowListener(DialogInterfaceProxy.proxy(listener));
	}

}
