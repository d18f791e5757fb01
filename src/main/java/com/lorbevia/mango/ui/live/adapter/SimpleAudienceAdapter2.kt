/*
 * Shows audience members as avatars with headwear borders, plus a lock icon for private-pay
 * viewers. QuickDiffCallBack matches users by uid and encodes which fields changed as an Int
 * payload. convertPayloads reads that payload to redraw only those views instead of rebinding the
 * whole row.
 */
package com.lorbevia.mango.ui.live.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.lorbevia.mango.R
import com.lorbevia.mango.data.im.payload.live.LiveSimpleUser
import com.lorbevia.mango.databinding.ItemAudienceSimpleBinding

class SimpleAudienceAdapter2 :
    BaseQuickAdapter<LiveSimpleUser, SimpleAudienceAdapter2.AudienceViewHolder>(R.layout.item_audience_simple) {

    override fun convert(helper: AudienceViewHolder, item: LiveSimpleUser) {
        helper.binding.avatarView.setAvatarWithBorder(item.headwear, item.avatar)
        helper.setVisible(R.id.locked, item.isPrivatePay)
    }

    override fun convertPayloads(helper: AudienceViewHolder, item: LiveSimpleUser, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        // Only the first payload is read, and a non-Int payload changes nothing. The codes are: 1
        // for avatar only, 2 for headwear changed, 3 for lock only, and 0 for the lock together
        // with an image change.
        when (payloads[0]) {
            is Int -> {
                if (payloads[0] as Int == 1) {
                    // Code 1 only arises when the headwear is unchanged, so redrawing the avatar
                    // without the border is enough.
                    helper.binding.avatarView.setAvatar(item.avatar) //局部更新头像
                }
                if (payloads[0] as Int == 2) {
                    helper.binding.avatarView.setAvatarWithBorder(item.headwear, item.avatar) //局部更新头像
                }
                if (payloads[0] as Int == 3) {
                    helper.setVisible(R.id.locked, item.isPrivatePay)
                }
                if (payloads[0] as Int == 0) {
                    helper.binding.avatarView.setAvatarWithBorder(item.headwear, item.avatar)
                    helper.setVisible(R.id.locked, item.isPrivatePay)
                }
            }

            else -> {}
        }
    }

    class QuickDiffCallBack protected constructor() : BaseQuickDiffCallback<LiveSimpleUser>(null) {

        override fun areItemsTheSame(oldItem: LiveSimpleUser, newItem: LiveSimpleUser): Boolean {
            return oldItem.uid == newItem.uid
        }

        override fun areContentsTheSame(oldItem: LiveSimpleUser, newItem: LiveSimpleUser): Boolean {
            return oldItem.headwear == newItem.headwear
                    && oldItem.avatar == newItem.avatar
                    && oldItem.isPrivatePay == newItem.isPrivatePay
        }

        override fun getChangePayload(oldItem: LiveSimpleUser, newItem: LiveSimpleUser): Any {
            // The checks run in order and the first match wins. If headwear and avatar both change
            // while the lock stays the same, the result is 2, whose branch redraws both images. If
            // the lock and the avatar change, the result is 0, a full redraw. The final 0 is
            // reached only when none of the three fields differ.
            return if (oldItem.isPrivatePay != newItem.isPrivatePay
                && (oldItem.headwear != newItem.headwear || oldItem.avatar != newItem.avatar)) {
                0
            } else if (oldItem.headwear != newItem.headwear) {
                2
            } else if (oldItem.avatar != newItem.avatar) {
                1
            } else if (oldItem.isPrivatePay != newItem.isPrivatePay) {
                3
            } else {
                0
            }
        }

    }


    class AudienceViewHolder(view: View) : BaseViewHolder(view) {
        val binding: ItemAudienceSimpleBinding = ItemAudienceSimpleBinding.bind(view)
    }
}
