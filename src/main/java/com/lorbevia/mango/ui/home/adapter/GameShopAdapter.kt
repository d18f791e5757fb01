/*
 * Fills each row of the game shop list from the item_game_shop layout with the item's title, score
 * price, stock line, icon or coupon panel, and buy or sold-out state. onCreateDefViewHolder
 * returns the nested ViewHolder, so convert can cast the helper and reach the view binding
 * directly. convert calls bindStockLeft and bindValidDaysText first, and the Boolean from the
 * latter decides which of the two icon views gets the image. Rows are recycled, so convert sets
 * each view's visibility and text for every item instead of relying on layout defaults.
 */
package com.lorbevia.mango.ui.home.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.Coupon
import com.lorbevia.mango.data.model.DiamondBackCoupon
import com.lorbevia.mango.data.model.GameShopItem
import com.lorbevia.mango.data.model.GameShopItemType
import com.lorbevia.mango.databinding.ItemGameShopBinding
import com.lorbevia.mango.loader.image.ImageLoaderHelper

import java.util.Locale

class GameShopAdapter :
    BaseQuickAdapter<GameShopItem, BaseViewHolder>(R.layout.item_game_shop) {
    /**
     * Keeps the generated binding with the holder, so convert can use typed view fields instead of
     * looking each view up by id.
     */
    class ViewHolder(val binding: ItemGameShopBinding) : BaseViewHolder(binding.root)

    /**
     * Every holder this adapter creates is a ViewHolder, and the cast in convert depends on that;
     * a holder of any other class would throw ClassCastException there.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = ItemGameShopBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun convert(helper: BaseViewHolder, item: GameShopItem) {
        val viewHolder = helper as ViewHolder
        val binding = viewHolder.binding
        helper.setText(R.id.title_text, item.itemName ?: "")
        // Locale.ENGLISH keeps the digits of scorePrice as ASCII digits whatever the device locale
        // is.
        val priceStr = String.format(Locale.ENGLISH, mContext.getString(R.string.game_shop_score_price_format), item.scorePrice)
        helper.setText(R.id.price_text, priceStr)
        val stock = item.stock
        // Writes the footer stock line and colors the count; the same stock value later sets the
        // corner icon, the buy button and the sold-out view.
        bindStockLeft(binding, stock)
        // The amount line only applies to EXP and diamond items
        val subtitleVisible = bindValidDaysText(binding, item)

        // Only gifts, cars and head boxes show this icon.
        if (item.itemType == GameShopItemType.GIFT.value || item.itemType == GameShopItemType.CAR.value || item.itemType == GameShopItemType.HEADBOX.value) {
            binding.rightIcon.visibility = View.VISIBLE
        } else {
            binding.rightIcon.visibility = View.GONE
        }

        // Shown when the item is out of stock.
        binding.cornerIcon.visibility = if (stock > 0) View.GONE else View.VISIBLE

        // Cancel pending image loads left over from a recycled item
        Glide.with(binding.itemGameShopIvIcon).clear(binding.itemGameShopIvIcon)
        Glide.with(binding.itemGameShopScoreIvIcon).clear(binding.itemGameShopScoreIvIcon)

        // Coupons use the coupon layout instead of the icon views.
        if (item.itemType == GameShopItemType.COUPON.value) {
            // The icon view is hidden on the next line, so coupon rows show only the coupon panel.
            binding.itemGameShopIvIcon.setImageResource(R.drawable.game_shop_coupon_icon)
            binding.itemGameShopIvIcon.visibility = View.GONE
            binding.itemGameShopScoreIvIcon.visibility = View.GONE
            binding.itemGameShopCouponCl.visibility = View.VISIBLE
            val couponType = item.couponItemType
            when (couponType) {
                Coupon.Type.COUPON_DIAMOND_BACK -> {
                    binding.itemGameShopCouponCl.setBackgroundResource(R.drawable.bg_shop_diamond_back)
                    binding.itemGameShopCouponValueCl.setBackgroundResource(0) // Remove panel bg for coupon
                    binding.itemGameShopCouponValueTv.visibility = View.VISIBLE
                    binding.itemGameShopCouponNormalValueLl.visibility = View.GONE
                    // If it's proportional coupon, show discount percent; if quantity (fixed) coupon, show quantity/base
                    val chargeData = item.chargeData
                    val chargeEnum = chargeData?.couponChargeEnum
                    // couponChargeEnum is compared with the enum names as strings. For example,
                    // PROPORTIONAL with a discount of 15.7 gives "15%" because toInt truncates,
                    // and QUANTITY with a base of 199.6 gives "200" because %.0f rounds. A null
                    // chargeData or an unknown name leaves the text empty.
                    val newText = when (chargeEnum) {
                        DiamondBackCoupon.Type.PROPORTIONAL.name -> { item.discount?.let { "${it.toInt()}%" } ?: "" }
                        DiamondBackCoupon.Type.QUANTITY.name -> String.format(Locale.ENGLISH, "%.0f", item.chargeData.base)
                        else -> ""
                    }
                    binding.itemGameShopCouponValueTv.text = newText
                    // Remove the background on the coupon title
                    binding.itemGameShopCouponTitleTv.setBackgroundResource(0)
                }
                Coupon.Type.COUPON_NORMAL -> {
                    binding.itemGameShopCouponCl.setBackgroundResource(0)
                    binding.itemGameShopCouponValueCl.setBackgroundResource(R.drawable.bg_shop_coupon_normal) // Panel bg for coupon
                    binding.itemGameShopCouponValueTv.visibility = View.GONE
                    binding.itemGameShopCouponNormalValueLl.visibility = View.VISIBLE
                    // A null discount puts an empty string into the futura_format template.
                    binding.itemGameShopCouponDiscountFtv.text = String.format(Locale.ENGLISH, this.mContext.getString(R.string.futura_format), item.discount?.toString() ?: "")
                    // Apply the title background for coupon title items
                    binding.itemGameShopCouponTitleTv.setBackgroundResource(R.drawable.bg_gm_shop_title)
                }
                else -> {
                    // no-op
                }
            }
            // Runs for every coupon type, including the unmatched else case, so the title text
            // always follows the current item.
            binding.itemGameShopCouponTitleTv.text = item.itemName ?: ""
        } else {
            // EXP and diamond rows, which show the amount subtitle, use the score icon view. Every
            // other non-coupon row uses the main icon view, and the unused view is hidden.
            val targetImageView = if (subtitleVisible) binding.itemGameShopScoreIvIcon else binding.itemGameShopIvIcon
            binding.itemGameShopIvIcon.visibility = if (subtitleVisible) View.GONE else View.VISIBLE
            binding.itemGameShopScoreIvIcon.visibility = if (subtitleVisible) View.VISIBLE else View.GONE
            if (item.icon.isNullOrEmpty()) {
                targetImageView.setImageResource(R.drawable.gm_shop_default)
            } else {
                // gm_shop_default is used both as the placeholder while loading and as the image
                // shown if loading fails.
                ImageLoaderHelper.loadWithPlaceholder(mContext, item.icon, R.drawable.gm_shop_default, R.drawable.gm_shop_default, targetImageView)
            }
            binding.itemGameShopCouponCl.visibility = View.GONE
            // Reset title text for non-coupon items
            binding.itemGameShopCouponTitleTv.text = ""
        }
        val buyButton = helper.getView<AppCompatTextView>(R.id.buy_button)
        val inStock = stock > 0
        buyButton.setText(R.string.game_shop_buy)
        // Stock of zero or less counts as out of stock and gets the unavailable background
        // together with the sold-out view.
        buyButton.setBackgroundResource(if (inStock) R.drawable.bg_shop_buy_btn_available else R.drawable.bg_shop_buy_btn_unavailable)
        helper.getView<View>(R.id.soldout_button).visibility = if (inStock) View.GONE else View.VISIBLE
        // These ids are passed to the base adapter's child click listener, so the host decides
        // what a tap on the panel or the buy button does.
        helper.addOnClickListener(R.id.layout_panel)
        helper.addOnClickListener(R.id.buy_button)
        // Turning off both enabled and clickable keeps an out-of-stock buy button from reacting to
        // taps, even though its click id is still registered.
        buyButton.isEnabled = inStock
        buyButton.isClickable = inStock
    }

    /**
     * Shows the amount line only for EXP and DIAMOND items, putting validDays into the amount
     * format. It returns whether the line is visible, and convert uses that to choose the icon
     * view.
     */
    private fun bindValidDaysText(
        binding: ItemGameShopBinding,
        item: GameShopItem
    ): Boolean {
        val subtitleVisible = item.itemType == GameShopItemType.EXP.value || item.itemType == GameShopItemType.DIAMOND.value
        binding.originalPriceText.visibility = if (subtitleVisible) View.VISIBLE else View.GONE
        binding.originalPriceText.text =
            if (subtitleVisible)  String.format(Locale.ENGLISH, this.mContext.getString(R.string.game_shop_score_amount_format), item.validDays) else ""
        return subtitleVisible
    }

    /**
     * Formats the stock count into the stock-left string and colors the first place where the
     * count's digits appear. With a template like "Left: %d" and a stock of 5, the result is
     * "Left: 5" with the span over 6 to 7. If the digits also appear earlier in the template, that
     * earlier match is colored instead. If they are not found, the plain string is used.
     */
    private fun bindStockLeft(binding: ItemGameShopBinding, stock: Int) {
        val fullText = String.format(Locale.ENGLISH, this.mContext.getString(R.string.game_shop_stock_left), stock)
        val stockNumStr = stock.toString()
        val start = fullText.indexOf(stockNumStr)

        val spannedText: CharSequence = if (start >= 0) {
            val spannable = SpannableString(fullText)
            spannable.setSpan(
                ForegroundColorSpan(STOCK_HIGHLIGHT_COLOR),
                start,
                start + stockNumStr.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable
        } else fullText

        binding.footerText.text = spannedText
    }

    companion object {
        /**
         * Parsed once when the companion object loads, and shared by all rows.
         */
        private val STOCK_HIGHLIGHT_COLOR = Color.parseColor("#F3FF5C")
    }
}
