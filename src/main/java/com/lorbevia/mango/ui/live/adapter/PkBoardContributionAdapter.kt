/*
 * Shows PK board contributors as avatars only, loading each contributor's avatar into the row
 * image.
 */
package com.lorbevia.mango.ui.live.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.lorbevia.mango.MangoUtils
import com.lorbevia.mango.R
import com.lorbevia.mango.data.im.payload.pk.PkContributor
import com.lorbevia.mango.databinding.ItemPkBoardContributionBinding

class PkBoardContributionAdapter :
    BaseQuickAdapter<PkContributor, PkBoardContributionAdapter.ViewHolder>(R.layout.item_pk_board_contribution) {

    inner class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemPkBoardContributionBinding.bind(view)
    }

    /**
     * Rows match by uid and count as unchanged while the avatar is equal, since the avatar is the
     * only field the row displays.
     */
    class QuickDiffCallBack(latestData: List<PkContributor>) : BaseQuickDiffCallback<PkContributor>(latestData) {

        override fun areItemsTheSame(oldItem: PkContributor, newItem: PkContributor): Boolean {
            return oldItem.uid == newItem.uid
        }

        override fun areContentsTheSame(oldItem: PkContributor, newItem: PkContributor): Boolean {
            return oldItem.avatar.equals(newItem.avatar)
        }
    }

    override fun convert(holder: ViewHolder, item: PkContributor) {
        // Uses the same MangoUtils cover loader as the record rows, with the row's image view as
        // the target.
        MangoUtils.loadCover(holder.binding.image, mContext, item.avatar)
    }

}
