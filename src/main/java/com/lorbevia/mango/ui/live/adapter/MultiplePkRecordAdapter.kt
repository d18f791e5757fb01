/*
 * Binds PK record users into rows whose look depends on the attached list's LinearLayoutManager. A
 * horizontal list of several entries becomes a stack of overlapping avatars, where only the first
 * shows its avatar image and the top badge. A single horizontal entry shows its name, score and
 * win or draw icon. A vertical list shows full rows with a badge on the top row. The top badge
 * drawable is adapter state, so setTopBadgeRes must be called before binding for it to appear.
 */
package com.lorbevia.mango.ui.live.adapter

import android.view.View
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorbevia.mango.MangoUtils
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.PkRecordUser
import com.lorbevia.mango.databinding.ItemMultiplePkRecordBinding
import com.lorbevia.mango.util.DensityUtils

class MultiplePkRecordAdapter : BaseQuickAdapter<PkRecordUser, MultiplePkRecordAdapter.ViewHolder>(R.layout.item_multiple_pk_record) {

    inner class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemMultiplePkRecordBinding.bind(view)
    }

    /**
     * Drawable shown on the first item's win icon in the stacked horizontal layout. The value 0
     * means no image.
     */
    @DrawableRes
    private var topBadgeRes: Int = 0

    override fun convert(holder: ViewHolder, item: PkRecordUser) {
        MangoUtils.loadCover(holder.binding.rankIcon, mContext, item.avatar)
        holder.binding.countText.text = item.name
        holder.binding.scoreText.text = String.format(mContext.getString(R.string.pk_score_format), item.score)

        val pos = holder.adapterPosition
        // Cleared first because holders are reused. Without this, a previous item's icon would
        // stay when the layout manager is not a LinearLayoutManager and no branch below sets one.
        holder.binding.winIcon.setImageResource(0)

        // The margin edits below go into these params. They are assigned back to itemView
        // afterwards so the new margin takes effect.
        val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager
        if (layoutManager != null) {
            if (layoutManager.canScrollHorizontally()) {
                if (data.size > 1) {
                    // In a horizontal list with several entries, the items after the first overlap the previous one
                    params.marginStart = if (pos == 0) 0 else -DensityUtils.dpToPx(85)
                    if (pos == 0) {
                        holder.binding.avatarImage.visibility = View.VISIBLE
                        holder.binding.winIcon.setImageResource(topBadgeRes)
                    } else {
                        holder.binding.avatarImage.visibility = View.GONE
                        holder.binding.winIcon.setImageResource(0)
                    }
                    holder.binding.badgeIcon.visibility = View.GONE
                    // INVISIBLE rather than GONE keeps the row's size while its text is hidden.
                    holder.binding.countText.visibility = View.INVISIBLE
                    holder.binding.scoreText.visibility = View.INVISIBLE

                } else {
                    params.marginStart = 0
                    updateStatusIcon(holder, item)
                    holder.binding.avatarImage.visibility = View.GONE
                    holder.binding.badgeIcon.visibility = View.GONE
                    holder.binding.countText.visibility = View.VISIBLE
                    holder.binding.scoreText.visibility = View.VISIBLE
                }
            } else {
                params.marginStart = 0
                holder.binding.avatarImage.visibility = View.GONE
                // Only the top row of a vertical list shows the badge. The others keep its space
                // through INVISIBLE.
                if (pos == 0) {
                    holder.binding.badgeIcon.visibility = View.VISIBLE
                } else {
                    holder.binding.badgeIcon.visibility = View.INVISIBLE
                }
                holder.binding.countText.visibility = View.VISIBLE
                holder.binding.scoreText.visibility = View.VISIBLE
                updateStatusIcon(holder, item)
            }
        }
        holder.itemView.layoutParams = params
        // Clicks on the cover and the avatar image reach the adapter's child click listener.
        holder.addOnClickListener(R.id.rank_icon, R.id.avatar_image)
    }

    /**
     * Maps pkStatus to an icon: 1 shows the win icon, 3 the drawn icon, and any other value clears
     * the image.
     */
    fun updateStatusIcon(holder: ViewHolder, item: PkRecordUser) {
        holder.binding.winIcon.setImageResource(
            when (item.pkStatus) {
                1 -> R.drawable.ic_pk_win
                3 -> R.drawable.ic_pk_drawn
                else -> 0
            }
        )
    }

    fun setTopBadgeRes(@DrawableRes topBadgeRes: Int) {
        this.topBadgeRes = topBadgeRes
    }
}
