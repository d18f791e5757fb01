/*
 * Shows one row per VIP privilege, pairing the icon held in the VipPrivilege constant with a label
 * from string resources. It also dims and disables rows according to each item's isEnabled flag.
 * convert does all the binding in one pass, and the ViewHolder supplies the view binding it writes
 * to.
 */
package com.lorbevia.mango.ui.me.vip

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorbevia.mango.R
import com.lorbevia.mango.databinding.ItemVipPrivilegeBinding

/**
 * The given list becomes the adapter's data and is bound to the item_vip_privilege layout.
 */
class PrivilegeAdapter(data: MutableList<VipPriceItem>) :
    BaseQuickAdapter<VipPriceItem, PrivilegeAdapter.ViewHolder>(
        R.layout.item_vip_privilege,
        data
    ) {
    /**
     * Every branch sets both the icon and the label. A recycled row therefore never keeps the
     * image or text of the privilege it showed before, as long as its constant has a branch.
     */
    override fun convert(helper: ViewHolder, item: VipPriceItem) {
        // The when is a statement, so it need not cover every constant. A VipPrivilege value with
        // no branch here would leave the icon and text from the row's previous binding.
        when (item.privilege) {
            VipPrivilege.MEDAL -> {
                helper.binding.imageView.setImageResource(VipPrivilege.MEDAL.resId)
                helper.binding.textView.text = mContext.getString(R.string.page_medal)
            }

            VipPrivilege.GIFT_EFFECT -> {
                helper.binding.imageView.setImageResource(VipPrivilege.GIFT_EFFECT.resId)
                helper.binding.textView.text = mContext.getString(R.string.page_gift_effect)
            }

            VipPrivilege.ENTRY_EFFECT -> {
                helper.binding.imageView.setImageResource(VipPrivilege.ENTRY_EFFECT.resId)
                helper.binding.textView.text = mContext.getString(R.string.page_entry_effect)
            }

            VipPrivilege.CAR -> {
                helper.binding.imageView.setImageResource(VipPrivilege.CAR.resId)
                helper.binding.textView.text = mContext.getString(R.string.page_car)
            }

            VipPrivilege.FRAME -> {
                helper.binding.imageView.setImageResource(VipPrivilege.FRAME.resId)
                helper.binding.textView.text = mContext.getString(R.string.page_frame)
            }

            VipPrivilege.BUBBLES -> {
                helper.binding.imageView.setImageResource(VipPrivilege.BUBBLES.resId)
                helper.binding.textView.text = mContext.getString(R.string.page_bubbles)
            }

            VipPrivilege.EXCLUSIVE_GIFT -> {
                helper.binding.imageView.setImageResource(VipPrivilege.EXCLUSIVE_GIFT.resId)
                helper.binding.textView.text = mContext.getString(R.string.page_exclusive_gift)
            }

            VipPrivilege.SEAT_SORT -> {
                helper.binding.imageView.setImageResource(VipPrivilege.SEAT_SORT.resId)
                helper.binding.textView.text = mContext.getString(R.string.page_seat_sort)
            }

            // CHAT, PROFILE, KICK and CHAT_BAN_DEFENCE take their labels from introduction_vip_*
            // strings, while most others use page_* strings.
            VipPrivilege.CHAT -> {
                helper.binding.imageView.setImageResource(VipPrivilege.CHAT.resId)
                helper.binding.textView.text = mContext.getString(R.string.introduction_vip_chat)
            }

            VipPrivilege.VOICE_VOLUME -> {
                helper.binding.imageView.setImageResource(VipPrivilege.VOICE_VOLUME.resId)
                helper.binding.textView.text = mContext.getString(R.string.page_voice_volume)
            }

            VipPrivilege.PROFILE -> {
                helper.binding.imageView.setImageResource(VipPrivilege.PROFILE.resId)
                helper.binding.textView.text = mContext.getString(R.string.introduction_vip_profile)
            }

            VipPrivilege.NAME_COLOR -> {
                helper.binding.imageView.setImageResource(VipPrivilege.NAME_COLOR.resId)
                helper.binding.textView.text = mContext.getString(R.string.page_name_highlight)
            }

            VipPrivilege.CUSTOM_SERVICE -> {
                helper.binding.imageView.setImageResource(VipPrivilege.CUSTOM_SERVICE.resId)
                helper.binding.textView.text = mContext.getString(R.string.page_custom_service)
            }

            VipPrivilege.KICK -> {
                helper.binding.imageView.setImageResource(VipPrivilege.KICK.resId)
                helper.binding.textView.text = mContext.getString(R.string.introduction_vip_kick)
            }

            VipPrivilege.CHAT_BAN_DEFENCE -> {
                helper.binding.imageView.setImageResource(VipPrivilege.CHAT_BAN_DEFENCE.resId)
                helper.binding.textView.text = mContext.getString(R.string.introduction_vip_chat_ban_defence)
            }

            // KICK_DEFENCE is labelled with the ban_defence string rather than a page_* or
            // introduction_* one.
            VipPrivilege.KICK_DEFENCE -> {
                helper.binding.imageView.setImageResource(VipPrivilege.KICK_DEFENCE.resId)
                helper.binding.textView.text = mContext.getString(R.string.ban_defence)
            }

            VipPrivilege.ONLINE_NOTIFY -> {
                helper.binding.imageView.setImageResource(VipPrivilege.ONLINE_NOTIFY.resId)
                helper.binding.textView.text = mContext.getString(R.string.page_online_notification)
            }

            VipPrivilege.UPGRADE -> {
                helper.binding.imageView.setImageResource(VipPrivilege.UPGRADE.resId)
                helper.binding.textView.text = mContext.getString(R.string.page_upgrade_multiplied)
            }

            // DIAMOND is labelled with daily_diamond_rewards.
            VipPrivilege.DIAMOND -> {
                helper.binding.imageView.setImageResource(VipPrivilege.DIAMOND.resId)
                helper.binding.textView.text = mContext.getString(R.string.daily_diamond_rewards)
            }
        }

        // These three lines run after the when for every item. When isEnabled is true, the icon
        // and root are disabled and the root drops to alpha 0.2. When it is false, both are
        // enabled at full opacity.
        helper.binding.imageView.setEnabled(!item.isEnabled)
        helper.binding.root.setAlpha(if (item.isEnabled) 0.2f else 1.0f)
        helper.binding.root.setEnabled(!item.isEnabled)
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * The binding is created once per holder and reused on every later convert of that holder.
         */
        val binding: ItemVipPrivilegeBinding = ItemVipPrivilegeBinding.bind(view)
    }
}
