/*
 * Binds each GuestRank row: the name in a gradient color, the formatted value, the avatar with its
 * border frame, the rank number and up to six medals in a horizontal list. Everything is set again
 * on every bind, so a recycled row shows none of the previous row's state. Taps on the container
 * view are reported through the adapter's child-click listener.
 */
package com.lorbevia.mango.ui.live.adapter

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.GuestRank
import com.lorbevia.mango.databinding.ItemGuestRankBinding
import com.lorbevia.mango.ui.widget.medalview.MedalAdapter
import com.lorbevia.mango.util.NumberFormatUtils

class GuestRankAdapter() :
    BaseQuickAdapter<GuestRank, GuestRankAdapter.ContributionViewHolder>(R.layout.item_guest_rank) {

    class ContributionViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemGuestRankBinding.bind(view)
    }

    override fun convert(helper: ContributionViewHolder, item: GuestRank) {
        helper.binding.gradientText.text = item.name
        helper.binding.rankText.text = NumberFormatUtils.format(item.value)
        helper.binding.avatar.setAvatarWithBorder(item.headbox, item.head)

        // The top three ranks get a hard-coded highlight color on the rank number; every other
        // rank, including 0 or a negative value, falls back to color_100.
        if (item.rank == 1 || item.rank == 2 || item.rank == 3) {
            helper.binding.boldText.setTextColor(Color.parseColor("#752DE8"))
        } else {
            helper.binding.boldText.setTextColor(mContext.resources.getColor(R.color.color_100))
        }
        helper.binding.boldText.text = item.rank.toString()
        val nameColor = item.nameColor
        //改变字体颜色 渐变色
        helper.binding.gradientText.defTextColor = mContext.resources.getColor(R.color.color_100)
        helper.binding.gradientText.setGradientColor(nameColor)
        val medals = item.medals
        // A fresh MedalAdapter and layout manager are attached on every bind. take(6) caps the
        // list, so 9 medals show the first 6. With no medals the adapter is cleared so the reused
        // row does not keep the previous row's medals.
        if (medals.isNotEmpty()) {
            val medalAdapter = MedalAdapter()
            helper.binding.recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            medalAdapter.bindToRecyclerView(helper.binding.recyclerView)
            val tabBean = medals.take(6)
            medalAdapter.setNewData(tabBean)
        } else {
            helper.binding.recyclerView.adapter = null
        }
        // Registers the container for item child clicks, so the owner handles taps through the
        // adapter's child-click callback.
        helper.addOnClickListener(R.id.container)
    }
}
