/*
 * Binds each active wish to a row with a gift image, rarity stars, a progress title, a points text
 * and a live countdown to its end time. Every bind starts a CountdownHandler on the main looper,
 * which rewrites the time label once per second. The handler is kept in the label's tag and in
 * countdownHandlers, so a rebind can cancel the old one. clearCountdowns, which setNewData also
 * runs, cancels them all. Pending messages keep rescheduling until the time runs out or
 * clearCountdowns removes them.
 */
package com.lorbevia.mango.ui.live.adapter

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.Wish
import com.lorbevia.mango.databinding.ItemWishListFan2Binding
import com.lorbevia.mango.loader.image.ImageLoader
import com.lorbevia.mango.util.TimeUtils
import java.lang.ref.WeakReference
import java.util.Locale

class WishListFanAdapter2 :
    BaseQuickAdapter<Wish, WishListFanAdapter2.WishListFanViewHolder>(
        R.layout.item_wish_list_fan2
    ) {

    class WishListFanViewHolder(view: View) : BaseViewHolder(view) {
        val binding: ItemWishListFan2Binding = ItemWishListFan2Binding.bind(view)
    }

    // Counts the remaining time down once per second on the main thread
    private class CountdownHandler(textView: AppCompatTextView, endTimeMillis: Long) :
        Handler(Looper.getMainLooper()) {
        /**
         * The view is held weakly so a pending message does not keep the row alive; once the view
         * is collected, the next message returns without rescheduling.
         */
        private val textViewRef = WeakReference(textView)
        /**
         * Remaining time is fixed when the handler is built and then only lowered by one second
         * per tick; it is not read from the clock again.
         */
        private var remainingMillis: Long = endTimeMillis - System.currentTimeMillis()

        override fun handleMessage(msg: Message) {
            val view = textViewRef.get() ?: return
            // Trace for 2,500 ms left: the ticks show 2,500, 1,500 and 500, the third tick clamps
            // the value to 0, and the fourth shows zero and posts nothing more.
            if (remainingMillis > 0) {
                view.text = TimeUtils.formatDuration(remainingMillis)
                remainingMillis = (remainingMillis - 1_000).coerceAtLeast(0)
                sendEmptyMessageDelayed(0, 1_000)
            } else {
                view.text = TimeUtils.formatDuration(0)
            }
        }
    }

    private val countdownHandlers = mutableListOf<CountdownHandler>()

    override fun convert(helper: WishListFanViewHolder, item: Wish) {
        val binding = helper.binding

        ImageLoader.Builder(mContext)
            .placeholder(R.drawable.placeholder_gift)
            .error(R.drawable.placeholder_gift)
            .build()
            .load(item.giftUrl, binding.iconImage)

        val ratingAdapter = RatingAdapter()
        binding.listView.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        ratingAdapter.bindToRecyclerView(binding.listView)
        if (item.rarity > 0) {
            val stars = ArrayList<Int>(item.rarity)
            for (i in 0 until item.rarity) {
                stars.add(item.rarity)
            }
            ratingAdapter.setNewData(stars)
        }

        helper.addOnClickListener(R.id.completeButton)

        // With 2 of 5 completed, the title reads as the gift name followed by (2/5).
        val giftName = item.giftName.orEmpty().ifEmpty { mContext.getString(R.string.gift_wish) }
        binding.titleText.text = String.format(
            Locale.ENGLISH,
            "%s (%d/%d)",
            giftName,
            item.completeNumber,
            item.wishNumber
        )

        // An end time already in the past is clamped to 0, so the first text never shows a
        // negative duration.
        val remaining = (item.endTime - System.currentTimeMillis()).coerceAtLeast(0)
        binding.timeTv.text = TimeUtils.formatDuration(remaining)

        binding.subtitleText.text = mContext.getString(R.string.wish_up_num, item.giftPoints)

        (binding.timeTv.tag as? CountdownHandler)?.let {
            it.removeCallbacksAndMessages(null)
            countdownHandlers.remove(it)
        }
        val countdownHandler = CountdownHandler(binding.timeTv, item.endTime)
        binding.timeTv.tag = countdownHandler
        countdownHandlers.add(countdownHandler)
        // The first message fires at once, overwriting the label set above with the same starting
        // value and scheduling the next tick.
        countdownHandler.sendEmptyMessage(0)
    }

    /**
     * Removes pending ticks from every tracked handler; each label keeps the last text it showed.
     */
    fun clearCountdowns() {
        for (handler in countdownHandlers) {
            handler.removeCallbacksAndMessages(null)
        }
        countdownHandlers.clear()
    }

    override fun setNewData(data: MutableList<Wish>?) {
        // Handlers are cancelled before the rows rebind, so none from the old data keeps ticking.
        clearCountdowns()
        super.setNewData(data)
    }
}
