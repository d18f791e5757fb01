/*
 * Binds a list of users into rows with their name and their avatar drawn with headwear. The
 * checkable flag, fixed at construction, shows or hides the primary_text view, which is also the
 * row's registered click target.
 */
package com.lorbevia.mango.ui.live.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.UserBase
import com.lorbevia.mango.databinding.ItemGuestConnectingBinding

class GuestConnectAdapter(private val checkable: Boolean) :
    BaseQuickAdapter<UserBase, GuestConnectAdapter.GuestConnectViewHolder>(R.layout.item_guest_connecting) {
    override fun convert(helper: GuestConnectViewHolder, item: UserBase) {
        helper.binding.primaryText.visibility = if (checkable) View.VISIBLE else View.GONE
        helper.binding.secondaryText.text = item.name
        helper.binding.avatar.setAvatarWithBorder(item.headwear, item.avatar)
        // The listener is registered even when checkable is false, but a GONE view receives no
        // taps.
        helper.addOnClickListener(R.id.primary_text)
    }

    class GuestConnectViewHolder(view: View) : BaseViewHolder(view) {
        val binding: ItemGuestConnectingBinding = ItemGuestConnectingBinding.bind(view)
    }
}
