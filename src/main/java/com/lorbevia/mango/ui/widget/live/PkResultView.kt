/*
 * Plays one SVGA animation decoded from the app's assets, filling this layout, and reports start,
 * finish and error to a ResultPlayListener. play sets the playing flag and starts parsing.
 * onComplete shows the result only if playing is still true and nothing is animating, setting
 * loops to 0 when loop is set and to 1 otherwise. The animation's own end, stop and parse errors
 * each pass through onFinished, which releases the SVGA view.
 */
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
import com.opensource.svgaplayer.SVGAVideoEntity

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
    /**
     * Read only in onComplete, so it must be set before the parse result of play arrives.
     */
    var loop = false

    /**
     * Lets stop or pauseAnimation cancel a pending parse, because onComplete starts the drawable
     * only while this is true.
     */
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
     * Parses the bundled asset that url names. The result arrives in onComplete or onError.
     */
    private fun playSvga(url: String) {
        SVGAParser.shareParser().decodeFromAssets(url, this)
    }

    private fun releaseSvga() {
        svgaView?.let { view ->
            view.stopAnimation(true)
            view.clear()
            if (view.parent != null) {
                removeView(svgaView)
            }
            view.callback = null
            svgaView = null
        }
    }

    /**
     * onFinished always discards the view, so each play gets a new child here.
     */
    override fun onComplete(videoItem: SVGAVideoEntity) {
        initSvgaView()
        val isAnimating = svgaView?.isAnimating == true
        if (!isAnimating && playing) {
            val drawable = SVGADrawable(videoItem)
            svgaView?.setImageDrawable(drawable)
            svgaView?.loops = if (loop) 0 else 1
            svgaView?.startAnimation()
            playListener?.onStart()
        }
    }

    override fun onStep(endFrame: Int, fps: Double) {}

    override fun onRepeat() {}

    override fun onFinished() {
        playing = false
        releaseSvga()
        playListener?.onFinish()
    }

    override fun onPause() {}

    /**
     * pauseAnimation clears playing first, so a parse still in flight will not start later;
     * onFinished then releases the view and raises onFinish.
     */
    fun stop() {
        pauseAnimation()
        onFinished()
    }

    /**
     * Only names ending in svga are accepted; any other name reports onFinish and then onError at
     * once.
     */
    fun play(animUrl: String) {
        playing = true
        when {
            animUrl.endsWith("svga") -> playSvga(animUrl)
            else -> onError()
        }
    }

    fun pauseAnimation() {
        val v = svgaView
        if (v != null && v.isAnimating) {
            v.clear()
            v.stopAnimation(true)
        }
        playing = false
    }

    /**
     * The listener receives onFinish from onFinished before it receives onError.
     */
    override fun onError() {
        onFinished()
        playListener?.onError()
    }
}
