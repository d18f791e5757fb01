/*
 * Renders item_seat_setting rows. convert maps seatNum to one of five picture drawables, labels
 * every row with seatNum plus one, and sets the icon's selected state. DiffCallBack takes the
 * latest list, pairs rows by seatNum, and treats them as changed only when selected differs.
 */
package com.lorbevia.mango.ui.audio.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.PartySeatSetting
import com.lorbevia.mango.data.model.SeatModeEnum
import com.lorbevia.mango.databinding.ItemSeatSettingBinding

class PartySeatSettingAdapter(list: MutableList<PartySeatSetting>): BaseQuickAdapter<PartySeatSetting, PartySeatSettingAdapter.ViewHolder>(R.layout.item_seat_setting, list) {

    override fun convert(helper: ViewHolder, item: PartySeatSetting) {
        // Any seatNum outside the five listed modes falls through to 0, which is then passed to
        // setImageResource.
        var resId = when (item.seatNum) {
            SeatModeEnum.SEAT_TWO.seatMode -> R.drawable.party_setting_two_svg
            SeatModeEnum.SEAT_NINE.seatMode -> R.drawable.party_setting_nine_svg
            SeatModeEnum.SEAT_TWELVE.seatMode -> R.drawable.party_setting_twelve_svg
            SeatModeEnum.SEAT_FIFTEEN.seatMode -> R.drawable.party_setting_fifteen_svg
            SeatModeEnum.SEAT_CAM_THIRTY.seatMode -> R.drawable.party_setting_thirty_svg
            else -> 0
        }
        helper.binding.actionImage.setImageResource(resId)
        // Every mode uses the format string here, including the camera modes, so a seatNum of 11
        // is shown as 12.
        helper.binding.labelText.text = "${String.format(mContext.getString(R.string.seat_mode_format), item.seatNum + 1)}"
        helper.binding.iconImage.isSelected = item.selected
    }

    class DiffCallBack(latest: MutableList<PartySeatSetting>): BaseQuickDiffCallback<PartySeatSetting>(latest) {

        override fun areItemsTheSame(oldItem: PartySeatSetting, newItem: PartySeatSetting): Boolean {
            return oldItem.seatNum == newItem.seatNum
        }

        override fun areContentsTheSame(oldItem: PartySeatSetting, newItem: PartySeatSetting): Boolean {
            return oldItem.selected == newItem.selected
        }
    }

    class ViewHolder(view: View): BaseViewHolder(view) {
        /**
         * The binding is made once per holder, so convert reuses the same views each time the row
         * is rebound.
         */
        val binding: ItemSeatSettingBinding = ItemSeatSettingBinding.bind(view)
    }

}
