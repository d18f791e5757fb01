/*
 * Shows EffectNode entries as tiles with a title, a badge image and a border that is visible only
 * on the enabled entry. A marker icon shows whether the entry's intensity differs from its resting
 * value, and a payload of 1 refreshes just that icon.
 */
package com.lorbevia.mango.beauty

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorbevia.beauty.assets.BeautyJson
import com.lorbevia.beauty.entity.EffectNode
import com.lorbevia.mango.R
import com.lorbevia.mango.databinding.ItemBeautyBaseBinding

class BeautyBaseAdapter : BaseQuickAdapter<EffectNode, BeautyBaseAdapter.ViewHolder>(R.layout.item_beauty_base) {

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemBeautyBaseBinding.bind(view)
    }

    override fun convert(helper: ViewHolder, item: EffectNode) {
        helper.binding.titleView.setText(item.type)
        // level is passed as a drawable resource id.
        helper.binding.badgeView.setImageResource(item.level)
        helper.binding.borderView.visibility =
            if (item.isEnabled) View.VISIBLE else View.INVISIBLE
        updateVisibility(helper, item)
    }

    override fun convertPayloads(helper: ViewHolder, item: EffectNode, payloads: List<Any>) {
        super.convertPayloads(helper, item, payloads)
        // Only the first payload is read; payload 1 comes from BeautyBaseFragment.refreshItem and
        // leaves title, badge and border untouched.
        val payload = payloads[0]
        if (payload is Int && payload == 1) {
            updateVisibility(helper, item)
        }
    }

    private fun updateVisibility(helper: ViewHolder, item: EffectNode) {
        val beautyNode = item.title
        // With a null or empty title the icon keeps whatever visibility the view already had.
        if (!beautyNode.isNullOrEmpty()) {
            // Palette nodes rest at 0.5, so 0.3 or 0.7 shows the icon; other nodes show it for any
            // intensity above 0.
            if (BeautyJson.isPaletteNode(item.title)) {
                helper.binding.iconView.visibility =
                    if (item.intensity != 0.5f) View.VISIBLE else View.GONE
            } else {
                helper.binding.iconView.visibility =
                    if (item.intensity > 0f) View.VISIBLE else View.GONE
            }
        }
    }
}
