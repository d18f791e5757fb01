/*
 * Animates short labels on a transparent SurfaceView from a background coroutine, so that each
 * label floats up, fades out and grows. addText measures a label, places it near the right edge of
 * the view and appends it to texts. ensureJob then runs a loop that roughly every 16 ms moves each
 * label's position, alpha and scale forward from elapsed time, drops finished labels and calls
 * drawFrame to clear the surface and redraw the rest. Surface callbacks switch running on and off,
 * and drawing happens only while it is true. Detaching cancels the job and the scope, and
 * attaching again creates a new scope.
 */
package com.lorbevia.mango.ui.widget.anim

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.lorbevia.mango.util.DensityUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class PkReceiveValueSurfaceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SurfaceView(context, attrs, defStyleAttr), SurfaceHolder.Callback {

    /**
     * Holds one label's animation state. The loop rewrites y, alpha and scale on each tick from
     * startTime, duration, startY and floatDistance, while x, colour, size and background keep the
     * values addText gave them.
     */
    private data class FloatingText(
        val text: String,
        var x: Float,
        var y: Float,
        var alpha: Float = 1f,
        var scale: Float = 0.5f,
        val color: Int,
        val size: Float,
        val background: Drawable?,
        val startY: Float,
        val floatDistance: Float,
        val duration: Long,
        var startTime: Long = 0
    )

    /**
     * This is a var so that onAttachedToWindow can replace it after onDetachedFromWindow has
     * cancelled it. SupervisorJob keeps one failed child from cancelling the scope, and
     * Dispatchers.Default runs the loop off the main thread.
     */
    private var scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * drawFrame holds this lock, and surfaceDestroyed takes it to clear running, so no frame can
     * still be locking or posting the canvas once surfaceDestroyed has taken it.
     */
    private val surfaceLock = Any()

    /**
     * Surface and window callbacks write this flag and the background loop reads it, hence
     * volatile. It is true only between surfaceCreated and surfaceDestroyed or detach.
     */
    @Volatile
    private var running = false

    /**
     * The current animation loop. When it is null or cancelled, ensureJob may start a new one, and
     * it is only read or written under the view's own monitor.
     */
    private var job: Job? = null

    /**
     * Guarded by its own monitor, because addText appends on the caller's thread while the loop
     * updates, removes and draws entries on a background thread.
     */
    private val texts = mutableListOf<FloatingText>()
    /**
     * addText uses this paint to measure and drawTexts uses it to draw, and both change textSize,
     * so each use stays inside synchronized(texts).
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 12f
    }

    init {
        // 设置在最上层，避免无法触发 surfaceCreated
        setZOrderOnTop(true)
        // 设置透明格式
        holder.setFormat(PixelFormat.TRANSLUCENT)
        // 注册 SurfaceHolder 回调
        holder.addCallback(this)
    }

    /**
     * textSize is in sp and converted to px, and the label starts at baseline startY and rises
     * floatDistance px over duration ms. For example, a 100 px wide label with 30 px padding in a
     * 1080 px view gets x = 1080 - 160 = 920, so at full scale its background's right edge sits at
     * 1050.
     */
    fun addText(
        text: String,
        startY: Float,
        floatDistance: Float,
        duration: Long,
        color: Int,
        textSize: Float,
        background: Drawable?
    ) {
        val fontSizePx = toPixels(textSize)
        val textWidth = synchronized(texts) {
            paint.textSize = fontSizePx
            paint.measureText(text)
        }
        val totalWidth = textWidth + (DensityUtils.dpToPx(10)).times(2)

        // 计算右边距位置
        val rightX = width - totalWidth

        // The animation clock starts when the label is added, not when the loop first sees it.
        val startTime = System.currentTimeMillis()
        val newText = FloatingText(
            text = text,
            x = rightX,
            y = startY,
            alpha = 1f,
            scale = 0.5f,
            color = color,
            size = fontSizePx,
            background = background,
            startY = startY,
            floatDistance = floatDistance,
            duration = duration,
            startTime = startTime
        )
        synchronized(texts) {
            texts.add(newText)
        }
        // If the view is not attached or the surface is not created, no loop starts and the entry
        // waits in texts until a later addText call finds both true.
        if (isAttachedToWindow && running) {
            ensureJob()
        }
    }

    /**
     * The size is cut to an Int before the sp conversion, so 12.7 sp is treated as 12 sp.
     */
    private fun toPixels(size: Float): Float {
        return DensityUtils.spToPx(size.toInt()).toFloat()
    }

    /**
     * Synchronized on the view, so starting a loop, the loop's self-cancel check and cancelJob
     * cannot interleave. A null job makes the isCancelled test false, so a job cleared by
     * cancelJob gets replaced.
     */
    @Synchronized
    private fun ensureJob() {
        if (!running) return
        if (job?.isCancelled == false) return
        job = scope.launch {
            while (true) {
                val now = System.currentTimeMillis()
                var hasChange = false
                // 更新浮动文字动画
                synchronized(texts) {
                    val iterator = texts.iterator()
                    while (iterator.hasNext()) {
                        val text = iterator.next()
                        // Example: with duration 1000 ms and 250 ms elapsed, progress is 0.25,
                        // which gives y = startY - 0.25 * floatDistance, alpha 0.75 and scale
                        // 0.625.
                        val elapsed = (now - text.startTime).toFloat()
                        val progress =
                            (elapsed / text.duration.toFloat()).coerceIn(0f, 1f)

                        if (progress >= 1f) {
                            // 动画结束，移除文字
                            iterator.remove()
                            continue
                        }

                        // 更新Y坐标（向上浮动）
                        text.y = text.startY - text.floatDistance * progress
                        // 更新透明度
                        text.alpha = 1f - progress
                        // 缩放效果：0.5 -> 1.0
                        text.scale = 0.5f + progress * 0.5f

                        hasChange = true
                    }
                }
                // hasChange stays false only when no entry is left after the pass, and then no
                // frame is drawn.
                if (hasChange) {
                    drawFrame()
                } else {
                    // Emptiness is checked again under the same monitor ensureJob holds, so a
                    // label added meanwhile is either seen here or makes ensureJob launch a new
                    // loop after this one clears job. The identity check keeps an old loop from
                    // cancelling a newer job.
                    synchronized(this@PkReceiveValueSurfaceView) {
                        if (synchronized(texts) { texts.isEmpty() } && job === coroutineContext[Job]) {
                            cancelJob()
                        }
                    }
                }
                // Once cancelJob has cancelled this coroutine, delay throws CancellationException,
                // which ends the loop.
                delay(16)
            }
        }
    }

    /**
     * Leaves the holder alone once running is false, and holding surfaceLock makes
     * surfaceDestroyed wait for any frame in progress.
     */
    private fun drawFrame() {
        synchronized(surfaceLock) {
            if (!running) return
            var canvas: Canvas? = null
            try {
                canvas = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    holder.lockHardwareCanvas() // API 26 起使用硬件加速画布
                } else {
                    // lockCanvas can return null when the surface is not usable. drawTexts skips a
                    // null canvas, and the finally block then has nothing to post.
                    holder.lockCanvas()
                }
                drawTexts(canvas)
            } finally {
                // Posting happens in finally so that a canvas is still released if drawTexts
                // throws.
                canvas?.let {
                    try {
                        holder.unlockCanvasAndPost(it)
                    } catch (e: Exception) {
                        // 忽略提交异常
                    }
                }
            }
        }
    }

    /**
     * Each label goes through the same steps: set the paint, scale about the label's centre, draw
     * the optional background, then draw the text at baseline (x, y).
     */
    private fun drawTexts(canvas: Canvas?) {
        canvas ?: return
        // 使用 PorterDuff.Mode.CLEAR 清除画布，确保透明度生效
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        synchronized(texts) {
            for (text in texts) {
                paint.color = text.color
                // For example, an alpha of 0.75 becomes round(191.25) = 191.
                paint.alpha = (255 * text.alpha).roundToInt().coerceIn(0, 255)
                paint.textSize = text.size

                val textWidth = paint.measureText(text.text)
                val textHeight = text.size

                // 计算缩放中心
                val centerX = text.x + textWidth / 2
                // The text size stands in for the glyph height, and y is the baseline, so the
                // centre sits half a size above it.
                val centerY = text.y - textHeight / 2

                // 保存画布状态
                canvas.save()

                // 应用缩放变换
                canvas.translate(centerX, centerY)
                // The translations on both sides of the scale make it act about (centerX, centerY)
                // instead of the canvas origin, and restore undoes it before the next label.
                canvas.scale(text.scale, text.scale)
                canvas.translate(-centerX, -centerY)

                // 绘制背景
                text.background?.let {
                    val horizontalPadding = DensityUtils.dpToPx(10) // 水平方向的 padding
                    val verticalPadding = DensityUtils.dpToPx(3)  // 垂直方向的 padding

                    // 计算左右坐标
                    val left = text.x - horizontalPadding
                    val right = text.x + textWidth + horizontalPadding

                    // 计算上下坐标
                    val top = text.y - textHeight - verticalPadding
                    val bottom = text.y + verticalPadding

                    // The bounds are set in unscaled coordinates, and the canvas transform shrinks
                    // them along with the text.
                    it.setBounds(
                        left.toInt(),
                        top.toInt(),
                        right.toInt(),
                        bottom.toInt()
                    )
                    it.alpha = paint.alpha
                    it.draw(canvas)
                }

                // 绘制文字
                canvas.drawText(text.text, text.x, text.y, paint)

                // 恢复画布状态
                canvas.restore()
            }
        }
    }


    /**
     * Uses the same monitor as ensureJob, and clearing job lets the next ensureJob start a new
     * loop.
     */
    @Synchronized
    private fun cancelJob() {
        job?.cancel()
        job = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The scope was cancelled on detach, so a reattached view needs a new one before ensureJob
        // can launch anything.
        if (!scope.isActive) {
            scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        }
    }

    override fun onDetachedFromWindow() {
        // running is cleared first so that drawFrame returns at once even if the loop has not yet
        // stopped.
        running = false
        cancelJob()
        scope.cancel()
        super.onDetachedFromWindow()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // This enables drawing but starts no loop; only addText calls ensureJob.
        running = true
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // 在大小或格式变化之后不需要额外处理
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // The job is cancelled first. Taking surfaceLock then waits for any frame being drawn
        // before running goes false, so no canvas is locked after this returns.
        cancelJob()
        synchronized(surfaceLock) {
            running = false
        }
    }
}
