/*
 * Queues VIP entrance entries and plays them one at a time, in an MP4 or an SVGA child view picked
 * by the file extension. enqueue adds an entry to takeBasket and makes sure a polling coroutine is
 * running on the main dispatcher. That coroutine checks every 300 ms whether an entry is waiting
 * and nothing is playing, and if so calls playNext. The shared playing flag gates each dequeue and
 * is set by the players' start and end callbacks. release and onDetachedFromWindow cancel the
 * polling, and release also empties the queue.
 */
package com.lorbevia.mango.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import com.lorbevia.mango.data.im.payload.live.LiveVipEntry
import com.lorbevia.mango.databinding.SuperCarLayoutBinding
import com.lorbevia.mango.ui.widget.svgaview.SuperCarSvgaView
import com.lorbevia.mango.util.Logger
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class SuperCarLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Queued entries wait here until the poller hands them, in arrival order, to playEntry.
     */
    val takeBasket: LinkedBlockingQueue<LiveVipEntry> by lazy { LinkedBlockingQueue<LiveVipEntry>() }
    private val playing = AtomicBoolean(false)
    /**
     * Once set, enqueue drops new entries. Only reset clears it.
     */
    private val released = AtomicBoolean(false)
    private var job: Job? = null
    var binding: SuperCarLayoutBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = SuperCarLayoutBinding.inflate(inflater, this, true)
        init()
        bindListeners()
    }

    private fun cancelJob() {
        if (null != job && !job!!.isCancelled) {
            job?.cancel()
        }
    }

    /**
     * Keeps the running job if there is one. After a cancel, the next enqueue starts a fresh job
     * in a new scope that is not tied to the view's lifecycle.
     */
    private fun ensureJob() {
        if (null != job && !job!!.isCancelled) {
            return
        }
        val scope = CoroutineScope(Dispatchers.Main)
        job = scope.launch {
            // Polls the queue every 300 ms and plays the next entry while nothing is playing.
            flow {
                while (true) {
                    val hasNext = takeBasket.isNotEmpty()
                    emit(!playing.get() && hasNext)
                    delay(300)
                }
            }.flowOn(Dispatchers.IO).collectLatest {
                if (it) {
                    playNext()
                }
            }

        }
    }

    private fun bindListeners() {
        binding.mp4View.setOnAnimEndListener(object : Mp4GiftSingleView.OnAnimEndListener {
            override fun onEnd() {
                playing.set(false)
            }

            override fun onStart() {
                playing.set(true)
            }
        })

        binding.svgaView.listener = object : SuperCarSvgaView.Listener {
            override fun onFinish() {
                playing.set(false)
            }

            override fun onStart() {
                playing.set(true)
            }
        }
    }

    private fun init() {

    }


    private fun playEntry(entry: LiveVipEntry) {
        if (entry.car.endsWith(".mp4")) {
            // MP4 marks playing at once, so the next poll cannot start a second entry before
            // onStart fires. SVGA relies on its listener, and entries with any other extension are
            // taken from the queue but never played.
            playing.set(true)
            binding.mp4View.play(entry.car)
        } else if (entry.car.endsWith(".svga")) {
            binding.svgaView.playEntry(entry)
        }
    }

    private fun playNext() {
        if (playing.get()) {
            return
        }
        try {
            // Checking first keeps take() from blocking the main thread on an empty queue.
            val entry = if (takeBasket.isNotEmpty()) {
                takeBasket.take()
            } else {
                null
            }
            entry?.let { playEntry(it) }
        } catch (e: Exception) {
            Logger.logInfo("SuperCarLayout","Exception=${e.message}")
            e.printStackTrace()
        }

    }

    fun observeLifecycle(lifecycle: LifecycleOwner) {
        binding.mp4View.setLifecycleOwner(lifecycle)
        binding.svgaView.bindLifecycle(lifecycle)
    }

    fun enqueue(entry: LiveVipEntry) {
        if (released.get()) {
            return
        }
        try {
            takeBasket.put(entry)
            // Checked again after put, because release may have run in between. The entry then
            // stays queued, but no job starts.
            if (released.get()) return
            ensureJob()
        } catch (e: InterruptedException) {
            "IllegalStateException=${e.message}"
        }
    }

    fun release() {
        binding.svgaView.release()
        binding.mp4View.release()
        // reset clears released, so it must run before the flag is set to true.
        reset()
        released.set(true)
        cancelJob()
    }

    fun reset() {
        playing.set(false)
        released.set(false)
        binding.mp4View.hideAndRelease()
        binding.svgaView.release()
        takeBasket.clear()

    }

    /**
     * Only polling stops here. Queued entries stay, and polling resumes on the next enqueue.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelJob()
    }
}
