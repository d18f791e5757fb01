/*
 * Acts as a Glide target for one seat's SVGA volume animation. When the entity loads, it is
 * wrapped in an SVGADrawable and set on the holder's effectView. A failed load is only logged.
 */
package com.lorbevia.mango.ui.audio.adapter

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAVideoEntity
import com.lorbevia.mango.util.Logger

class VolumeTarget(private val volumeUrl: String,private val holder: SeatFifteenAdapter.ViewHolder,imageView: SVGAImageView) :ImageViewTarget<SVGAVideoEntity>(imageView) {

    /**
     * Left empty, so ImageViewTarget's own resource step does nothing. onResourceReady sets the
     * drawable instead.
     */
    override fun setResource(resource: SVGAVideoEntity?) {
    }

    override fun onResourceReady(
        resource: SVGAVideoEntity,
        transition: Transition<in SVGAVideoEntity>?
    ) {
        super.onResourceReady(resource, transition)
        Logger.logWarn("SeatFifteenAdapter", "initVolume:url" + volumeUrl)
        holder.binding.effectView.setImageDrawable(SVGADrawable(resource))
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        Logger.logWarn("SeatFifteenAdapter", "initVolume:onLoadFailed")
    }
}
