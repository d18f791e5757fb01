/*
 * Shows a confirm dialog carrying the server's message on the main thread. If the user is in an
 * audience activity, it first calls removeLast on the floating party manager and resets the RTC
 * engine state. The dialog goes on the topmost activity, and only if that activity is a
 * FragmentActivity. Cancel returns to the main screen, and only from an audience activity. Confirm
 * routes to the response's mangoUrl: through a MainActivity router intent from an audience
 * activity, or directly through PageRouter otherwise. The JvmName lets Java call it as
 * AudienceConfirmHelper.postConfirmDialog.
 */
@file:JvmName("AudienceConfirmHelper")

package com.lorbevia.mango.util

import androidx.fragment.app.FragmentActivity
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.manager.ActivityManager
import com.lorbevia.mango.data.model.manager.AudioBroadcasterManager
import com.lorbevia.mango.data.model.manager.RoomStateManager
import com.lorbevia.mango.rtc.RtcEngineManager
import com.lorbevia.mango.net.result.ApiResult
import com.lorbevia.mango.ui.MainActivity
import com.lorbevia.mango.ui.PageRouter
import com.lorbevia.mango.ui.widget.floatingview.FloatingPartyManager

fun postConfirmDialog(response: ApiResult<Any>) {
    // Everything runs on the main thread, since the dialog and activity launches touch the UI and
    // callers may be on any thread.
    ThreadManager.getInstance().runOnMainThread {
        if (RoomStateManager.getInstance().checkAudienceActivity()) {
            FloatingPartyManager.getInstance().removeLast()
            // Resets only an engine that already exists, so requireInstance is never reached
            // without one.
            if (RtcEngineManager.hasInstance()) {
                RtcEngineManager.requireInstance().resetState()
            }
        }

        val activity = ActivityManager.getInstance().top

        // With no top activity, or one that is not a FragmentActivity, no dialog appears, yet the
        // teardown above has already happened.
        if (activity != null && activity is FragmentActivity) {
            AudioBroadcasterManager.getInstance().showConfirmDialog(
                activity,
                response.message,
                activity.getString(R.string.ra),
                object : FloatingPartyManager.CancelCallback {
                    override fun onCancel() {
                        // The audience check is evaluated again when the button is tapped, not
                        // when the dialog was built.
                        if (RoomStateManager.getInstance().checkAudienceActivity()) {
                            activity.startActivity(MainActivity.createNotifyIntent(activity, ""))
                        }
                    }

                },
                object : FloatingPartyManager.ConfirmCallback {
                    override fun onConfirm() {
                        if (RoomStateManager.getInstance().checkAudienceActivity()) {
                            activity.startActivity(
                                MainActivity.createRouterIntent(
                                    activity,
                                    true,
                                    response.mangoUrl
                                )
                            )
                        } else {
                            PageRouter.routeUrlFromActivity(activity, response.mangoUrl)
                        }
                    }
                }
            )
        }
    }
}
