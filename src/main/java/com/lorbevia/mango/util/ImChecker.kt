/*
 * Sends the app's IM reconnection broadcast one second after a request, through the topmost
 * activity from ActivityManager. Each new request replaces one that is still pending.
 */
package com.lorbevia.mango.util

import android.content.Intent
import com.lorbevia.mango.data.model.manager.ActivityManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * IM 重连检测类
 */
object ImChecker {

    /**
     * Holds the pending delayed-broadcast job, which is replaced on each startReconnectCheck.
     */
    private var reconnectJob: Job? = null

    /**
     * 取消检测任务
     */
    fun cancelReconnect() {
        // The reference is kept after cancelling, and a job that has already finished is left
        // alone.
        if (reconnectJob != null && reconnectJob!!.isActive) {
            reconnectJob?.cancel()
        }
    }

    /**
     * 延迟后通知 IM 重连
     */
    fun startReconnectCheck() {
        // Cancelling the previous job first means several calls within one second produce a single
        // broadcast.
        reconnectJob?.cancel()
        reconnectJob = CoroutineScope(Dispatchers.IO).launch {
            // 1. 延迟 1 秒
            delay(1000)
            // The broadcast is sent on the main thread, and if no activity is on top, nothing is
            // sent.
            launch(Dispatchers.Main) {
                val activity = ActivityManager.getInstance().top
                activity?.let {
                    // 2. 使用标准的 Broadcast 进行通知
                    // sendBroadcast 是非阻塞的，不会卡死主线程
                    val intent = Intent("com.im.RECONNECTION")
                    intent.setPackage("com.lorbevia.mango") // 指定包名是安全准则之一
                    it.sendBroadcast(intent)
                }
            }
        }
    }



}
