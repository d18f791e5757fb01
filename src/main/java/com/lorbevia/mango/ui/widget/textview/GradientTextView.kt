/*
 * Paints the text with a multi-colour LinearGradient that slides sideways in an endless loop.
 * setGradientColor either stores two or more parsed colours or falls back to one solid colour.
 * Once the view is attached and measured, one reused ValueAnimator drives each frame: it builds
 * the shader if missing, shifts it with a translate matrix and invalidates, and onDraw installs
 * the shader on the paint. Attach, detach, animEnable and width changes start, cancel or rebuild
 * that shared animator and shader.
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

class GradientTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {


    /**
     * Plain colour used when setGradientColor gets a null or empty list.
     */
    var defTextColor: Int = Color.WHITE

    @ColorInt
    private var gradientColors: IntArray? = null
    /**
     * Non-null only after a list of two or more colours.
     */
    private val hasGradientColors get() = (gradientColors==null).not()

    private var animator: ValueAnimator? = null
    private var shader:LinearGradient? = null
    private val colorMatrix by lazy { Matrix() }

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
     * Creates the animator once and reuses it, so later calls only start it when it is not
     * running. Values run from the current width down to 0 over 3 s. With width 200 the gradient
     * spans -200..200, so offset 200 places it at 0..400 and the final 0 places it back at
     * -200..200.
     */
    private fun startAnimator() {
        if (animator==null){
            animator = ValueAnimator.ofInt(width, 0).apply {
                duration = 3000
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                addUpdateListener {
                    if (shader==null && hasGradientColors){
                        // The shader is built on a frame rather than when colours are set, so it
                        // uses the laid-out width. The three stops in points apply only when
                        // exactly three colours are given; any other count is spaced evenly.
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

    private val points by lazy { floatArrayOf(0.25f,0.5f,0.75f) }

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
            else -> gradientColors = list.map { Color.parseColor(it) }.toIntArray()
        }
    }

    /**
     * setGradientColors does not clear the shader, so a new colour list reaches the screen only
     * after this call or a width change forces the next frame to rebuild it.
     */
    fun resetShader() {
        shader = null
    }

    private fun startWhenLaidOut() {
        if (animEnable.not()) return
        // Before the first layout both sizes are 0, so the start is posted to run after the
        // pending pass, and attachment is checked again.
        if (width == 0 && height == 0) {
            post { if (isAttachedToWindow) startAnimator() }
        } else {
            startAnimator()
        }
    }

    private fun cancelAnimator() {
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
            // This is null until the first animator frame builds the shader, and until then the
            // text draws in its plain colour.
            paint.shader = shader
            super.onDraw(canvas)
        } else {
            if (paint.shader != null) paint.shader = null
            super.onDraw(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A new width breaks the shader geometry, so the shader is rebuilt on the next frame and
        // the animator range follows the new width.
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
