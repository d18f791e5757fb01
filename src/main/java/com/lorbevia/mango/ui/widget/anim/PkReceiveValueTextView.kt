/*
 * Draws a list of floating labels on an ordinary View canvas during onDraw, using the same
 * geometry per label as the surface-based view in the same package. Each label is scaled about its
 * centre, faded by its alpha and drawn over a padded background drawable when one is set. Entries
 * are immutable, so changing a label's position, alpha or scale means replacing its entry and
 * redrawing.
 */
package com.lorbevia.mango.ui.widget.anim

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.lorbevia.mango.util.DensityUtils
import kotlin.math.roundToInt

class PkReceiveValueTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * A snapshot of one label, where y is the text baseline and size is the paint text size in
     * pixels.
     */
    private data class FloatingText(
        val text: String,
        val x: Float,
        val y: Float,
        val alpha: Float,
        val scale: Float,
        val color: Int,
        val size: Float,
        val background: Drawable?
    )

    /**
     * Only onDraw reads this list, and an empty list draws nothing.
     */
    private val texts = mutableListOf<FloatingText>()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 12f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (text in texts) {
            paint.color = text.color
            // For example, an alpha of 0.5 maps to round(127.5) = 128.
            paint.alpha = (255 * text.alpha).roundToInt().coerceIn(0, 255)
            paint.textSize = text.size

            val textWidth = paint.measureText(text.text)
            val textHeight = text.size

            // 计算缩放中心
            val centerX = text.x + textWidth / 2
            // The baseline minus half the text size stands in for the vertical centre of the
            // glyphs.
            val centerY = text.y - textHeight / 2

            // 保存画布状态
            canvas.save()

            // 应用缩放变换
            canvas.translate(centerX, centerY)
            // The scale sits between two opposite translations so the label grows about its own
            // centre, and restore removes it before the next label.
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

                // The bounds reach one padding beyond the measured text on each side, and the
                // canvas transform scales them together with the text.
                it.setBounds(
                    (left).toInt(),
                    (top).toInt(),
                    (right).toInt(),
                    (bottom).toInt()
                )
                // The background takes the text's alpha so that both fade together.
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
