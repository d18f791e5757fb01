/*
 * Plays a gift-drop animation on a transparent surface drawn above other views. Each GiftWrap has
 * one bitmap and a list of DrawInfo targets: the bitmap zooms in at bottom centre, flies to each
 * target, pulses its count text, then shrinks and is removed. addGift either queues a wrap that
 * has a bitmap or first loads its icon through Glide into a holding list. A coroutine on the
 * Default dispatcher then locks the surface canvas about 60 times a second and runs onDraw, which
 * advances each DrawInfo's frame counter. Surface callbacks set the sizes and the surfaceReady
 * flag that drawing depends on, and a lock shared by drawFrame and surfaceDestroyed keeps a frame
 * from running while the surface is torn down.
 */
package com.lorbevia.mango.ui.widget.seatview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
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
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lorbevia.mango.util.DensityUtils
import com.lorbevia.mango.util.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.util.ArrayList
import java.util.LinkedList
import java.util.concurrent.ConcurrentLinkedQueue

class MultiGiftView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SurfaceView(context, attrs, defStyleAttr), SurfaceHolder.Callback {

    /**
     * Target frame time is about 16.67 ms, and the loop delays only the remainder, truncated to
     * whole ms. For example, a 5 ms frame is followed by delay(11).
     */
    private val frameIntervalMs = 1000f / 60f
    /**
     * Phase lengths in frames: zoom-in covers frames 0..30, fly-in 31..60, show 61..90 and
     * shrink-out 91..105. Any later frame removes the wrap.
     */
    private val summonZoomInFrames = 30
    private val summonInFrames = 30
    private val summonShowFrames = 30
    private val summonOutFrames = 15
    private val countTextSize: Float by lazy { DensityUtils.spToPx(14).toFloat() }
    private var surfaceWidth = 0
    private var surfaceHeight = 0
    private var bottomMargin = 0

    /**
     * Holds wraps that already have bitmaps; it is written from the main thread and read by the
     * draw coroutine.
     */
    private val wrapList: ConcurrentLinkedQueue<GiftWrap> by lazy { ConcurrentLinkedQueue<GiftWrap>() }
    private val loadingList: ArrayList<GiftWrap> by lazy { ArrayList<GiftWrap>() }
    /**
     * Per-frame snapshot of wrapList, so drawSingleGift can remove a finished wrap from the queue
     * while onDraw iterates.
     */
    private val tempList: LinkedList<GiftWrap> by lazy { LinkedList<GiftWrap>() }


    private val paint: Paint by lazy { Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER) } }
    private val textPaint: Paint by lazy { Paint().apply { color = Color.WHITE; textSize = countTextSize; setShadowLayer(2f, 1f, 1f, Color.BLACK) } }

    /**
     * Both flags are written on the main thread and read by the draw loop.
     */
    @Volatile private var surfaceReady = false
    @Volatile private var cancelled = false
    private val lock = Any()
    private var drawJob: Job? = null

    // 空闲超过 10 秒后停止绘制任务
    private var lastFlushTime = 0L
    private val cacheRefreshIntervalMs = 10000L

    init {
        // setZOrderOnTop puts the surface above the window, and the TRANSLUCENT format together
        // with the CLEAR fill in onDraw keeps undrawn pixels see-through.
        setZOrderOnTop(true)
        holder.setFormat(PixelFormat.TRANSLUCENT)
        holder.addCallback(this)
    }

    @MainThread
    fun addGift(giftWrap: GiftWrap) {
        // Gifts added while the view is not VISIBLE are dropped, not queued.
        if (this.visibility != VISIBLE) {
            return
        }
        if (giftWrap.bitmap != null) { // bitmap不为空
            // centerGifts runs once per wrap: a wrap without a bitmap takes the loading branch,
            // and it is shifted only when it re-enters here with a bitmap.
            centerGifts(giftWrap)
            wrapList.add(giftWrap)

            // Without an attached, ready surface the wrap just waits, and surfaceCreated starts
            // the loop if the queue is non-empty.
            if (isAttachedToWindow && surfaceReady) {
                ensureJob()
            }
        } else {
            loadingList.add(giftWrap)
            loadIcon(giftWrap)
        }
    }


    /**
     * Shifts each end point up and left by half the size difference. For example, wrap size 60 and
     * gift size 40 move endX and endY by 10, so a wrap.size box drawn there is centred on the
     * smaller target.
     */
    private fun centerGifts(wrap: GiftWrap) {
        for (info in wrap.gifts) {
            val offset = (wrap.size - info.size) / 2
            info.endX -= offset
            info.endY -= offset
        }
    }

    /**
     * Sets cancelled first so the loop exits on its next check. drawJob is cleared only when this
     * call cancels it, and ensureJob also relaunches over an already cancelled job.
     */
    private fun cancelJob() {
        // 标记为即将取消
        cancelled = true
        drawJob?.let {
            if (!it.isCancelled) {
                it.cancel()
                drawJob = null
            }
        }
    }

    override fun onDetachedFromWindow() {
        Logger.logInfo("MultiGiftView", "onDetachedFromWindow")
        surfaceReady = false
        cancelJob()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        // Clears to transparent every frame, since the locked canvas may still hold an earlier
        // frame.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        tempList.clear()
        tempList.addAll(wrapList)

        if (tempList.isEmpty()) {
            // 没有礼物时，空闲超时后停止绘制任务
            scheduleFlush()
            return
        }

        // 有礼物掉落时，更新最后活动时间
        lastFlushTime = System.currentTimeMillis()

        for (wrap in tempList) {
            // Text bounds are measured once per wrap at the base size. textPaint.textSize is reset
            // first because drawCountText leaves it scaled by the last rate.
            if (wrap.textRect == null) {
                wrap.textRect = Rect().also {
                    textPaint.textSize = countTextSize
                    textPaint.getTextBounds(wrap.countText, 0, wrap.countText.length, it)
                }
            }

            // A queued wrap always has a bitmap, since addGift adds to wrapList only after the
            // bitmap is set.
            val bitmap = wrap.bitmap!!
            if (wrap.gifts.isEmpty()) {
                continue
            }

            // With several gifts, the first gift's counter drives a single shared zoom-in at
            // bottom centre for frames 0..30, while the other counters stay at 0.
            val firstInfo = wrap.gifts[0]

            if (wrap.gifts.size == 1) { // 仅有一个礼物
                drawSingleGift(canvas, bitmap, wrap, firstInfo)
                continue
            }


            // 第一阶段：放大
            if (firstInfo.curFps in 0..summonZoomInFrames) {
                drawZoomIn(canvas, bitmap, wrap, firstInfo)
                firstInfo.curFps++
                continue
            }

            // 如果第一阶段刚结束，给所有图标赋值可以绘制的第一个帧
            if (firstInfo.curFps == summonZoomInFrames + 1) {
                // Copies 31 to every gift, so all of them begin the fly-in on the same frame, each
                // heading to its own end point.
                for (gift in wrap.gifts) {
                    gift.curFps = firstInfo.curFps
                }
            }

            // 多个礼物时单独处理
            for (info in wrap.gifts) {
                // Counters now advance in step, so every gift reaches the removal frame together.
                drawSingleGift(canvas, bitmap, wrap, info)
            }
        }
    }

    /**
     * Draws one gift for its current frame and then advances its counter by one. A frame past the
     * last phase removes the whole wrap from wrapList instead of drawing.
     */
    private fun drawSingleGift(canvas: Canvas, bitmap: Bitmap, wrap: GiftWrap, info: DrawInfo) {
        val frame = info.curFps
        // [0, summonZoomIn]：放大效果
        if (frame in 0..summonZoomInFrames) {
            drawZoomIn(canvas, bitmap, wrap, info)
        }
        // [summonZoomIn + 1,summonZoomIn + summonIn]
        else if (frame in summonZoomInFrames + 1..summonZoomInFrames + summonInFrames) {
            // progress runs from 1/30 to 1, starting bottomMargin above the bottom centre, where
            // the zoom-in ended. Frame 45 gives 0.5 (halfway), and frame 60 places the gift
            // exactly at (endX, endY).
            val progress = (info.curFps - summonZoomInFrames) * 1f / summonInFrames
            val startX = (surfaceWidth - bitmap.width) / 2f
            val dx = startX - info.endX
            val dy = surfaceHeight - bottomMargin - info.endY
            info.curY = surfaceHeight - bottomMargin - dy * progress

            info.curX = startX - progress * dx
            info.matrix.reset()
            info.matrix.setTranslate(info.curX, info.curY)
            canvas.drawBitmap(bitmap, info.matrix, paint)

            drawCountText(canvas, wrap, info.curX, info.curY, 1f)
        }
        // [summonZoomIn + summonIn + 1, summonShow]
        else if (frame in summonZoomInFrames + summonInFrames + 1..summonZoomInFrames + summonInFrames + summonShowFrames) {
            // The bitmap stays at the last fly-in position without a matrix.
            canvas.drawBitmap(bitmap, info.curX, info.curY, paint)
            // 数字闪烁
            var progress = (info.curFps - summonZoomInFrames - summonInFrames) * 1f / summonShowFrames
            // Folds progress into a triangle, so rate rises from 1 to 1.5 at frame 75 and falls
            // back. For example, frame 81 gives 0.7, folded to 0.3, so rate is 1.3.
            if (progress <= 0.5f) {
                progress = progress
            } else {
                progress = 1 - progress
            }
            val rate = 1f + progress
            drawCountText(canvas, wrap, info.curX, info.curY, rate)
        }
        // [summonZoomIn + summonIn + summonShow + 1, summonOut]
        else if (frame in summonZoomInFrames + summonInFrames + summonShowFrames + 1..summonZoomInFrames + summonInFrames + summonShowFrames + summonOutFrames) {
            // progress runs from 1/15 to 1 and scales the bitmap and text down around the bitmap
            // centre, reaching 0 at frame 105.
            val progress = (info.curFps - summonZoomInFrames - summonInFrames - summonShowFrames) * 1f / summonOutFrames
            val centerX = info.curX + bitmap.width / 2
            val centerY = info.curY + bitmap.height / 2

            info.matrix.reset()
            info.matrix.setTranslate(info.curX, info.curY)
            info.matrix.postScale(1 - progress, 1 - progress, centerX, centerY)
            canvas.drawBitmap(bitmap, info.matrix, paint)
            drawCountText(canvas, wrap, info.curX, info.curY, 1f - progress)
        } else {
            wrapList.remove(wrap)
        }
        info.curFps++
    }

    private fun drawZoomIn(canvas: Canvas, bitmap: Bitmap, wrap: GiftWrap, info: DrawInfo) {
        // Scale grows from 0 to 1 around the bitmap centre while curY rises from the surface
        // bottom to bottomMargin above it. For example, frame 15 gives scale 0.5 and curY =
        // surfaceHeight - bottomMargin/2. This method leaves curFps unchanged, and its callers
        // increment it.
        val progress = info.curFps * 1f / summonZoomInFrames
        info.curY = surfaceHeight - bottomMargin * progress
        info.curX = (surfaceWidth - bitmap.width) / 2f
        val centerX = info.curX + bitmap.width / 2
        val centerY = info.curY + bitmap.height / 2
        info.matrix.reset()
        info.matrix.setTranslate(info.curX, info.curY)
        info.matrix.postScale(progress, progress, centerX, centerY)
        canvas.drawBitmap(bitmap, info.matrix, paint)

        // 直接绘制倍率数字
        drawCountText(canvas, wrap, info.curX, info.curY, 1f)
    }

    /**
     * Centres the scaled text bounds horizontally in the wrap.size box and places the baseline
     * half a text height above the box bottom. It changes textPaint.textSize for all later calls.
     */
    private fun drawCountText(canvas: Canvas, wrap: GiftWrap, curX: Float, curY: Float, rate: Float) {
        val outRect = wrap.textRect!!
        val actualTextWidth = outRect.width() * rate
        val actualTextHeight = outRect.height() * rate
        val startX = curX + (wrap.size - actualTextWidth) / 2
        val startY = curY + wrap.size - actualTextHeight / 2
        textPaint.textSize = countTextSize * rate
        canvas.drawText(wrap.countText, startX, startY, textPaint)
    }

    /**
     * Called only on empty frames. After 10 s with no gifts it posts one cancel to the main
     * thread, which rechecks emptiness there since a gift may have arrived. Advancing
     * lastFlushTime makes the next post wait another 10 s.
     */
    private fun scheduleFlush() {
        val now = System.currentTimeMillis()
        if (lastFlushTime != 0L && now - lastFlushTime >= cacheRefreshIntervalMs) {
            lastFlushTime = now
            post { if (wrapList.isEmpty()) cancelJob() }
        }
    }

    fun hide() {
        clearGifts()
        // Because this sets GONE, addGift drops new gifts until visibility is restored.
        cancelJob() // 仅停止绘制，不修改 surfaceReady
        this.visibility = GONE
    }

    fun clearGifts() {
        wrapList.clear()
        loadingList.clear()
    }

    /**
     * A new job is launched only when none exists or the previous one is cancelled. Otherwise,
     * resetting cancelled keeps the running loop, so repeated addGift calls share one job.
     */
    private fun ensureJob() {
        if (!surfaceReady) return
        cancelled = false
        if (drawJob == null || drawJob!!.isCancelled) {
            // Each launch creates a fresh CoroutineScope, and drawJob is the only handle kept.
            drawJob = CoroutineScope(Dispatchers.Default).launch {
                while (!cancelled) { // 循环控制，只有当 Job 被标记为取消时退出
                    val startTime = System.currentTimeMillis()
                    drawFrame() // 执行一次绘制
                    // 计算绘制耗时，通过 delay 维持帧率
                    val deltaTime = (System.currentTimeMillis() - startTime).toFloat()
                    if (deltaTime < frameIntervalMs) {
                        delay((frameIntervalMs - deltaTime).toLong())
                    }
                }
            }
        }
    }

    private fun drawFrame() {
        // surfaceDestroyed takes the same lock, so it waits for a frame in progress to post before
        // surfaceReady is cleared.
        synchronized(lock) {
            if (surfaceReady) {
                var canvas: Canvas? = null
                try {
                    // Uses a hardware canvas on API 26 and later and a software lock otherwise; a
                    // null canvas skips the frame.
                    canvas = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        holder.lockHardwareCanvas()
                    } else {
                        holder.lockCanvas()
                    }
                    if (canvas != null) onDraw(canvas)
                } finally {
                    // Exceptions from posting the canvas are swallowed, so the loop continues.
                    try {
                        if (canvas != null) {
                            holder.unlockCanvasAndPost(canvas)
                        }
                    } catch (ignore: Exception) {

                    }
                }
            }
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, w: Int, h: Int) {
        surfaceWidth = w
        surfaceHeight = h
        // 200 dp is the height above the surface bottom where the zoom-in ends and the fly-in
        // starts.
        bottomMargin = DensityUtils.dpToPx(200)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // Restarts drawing for wraps queued while no surface existed.
        surfaceReady = true
        if (wrapList.isNotEmpty()) {
            ensureJob()
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        Logger.logInfo("MultiGiftView", "surfaceDestroyed")
        // Discards pending and running gifts; the lock waits out any frame in progress before
        // surfaceReady becomes false.
        clearGifts()
        synchronized(lock) {
            cancelJob()
            surfaceReady = false
        }
    }

    private fun loadIcon(wrap: GiftWrap) {
        // Loads the icon as a wrap.size square, matching the box that centerGifts and
        // drawCountText assume.
        Glide.with(this).asBitmap()
            .load(wrap.icon)
            .into(object : CustomTarget<Bitmap>(wrap.size, wrap.size) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // A wrap dropped by clearGifts before its icon arrives is ignored. addGift checks
                    // visibility again.
                    if (loadingList != null && loadingList.indexOf(wrap) != -1) {
                        wrap.bitmap = resource
                        loadingList.remove(wrap)
                        addGift(wrap)
                    }
                }

                // A cleared load drops the wrap, so it is never shown.
                override fun onLoadCleared(placeholder: Drawable?) {
                    if (loadingList != null) {
                        loadingList.remove(wrap)
                    }
                }
            })
    }

    /**
     * Per-target animation state: endX and endY are the destination, curX and curY the last drawn
     * position, curFps the frame counter, and matrix is reused every frame.
     */
    class DrawInfo(
        var endX: Int,
        var endY: Int,
        val size: Int,
        var curX: Float = 0f,
        var curY: Float = 0f,
        var curFps: Int = 0,
        var matrix: Matrix = Matrix(),
    ) {

        constructor(endX: Int, endY: Int, size: Int) : this(endX, endY, size, 0f, 0f)

        /**
         * Equality and the hash include curX, curY, curFps and matrix, so both change as the gift
         * animates.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DrawInfo) return false

            if (endX != other.endX) return false
            if (endY != other.endY) return false
            if (size != other.size) return false
            if (curX.compareTo(other.curX) != 0) return false
            if (curY.compareTo(other.curY) != 0) return false
            if (curFps != other.curFps) return false
            if (matrix != other.matrix) return false

            return true
        }

        override fun hashCode(): Int {
            var result = endX.hashCode()
            result = 31 * result + endY.hashCode()
            result = 31 * result + size.hashCode()
            result = 31 * result + curX.hashCode()
            result = 31 * result + curY.hashCode()
            result = 31 * result + curFps.hashCode()
            result = 31 * result + matrix.hashCode()
            return result
        }

        override fun toString(): String {
            return "DrawInfo(endX=$endX, endY=$endY, size=$size, curX=$curX, curY=$curY, curFps=$curFps, matrix=$matrix)"
        }
    }


    /**
     * One bitmap drawn at every DrawInfo in gifts, with countText below it; textRect and bitmap
     * are filled in later.
     */
    class GiftWrap(
        val icon: String,
        val size: Int,
        val gifts: List<DrawInfo>,
        val countText: String,
        var textRect: Rect? = null,
        var bitmap: Bitmap? = null,
        private val id: Long = System.currentTimeMillis(),
    ) {

        constructor(icon: String, size: Int, gifts: List<DrawInfo>, countText: String) :
                this(icon, size, gifts, countText, null, null)

        /**
         * Identity is the id alone, which defaults to the construction time in ms. wrapList.remove
         * and the loadingList lookups rely on it.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as GiftWrap

            return id == other.id
        }

        override fun hashCode(): Int {
            return id.hashCode()
        }

        override fun toString(): String {
            return "GiftWrap(icon=$icon, size=$size, gifts=$gifts, countText=$countText, textRect=$textRect, bitmap=$bitmap, id=$id)"
        }
    }
}
