/*
 * Draws its text with a linear gradient that slides sideways, and caps its text size to the height
 * it is given. setGradientColor parses colour strings. Two or more colours set gradientColors and
 * clear the cached shader; fewer fall back to a solid text colour. While attached and enabled, a
 * repeating ValueAnimator calls updateGradient, which builds the shader from the view width when
 * needed, shifts it by the animated value through a Matrix, and invalidates. onDraw puts that
 * shader on the paint. onMeasure scales baseTextSize down when the line height is larger than the
 * given height.
 */
package com.lorbevia.mango.ui.widget.textview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.animation.LinearInterpolator
import kotlin.math.abs

class GradientNameTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AutoSizeTextView(context, attrs, defStyleAttr) {

    /**
     * Null means solid-colour drawing. When set through setGradientColors it always holds at least
     * two colours.
     */
    private var gradientColors: IntArray? = null
    /**
     * Built in updateGradient and set back to null when the colours or the width change, so the
     * next frame rebuilds it with current values.
     */
    private var gradientShader: LinearGradient? = null
    private var animator: ValueAnimator? = null
    private val colorMatrixLazy = lazy { Matrix() }
    /**
     * Used as gradient stops only when there are exactly three colours. Otherwise the stops are
     * null and the colours are spread evenly.
     */
    private val pointsLazy = lazy { floatArrayOf(0.25f, 0.5f, 0.75f) } // 默认渐变位置

    /**
     * Turning it off cancels a running animation. Turning it on restarts it only while attached,
     * and only if gradient colours exist.
     */
    var animEnable: Boolean = true
        set(value) {
            if (field != value) {
                field = value
                if (!value) {
                    stopAnimator()
                } else if (isAttachedToWindow) {
                    refreshAnimation()
                }
            }
        }

    //自定义额外颜色和位置
    private val colorsVip5Lazy = lazy {
        intArrayOf(
            Color.parseColor("#FFFF00D4"),
            Color.parseColor("#FF9F02FF"),
            Color.parseColor("#FF00FFAE"),
            Color.parseColor("#FFF100FF"),
            Color.parseColor("#FF00FFAE"),
            Color.parseColor("#FF9F02FF"),
            Color.parseColor("#FFFF00D4"),
            Color.parseColor("#FFFF00D4"),
            Color.parseColor("#FF9F02FF"),
            Color.parseColor("#FF00FFAE"),
            Color.parseColor("#FFF100FF"),
            Color.parseColor("#FF00FFAE"),
            Color.parseColor("#FF9F02FF"),
            Color.parseColor("#FFFF00D4")
        )
    }
    private val pointsVip5Lazy = lazy {
        floatArrayOf(
            0.0f, 0.05f, 0.15f, 0.225f, 0.275f, 0.35f, 0.45f, 0.5f,
            0.55f, 0.65f, 0.725f, 0.775f, 0.85f, 0.95f
        )
    }

    //基础文字大小，用于设置文字大小
    private var defaultTextColor = Color.WHITE
    /**
     * Pixel size that height fitting scales from. After init, every setTextSize call replaces it.
     */
    private var baseTextSize = 0f
    /**
     * While false, setTextSize calls do not update baseTextSize.
     */
    private var initialized = false

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs, intArrayOf(android.R.attr.textSize),
            defStyleAttr,
            0
        )
        // Reads android:textSize from the attributes or style, falling back to the current size.
        baseTextSize = typedArray.getDimension(0, textSize)
        typedArray.recycle()
        initialized = true
        setTextSizeIfChanged(baseTextSize)
    }

    private fun fitTextToHeight(heightMeasureSpec: Int) {
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        // Without a height limit, or without a usable base size, the base size is restored
        // unchanged.
        if (mode == MeasureSpec.UNSPECIFIED || baseTextSize <= 0) {
            setTextSizeIfChanged(baseTextSize)
            return
        }
        // Compound padding includes space taken by compound drawables as well as plain padding.
        val availableHeight = MeasureSpec.getSize(heightMeasureSpec) -
                compoundPaddingTop -
                compoundPaddingBottom
        if (availableHeight <= 0) return
        val tempPaint = Paint(paint)
        tempPaint.textSize = baseTextSize
        val fontMetrics = tempPaint.fontMetrics
        // The line height matches includeFontPadding: top to bottom with padding, ascent to
        // descent without it.
        val textHeight = if (includeFontPadding) {
            fontMetrics.bottom - fontMetrics.top
        } else {
            fontMetrics.descent - fontMetrics.ascent
        }
        val targetSize = if (textHeight > availableHeight) {
            // Example: a 40px base, a 46px line height and 23px available give 40 × 23 / 46 =
            // 20px. This assumes line height grows in proportion to size.
            baseTextSize * availableHeight / textHeight
        } else {
            baseTextSize
        }
        setTextSizeIfChanged(targetSize)
    }

    /**
     * 仅当 size 与当前 textSize 相差明显时才修改。
     */
    private fun setTextSizeIfChanged(desiredSizePx: Float) {
        // Non-positive sizes and changes under half a pixel are ignored, which avoids re-layouts
        // for sub-pixel differences.
        if (desiredSizePx <= 0 || abs(textSize - desiredSizePx) < 0.5f) return
        // super.setTextSize skips this class's override, so fitted sizes never overwrite
        // baseTextSize.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, desiredSizePx)
    }

    private fun hasGradientColors(): Boolean = gradientColors != null

    /** 启动动画 */
    private fun startAnimator() {
        if (animator == null) {
            // Created once and reused afterwards. Its first range runs from the width at creation
            // down to 0; onSizeChanged later replaces it with 0 to the new width.
            animator = ValueAnimator.ofInt(width, 0).apply {
                duration = 2000
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                addUpdateListener { updateGradient(this@GradientNameTextView, it) }
            }
        }
        // Starts only if it is not already running, so repeated refreshes do not restart the
        // cycle.
        if (animator?.isRunning == false) {
            animator?.start()
        }
    }

    /** 停止动画 */
    private fun stopAnimator() {
        if (animator?.isRunning == true) {
            animator?.cancel()
        }
    }

    private val colorMatrix: Matrix get() = colorMatrixLazy.value
    private val colorsVip5: IntArray get() = colorsVip5Lazy.value
    private val points: FloatArray get() = pointsLazy.value
    private val pointsVip5: FloatArray get() = pointsVip5Lazy.value

    /** 有渐变色时启动动画 */
    private fun refreshAnimation() {
        if (hasGradientColors()) {
            startAnimationWhenReady()
        }
    }

    /** 宽或高不为 0 时直接启动，否则 post 稍后再启动 */
    private fun startAnimationWhenReady() {
        if (!animEnable) return
        // A zero size means the view is not laid out yet. The posted start checks again because
        // the view may be detached, or its colours cleared, before the runnable runs.
        if (width != 0 || height != 0) {
            startAnimator()
        } else {
            post { if (isAttachedToWindow && hasGradientColors()) startAnimator() }
        }
    }

    /**
     * 更新颜色列表；少于两种颜色时改用普通文字颜色，不启动动画。
     */
    private fun setGradientColors(gradientColors: List<String>?) {
        // A null or empty list restores the default white colour.
        if (gradientColors.isNullOrEmpty()) {
            this.gradientColors = null
            setTextColor(defaultTextColor)
            return
        }

        if (gradientColors.size == 1) {
            this.gradientColors = null
            // A single colour is drawn as a solid colour. Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse.
            setTextColor(Color.parseColor(gradientColors[0]))
            return
        }

        this.gradientColors = IntArray(gradientColors.size)
        gradientColors.forEachIndexed { index, s -> this.gradientColors!![index] = Color.parseColor(s) }
        // Clearing the cached shader makes the next animation frame build it with the new colours.
        gradientShader = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refreshAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimator()
    }

    override fun onDraw(canvas: Canvas) {
        if (hasGradientColors()) {
            // Before the first animation frame the shader can still be null, so the text is drawn
            // without a gradient until then.
            paint.shader = gradientShader
        } else if (paint.shader != null) {
            // 无渐变时清除旧 shader，使用普通文字绘制
            paint.shader = null
        }
        super.onDraw(canvas)
    }

    /**
     * 仅当控件有具体高度（非 UNSPECIFIED）时才按高度缩放字号。
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The size is fitted before super measures, so the measurement uses the fitted size.
        fitTextToHeight(heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only a width change rebuilds the shader and resets the animation range; a change in
        // height alone keeps both.
        if (oldw != w) {
            gradientShader = null
            animator?.setIntValues(0, w)
        }
    }

    /**
     * When not attached, only the colours are stored, and onAttachedToWindow starts the animation
     * later.
     */
    fun setGradientColor(gradientColors: List<String>?) {
        setGradientColors(gradientColors)
        if (isAttachedToWindow) {
            refreshAnimation()
            // refreshAnimation only starts an animation, so a switch to solid colour has to stop
            // it here.
            if (!hasGradientColors()) {
                stopAnimator()
            }
        }
    }

    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        if (initialized) {
            // Stored in pixels whatever unit the caller used, matching the pixel values used in
            // fitTextToHeight.
            baseTextSize = TypedValue.applyDimension(unit, size, resources.displayMetrics)
        }
    }

    companion object {
        /** 按动画当前值平移渐变并重绘 */
        private fun updateGradient(view: GradientNameTextView, it: ValueAnimator) {
            // The shader spans from minus the width to plus the width, twice the view's width.
            // CLAMP repeats the end colours beyond that span.
            if (view.gradientShader == null) {
                val endX = view.width.toFloat()
                val startX = -view.width.toFloat()
                view.gradientShader = LinearGradient(
                    startX,
                    0f,
                    endX,
                    0f,
                    view.gradientColors!!,
                    if (view.gradientColors!!.size == view.points.size) view.points else null,
                    Shader.TileMode.CLAMP
                )
            }
            val xValue = it.animatedValue as Int
            // Each frame shifts the gradient right by the animated number of pixels. For example,
            // on a 300px view a value of 150 moves it halfway across.
            view.colorMatrix.setTranslate(xValue.toFloat(), 0f)
            view.gradientShader?.setLocalMatrix(view.colorMatrix)
            view.invalidate()
        }
    }
}
