/*
 * Binds each Filter to a row of the item_filter layout. The item's selected flag drives the mask's
 * visibility and the name's colour and weight, and Glide loads the item's icon with rounded
 * corners. FilterViewHolder builds the view binding once, when the holder is created, so convert
 * reaches the icon through it while the other views are looked up by id.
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
import com.faceunity.entity.Filter
import com.lorbevia.mango.R
import com.lorbevia.mango.databinding.ItemFilterBinding
import com.lorbevia.mango.util.DensityUtils

class FilterAdapter : BaseQuickAdapter<Filter, FilterAdapter.FilterViewHolder>(R.layout.item_filter) {

    override fun convert(helper: FilterViewHolder, item: Filter) {
        helper.setVisible(R.id.filterMask, item.isSelected())
        helper.setText(R.id.filterName, item.getDescRes())
        val filterName: AppCompatTextView = helper.getView(R.id.filterName)
        // Both branches set colour and typeface because row views are reused, so a row would
        // otherwise keep the style of the item it showed before.
        if (item.isSelected()) {
            filterName.setTextColor(mContext.resources.getColor(R.color.ieRed))
            filterName.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            filterName.setTextColor(Color.parseColor("#88FFFFFF"))
            filterName.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        // The corner radius is 4dp, converted to pixels so the rounding looks the same on every
        // screen density.
        Glide.with(mContext)
                .load(item.getIconRes())
                .apply(RequestOptions().transform(RoundedCorners(DensityUtils.dpToPx(4))))
                .into(helper.binding.filterIcon)
    }

    class FilterViewHolder(view: View) : BaseViewHolder(view) {
        val binding: ItemFilterBinding = ItemFilterBinding.bind(view)
    }
}
