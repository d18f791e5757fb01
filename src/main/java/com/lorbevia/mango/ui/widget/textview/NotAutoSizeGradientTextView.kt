/*
 * Fills the text with a multi-colour LinearGradient that scrolls sideways in a two-second endless
 * loop. setGradientColor keeps two or more parsed colours and clears the shader, or falls back to
 * one solid colour and cancels the animation. A single ValueAnimator, created on the first start
 * after attach and layout, rebuilds a missing shader, moves it with a translate matrix and
 * invalidates each frame. onDraw then sets that shader on the paint. Width changes and the
 * animEnable switch reset or pause this shared state.
 */
package com.lorbevia.mango.ui.widget.textview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView

class NotAutoSizeGradientTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    @ColorInt
    private var gradientColors: IntArray? = null
    private val hasGradientColors get() = (gradientColors==null).not()

    private var animator: ValueAnimator? = null
    private var shader:LinearGradient? = null
    private val colorMatrix by lazy { Matrix() }

    /**
     * Fallback colour for a null or empty list. It is private and has no setter here, so it stays
     * white.
     */
    private var defTextColor = Color.WHITE

    /** 外部控制动画开关；关闭时取消动画但不清空渐变色 */
    var animEnable = true
        set(value) {
            if (field == value) return
            field = value
            if (!value) {
                cancelAnimator()
            } else if (isAttachedToWindow) {
                resumeIfGradient()
            }
        }

    /**
     * Animator values go from width to 0 over 2 s. For example, width 300 moves the -300..300
     * gradient from 0..600 back to -300..300 each cycle. Later calls reuse the instance and only
     * start it when it is not running.
     */
    private fun startAnimator() {
        if (animator==null){
            animator = ValueAnimator.ofInt(width, 0).apply {
                duration = 2000
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                addUpdateListener {
                    // Built on a frame so that the laid-out width is used. The three stops in
                    // points apply only to exactly three colours; any other count is spaced
                    // evenly.
                    if (shader==null){
                        shader = LinearGradient(-width.toFloat(), 0f,
                            width.toFloat(), 0f,
                            gradientColors!!,
                            if (gradientColors!!.size == points.size) points else null,
                            Shader.TileMode.CLAMP
                        )
                    }
                    val offset = it.animatedValue as Int
                    colorMatrix.setTranslate(offset.toFloat(), 0f)
                    shader?.setLocalMatrix(colorMatrix)
                    invalidate()
                }
            }
        }
        if (animator!!.isRunning) return
        animator!!.start()
    }

    private val points by lazy { floatArrayOf(0.25f,0.5f,0.75f) }

    private val colorsVip5 by lazy {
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

    private val pointsVip5 by lazy {
        floatArrayOf(0f,0.05f,0.15f,0.225f,0.275f,0.35f,0.45f,0.5f,0.55f,0.65f,0.725f,0.775f,0.85f,0.95f)
    }

    private fun setGradientColors(list: List<String>?) {
        when {
            list.isNullOrEmpty() -> {
                gradientColors = null
                setTextColor(defTextColor)
            }
            list.size == 1 -> {
                gradientColors = null
                setTextColor(Color.parseColor(list[0]))
            }
            else -> {
                gradientColors = list.map { Color.parseColor(it) }.toIntArray()
                // Dropping the old shader makes the next frame rebuild it with the new colours.
                shader = null
            }
        }
    }

    private fun startWhenLaidOut() {
        if (animEnable.not()) return
        if (width == 0 && height == 0) {
            // Both sizes are 0 before layout, so the start is posted. Colours and attachment are
            // checked again because either may change before the posted block runs.
            post { if (hasGradientColors && isAttachedToWindow) startAnimator() }
        } else {
            startAnimator()
        }
    }

    private fun cancelAnimator() {
        // Cancelling keeps the instance, so startAnimator can restart it with the same listener.
        animator?.takeIf { it.isRunning }?.cancel()
    }

    private fun resumeIfGradient() {
        if (hasGradientColors) startWhenLaidOut()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        resumeIfGradient()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimator()
    }

    override fun onDraw(canvas: Canvas) {
        if (hasGradientColors) {
            // This is null until the first frame, and until then the text draws in its current
            // colour.
            paint.shader = shader
            super.onDraw(canvas)
        } else {
            if (paint.shader != null) paint.shader = null
            super.onDraw(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only width matters here. The shader is rebuilt for the new width on the next frame and
        // the animator range follows it.
        if (oldw != w){
            shader = null
            animator?.setIntValues(0,w)
        }
    }

    /** 设置渐变颜色列表 */
    fun setGradientColor(list: List<String>?) {
        setGradientColors(list)
        if (isAttachedToWindow) {
            resumeIfGradient()
            if (hasGradientColors.not()) {
                cancelAnimator()
            }
        }
    }
}
