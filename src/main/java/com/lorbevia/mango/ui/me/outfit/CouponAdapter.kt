/*
 * Binds coupons to two row layouts chosen by the coupon type's ordinal: normal coupons and
 * diamond-back coupons. The init block registers each ordinal with a layout, onCreateDefViewHolder
 * inflates the matching view binding and keeps it in ViewHolder, and convert branches on that
 * binding's class to fill the row. Both branches sort a coupon into one of three states: in use,
 * still valid, or expired. They decide this from isUsing and from endTime compared with the
 * current clock, and rows that are not valid are drawn at 0.4 alpha. On normal rows the expire
 * text is registered as a child click target, so the hosting screen receives taps on it.
 */
package com.lorbevia.mango.ui.me.outfit

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.Coupon
import com.lorbevia.mango.data.model.DiamondBackCoupon
import com.lorbevia.mango.databinding.ItemCouponBinding
import com.lorbevia.mango.databinding.ItemCouponDiamondBackBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CouponAdapter : BaseMultiItemQuickAdapter<Coupon, CouponAdapter.ViewHolder>(null) {
	// Keeps the view binding inflated for the item's view type
	class ViewHolder(itemView: View, val binding: ViewBinding) : BaseViewHolder(itemView)

	/**
	 * The view type is the ordinal of Coupon.Type, the same ordinals registered in init. Inflating
	 * with attachToRoot false leaves attaching the row to the RecyclerView. Any other ordinal
	 * throws, so an item with an unregistered type fails when its holder is created.
	 */
	override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val binding: ViewBinding = when (viewType) {
			Coupon.Type.COUPON_NORMAL.ordinal -> {
				ItemCouponBinding.inflate(LayoutInflater.from(parent.context), parent, false)
			}
			Coupon.Type.COUPON_DIAMOND_BACK.ordinal -> {
				ItemCouponDiamondBackBinding.inflate(LayoutInflater.from(parent.context), parent, false)
			}
			else -> {
				throw IllegalArgumentException("Unknown viewType: $viewType")
			}
		}
		/**
		 * binding.root becomes the holder's itemView, so convert reaches the same views through
		 * helper.binding.
		 */
		return ViewHolder(binding.root, binding)
	}

	/**
	 * Registers the two type ordinals with their layouts in the base adapter;
	 * onCreateDefViewHolder matches the same ordinals.
	 */
	init {
		addItemType(Coupon.Type.COUPON_NORMAL.ordinal, R.layout.item_coupon)
		addItemType(Coupon.Type.COUPON_DIAMOND_BACK.ordinal, R.layout.item_coupon_diamond_back)
	}

	/**
	 * The fill is chosen by the class of the inflated binding, not by reading the item's type
	 * again, so the layout created for the row decides which fields get set.
	 */
	override fun convert(helper: ViewHolder, item: Coupon) {
		val binding = helper.binding
		if (binding is ItemCouponBinding) {
			binding.diamondTitleText.text =
				String.format(Locale.ENGLISH, mContext.getString(R.string.futura_format), item.discount.toString())
			binding.countText.text = item.name
			binding.originalPriceText.text = item.remark
			// Registering expireText here is what lets taps on it reach an
			// OnItemChildClickListener set on this adapter.
			helper.addOnClickListener(binding.expireText.id)
			// endTime and useTime are taken as epoch milliseconds and printed as zero-padded
			// year-month-day.
			val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
			val date = dateFormat.format(Date(item.endTime))
			val tag = String.format(mContext.getString(R.string.coupon_period_format), date)
			binding.tagText.text = tag
			// In use wins over any time check. Otherwise an endTime later than now means valid,
			// and equal or earlier means expired.
			if (item.isUsing) {
				// Coupon in use: show the use date struck through
				binding.expireText.visibility = View.GONE
				binding.actionText.visibility = View.VISIBLE
				binding.priceText.visibility = View.GONE
				binding.iconView.setImageResource(R.drawable.ic_coupon_disabled)
				// Each branch sets every visibility, the icon, both alphas and the tagText enabled
				// state, because a recycled row keeps whatever the previous coupon set.
				binding.detailLayout.alpha = 0.4f
				binding.diamondTitleText.alpha = 0.4f
				binding.tagText.isEnabled = false
				val content = String.format(mContext.getString(R.string.coupon_expired_format), dateFormat.format(Date(item.useTime)))
				val spanResult = SpannableString(content)
				// The strikethrough spans the whole string, from 0 to its length.
				spanResult.setSpan(StrikethroughSpan(), 0, spanResult.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
				binding.actionText.text = spanResult
			} else {
				// The clock is read at bind time, so a row only switches to expired when it is
				// bound again.
				if (item.endTime > System.currentTimeMillis()) {
					// Still valid
					binding.expireText.visibility = View.VISIBLE
					binding.actionText.visibility = View.GONE
					binding.priceText.visibility = View.GONE
					binding.iconView.setImageResource(R.drawable.ic_coupon)
					binding.detailLayout.alpha = 1f
					binding.diamondTitleText.alpha = 1f
					binding.tagText.isEnabled = true
				} else {
					// Expired
					binding.expireText.visibility = View.GONE
					binding.actionText.visibility = View.GONE
					binding.priceText.visibility = View.VISIBLE
					binding.iconView.setImageResource(R.drawable.ic_coupon_invalid)
					binding.detailLayout.alpha = 0.4f
					binding.diamondTitleText.alpha = 0.4f
					binding.tagText.isEnabled = false
					val content = mContext.getString(R.string.coupon_expired)
					val spanResult = SpannableString(content)
					spanResult.setSpan(StrikethroughSpan(), 0, spanResult.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
					binding.priceText.text = spanResult
				}
			}
		} else if (binding is ItemCouponDiamondBackBinding) {
			// With no chargeData, valueText and titleText are not touched and keep what the
			// recycled row last held.
			item.chargeData?.let {
				// Matching is by containment of the enum name, and PROPORTIONAL is checked first,
				// so it wins when both names are present.
				if (it.couponChargeEnum?.contains(DiamondBackCoupon.Type.PROPORTIONAL.name) == true) {
					// Percentage back: the number before the percent sign is enlarged
					val valueText = item.discount.toString()
					val percent = "$valueText%"
					val spanResult = SpannableString(percent)
					// Size 40 dip covers only the digits. For example, discount 15 gives "15%"
					// with the span over 0..2, so the percent sign keeps the view's own size.
					spanResult.setSpan(
						AbsoluteSizeSpan(40, true),
						0,
						valueText.length,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
					)
					binding.valueText.text = spanResult
					binding.titleText.text =
						String.format(mContext.getString(R.string.diamond_back_format), percent)
				} else if (it.couponChargeEnum?.contains(DiamondBackCoupon.Type.QUANTITY.name) == true) {
					// Fixed amount back
					val valueText = String.format(Locale.ENGLISH, "%.0f", it.base)
					binding.valueText.text = valueText
					binding.titleText.text =
						String.format(mContext.getString(R.string.diamond_back_format), valueText)
				}
			}

			// This uses the same three-state split as normal rows. In-use and expired rows are
			// dimmed and their root is disabled.
			if (item.isUsing) {
				binding.root.alpha = 0.4f
				binding.root.isEnabled = false
			} else {
				if (item.endTime > System.currentTimeMillis()) {
					binding.root.alpha = 1f
					binding.root.isEnabled = true
				} else {
					binding.root.alpha = 0.4f
					binding.root.isEnabled = false
				}
			}
		}
	}
}
