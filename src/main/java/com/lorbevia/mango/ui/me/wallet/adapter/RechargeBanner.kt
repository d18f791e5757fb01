/*
 * Binds the pages of a recharge banner carousel. Each page loads its image. If the current user
 * still has isFirstCharge set and the banner's mangoUrl passes startsWithFirstCharge, the page
 * also shows a countdown that updates every second until a bonus deadline. Each holder runs at
 * most one CountDownTimer of its own. The adapter's position map also records every started timer,
 * so detaching from the RecyclerView cancels them all.
 */
package com.lorbevia.mango.ui.me.wallet.adapter

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.lorbevia.mango.MangoUtils
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.Banner
import com.lorbevia.mango.data.model.manager.UserManager
import com.lorbevia.mango.databinding.ItemRechargeBannerBinding
import com.lorbevia.mango.loader.image.ImageLoader
import com.lorbevia.mango.util.RegisterBonusTimer
import com.lorbevia.mango.util.TimeUtils
import com.youth.banner.adapter.BannerAdapter
import java.lang.ref.WeakReference

class RechargeBanner(private var context: Context) : BannerAdapter<Banner, RechargeBanner.ViewHolder>(null) {

    // Running countdown timers keyed by banner position
    private val timers = mutableMapOf<Int, CountDownTimer>()

    override fun onBindView(holder: ViewHolder, item: Banner, position: Int, total: Int) {
        // Holders are reused across positions, so an earlier countdown would otherwise keep
        // writing into this page's title text.
        holder.cancelTimer()

        // A previous bind may have shown contentLayout, and onFinish may have hidden titleText, so
        // both are reset before each bind.
        holder.binding.contentLayout.visibility = View.GONE
        holder.binding.titleText.visibility = View.VISIBLE

        ImageLoader.Builder(context)
            .placeholder(R.drawable.bg_default_avatar)
            .error(R.drawable.bg_default_avatar)
            .centerCrop()
            .roundedCorners(8)
            .build()
            .load(item.imgUrl, holder.binding.iconImage)

        val user = UserManager.getInstance().getUser()
        if (user != null) {
            if (user.isFirstCharge) {
                // New users count down to the bonus expiry; every other user counts down to the
                // end of today.
                val startTime = if (RegisterBonusTimer.getInstance().isNewUser()) {
                    RegisterBonusTimer.getInstance().getBonusExpiryMillis()
                } else {
                    RegisterBonusTimer.getInstance().getEndOfTodayMillis()
                }

                val mangoUrl = item.mangoUrl
                if (with(MangoUtils) { mangoUrl.startsWithFirstCharge() }) {
                    holder.binding.contentLayout.visibility = View.VISIBLE

                    // If the deadline has already passed, this is zero or negative, and
                    // CountDownTimer then calls onFinish at once on start, which hides the title
                    // text.
                    val millisInFuture = startTime - System.currentTimeMillis()
                    holder.startCountdown(millisInFuture, position)
                }
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_recharge_banner, parent, false)
        return ViewHolder(view)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Stops the ticking when the page is recycled, so it no longer updates a reused view.
        holder.cancelTimer()
        timers.remove(holder.adapterPosition)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Also cancels timers whose holders were never recycled.
        timers.values.forEach { it.cancel() }
        timers.clear()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ItemRechargeBannerBinding = ItemRechargeBannerBinding.bind(view)
        /**
         * Ticks write through this reference and do nothing once it has been cleared.
         */
        private val timeTextRef: WeakReference<AppCompatTextView> = WeakReference(binding.titleText)

        private var timer: CountDownTimer? = null

        fun cancelTimer() {
            timer?.cancel()
            timer = null
        }

        fun startCountdown(millisInFuture: Long, position: Int) {
            cancelTimer()
            val newTimer = ExpiryCountdown(millisInFuture, this)
            newTimer.start()
            // A later timer for the same position replaces the earlier map entry.
            timers[position] = newTimer
            timer = newTimer
        }

        private inner class ExpiryCountdown(
            millisInFuture: Long,
            private val holder: ViewHolder
        ) : CountDownTimer(millisInFuture, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                holder.timeTextRef.get()?.text = TimeUtils.formatCountdown(millisUntilFinished)
            }

            override fun onFinish() {
                // The next bind makes the title visible again.
                holder.timeTextRef.get()?.visibility = View.GONE
            }
        }
    }
}
