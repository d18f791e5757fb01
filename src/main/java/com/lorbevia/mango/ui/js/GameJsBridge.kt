/*
 * Turns calls from a game page's JavaScript into host UI actions: opening the wallet screen,
 * closing the host, or logging a success message. The bridge holds a weak reference to either an
 * activity or a dialog fragment, whichever constructor was used, and getActivity resolves an
 * activity from either one. WebView invokes JavascriptInterface methods on a background thread, so
 * every exposed method posts its work to the main looper.
 */
package com.lorbevia.mango.ui.js

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentActivity
import com.lorbevia.mango.ui.me.wallet.activity.WalletActivity2
import com.lorbevia.mango.util.Logger
import java.lang.ref.WeakReference

/**
 * 遊戲 WebView 的 JS 橋接
 *
 *  - Activity 上下文: 退出走 finish()
 *  - Dialog 上下文: 退出走 dismissAllowingStateLoss()
 *
 *  JS 可呼叫:
 *  - recharge()          → 跳轉錢包 (WalletActivity2)
 *  - newTppClose()       → 關遊戲視窗/Activity
 *  - clickRecharge()     → 同 recharge()
 *  - OpenGameSucc(str)   → 遊戲開啟成功回調, 日誌記錄
 */
class GameJsBridge {

    /**
     * All UI work from the JS methods runs through this main-thread handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Only one of the two references is set, depending on the constructor. Weak references let the
     * host be destroyed while the page still holds the bridge, so every action null-checks the
     * result.
     */
    private var activityRef: WeakReference<FragmentActivity>? = null
    private var dialogRef: WeakReference<AppCompatDialogFragment>? = null

    constructor(activity: FragmentActivity) {
        this.activityRef = WeakReference(activity)
    }

    constructor(dialog: AppCompatDialogFragment) {
        this.dialogRef = WeakReference(dialog)
    }

    private fun getActivity(): FragmentActivity? {
        // For a dialog host, the activity comes from the fragment and is null once the fragment is
        // detached.
        return activityRef?.get() ?: dialogRef?.get()?.activity
    }

    @JavascriptInterface
    fun OpenGameSucc(str: String) {
        // Only logs the string; nothing else reacts to a successful open.
        mainHandler.post {
            Logger.logInfo("JoyplayJs", "OpenGameSucc: " + str)
        }
    }

    @JavascriptInterface
    fun recharge() {
        mainHandler.post {
            val activity = getActivity()
            // A host that is gone or already finishing gets no new screen.
            if (activity != null && !activity.isFinishing) {
                activity.startActivity(WalletActivity2.newIntent(activity, false))
            }
        }
    }

    @JavascriptInterface
    fun clickRecharge() {
        // Delegates to recharge, so the work is posted to the main thread once, not twice.
        recharge()
    }

    @JavascriptInterface
    fun newTppClose() {
        mainHandler.post {
            // A dialog host is dismissed rather than finishing its parent activity; the activity
            // is finished only when no dialog is referenced.
            val dialog = dialogRef?.get()
            if (dialog != null) {
                dialog.dismissAllowingStateLoss()
            } else {
                val activity = getActivity()
                if (activity != null && !activity.isFinishing) {
                    activity.finish()
                }
            }
        }
    }
}
