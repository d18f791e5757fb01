/*
 * Keeps a queue of countdown banners and runs a once-a-second IO ticker. Each tick lowers every
 * queued banner's countDownSecond and, once one drops below zero, posts ShowEvent(true) and
 * removes it. Callers own a LinkedHashMap keyed by banner URL. addBanner and addChests check
 * entries against that map and enqueue new ones, which starts the ticker lazily. The map and the
 * queue hold the same DynamicBanner instances, so removeExpired sees the ticker's decrements.
 * reset stops the ticker and empties the queue, while clearQueue leaves the ticker running;
 * neither touches the map.
 */
package com.lorbevia.mango.util

import com.lorbevia.mango.data.model.DiamondChest
import com.lorbevia.mango.data.model.DynamicBanner
import com.lorbevia.mango.event.ShowEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

object FloatingUtils {
    private var job: Job? = null
    /**
     * A thread-safe queue, because banners are added from callers' threads while the ticker reads
     * and changes them on an IO thread.
     */
    private val bannerQueue by lazy { LinkedBlockingQueue<DynamicBanner>() }

    var isStartBarrage = AtomicBoolean(false)
    var isBarrageQueueEmpty = AtomicBoolean(false)

    private fun cancelJob() {
        Logger.logWarn("FloatingUtils", "cancelJob")
        job?.let {
            if (!it.isCancelled) it.cancel()
        }
    }

    // Starts a ticker that checks the queue once a second and counts the banners down.
    private fun ensureJob() {
        // A job that exists and is not cancelled is reused, so repeated enqueues never start a
        // second ticker.
        job?.let {
            if (!it.isCancelled) return
        }
        Logger.logWarn("FloatingUtils", "ensureJob")
        job = CoroutineScope(Dispatchers.IO).launch {
            flow {
                 while (true) {
                    emit(bannerQueue.isNotEmpty())
                    delay(1000L)
                }
            }.flowOn(Dispatchers.IO).collect { hasTasks -> if (hasTasks) takeBanner() }
        }
    }

    @JvmStatic
    fun enqueueBanner(banner: DynamicBanner) {
        try {
            bannerQueue.put(banner)
            ensureJob()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun reset() {
        cancelJob()
        bannerQueue.clear()
    }

    @JvmStatic
    fun clearQueue() {
        bannerQueue.clear()
    }

    @JvmStatic
    fun addChests(
        list: List<DiamondChest>,
        map: LinkedHashMap<String, DynamicBanner>
    ) {
        list.forEach {
            addBanner(
                DynamicBanner(
                    it.jumpUrl,
                    it.expireTime,
                    it.countDownSecond
                ), map
            )
        }
    }

    private fun takeBanner() {
        Logger.logWarn("FloatingUtils", "takeBanner&size=" + bannerQueue.size)
        try {
            if (bannerQueue.isNotEmpty()) {
                // Every queued banner loses one second per tick, not only the head.
                bannerQueue.iterator().forEach {
                    it.countDownSecond -= 1L
                }
                // Only one banner is released per tick. For example, two banners both at 0 become
                // -1; the first is released now, and the other is released next tick at -2.
                val overCount = bannerQueue.firstOrNull { it.countDownSecond < 0 }
                if (overCount != null) {
                    EventBus.getDefault().post(ShowEvent(true))
                    bannerQueue.remove(overCount)
                }
            }
        } catch (r: InterruptedException) {
            Logger.logInfo("FloatingUtils", "InterruptedException=" + r.message)
            r.printStackTrace()
        }
    }

    @JvmStatic
    fun addBanner(newItem: DynamicBanner, map: LinkedHashMap<String, DynamicBanner>) {
        // The same URL with the same expireTime counts as a duplicate and is ignored. A changed
        // expireTime replaces the map entry and swaps the queued item for the new one, which
        // restarts its countdown.
        if (map.containsKey(newItem.bannerUrl)) {
            val oldItem = map[newItem.bannerUrl]!!
            if (oldItem.expireTime != newItem.expireTime) {
                map[newItem.bannerUrl] = newItem
                bannerQueue.remove(oldItem)
                enqueueBanner(newItem)
            }
        } else {
            map[newItem.bannerUrl] = newItem
            enqueueBanner(newItem)
        }
    }

    @JvmStatic
    fun removeExpired(map: LinkedHashMap<String, DynamicBanner>) {
        // The explicit iterator lets entries be removed during the walk without a
        // ConcurrentModificationException.
        val iterator = map.entries.iterator()
        while (iterator.hasNext()) {
            val element = iterator.next()
            val mDynamicBanner = element.value
            // This matches takeBanner's test, so a banner at exactly 0 is kept.
            if (mDynamicBanner.countDownSecond < 0) {
                iterator.remove()
            }
        }
    }

    /**
     * Its body is empty; calling it only forces the object to initialize.
     */
    @JvmStatic
    fun warmUp() {}

}
