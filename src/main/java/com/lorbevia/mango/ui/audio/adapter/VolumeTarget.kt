package com.lorbevia.mango.ui.audio.adapter

import android.graphics.drawable.Drawable
import com.bumptech.glide.p.k.f
import com.bumptech.glide.p.l.d_2
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.o
import com.opensource.svgaplayer.t
import com.lorbevia.mango.util.Logger

class VolumeTarget(private val volumeUrl: String,private val holder: SeatFifteenAdapter.ViewHolder,imageView: SVGAImageView) :f<t>(imageView) {

    override fun n(resource: t?) {
    }

    override fun e(
        resource: t,
        transition: d_2<in t>?
    ) {
        super.e(resource, transition)
        Logger.logWarn("SeatFifteenAdapter", "initVolume:url" + volumeUrl)
        // The decoded resource is wrapped and set directly on the seat's effect view through the
        // holder.
        holder.binding.effectView.setImageDrawable(o(resource))
    }

    override fun g(errorDrawable: Drawable?) {
        super.g(errorDrawable)
        // A failed load is only logged.
        Logger.logWarn("SeatFifteenAdapter", "initVolume:onLoadFailed")
    }
}
