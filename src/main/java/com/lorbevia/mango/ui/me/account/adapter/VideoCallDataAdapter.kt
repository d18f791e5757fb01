/*
 * Adapter that binds GuestCallDetail rows into item_video_call_data, showing the date, free and
 * paid counts and amounts, and the total amount.
 */
package com.lorbevia.mango.ui.me.account.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.GuestCallDetail
import com.lorbevia.mango.databinding.ItemVideoCallDataBinding

class VideoCallDataAdapter :
    BaseQuickAdapter<GuestCallDetail, VideoCallDataAdapter.ViewHolder>(R.layout.item_video_call_data) {

    override fun convert(helper: ViewHolder, item: GuestCallDetail) {
        // itemLayout taps are delivered through the adapter's child-click listener.
        helper.addOnClickListener(R.id.itemLayout)
        helper.binding.textView.text = item.date ?: ""
        // The views are numbered by position in the layout, not by field order: counts go to
        // textView2 and textView4, amounts to textView3, textView5 and textView6.
        helper.binding.textView2.text = "${item.freeCount}"
        helper.binding.textView4.text = "${item.paidCount}"
        helper.binding.textView6.text = "${item.totalAmount}"
        helper.binding.textView3.text = "${item.freeAmount}"
        helper.binding.textView5.text = "${item.paidAmount}"

    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemVideoCallDataBinding.bind(view)
    }

}
