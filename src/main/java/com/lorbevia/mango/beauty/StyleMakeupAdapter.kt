/*
 * Binds each BeautyConfig to one row: the label text comes from type, Glide loads intensity into
 * the preview as a circle, and the border shows only when isSelected is true.
 */
package com.lorbevia.mango.beauty

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorbevia.beauty.entity.BeautyConfig
import com.lorbevia.mango.R
import com.lorbevia.mango.databinding.ItemStyleMakeupBinding

class StyleMakeupAdapter : BaseQuickAdapter<BeautyConfig, StyleMakeupAdapter.ViewHolder>(R.layout.item_style_makeup) {

    override fun convert(helper: ViewHolder, item: BeautyConfig) {
        with(item) {
            helper.binding.labelText.setText(type)
            Glide.with(mContext)
                .load(intensity)
                .circleCrop()
                .into(helper.binding.previewImage)
            // INVISIBLE rather than GONE keeps the border's space, so a row keeps its size when
            // selection moves.
            helper.binding.borderView.visibility = when(isSelected) {
                true -> View.VISIBLE
                false -> View.INVISIBLE
            }
        }
    }

    /**
     * The binding is made once per row view and reused by every convert call.
     */
    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemStyleMakeupBinding.bind(view)
    }
}
