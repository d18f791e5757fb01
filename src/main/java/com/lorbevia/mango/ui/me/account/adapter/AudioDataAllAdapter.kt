/*
 * Adapter that binds income and duration rows into item_audio_data_all, with optional detail and
 * hall columns. Two flags decide which columns show and how tall each row is, and they are read
 * again every time a row is bound.
 */
package com.lorbevia.mango.ui.me.account.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.IncomeAndTimeItem
import com.lorbevia.mango.databinding.ItemAudioDataAllBinding
import com.lorbevia.mango.util.DensityUtils

class AudioDataAllAdapter :
    BaseQuickAdapter<IncomeAndTimeItem, AudioDataAllAdapter.ViewHolder>(R.layout.item_audio_data_all) {

    /**
     * Flags are read only inside convert, so a change shows on rows bound afterwards, not on rows
     * already on screen.
     */
    var showDetail: Boolean = false
    var showHall: Boolean = false

    override fun convert(helper: ViewHolder, item: IncomeAndTimeItem) {
        // Registers itemLayout with BaseQuickAdapter's child-click mechanism, so taps reach the
        // adapter's item-child-click listener.
        helper.addOnClickListener(R.id.itemLayout)
        helper.binding.thirdText.text = item.date ?: ""
        // A duration of 30 with time unit "min" shows as "30min", and a null unit adds nothing.
        helper.binding.fourthText.text = "${item.duration}${item.timeUnit ?: ""}"
        helper.binding.firstText.text = "${item.income}"

        // The hall columns need both flags: with showHall true and showDetail false they stay
        // hidden, although the row still shrinks to 32dp.
        helper.binding.fifthText.visibility = if(showHall && showDetail) View.VISIBLE else View.GONE
        helper.binding.sixthText.visibility = if(showHall && showDetail) View.VISIBLE else View.GONE
        helper.binding.secondText.visibility = if(showDetail) View.GONE else View.VISIBLE

        // Rows with hall columns are shown more compactly
        helper.binding.root.layoutParams.height = DensityUtils.dp(if(showHall) 32 else 48)

        // Hall text is set only when showHall is true, which is the only case where those columns
        // can be visible.
        if(showHall){
            helper.binding.fifthText.text = "${item.hallId}"
            helper.binding.sixthText.text = "${item.hallName}"
        }
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemAudioDataAllBinding.bind(view)
    }

}
