/*
 * Adapter for gift-naming rows. Each GiftName row shows a count against a cap as text and as a
 * progress bar. The row then switches between a named state, with the holder's avatar and name at
 * full opacity, and an unnamed state that is dimmed with a placeholder frame. It also defines a
 * decoration that puts horizontal gaps between items.
 */
package com.lorbevia.mango.ui.me.info.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorbevia.mango.MangoUtils
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.GiftName
import com.lorbevia.mango.databinding.ItemGiftWallNamingBinding
import com.lorbevia.mango.loader.image.ImageLoader
import com.lorbevia.mango.ui.widget.LinearItemDecoration

class GiftWallNamingAdapter : BaseQuickAdapter<GiftName, GiftWallNamingAdapter.ViewHolder>(R.layout.item_gift_wall_naming) {

    /**
     * Gives the first item no offset and every later item `spacing` on its left only; with three
     * items the left offsets are 0, spacing, spacing. It returns without touching outRect when the
     * list has no adapter or no items.
     */
    inner class ItemDecoration protected constructor() : LinearItemDecoration(null, 0) {

        private var spacing: Int = 0

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val itemCount = parent.adapter?.itemCount ?: return

            if (itemCount == 0) return

            if (position == 0) {
                outRect.left = 0
                outRect.right = 0
                return
            }

            if (position == itemCount - 1) {
                outRect.left = spacing
                outRect.right = 0
                return
            }

            outRect.left = spacing
            outRect.right = 0
        }
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {

        val binding: ItemGiftWallNamingBinding = ItemGiftWallNamingBinding.bind(view)

    }

    override fun convert(helper: ViewHolder, item: GiftName) {
        helper.binding.nickname.text = item.name
        // The same text goes into both count and label; e.g. count 3 with maxGiftNum 10 fills the
        // bar three tenths.
        val countStr = String.format(mContext.getString(R.string.naming_count_format), item.count, item.maxGiftNum)
        helper.binding.count.text = countStr
        helper.binding.label.text = countStr
        helper.binding.progress.max = item.maxGiftNum.toInt()
        helper.binding.progress.progress = item.count.toInt()

        // Check if the current gift name is in use
        item.userName?.let { userName ->
            helper.binding.badge.isEnabled = true
            helper.binding.cover.alpha = 1F
            helper.binding.frame.visibility = View.GONE
            helper.binding.count.visibility = View.VISIBLE
            helper.binding.content.visibility = View.VISIBLE
            helper.binding.title.visibility = View.GONE
            // A set userName requires a non-null userHead, or the `!!` throws.
            MangoUtils.loadCover(helper.binding.icon, mContext, item.userHead!!)
            helper.binding.subtitle.text = userName
        } ?: run {
            helper.binding.badge.isEnabled = false
            helper.binding.cover.alpha = 0.55F
            helper.binding.frame.visibility = View.VISIBLE
            helper.binding.count.visibility = View.GONE
            helper.binding.content.visibility = View.GONE
            helper.binding.title.visibility = View.VISIBLE
            // Clearing the icon stops a recycled row from still showing an earlier holder's
            // avatar.
            helper.binding.icon.setImageDrawable(null)
            helper.binding.subtitle.text = ""
        }

        // The cover loads in both states; default_cover stands in while it loads and when it
        // fails.
        ImageLoader.Builder(mContext)
            .placeholder(R.drawable.default_cover)
            .error(R.drawable.default_cover)
            .build()
            .load(item.iconUrl, helper.binding.cover)
    }
}
