/*
 * Shows each wish as a row with a gift icon, a progress title, a bean award, a live countdown and
 * two nested horizontal lists: one of contributors and one of star rating. Every bind starts a
 * main-thread CountdownHandler that rewrites the row's time text once a second. The holder keeps
 * its current handler so a rebind can stop the old one, and pendingHandlers keeps all of them so
 * clearHandlers, also run by setNewData, can stop them together. Contributor clicks are posted on
 * the EventBus as a profile event carrying the user's uuid.
 */
package com.lorbevia.mango.ui.live.adapter

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.ContributionUser
import com.lorbevia.mango.data.model.Wish
import com.lorbevia.mango.databinding.ItemWishListProgressBinding
import com.lorbevia.mango.event.NamedEvent
import com.lorbevia.mango.loader.image.ImageLoader
import com.lorbevia.mango.util.TimeUtils
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference
import java.util.Locale

class ProgressAdapter2 : BaseQuickAdapter<Wish, ProgressAdapter2.ProgressViewHolder>(R.layout.item_wish_list_progress) {
    private val pendingHandlers: MutableList<CountdownHandler> = ArrayList()

    override fun convert(helper: ProgressViewHolder, item: Wish) {
        val binding = helper.binding
        val builder = ImageLoader.Builder(mContext)
        builder.placeholder(R.drawable.bg_placeholder3)
        builder.error(R.drawable.bg_placeholder3)
        builder.build()
            .load(item.giftUrl, binding.iconImage)
        // Registers share_icon and cancel_iv as child-click targets, so taps on them go to the
        // adapter's child-click listener rather than the item listener.
        helper.addOnClickListener(R.id.share_icon, R.id.cancel_iv)
        // Gives, for example, "Rose(3/10)" when 3 of 10 are complete; Locale.ENGLISH keeps the
        // digits ASCII whatever the device locale.
        binding.titleText.text = String.format(
            Locale.ENGLISH,
            "%s(%d/%d)",
            item.giftName,
            item.completeNumber,
            item.wishNumber
        )
        binding.boldText.text = item.awardBeans.toString()
        // Sets the text at once, clamped to 0 for an ended wish, so the row is never blank before
        // the first tick.
        binding.timeTv.text = TimeUtils.formatDuration(
            (item.endTime - System.currentTimeMillis()).coerceAtLeast(0)
        )

        //倒计时
        helper.countdownHandler?.let {
            // A recycled holder may still have a ticking handler from its previous item; without
            // cancelling it, two handlers would write different times into the same TextView.
            it.removeCallbacksAndMessages(null)
            pendingHandlers.remove(it)
        }
        val countdownHandler = CountdownHandler(binding.timeTv, item.endTime)
        // Posts the first tick right away; each tick then schedules the next one itself.
        countdownHandler.sendEmptyMessage(0)
        pendingHandlers.add(countdownHandler)
        helper.countdownHandler = countdownHandler

        //联动，助力此礼物心愿的富豪
        val assistAdapter = WishContributionAdapter()
        binding.firstRecyclerView.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        assistAdapter.bindToRecyclerView(binding.firstRecyclerView)
        assistAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            val user = adapter.data[position] as ContributionUser
            EventBus.getDefault().post(NamedEvent("live_dialog_profile", user.uuid))
        }
        if (item.assisUsers.isNullOrEmpty()) {
            assistAdapter.setEmptyView(R.layout.layout_weath_assist_empty, binding.firstRecyclerView)
        } else {
            assistAdapter.setNewData(item.assisUsers)
        }

        //联动，难度几个星的记录
        val levelAdapter = RatingAdapter()
        binding.secondRecyclerView.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        levelAdapter.bindToRecyclerView(binding.secondRecyclerView)
        if (item.rarity > 0) {
            // Builds one entry per star, each holding the rarity: rarity 3 gives [3, 3, 3]. With
            // rarity 0 or less nothing is set, and the fresh adapter stays empty.
            levelAdapter.setNewData(ArrayList<Int>().also {
                for (i in 0 until item.rarity) {
                    it.add(item.rarity)
                }
            })
        }
    }

    fun clearHandlers() {
        pendingHandlers.forEach { it.removeCallbacksAndMessages(null) }
        pendingHandlers.clear()
    }

    /**
     * Old countdowns are stopped before the rows are replaced, so no handler keeps ticking for a
     * wish that is no longer shown.
     */
    override fun setNewData(data: MutableList<Wish>?) {
        clearHandlers()
        super.setNewData(data)
    }

    class CountdownHandler(textView: AppCompatTextView, wishExpiredTime: Long) :
        Handler(Looper.getMainLooper()) {

        private val textViewRef = WeakReference(textView)
        /**
         * The remaining time is computed once here and then counted down by ticks, not read again
         * from the clock. Example: with 2500 ms left the text shows 2500, 1500 and 500, then 0,
         * and stops, because the third tick clamps 500 - 1000 to 0 and the fourth takes the else
         * branch.
         */
        private var remainingMillis: Long = wishExpiredTime - System.currentTimeMillis()


        override fun handleMessage(msg: Message) {
            // The TextView is held weakly, so it can be collected; once it is gone the handler
            // neither updates nor reschedules, which ends the loop.
            textViewRef.get()?.run {
                if (remainingMillis > 0) {
                    setText(TimeUtils.formatDuration(remainingMillis))
                    remainingMillis = (remainingMillis - 1000).coerceAtLeast(0)
                    sendEmptyMessageDelayed(0, 1000L) //更新时间显示
                } else {
                    setText(TimeUtils.formatDuration(0))
                }
            }
        }
    }

    class ProgressViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemWishListProgressBinding.bind(view)
        var countdownHandler: CountdownHandler? = null
    }
}
