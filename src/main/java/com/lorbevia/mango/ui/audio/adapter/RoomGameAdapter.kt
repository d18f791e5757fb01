/*
 * Shows each RoomGame as a row with a cover loaded from imgUrl, its name, and an icon selected
 * when isUse is true. Taps on the row's parent view are forwarded as child clicks.
 */
package com.lorbevia.mango.ui.audio.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.RoomGame
import com.lorbevia.mango.databinding.ItemRoomGameListBinding
import com.lorbevia.mango.loader.image.ImageLoader

class RoomGameAdapter : BaseQuickAdapter<RoomGame, RoomGameAdapter.RoomGameViewHolder>(R.layout.item_room_game_list) {

    override fun convert(helper: RoomGameViewHolder, item: RoomGame) {
        ImageLoader.Builder(mContext)
            .build()
            .load(item.imgUrl, helper.binding.coverImage)
        helper.binding.titleText.text = item.name
        helper.binding.iconImage.isSelected = item.isUse

        // Registering the id here routes taps on R.id.parent to the adapter's item-child click
        // listener rather than its item click listener.
        helper.addOnClickListener(R.id.parent)
    }

    class RoomGameViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemRoomGameListBinding.bind(view)
    }
}
