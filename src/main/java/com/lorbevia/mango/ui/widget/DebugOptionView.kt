/*
 * Shows a toggle bound to the debug setting held by NewFunctionRepo, reading it on creation and
 * writing it back on each change.
 */
package com.lorbevia.mango.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorbevia.mango.data.repository.NewFunctionRepo
import com.lorbevia.mango.databinding.DebugOptionViewBinding

class DebugOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated straight into this layout, before init runs.
     */
    var binding = DebugOptionViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        this.setupViews()
        // The checked state is set before the listener is attached, so showing the stored value
        // does not write it back.
        this.initDebugSwitch()
    }

    private fun onDebugSwitchChanged(toggle: CompoundButton, isChecked: Boolean) {
        // A fresh repository instance is created for each read and write.
        NewFunctionRepo().setDebugEnable(isChecked)
    }

    fun initDebugSwitch() {
        binding.toggle.isChecked = NewFunctionRepo().debugEnable()
        binding.toggle.setOnCheckedChangeListener(this::onDebugSwitchChanged)
    }

    fun setupViews() {
    }

}
