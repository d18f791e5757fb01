/*
 * Hosts an inflated decoration layout inside a ConstraintLayout and exposes the binding, so
 * callers reach its child views through binding.
 */
package com.lorbevia.mango.ui.widget.live

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorbevia.mango.databinding.LayerPkDecorationContainerBinding

class PkDecorationContainerLayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = LayerPkDecorationContainerBinding.inflate(LayoutInflater.from(context), this)
}
