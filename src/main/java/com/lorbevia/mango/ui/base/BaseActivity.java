/*
 * Abstract activity base that applies the wrapped locale context and runs a fixed startup order in
 * onCreate: status bar, layout, initView, navigation bar styling and bottom inset padding,
 * initListener, then loadData. It owns one lazily created LoadingDialog that can switch to a
 * success or failure state and close itself after two seconds, optionally finishing the activity.
 * Toasts are shown as dialogs, and any earlier toast is removed first.
 */
package com.lorbevia.mango.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorbevia.mango.R;
import com.lorbevia.mango.util.LocaleUtils;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.ui.widget.LoadingDialog;
import com.lorbevia.mango.ui.widget.ToastDialog;

public abstract class BaseActivity extends AppCompatActivity {

	private static final String DIALOG_TAG = "BaseActivity";

	private LoadingDialog loadingDialog;

	/**
	 * The dialog counts as showing only while it is added and the activity is not finishing, so
	 * every dismiss path does nothing once finishing has started.
	 */
	private boolean isLoadingShowing() {
		return loadingDialog != null && loadingDialog.isAdded() && !isFinishing();
	}

	/**
	 * finish only closes the activity when the dialog was still showing at this point, and it is
	 * skipped if the activity is already destroyed.
	 */
	private void dismissLoadingDialog(boolean finish) {
		if (isLoadingShowing()) {
			loadingDialog.dismissAllowingStateLoss();
			if (finish && !isDestroyed()) {
				finish();
			}
		}
	}

	private void setInsetsListener(View container) {
		ViewCompat.setOnApplyWindowInsetsListener(container, BottomInsetsListener.INSTANCE);
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// Wrapping here means later resource lookups, including getString in the loading helpers,
		// go through the context returned by LocaleUtils.
		super.attachBaseContext(LocaleUtils.wrapContext(newBase));
	}

	/**
	 * Show toast dialog with message
	 *
	 * @param message toast message
	 */
	public void showToast(String message) {
		FragmentManager fragmentManager = getSupportFragmentManager();

		final String tag = "ToastDialog";
		Fragment fragment = fragmentManager.findFragmentByTag(tag);
		// The old toast is removed with an immediate commit, so it is gone before the new one is
		// added under the same tag.
		if (fragment != null) {
			// Close current
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.remove(fragment);
			transaction.commitNowAllowingStateLoss();
		}

		ToastDialog.newInstance(message).show(getSupportFragmentManager(), tag);
	}

	/**
	 * Dismiss loading dialog
	 */
	public void dismissLoading() {
		if (isLoadingShowing()) {
			loadingDialog.dismissAllowingStateLoss();
		}
	}

	public void showLoadingThenDismissRes(int message, boolean succeed) {
		showLoadingThenDismiss(getString(message), succeed, false);
	}

	public void showLoadingThenDismissMessage(String message, boolean succeed) {
		showLoadingThenDismiss(message, succeed, false);
	}

	/**
	 * Nothing happens unless a loading dialog is showing. The result state is posted to close
	 * after 2000 ms on a Handler bound to the calling thread's looper.
	 */
	public void showLoadingThenDismiss(String message, boolean succeed, boolean finish) {
		if (isLoadingShowing()) {
			if (succeed) {
				loadingDialog.showSucceed(message);
			} else {
				loadingDialog.showFailed(message);
			}
			new Handler().postDelayed(() -> {
				dismissLoadingDialog(finish);
			}, 2000);
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setStatusBar();

		// A layout id of 0 skips setContentView, leaving the subclass to set its content itself.
		if (getLayoutId() != 0) {
			setContentView(getLayoutId());
		}

		initView(savedInstanceState);

		WindowInsetsControllerCompat controllerCompat = new WindowInsetsControllerCompat(
				getWindow(), getWindow().getDecorView());
		controllerCompat.setAppearanceLightNavigationBars(true);
		// android.R.id.content holds the inflated layout, so its bottom padding tracks the
		// navigation bar.
		setInsetsListener(findViewById(android.R.id.content));

		initListener();

		loadData();
	}

	protected void setStatusBar() {
		StatusBarUtils.setStatusBarDark(this, true);
	}

	/**
	 * @return layout resource id
	 */
	protected abstract int getLayoutId();

	protected abstract void initView(@Nullable Bundle savedInstanceState);

	protected abstract void initListener();

	protected abstract void loadData();

	public void showDefaultLoading() {
		showLoadingRes(R.string.message_loading);
	}

	public void showDefaultLoadingCancelable(boolean cancelable) {
		showLoadingRes(R.string.message_loading, cancelable);
	}

	public void showLoadingRes(int message) {
		showLoadingRes(message, true);
	}

	public void showLoadingRes(int message, boolean cancelable) {
		showLoadingMessage(getString(message), cancelable);
	}

	public void showLoadingMessage(String message, boolean cancelable) {
		// cancelable is applied only when the dialog is first created. For example,
		// showLoadingRes(id) followed later by showDefaultLoadingCancelable(false) reuses the
		// first, cancelable dialog.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog();
			loadingDialog.setCancelable(cancelable);
			loadingDialog.setDismissible(cancelable);
		}
		// A second call while the dialog is added returns early, without stacking a dialog or
		// changing the message.
		if (loadingDialog.isAdded()) {
			return;
		}
		// An exception from show is logged with its message, and no dialog appears.
		try {
			loadingDialog.setArguments(LoadingDialog.createArguments(message));
			loadingDialog.show(getSupportFragmentManager(), DIALOG_TAG);
		} catch (Exception e) {
			Logger.logError(DIALOG_TAG, e.getMessage());
		}
	}

}
