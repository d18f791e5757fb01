/*
 * Shrinks single-line text until it fits inside the width and height the parent offers. onMeasure
 * first runs the normal measure. If the offered size or the text changed since the last fit, it
 * stores them and calls fitText. fitText binary-searches a size between minTextSizeSp and the
 * current text size on a copy of the paint, applies the result in pixels, then measures again with
 * the stored modes. The search's upper bound is the current size, so a fit never makes text larger
 * than it already is.
 */
package com.lorbevia.mango.ui.widget.textview

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

open class AutoFitTextView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Lower bound of the search, in sp. It is converted to pixels on each fit, so changing it
     * takes effect at the next fit.
     */
    var minTextSizeSp = 5f
    /**
     * Stop width of the search in pixels. The loop ends once the two bounds are within half a
     * pixel.
     */
    private val precision = 0.5f
    private var lastWidth = 0
    private var lastHeight = 0
    private var lastText: CharSequence? = null
    /**
     * The modes are stored only so that the re-measure in fitText can rebuild the parent's specs;
     * they are not part of the skip check.
     */
    private var lastWidthMode = MeasureSpec.UNSPECIFIED
    private var lastHeightMode = MeasureSpec.UNSPECIFIED

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.textViewStyle)

    init {
        // With a single line and no ellipsis, measureText over the whole string is the width the
        // text actually needs.
        isSingleLine = true
        ellipsize = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        val parentHeight = MeasureSpec.getSize(heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // A zero offered size or empty text leaves the size and the cached inputs unchanged.
        if (parentWidth <= 0 || parentHeight <= 0 || text.isNullOrEmpty()) {
            return
        }

        // If only a mode changed while size and text stayed the same, no new fit runs.
        if (parentWidth == lastWidth && parentHeight == lastHeight && text == lastText) {
            return
        }
        lastWidth = parentWidth
        lastHeight = parentHeight
        lastText = text
        lastWidthMode = widthMode
        lastHeightMode = heightMode
        fitText(parentWidth, parentHeight)
    }

    private fun fitText(availableWidth: Int, availableHeight: Int) {
        val text: String = text?.toString() ?: return

        val wPadding = paddingLeft + paddingRight
        val hPadding = paddingTop + paddingBottom
        val innerWidth = availableWidth - wPadding
        val innerHeight = availableHeight - hPadding

        if (innerWidth <= 0 || innerHeight <= 0) return

        // A copy is used so trial sizes never touch the paint the view draws with.
        val tempPaint = Paint(paint)
        val minSize = spToPx(minTextSizeSp, context)
        var high = textSize
        var low = minSize
        var mid: Float

        // Binary search for the largest size that still fits
        while (high - low > precision) {
            // Example: textSize 40px and min 10px give mid 25. If it fits, low becomes 25,
            // otherwise high becomes 25. A 30px range ends in about six steps.
            mid = (low + high) / 2
            tempPaint.textSize = mid

            val textWidth = tempPaint.measureText(text)
            val fm = tempPaint.fontMetrics
            // Height is ascent to descent only, so font padding is not counted.
            val textHeight = fm.descent - fm.ascent

            if (textWidth <= innerWidth && textHeight <= innerHeight) {
                low = mid
            } else {
                high = mid
            }
        }
        // low starts at the untested minimum, so if nothing fits the minimum is applied. If the
        // minimum is at or above textSize, the loop is skipped and the minimum is applied.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, low)
        // Re-measures with the parent's size and modes so that the measured dimensions use the
        // newly applied size.
        super.measure(
            MeasureSpec.makeMeasureSpec(availableWidth, lastWidthMode),
            MeasureSpec.makeMeasureSpec(availableHeight, lastHeightMode)
        )
    }

    private fun spToPx(sp: Float, context: Context): Float {
        // Conversion goes through display metrics, so the user's font scale affects the minimum
        // pixel size.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            sp,
            context.resources.displayMetrics
        )
    }
}
