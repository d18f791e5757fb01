/*
 * Adapter for the popular gift wall, one row per GiftWallItem. Each row shows the gift icon, its
 * name and an "x" count. isLight switches the row between a lit look and a grayed look.
 */
package com.lorbevia.mango.ui.me.info.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.GiftWallItem
import com.lorbevia.mango.databinding.ItemGiftWallPopularBinding
import com.lorbevia.mango.loader.image.ImageLoader
import java.util.Locale

class GiftWallPopularAdapter : BaseQuickAdapter<GiftWallItem, GiftWallPopularAdapter.ViewHolder>(R.layout.item_gift_wall_popular) {

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding: ItemGiftWallPopularBinding = ItemGiftWallPopularBinding.bind(view)
    }

    override fun convert(helper: ViewHolder, item: GiftWallItem) {
        // Locale.ENGLISH keeps ASCII digits whatever the device locale; count 5 gives "x5".
        helper.binding.rank.text = String.format(Locale.ENGLISH, "x%d", item.count)
        helper.binding.nickname.text = item.name

        ImageLoader.Builder(mContext)
            .placeholder(R.drawable.default_cover)
            .error(R.drawable.default_cover)
            .build()
            .load(item.iconUrl, helper.binding.avatar)

        // Lit rows are enabled at full opacity; gray rows are disabled with the avatar at 0.55.
        // Each branch sets all four properties, so a recycled row never keeps the other look.
        if (item.isLight) { // Light
            helper.binding.icon.isEnabled = true
            helper.binding.avatar.alpha = 1F
            helper.binding.nickname.isEnabled = true
            helper.binding.rank.isEnabled = true
        } else if (!item.isLight) { // Gray
            helper.binding.icon.isEnabled = false
            helper.binding.avatar.alpha = 0.55F
            helper.binding.nickname.isEnabled = false
            helper.binding.rank.isEnabled = false
        }
    }
}
