/*
 * Shows PK invitation wait rows, each pairing a user and an invite status with a countdown
 * progress view. A full bind loads the user, starts the countdown and applies the status. When the
 * countdown ends, a VisibleEvent(true) is posted on the default EventBus. DiffCallBack reports a
 * status change as payload 888, and convertPayloads turns that into a status-only update so the
 * running countdown is not restarted.
 */
package com.lorbevia.mango.ui.live.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.PkGrade
import com.lorbevia.mango.databinding.ItemMultiplePkWaitBinding
import com.lorbevia.mango.event.VisibleEvent
import com.lorbevia.mango.loader.image.ImageLoaderHelper
import com.lorbevia.mango.util.Logger
import org.greenrobot.eventbus.EventBus

class MultiplePkWaitAdapter : BaseQuickAdapter<PkGrade, MultiplePkWaitAdapter.ViewHolder>(R.layout.item_multiple_pk_wait) {

    private val tag = MultiplePkWaitAdapter::class.java.toString()

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemMultiplePkWaitBinding.bind(view)
    }

    /**
     * Rows match by user uid and count as unchanged while the status is equal, so a change to name
     * or avatar alone does not rebind the row.
     */
    class DiffCallBack(latestData: List<PkGrade>) : BaseQuickDiffCallback<PkGrade>(latestData) {

        override fun areItemsTheSame(oldItem: PkGrade, newItem: PkGrade): Boolean {
            return oldItem.user.uid == newItem.user.uid
        }

        override fun areContentsTheSame(oldItem: PkGrade, newItem: PkGrade): Boolean {
            return oldItem.status == newItem.status
        }

        /**
         * DiffUtil asks for a payload only when contents differ, which here means the status
         * changed, so diff updates carry 888.
         */
        override fun getChangePayload(oldItem: PkGrade, newItem: PkGrade): Any? {
            return if (oldItem.status != newItem.status) 888 else 0
        }
    }

    override fun convert(holder: ViewHolder, item: PkGrade) {
        holder.binding.run {
            ImageLoaderHelper.loadCircle(mContext, item.user.avatar, R.drawable.default_avatars, R.drawable.default_avatars, avatarImage)
            nameText.text = item.user.name

            // Every full bind restarts the countdown, which is why status changes avoid convert.
            progressView.setInterval(90000)
            progressView.setProgressColor(mContext.resources.getColor(R.color.titleColor))
            progressView.setProgressEndListener { postCountdownFinished() }
            progressView.startAnimation()
            updateInviteState(holder, item)
        }
        holder.addOnClickListener(R.id.right_btn, R.id.cancel_btn)
    }

    override fun convertPayloads(helper: ViewHolder, item: PkGrade, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        // Only the first payload is examined. An Int other than 888 falls back to a full bind, and
        // a non-Int payload leaves the row as the super call left it.
        val payload = payloads[0]
        if (payload is Int) {
            if (payload == 888) {
                updateInviteState(helper, item)
            } else {
                convert(helper, item)
            }
        }
    }

    private fun postCountdownFinished() {
        EventBus.getDefault().post(VisibleEvent(true))
    }

    fun updateInviteState(holder: ViewHolder, item: PkGrade) {
        holder.binding.run {
            // A status matching none of the four states leaves the status text, time text and
            // progress view as last bound.
            if (item.status == PkGrade.InviteState.INVITE.type) {
                statusText.visibility = View.VISIBLE
                timeText.visibility = View.GONE
                progressView.visibility = View.VISIBLE

            } else if (item.status == PkGrade.InviteState.ACCEPT.type) {
                // Once the invite is answered, the countdown is stopped and hidden, and the result
                // text gets an end drawable.
                statusText.visibility = View.GONE
                timeText.visibility = View.VISIBLE
                timeText.text = mContext.getString(R.string.accepted)
                timeText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.bg_status_accepted, 0)
                progressView.cancelAnimation()
                progressView.visibility = View.GONE

            } else if (item.status == PkGrade.InviteState.REFUSED.type) {
                statusText.visibility = View.GONE
                timeText.visibility = View.VISIBLE
                timeText.text = mContext.getString(R.string.refused)
                timeText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.bg_status_refused, 0)
                progressView.cancelAnimation()
                progressView.visibility = View.GONE

            } else if (item.status == PkGrade.InviteState.SURRENDER.type) {
                statusText.visibility = View.GONE
                timeText.visibility = View.VISIBLE
                timeText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.bg_status_refused, 0)
                progressView.cancelAnimation()
                progressView.visibility = View.GONE
            }
        }
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        Logger.logWarn(tag, "onViewRecycled")
        // Stops the countdown that convert started once the holder is recycled.
        holder.binding.progressView.cancelAnimation()
    }

}
