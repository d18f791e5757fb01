/*
 * Inflates the CP layout and hooks its CPSvgaView to setPlaying. The view's start callback passes
 * true and its finish callback passes false, so setPlaying follows the SVGA playback state.
 */
package com.lorbevia.mango.ui.widget.cp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.lorbevia.mango.databinding.CpLayoutBinding
import com.lorbevia.mango.ui.widget.svgaview.CPSvgaView

class CpLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in init before setupViews and bindSvgaListener run, so both can use it.
     */
    lateinit var binding: CpLayoutBinding

    init {
        binding = CpLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        setupViews()
        bindSvgaListener()
    }

    private fun setupViews() {

    }

    private fun bindSvgaListener() {
        binding.svgaView.listener = object : CPSvgaView.GiftListener {
            override fun onStart() {
                setPlaying(true)
            }

            override fun onFinish() {
                setPlaying(false)
            }
        }
    }

    /**
     * Called with true when the SVGA view starts and with false when it finishes.
     */
    fun setPlaying(playing: Boolean) {
    }
}
