/*
 * Animates gift icons on a transparent surface layered above the window, flying each from a center
 * point to one or more seat positions. showGift loads the icon through Glide into a
 * GiftIconTarget, which queues a PendingGift as priority or normal and starts a frame loop on a
 * background coroutine. Each frame, drawToSurface locks the canvas under drawLock, spawnGift moves
 * at most one queued gift into activeGifts, and every GiftKeyframe is drawn through three timed
 * stages until all of them finish. Nothing spawns until setCenterPoint, setSeatPoint and
 * surfaceChanged have supplied positions and a height. clearGifts bumps generation so that icons
 * still loading are discarded.
 */
package com.lorbevia.mango.ui.widget.seatview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView

import androidx.annotation.MainThread

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.lorbevia.mango.data.im.payload.audio.AudioGift
import com.lorbevia.mango.data.model.manager.UserManager
import com.lorbevia.mango.util.DensityUtils
import com.lorbevia.mango.util.Logger

import java.util.LinkedList
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SeatGiftLayout2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SurfaceView(context, attrs, defStyleAttr), SurfaceHolder.Callback {

    /**
     * Smaller icons are offset by half the size difference so they sit centered where a large icon
     * would.
     */
    private val largeIconSize = DensityUtils.dpToPx(64)
    private val smallIconSize = DensityUtils.dpToPx(40)
    private val textSize = DensityUtils.dpToPxFloat(14)

    /**
     * Gifts sent by the user recorded in show() go here and are polled before pendingGifts.
     */
    private val priorityGifts = ConcurrentLinkedQueue<PendingGift>()
    private val pendingGifts = ConcurrentLinkedQueue<PendingGift>()
    private val activeGifts = ConcurrentLinkedQueue<GiftAnimation>()
    /**
     * Per-frame snapshot of activeGifts, so removing finished gifts does not disturb the
     * iteration.
     */
    private val drawList = LinkedList<GiftAnimation>()
    private val bitmapPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        isAntiAlias = true
    }
    private val textPaint = Paint().apply {
        color = Color.WHITE
        textSize = this@SeatGiftLayout2.textSize
        isAntiAlias = true
        setShadowLayer(2f, 1f, 1f, Color.BLACK)
    }
    private val drawLock = Any()
    /**
     * Frame-loop scope; release() cancels it as a whole.
     */
    private val drawScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Captured when a load starts and compared when it finishes, so results requested before
     * clearGifts are dropped.
     */
    private val generation = AtomicInteger()

    @Volatile
    private var surfaceReady = false

    @Volatile
    private var centerPoint: PointF? = null

    @Volatile
    private var seatPoints: Map<Int, PointF> = emptyMap()

    private var drawJob: Job? = null
    private var surfaceHeight = 0
    private var userId: Long = 0
    /**
     * Zero means nothing has spawned yet, which disables the 300 ms spawn throttle.
     */
    private var lastSpawnTime: Long = 0L
    /**
     * Set only on frames that draw active gifts, so the idle timer counts from the last visible
     * animation.
     */
    private var lastDrawTime: Long = 0L

    @Volatile
    private var released = false

    init {
        // Placing the surface on top with a translucent format lets cleared pixels show the views
        // underneath.
        setZOrderOnTop(true)
        holder.setFormat(PixelFormat.TRANSLUCENT)
        holder.addCallback(this)
    }

    /**
     * One keyframe per reachable target seat; the matrix is reused on every frame rather than
     * allocated again.
     */
    private class GiftKeyframe(
        val x: Float,
        val y: Float,
        val delay: Long,
        val matrix: Matrix = Matrix()
    )

    /**
     * bounds caches the label's text bounds, measured once at the unscaled text size.
     */
    private class GiftAnimation(
        val bitmap: Bitmap,
        val text: String?,
        val size: Int,
        val startX: Float,
        val startY: Float,
        val keyframes: List<GiftKeyframe>,
        val startTime: Long,
        var bounds: Rect? = null
    )

    private class PendingGift(
        val bitmap: Bitmap,
        val count: Int,
        val targetSeats: List<Int>,
        val size: Int
    )

    /**
     * Requests the bitmap at iconSize by iconSize and carries everything needed to queue the gift
     * once it arrives.
     */
    private class GiftIconTarget(
        private val iconSize: Int,
        private val requestGeneration: Int,
        private val layout: SeatGiftLayout2,
        private val count: Int,
        private val targetSeats: List<Int>,
        private val priority: Boolean
    ) : SimpleTarget<Bitmap>(iconSize, iconSize) {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            if (requestGeneration != layout.generation.get()) {
                // The queues were cleared after this request was made
                return
            }
            if (layout.released) {
                return
            }
            val pendingGift = PendingGift(
                bitmap = resource,
                count = count,
                targetSeats = targetSeats,
                size = iconSize
            )
            if (priority) {
                layout.priorityGifts.offer(pendingGift)
            } else {
                layout.pendingGifts.offer(pendingGift)
            }

            // If the surface is not ready yet, the gift waits in the queue until surfaceCreated
            // starts the loop.
            layout.ensureDrawJob()
        }

        /**
         * A failed load is only logged; no gift is queued for it.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            Logger.logInfo("SeatGiftLayout2", "gift icon load failed")
        }
    }

    private fun drawGiftBitmap(
        canvas: Canvas,
        gift: GiftAnimation,
        keyframe: GiftKeyframe,
        x: Float,
        y: Float,
        scale: Float
    ) {
        // Scaling pivots on the bitmap's center, so the icon grows and shrinks in place instead of
        // toward its corner.
        val centerX = x + gift.bitmap.width / 2f
        val centerY = y + gift.bitmap.height / 2f
        val matrix = keyframe.matrix
        matrix.reset()
        matrix.setTranslate(x, y)
        matrix.postScale(scale, scale, centerX, centerY)
        canvas.drawBitmap(gift.bitmap, matrix, bitmapPaint)
    }

    private fun drawGiftLabel(
        canvas: Canvas,
        gift: GiftAnimation,
        x: Float,
        y: Float,
        scale: Float
    ) {
        val text = gift.text ?: return
        // The text size is reset before measuring because the previous draw left it scaled.
        val textBounds = gift.bounds ?: Rect().also { rect ->
            textPaint.textSize = textSize
            textPaint.getTextBounds(text, 0, text.length, rect)
            gift.bounds = rect
        }

        val textWidth = textBounds.width() * scale
        val textHeight = textBounds.height() * scale
        // Centers the label horizontally over the icon, with its baseline near the icon's bottom
        // edge; with size 128, textWidth 40 and scale 1, textX is x + 44.
        val textX = x + (gift.size - textWidth) / 2f
        val textY = y + gift.size - textHeight / 2f
        textPaint.textSize = textSize * scale
        canvas.drawText(text, textX, textY, textPaint)
    }

    private fun drawGifts(canvas: Canvas) {
        // The surface keeps the previous frame's pixels, so they are cleared to transparent first.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        val now = System.nanoTime()
        // Spawning before the snapshot lets a new gift appear on this same frame.
        spawnGift(now)

        drawList.clear()
        drawList += activeGifts
        if (drawList.isEmpty()) {
            scheduleIdleRelease()
            return
        }

        lastDrawTime = System.currentTimeMillis()
        drawList.forEach { gift ->
            drawGiftItem(canvas, gift, now)
        }
    }

    private fun drawGiftItem(canvas: Canvas, gift: GiftAnimation, now: Long) {
        if (gift.keyframes.isEmpty()) {
            activeGifts.remove(gift)
            return
        }

        // Converts nanoseconds to milliseconds and clamps at zero.
        val elapsed = ((now - gift.startTime).coerceAtLeast(0L).toFloat()) / 1_000_000f
        var allFinished = true
        for (idx in gift.keyframes.indices) {
            val keyframe = gift.keyframes[idx]
            val keyframeElapsed = elapsed - keyframe.delay
            // Each keyframe lasts 1750 ms after its delay (500 rise, 500 flight, 750 pulse and
            // shrink); with three seats and delays of 70, 140 and 210, the gift ends at 1960 ms.
            if (keyframeElapsed < 1750f) {
                allFinished = false
            }
            // A keyframe whose delay has not yet passed draws nothing but still keeps the gift
            // alive.
            if (keyframeElapsed < 0f || keyframeElapsed >= 1750f) {
                continue
            }
            drawGiftStage(canvas, gift, keyframe, keyframeElapsed)
        }

        if (allFinished) {
            activeGifts.remove(gift)
        }
    }

    private fun drawToSurface() {
        // surfaceDestroyed takes the same lock, so the surface is not torn down in the middle of a
        // frame; surfaceReady is re-checked inside the lock.
        synchronized(drawLock) {
            if (!surfaceReady) {
                return
            }

            var canvas: Canvas? = null
            try {
                // API 26 and later draw through a hardware-accelerated canvas.
                canvas = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    holder.lockHardwareCanvas()
                } else {
                    holder.lockCanvas()
                }
                if (canvas != null) {
                    drawGifts(canvas)
                }
            } catch (e: Exception) {
                Logger.logInfo("SeatGiftLayout2", "draw exception=${e.message}")
            } finally {
                // Posting in finally releases the locked canvas even when drawing threw; otherwise
                // the next lock attempt would fail.
                if (canvas != null) {
                    try {
                        holder.unlockCanvasAndPost(canvas)
                    } catch (e: Exception) {
                        Logger.logInfo("SeatGiftLayout2", "post canvas exception=${e.message}")
                    }
                }
            }
        }
    }

    // Rise from the bottom to the center, fly to the seat, then pulse and shrink away.
    private fun drawGiftStage(
        canvas: Canvas,
        gift: GiftAnimation,
        keyframe: GiftKeyframe,
        elapsed: Float
    ) {
        when {
            elapsed < 500f -> {
                // Rises from the surface's bottom edge to the start point while scaling from 0 to
                // 1; at 250 ms the icon is halfway up at half size.
                val progress = elapsed / 500f
                val y = surfaceHeight + (gift.startY - surfaceHeight) * progress
                drawGiftBitmap(canvas, gift, keyframe, gift.startX, y, progress)
                drawGiftLabel(canvas, gift, gift.startX, y, progress)
            }

            elapsed < 1000f -> {
                // Moves linearly from the start point to this keyframe's seat at full size.
                val progress = (elapsed - 500f) / 500f
                val x = gift.startX + (keyframe.x - gift.startX) * progress
                val y = gift.startY + (keyframe.y - gift.startY) * progress
                drawGiftBitmap(canvas, gift, keyframe, x, y, 1f)
                drawGiftLabel(canvas, gift, x, y, 1f)
            }

            else -> {
                // finalElapsed runs from 0 to 750; the icon holds scale 1 for 500 ms and then
                // shrinks to 0, so at 625 ms its scale is 0.5.
                val finalElapsed = elapsed - 500f - 500f
                val scale = if (finalElapsed < 500f) {
                    1f
                } else {
                    val progress = (finalElapsed - 500f) / 250f
                    1f - progress
                }
                val alpha = fadeScale(finalElapsed)
                drawGiftBitmap(canvas, gift, keyframe, keyframe.x, keyframe.y, scale)
                // The label scales by fadeScale instead, pulsing to 1.2 and back before shrinking
                // with the icon.
                drawGiftLabel(canvas, gift, keyframe.x, keyframe.y, alpha)
            }
        }
    }

    /**
     * Does nothing while a loop is already running, so it can be called once for every arriving
     * gift.
     */
    private fun ensureDrawJob() {
        if (!surfaceReady || released) {
            return
        }
        if (drawJob?.isActive == true) {
            return
        }

        // The frame interval follows the display's refresh rate and falls back to 60 Hz when there
        // is no display or it reports 0; 60 Hz gives 16,666,666 ns.
        val refreshRate = display?.refreshRate
            ?.takeIf { it > 0f }
            ?: 60f
        val frameIntervalNanos = (1_000_000_000L / refreshRate).toLong()

        drawJob = drawScope.launch {
            // Frames follow a fixed schedule; when the loop falls behind, it resets to now instead
            // of drawing extra frames to catch up.
            var nextFrameTime = System.nanoTime()
            while (isActive) {
                drawToSurface()
                nextFrameTime += frameIntervalNanos
                val sleepNanos = nextFrameTime - System.nanoTime()
                if (sleepNanos > 0) {
                    // Rounds up to whole milliseconds: 5,200,000 ns becomes a 6 ms delay.
                    delay((sleepNanos + 999_999L) / 1_000_000L)
                } else {
                    nextFrameTime = System.nanoTime()
                }
            }
        }
    }

    private fun spawnGift(now: Long) {
        // Queued gifts stay queued until a center, seats and a nonzero height are known.
        val center = centerPoint ?: return
        val seats = seatPoints
        if (surfaceHeight <= 0 || seats.isEmpty()) {
            return
        }

        val nowMillis = System.currentTimeMillis()
        // Allows at most one spawn every 300 ms.
        if (lastSpawnTime != 0L && nowMillis - lastSpawnTime < 300L) {
            return
        }

        val gift = priorityGifts.poll() ?: pendingGifts.poll() ?: return
        val offset = (largeIconSize - gift.size) / 2f
        val keyframes = buildList {
            for (index in gift.targetSeats.indices) {
                val seat = gift.targetSeats[index]
                // Seats with no known point are skipped, but the delay still uses the original
                // index, so the gaps in timing remain.
                val point = seats[seat] ?: continue
                add(GiftKeyframe(point.x + offset, point.y + offset, (index + 1) * 70L))
            }
        }
        // If no seat maps to a point, the gift is dropped, but it still uses up the spawn slot.
        if (keyframes.isNotEmpty()) {
            // The label reads "x" followed by the count, and only when the count is above 1.
            activeGifts.offer(
                GiftAnimation(
                    bitmap = gift.bitmap,
                    text = gift.count.takeIf { it > 1 }?.let { "x$it" },
                    size = gift.size,
                    startX = center.x + offset,
                    startY = center.y + offset,
                    keyframes = keyframes,
                    startTime = now
                )
            )
        }

        lastSpawnTime = nowMillis
    }

    /**
     * Rises linearly to 1.2 at 250 ms, returns to 1 at 500 ms, then falls to 0 at 750 ms.
     */
    private fun fadeScale(elapsed: Float): Float {
        return when {
            elapsed < 250f -> 1f + (elapsed * 0.2f / 250f)
            elapsed < 500f -> 1.2f - ((elapsed - 250f) * 0.2f / 250f)
            else -> 1f - (elapsed - 500f) / 250f
        }
    }

    /**
     * Runs on the draw thread; once 10 s pass with nothing to draw, it posts a stop to the main
     * thread and resets the timer so it posts at most once per interval.
     */
    private fun scheduleIdleRelease() {
        val now = System.currentTimeMillis()
        if (lastDrawTime == 0L || now - lastDrawTime < 10_000L) {
            return
        }
        lastDrawTime = now
        post { releaseIfIdle() }
    }

    private fun releaseIfIdle() {
        // Checked again on the main thread because a gift may have arrived after the post.
        if (!priorityGifts.isEmpty() || !pendingGifts.isEmpty() || !activeGifts.isEmpty()) {
            return
        }

        // A later ensureDrawJob starts a fresh loop.
        cancelDrawJob()
    }

    private fun cancelDrawJob() {
        drawJob?.cancel()
        drawJob = null
    }

    override fun onDetachedFromWindow() {
        surfaceReady = false
        cancelDrawJob()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        if (canvas == null) {
            return
        }
        super.onDraw(canvas)
        drawGifts(canvas)
    }

    fun show() {
        // Gifts from this uid are placed in the priority queue.
        userId = UserManager.getInstance().user?.uid ?: 0
        visibility = VISIBLE
    }

    /**
     * Terminal: the released flag stops Glide callbacks and new loops, and the cancelled scope
     * ends the running one.
     */
    fun release() {
        released = true
        hide()
        drawScope.cancel()
    }

    @MainThread
    fun showGift(audioGift: AudioGift?) {
        // After hide() makes the view GONE, new gifts are ignored.
        if (audioGift == null || visibility != VISIBLE) {
            return
        }
        val targetSeats = audioGift.targetSeatIndexs?.toList().orEmpty()
        val iconUrl = audioGift.iconUrl
        if (targetSeats.isEmpty() || iconUrl.isNullOrEmpty()) {
            return
        }

        // Captured before the asynchronous load so a later clearGifts can invalidate it.
        val currentGeneration = generation.get()
        val user = audioGift.user
        val priority = user != null && user.uid == userId
        val count = audioGift.count
        // A 30-seat layout uses the smaller icon.
        val iconSize = if (seatPoints.size == 30) smallIconSize else largeIconSize

        Glide.with(this)
            .asBitmap()
            .load(iconUrl)
            .into(GiftIconTarget(iconSize, currentGeneration, this, count, targetSeats, priority))
    }

    fun setCenterPoint(point: PointF?) {
        // Stores a copy, so later changes to the caller's PointF do not move the animation.
        centerPoint = point?.let { PointF(it.x, it.y) }
    }

    fun setSeatPoint(seatPoints: LinkedHashMap<Int, PointF?>?) {
        // Null points are dropped, and the whole map is swapped in one volatile write so the draw
        // thread never sees it half-built.
        val copy = if (seatPoints == null) {
            mapOf()
        } else {
            LinkedHashMap<Int, PointF>().apply {
                seatPoints.forEach { (index, point) ->
                    if (point != null) {
                        put(index, PointF(point.x, point.y))
                    }
                }
            }
        }
        this.seatPoints = copy
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // The rise stage starts from this height.
        surfaceHeight = height
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceReady = true
        // Restarts drawing for gifts that were queued or running while no surface existed.
        if (priorityGifts.isNotEmpty() || pendingGifts.isNotEmpty() || activeGifts.isNotEmpty()) {
            ensureDrawJob()
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Waits for any frame in progress before marking the surface gone.
        synchronized(drawLock) { surfaceReady = false }
        cancelDrawJob()
        clearGifts()
    }

    fun hide() {
        clearGifts()
        cancelDrawJob()
        visibility = GONE
    }

    fun clearGifts() {
        // Incremented first so icons still loading are discarded when they arrive.
        generation.incrementAndGet()
        priorityGifts.clear()
        pendingGifts.clear()
        activeGifts.clear()
        // drawList is filled and read on the draw thread inside drawLock.
        synchronized(drawLock) { drawList.clear() }
        // Resets the throttle so the next gift can spawn immediately.
        lastSpawnTime = 0L
    }

}
