/*
 * Adapter that binds each HallData row into item_hall_data: date, host id, host name, duration
 * with unit, and income. HallDataCheckDialog uses it, with a header row added above the data.
 */
package com.lorbevia.mango.ui.me.account.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.HallData
import com.lorbevia.mango.databinding.ItemHallDataBinding

class HallDataAdapter :
    BaseQuickAdapter<HallData, HallDataAdapter.ViewHolder>(R.layout.item_hall_data) {

    override fun convert(helper: ViewHolder, item: HallData) {
        // The registered itemLayout click goes to the adapter's child-click listener.
        helper.addOnClickListener(R.id.itemLayout)


        helper.binding.secondValue.text = item.date ?: ""
        helper.binding.fourthValue.text = "${item.hostId}"
        // Host name goes through toString() and is not given the null fallback that date and
        // timeUnit get.
        helper.binding.fifthValue.text = item.hostName.toString()
        helper.binding.thirdValue.text = "${item.duration}${item.timeUnit ?: ""}"
        helper.binding.firstValue.text = "${item.income}"

    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemHallDataBinding.bind(view)
    }

}
