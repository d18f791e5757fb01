/*
 * Shows the weekly wish ranking rows in item_wish_list_rank views. Each row shows the rank number,
 * a tidied name, the formatted score and an up or down triangle. The triangle follows the shared
 * ascending flag, so changing that flag redraws every row.
 */
package com.lorbevia.mango.ui.live.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.WishWeekRankItem
import com.lorbevia.mango.databinding.ItemWishListRankBinding
import com.lorbevia.mango.util.NumberFormatUtils
import android.view.View

/** 心愿列表的一周榜 */
class WishWeekRankAdapter : BaseQuickAdapter<WishWeekRankItem, WishWeekRankAdapter.RankViewHolder>(
    R.layout.item_wish_list_rank) {

    var ascending: Boolean = false
        set(value) {
            // Assigning the value it already holds returns early and skips a full rebind of the
            // list.
            if (field == value) {
                return
            }
            field = value
            // Every visible row must be rebound because each row's arrow depends on this flag.
            notifyDataSetChanged()
        }

    class RankViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemWishListRankBinding.bind(view)
    }

    override fun convert(helper: RankViewHolder, item: WishWeekRankItem) {
        helper.binding.run {
            secondText.text = item.rank.toString()
            // A null name becomes empty, and runs of whitespace (newlines included) collapse to
            // one space before trimming, so "  Ann \n Lee " becomes "Ann Lee".
            firstText.text = (item.name ?: "").replace("\\s+".toRegex(), " ").trim()
            thirdText.text = NumberFormatUtils.format(item.score)
            // The triangle is placed in the end slot, after the score text.
            thirdText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                if (ascending) R.drawable.ic_triangle_up else R.drawable.ic_triangle_down, 0)
            avatarView.setAvatar(item.head)
        }
    }
}
