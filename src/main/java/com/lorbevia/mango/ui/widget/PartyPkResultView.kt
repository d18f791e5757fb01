/*
 * Plays the end-of-round animations for a party PK. showResult stores the result and starts win,
 * lose or draw animations on the left and right result views. When the left view finishes, a level
 * animation follows on four other views, chosen by which side won. pkResult carries the result
 * from showResult to that finish callback. Every animation is decoded from assets by the shared
 * svgaParser and started by a SingleSvgaCallback or LevelSvgaCallback once decoding reports back.
 */
package com.lorbevia.mango.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.lorbevia.mango.data.im.payload.audio.PartyPkEnd
import com.lorbevia.mango.databinding.PartyPkResultBinding

/**
 * 派对PK结果视图
 */
class PartyPkResultView @JvmOverloads constructor(
    context: Context, 
    attrs: AttributeSet? = null, 
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    
    /**
     * 结果动画监听器
     */
    interface ResultActionListener {
        fun onResultShown(pkResult: PartyPkEnd)
        fun onDismissed()
    }
    
    /**
     * Both are assigned in init before any callback is registered. LevelSvgaCallback reads binding
     * to reach the level animation views.
     */
    lateinit var binding: PartyPkResultBinding
    lateinit var svgaParser: SVGAParser
    
    // 当前显示的PK结果
    var pkResult: PartyPkEnd? = null
    var defProgress:Float = 0.08f
    
    // 监听器
    var onResultActionListener: ResultActionListener? = null
    
    init {
        // 初始化View Binding
        binding = PartyPkResultBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        svgaParser = SVGAParser(context)
        initView()
        initCallbacks()
    }
    
    private fun initView() {
    }
    
    private fun initCallbacks() {
        // 惩罚等级动画回调
        binding.redResultSiv.setCallback(object : SVGACallback {
            // Only the left result view's finish drives the follow-up, and a null pkResult makes
            // it do nothing. Example: showResult with LEFT and level 2 leads here to
            // playLevelAnimation(2, 1), which plays the second-level file on the type 1 views and
            // reports onResultShown. A draw skips the level animation and goes straight to
            // onDismissed.
            override fun onFinished() {
                pkResult?.let { result ->
                    when (result.result) {
                        PartyPkEnd.PartyResult.LEFT -> {
                            playLevelAnimation(result.level, 1)
                            onResultActionListener?.onResultShown(result)
                        }
                        PartyPkEnd.PartyResult.RIGHT -> {
                            playLevelAnimation(result.level, 0)
                            onResultActionListener?.onResultShown(result)
                        }
                        PartyPkEnd.PartyResult.DRAW -> {
                            onResultActionListener?.onDismissed()
                        }
                    }
                }
            }
            
            override fun onRepeat() {}
            override fun onStep(frame: Int, percentage: Double) {}
            override fun onPause() {}
        })
        
        // 结果动画回调
        binding.svgaView8.setCallback(object : SVGACallback {
            // Clearing pkResult first means a later finish of redResultSiv does nothing until
            // showResult runs again.
            override fun onFinished() {
                // 动画播放完成，自动隐藏
                pkResult = null
                onResultActionListener?.onDismissed()
            }
            
            override fun onRepeat() {}
            override fun onStep(frame: Int, percentage: Double) {}
            override fun onPause() {}
        })
    }

    /**
     * 停止所有动画
     */
    fun stopAnimations() {
        // Covers svgaView8 and the two result views, and stops each one only while isAnimating
        // reports it running.
        if (binding.svgaView8.isAnimating) {
            binding.svgaView8.stopAnimation()
        }
        if (binding.redResultSiv.isAnimating) {
            binding.redResultSiv.stopAnimation()
        }
        if (binding.blueResultSiv.isAnimating) {
            binding.blueResultSiv.stopAnimation()
        }
    }


    fun playLevelAnimation(level: Int, type: Int) {
        // Levels 1 to 3 map to the three level files. Any other level, such as 0, yields an empty
        // path, so nothing is decoded and no level view changes.
        val filePath = when (level) {
            1 -> "svga/party_punish_level_first.svga"
            2 -> "svga/party_punish_level_second.svga"
            3 -> "svga/party_punish_level_third.svga"
            else -> ""
        }

        if (filePath.isNotEmpty()) {
            svgaParser.decodeFromAssets(filePath, LevelSvgaCallback(type, this))
        }
    }

    
    /**
     * 显示结果
     */
    fun showResult(result: PartyPkEnd) {
        val leftView = binding.redResultSiv
        val rightView = binding.blueResultSiv
        // Stored before the animations start so that redResultSiv's finish callback can read which
        // side won.
        pkResult = result
        when (result.result) {
            PartyPkEnd.PartyResult.LEFT -> {
                // 左方胜利，右方失败
                playResultAnimation(leftView, 0)  // 胜利动画
                playResultAnimation(rightView, 1)  // 失败动画
            }
            PartyPkEnd.PartyResult.RIGHT -> {
                // 右方胜利，左方失败
                playResultAnimation(leftView, 1)  // 失败动画
                playResultAnimation(rightView, 0)  // 胜利动画
            }
            PartyPkEnd.PartyResult.DRAW -> {
                // 平局，双方都显示平局动画
                playResultAnimation(leftView, 2)  // 平局动画
                playResultAnimation(rightView, 2)  // 平局动画
            }
        }
    }
    
    /**
     * 播放结果动画
     * @param view SVGA视图
     * @param type 结果类型（0:胜利, 1:失败, 2:平局）
     */
    fun playResultAnimation(view: SVGAImageView, type: Int) {
        // Types 0, 1 and 2 select the win, lose and draw files. Any other type plays nothing and
        // leaves the view as it was.
        val filePath = when (type) {
            0 -> "svga/pk_win.svga"
            1 -> "svga/pk_lose.svga"
            2 -> "svga/pk_draw.svga"
            else -> ""
        }
        if (filePath.isNotEmpty()) {
            svgaParser.decodeFromAssets(filePath, SingleSvgaCallback(view))
        }
    }

    fun setHost(isHost: Boolean?) {
    }
}
