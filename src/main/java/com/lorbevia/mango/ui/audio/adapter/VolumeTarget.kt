package com.lorbevia.mango.ui.audio.adapter

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.o
import com.opensource.svgaplayer.t
import com.lorbevia.mango.util.Logger

class VolumeTarget(private val volumeUrl: String,private val holder: SeatFifteenAdapter.ViewHolder,imageView: SVGAImageView) :ImageViewTarget<t>(imageView) {

    override fun setResource(resource: t?) {
    }

    override fun onResourceReady(
        resource: t,
        transition: Transition<in t>?
    ) {
        super.onResourceReady(resource, transition)
        Logger.logWarn("SeatFifteenAdapter", "initVolume:url" + volumeUrl)
        // The decoded resource is wrapped and set directly on the seat's effect view through the
        // holder.
        holder.binding.effectView.setImageDrawable(o(resource))
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        // A failed load is only logged.
        Logger.logWarn("SeatFifteenAdapter", "initVolume:onLoadFailed")
    }
}
