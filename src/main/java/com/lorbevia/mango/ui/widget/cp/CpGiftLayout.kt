/*
 * Queues incoming gifts and plays them one at a time through an SVGA player and an MP4 player,
 * with a companion svgaView shown alongside. putGift routes each gift by sender uid into ownBasket
 * (the signed-in user) or basket (everyone else), then starts a polling coroutine. Every 300 ms
 * the loop reports whether nothing is animating and a queue holds a gift, and on the main thread
 * takeTask plays one gift, preferring ownBasket. The shared animating flag is set when a play
 * starts and cleared by the players' end callbacks, so only one gift plays at a time. reset
 * empties both queues and stops the players; release also cancels polling, as does detaching from
 * the window.
 */
package com.lorbevia.mango.ui.widget.cp

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.lorbevia.mango.data.im.payload.live.LiveGift
import com.lorbevia.mango.data.model.manager.UserManager
import com.lorbevia.mango.databinding.CpGiftLayoutBinding
import com.lorbevia.mango.ui.widget.GiftSvgaSingleView
import com.lorbevia.mango.ui.widget.Mp4GiftSingleView
import com.lorbevia.mango.util.Logger
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CpGiftLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
) {

    /**
     * 礼物任务
     */
    private var job: Job? = null

    /**
     * Read once at construction; putGift compares each sender's uid with it.
     */
    private var selfUid: Long = 0

    /**
     * 别人送礼篮子
     */
    private val basket by lazy {
        LinkedBlockingQueue<LiveGift>()
    }

    /**
     * 自己送礼篮子
     */
    private val ownBasket by lazy {
        LinkedBlockingQueue<LiveGift>()
    }

    /**
     * 礼物正在动画播放中标记
     */
    private val animating = AtomicBoolean(false)

    /**
     * putGift starts polling only while this is false; reset sets it to false.
     */
    private val resetFlag = AtomicBoolean(false)

    private val binding = CpGiftLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        loadSelfUid()
        setupListeners()
    }

    /**
     * 释放任务
     */
    private fun cancelJob() {
        job?.let {
            if (!it.isCancelled) {
                it.cancel()
            }
        }
    }

    /**
     * 唤醒轮询任务
     */
    private fun ensureJob() {
        // A job that has not been cancelled is reused; a new one starts only when none exists or
        // the previous one was cancelled, for example after detach.
        if (job?.isCancelled?.not() == true) return
        Logger.logWarn("CpGiftLayout", "ensureJob")
        job = CoroutineScope(Dispatchers.Main).launch {
            flow {
                while (true) {
                    // Computed on the IO dispatcher, so takeTask checks animating again on the
                    // main thread, because the flag may change between emit and collect.
                    val hasGift = basket.isNotEmpty() || ownBasket.isNotEmpty()
                    val ready = !animating.get() && hasGift
                    emit(ready)
                    // A gift that is queued while another plays waits up to about 300 ms after
                    // that play ends.
                    delay(300)
                }
            }.flowOn(Dispatchers.IO).collect {
                if (it) {
                    takeTask()
                }
            }
        }
    }

    private fun loadSelfUid() {
        selfUid = UserManager.getInstance().user.uid
    }

    private fun setupListeners() {
        binding.mp4GiftView.setOnAnimEndListener(object : Mp4GiftSingleView.OnAnimEndListener {
            override fun onStart() {
                Logger.logWarn("CpGiftLayout", "playGiftAnim-start")
                // Both players drive the same animating flag and the same companion svgaView,
                // which shows only while a gift plays.
                animating.set(true)
                binding.svgaView.startAnimation()
                binding.svgaView.visibility = VISIBLE
            }

            override fun onEnd() {
                Logger.logWarn("CpGiftLayout", "playGiftAnim-end")
                animating.set(false)
                binding.svgaView.stopAnimation()
                binding.svgaView.visibility = INVISIBLE
            }
        })

        binding.giftSvgaView.setOnAnimEndListener(object : GiftSvgaSingleView.AnimEndListener {
            override fun onAnimEnd() {
                Logger.logWarn("CpGiftLayout", "playGiftAnim-end")
                animating.set(false)
                binding.svgaView.stopAnimation()
                binding.svgaView.visibility = INVISIBLE
            }

            override fun onStart() {
                Logger.logWarn("CpGiftLayout", "playGiftAnim-start")
                animating.set(true)
                binding.svgaView.startAnimation()
                binding.svgaView.visibility = VISIBLE
            }
        })
    }

    /**
     * 播放礼物动画, Mp4动画和SVGA动画不能同时进行
     */
    private fun playGift(gift: LiveGift) {
        Logger.logWarn("CpGiftLayout", "playGiftAnim")
        // The companion view gets every gift. If neither URL is set, animating stays false, so the
        // next poll moves on to the next gift.
        binding.svgaView.play(gift)
        if (!TextUtils.isEmpty(gift.svgaUrl)) {
            // Set before the player reports onStart, so a poll in between cannot take a second
            // gift.
            animating.set(true)
            binding.giftSvgaView.playUrl(gift.svgaUrl)
        } else if (!TextUtils.isEmpty(gift.mp4Url)) {
            animating.set(true)
            binding.mp4GiftView.play(gift.mp4Url)
        }
    }

    /**
     * 拿取播放任务
     */
    private fun takeTask() {
        if (animating.get()) return
        Logger.logWarn("CpGiftLayout", "takeTask")
        try {
            var gift: LiveGift? = null
            // The user's own gifts come first: with two gifts from others waiting and one own gift
            // put, the own gift plays next.
            gift = if (!ownBasket.isEmpty()) {
                // take() blocks on an empty queue, so each branch checks for emptiness first.
                ownBasket.take()
            } else if (!basket.isEmpty()) {
                basket.take()
            } else {
                null
            }
            gift?.let {
                playGift(gift)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both players follow this owner's lifecycle.
     */
    fun bindLifecycle(owner: LifecycleOwner) {
        binding.mp4GiftView.setLifecycleOwner(owner)
        binding.giftSvgaView.setLifecycleOwner(owner)
    }

    /**
     * 添加礼物到队列
     */
    fun putGift(gift: LiveGift?) {
        if (gift == null) return
        Logger.logWarn("CpGiftLayout", "putGift")
        try {
            // Routes by sender uid: a match with the signed-in user goes to ownBasket, everything
            // else to basket.
            if (gift.user.uid == selfUid) {
                ownBasket.put(gift)
            } else {
                basket.put(gift)
            }
            if (!resetFlag.get()) {
                ensureJob()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun release() {
        Logger.logWarn("CpGiftLayout", "release")
        // reset runs first, so the queues are empty and the players stopped before the MP4 player
        // is released and polling ends.
        reset()
        binding.mp4GiftView.release()
        cancelJob()
    }

    fun reset() {
        Logger.logWarn("CpGiftLayout", "reset")
        // Clearing this lets the next poll start a gift at once if new gifts arrive later.
        animating.set(false)
        resetFlag.set(false)
        binding.mp4GiftView.hideAndRelease()
        binding.giftSvgaView.stop()
        ownBasket.clear()
        basket.clear()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Polling stops when the view leaves the window; the next putGift starts a fresh job
        // because this one is then cancelled.
        cancelJob()
    }
}
