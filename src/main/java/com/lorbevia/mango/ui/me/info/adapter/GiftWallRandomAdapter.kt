/*
 * Adapter for random-gift tiles. Each GiftRandom shows its name and icon. A lit gift is shown at
 * full opacity with its panel. An unlit gift is at half opacity with a container showing progress
 * toward maxCount.
 */
package com.lorbevia.mango.ui.me.info.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.GiftRandom
import com.lorbevia.mango.databinding.ItemGiftWallRandomBinding
import com.lorbevia.mango.loader.image.ImageLoader

class GiftWallRandomAdapter : BaseQuickAdapter<GiftRandom, GiftWallRandomAdapter.ViewHolder>(
    R.layout.item_gift_wall_random
) {

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding: ItemGiftWallRandomBinding = ItemGiftWallRandomBinding.bind(view)
    }

    override fun convert(helper: ViewHolder, item: GiftRandom) {
        helper.binding.title.text = item.name
        // Selection mirrors isLight, so the root's selected state matches the branch below.
        helper.binding.root.isSelected = item.isLight

        // A lit tile hides the progress container and leaves its text unchanged. For an unlit tile
        // with count 2 and maxCount 5, countdown reads "2", subtitle reads "5" and the bar is two
        // fifths full.
        if (item.isLight) {
            helper.binding.root.alpha = 1F
            helper.binding.panel.visibility = View.VISIBLE
            helper.binding.container.visibility = View.GONE
        } else {
            helper.binding.root.alpha = 0.5F
            helper.binding.panel.visibility = View.GONE
            helper.binding.container.visibility = View.VISIBLE
            helper.binding.countdown.text = item.count.toString()
            helper.binding.subtitle.text = item.maxCount.toString()
            helper.binding.progress.max = item.maxCount
            helper.binding.progress.progress = item.count
        }

        // The icon loads for every tile, with default_cover as placeholder and error image.
        ImageLoader.Builder(mContext)
            .placeholder(R.drawable.default_cover)
            .error(R.drawable.default_cover)
            .build()
            .load(item.iconUrl, helper.binding.icon)
    }
}
