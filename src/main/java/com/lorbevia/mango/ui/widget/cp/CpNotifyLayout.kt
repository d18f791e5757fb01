/*
 * Queues LiveCp items and plays them one at a time in a CPNotifySvgaView. enqueue adds an item and
 * starts a polling coroutine if no active one exists. The poller checks every 300 ms, and showNext
 * takes an item once the queue is non-empty and nothing is animating. The view's start and finish
 * callbacks toggle the animating flag that gates the next item.
 */
package com.lorbevia.mango.ui.widget.cp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.lorbevia.mango.data.im.payload.live.LiveCp
import com.lorbevia.mango.databinding.CpNotifyLayoutBinding
import com.lorbevia.mango.ui.widget.svgaview.CPNotifySvgaView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

class CpNotifyLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    var binding: CpNotifyLayoutBinding
    //动画中
    private var animating = AtomicBoolean(false)
    //是否在运行
    private val running = AtomicBoolean(false)
    private val basket by lazy { LinkedBlockingQueue<LiveCp>() }
    private var job: Job? = null

    init {
        binding = CpNotifyLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        init()
        setupListener()
    }

    private fun init() {
    }

    private fun cancelJob() {
        if (job != null && !job!!.isCancelled) {
            job!!.cancel()
        }
    }

    /**
     * A job that exists and is not cancelled is reused, so repeated enqueue calls share one
     * poller.
     */
    private fun ensureJob() {
        if (job != null && !job!!.isCancelled) {
            return
        }
        // Polls every 300 ms and shows the next queued item once no animation is playing
        CoroutineScope(Dispatchers.Main).launch {
            flow {
                while (true) {
                    // This check runs on IO through flowOn, while collect calls showNext on Main,
                    // so playback starts on the main thread.
                    emit(!animating.get() && !basket.isEmpty())
                    delay(300)
                }
            }.flowOn(Dispatchers.IO).collect { if (it) showNext() }
        }.apply { this@CpNotifyLayout.job = this }
    }


    private fun setupListener() {
        binding.notifySvgaView.listener = object : CPNotifySvgaView.NotifyListener {

            override fun onStart() {
                animating.set(true)
            }

            override fun onFinish() {
                animating.set(false)
            }
        }

    }

    private fun showCp(cp: LiveCp) {
        binding.notifySvgaView.play(cp)
    }

    private fun showNext() {
        // The flag is checked again because onStart may have fired between the emission and this
        // call.
        if (animating.get()) {
            return
        }
        try {
            var next: LiveCp? = null
            // take waits for an element, so the emptiness check keeps the main thread from
            // blocking on an empty queue.
            if (!basket.isEmpty()) {
                next = basket.take()
            }
            if (next != null) {
                showCp(next)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun enqueue(gift: LiveCp) {
        try {
            // The queue is created without a capacity, so put does not wait for space.
            basket.put(gift)
            if (!running.get()) {
                ensureJob()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun release() {
        reset()
        cancelJob()
    }

    /**
     * Only the queue and the current playback are cleared; the poller keeps running, so items
     * enqueued later still play.
     */
    fun reset() {
        animating.set(false)
        running.set(false)
        basket.clear()
        binding.notifySvgaView.clear()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Queued items are kept, and the next enqueue starts a new job because this one now counts
        // as cancelled.
        cancelJob()
    }
}
