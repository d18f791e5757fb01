/*
 * Renders each more-action cell by mapping its type ordinal to an icon and a label. Two cases read
 * state: the mute cell takes its selected state from SoundSettingRepo, and the message cell shows
 * its badge only while messageNum is above zero. The dialog supplies the list and calls
 * notifyItemChanged after changing a mute setting or a count, which reruns convert for that cell.
 */
package com.lorbevia.mango.ui.dialog

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.MoreItem
import com.lorbevia.mango.data.model.MoreItemType
import com.lorbevia.mango.data.repository.SoundSettingRepo
import com.lorbevia.mango.databinding.ItemMoreItemBinding

class MoreItemAdapter(data: List<MoreItem>) :
        BaseQuickAdapter<MoreItem, MoreItemAdapter.ViewHolder>(R.layout.item_more_item, data) {

    /**
     * Called by BaseQuickAdapter for each bound position; each branch sets both the icon and the
     * label, so a recycled cell takes on the new type's content.
     */
    override fun convert(viewHolder: ViewHolder, item: MoreItem) {
        when (item.type) {
            MoreItemType.MORE_MUSIC.ordinal -> {
                viewHolder.binding.firstIcon.setImageResource(R.drawable.ic_more_music)
                viewHolder.binding.labelText.text = mContext.getString(R.string.party_music)
            }
            MoreItemType.MORE_BG.ordinal -> {
                viewHolder.binding.firstIcon.setImageResource(R.drawable.ic_more_background)
                viewHolder.binding.labelText.text = mContext.getString(R.string.audio_more_background)
            }
            MoreItemType.MORE_SOUND.ordinal -> {
                viewHolder.binding.firstIcon.setImageResource(R.drawable.ic_more_sound)
                viewHolder.binding.labelText.text = mContext.getString(R.string.audio_more_sound)
            }
            MoreItemType.MORE_REFRESH.ordinal -> {
                viewHolder.binding.firstIcon.setImageResource(R.drawable.ic_more_refresh)
                viewHolder.binding.labelText.text = mContext.getString(R.string.refresh)
            }
            MoreItemType.MORE_SHARE.ordinal -> {
                viewHolder.binding.firstIcon.setImageResource(R.drawable.ic_more_share)
                viewHolder.binding.labelText.text = mContext.getString(R.string.audio_more_share)
            }
            MoreItemType.MORE_MUTE.ordinal -> {
                // The icon's selected state comes from the stored mute setting rather than from
                // item.mute, so the dialog only needs to flip the repo and redraw this cell.
                viewHolder.binding.firstIcon.setImageResource(R.drawable.bg_selector_more_mute)
                viewHolder.binding.labelText.text = mContext.getString(R.string.more_mute)
                viewHolder.binding.firstIcon
                        .isSelected = SoundSettingRepo.getInstance().soundMute
            }
            MoreItemType.MORE_SEAT_MODE.ordinal -> {
                viewHolder.binding.firstIcon.setImageResource(R.drawable.ic_more_seat_position_setting)
                viewHolder.binding.labelText.text = mContext.getString(R.string.seat_mode_title)
            }
            MoreItemType.MORE_STORE.ordinal -> {
                viewHolder.binding.firstIcon.setImageResource(R.drawable.ic_more_store)
                viewHolder.binding.labelText.text = mContext.getString(R.string.store)
            }
            MoreItemType.MORE_MSG.ordinal -> {
                viewHolder.binding.firstIcon.setImageResource(R.drawable.ic_more_message)
                viewHolder.binding.labelText.text =
                        mContext.getString(R.string.message)
                // GONE rather than INVISIBLE, so the hidden badge takes no space; a count of 3
                // shows it, while 0 or a negative count hides it.
                viewHolder.binding.secondIcon.visibility =
                    if (item.messageNum > 0) View.VISIBLE else View.GONE
            }
            MoreItemType.MORE_MINIMIZE.ordinal -> {
                viewHolder.binding.firstIcon.setImageResource(R.drawable.ic_more_minimize)
                viewHolder.binding.labelText.text =
                        mContext.getString(R.string.room_minimize)
            }
            MoreItemType.MORE_BEAUTY.ordinal -> {
                viewHolder.binding.firstIcon.setImageResource(R.drawable.ic_beauty_black)
                viewHolder.binding.labelText.text = mContext.getString(R.string.beauty)
            }
            MoreItemType.MORE_EFFECT.ordinal -> {
                viewHolder.binding.firstIcon.setImageResource(R.drawable.ic_effects_more)
                viewHolder.binding.labelText.text = mContext.getString(R.string.effects)
            }
            MoreItemType.MORE_FLIP.ordinal -> {
                viewHolder.binding.firstIcon.setImageResource(R.drawable.ic_flip)
                viewHolder.binding.labelText.text = mContext.getString(R.string.flip)
            }
            MoreItemType.MORE_MIRROR.ordinal -> {
                viewHolder.binding.firstIcon.setImageResource(R.drawable.ic_mirror)
                viewHolder.binding.labelText.text = mContext.getString(R.string.mirror)
            }
            MoreItemType.MORE_STICKER.ordinal -> {
                viewHolder.binding.firstIcon.setImageResource(R.drawable.ic_sticky)
                viewHolder.binding.labelText.text = mContext.getString(R.string.sticky)
            }
            MoreItemType.MORE_LIVE_CENTER.ordinal -> {
                viewHolder.binding.firstIcon.setImageResource(R.drawable.ic_more_live_center)
                viewHolder.binding.labelText.text = mContext.getString(R.string.live_center)
            }
            MoreItemType.MORE_SUPERCAR_TOGGLE.ordinal -> {
                viewHolder.binding.firstIcon.setImageResource(R.drawable.ic_more_super_car_toggle)
                viewHolder.binding.labelText.text = mContext.getString(R.string.effects)
            }
        }
    }

    /**
     * Binds the item layout once when the holder is created, so convert reuses the same binding
     * instead of looking views up on every rebind.
     */
    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {

        val binding: ItemMoreItemBinding = ItemMoreItemBinding.bind(itemView)

    }
}
