/*
 * Reports user activity in a party. The RTC volume callback marks activity pending when the local
 * user speaks above volume 50. A repeating IO coroutine wakes every ten minutes, starting ten
 * minutes after startRepeatRecord, clears the flag and sends one active request if the flag was
 * set. This means there is at most one report per window, however often the user spoke.
 * stopRepeatRecord zeroes the user id, which also stops later sends.
 */
package com.lorbevia.mango.util

import com.lorbevia.mango.data.http.param.BaseParam
import com.lorbevia.mango.data.http.param.LiveParam
import com.lorbevia.mango.data.http.service.AudioService
import com.lorbevia.mango.http.RetrofitClient
import io.agora.rtc2.IRtcEngineEventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

object PartyActiveUtil {
    private var recordJob: Job? = null
    @Volatile
    private var recordPending = false
    private var activeUserId: Long? = 0L

    private suspend fun performRecord() {
        Logger.logWarn("PartyActiveUtil", "performRecord")
        // The read and the reset happen under one lock, so a volume update arriving between them
        // is not lost.
        val pending = synchronized(this) { recordPending.also { recordPending = false } }
        if (pending) {
            sendActiveRequest()
        }
    }

    // uid 0 is the local user in the volume report.
    fun onAudioVolumeChanged(speakers: Array<IRtcEngineEventHandler.AudioVolumeInfo>?) {
        speakers?.filter { it.uid == 0 }?.firstOrNull()?.let {
            // The threshold is strict, so a volume of exactly 50 does not count.
            if (it.volume > 50) synchronized(this) { recordPending = true }
        }
    }

    fun setActiveUserId(userId: Long?) {
        this.activeUserId = userId
    }

    fun startRepeatRecord() {
        Logger.logWarn("PartyActiveUtil", "startRepeatRecord")
        // Clears earlier speech so that the first report covers only the new window.
        recordPending = false
        recordJob?.apply {
            cancel()
        }
        recordJob = CoroutineScope(Dispatchers.IO).launch {
            delay(10L * 60 * 1000)
            while (true) {
                performRecord()
                delay(10L * 60 * 1000)
            }
        }
    }

    fun stopRepeatRecord() {
        Logger.logWarn("PartyActiveUtil", "stopRepeatRecord")
        activeUserId = 0L
        recordJob?.apply {
            if (isActive) {
                cancel()
            }
        }
    }

    fun sendActiveRequest() {
        // A null or zero id means there is no user to report, for example after stopRepeatRecord.
        val userId = activeUserId ?: return
        if (userId == 0L) return
        RetrofitClient.createService(AudioService::class.java)
            .active(BaseParam(LiveParam(userId)))
            .enqueue(ActiveRequestCallback())
    }
}
