/*
 * Shows an SVGA button whose animation reflects a selected flag. updateSelection restarts playback
 * from frame 0 when the button is selected and from frame 25 when it is not. Because the view is
 * its own callback, onStep holds a selected animation at frame 25 when playback reaches it.
 */
package com.lorbevia.mango.ui.widget.svgaview

import android.content.Context
import android.util.AttributeSet
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView

/**
 * 主题按钮视图
 * 继承自SVGAImageView，简化功能，提供基本的SVGA显示和选中状态控制
 */
class ThemeButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SVGAImageView(context, attrs, defStyleAttr), SVGACallback {

    /**
     * This acts only while animating and selected: reaching frame 25 calls stepToFrame with play
     * off, so frames 0 to 25 run once and then stay on frame 25.
     */
    override fun onStep(frame: Int, percentage: Double) {
        // 检查播放状态，确保使用播放画面的第25帧作为静止画面
        if (isAnimating()) {
            // 如果已选中，确保静止在第25帧
            if (isSelected) {
                if (frame == 25) {
                    stepToFrame(25, false)
                }
            }
        }
    }

    override fun onFinished() {
    }

    override fun onRepeat() {
    }

    override fun onPause() {
        // SVGA动画暂停时的回调
    }

    init {
        initCallback()
        setupViews()
    }

    /**
     * 初始化回调
     */
    private fun initCallback() {
        setCallback(this)
    }

    /**
     * 设置视图
     */
    private fun setupViews() {
        // 可以在这里设置一些通用的配置
    }

    /**
     * 更新选中状态
     * - 选中状态：从第0帧开始播放
     * - 未选中状态：从第25帧开始播放
     */
    fun updateSelection(isSelected: Boolean) {
        this.isSelected = isSelected

        val drawable = drawable
        // With no SVGADrawable loaded yet, only the selected flag changes and no frames move.
        if (drawable != null && drawable is SVGADrawable) {
            if (isSelected) {
                // 选中状态：从第0帧开始播放
                fillMode = SVGAImageView.FillMode.Forward
                stepToFrame(0/* startFrame 从第0帧开始 */, true)
            } else {
                // 未选中状态：从第25帧开始播放
                if (!isSelected) {
                    fillMode = SVGAImageView.FillMode.Forward
                    // Unselected playback starts at frame 25 and runs on from there, since the
                    // hold in onStep needs isSelected to be true.
                    stepToFrame(25/* startFrame 从第25帧开始 */, true)
                }
            }
        }
    }
}
