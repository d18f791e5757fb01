/*
 * Exposes methods that a page's JavaScript can call to act on the native side: post events on the
 * default EventBus, dismiss a dialog fragment, or open the wallet screen. The dialog is held only
 * weakly. With the boolean constructor the reference stays null, so close, quit and recharge skip
 * the fragment part.
 */
package com.lorbevia.mango.ui.js;

import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;

import com.lorbevia.mango.event.UrlEvent;
import com.lorbevia.mango.ui.me.wallet.activity.WalletActivity2;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class DialogJsBridge {
    /**
     * Set only by the boolean constructor; when true, quit posts its event before trying to
     * dismiss.
     */
    private boolean notifyOnQuit = false;
    private WeakReference<AppCompatDialogFragment> fragmentRef;

    public DialogJsBridge(AppCompatDialogFragment dialogFragment) {
        this.fragmentRef = new WeakReference<>(dialogFragment);
    }

    public DialogJsBridge(boolean notify) {
        notifyOnQuit = notify;
    }

    @JavascriptInterface
    public void clearCache() {
        EventBus.getDefault().post(new UrlEvent(7, true));
    }

    @JavascriptInterface
    public void close() {
        AppCompatDialogFragment fragment = fragmentRef == null ? null : fragmentRef.get();
        if (fragment != null) {
            // dismissAllowingStateLoss does not throw if the call lands after the host has saved
            // its instance state.
            fragment.dismissAllowingStateLoss();
        }
    }

    @JavascriptInterface
    public void quit() {
        if (notifyOnQuit) {
            EventBus.getDefault().post(new UrlEvent(4, true));
        }
        if (fragmentRef != null) {
            AppCompatDialogFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.dismissAllowingStateLoss();
            }
        }
    }

    @JavascriptInterface
    public void recharge() {
        Fragment fragment = fragmentRef == null ? null : fragmentRef.get();
        if (fragment != null) {
            // The wallet intent is built from the fragment's context, and the activity is started
            // through the fragment.
            fragment.startActivity(WalletActivity2.newIntent(fragment.getContext(), false));
        }
    }
}
