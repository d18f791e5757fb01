/*
 * Receives a parsed SVGA level animation from SVGAParser and plays it on four animation views of a
 * PartyPkResultView, choosing which four by type. PartyPkResultView.playLevelAnimation creates it
 * with type 1 when the left side won and type 0 when the right side won.
 */
package com.lorbevia.mango.ui.widget

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class LevelSvgaCallback(private val type:Int,private val view: PartyPkResultView) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        // Type 0 uses svgaImageView3, 6, 4 and 9, type 1 uses 10, 5, 7 and 2, and any other type
        // leaves every view untouched. Each view gets its own SVGADrawable over the same
        // videoItem, so one decode feeds all four views.
        if (type == 0) {
            val leftSvga1 = view.binding.svgaImageView3
            val rightSvga1 = view.binding.svgaImageView6
            leftSvga1.setImageDrawable(SVGADrawable(videoItem))
            leftSvga1.startAnimation()
            rightSvga1.setImageDrawable(SVGADrawable(videoItem))
            rightSvga1.startAnimation()

            val leftSvga2 = view.binding.svgaImageView4
            val rightSvga2 = view.binding.svgaImageView9
            leftSvga2.setImageDrawable(SVGADrawable(videoItem))
            leftSvga2.startAnimation()
            rightSvga2.setImageDrawable(SVGADrawable(videoItem))
            rightSvga2.startAnimation()
        } else if (type == 1) {
            val leftSvga1 = view.binding.svgaImageView10
            val rightSvga1 = view.binding.svgaImageView5
            leftSvga1.setImageDrawable(SVGADrawable(videoItem))
            leftSvga1.startAnimation()
            rightSvga1.setImageDrawable(SVGADrawable(videoItem))
            rightSvga1.startAnimation()

            val leftSvga2 = view.binding.svgaImageView7
            val rightSvga2 = view.binding.svgaImageView2
            leftSvga2.setImageDrawable(SVGADrawable(videoItem))
            leftSvga2.startAnimation()
            rightSvga2.setImageDrawable(SVGADrawable(videoItem))
            rightSvga2.startAnimation()
        }
    }

    override fun onError() {
    }
}
