/*
 * Binds each PK contribution row: the user's name in a gradient color, the formatted score, the
 * avatar cover, a medal badge for ranks 1–3 and the rank number as text. Each view is set on every
 * bind, so recycled rows carry no stale badge. Taps on the container view are reported through the
 * adapter's child-click listener.
 */
package com.lorbevia.mango.ui.live.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorbevia.mango.MangoUtils
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.PkContribution
import com.lorbevia.mango.databinding.ItemMultiplePkContributionBinding
import com.lorbevia.mango.util.NumberFormatUtils

class MultiplePkContributionAdapter :
    BaseQuickAdapter<PkContribution, MultiplePkContributionAdapter.ContributionViewHolder>(R.layout.item_multiple_pk_contribution) {

    class ContributionViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemMultiplePkContributionBinding.bind(view)
    }

    override fun convert(helper: ContributionViewHolder, item: PkContribution) {
        helper.binding.gradientText.text = item.user.name
        helper.binding.label.text = NumberFormatUtils.format(item.score)
        MangoUtils.loadCover(helper.binding.icon, mContext, item.user.avatar)

        // Ranks 1, 2 and 3 each get their own badge image. Any other rank hides the badge and
        // clears its drawable, so a reused row from rank 2 does not keep that image.
        when (item.rank) {
            1 -> {
                helper.binding.badge.visibility = View.VISIBLE
                helper.binding.badge.setImageResource(R.drawable.badge_number1)
            }
            2 -> {
                helper.binding.badge.visibility = View.VISIBLE
                helper.binding.badge.setImageResource(R.drawable.badge_number2)
            }
            3 -> {
                helper.binding.badge.visibility = View.VISIBLE
                helper.binding.badge.setImageResource(R.drawable.badge_number3)
            }
            else -> {
                helper.binding.badge.visibility = View.GONE
                helper.binding.badge.setImageDrawable(null)
            }
        }
        // The rank number is set for every row, including those that also show a badge.
        helper.binding.futuraText.text = item.rank.toString()

        val nameColor = item.user.nameColor
        //改变字体颜色 渐变色
        helper.binding.gradientText.defTextColor = mContext.resources.getColor(R.color.color_100)
        helper.binding.gradientText.setGradientColor(nameColor)

        // Registers the container for item child clicks, so the owner handles taps through the
        // adapter's child-click callback.
        helper.addOnClickListener(R.id.container)
    }
}
