/*
 * Binds each PkGrade row to its user's avatar and makes the rows overlap: the first row keeps a
 * zero start margin, and every later row gets a negative start margin of 66 dp, converted to
 * pixels.
 */
package com.lorbevia.mango.ui.live.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorbevia.mango.R
import com.lorbevia.mango.MangoUtils
import com.lorbevia.mango.data.model.PkGrade
import com.lorbevia.mango.databinding.ItemPkGradeBinding
import com.lorbevia.mango.util.DensityUtils

class PkGradeAdapter : BaseQuickAdapter<PkGrade, PkGradeAdapter.ViewHolder>(R.layout.item_pk_grade) {

    override fun convert(helper: ViewHolder, item: PkGrade) {
        MangoUtils.loadCover(helper.binding.gradeIcon, mContext, item.user.avatar)
        // The margin is written on every bind, including 0 for position 0, because a recycled
        // holder keeps whatever margin its previous position set.
        val params = helper.itemView.layoutParams as RecyclerView.LayoutParams
        params.marginStart = if (helper.adapterPosition == 0) {
            0
        } else {
            -DensityUtils.dpToPx(66)
        } //最外层ViewGroup是RecyclerView的子View
        helper.itemView.layoutParams = params
    }

    inner class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding: ItemPkGradeBinding = ItemPkGradeBinding.bind(view)
    }

}
