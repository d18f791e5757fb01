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

/**
 * LazyFragment: support fragment lazy loading
 */
public abstract class LazyFragment extends Fragment {

	private static final String DIALOG_TAG = "LazyFragment";

	private LoadingDialog loadingDialog;

	/**
	 * loaded is set after the first lazy load and is never cleared. viewCreated spans onCreateView
	 * to onDestroyView. userVisible holds the latest hint or hidden flag.
	 */
	protected boolean loaded, userVisible, viewCreated;

	private boolean isLoadingAvailable() {
		return loadingDialog != null && !loadingDialog.isDetached() && getFragmentManager() != null;
	}

	private void dismissLoadingDialog() {
		if (isLoadingAvailable()) {
			loadingDialog.dismissAllowingStateLoss();
		}
	}

	/**
	 * Example: view created, visible, not yet loaded gives true. After the first load it gives
	 * false unless isParentVisible returns true.
	 */
	final private boolean isLazyLoadReady() {
		// Lazy-load happen when user visible and view created
		// Once loaded, load again only if isParentVisible() returns true
		return viewCreated && (userVisible || !enableLazyLoad()) && (!loaded || isParentVisible());
	}

	/**
	 * Whether the first load waits until the fragment is visible
	 *
	 * @return false to load as soon as the view is created
	 */
	protected boolean enableLazyLoad() {
		return true;
	}

	/**
	 * Whether the lazy load may run again after it has run once
	 *
	 * @return true to load again whenever the fragment is ready
	 */
	protected boolean isParentVisible() {
		// With the default false, the lazy load runs at most once per instance, even if the view
		// is recreated.
		return false;
	}

	/**
	 * Dismiss loading dialog
	 */
	public void dismissLoading() {
		// Dismiss errors are logged and not rethrown.
		if (isLoadingAvailable()) {
			try {
				loadingDialog.dismissAllowingStateLoss();
			} catch (Exception e) {
				Logger.logError(DIALOG_TAG, e.getMessage());
			}
		}
	}

	public void showLoadingThenDismissMessage(String message, boolean succeed) {
		if (isLoadingAvailable()) {
			if (succeed) {
				loadingDialog.showSucceed(message);
			} else {
				loadingDialog.showFailed(message);
			}
			// The result message stays for 2000 ms. Availability is checked again when the delay
			// ends.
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

	public void showLoadingMessage(String message, boolean cancelable) {
		// Cancelable is fixed when the dialog is first created. Later calls keep the first value.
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

		// Runs only on recreation. It reapplies the hidden flag saved in onSaveInstanceState.
		if (savedInstanceState != null) {
			// Restore the saved hidden state
			boolean hidden = savedInstanceState.getBoolean("is_hidden");
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			if (hidden) {
				transaction.hide(this);
			} else {
				transaction.show(this);
			}
			transaction.commit();
		}

		initView(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		View root = inflater.inflate(getLayoutId(), container, false);
		initViews(root);
		initData();
		viewCreated = true;
		// The hint is read here because setUserVisibleHint may have run before the view existed.
		// Its lazy-load check would have done nothing then.
		userVisible = getUserVisibleHint() && !isHidden();
		return root;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Blocks loading until onCreateView runs again. loaded stays as it was.
		viewCreated = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Loads a fragment that became visible before its view existed.
		lazyLoadIfNeeded();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Hide/show and setUserVisibleHint both write userVisible. Whichever runs last wins.
		userVisible = !hidden;
		lazyLoadIfNeeded();
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		// Save the hidden state
		outState.putBoolean("is_hidden", isHidden());
		super.onSaveInstanceState(outState);
	}

	/**
	 * Called when the fragment's visibility changes
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		userVisible = isVisibleToUser;
		lazyLoadIfNeeded();
	}

	/**
	 * Lazy-load when ready
	 */
	protected void lazyLoadIfNeeded() {
		// lazyLoad is the lazy-load body. It runs again on every ready call while
		// isParentVisible returns true.
		if (isLazyLoadReady()) {
			lazyLoad();
			loaded = true;
		}
	}

	protected abstract int getLayoutId();

	protected abstract void initView(@Nullable Bundle savedInstanceState);

	protected abstract void initViews(View root);

	/**
	 * Hook for the data a screen shows, run once its views are bound.
	 */
	protected void initData() {
	}

	protected void lazyLoad() {
	}

}
