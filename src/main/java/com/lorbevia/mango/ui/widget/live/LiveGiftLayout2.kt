/*
 * Queues incoming live-room gifts and plays their animations one at a time through a webp, svga or
 * mp4 child view. putGift keeps only gifts with at least one animation URL and puts the current
 * user's own gifts in ownBasket and all others in basket. A coroutine on the main thread checks
 * every 300 ms; when nothing is playing it takes a gift, drawing from ownBasket first, and plays
 * it. The shared isPlaying flag is set when playback starts and cleared by each view's end
 * listener or by a 30-second timeout. reset empties both queues and stops the jobs and views;
 * release also frees the views.
 */
package com.lorbevia.mango.ui.widget.live

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.lorbevia.mango.data.im.payload.live.LiveGift
import com.lorbevia.mango.data.model.manager.UserManager
import com.lorbevia.mango.databinding.LiveGiftLayoutBinding
import com.lorbevia.mango.ui.widget.GiftSvgaSingleView
import com.lorbevia.mango.ui.widget.Mp4GiftSingleView
import com.lorbevia.mango.ui.widget.WebpSingleView
import com.lorbevia.mango.util.Logger
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 直播间，礼物弹幕组件
 */
class LiveGiftLayout2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated straight into this layout, so the three gift views are children of this view.
     */
    val binding: LiveGiftLayoutBinding =
        LiveGiftLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /** 礼物队列池. */
    private val basketLazy = lazy(BasketFactory)
    /**
     * Both queues are unbounded, so put never blocks the caller.
     */
    private val basket: LinkedBlockingQueue<LiveGift> by basketLazy

    /** 自己的礼物队列池. */
    private val ownBasketLazy = lazy(OwnBasketFactory)
    private val ownBasket: LinkedBlockingQueue<LiveGift> by ownBasketLazy

    /** 动画是否在播放 */
    private val isPlaying: AtomicBoolean = AtomicBoolean(false)

    /** 是否正在消费队列中的礼物 */
    private val isConsuming: AtomicBoolean = AtomicBoolean(false)

    /** 控制礼物动画队列的异步消费协程Job */
    private var playJob: Job? = null

    /** 超时定时 */
    private var timeoutJob: Job? = null

    /**
     * Set once in init and compared with each gift's sender uid; it stays 0 in edit mode.
     */
    private var ownUid: Long = 0L

    init {
        // The layout preview skips the user lookup and the listener setup.
        if (!isInEditMode) {
            // 初始化
            initUid()
            setupAnimListeners()
        }
    }

    private fun initUid() {
        this.ownUid = UserManager.getInstance().user.uid
    }

    /** 绑定生命周期 */
    fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        // Only the mp4 and svga views take a lifecycle owner; the webp view gets none here.
        binding.mp4GiftView.setLifecycleOwner(lifecycleOwner)
        binding.svgaGiftView.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * 礼物放入队列
     */
    fun putGift(gift: LiveGift?) {
        if (gift == null) return

        // 是否有动画资源
        val natives = listOf(gift.svgaUrl, gift.mp4Url, gift.webpUrl)
        // The gift is dropped unless some URL is non-empty. Example: svgaUrl null, mp4Url "" and
        // webpUrl set passes with the webp URL.
        val hasNatives = natives.firstOrNull { !it.isNullOrEmpty() } ?: return

        Logger.logWarn(TAG, "putGift")

        try {
            if (gift.user.uid == ownUid) {
                // 自己的
                ownBasket.put(gift)
            } else {
                // 他人的
                basket.put(gift)
            }

            // 播放消费
            if (!isConsuming.get()) {
                // ensurePlayJob returns at once while playJob exists and is not cancelled, so
                // repeated puts start only one poller.
                ensurePlayJob()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 重置
     */
    fun reset() {
        Logger.logWarn(TAG, "reset")

        //状态重置
        isPlaying.set(false)
        isConsuming.set(false)

        //清空队列
        ownBasket.clear()
        basket.clear()

        // 结束任务
        cancelJobs()

        //隐藏动画
        binding.mp4GiftView.hideAndRelease()
        // Hides and stops all three views, so a gift that is playing vanishes at once.
        binding.webpGiftView.stop()
        binding.svgaGiftView.stop()
    }

    /**
     * 释放资源
     */
    fun release() {
        Logger.logWarn(TAG, "release")
        reset()
        binding.mp4GiftView.release()
        binding.webpGiftView.release()
        cancelJobs()
    }

    /**
     * Only the jobs are stopped here; queued gifts remain, and the next putGift starts a new
     * poller because the old job now reports cancelled.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelJobs()
    }

    /**
     * 取消异步播放协程Job
     */
    private fun cancelJobs() {
        if (playJob?.isCancelled == false)
            playJob?.cancel()

        if (timeoutJob?.isCancelled == false)
            timeoutJob?.cancel()
    }

    private fun ensurePlayJob() {
        if (playJob?.isCancelled == false) return

        Logger.logWarn(TAG, "ensureJob")
        // This scope is not tied to any lifecycle, so cancelJobs is the only thing that stops it.
        playJob = CoroutineScope(Dispatchers.Main).launch {
            // 每300ms检查一次是否可以播放下一个礼物
            flow {
                while (true) {
                    // Runs on IO through flowOn and emits true only when idle with at least one
                    // queued gift.
                    emit(!isPlaying.get() && (basket.isNotEmpty() || ownBasket.isNotEmpty()))
                    delay(300)
                }
            }.flowOn(Dispatchers.IO).collect(object : FlowCollector<Boolean> {
                override suspend fun emit(value: Boolean) {
                    if (!value) return
                    // The poll runs on IO, then the collector resumes on Main to drive the views;
                    // a null from an emptied queue is skipped.
                    withContext(Dispatchers.IO) { takeGiftFromQueue() }?.let { gift ->
                        playGiftAnim(gift)
                    }
                }
            })
        }
    }

    private fun ensureTimeOutJob() {
        Logger.logWarn(TAG, "ensureTimeOutJob")
        timeoutJob?.cancel()

        // Each new play cancels the previous timer, so the 30 seconds count from the latest
        // animation start.
        timeoutJob=CoroutineScope(Dispatchers.IO).launch {
            delay(30 * 1000)

            if (isPlaying.get()) {
                Logger.logWarn(TAG, "超时未播放成功，强制解锁 isPlaying")
                Logger.logWarn(TAG, "ownBasket_size:${ownBasket.size}, basket_size:${basket.size}")
                isPlaying.set(false)
            }
        }
    }

    /**
     * 播放礼物
     */
    private fun playGiftAnim(gift: LiveGift) {
        Logger.logWarn(TAG, "playGiftAnim")

        // Set before a view is chosen, so the next 300 ms check cannot start a second gift during
        // setup.
        isPlaying.set(true)

        // The view is chosen by priority webp, then svga, then mp4, whatever order the URLs were
        // checked in putGift.
        if (!TextUtils.isEmpty(gift.webpUrl)) {
            val webpInfo =
                WebpSingleView.WebpInfo(gift.webpUrl, gift.webpMillisecond.toLong())
            isPlaying.set(true)
            binding.webpGiftView.play(webpInfo)
        } else if (!TextUtils.isEmpty(gift.svgaUrl)) {
            // 后续的部分在onAnimEnd中响应
            binding.svgaGiftView.playUrl(gift.svgaUrl)
        } else if (!TextUtils.isEmpty(gift.mp4Url)) {
            isPlaying.set(true)
            binding.mp4GiftView.play(gift.mp4Url)
        } else {
            isPlaying.set(false)
        }

        //超时定时
        ensureTimeOutJob()
    }


    /**
     * poll does not block and returns null if reset emptied the queue after the isNotEmpty check.
     */
    private fun takeGiftFromQueue(): LiveGift? {
        Logger.logWarn(TAG, "takeGiftFromQueue")
        var gift: LiveGift? = null

        try {
            if (ownBasket.isNotEmpty()) {
                gift = ownBasket.poll()
            } else if (basket.isNotEmpty()) {
                gift = basket.poll()
            }
        } catch (e1: InterruptedException) {
            e1.printStackTrace()
        }

        return gift
    }

    /**
     * 设置动画状态监听
     */
    private fun setupAnimListeners() {
        // All three end callbacks clear isPlaying, which lets the next polling tick start the next
        // queued gift.
        binding.mp4GiftView.setOnAnimEndListener(object : Mp4GiftSingleView.OnAnimEndListener {
            override fun onStart() {
                isPlaying.set(true)
            }

            override fun onEnd() {
                isPlaying.set(false)
            }

        })

        binding.webpGiftView.setOnAnimEndListener {
            isPlaying.set(false)
        }

        binding.svgaGiftView.setOnAnimEndListener(object : GiftSvgaSingleView.AnimEndListener {
            override fun onStart() {
                isPlaying.set(true)
            }

            override fun onAnimEnd() {
                isPlaying.set(false)
            }
        })
    }

    companion object {
        private const val TAG = "LiveGiftLayout2"
    }

    /**
     * Passed to lazy, so each queue is created on first use, and the two factories give two
     * separate queues.
     */
    private object BasketFactory : Function0<LinkedBlockingQueue<LiveGift>> {
        override fun invoke(): LinkedBlockingQueue<LiveGift> {
            return LinkedBlockingQueue()

        }
    }

    private object OwnBasketFactory : Function0<LinkedBlockingQueue<LiveGift>> {
        override fun invoke(): LinkedBlockingQueue<LiveGift> {
            return LinkedBlockingQueue()

        }
    }
}
