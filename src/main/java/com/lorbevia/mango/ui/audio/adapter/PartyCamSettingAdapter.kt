/*
 * Renders each PartySeatSetting as an item_party_setting row, choosing the arrow drawable and
 * label from seatNum and setting the icon's selected state from the item. The nested ViewHolder
 * binds the row once, and convert reads that binding on every rebind. DiffCallBack pairs rows by
 * seatNum.
 */
package com.lorbevia.mango.ui.audio.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.PartySeatSetting
import com.lorbevia.mango.data.model.SeatModeEnum
import com.lorbevia.mango.databinding.ItemPartySettingBinding

class PartyCamSettingAdapter(list: MutableList<PartySeatSetting>) : BaseQuickAdapter<PartySeatSetting, PartyCamSettingAdapter.ViewHolder>(R.layout.item_party_setting, list) {

    override fun convert(helper: ViewHolder, item: PartySeatSetting) {
        // This stays 0 unless the mode is the four-camera or nine-camera one, so any other seatNum
        // passes 0 to setImageResource.
        var res = 0
        if (item.seatNum == SeatModeEnum.SEAT_CAM_FOUR.seatMode) {
            res = R.drawable.audio_party_four_arrow_svg
        } else if (item.seatNum == SeatModeEnum.SEAT_CAM_NINE.seatMode) {
            res = R.drawable.audio_party_nine_arrow_svg
        }

        helper.binding.arrow.setImageResource(res)
        if (item.seatNum == SeatModeEnum.SEAT_CAM_FOUR.seatMode) {
            helper.binding.label.text = mContext.getString(R.string.audio_party_four_cam_2)
        } else if (item.seatNum == SeatModeEnum.SEAT_CAM_NINE.seatMode) {
            helper.binding.label.text = mContext.getString(R.string.audio_party_nine_cam_1)
        } else {
            // Modes other than the two camera ones show seatNum plus one through the format
            // string, so a seatNum of 8 is shown as 9.
            helper.binding.label.text = "${String.format(mContext.getString(R.string.seat_mode_format), item.seatNum + 1)}"
        }
        helper.binding.icon.isSelected = item.selected
    }

    class DiffCallBack protected constructor() : BaseQuickDiffCallback<PartySeatSetting>(null) {
        override fun areItemsTheSame(oldItem: PartySeatSetting, newItem: PartySeatSetting): Boolean {
            return oldItem.seatNum == newItem.seatNum
        }

        override fun areContentsTheSame(oldItem: PartySeatSetting, newItem: PartySeatSetting): Boolean {
            // Only selected is compared, so a change to any other field of two items with the same
            // seatNum does not count as a content change.
            return oldItem.selected == newItem.selected
        }
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding: ItemPartySettingBinding = ItemPartySettingBinding.bind(view)
    }

}
