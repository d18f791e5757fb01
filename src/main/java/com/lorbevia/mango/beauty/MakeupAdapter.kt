/*
 * Binds a list of BeautyConfig items to makeup entries and marks the selected one with a visible
 * badge and bold text in the primary color. Items that are not selected get translucent white,
 * normal-weight text. The item's intensity field is handed to Glide as the image source for its
 * cover.
 */
package com.lorbevia.mango.beauty

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorbevia.beauty.entity.BeautyConfig
import com.lorbevia.mango.R
import com.lorbevia.mango.databinding.ItemMakeupBinding
import com.lorbevia.mango.util.DensityUtils

class MakeupAdapter : BaseQuickAdapter<BeautyConfig, MakeupAdapter.MakeupViewHolder>(R.layout.item_makeup) {

    override fun convert(helper: MakeupViewHolder, item: BeautyConfig) {
        // Selection is read from each item's own isSelected flag, so changing the selection means
        // updating the flags and rebinding.
        helper.binding.firstImage.visibility = if (item.isSelected) View.VISIBLE else View.GONE
        helper.setText(R.id.typeText, item.type)
        val textView = helper.getView<AppCompatTextView>(R.id.typeText)
        if (item.isSelected) {
            textView.setTextColor(mContext.resources.getColor(R.color.colorPrimary))
            textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            textView.setTextColor(Color.parseColor("#88FFFFFF"))
            textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        // Glide loads whatever intensity holds as the cover, cropped with 4dp rounded corners.
        Glide.with(mContext)
            .load(item.intensity)
            .apply(RequestOptions().transform(RoundedCorners(DensityUtils.dp2px(4))))
            .into(helper.binding.secondImage)
    }

    class MakeupViewHolder(view: View) : BaseViewHolder(view) {
        val binding: ItemMakeupBinding = ItemMakeupBinding.bind(view)
    }

    /**
     * Scans in list order and returns the first selected item, or null when the list is empty or
     * nothing is selected.
     */
    fun getSelectedItem(): BeautyConfig? {
        for (i in 0 until data.size) {
            data[i].let {
                if (it.isSelected) {
                    return it
                }
            }
        }
        return null
    }
}
