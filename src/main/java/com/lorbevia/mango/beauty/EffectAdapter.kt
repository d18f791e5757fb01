/*
 * Shows stickers with a highlighted background for the selected row and a download-state
 * indicator. One selected index is kept. Single rows are rebound with string payloads, so
 * selection changes redraw only backgrounds and download updates only indicators. Download events
 * are matched to rows by comparing sticker keys with the event URL. They change the matching
 * sticker's position field, which drives the indicator.
 */
package com.lorbevia.mango.beauty

import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.en.download.event.DownloadEvent
import com.lorbevia.beauty.entity.Sticker
import com.lorbevia.mango.R
import com.lorbevia.mango.loader.image.ImageLoader

class EffectAdapter(data: List<Sticker>) :
    BaseQuickAdapter<Sticker, BaseViewHolder>(R.layout.item_effect, data) {

    companion object {
        private var CHOOSE_PAYLOAD = "choose"
        private var STATE_PAYLOAD = "state"

        /**
         * Exposes the state payload so outside code can request the same indicator-only rebind.
         */
        fun getStatePayload(): String {
            return STATE_PAYLOAD
        }
    }

    /**
     * Starts at -1, so no row is highlighted before a match or selection arrives.
     */
    private var selectedIndex = -1

    /**
     * Appends, then selects the first row whose non-empty key equals the given key. A null
     * sticker, an empty key or no match keeps the current selection.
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
     * The old row is refreshed only if it was a real index. Repeating the current index does
     * nothing.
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
     * Positions 0, 1 and 4 show the icon resource directly. Other values load the image at path
     * through ImageLoader.
     */
    override fun convert(helper: BaseViewHolder, item: Sticker) {
        val imageView = helper.getView<AppCompatImageView>(R.id.small_icon)
        if (item.position == 1 || item.position == 0 ||
            item.position == 4) {
            imageView.setImageResource(item.iconRes)
        } else {
            ImageLoader.Builder(mContext).build()
                .load(item.path, imageView)
        }
        updateStateIcon(helper, item)
        updateSelectionBackground(helper, item)
        helper.addOnClickListener(R.id.container)
    }

    override fun convertPayloads(helper: BaseViewHolder, item: Sticker, payloads: List<Any>) {
        super.convertPayloads(helper, item, payloads)
        if (payloads.isEmpty()) {
            return
        }
        // Only the first payload counts; others and non-string payloads are ignored.
        val payload = payloads[0]
        if (payload is String) {
            when (payload) {
                CHOOSE_PAYLOAD -> updateSelectionBackground(helper, item)
                STATE_PAYLOAD -> updateStateIcon(helper, item)
            }
        }
    }

    /**
     * 物料下载状态变化
     */
    fun onDownloadEvent(event: DownloadEvent) {
        // State 2 goes through updateDownloadStatus, and state 3 resets the row to position 2.
        // Other states and position-1 rows are left alone.
        val key = event.url
        val count = data.size
        for (index in 0 until count) {
            val effect = data[index]
            if (effect.position != 1 && TextUtils.equals(effect.key, key)) {
                when (event.state) {
                    2 -> updateDownloadStatus(index, effect, event)
                    3 -> {
                        effect.position = 2
                        notifyItemChanged(index, STATE_PAYLOAD)
                    }
                }
            }
        }
    }

    /**
     * Updates every row matching the URL, not just index. After state 2 the key becomes the file
     * path, so the row stops matching.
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

    private fun updateSelectionBackground(holder: BaseViewHolder, item: Sticker) {
        // indexOf picks the first equal item when duplicates exist.
        val index = data.indexOf(item)
        val container = holder.getView<ConstraintLayout>(R.id.container)
        // Index 0 is never highlighted: after setSelectedPosition(0), the old row is cleared and
        // no row shows the background.
        if (selectedIndex == index && selectedIndex != 0) {
            container.setBackgroundResource(R.drawable.item_background_selected)
        } else {
            container.setBackgroundResource(0)
        }
    }

    private fun updateStateIcon(holder: BaseViewHolder, item: Sticker) {
        val stateIcon = holder.getView<AppCompatImageView>(R.id.indicator)
        // Stops any previous spin so a recycled view does not keep rotating.
        stateIcon.clearAnimation()
        // 2: not downloaded, 3: downloaded, 4: downloading
        when (item.position) {
            1,
            0 -> stateIcon.visibility = View.INVISIBLE

            2 -> {
                stateIcon.setImageResource(R.drawable.ic_download_beauty)
                stateIcon.visibility = View.VISIBLE
            }

            3 -> stateIcon.visibility = View.INVISIBLE

            4 -> {
                stateIcon.setImageResource(R.drawable.ic_small_loading)
                val loadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_anim)
                stateIcon.startAnimation(loadAnimation)
                stateIcon.visibility = View.VISIBLE
            }

            else -> {
            }
        }
    }
}
