/*
 * Dialog fragment base that gives dialogs the same loading and toast helpers as the activity base,
 * hosted in this dialog's child fragment manager so they live inside it. The show override adds
 * the dialog with an immediate commit only when no fragment already holds the tag. Otherwise it
 * logs and returns, and any exception is logged rather than thrown.
 */
package com.lorbevia.mango.ui.base;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorbevia.mango.R;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.ui.widget.LoadingDialog;
import com.lorbevia.mango.ui.widget.ToastDialog;

public class BaseDialog extends AppCompatDialogFragment {

	private static final String DIALOG_TAG = "BaseDialog";

	private LoadingDialog loadingDialog;

	private boolean isLoadingAvailable() {
		// This holds while the loading dialog exists, is not detached, and this dialog is still
		// attached to a fragment manager.
		return loadingDialog != null && !loadingDialog.isDetached() && getFragmentManager() != null;
	}

	private void dismissLoadingDialog() {
		if (isLoadingAvailable()) {
			loadingDialog.dismissAllowingStateLoss();
		}
	}

	/**
	 * Dismiss loading dialog
	 */
	public void dismissLoading() {
		if (isLoadingAvailable()) {
			loadingDialog.dismissAllowingStateLoss();
		}
	}

	public void showLoadingThenDismissRes(int messageId, boolean succeed) {
		showLoadingThenDismissMessage(getString(messageId), succeed);
	}

	/**
	 * The success or failure message stays up for 2000 ms before the loading dialog is dismissed.
	 */
	public void showLoadingThenDismissMessage(String message, boolean succeed) {
		if (isLoadingAvailable()) {
			if (succeed) {
				loadingDialog.showSucceed(message);
			} else {
				loadingDialog.showFailed(message);
			}
			new Handler().postDelayed(() -> {
				dismissLoadingDialog();
			}, 2000);
		}
	}

	public void showDefaultLoading() {
		showLoadingRes(R.string.message_loading);
	}

	public void showLoadingRes(int message) {
		showLoadingRes(message, true);
	}

	public void showLoadingRes(int message, boolean cancelable) {
		showLoadingMessage(getString(message), cancelable);
	}

	/**
	 * As in the activity base, cancelable takes effect only on the first call that creates the
	 * dialog.
	 */
	public void showLoadingMessage(String message, boolean cancelable) {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog();
			loadingDialog.setCancelable(cancelable);
			loadingDialog.setDismissible(cancelable);
		}
		if (loadingDialog.isAdded()) {
			return;
		}
		try {
			loadingDialog.setArguments(LoadingDialog.createArguments(message));
			loadingDialog.show(getChildFragmentManager(), DIALOG_TAG);
		} catch (Exception e) {
			Logger.logError(DIALOG_TAG, e.getMessage());
		}
	}

	/**
	 * Show toast dialog with message
	 *
	 * @param message toast message
	 */
	public void showToast(String message) {
		ToastDialog.newInstance(message).show(getChildFragmentManager(), "ToastDialog");
	}

	/**
	 * Showing twice under one tag adds nothing the second time. commitNowAllowingStateLoss adds
	 * the fragment immediately, even after state has been saved.
	 */
	@Override
	public void show(@NonNull FragmentManager manager, @Nullable String tag) {
		try {
			if (manager.findFragmentByTag(tag) == null) {
				FragmentTransaction transaction = manager.beginTransaction();
				transaction.add(this, tag);
				transaction.commitNowAllowingStateLoss();
			} else {
				Logger.logError(DIALOG_TAG, "Fragment already added");
			}
		} catch (Exception e) {
			Logger.logError(DIALOG_TAG, e.getMessage());
		}
	}

}
