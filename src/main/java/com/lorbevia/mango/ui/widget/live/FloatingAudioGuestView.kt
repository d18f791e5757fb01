/*
 * Inflates its layout into itself and loads a cover image, cropped to a circle, into its
 * background image view.
 */
package com.lorbevia.mango.ui.widget.live

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorbevia.mango.R
import com.lorbevia.mango.databinding.FloatingAudioGuestViewBinding
import com.lorbevia.mango.loader.image.ImageLoader

class FloatingAudioGuestView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = FloatingAudioGuestViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * The same drawable shows while the image loads and when the load fails, so a failed load
     * still leaves a visible icon.
     */
    fun loadCover(cover: String) {
        ImageLoader.Builder(context)
            .circleCrop()
            .placeholder(R.drawable.ic_voice_live_floater)
            .error(R.drawable.ic_voice_live_floater).build()
            .load(cover, binding.bgImage)
    }
}
