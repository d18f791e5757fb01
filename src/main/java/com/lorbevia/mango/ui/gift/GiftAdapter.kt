/*
 * Binds gift grid items, showing the name, owned count, price with an optional struck-through
 * discount, a countdown, a naming banner or tag icon, and a ComboView per item. Clicking a gift's
 * icon reports the selection to listener and, when both animEnabled and showCombo are true, stores
 * and hits that position's combo view while dismissing the previous one. Partial updates arrive as
 * payloads: the strings "delete" and "stop" act on stored combo views, a Long sets the count, and
 * Int 3 hits the combo. Each countdown runs on its own HandlerThread kept in countDownHandlers,
 * and clearCountDowns stops them all on new data or detach.
 */
package com.lorbevia.mango.ui.gift

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.util.SparseArray
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.Gift
import com.lorbevia.mango.databinding.ItemGiftBinding
import com.lorbevia.mango.loader.image.ImageLoader
import com.lorbevia.mango.ui.widget.comboview.ComboView
import com.lorbevia.mango.util.ThreadManager
import com.lorbevia.mango.util.TimeUtils
import java.lang.ref.WeakReference

class GiftAdapter(private val animEnabled: Boolean) : BaseQuickAdapter<Gift, GiftAdapter.GiftViewHolder>(R.layout.item_gift) {

    /**
     * Maps an adapter position to the combo view last hit there; only bindCombo fills it, and the
     * "delete" and "stop" payloads read it.
     */
    private val comboViews = SparseArray<ComboView?>()
    /**
     * Starts at -1, and a SparseArray lookup of a missing key gives null, so the first hit has
     * nothing to dismiss.
     */
    private var selectedPosition = -1
    private val countDownHandlers = mutableListOf<CountDownHandler>()
    var showCombo = false

    var listener: GiftListener? = null

    /**
     * The selection is reported first in every case, so listener must be set before the first
     * click. If animation is off, the combo view is hidden; if only showCombo is false, nothing
     * more happens. Otherwise, with position 2 selected and a click on 5, the view at 2 is
     * dismissed, 5 is stored and hit. Clicking 5 again skips the dismissal and hits again.
     */
    private fun bindCombo(comboView: ComboView, position: Int) {
        listener!!.onGiftSelected(position, getItem(position))

        if (animEnabled) {
            if (this.showCombo) {
                if (this.selectedPosition != position) {
                    val view = this.comboViews.get(this.selectedPosition)
                    view?.dismiss()
                }
                this.selectedPosition = position
                this.comboViews.put(this.selectedPosition, comboView)
                comboView.hit()
                return
            }
            return
        }
        comboView.visibility = View.GONE
    }

    private fun setCountText(view: AppCompatTextView, count: Long) {
        // Zero or negative counts hide the badge entirely.
        if (count > 0) {
            view.visibility = View.VISIBLE
            view.text = count.toString()
        } else {
            view.visibility = View.GONE
        }
    }

    private fun startCountDown(textView: AppCompatTextView, gift: Gift) {
        // There is one countdown per gift id and per text view. Rebinding stops the old handler,
        // quits its thread, and restarts from countDownTime on a fresh thread.
        val stale = countDownHandlers.filter { it.gift.gid == gift.gid || it.isBoundTo(textView) }
        for (existing in stale) {
            countDownHandlers.remove(existing)
            existing.removeCallbacksAndMessages(null)
            // This handler's pending ticks were already removed, so quitting its looper ends that
            // thread without another update.
            existing.looper.quitSafely()
        }
        // Every countdown gets its own thread, which stays alive until startCountDown or
        // clearCountDowns quits it.
        val handlerThread = HandlerThread("countdown")
        handlerThread.start()
        val countDownHandler = CountDownHandler(handlerThread.looper, textView, gift)
        countDownHandler.sendEmptyMessage(888)
        countDownHandlers.add(countDownHandler)
    }

    override fun convert(holder: GiftViewHolder, item: Gift) {
        // Holders are recycled, so the combo view is reset before the new item is bound.
        holder.mBinding.itemGiftCvCombo.hide()
        holder.setText(R.id.item_gift_tv_name, item.name)
        val countText = holder.mBinding.itemGiftTvNum
        setCountText(countText, item.count)

        if (item.countDownTime > 0) {
            val validTimeText = holder.mBinding.validTimeTv
            startCountDown(validTimeText, item)
        }
        // The footer shows only for gifts with a countdown.
        holder.mBinding.footerContainer.visibility = if (item.countDownTime > 0) View.VISIBLE else View.GONE

        // A discountPrice of 0 means no discount, so only the plain price shows.
        if (item.discountPrice == 0L) {
            // INVISIBLE, so the struck-through price keeps its space.
            holder.mBinding.countText.visibility = View.INVISIBLE
            holder.mBinding.rotatedText.visibility = View.GONE
            holder.mBinding.nameText.text = item.price.toString()
        } else {
            holder.mBinding.countText.visibility = View.VISIBLE
            holder.mBinding.rotatedText.visibility = View.VISIBLE
            val sb = SpannableStringBuilder(item.price.toString())
            sb.setSpan(StrikethroughSpan(), 0, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.mBinding.countText.text = sb
            holder.mBinding.nameText.text = item.discountPrice.toString()
            // With price 100 and discount 80, 80/100*100 rounds to 80, so the label shows 20
            // formatted into str_discount.
            val percent = (100 - Math.round((item.discountPrice.toFloat() / item.price.toFloat()) * 100.0)).toInt()
            holder.mBinding.rotatedText.text = String.format(mContext.getString(R.string.str_discount), percent.toString())
        }

        val iconLoader = ImageLoader.Builder(mContext)
        iconLoader.placeholder(R.drawable.default_gift_icon)
        iconLoader.error(R.drawable.default_gift_icon)
        iconLoader.build().load(item.iconUrl, holder.mBinding.leftIcon)
        // The position is read at click time, and the click reports that position.
        holder.mBinding.leftIcon.setOnClickListener {
            val position = holder.layoutPosition
            bindCombo(holder.mBinding.itemGiftCvCombo, position)
        }
        holder.mBinding.itemGiftCvCombo.setOnComboListener(object : ComboView.ComboListener {
            override fun onComboFinished() {
                listener?.onComboEnd()
            }

            override fun onComboStarted() {
            }
        })

        // A naming shows the banner with the user's round head image and gradient name, and hides
        // the right icon. Without one, the tag image shows only when there is no countdown and the
        // tag is not empty.
        if (TextUtils.isEmpty(item.naming)) {
            holder.mBinding.bannerContainer.visibility = View.GONE
            if (item.countDownTime > 0) {
                holder.mBinding.rightIcon.visibility = View.GONE
            } else if (TextUtils.isEmpty(item.tag)) {
                holder.mBinding.rightIcon.visibility = View.GONE
            } else {
                holder.mBinding.rightIcon.visibility = View.VISIBLE
                ImageLoader.Builder(mContext).build().load(item.tag, holder.mBinding.rightIcon)
            }
        } else {
            holder.mBinding.bannerContainer.visibility = View.VISIBLE
            holder.mBinding.rightIcon.visibility = View.GONE
            val headLoader = ImageLoader.Builder(mContext)
            headLoader.placeholder(R.drawable.default_face)
            headLoader.error(R.drawable.default_face)
            headLoader.circleCrop()
            headLoader.build().load(item.userHead, holder.mBinding.badgeIcon)
            holder.mBinding.gradientText.text = item.naming
            holder.mBinding.gradientText.setGradientColor(item.nameColor)
        }

        // The gift icon shows only for type "sup" with a non-empty activeImgUrl.
        if (TextUtils.isEmpty(item.type)) {
            holder.mBinding.giftIcon.visibility = View.GONE
        } else if (item.type == "sup") {
            if (TextUtils.isEmpty(item.activeImgUrl)) {
                holder.mBinding.giftIcon.visibility = View.GONE
                return
            }
            holder.mBinding.giftIcon.visibility = View.VISIBLE
            ImageLoader.Builder(mContext).build().load(item.activeImgUrl, holder.mBinding.giftIcon)
        } else {
            holder.mBinding.giftIcon.visibility = View.GONE
        }
    }

    override fun convertPayloads(holder: GiftViewHolder, item: Gift, payloads: List<Any>) {
        super.convertPayloads(holder, item, payloads as MutableList<Any>)
        // Only the first payload is read; the position from layoutPosition is the key into
        // comboViews.
        val payload = payloads[0]
        if (payload is String) {
            val position = holder.layoutPosition
            if ("delete" == payload) {
                val view = this.comboViews.get(position)
                view?.dismiss()
                return
            } else if ("stop" == payload) {
                val view = this.comboViews.get(position)
                view?.hide()
                return
            } else {
                return
            }
        } else if (payload is Long) {
            // The count is written back into the item, so a later full bind shows the same value.
            item.count = payload
            val countText = holder.getView<AppCompatTextView>(R.id.item_gift_tv_num)
            setCountText(countText, payload)
            return
        } else {
            // Int payloads other than 3, such as the 0 from QuickDiffCallBack, change nothing.
            if (payload is Int && payload == 3) {
                holder.mBinding.itemGiftCvCombo.hit()
                return
            }
            return
        }
    }

    class GiftViewHolder(view: View) : BaseViewHolder(view) {
        val mBinding: ItemGiftBinding = ItemGiftBinding.bind(view)
    }

    class QuickDiffCallBack(latest: List<Gift>) : BaseQuickDiffCallback<Gift>(latest) {
        override fun areItemsTheSame(oldItem: Gift, newItem: Gift): Boolean {
            return oldItem.gid == newItem.gid
        }

        /**
         * Only count is compared, so changes to any other field count as unchanged contents.
         */
        override fun areContentsTheSame(oldItem: Gift, newItem: Gift): Boolean {
            return oldItem.count == newItem.count
        }

        override fun getChangePayload(oldItem: Gift, newItem: Gift): Any {
            if (oldItem.count != newItem.count) {
                // A count change carries the new count as a Long, and 0 marks no change.
                return newItem.count
            }
            return 0
        }
    }

    interface GiftListener {
        fun onComboEnd()
        fun onGiftSelected(position: Int, gift: Gift?)
    }

    // Ticks once a second on its own looper and posts the remaining time to the main thread.
    class CountDownHandler(looper: Looper, textView: AppCompatTextView, val gift: Gift) : Handler(looper) {
        /**
         * Starts from the gift's countDownTime and drops by one per tick.
         */
        private var remainingSeconds: Long = gift.countDownTime
        /**
         * Held weakly so this thread does not keep a recycled or destroyed view alive.
         */
        private val textRef: WeakReference<AppCompatTextView> = WeakReference(textView)

        /**
         * Lets startCountDown find a handler still writing to a text view that has been rebound.
         */
        fun isBoundTo(view: AppCompatTextView): Boolean = textRef.get() === view

        override fun handleMessage(msg: Message) {
            // With 3 left, it shows formatDuration(3000), drops to 2 and schedules the next tick.
            // After 1 is shown, the count reaches 0, and the next message neither posts nor
            // reschedules, so the last text stays on screen.
            if (this.remainingSeconds > 0) {
                val view = this.textRef.get()
                // Copied first because remainingSeconds is decremented before the main-thread
                // block runs.
                val seconds = this.remainingSeconds
                ThreadManager.getInstance().runOnMainThread {
                    if (view != null) {
                        view.text = TimeUtils.formatDuration(seconds * 1000)
                    }
                }
                this.remainingSeconds--
                this.sendEmptyMessageDelayed(888, 1000L)
            }
        }
    }

    /**
     * Stops every handler and its thread, then forgets them all.
     */
    fun clearCountDowns() {
        for (handler in countDownHandlers) {
            handler.removeCallbacksAndMessages(null)
            handler.looper.quitSafely()
        }
        countDownHandlers.clear()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        clearCountDowns()
    }

    override fun setNewData(data: MutableList<Gift>?) {
        super.setNewData(data)
        // Countdowns for items that are bound again restart in convert from their full
        // countDownTime.
        clearCountDowns()
    }
}
