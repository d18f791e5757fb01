/*
 * Draws the text as a single line turned 45° around the bottom-right corner, using its own paint
 * instead of the parent's text drawing. The colour and size setters copy their values into that
 * paint through syncPaintWithView.
 */
package com.lorbevia.mango.ui.widget.textview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.lorbevia.mango.util.DensityUtils

/**
 * 旋转 45° 绘制文本
 */
class RotateTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val rotationAngle = 45f // 旋转角度
    /**
     * Size and colour are copied into this paint in init, and again whenever the colour or size
     * setter overrides are called.
     */
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        // 初始化时同步父类的画笔设置
        syncPaintWithView()
    }

    override fun setTextColor(color: Int) {
        super.setTextColor(color)
        syncPaintWithView()
    }

    override fun setTextSize(size: Float) {
        super.setTextSize(size)
        syncPaintWithView()
    }

    override fun setTypeface(typeface: Typeface?, style: Int) {
        super.setTypeface(typeface, style)
    }

    private fun syncPaintWithView() {
        // 同步字体大小
        textPaint.textSize = textSize

        // 同步颜色
        textPaint.color = currentTextColor

    }

    /**
     * Because super.onDraw is skipped, the parent's padding, gravity and line wrapping are not
     * applied. The save and restore calls keep the rotation from reaching later drawing.
     */
    override fun onDraw(canvas: Canvas) {
        // 不调用 super.onDraw(canvas)，完全自己控制绘制

        canvas.save()

        // 绕右下角旋转
        canvas.rotate(rotationAngle, width.toFloat(), height.toFloat())

        // 绘制文本
        val x = width.toFloat() - height - DensityUtils.dp2px(2).toFloat() * Math.tan(Math.toRadians(rotationAngle.toDouble())).toFloat()
        // With tan 45° = 1 and d taken from DensityUtils.dp2px(2), x = width - height - d and y =
        // height - d. For example, width 120, height 40 and d 4 give a baseline start of (76, 36)
        // before rotation.
        val y = height.toFloat() - DensityUtils.dp2px(2)
        canvas.drawText(text.toString(), x, y, textPaint)

        canvas.restore()
    }
}
