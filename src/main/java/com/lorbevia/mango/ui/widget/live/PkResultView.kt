package com.lorbevia.mango.ui.widget.live

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoItem

/**
 * PK 结果动画视图，播放 SVGA 动画。
 */
class PkResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SVGACallback, SVGAParser.ParseCompletion {

    private companion object {
        private val TAG = PkResultView::class.java.simpleName
    }

    interface ResultPlayListener {
        fun onStart()
        fun onFinish()
        fun onError()
    }

    private var svgaView: SVGAImageView? = null
    var playListener: ResultPlayListener? = null
    var loop = false

    private var playing = false

    private fun initSvgaView() {
        if (svgaView == null) {
            svgaView = SVGAImageView(context).apply {
                loops = 1
                callback = this@PkResultView
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            addView(svgaView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ))
        }
    }

    /**
     * Parses directly from the URL. The result arrives in onComplete or onError.
     */
    private fun playSvga(url: String) {
        SVGAParser.b().g(url, this)
    }

    private fun releaseSvga() {
        svgaView?.let { view ->
            view.B(true)
            view.i()
            if (view.parent != null) {
                removeView(svgaView)
            }
            view.callback = null
            svgaView = null
        }
    }

    override fun onComplete(videoItem: SVGAVideoItem) {
        initSvgaView()
        val isAnimating = svgaView?.l() == true
        // A stop before parsing finishes clears playing, so the late result is not shown and
        // onStart is not sent.
        if (!isAnimating && playing) {
            val drawable = SVGADrawable(videoItem)
            svgaView?.setImageDrawable(drawable)
            svgaView?.v()
            playListener?.onStart()
        }
    }

    override fun onStep(endFrame: Int, fps: Double) {}

    override fun d() {}

    /**
     * Every end path, whether finish, stop or error, releases the view and calls onFinish.
     * onComplete creates a new view on the next play.
     */
    override fun f() {
        playing = false
        releaseSvga()
        playListener?.onFinish()
    }

    override fun onPause() {}

    /**
     * stop also fires onFinish through f().
     */
    fun stop() {
        pauseAnimation()
        f()
    }

    fun play(animUrl: String) {
        playing = true
        when {
            // Only .svga is supported. Any other URL leads to onFinish followed by onError.
            animUrl.endsWith("svga") -> playSvga(animUrl)
            else -> onError()
        }
    }

    fun pauseAnimation() {
        val v = svgaView
        if (v != null && v.l()) {
            v.i()
            v.B(true)
        }
        playing = false
    }

    override fun onError() {
        f()
        playListener?.onError()
    }
}
