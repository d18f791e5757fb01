/*
 * Rounds the corners of a ConstraintLayout by clipping it and its children to a rounded-rectangle
 * outline sized to the view. The radius comes from the rclRadius attribute at construction and can
 * be changed later through setRadius.
 */
package com.lorbevia.mango.ui.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorbevia.mango.R

class RoundConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var radius = 0f

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundConstraintLayout)
        // When the attribute is absent the radius stays 0 and the outline is a plain rectangle.
        radius = typedArray.getDimension(R.styleable.RoundConstraintLayout_rclRadius, 0f)
        typedArray.recycle()
        // Without outline clipping, children would still draw over the square corners and the
        // rounding would not show.
        clipToOutline = true
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        setWillNotDraw(false)
    }

    fun setRadius(value: Float) {
        radius = value
        // Asks the provider for a new outline, so getOutline runs again with the new radius;
        // otherwise the old corners would stay.
        invalidateOutline()
    }
}
