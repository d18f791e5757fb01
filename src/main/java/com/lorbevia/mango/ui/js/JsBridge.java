/*
 * Lets page script open the wallet screen or close the dialog fragment passed in.
 */
package com.lorbevia.mango.ui.js;

import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.lorbevia.mango.ui.me.wallet.activity.WalletActivity2;

/**
 * WebView的js交互桥
 */
public class JsBridge {

	private AppCompatDialogFragment mHost;

	public JsBridge(AppCompatDialogFragment host) {
		mHost = host;
	}

	/**
	 * 充值
	 */
	@JavascriptInterface
	public void recharge() {
		mHost.startActivity(WalletActivity2.newIntent(mHost.getContext(), false));
	}

	/**
	 * 退出
	 */
	@JavascriptInterface
	public void quit() {
		// Dismisses even if the host's state was already saved.
		mHost.dismissAllowingStateLoss();
	}
}
