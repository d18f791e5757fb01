/*
 * Binds BillingRecharge items into recharge rows. Each row shows the SKU description through the
 * futura_format string and the formatted price of the one-time purchase offer. Selection sets the
 * badge state and the title opacity. The title shows the coupon result only when a chargeCoupon
 * exists, and the arrow appears for users whose isFirstCharge is set.
 */
package com.lorbevia.mango.ui.me.wallet.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.BillingRecharge
import com.lorbevia.mango.data.model.manager.UserManager
import com.lorbevia.mango.databinding.ItemRechargeBillingBinding
import java.util.Locale

class BillingRechargeAdapter : BaseQuickAdapter<BillingRecharge, BillingRechargeAdapter.ViewHolder>(
    R.layout.item_recharge_billing
) {
    override fun convert(helper: ViewHolder, item: BillingRecharge) {
        helper.binding.run {
            priceText.setText(String.format(Locale.ENGLISH, mContext.getString(R.string.futura_format), item.sku.description))
            // When the SKU has no one-time offer details, null is passed and the TextView shows
            // empty text.
            subtitleText.setText(item.sku.oneTimePurchaseOfferDetails?.formattedPrice)
            badgeLayout.isSelected = item.isSelect
            titleText.alpha = if (item.isSelect) 1f else 0.5f

            item.chargeCoupon?.let {
                titleText.visibility = View.VISIBLE
                titleText.setText(it.result.toString())
            } ?: let {
                titleText.visibility = View.GONE
            }

            // With no current user, the arrow's visibility is not touched, so a recycled row keeps
            // its previous value.
            UserManager.getInstance().user?.run {
                arrowImage.visibility = if (isFirstCharge) View.VISIBLE else View.GONE
            }
        }
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * The binding is created once per holder and reused on every convert call.
         */
        val binding = ItemRechargeBillingBinding.bind(view)
    }
}
