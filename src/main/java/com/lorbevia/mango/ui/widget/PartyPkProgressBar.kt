/*
 * Splits the width of a two-part bar between imageView2 and imageView using ConstraintLayout
 * horizontal weights, and toggles an SVGA indicator view.
 */
package com.lorbevia.mango.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.opensource.svgaplayer.SVGAParser
import com.lorbevia.mango.databinding.PartyPkProgressBarBinding

class PartyPkProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var binding: PartyPkProgressBarBinding = PartyPkProgressBarBinding.inflate(LayoutInflater.from(context), this, true)
    var svgaParser: SVGAParser = SVGAParser(context)

    init {
        setupViews()
        setupAnimations()
    }
    
    fun setupViews() {
    }
    
    fun setupAnimations() {
    }
    
    fun setIndicatorVisible(visible: Boolean) {
        binding.svgaView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Weight is the share for imageView2, and imageView gets the rest. For example, 0.3 gives
     * weights 0.3 and 0.7.
     */
    fun setProgress(weight: Float) {
        // Split the bar between the two sides by weight
        val likeParams = binding.imageView2.layoutParams as LayoutParams
        likeParams.horizontalWeight = weight
        
        val hateParams = binding.imageView.layoutParams as LayoutParams
        hateParams.horizontalWeight = 1f - weight
        
        // Only imageView2's params are reassigned. The weight on imageView's params object was
        // changed in place.
        binding.imageView2.layoutParams = likeParams
    }
}
