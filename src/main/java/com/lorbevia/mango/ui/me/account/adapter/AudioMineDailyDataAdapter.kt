/*
 * Adapter that binds a daily income row into item_audio_mine_daily_data, showing date, duration
 * with unit, income, hall id and hall name. Unlike AudioDataAllAdapter, it has no flags, so every
 * column is always filled.
 */
package com.lorbevia.mango.ui.me.account.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.IncomeAndTimeItem
import com.lorbevia.mango.databinding.ItemAudioMineDailyDataBinding

class AudioMineDailyDataAdapter :
    BaseQuickAdapter<IncomeAndTimeItem, AudioMineDailyDataAdapter.ViewHolder>(R.layout.item_audio_mine_daily_data) {

    override fun convert(helper: ViewHolder, item: IncomeAndTimeItem) {
        // Taps on itemLayout are sent through the adapter's child-click listener, not its
        // item-click listener.
        helper.addOnClickListener(R.id.itemLayout)
        helper.binding.secondText.text = item.date ?: ""
        // A null timeUnit becomes an empty string, so only the duration number shows.
        helper.binding.thirdText.text = "${item.duration}${item.timeUnit ?: ""}"
        helper.binding.firstText.text = "${item.income}"
        helper.binding.fourthText.text = "${item.hallId}"
        helper.binding.fifthText.text = "${item.hallName}"

    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemAudioMineDailyDataBinding.bind(view)
    }

}
