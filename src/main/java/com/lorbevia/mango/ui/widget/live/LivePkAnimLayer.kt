/*
 * Frame layer that inflates its own layout and plays an SVGA animation decoded from the app's
 * assets. The parser is built once at construction, while the animation view is found lazily on
 * the first play call. Decoding reports back through a callback, so the view only starts once
 * onComplete delivers the decoded entity.
 */
package com.lorbevia.mango.ui.widget.live

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.lorbevia.mango.R

/**
 * PK 动画层
 */
class LivePkAnimLayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var svgaImageView: SVGAImageView? = null
    private var svgaParser: SVGAParser? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_live_pk_anim, this, true)
        svgaParser = SVGAParser(context)
    }

    private fun initSvgaView() {
        // Skips the lookup on later plays so the view is only looked up once.
        if (svgaImageView != null) return
        svgaImageView = findViewById(R.id.svga_image_view)
    }

    fun playStartAnimation() {
        initSvgaView()
        svgaParser?.decodeFromAssets("svga/PK_starting.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svgaImageView?.setVideoItem(videoItem)
                svgaImageView?.startAnimation()
            }
            override fun onError() {}
        })
    }

    /**
     * Does nothing if playStartAnimation has never run, because the view reference is still null.
     */
    fun stopAnimation() {
        svgaImageView?.stopAnimation()
    }
}
