/*
 * Shows a small tip popup that does not take focus and closes when tapped. The constructor
 * inflates and binds the layout, sets a transparent background, then measures the content with no
 * size limit. popupWidth and popupHeight expose that measured size so callers can position the
 * popup. updateTips swaps the text and measures again, keeping both sizes in step with the new
 * text.
 */
package com.lorbevia.mango.ui.live.popw

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.lorbevia.mango.databinding.PopupLiveTaskBinding

class LiveFloatingPopup constructor(private var context: Context, private var tips: String) : PopupWindow(context) {
    lateinit var binding: PopupLiveTaskBinding

    /**
     * Only this class writes these sizes; they hold the result of the last unconstrained measure.
     */
    var popupHeight: Int = 0
        private set
        get
    var popupWidth: Int =0
        private set
        get
    init {
        val view = LayoutInflater.from(context).inflate(2131428029, null)
        binding = PopupLiveTaskBinding.bind(view)
        contentView = binding.root

        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Not focusable, so the popup does not take key focus from the window underneath it;
        // touches inside it still reach the tap listener.
        isFocusable = false
        isTouchable = true
        isOutsideTouchable = true
        animationStyle = 2131820821

        binding.tipsText.text =tips

        // 点击视图消失PopupWindow
        binding.root.setOnClickListener { dismiss() }
        // 测量获取PopupWindow的高度;
        val w: Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // An UNSPECIFIED spec with size 0 puts no limit on width or height, so the content
        // measures at its natural size.
        val h: Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        binding.root.measure(w, h)
        popupHeight=binding.root.measuredHeight
        popupWidth=binding.root.measuredWidth
    }
    fun updateTips(tips: String) {
        binding.tipsText.text=tips
        binding.tipsText.invalidate()

        // The measure is repeated because new text can change the size; callers should read
        // popupWidth and popupHeight only after this returns.
        val w: Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val h: Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        binding.root.measure(w, h)
        popupHeight=binding.root.measuredHeight
        popupWidth=binding.root.measuredWidth
    }
}
