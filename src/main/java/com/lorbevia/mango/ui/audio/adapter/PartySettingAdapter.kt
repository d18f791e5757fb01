/*
 * Picks one of two display schemes for each item_cam_setting row from roomType. A roomType of 0
 * uses the seat-count pictures and a numbered label. Any other roomType uses the video pictures
 * and fixed camera strings. The icon's selected state is set after either branch, so it follows
 * item.selected in both. DiffCallBack pairs rows by seatNum and compares only selected, so a
 * roomType change on the same seatNum is not seen as a content change.
 */
package com.lorbevia.mango.ui.audio.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.PartySeatSetting
import com.lorbevia.mango.data.model.SeatModeEnum
import com.lorbevia.mango.databinding.ItemCamSettingBinding

class PartySettingAdapter(list: MutableList<PartySeatSetting>) : BaseQuickAdapter<PartySeatSetting, PartySettingAdapter.ViewHolder>(R.layout.item_cam_setting, list) {

    override fun convert(helper: ViewHolder, item: PartySeatSetting) {
        // The branch is chosen per item, so one list can hold rows from both schemes.
        if (item.roomType == 0) {
            var res = when(item.seatNum) {
                SeatModeEnum.SEAT_TWO.seatMode -> R.drawable.pic_party_two
                SeatModeEnum.SEAT_NINE.seatMode -> R.drawable.pic_party_nine
                SeatModeEnum.SEAT_TWELVE.seatMode -> R.drawable.pic_party_twelve
                SeatModeEnum.SEAT_FIFTEEN.seatMode -> R.drawable.pic_party_fifteen
                SeatModeEnum.SEAT_CAM_THIRTY.seatMode -> R.drawable.pic_party_thirty
                else -> 0
            }
            helper.binding.arrowView.setImageResource(res)
            // For roomType 0 the label is seatNum plus one, so a seatNum of 2 is shown as 3.
            helper.binding.labelView.text = "${String.format(mContext.getString(R.string.seat_mode_format), item.seatNum + 1)}"
        } else {
            // This starts at 0, and only the four-camera and nine-camera modes replace it with a
            // picture.
            var res = 0
            if (item.seatNum == SeatModeEnum.SEAT_CAM_FOUR.seatMode) {
                res = R.drawable.pic_video_four
            } else if (item.seatNum == SeatModeEnum.SEAT_CAM_NINE.seatMode) {
                res = R.drawable.pic_video_nine
            }
            helper.binding.arrowView.setImageResource(res)
            // In this branch, only the two camera modes assign text to labelView.
            if (item.seatNum == SeatModeEnum.SEAT_CAM_FOUR.seatMode) {
                helper.binding.labelView.text = mContext.getString(R.string.audio_party_four_cam_2)
            } else if (item.seatNum == SeatModeEnum.SEAT_CAM_NINE.seatMode) {
                helper.binding.labelView.text = mContext.getString(R.string.audio_party_nine_cam_1)
            }
        }
        helper.binding.iconView.isSelected = item.selected
    }

    class ViewHolder(view: View): BaseViewHolder(view) {
        val binding = ItemCamSettingBinding.bind(view)
    }

    class DiffCallBack(latest: MutableList<PartySeatSetting>): BaseQuickDiffCallback<PartySeatSetting>(latest) {

        override fun areItemsTheSame(oldItem: PartySeatSetting, newItem: PartySeatSetting): Boolean {
            return oldItem.seatNum == newItem.seatNum
        }

        override fun areContentsTheSame(oldItem: PartySeatSetting, newItem: PartySeatSetting): Boolean {
            return oldItem.selected == newItem.selected
        }
    }

}
