/*
 * Binds EffectNode items for single makeup options. item.type supplies the label, and item.level
 * is used as a drawable resource for the cover. A border shows when the item is enabled. A check
 * image is hidden while any child is both enabled and locked. Partial rebinds with an Int payload
 * toggle that check image without a full rebind.
 */
package com.lorbevia.mango.beauty

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorbevia.beauty.entity.EffectNode
import com.lorbevia.mango.R
import com.lorbevia.mango.databinding.ItemMakeupSingleBinding

class MakeupSingleAdapter : BaseQuickAdapter<EffectNode, MakeupSingleAdapter.ViewHolder>(R.layout.item_makeup_single) {
    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding: ItemMakeupSingleBinding = ItemMakeupSingleBinding.bind(view)
    }

    override fun convert(helper: ViewHolder, item: EffectNode) {
        helper.binding.labelText.setText(item.type)
        helper.binding.coverImage.setImageResource(item.level)
        // INVISIBLE keeps the border's space, so enabled and disabled items keep the same size.
        helper.binding.borderView.visibility = if (item.isEnabled) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        // Looks only at direct children and stops at the first that is both enabled and locked.
        val hasLocked = item.children.firstOrNull { it.isEnabled && it.isLocked }
        hasLocked?.let {
            helper.binding.selectedImage.visibility = View.GONE
        } ?: kotlin.run {
            helper.binding.selectedImage.visibility = View.VISIBLE
        }
    }

    override fun convertPayloads(helper: ViewHolder, item: EffectNode?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        helper.apply {
            // Only the first payload is read; 1 shows the check image, 2 hides it, and any other
            // value or a non-Int payload leaves it unchanged.
            payloads[0].let { payload ->
                if (payload is Int) {
                    if (payload == 1) {
                        binding.selectedImage.visibility = View.VISIBLE
                    }
                    if (payload == 2) {
                        binding.selectedImage.visibility = View.GONE
                    }
                }
            }
        }
    }
}
