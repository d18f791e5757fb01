/*
 * Binds each PkUser in the selection list by loading the user's avatar as a circle into
 * selectIcon. default_avatars fills both fallback slots, and no other user field is shown.
 */
package com.lorbevia.mango.ui.live.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorbevia.mango.R
import com.lorbevia.mango.data.im.payload.pk.PkUser
import com.lorbevia.mango.databinding.ItemMultiplePkSelectBinding
import com.lorbevia.mango.loader.image.ImageLoaderHelper

class MultiplePkSelectAdapter : BaseQuickAdapter<PkUser, MultiplePkSelectAdapter.ViewHolder>(R.layout.item_multiple_pk_select) {

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemMultiplePkSelectBinding.bind(view)
    }

    override fun convert(holder: ViewHolder, item: PkUser) {
        holder.binding.run {
            ImageLoaderHelper.loadCircle(mContext, item.avatar, R.drawable.default_avatars, R.drawable.default_avatars, selectIcon)
        }
    }

}
