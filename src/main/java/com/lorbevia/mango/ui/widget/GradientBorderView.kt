/*
 * Draws a ring with a pink-to-purple sweep gradient. It does this by painting a full gradient disc
 * and then clearing a smaller concentric disc with a CLEAR transfer mode.
 */
package com.lorbevia.mango.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

class GradientBorderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** 环宽 px */
    private val borderWidth = dpToPx(4f)

    init {
        // A software layer gives the view its own bitmap, so the CLEAR circle erases to
        // transparency instead of drawing over what lies behind.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    private fun dpToPx(dp: Float) = dp * resources.displayMetrics.density

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val cx = width / 2f
        val cy = height / 2f
        // Sized to the shorter side, so the ring stays circular. For a 100x80 view, the centre is
        // (50, 40) and the radius is 40. At density 2 the cleared inner radius is 40 - 8 = 32.
        val radius = min(cx, cy)

        // 环形渐变（可按 UI 替换色值）
        gradientPaint.shader = SweepGradient(
            cx, cy, intArrayOf(
                Color.parseColor("#FF4FD8"), // 粉
                Color.parseColor("#7B5CFF"), // 紫
                Color.parseColor("#FF4FD8")  // 粉
            ), null
        )

        // 画环
        canvas.drawCircle(cx, cy, radius, gradientPaint)
        // 挖中间
        canvas.drawCircle(cx, cy, radius - borderWidth, clearPaint)
    }
}
