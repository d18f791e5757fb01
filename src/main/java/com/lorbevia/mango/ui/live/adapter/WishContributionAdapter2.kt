/*
 * Binds each contribution entry to a row that shows its count, avatar and a top-three badge, and
 * lets the viewer send a chat message to that contributor. convert fills the recycled row and
 * wires the status button. A click on the button calls sendContribution, which builds a
 * ChatSendBody from a localized string and sends it through ImClient. The button is dimmed after a
 * click and restored on every bind.
 */
package com.lorbevia.mango.ui.live.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorbevia.mango.R
import com.lorbevia.mango.data.im.payload.chat.ChatSendBody
import com.lorbevia.mango.data.model.ContributionUser
import com.lorbevia.mango.data.model.manager.UserManager
import com.lorbevia.mango.databinding.ItemWishListContribution2Binding
import com.lorbevia.mango.chat.ImClient
import com.lorbevia.mango.chat.message.ChatSendTopic
import com.lorbevia.mango.loader.image.ImageLoader
import java.util.Locale

class WishContributionAdapter2 :
    BaseQuickAdapter<ContributionUser, WishContributionAdapter2.WishContributionViewHolder>(
        R.layout.item_wish_list_contribution2
    ) {

    class WishContributionViewHolder(view: View) : BaseViewHolder(view) {
        val binding: ItemWishListContribution2Binding = ItemWishListContribution2Binding.bind(view)
    }

    override fun convert(helper: WishContributionViewHolder, item: ContributionUser) {
        val binding: ItemWishListContribution2Binding = helper.binding

        // Locale.ENGLISH keeps ASCII digits whatever the device locale, so a value of 5 shows as
        // x5.
        binding.numberTv.text = String.format(Locale.ENGLISH, "x%d", item.value)
        // Rows are recycled, so the disabled state and lower alpha left by an earlier click are
        // reset here, and a rebound row shows the button active again.
        binding.statusText.isEnabled = true
        binding.statusText.alpha = 1f
        // Make the count label as tall as its unconstrained width
        val size: Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        binding.numberTv.measure(size, size)
        val layoutParams = binding.numberTv.layoutParams
        // The height is set before requestLayout so the next layout pass uses it; a label
        // measuring 40 px wide becomes 40 px tall.
        layoutParams.height = binding.numberTv.measuredWidth
        binding.numberTv.requestLayout()

        ImageLoader.Builder(mContext)
            .placeholder(R.drawable.placeholder_head)
            .error(R.drawable.placeholder_head)
            .circleCrop()
            .build()
            .load(item.head, binding.iconView)

        // Only ranks 1 to 3 get a badge image; INVISIBLE rather than GONE keeps the badge's space,
        // so rows line up.
        when (item.rank) {
            1 -> {
                binding.badgeImage.visibility = View.VISIBLE
                binding.badgeImage.setImageResource(R.drawable.ic_steam_num1)
            }
            2 -> {
                binding.badgeImage.visibility = View.VISIBLE
                binding.badgeImage.setImageResource(R.drawable.ic_steam_num2)
            }
            3 -> {
                binding.badgeImage.visibility = View.VISIBLE
                binding.badgeImage.setImageResource(R.drawable.ic_steam_num3)
            }
            else -> binding.badgeImage.visibility = View.INVISIBLE
        }

        // The disabled, half-transparent look lasts only until this row is bound again.
        binding.statusText.setOnClickListener { clickView ->
            sendContribution(item.uuid)
            binding.statusText.isEnabled = false
            binding.statusText.alpha = 0.5f
        }
    }

    private fun sendContribution(targetUid: Long) {
        val body = ChatSendBody()
        body.specialText = mContext.getString(R.string.wishlist_contribution_send_text)
        val currentUser = UserManager.getInstance().user
        // The topic runs from the signed-in user's uid to the contributor's uuid, and the message
        // is the body serialized with toString.
        val topic = ChatSendTopic(currentUser.uid.toLong(), targetUid)
        val msg = body.toString()
        ImClient.send(topic, msg)
    }
}
