/*
 * Binds the child EffectNode items of a makeup option, using item.type as the label, item.level as
 * a drawable resource for the cover, and a border that shows only for enabled items.
 */
package com.lorbevia.mango.beauty

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorbevia.beauty.entity.EffectNode
import com.lorbevia.mango.R
import com.lorbevia.mango.databinding.ItemMakeupSingleChildBinding

class MakeupSingleChildAdapter : BaseQuickAdapter<EffectNode, MakeupSingleChildAdapter.ViewHolder>(R.layout.item_makeup_single_child) {
    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding: ItemMakeupSingleChildBinding = ItemMakeupSingleChildBinding.bind(view)
    }

    override fun convert(helper: ViewHolder, item: EffectNode) {
        helper.binding.labelText.setText(item.type)
        helper.binding.coverImage.setImageResource(item.level)
        // INVISIBLE rather than GONE keeps every child the same size whether or not it is enabled.
        helper.binding.borderView.visibility = if (item.isEnabled) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }
}
