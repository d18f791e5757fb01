/*
 * Shows stickers as previews, each with a selection badge and a download-state badge. One selected
 * index is kept. Single rows are rebound with string payloads, so a selection change redraws only
 * the badge and a download update redraws only the state icon. Download events are matched to rows
 * by comparing each sticker's key with the event URL. They rewrite the sticker's position field,
 * which updateStateIcon reads as its state.
 */
package com.lorbevia.mango.beauty

import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.en.download.event.DownloadEvent
import com.lorbevia.beauty.entity.Sticker
import com.lorbevia.mango.R
import com.lorbevia.mango.databinding.ItemBeautyEffectBinding
import com.lorbevia.mango.loader.image.ImageLoaderHelper

class BeautyEffectAdapter : BaseQuickAdapter<Sticker, BeautyEffectAdapter.ViewHolder>(R.layout.item_beauty_effect) {

    companion object {
        private const val CHOOSE_PAYLOAD = "choose"
        private const val STATE_PAYLOAD = "state"
    }

    /**
     * Row whose badge is visible. It starts at 0, so the first row shows as selected until
     * appendData finds a match or setSelectedPosition moves it.
     */
    private var selectedIndex = 0

    /**
     * Appends rather than replaces, then selects the first row whose non-empty key equals the
     * given sticker's key. A null sticker, an empty key or no match leaves the selection as it
     * was.
     */
    fun appendData(effects: List<Sticker>, selected: Sticker?) {
        data.addAll(effects)
        if (selected != null) {
            val match = data.firstOrNull {
                !it.key.isNullOrEmpty() && !selected.key.isNullOrEmpty() && it.key == selected.key
            }
            if (match != null) {
                selectedIndex = data.indexOf(match)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Refreshes the old and new rows with the choose payload so only their badges redraw. A
     * negative old index is skipped, and repeating the current position does nothing.
     */
    fun setSelectedPosition(position: Int) {
        if (selectedIndex == position) {
            return
        }
        if (selectedIndex >= 0) {
            notifyItemChanged(selectedIndex, CHOOSE_PAYLOAD)
        }
        selectedIndex = position
        notifyItemChanged(position, CHOOSE_PAYLOAD)
    }

    /**
     * Position 0 uses the icon resource as is, 1 and 4 crop it to a circle, and any other value
     * loads the file at path.
     */
    override fun convert(helper: ViewHolder, item: Sticker) {
        if (item.position == 1 || item.position == 0 ||
            item.position == 4) {
            if (item.position == 0) {
                helper.binding.previewView.setImageResource(item.iconRes)
            } else {
                ImageLoaderHelper.loadCircle(mContext, item.iconRes, 0, 0, helper.binding.previewView)
            }
        } else {
            ImageLoaderHelper.loadCircle(mContext, item.path, 0, 0, helper.binding.previewView)
        }
        updateStateIcon(helper, item)
        updateSelectionBadge(helper, item)
        helper.addOnClickListener(R.id.container)
    }

    override fun convertPayloads(helper: ViewHolder, item: Sticker, payloads: List<Any>) {
        super.convertPayloads(helper, item, payloads)
        if (payloads.isEmpty()) {
            return
        }
        // Only the first payload is read; the rest of the batch and non-string payloads change
        // nothing.
        val payload = payloads[0]
        if (payload is String) {
            when (payload) {
                CHOOSE_PAYLOAD -> updateSelectionBadge(helper, item)
                STATE_PAYLOAD -> updateStateIcon(helper, item)
            }
        }
    }

    /**
     * Rows with position 1 are skipped. Event state 2 goes to updateDownloadStatus, and state 3
     * puts the row back to position 2, which shows the download icon.
     */
    fun onDownloadEvent(event: DownloadEvent) {
        val key = event.url
        val count = data.size
        for (index in 0 until count) {
            val effect = data[index]
            if (effect.position != 1 && TextUtils.equals(effect.key, key)) {
                when (event.state) {
                    2 ->
                        updateDownloadStatus(index, effect, event)

                    3 -> {
                        effect.position = 2
                        notifyItemChanged(index, STATE_PAYLOAD)
                    }

                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Changes every row whose key equals the event URL, not only the given index. State 2 also
     * swaps the key for the file path, so later events for that URL no longer match the row.
     */
    private fun updateDownloadStatus(index: Int, effect: Sticker, event: DownloadEvent) {
        val key = event.url
        val count = data.size
        for (iterator in 0 until count) {
            if (data[iterator].position == 1) {
                continue
            }
            if (TextUtils.equals(data[iterator].key, key)) {
                when (event.state) {
                    2 -> {
                        data[iterator].position = 3
                        data[iterator].key = event.filePath
                        notifyItemChanged(iterator, STATE_PAYLOAD)
                    }

                    3 -> {
                        data[iterator].position = 2
                        notifyItemChanged(iterator, STATE_PAYLOAD)
                    }
                }
            }
        }
    }

    /**
     * The index comes from indexOf, so among equal items the first one decides. INVISIBLE keeps
     * the badge's layout space.
     */
    private fun updateSelectionBadge(holder: ViewHolder, item: Sticker) {
        val index = data.indexOf(item)
        if (selectedIndex == index) {
            holder.binding.selectedBadge.visibility = View.VISIBLE
        } else {
            holder.binding.selectedBadge.visibility = View.INVISIBLE
        }
    }

    private fun updateStateIcon(holder: ViewHolder, item: Sticker) {
        // Stops any running spin first so a recycled view does not keep rotating in a non-loading
        // state.
        holder.binding.stateBadge.clearAnimation()
        // 2: not downloaded, 3: downloaded, 4: downloading
        when (item.position) {
            1,
            0 -> holder.binding.stateBadge.visibility = View.INVISIBLE

            2 -> {
                holder.binding.stateBadge.setImageResource(R.drawable.ic_download_beauty)
                holder.binding.stateBadge.visibility = View.VISIBLE
            }

            3 -> holder.binding.stateBadge.visibility = View.INVISIBLE

            4 -> {
                holder.binding.stateBadge.setImageResource(R.drawable.ic_small_loading)
                val loadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_anim)
                holder.binding.stateBadge.startAnimation(loadAnimation)
                holder.binding.stateBadge.visibility = View.VISIBLE
            }

            else -> {
            }
        }
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemBeautyEffectBinding.bind(view)
    }
}
