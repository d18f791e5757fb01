/*
 * Wraps each of the four dialog listener types in an object that holds the real listener only
 * through a WeakReference and forwards every callback to it while it is still reachable. The
 * static proxy overloads pick the wrapper by the listener's type. A wrapper never keeps its
 * listener alive, so whoever passes one in must hold its own strong reference for as long as the
 * listener should fire. Once the listener is collected, or if null was passed, callbacks become
 * no-ops.
 */
package com.lorbevia.mango.ui.dialogfix;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.DialogInterface.OnKeyListener;
import android.content.DialogInterface.OnShowListener;
import android.view.KeyEvent;

import java.lang.ref.WeakReference;

public class DialogInterfaceProxy {

	public static OnCancelListener proxy(OnCancelListener listener) {
		return new ProxyOnCancelListener(listener);
	}

	public static OnDismissListener proxy(OnDismissListener listener) {
		return new ProxyOnDismissListener(listener);
	}

	public static OnShowListener proxy(OnShowListener listener) {
		return new ProxyOnShowListener(listener);
	}

	public static OnKeyListener proxy(OnKeyListener listener) {
		return new ProxyOnKeyListener(listener);
	}

	public static class ProxyOnCancelListener implements OnCancelListener {

		/**
		 * The only link to the wrapped listener.
		 */
		private WeakReference<OnCancelListener> mProxyRef;

		public ProxyOnCancelListener(OnCancelListener listener) {
			mProxyRef = new WeakReference<>(listener);
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			// Read once into a local so the listener cannot be collected between the null check
			// and the call.
			OnCancelListener proxy = mProxyRef.get();
			if (proxy != null) {
				proxy.onCancel(dialog);
			}
		}
	}

	public static class ProxyOnDismissListener implements OnDismissListener {

		private WeakReference<OnDismissListener> mProxyRef;

		public ProxyOnDismissListener(OnDismissListener listener) {
			mProxyRef = new WeakReference<>(listener);
		}

		@Override
		public void onDismiss(DialogInterface dialog) {
			OnDismissListener proxy = mProxyRef.get();
			if (proxy != null) {
				proxy.onDismiss(dialog);
			}
		}
	}

	public static class ProxyOnShowListener implements OnShowListener {

		private WeakReference<OnShowListener> mProxyRef;

		public ProxyOnShowListener(OnShowListener listener) {
			mProxyRef = new WeakReference<>(listener);
		}

		@Override
		public void onShow(DialogInterface dialog) {
			OnShowListener proxy = mProxyRef.get();
			if (proxy != null) {
				proxy.onShow(dialog);
			}
		}
	}

	public static class ProxyOnKeyListener implements OnKeyListener {

		private WeakReference<OnKeyListener> mProxyRef;

		public ProxyOnKeyListener(OnKeyListener listener) {
			mProxyRef = new WeakReference<>(listener);
		}

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			OnKeyListener proxy = mProxyRef.get();
			if (proxy != null) {
				return proxy.onKey(dialog, keyCode, event);
			}
			// With no listener left, the key is reported as not consumed, so the dialog goes on
			// handling it as usual.
			return false;
		}
	}
}
