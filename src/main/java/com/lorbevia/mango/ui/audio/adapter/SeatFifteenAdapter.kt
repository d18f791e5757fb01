/*
 * Draws each party seat from a PartySeat item: the avatar and headbox, the name or seat number, an
 * SVGA volume animation, the PK border, revenue text, and admin, mute, offline and reconnect
 * markers. convert runs every update helper for a full bind. convertPayloads handles partial
 * updates instead. A Bundle holding an "emoji" parcelable plays an emoji animation. An Int picks
 * which heavier parts to refresh, and then the cheaper common updates run again. QuickDiffCallBack
 * matches seats by position and produces the Int codes 0, 1, 4, 5 and 6, so it and convertPayloads
 * must agree on what each code means.
 */
package com.lorbevia.mango.ui.audio.adapter

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.opensource.svgaplayer.glideplugin.SVGAGlideEx
import com.lorbevia.mango.R
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser
import com.lorbevia.mango.data.im.payload.live.LiveEmoji
import com.lorbevia.mango.data.model.PartySeat
import com.lorbevia.mango.data.model.SeatModeEnum
import com.lorbevia.mango.data.model.manager.UserManager
import com.lorbevia.mango.databinding.ItemSeatFifteenBinding
import com.lorbevia.mango.event.SeatStateEvent
import com.lorbevia.mango.loader.image.ImageLoader
import com.lorbevia.mango.util.Logger
import com.lorbevia.mango.util.NumberFormatUtils
import com.lorbevia.mango.util.ThreadManager

/**
 * Gives 0 as the layout id to the base adapter. Each row is wrapped in ViewHolder, which binds the
 * row view to ItemSeatFifteenBinding.
 */
class SeatFifteenAdapter protected constructor() :
    BaseQuickAdapter<PartySeat, SeatFifteenAdapter.ViewHolder>(0) {
    /**
     * 用户id
     */
    private val uidLazy: Lazy<Number> = lazy { UserManager.getInstance().user.uid }

    /**
     * Read on every comparison. uidLazy takes the logged-in user's uid on first use.
     */
    private val currentUid: Long
        get() {
            // The lazy uid is read once, at the first comparison, and then kept. It is widened to
            // Long for the uid checks in the emoji methods.
            return uidLazy.value.toLong()
        }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * Binds once per holder, so each update helper reuses these view references instead of
         * looking views up again.
         */
        val binding = ItemSeatFifteenBinding.bind(view)
    }

    /**
     * Empty seats are not touched here. updateName resets their gradient instead.
     */
    private fun applyNameColor(
        holder: ViewHolder,
        item: PartySeat
    ) {
        item.user?.run {
            holder.binding.nameText.setGradientColor(nameColor)
        }
    }

    /**
     * Selecting the TextView starts a single marquee pass. After 3000 ms, clearSelected is posted
     * to the main thread, which deselects the view and stops the scroll.
     */
    private fun startMarquee(
        holder: ViewHolder,
        item: PartySeat
    ) {
        val user = item.user
        if (user != null) {
            holder.binding.nameText.run {
                marqueeRepeatLimit = 1
                isSelected = true
                ThreadManager.getInstance().postToMainDelayed({ clearSelected(holder) }, 3000)
            }
        }
    }

    private fun clearSelected(holder: ViewHolder) {
        holder.binding.nameText.run {
            isSelected = false
        }
    }

    /**
     * Loads the seat's SVGA volume animation through Glide into VolumeTarget. A null volumeUrl and
     * any load error both fall back to the bundled voice_volume asset. The target only sets the
     * drawable; playback is started by updateVolumeAnim.
     */
    private fun initVolume(
        holder: ViewHolder,
        item: PartySeat
    ) {
        val user = item.user
        if (user != null) {
            holder.binding.effectView.visibility = View.VISIBLE
            val url = user.volumeUrl ?: "file:///android_asset/svga/voice_volume.svga"
            SVGAGlideEx.asSVGA(Glide.with(mContext))
                .load(url)
                .error("file:///android_asset/svga/voice_volume.svga")
                .into(VolumeTarget(url, holder, holder.binding.effectView))
        }

        // This check is the reverse of the one above, so an empty seat hides the effect view and
        // loads nothing.
        if (item.user == null) {
            holder.binding.effectView.visibility = View.GONE
        }
    }

    private fun updateAdminIcon(
        holder: ViewHolder,
        item: PartySeat
    ) {
        holder.binding.avatarView.adminIv.isVisible = item.user?.isAdmin == true
    }

    /**
     * An empty seat gets empty strings for the avatar and headbox. setEmpty(true) is applied
     * separately, in updateEmptySeat.
     */
    private fun updateAvatar(
        holder: ViewHolder,
        item: PartySeat
    ) {
        val user = item.user
        if (user != null) {
            holder.binding.avatarView.run {
                setEmpty(false)
                setData(user.avatar, user.headbox)
            }
        } else {
            holder.binding.avatarView.setData("", "")
        }
    }

    /**
     * Shows the result image in emojiIv and plays the animated gif in emojiSiv. When the animation
     * ends, it hands off to onEmojiAnimEnd. If the seat is the current user's, it posts a sticky
     * SeatStateEvent with the second flag true. The end handlers later post the same event with
     * false.
     */
    private fun showEmoji(
        holder: ViewHolder,
        item: PartySeat,
        emoji: LiveEmoji
    ) {
        val user = item.user
        if (user != null) {
            holder.binding.avatarView.emojiSiv.isVisible = true
            val builder = ImageLoader.Builder(mContext)
            builder.placeholder(2131165578)
            builder.error(2131165578)
            builder.circleCrop()
            builder.build().load(emoji.resultImg, holder.binding.avatarView.emojiIv)
            holder.binding.avatarView.emojiSiv.play(emoji.gifImg)
            holder.binding.avatarView.emojiSiv.setOnAnimEndListener {
                onEmojiAnimEnd(emoji, holder, user, this)
            }

            // 发出座位更新事件
            if (user.uid == currentUid) {
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(SeatStateEvent(true, true))
            }
        } else {
            holder.binding.avatarView.emojiSiv.isVisible = false
            holder.binding.avatarView.emojiIv.isVisible = false
        }
    }

    /**
     * For emoticonType 2, the result image stays visible for 2000 ms, and then hideEmojiIcon posts
     * the closing event. Any other type posts the closing event at once, but only for the current
     * user's seat.
     */
    private fun onEmojiAnimEnd(
        emoji: LiveEmoji,
        holder: ViewHolder,
        user: GuestLiveUser,
        adapter: SeatFifteenAdapter
    ) {
        if (emoji.emoticonType == 2) {
            holder.binding.avatarView.emojiIv.isVisible = true
            ThreadManager.getInstance().postToMainDelayed(
                { hideEmojiIcon(holder, user, adapter) },
                2000
            )
        } else {
            if (user.uid == adapter.currentUid) {
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(SeatStateEvent(true, false))
            }
        }
    }

    private fun hideEmojiIcon(
        holder: ViewHolder,
        user: GuestLiveUser,
        adapter: SeatFifteenAdapter
    ) {
        holder.binding.avatarView.emojiIv.isVisible = false
        if (user.uid == adapter.currentUid) {
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(SeatStateEvent(true, false))
        }
    }

    /**
     * Marks the avatar as empty and applies the lock state. If the volume animation is still
     * running, it is stopped so an empty seat shows no speaking effect.
     */
    private fun updateEmptySeat(
        holder: ViewHolder,
        item: PartySeat
    ) {
        if (item.user == null) {
            holder.binding.avatarView.setEmpty(true)
            holder.binding.avatarView.setLock(item.isLock)

            holder.binding.effectView.visibility = View.GONE
            if (holder.binding.effectView.isAnimating){
                holder.binding.effectView.stopAnimation(true)
            }
        }
    }

    private fun updateMuteView(
        holder: ViewHolder,
        item: PartySeat
    ) {
        holder.binding.avatarView.muteView.isVisible = item.user?.isMute == true
    }

    /**
     * An empty seat shows its number instead of a name. In SEAT_NINE mode the raw position is
     * used, so position 0 shows "0". Any other mode adds one, so position 0 shows "1".
     */
    private fun updateName(
        holder: ViewHolder,
        item: PartySeat
    ) {
        if (item.user != null) {
            holder.binding.nameText.text = item.user.username
        } else {
            val seatNumber = if (item.seatMode == SeatModeEnum.SEAT_NINE.seatMode) {
                item.position.toString()
            } else {
                (item.position + 1).toString()
            }
            holder.binding.nameText.run {
                text = seatNumber
                // 空坐位重置渐变色
                setGradientColor(null)
            }
        }
    }

    /**
     * An offline user's avatar is faded to 0.45 alpha. Everyone else gets 1. For seat 0, going
     * offline also stops the volume effect.
     */
    private fun updateAvatarAlpha(
        holder: ViewHolder,
        item: PartySeat
    ) {
        if (item.position == 0) {
            if (item.user?.isOffline == true) {
                holder.binding.effectView.stopAnimation(true)
            }
        }
        holder.binding.avatarView.avatarIv.alpha = if (item.user?.isOffline == true) {
            0.45f
        } else {
            1f
        }
    }

    /**
     * Only an occupied seat 0 is changed. Empty seats return early and leave the border and name
     * background as they are. pkPosition 0 clears both backgrounds, 1 and 2 set a matching pair of
     * drawables, and any other value keeps the earlier backgrounds.
     */
    private fun updatePkBorder(
        holder: ViewHolder,
        item: PartySeat
    ) {
        if (item.user == null) return

        if (item.position == 0) {
            holder.binding.run {
                avatarView.borderView.visibility = if (item.isPk) View.VISIBLE else View.GONE
                if (!item.isPk) {
                    nameText.background = null
                }

                when (item.pkPosition) {
                    0 -> {
                        avatarView.borderView.background = null
                        nameText.background = null
                    }

                    1 -> {
                        avatarView.borderView.setBackgroundResource(2131165558)
                        nameText.setBackgroundResource(2131165586)
                    }

                    2 -> {
                        avatarView.borderView.setBackgroundResource(2131165557)
                        nameText.setBackgroundResource(2131165585)
                    }
                }
            }
        }
    }

    /**
     * An empty seat always clears the reconnecting indicator, so a recycled holder does not keep
     * it.
     */
    private fun updateReconnect(
        holder: ViewHolder,
        item: PartySeat
    ) {
        if (item.user != null) {
            holder.binding.avatarView.setReconnecting(item.user.isReConnect)
        } else {
            holder.binding.avatarView.setReconnecting(false)
        }
    }

    /**
     * The revenue frame is shown only for an occupied seat. In PK the two texts swap: titleText
     * shows pkRevenue, and statusText is hidden. Outside PK, statusText shows hostRevenue for seat
     * 0 and income for the other seats.
     */
    private fun updateRevenue(
        holder: ViewHolder,
        item: PartySeat
    ) {
        item.user.let {
            holder.binding.run {
                frameContainer.visibility = if (it == null) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }

                statusText.visibility = if (item.isPk) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }

                titleText.visibility = if (item.isPk) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }

                statusText.text = if (item.position == 0) {
                    if (it == null) {
                        null
                    } else {
                        NumberFormatUtils.format(it.hostRevenue)
                    }
                } else {
                    if (it == null) {
                        null
                    } else {
                        NumberFormatUtils.format(it.income)
                    }
                }

                titleText.text = if (it == null) {
                    null
                } else {
                    NumberFormatUtils.format(it.pkRevenue)
                }
            }
        }
    }

    /**
     * The animation is started only if it is not already running, so a repeated payload 2 does not
     * restart it.
     */
    private fun updateVolumeAnim(
        holder: ViewHolder,
        item: PartySeat
    ) {
        if (item.user != null) {
            holder.binding.effectView.visibility = View.VISIBLE
            if (!holder.binding.effectView.isAnimating){
                holder.binding.effectView.startAnimation()
            }
        } else {
            holder.binding.effectView.visibility = View.GONE
        }
    }

    /**
     * updateAvatar runs before updateEmptySeat because its empty branch only clears the images.
     * The empty and lock state are set afterwards. Clicks on avatarView go to the base adapter's
     * child-click listener.
     */
    override fun convert(helper: ViewHolder, item: PartySeat) {
        // 基础渲染
        updateAvatar(helper, item)
        if (item.user == null) {
            updateEmptySeat(helper, item)
        }
        updateName(helper, item)
        applyNameColor(helper, item)
        startMarquee(helper, item)
        initVolume(helper, item)

        updatePkBorder(helper, item)
        updateRevenue(helper, item)
        updateAdminIcon(helper, item)
        updateMuteView(helper, item)
        updateAvatarAlpha(helper, item)
        updateReconnect(helper, item)

        // 点击事件
        helper.addOnClickListener(R.id.avatarView)
    }

    /**
     * A Bundle payload affects only the emoji. An Int payload refreshes the parts its code selects
     * and then always runs the common updates below.
     */
    override fun convertPayloads(helper: ViewHolder, item: PartySeat, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        // A batch of several payloads is applied one payload at a time.
        if (payloads.size > 1) {
            payloads.forEach { convertPayloads(helper, item, mutableListOf(it)) }
            return
        }
        // Past the batch split above, exactly one payload is handled per call.
        val payload = payloads[0]
        // 显示表情
        if (payload is Bundle) {
            if (payload.containsKey("emoji")) {
                val emoji =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        payload.getParcelable("emoji", LiveEmoji::class.java)
                    } else {
                        payload.getParcelable<LiveEmoji>("emoji")
                    }
                if (emoji != null) {
                    showEmoji(helper, item, emoji)
                }
            }
        }

        // Code 0 from getChangePayload matches none of the branches below. It still runs the
        // common updates, which pick up changes such as mute, revenue or PK state.
        if (payload is Int) {
            // 音量动画
            if (payload == 2) {
                updateVolumeAnim(helper, item)
            }
            if (payload == 4) {
                Logger.logWarn("SeatFifteenAdapter", "PAYLOAD_AVATAR")
                updateAvatar(helper, item)
            }

            // Code 1 means the seat's user changed, or the avatar and volume changed together. It
            // repeats every per-user setup step from convert except the click registration.
            if (payload == 1) {
                updateAvatar(helper, item)
                applyNameColor(helper, item)
                startMarquee(helper, item)
                initVolume(helper, item)
            }
            if (payload == 5) {
                initVolume(helper, item)
            }

            // Runs before updateName so an empty seat's lock and empty state are correct whatever
            // code arrived.
            if (item.user == null) {
                updateEmptySeat(helper, item)
            }
            if (payload == 6) {
                applyNameColor(helper, item)
            }
            updateName(helper, item)
            updateRevenue(helper, item)
            updatePkBorder(helper, item)
            updateAdminIcon(helper, item)
            updateMuteView(helper, item)
            updateAvatarAlpha(helper, item)
            updateReconnect(helper, item)
        }

    }

    override fun getItemViewType(position: Int): Int {
        // The view type is the ordinal of the seat's type. A null item or a null type maps to 0.
        return data[position]?.type?.ordinal ?: 0
    }

    class QuickDiffCallBack protected constructor() : BaseQuickDiffCallback<PartySeat>(null) {
        override fun areItemsTheSame(oldItem: PartySeat, newItem: PartySeat): Boolean {
            // Seats are identified by position only, so a user moving between seats counts as a
            // content change at each position.
            return oldItem.position == newItem.position
        }

        /**
         * Two empty seats are equal when their lock states match, and PK state is ignored for
         * them. If only one seat is empty, they differ. Two occupied seats must have equal users
         * (by GuestLiveUser equality) and the same lock and PK flags.
         */
        override fun areContentsTheSame(oldItem: PartySeat, newItem: PartySeat): Boolean {
            val oldUser = oldItem.user
            val newUser = newItem.user
            return if (oldUser == null && newUser == null) {
                oldItem.isLock == newItem.isLock
            } else if (oldUser == null || newUser == null) {
                false
            } else {
                oldUser == newUser
                        && oldItem.isLock == newItem.isLock
                        && oldItem.isPk == newItem.isPk
            }
        }

        /**
         * Example: same uid with only the avatar changed gives 4. If avatar and volumeUrl both
         * changed, the result is 1. Only volumeUrl changed gives 5, only nameColor gives 6, and
         * any other change gives 0. A seat that becomes empty, or stops being empty, also gives 1.
         */
        override fun getChangePayload(oldItem: PartySeat, newItem: PartySeat): Any? {
            val oldUser = oldItem.user
            val newUser = newItem.user
            return if (oldUser == null || newUser == null) {
                1
            } else {
                // 头像刷新
                if (oldUser.uid != newUser.uid
                    || ((oldUser.headbox != newUser.headbox || oldUser.avatar != newUser.avatar)
                            && oldUser.volumeUrl != newUser.volumeUrl)
                ) {
                    1
                } else if (oldUser.headbox != newUser.headbox
                    || oldUser.avatar != newUser.avatar
                ) {
                    4
                } else if (oldUser.volumeUrl != newUser.volumeUrl) {
                    5
                } else if (oldUser.nameColor != newUser.nameColor) {
                    6
                } else {
                    0
                }
            }
        }
    }

    /**
     * Stops the volume animation when the row leaves the window. The next payload 2 starts it
     * again through updateVolumeAnim.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        Logger.logWarn("SeatFifteenAdapter", "onViewDetachedFromWindow")
        holder.binding.effectView.stopAnimation()
    }
}
