/*
 * Holds one row of the bulletin switcher: it inflates its item layout into itself and shows a host
 * interaction's title. InteractionBulletinView creates two of these and alternates between them.
 */
package com.lorbevia.mango.ui.widget.bulletinview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.lorbevia.mango.data.model.HostInteraction
import com.lorbevia.mango.databinding.ItemInteractionBulletinaBinding
import com.lorbevia.mango.util.Logger

class InteractionBulletinItemView @JvmOverloads constructor(
    private val mContext: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(mContext!!, attrs, defStyleAttr) {
    var mBinding: ItemInteractionBulletinaBinding = ItemInteractionBulletinaBinding.inflate(LayoutInflater.from(mContext),this,true)


    /**
     * Shows the interaction's title, whether or not the view is attached yet.
     */
    @Synchronized
    fun showInteraction(interaction:HostInteraction){
        // Synchronized locks on this view, so concurrent callers set titles one at a time.
        mBinding.titleText.text = interaction.title
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger.logWarn("InteractionBulletinView", "item-onDetachedFromWindow")
    }
}
