package com.lorbevia.mango.ui.widget

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoItem

class LevelSvgaCallback(private val type:Int,private val view: PartyPkResultView) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoItem) {
        if (type == 0) {
            val leftSvga1 = view.binding.svgaView3
            val rightSvga1 = view.binding.svgaView6
            leftSvga1.setImageDrawable(SVGADrawable(videoItem))
            leftSvga1.v()
            rightSvga1.setImageDrawable(SVGADrawable(videoItem))
            rightSvga1.v()

            val leftSvga2 = view.binding.svgaView4
            val rightSvga2 = view.binding.svgaView9
            leftSvga2.setImageDrawable(SVGADrawable(videoItem))
            leftSvga2.v()
            rightSvga2.setImageDrawable(SVGADrawable(videoItem))
            rightSvga2.v()
        } else if (type == 1) {
            val leftSvga1 = view.binding.svgaView10
            val rightSvga1 = view.binding.svgaView5
            leftSvga1.setImageDrawable(SVGADrawable(videoItem))
            leftSvga1.v()
            rightSvga1.setImageDrawable(SVGADrawable(videoItem))
            rightSvga1.v()

            val leftSvga2 = view.binding.svgaView7
            val rightSvga2 = view.binding.svgaView2
            leftSvga2.setImageDrawable(SVGADrawable(videoItem))
            leftSvga2.v()
            rightSvga2.setImageDrawable(SVGADrawable(videoItem))
            rightSvga2.v()
        }
    }

    override fun onError() {
    }
}
