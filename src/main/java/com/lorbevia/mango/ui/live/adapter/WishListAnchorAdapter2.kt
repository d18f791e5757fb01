/*
 * Binds each wish configuration to a row with a gift name, a title that ends in a coin icon and
 * the bean amount, a gift image and a horizontal row of rarity stars. convert builds the title
 * string around a placeholder character, and buildBanciTitle swaps that character for an image
 * span. Taps on the send button are only registered here; the adapter's item-child click listener,
 * which its owner sets, handles them.
 */
package com.lorbevia.mango.ui.live.adapter

import android.text.Spannable
import android.text.SpannableString
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.WishConfig
import com.lorbevia.mango.databinding.ItemWishListAnchor2Binding
import com.lorbevia.mango.loader.image.ImageLoader
import com.lorbevia.mango.ui.widget.PubTextView
import java.util.Locale

class WishListAnchorAdapter2 :
    BaseQuickAdapter<WishConfig, WishListAnchorAdapter2.WishViewHolder>(
        R.layout.item_wish_list_anchor2
    ) {

    class WishViewHolder(view: View) : BaseViewHolder(view) {
        val binding: ItemWishListAnchor2Binding = ItemWishListAnchor2Binding.bind(view)
    }

    override fun convert(helper: WishViewHolder, item: WishConfig) {
        val binding: ItemWishListAnchor2Binding = helper.binding

        // A null or empty gift name falls back to the generic wish string.
        val giftName = item.giftName.orEmpty().ifEmpty { mContext.getString(R.string.gift_wish) }
        binding.subtitleText.text = giftName

        val titlePrefix = mContext.getString(R.string.wish_byf)
        // With maxBean 300 the line is the prefix, a space, the placeholder and 300; the
        // placeholder becomes the coin icon below.
        val titleLine = String.format(Locale.ENGLISH, "%s \ufffc%d", titlePrefix, item.maxBean)
        binding.titleText.text = buildBanciTitle(titleLine)

        ImageLoader.Builder(mContext)
            .placeholder(R.drawable.placeholder_gift)
            .error(R.drawable.placeholder_gift)
            .build()
            .load(item.giftUrl, binding.iconImage)

        // A new star adapter is made on every bind. When rarity is 0 or less no data is set on it,
        // and a rarity of 3 gives the list [3, 3, 3].
        val ratingAdapter = RatingAdapter()
        binding.listView.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        ratingAdapter.bindToRecyclerView(binding.listView)
        if (item.rarity > 0) {
            val stars = ArrayList<Int>(item.rarity)
            for (i in 0 until item.rarity) {
                stars.add(item.rarity)
            }
            ratingAdapter.setNewData(stars)
        }

        helper.addOnClickListener(R.id.sendBtn)
    }

    // Replaces the placeholder character with the coin icon
    private fun buildBanciTitle(text: String): CharSequence {
        val spannable = SpannableString(text)
        val index = text.indexOf(BANCI_PLACEHOLDER)
        val drawable = ContextCompat.getDrawable(mContext, R.drawable.wish_coin)
        if (drawable != null) {
            // An image span draws within the drawable's bounds, so they are set to its intrinsic
            // size first. If the drawable is missing, the plain text is returned with the
            // placeholder still in it.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            spannable.setSpan(
                PubTextView.CenteredImageSpan(drawable),
                index,
                index + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    private companion object {
        private const val BANCI_PLACEHOLDER = '\uFFFC'
    }
}
