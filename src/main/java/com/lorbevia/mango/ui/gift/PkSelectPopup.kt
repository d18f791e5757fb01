/*
 * Popup menu with three options, where mode marks which option starts highlighted: 1 marks B, 2
 * marks A, 3 marks C, and 0 or any other value marks none. Tapping an option calls the matching
 * listener method and closes the popup. The listener is read when a tap happens, so setListener
 * may be called after construction.
 */
package com.lorbevia.mango.ui.gift

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.PopupWindow
import com.lorbevia.mango.databinding.PopwPartyPkSelectBinding

class PkSelectPopup(context: Context, private val mode: Int) : PopupWindow(context) {

   fun applySelection() {

    when (mode) {
      0 -> {
        binding.optionBView.setSelected(false)
        binding.optionAView.setSelected(false)
        binding.optionCView.setSelected(false)
      }
      1 -> {
        binding.optionBView.setSelected(true)
        binding.optionAView.setSelected(false)
        binding.optionCView.setSelected(false)
      }
      2 -> {
        binding.optionBView.setSelected(false)
        binding.optionAView.setSelected(true)
        binding.optionCView.setSelected(false)
      }
      3 -> {
        binding.optionBView.setSelected(false)
        binding.optionAView.setSelected(false)
        binding.optionCView.setSelected(true)
      }
    }
    // With no listener set, a tap does nothing and the popup stays open.
    binding.optionBView.setOnClickListener {
      if (listener != null) {
        listener!!.onOptionB()
        dismiss()
      }
    }
    binding.optionAView.setOnClickListener {
      if (listener != null) {
        listener!!.onOptionA()
        dismiss()
      }
    }
    binding.optionCView.setOnClickListener {
      if (listener != null) {
        listener!!.onOptionC()
        dismiss()
      }
    }
  }

  /**
   * Declared above the init block, so it is inflated before init calls applySelection.
   */
  private val binding = PopwPartyPkSelectBinding.inflate(LayoutInflater.from(context), null, false)
  private var listener: PkSelectListener? = null

  /**
   * The transparent background with outside touch enabled lets a tap outside close the popup.
   */
  init {
    contentView = binding.root
    isFocusable = true
    isTouchable = true
    isOutsideTouchable = true
    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    applySelection()
  }

  fun setListener(listener: PkSelectListener?) {
    this.listener = listener
  }

  interface PkSelectListener {
    fun onOptionA()
    fun onOptionB()
    fun onOptionC()
  }
}
