/*
 * Lays out its children in a square by measuring the height with the width's spec. An exact width
 * of 300px also makes the height 300px.
 */
package com.lorbevia.mango.ui.widget

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 正方形布局
 */
class RectangleConstraintlayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 强制宽高相等：用宽度作为高度
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
