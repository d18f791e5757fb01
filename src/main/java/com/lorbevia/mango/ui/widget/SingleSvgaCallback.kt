/*
 * Plays a parsed SVGA animation on one given SVGAImageView once SVGAParser reports success.
 * PartyPkResultView uses it for the win, lose and draw result animations.
 */
package com.lorbevia.mango.ui.widget

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class SingleSvgaCallback(private val view: SVGAImageView) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        view.setImageDrawable(SVGADrawable(videoItem))
        view.startAnimation()
    }

    override fun onError() {
    }
}
