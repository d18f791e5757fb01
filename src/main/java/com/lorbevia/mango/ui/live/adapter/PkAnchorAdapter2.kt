/*
 * Lists anchors that can be invited to a PK, each with name, gender icon, uid, country, avatar,
 * times, wins and a percentage. The invite button is disabled when the anchor's uid is a key in
 * the PkViewModel's pkUsers map. The view model is held weakly, so once it is gone every row
 * counts as unselected. syncSelection brings each item's isSelected flag in line with that map.
 */
package com.lorbevia.mango.ui.live.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.Gender
import com.lorbevia.mango.data.model.PkGrade
import com.lorbevia.mango.databinding.ItemPkInviteBinding
import com.lorbevia.mango.loader.image.ImageLoader
import com.lorbevia.mango.vm.PkViewModel
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * PK邀请主播Adapter
 */
class PkAnchorAdapter2(pkViewModel: PkViewModel) : BaseQuickAdapter<PkGrade, PkAnchorAdapter2.ViewHolder>(R.layout.item_pk_invite) {

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemPkInviteBinding.bind(view)
    }

    private val viewModelRef = WeakReference(pkViewModel)

    override fun convert(holder: PkAnchorAdapter2.ViewHolder, item: PkGrade) {
        val nameText = holder.getView<AppCompatTextView>(R.id.text_name)
        val winText = holder.getView<AppCompatTextView>(R.id.text_win)
        val lossText = holder.getView<AppCompatTextView>(R.id.text_loss)
        val pctText = holder.getView<AppCompatTextView>(R.id.text_pct)

        holder.addOnClickListener(R.id.item_layout)

        val typeface = Typeface.createFromAsset(mContext.assets, "fonts/D-DIN-Bold.otf")
        winText.typeface = typeface
        lossText.typeface = typeface
        pctText.typeface = typeface

        val user = item.user
        // win holds item.times and loss holds item.wins. With times 8 and wins 6, pct is 600 / 8 =
        // 75, and integer division drops any fraction. A non-positive times shows 0, 0 and 0%,
        // which also avoids dividing by zero.
        var win = item.times
        var loss = item.wins
        var pct = 0
        if (win <= 0) {
            win = 0
            loss = 0
        } else {
            pct = (loss * 100 / win).toInt()
        }
        pctText.text = "$pct%"
        nameText.text = user.name
        winText.text = "$win"
        lossText.text = "$loss"

        val gender = user.gender
        // Every branch sets the end drawable, so a recycled row never keeps the previous anchor's
        // gender icon.
        when {
            Gender.male.name == gender -> {
                nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_male, 0)
            }
            Gender.female.name == gender -> {
                nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_female, 0)
            }
            else -> nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        // Locale.ENGLISH keeps the uid's number formatting independent of the device locale.
        val id = String.format(Locale.ENGLISH, mContext.getString(R.string.uid), user.shortId)
        holder.setText(R.id.text_id, id)
        holder.setText(R.id.text_address, user.country)
        val builder = ImageLoader.Builder(mContext)
        builder.circleCrop()
        builder.placeholder(R.drawable.default_avatar)
        builder.error(R.drawable.default_avatars)
        builder.build().load(user.avatar, holder.getView<ImageView>(R.id.image_head))

        // Selection is recomputed from pkUsers on each bind. A selected anchor gets a dimmed,
        // disabled invite button.
        item.isSelected = viewModelRef.get()?.pkUsers?.containsKey(item.user.uid) ?: false
        holder.binding.inviteText.isEnabled = if (item.isSelected) {
            holder.binding.inviteText.alpha = 0.32f
            false
        } else {
            holder.binding.inviteText.alpha = 1.0f
            true
        }
    }

    /**
     * position must index into data. The row is then rebound through convert.
     */
    fun selectItem(position: Int) {
        data[position].isSelected = true
        notifyItemChanged(position)
    }

    /**
     * Calls notifyItemChanged only where the flag actually changes. A null flag counts as
     * unselected and stays null when the uid is absent.
     */
    fun syncSelection() {
        val viewModel = viewModelRef.get()
        data.forEachIndexed { index, item ->
            val isSelected = viewModel?.pkUsers?.containsKey(item.user.uid) ?: false
            if (isSelected) {
                if (item.isSelected != true) {
                    item.isSelected = true
                    notifyItemChanged(index)
                }
            } else {
                if (item.isSelected == true) {
                    item.isSelected = false
                    notifyItemChanged(index)
                }
            }
        }
    }

}
