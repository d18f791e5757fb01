/*
 * Clips everything its children draw to a rectangle whose top two corners are rounded by radius,
 * while the bottom corners stay square.
 */
package com.lorbevia.mango.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.lorbevia.mango.util.DensityUtils

class RConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val path: Path = Path()
    /**
     * This value is only read when onSizeChanged rebuilds the clip path, so a new value takes
     * effect at the next size change.
     */
    var radius: Float = DensityUtils.dp2px(15).toFloat()


    // View 初始化
    init {
        attrs?.let { init(it) }
    }

    private fun init(attrs: AttributeSet) {
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 创建圆角矩形 Path
        updateClipPath()
    }

    /**
     * Saving and restoring around super.dispatchDraw confines the clip to child drawing.
     */
    override fun dispatchDraw(canvas: Canvas) {
        // 保存当前画布状态
        val saveCount = canvas.save()
        // 将裁剪路径应用到画布上
        canvas.clipPath(path)

        // 绘制子视图
        super.dispatchDraw(canvas)

        // 恢复画布状态
        canvas.restoreToCount(saveCount)
    }

    // 更新裁剪路径
    private fun updateClipPath() {
        // The rounded rectangle extends radius pixels below the bottom edge, so its lower arcs
        // fall off the canvas. Example: radius 45 on a 300 by 200 view gives a rectangle down to y
        // 245, so the lower arcs lie between y 200 and 245 and are never drawn.
        path.reset()
        // 创建一个矩形路径，它的高度将超出当前视图以隐藏底部圆角
        val offset = radius

        // 添加圆角矩形到 Path，使用扩展的高度来只显示顶部的圆角
        path.addRoundRect(
            0f, 0f, // 起始 X, Y
            width.toFloat(), // 右侧 X
            height.toFloat() + offset, // 底部 Y，这里我们增加了高度，以隐藏底部圆角
            radius, radius, // X 和 Y 的弧形半径
            Path.Direction.CW
        ) // 按顺时针方向创建路径

        // 确保 Path 关闭
        path.close()
    }
}
