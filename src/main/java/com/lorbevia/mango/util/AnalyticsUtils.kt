/*
 * Throttles LiveUserEvent posts on the default EventBus. Each call logs a request, checks the
 * shared lastPostTimes map for the key, and posts only when the window has passed. Nothing is ever
 * removed from the map, so every distinct key stays in it for the life of the process.
 */
package com.lorbevia.mango.util

import android.os.Build
import android.os.SystemClock
import com.lorbevia.mango.data.im.payload.live.LiveUser
import com.lorbevia.mango.event.LiveUserEvent
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

object AnalyticsUtils {

    /**
     * Maps each key to the elapsedRealtime of its last post, which is unaffected by wall-clock
     * changes.
     */
    private val lastPostTimes = ConcurrentHashMap<String, Long>()

    // Posts the event at most once per key every 30 seconds.
    @JvmStatic
    fun postNameplateEvent(type: String, key: String, user: LiveUser) {
        // This value is used only in the log lines: the club nameplate or the special id code, and
        // empty for other types.
        val hasVerification = if (type == "club") {
            user.fansGroup?.nameplate ?: ""
        } else if (type == "specialId") {
            user.specialId?.code ?: ""
        } else {
            ""
        }
        Logger.logWarn("NameplateEventUtils", "request:key=$hasVerification;type:$type")
        val now = SystemClock.elapsedRealtime()
        val shouldLoad: Ref.BooleanRef = Ref.BooleanRef()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // compute runs atomically per key. For example, last at 10 000 ms and now at 40 001 ms
            // gives a gap of 30 001, which is over 30 000, so the event posts and 40 001 is
            // stored.
            lastPostTimes.compute(key){ k,last-> if (last == null || (now - last) > 30_000) {
                shouldLoad.element = true
                now
            } else {
                last
            } }
        } else {
            val previous = lastPostTimes.putIfAbsent(key, now)
            if (previous == null || (now - previous) > 30_000) {
                lastPostTimes[key] = now
                shouldLoad.element = true
            }
        }
        if (shouldLoad.element) {
            Logger.logWarn("NameplateEventUtils", "post:key=$hasVerification;type:$type")
            EventBus.getDefault().post(LiveUserEvent(type, user))
        }
    }
}
