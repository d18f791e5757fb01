package com.lorbevia.mango.ui.dialog

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorbevia.mango.data.model.MoreItem
import com.lorbevia.mango.data.model.MoreItemType
import com.lorbevia.mango.data.repository.SoundSettingRepo
import com.lorbevia.mango.databinding.ItemMoreItemBinding

/**
 * Grid cell adapter for the dialog's action list. Each MoreItem.type is an enum ordinal that picks
 * the icon and label.
 */
class MoreItemAdapter(data: List<MoreItem>) :
        BaseQuickAdapter<MoreItem, MoreItemAdapter.ViewHolder>(2131427819, data) {

    override fun convert(viewHolder: ViewHolder, item: MoreItem) {
        when (item.type) {
            MoreItemType.MORE_MUSIC.ordinal -> {
                viewHolder.binding.firstIcon.setImageResource(2131166600)
                viewHolder.binding.labelText.text = mContext.getString(2131755989)
            }
            MoreItemType.MORE_BG.ordinal -> {
                viewHolder.binding.firstIcon.setImageResource(2131166590)
                viewHolder.binding.labelText.text = mContext.getString(2131755114)
            }
            MoreItemType.MORE_SOUND.ordinal -> {
                viewHolder.binding.firstIcon.setImageResource(2131166608)
                viewHolder.binding.labelText.text = mContext.getString(2131755116)
            }
            MoreItemType.MORE_REFRESH.ordinal -> {
                viewHolder.binding.firstIcon.setImageResource(2131166605)
                viewHolder.binding.labelText.text = mContext.getString(2131756155)
            }
            MoreItemType.MORE_SHARE.ordinal -> {
                viewHolder.binding.firstIcon.setImageResource(2131166607)
                viewHolder.binding.labelText.text = mContext.getString(2131755115)
            }
            MoreItemType.MORE_MUTE.ordinal -> {
                viewHolder.binding.firstIcon.setImageResource(2131165736)
                viewHolder.binding.labelText.text = mContext.getString(2131755808)
                // Selected state comes from SoundSettingRepo rather than item.mute, so the icon
                // matches whatever the repo holds when the cell is rebound.
                viewHolder.binding.firstIcon
                        .isSelected = SoundSettingRepo.getInstance().soundMute
            }
            MoreItemType.MORE_SEAT_MODE.ordinal -> {
                viewHolder.binding.firstIcon.setImageResource(2131166606)
                viewHolder.binding.labelText.text = mContext.getString(2131756224)
            }
            MoreItemType.MORE_STORE.ordinal -> {
                viewHolder.binding.firstIcon.setImageResource(2131166609)
                viewHolder.binding.labelText.text = mContext.getString(2131756279)
            }
            MoreItemType.MORE_MSG.ordinal -> {
                viewHolder.binding.firstIcon.setImageResource(2131166598)
                viewHolder.binding.labelText.text =
                        mContext.getString(2131755800)
                // Only visibility depends on messageNum. Zero or a negative count hides the badge,
                // and the number itself is never shown.
                viewHolder.binding.secondIcon.visibility =
                    if (item.messageNum > 0) View.VISIBLE else View.GONE
            }
            MoreItemType.MORE_MINIMIZE.ordinal -> {
                viewHolder.binding.firstIcon.setImageResource(2131166599)
                viewHolder.binding.labelText.text =
                        mContext.getString(2131756203)
            }
            MoreItemType.MORE_BEAUTY.ordinal -> {
                viewHolder.binding.firstIcon.setImageResource(2131166157)
                viewHolder.binding.labelText.text = mContext.getString(2131755158)
            }
            MoreItemType.MORE_EFFECT.ordinal -> {
                viewHolder.binding.firstIcon.setImageResource(2131166283)
                viewHolder.binding.labelText.text = mContext.getString(2131755410)
            }
            MoreItemType.MORE_FLIP.ordinal -> {
                viewHolder.binding.firstIcon.setImageResource(2131166349)
                viewHolder.binding.labelText.text = mContext.getString(2131755495)
            }
            MoreItemType.MORE_MIRROR.ordinal -> {
                viewHolder.binding.firstIcon.setImageResource(2131166587)
                viewHolder.binding.labelText.text = mContext.getString(2131755803)
            }
            MoreItemType.MORE_STICKER.ordinal -> {
                viewHolder.binding.firstIcon.setImageResource(2131166853)
                viewHolder.binding.labelText.text = mContext.getString(2131756277)
            }
            MoreItemType.MORE_LIVE_CENTER.ordinal -> {
                viewHolder.binding.firstIcon.setImageResource(2131166597)
                viewHolder.binding.labelText.text = mContext.getString(2131755696)
            }
            MoreItemType.MORE_SUPERCAR_TOGGLE.ordinal -> {
                viewHolder.binding.firstIcon.setImageResource(2131166610)
                // This item shares its label string with MORE_EFFECT.
                viewHolder.binding.labelText.text = mContext.getString(2131755410)
            }
        }
    }

    /**
     * BaseQuickAdapter builds holders of this type from the item view, so it stays a nested class
     * with a single View constructor.
     */
    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {

        /**
         * The binding is made once per holder, so convert reuses the same views on every rebind.
         */
        val binding: ItemMoreItemBinding = ItemMoreItemBinding.bind(itemView)

    }
}
