/*
 * Supplies banner pages that show diamond-back coupons; the adapter starts with null data.
 * onBindView picks a layout by comparing couponChargeEnum with the names of
 * DiamondBackCoupon.Type. PROPORTIONAL treats base as a fraction and shows it as a percent;
 * QUANTITY shows base as a whole number. In both cases the number is drawn at 40dp and the same
 * text fills the diamond_back_format title. Any other value binds nothing, so the page keeps the
 * views' previous text.
 */
package com.lorbevia.mango.ui.me.wallet.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseViewHolder
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.DiamondBackCoupon
import com.lorbevia.mango.databinding.ItemDiamondBackCouponBinding
import com.youth.banner.adapter.BannerAdapter
import java.util.Locale

class DiamondBackCouponAdapter(private val context: Context) :
    BannerAdapter<DiamondBackCoupon, DiamondBackCouponAdapter.ViewHolder>(null) {

    /**
     * Rows are inflated with the Context passed to the constructor, not the parent's context.
     */
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_diamond_back_coupon, parent, false)
        return ViewHolder(view)
    }

    override fun onBindView(holder: ViewHolder, data: DiamondBackCoupon, position: Int, size: Int) {
        if (data.couponChargeEnum.equals(DiamondBackCoupon.Type.PROPORTIONAL.name)) {
            // The fraction is scaled to a rounded percent; for example, base 0.15 gives
            // 15.000000000000002, which %.0f turns into "15", then "15%".
            val number = String.format(Locale.ENGLISH, "%.0f", data.base * 100)
            val value = number + "%"
            val formattedValue = SpannableString(value)
            // only the number is enlarged, not the percent sign
            formattedValue.setSpan(
                AbsoluteSizeSpan(40, true),
                0,
                number.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            holder.binding.valueText.setText(formattedValue)

            // The title gets the string with the percent sign, such as "15%".
            holder.binding.titleText.text = String.format(
                Locale.ENGLISH,
                context.getString(R.string.diamond_back_format),
                value
            )
        } else if (data.couponChargeEnum.equals(DiamondBackCoupon.Type.QUANTITY.name)) {
           // For example, base 50.0 gives "50", and the span below covers the whole string.
           val value = String.format(Locale.ENGLISH, "%.0f", data.base)
           val formattedValue = SpannableString(value)
           formattedValue.setSpan(
               AbsoluteSizeSpan(40, true),
               0,
               value.length - 0,
               Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
           )
           holder.binding.valueText.setText(formattedValue)

           holder.binding.titleText.text = String.format(
               Locale.ENGLISH,
               context.getString(R.string.diamond_back_format),
               value
           )
        }
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemDiamondBackCouponBinding.bind(view)
    }
}
