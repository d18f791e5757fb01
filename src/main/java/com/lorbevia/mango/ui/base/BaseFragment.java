/*
 * Fragment base that restores its hidden or shown state from a saved "is_hidden" flag and then
 * calls initView. When creating its view, it inflates getLayoutId and runs initViews,
 * initListener, initData and loadData in that order. Both hide/show changes and the user-visible
 * hint are routed to the onVisible and onInvisible hooks. Loading and toast helpers work as in the
 * dialog base, hosted in the child fragment manager.
 */
package com.lorbevia.mango.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lorbevia.mango.R;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.ui.widget.LoadingDialog;
import com.lorbevia.mango.ui.widget.ToastDialog;
import com.lorbevia.mango.ui.widget.toast.MultipleToastDialog;

public abstract class BaseFragment extends Fragment {

	private static final String DIALOG_TAG = "BaseFragment";

	private LoadingDialog loadingDialog;

	private boolean isLoadingAvailable() {
		// This holds while the loading dialog exists, is not detached, and this fragment is still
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
	 * The result message stays for 2000 ms before the loading dialog is dismissed, and only when a
	 * dialog is available.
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

	public void showMultipleToast(String message) {
		MultipleToastDialog.create(1, message).show(getChildFragmentManager(),
				"MultipleToastDialog");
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

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This only runs on recreation. A missing flag reads as false, so the fragment is shown.
		if (savedInstanceState != null) {
			// Restore the saved hidden state
			boolean hidden = savedInstanceState.getBoolean("is_hidden");
			// commit is asynchronous, so the restored hide or show takes effect after onCreate
			// returns.
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			if (hidden) {
				transaction.hide(this);
			} else {
				transaction.show(this);
			}
			transaction.commit();
		}

		// initView runs before any view exists and receives the saved bundle, or null on a first
		// creation.
		initView(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		View root = inflater.inflate(getLayoutId(), container, false);
		initViews(root);
		initListener();
		initData();
		// These hooks run each time the view is created, so a recreated view loads its data again.
		loadData();
		return root;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Each hide or show transaction on this fragment reaches this method and fires the
		// matching hook.
		if (hidden) {
			onInvisible();
		} else {
			onVisible();
		}
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		// Save the hidden state
		outState.putBoolean("is_hidden", isHidden());
		super.onSaveInstanceState(outState);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The hint path fires the same hooks, so a fragment that gets both hint and hidden changes
		// sees the hooks from each.
		if (getUserVisibleHint()) {
			onVisible();
		} else {
			onInvisible();
		}
	}

	protected abstract int getLayoutId();

	protected abstract void initView(@Nullable Bundle savedInstanceState);

	protected abstract void initViews(View root);

	protected void initListener() {
	}

	/**
	 * Hooks for the data a screen shows, run once its views are bound, after initListener.
	 */
	protected void initData() {
	}

	protected void loadData() {
	}

	/**
	 * Called when fragment becomes visible to user
	 */
	protected void onVisible() {
	}

	/**
	 * Called when fragment becomes invisible to user
	 */
	protected void onInvisible() {
	}

}
