/*
 * Binds store entries for special IDs, showing each code either as an SVGA animation with the code
 * drawn into it or as coloured text over a loaded background. convert resets the row, then takes
 * the animated path when the item has an SVGA URL and the text path otherwise. A URL that does not
 * parse, or a failed load, drops back to the text path. A tag on the effect view is set before
 * loading and cleared by resetBinding, so the async callbacks can ignore results meant for an
 * earlier item after the row is recycled.
 */
package com.lorbevia.mango.ui.me.store

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAVideoEntity
import com.lorbevia.mango.MangoApplication
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.SpecialId
import com.lorbevia.mango.data.model.StoreItem
import com.lorbevia.mango.databinding.ItemSpecialIdBinding
import com.lorbevia.mango.loader.image.ImageLoader
import com.lorbevia.mango.loader.image.ImageLoaderHelper
import com.lorbevia.mango.util.isSpecialKey
import java.net.URL

class SpecialIdAdapter : BaseQuickAdapter<StoreItem, SpecialIdAdapter.ViewHolder>(
    R.layout.item_special_id
) {
    override fun convert(helper: ViewHolder, item: StoreItem) {
        // Holders whose view lacks R.id.image_svga carry no binding and are left as they are.
        val binding: ItemSpecialIdBinding = helper.binding ?: return
        // The jewel price is set before the path is chosen, so it shows on both paths.
        binding.idText.text = item.price.jewel.toString()
        helper.addOnClickListener(R.id.image)
        // Resetting first stops any animation and drops the tag left by the item this recycled row
        // showed before, so a load still pending for that item no longer matches.
        resetBinding(binding)
        val svgaUrl: String? = item.getSvgaSpecialIdUrl()
        if (svgaUrl.isNullOrEmpty()) {
            bindTextItem(binding, item)
            return
        }
        // Until the animation arrives, the code shows as coloured text in nameText; onSvgaLoaded
        // hides it again.
        binding.valueText.visibility = View.GONE
        binding.nameText.visibility = View.VISIBLE
        binding.effectView.visibility = View.VISIBLE
        binding.nameText.text = SpecialId.formatDisplayCode(item.name)
        binding.nameText.setTextColor(Color.parseColor(item.getSpecialColor()))
        bindSvgaItem(binding, item, svgaUrl)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        val binding: ItemSpecialIdBinding? = holder.binding
        if (binding == null) {
            return
        }
        // Only holders whose view type isSpecialKey rejects are reset here; the others keep their
        // drawable and tag until the next convert.
        if (!isSpecialKey(holder.getItemViewType())) {
            resetBinding(binding)
        }
    }

    /**
     * Parses the URL, tags the effect view, then starts an async load whose success and error
     * callbacks both check that the view still carries this tag.
     */
    private fun bindSvgaItem(binding: ItemSpecialIdBinding, item: StoreItem, svgaUrl: String) {
        var animationUrl: URL? = null
        try {
            animationUrl = URL(svgaUrl)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        // A string that java.net.URL rejects is shown as text, just as when there is no URL.
        if (animationUrl == null) {
            bindTextItem(binding, item)
            return
        }
        val currentUrl: String = animationUrl.toString()
        val currentTag: String = currentUrl + "#" + item.name
        binding.effectView.setTag(R.id.image_svga, currentTag)
        ImageLoaderHelper.loadSvgaFromUrl(
            animationUrl,
            binding.effectView,
            object : ImageLoaderHelper.SvgaCallback {
                override fun onSvgaLoaded(videoItem: SVGAVideoEntity) {
                    // The view may have been rebound to another item while loading.
                    if (binding.effectView.getTag(R.id.image_svga) != currentTag) {
                        return
                    }
                    val dynamicEntity: SVGADynamicEntity = SVGADynamicEntity()
                    val textPaint: TextPaint = TextPaint()
                    textPaint.color = Color.parseColor(item.getSpecialColor())
                    textPaint.textSize = 95.0f
                    textPaint.setTypeface(SpecialIdAdapter.Companion.getFuturaTypeface())
                    val formatDisplayCode: String = SpecialId.formatDisplayCode(item.name)
                    // SVGADynamicEntity draws this text, with the paint's colour, size and
                    // typeface, into the animation layer keyed "Number".
                    dynamicEntity.setDynamicText(formatDisplayCode, textPaint, "Number")
                    val drawable: SVGADrawable = SVGADrawable(videoItem, dynamicEntity)
                    binding.valueText.visibility = View.GONE
                    binding.nameText.visibility = View.GONE
                    binding.effectView.visibility = View.VISIBLE
                    binding.effectView.setImageDrawable(drawable)
                    // The animation starts only while the view is attached to a window; a detached
                    // view keeps the drawable without starting it here.
                    if (binding.effectView.isAttachedToWindow()) {
                        binding.effectView.startAnimation()
                    }
                }
            },
            object : ImageLoaderHelper.ErrorCallback {
                override fun onError() {
                    // The fallback runs only if the view's loading tag still equals this URL and
                    // its tag still equals this item's tag. A row rebound or reset in the meantime
                    // is left alone.
                    if (currentUrl == binding.effectView.getLoadingTag()
                        && binding.effectView.getTag(R.id.image_svga) == currentTag
                    ) {
                        this@SpecialIdAdapter.bindTextItem(binding, item)
                    }
                }
            })
    }

    private fun bindTextItem(binding: ItemSpecialIdBinding, item: StoreItem) {
        // Called directly and from the error callback, so it clears any animation state itself
        // before showing the text views.
        resetBinding(binding)
        binding.valueText.visibility = View.VISIBLE
        binding.nameText.visibility = View.GONE
        binding.effectView.visibility = View.GONE
        ImageLoader.Builder(mContext)
            .build()
            .loadBackground(item.getSpecialBgUrl(), binding.valueText)
        binding.valueText.text = SpecialId.formatDisplayCode(item.name)
        binding.valueText.setTextColor(Color.parseColor(item.getSpecialColor()))
    }

    private fun resetBinding(binding: ItemSpecialIdBinding) {
        // Clearing both tags makes callbacks from loads started earlier fail their checks.
        binding.effectView.setTag(R.id.image_svga, null)
        binding.effectView.setLoadingTag(null)
        binding.effectView.stopAnimation(true)
        binding.effectView.clear()
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * The binding is null when the inflated view has no R.id.image_svga, e.g. views the
         * adapter did not inflate from item_special_id.
         */
        val binding: ItemSpecialIdBinding? = if (view.findViewById<View?>(R.id.image_svga) == null)
            null
        else
            ItemSpecialIdBinding.bind(view)
    }

    companion object {
        /**
         * The font is read from the application's assets on first use and then reused by every
         * row. Kotlin's lazy makes that first load synchronized.
         */
        private val futuraTypefaceLazy: Lazy<Typeface> = lazy {
            Typeface.createFromAsset(
                MangoApplication.getInstance().getAssets(),
                "fonts/Futura-LT-Condensed-Bold-Oblique.ttf"
            )
        }

        private fun getFuturaTypeface(): Typeface {
            return futuraTypefaceLazy.value
        }
    }
}
