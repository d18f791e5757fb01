/*
 * Exposes two JavaScript entry points to a game page. closeGame dismisses the dialog host or
 * finishes the activity host, and insufficient opens the wallet screen. Each JS method posts to
 * the main looper and then runs a private helper there, because WebView calls these methods off
 * the main thread. The host is held by weak reference, so each helper does nothing once the host
 * is gone.
 */
package com.lorbevia.mango.ui.js

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentActivity
import com.lorbevia.mango.ui.me.wallet.activity.WalletActivity2
import java.lang.ref.WeakReference

/**
 * 遊戲 JS 橋接
 *
 * 接口表:
 *  - closeGame    → 關閉/退出遊戲 (Dialog 或 Activity)
 *  - insufficient → 跳轉充值/金庫頁 (WalletActivity2)
 *
 * 同時提供 Dialog 和 Activity 兩種上下文的實現:
 *  - Activity: finish() + startActivity
 *  - Dialog: dismiss() + startActivity (透過 Dialog 的父 Activity)
 */
class WalletJsBridge {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var activityRef: WeakReference<FragmentActivity>? = null
    private var dialogRef: WeakReference<AppCompatDialogFragment>? = null

    // Activity 上下文
    constructor(activity: FragmentActivity) {
        this.activityRef = WeakReference(activity)
    }

    // Dialog 上下文
    constructor(dialog: AppCompatDialogFragment) {
        this.dialogRef = WeakReference(dialog)
    }

    private fun getActivity(): FragmentActivity? {
        // A dialog host supplies its fragment's activity, which is null after detachment.
        return activityRef?.get() ?: dialogRef?.get()?.activity
    }

    /**
     * Prefers dismissing the dialog so that its parent activity stays open. It falls back to
     * finish() only for an activity host that is not already finishing.
     */
    private fun dismissOrFinish() {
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

    private fun openWallet() {
        // Returns silently when the host is gone or finishing, so a late JS call starts nothing.
        val activity = getActivity() ?: return
        if (activity.isFinishing) return
        activity.startActivity(WalletActivity2.newIntent(activity, false))
    }

    @JavascriptInterface
    fun closeGame() {
        mainHandler.post { dismissOrFinish() }
    }

    @JavascriptInterface
    fun insufficient() {
        mainHandler.post { openWallet() }
    }
}
