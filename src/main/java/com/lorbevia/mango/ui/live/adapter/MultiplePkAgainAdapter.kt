/*
 * Lists the users in a PK rematch round, showing each user's avatar and rematch status. WAIT runs
 * a countdown progress ring for intervalSeconds. REFUSE and AGREE hide the ring and show the right
 * image, disabled or enabled. The diff callback emits 88 on a status change, so only the status
 * views are rebound, while a Boolean payload sets the right image's enabled state directly. The
 * ring's animation is cancelled when a row is recycled.
 */
package com.lorbevia.mango.ui.live.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.AgainStatus
import com.lorbevia.mango.data.model.PkAgainUser
import com.lorbevia.mango.databinding.ItemMultiplePkAgainBinding
import com.lorbevia.mango.loader.image.ImageLoaderHelper
import com.lorbevia.mango.util.Logger

class MultiplePkAgainAdapter : BaseQuickAdapter<PkAgainUser, MultiplePkAgainAdapter.ViewHolder>(R.layout.item_multiple_pk_again) {

    private val TAG = MultiplePkAgainAdapter::class.java.toString()
    /**
     * Given in seconds and multiplied by 1000 when applied, so the default 60 gives a 60000 ms
     * ring. It affects only rows bound into WAIT after the change.
     */
    private var intervalSeconds = 60

    /**
     * Rows that are already running keep their old interval until they are rebound.
     */
    fun setIntervalSeconds(intervalSeconds: Int) {
        this.intervalSeconds = intervalSeconds
    }

    class QuickDiffCallBack(latestData: List<PkAgainUser>) : BaseQuickDiffCallback<PkAgainUser>(latestData) {
        override fun areItemsTheSame(
            oldItem: PkAgainUser,
            newItem: PkAgainUser
        ): Boolean {
            // Both uid and shortId must match for two entries to count as the same user.
            return oldItem.user.uid == newItem.user.uid && oldItem.user.shortId == newItem.user.shortId
        }

        override fun areContentsTheSame(
            oldItem: PkAgainUser,
            newItem: PkAgainUser
        ): Boolean {
            // Only againStatus is compared, so a changed avatar alone is not detected as a content
            // change.
            return oldItem.againStatus == newItem.againStatus
        }

        /**
         * A status change gives 88, which rebinds only the status views. Any other difference
         * gives 0, which convertPayloads treats as a full convert.
         */
        override fun getChangePayload(oldItem: PkAgainUser, newItem: PkAgainUser): Any? {
            if (oldItem.againStatus != newItem.againStatus) {
                return 88
            }
            return 0
        }
    }

    /**
     * Stops the countdown so that a reused row does not keep animating.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        Logger.logWarn(TAG, "onViewRecycled")
        holder.binding.progressView.cancelAnimation()
    }

    override fun convert(helper: ViewHolder, item: PkAgainUser) {
        Logger.logWarn(TAG, "convert")
        with(helper.binding) {
            //头像
            ImageLoaderHelper.loadCircle(mContext, item.user.avatar, R.drawable.default_avatar, R.drawable.default_avatar, leftImage)
            bindAgainStatus(helper, item)
        }
    }

    /**
     * Only the first payload is read. A Boolean hides the ring and sets the enabled state. An Int
     * of 88 rebinds the status, and any other Int rebinds everything. Other payload types leave
     * the row unchanged.
     */
    override fun convertPayloads(helper: ViewHolder, item: PkAgainUser, payloads: List<Any>) {
        super.convertPayloads(helper, item, payloads)
        when (payloads[0]) {
            is Boolean -> {
                helper.binding.also {
                    it.progressView.visibility = View.GONE
                    it.progressView.cancelAnimation()
                    it.rightImage.visibility = View.VISIBLE
                    it.rightImage.isEnabled = payloads[0] as Boolean
                }
            }
            is Int -> {
                if (payloads[0] == 88) {
                    bindAgainStatus(helper, item)
                } else {
                    convert(helper, item)
                }
            }
        }
    }

    /**
     * Public so callers can refresh a row's status directly. A status that matches none of the
     * three ordinals leaves the views as they were last bound.
     */
    fun bindAgainStatus(helper: ViewHolder, item: PkAgainUser) {
        helper.binding.also {
            when (item.againStatus) {
                AgainStatus.WAIT.ordinal -> {
                    //对方发送信号，且还不确定结果
                    it.progressView.visibility = View.VISIBLE
                    it.progressView.setInterval(intervalSeconds * 1000)
                    it.progressView.setProgressColor(mContext.resources.getColor(R.color.color_e1115e))
                    it.progressView.startAnimation()
                    it.rightImage.visibility = View.GONE
                }
                AgainStatus.REFUSE.ordinal -> {
                    //拒绝
                    it.progressView.visibility = View.GONE
                    it.progressView.cancelAnimation()
                    it.rightImage.visibility = View.VISIBLE
                    it.rightImage.isEnabled = false
                }
                AgainStatus.AGREE.ordinal -> {
                    //同意
                    it.progressView.visibility = View.GONE
                    it.progressView.cancelAnimation()
                    it.rightImage.visibility = View.VISIBLE
                    it.rightImage.isEnabled = true
                }
            }
        }
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemMultiplePkAgainBinding.bind(view)
    }
}
