/*
 * Binds ChargeMethod.ChargeCatalog entries into recharge-channel rows. Each row shows the amount
 * through futura_format, the price and the currency. Selection sets the badge state and the detail
 * text's opacity. The detail text appears only when a chargeCoupon exists, and the icon appears
 * only for users whose isFirstCharge is set.
 */
package com.lorbevia.mango.ui.me.wallet.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.ChargeMethod
import com.lorbevia.mango.data.model.manager.UserManager
import com.lorbevia.mango.databinding.ItemRechargeChannelBinding
import java.util.Locale

class ChannelRechargeAdapter : BaseQuickAdapter<ChargeMethod.ChargeCatalog, ChannelRechargeAdapter.ViewHolder>(R.layout.item_recharge_channel) {
    override fun convert(helper: ViewHolder, item: ChargeMethod.ChargeCatalog) {
        helper.binding.run {
            // The amount is formatted with Locale.ENGLISH, so digits stay ASCII in every device
            // locale.
            amountText.setText(String.format(Locale.ENGLISH, mContext.getString(R.string.futura_format), item.amount.toString()))
            tagText.setText(item.price.toString())
            nameText.setText(item.currency)
            badgeLayout.isSelected = item.isSelect
            detailText.alpha = if (item.isSelect) 1f else 0.5f

            // Without a coupon the detail line is GONE, so it takes no space in the row.
            item.chargeCoupon?.let {
                detailText.visibility = View.VISIBLE
                detailText.setText(it.result.toString())
            } ?: let {
                detailText.visibility = View.GONE
            }

            // With no current user, the icon's visibility is not touched, so a recycled row keeps
            // its previous value.
            UserManager.getInstance().user?.run {
                iconImage.visibility = if (isFirstCharge) View.VISIBLE else View.GONE
            }
        }
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * The binding is created once per holder and reused on every bind.
         */
        val binding = ItemRechargeChannelBinding.bind(view)
    }
}
