/*
 * Adapter for the items inside one random gift. Each item's isLight enables firstImage and shows
 * or hides secondImage, which holds the item icon.
 */
package com.lorbevia.mango.ui.me.info.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.GiftRandomItem
import com.lorbevia.mango.databinding.ItemRandomItemBinding
import com.lorbevia.mango.loader.image.ImageLoader

class RandomItemAdapter : BaseQuickAdapter<GiftRandomItem, RandomItemAdapter.ViewHolder>(R.layout.item_random_item) {

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding: ItemRandomItemBinding = ItemRandomItemBinding.bind(view)
    }

    override fun convert(helper: ViewHolder, item: GiftRandomItem) {
        helper.binding.firstImage.isEnabled = item.isLight
        helper.binding.secondImage.visibility = if (item.isLight) View.VISIBLE else View.GONE

        // Without a placeholder or error image, this load runs even when secondImage is hidden for
        // an unlit item.
        ImageLoader.Builder(mContext).build().load(item.iconUrl, helper.binding.secondImage)

        helper.binding.textView.text = item.name

    }
}
