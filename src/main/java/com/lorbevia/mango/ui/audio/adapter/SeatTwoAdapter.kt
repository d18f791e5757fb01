/*
 * Binds each PartySeat into a seat cell of a BaseQuickAdapter list, covering the avatar, the name
 * or seat number, the SVGA volume effect, the PK border, revenue text, badges, and offline and
 * reconnect states. A full bind in convert runs every helper in turn. QuickDiffCallBack compares
 * old and new seats and reduces a change to one integer payload, which convertPayloads turns into
 * a partial rebind. Emoji bundles also arrive through convertPayloads. Delayed callbacks through
 * ThreadManager end the name marquee and the emoji result image, and EventBus SeatStateEvent posts
 * report emoji state when the seat user's uid equals selfUid.
 */
package com.lorbevia.mango.ui.audio.adapter

import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.glideplugin.SVGAGlideEx
import com.lorbevia.mango.R
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser
import com.lorbevia.mango.data.im.payload.live.LiveEmoji
import com.lorbevia.mango.data.model.PartySeat
import com.lorbevia.mango.data.model.SeatModeEnum
import com.lorbevia.mango.databinding.ItemSeatTwoBinding
import com.lorbevia.mango.event.SeatStateEvent
import com.lorbevia.mango.loader.image.ImageLoader
import com.lorbevia.mango.util.Logger
import com.lorbevia.mango.util.NumberFormatUtils
import com.lorbevia.mango.util.ThreadManager
import org.greenrobot.eventbus.EventBus

/**
 * The layout id passed to the base is 0, every holder is a ViewHolder wrapping ItemSeatTwoBinding,
 * and the view type comes from each seat's type ordinal.
 */
class SeatTwoAdapter protected constructor() : BaseQuickAdapter<PartySeat, SeatTwoAdapter.ViewHolder>(0) {
    private val selfUidLazy = lazy { 0L }

    /**
     * Read on every access and compared with user.uid to decide whether emoji start and end
     * SeatStateEvents are posted.
     */
    private val selfUid: Long
        get() = selfUidLazy.value.toLong()

    /**
     * Bind the name color from the seat user
     */
    private fun bindNameColor(holder: ViewHolder, seat: PartySeat) {
        // An empty seat is skipped here, so its colour is reset by bindName, which passes null for
        // empty seats.
        seat.user?.let {
            holder.binding.nickText.setGradientColor(it.nameColor)
        }
    }

    /**
     * Handle name marquee animation
     */
    private fun startNameMarquee(holder: ViewHolder, seat: PartySeat) {
        // Only occupied seats scroll their name.
        if (seat.user == null) return

        holder.binding.nickText.apply {
            // Selecting the text starts a single marquee pass, and the callback queued 3000 ms
            // later deselects it so the scrolling stops.
            marqueeRepeatLimit = 1
            isSelected = true

            ThreadManager.getInstance().postToMainDelayed({
                stopNameMarquee(holder)
            }, 3000)
        }
    }

    private fun stopNameMarquee(holder: ViewHolder) {
        holder.binding.nickText.isSelected = false
    }

    /**
     * Load the volume SVGA animation, falling back to the bundled asset
     */
    private fun loadVolumeSvga(holder: ViewHolder, seat: PartySeat) {
        if (seat.user != null) {
            holder.binding.effectView.visibility = View.VISIBLE
            val fileName = "file:///android_asset/svga/voice_volume.svga"
            // A user without volumeUrl gets the bundled asset, and error(fileName) loads that
            // asset when a remote URL fails. Loading alone does not start playback, which
            // startVolumeAnim does on PAYLOAD_EFFECT.
            val volumePath = seat.user?.volumeUrl ?: fileName

            SVGAGlideEx.asSVGA(Glide.with(mContext))
                .load(volumePath)
                .error(fileName)
                .into(VolumeSvgaTarget(volumePath, holder, holder.binding.effectView))
        } else {
            holder.binding.effectView.visibility = View.GONE
        }
    }


    /**
     * Glide target that wraps the decoded SVGAVideoEntity in an SVGADrawable on the seat's effect
     * view; url is used only in the log line.
     */
    private class VolumeSvgaTarget(
        private val url: String,
        private val holder: ViewHolder,
        view: SVGAImageView
    ) : ImageViewTarget<SVGAVideoEntity>(view) {

        /**
         * Left empty because onResourceReady sets the drawable itself after calling super.
         */
        override fun setResource(resource: SVGAVideoEntity?) {
            // Not used
        }

        override fun onResourceReady(resource: SVGAVideoEntity, transition: Transition<in SVGAVideoEntity>?) {
            super.onResourceReady(resource, transition)
            Logger.logWarn(TAG, "initVolume:url=$url")
            holder.binding.effectView.setImageDrawable(SVGADrawable(resource))
        }

        /**
         * A failure is only logged, so the effect view keeps its previous content.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            Logger.logWarn(TAG, "initVolume:onLoadFailed")
        }
    }

    private fun updateAdminBadge(holder: ViewHolder, seat: PartySeat) {
        holder.binding.avatarView.adminIv.visibility =
            if (seat.user?.isAdmin == true) View.VISIBLE else View.GONE
    }

    /**
     * Occupied seats leave the empty state and show avatar plus headbox. Empty seats only clear
     * the images here; the empty and lock flags come from bindEmptySeat, which convert calls right
     * after.
     */
    private fun bindAvatar(holder: ViewHolder, seat: PartySeat) {
        val user = seat.user
        if (user != null) {
            holder.binding.avatarView.setEmpty(false)
            holder.binding.avatarView.setData(user.avatar, user.headbox)
        } else {
            holder.binding.avatarView.setData("", "")
        }
    }

    /**
     * The GIF plays in emojiSiv while resultImg is loaded into emojiIv, which stays hidden until
     * the animation ends.
     */
    private fun showEmoji(holder: ViewHolder, seat: PartySeat, emoji: LiveEmoji) {
        val user = seat.user
        if (user != null) {
            holder.binding.avatarView.emojiSiv.visibility = View.VISIBLE
            val options = ImageLoader.Builder(mContext).apply {
                placeholder(R.drawable.icon_avatar)
                error(R.drawable.icon_avatar)
                circleCrop()
            }.build()

            options.load(emoji.resultImg, holder.binding.avatarView.emojiIv)
            holder.binding.avatarView.emojiSiv.play(emoji.gifImg)

            // The listener captures this holder and user and passes the adapter so onEmojiAnimEnd
            // can read selfUid.
            holder.binding.avatarView.emojiSiv.setOnAnimEndListener {
                onEmojiAnimEnd(emoji, holder, user, this@SeatTwoAdapter)
            }

            // SeatStateEvent(true, true) marks the start of the local user's emoji;
            // SeatStateEvent(true, false) is posted when it finishes.
            if (user.uid == selfUid) {
                EventBus.getDefault().post(SeatStateEvent(true, true))
            }
        } else {
            holder.binding.avatarView.emojiSiv.visibility = View.GONE
            holder.binding.avatarView.emojiIv.visibility = View.GONE
        }
    }

    private fun onEmojiAnimEnd(
        emoji: LiveEmoji,
        holder: ViewHolder,
        user: GuestLiveUser,
        adapter: SeatTwoAdapter
    ) {
        // For emoticonType 2 the result image stays visible for 2000 ms and hideEmoji posts the
        // end event. Any other type posts the end event as soon as the animation ends.
        if (emoji.emoticonType == 2) {
            holder.binding.avatarView.emojiIv.visibility = View.VISIBLE
            ThreadManager.getInstance().postToMainDelayed({
                hideEmoji(holder, user, adapter)
            }, 2000)
        } else if (user.uid == adapter.selfUid) {
            EventBus.getDefault().post(SeatStateEvent(true, false))
        }
    }

    private fun hideEmoji(holder: ViewHolder, user: GuestLiveUser, adapter: SeatTwoAdapter) {
        holder.binding.avatarView.emojiIv.visibility = View.GONE
        if (user.uid == adapter.selfUid) {
            EventBus.getDefault().post(SeatStateEvent(true, false))
        }
    }

    /**
     * Acts only on empty seats: shows the empty and lock state, hides the effect view and stops a
     * running animation.
     */
    private fun bindEmptySeat(holder: ViewHolder, seat: PartySeat) {
        if (seat.user == null) {
            holder.binding.avatarView.setEmpty(true)
            holder.binding.avatarView.setLock(seat.isLock)
            holder.binding.effectView.visibility = View.GONE
            if (holder.binding.effectView.isAnimating) {
                holder.binding.effectView.stopAnimation(true)
            }
        }
    }

    private fun updateMuteView(holder: ViewHolder, seat: PartySeat) {
        holder.binding.avatarView.muteView.visibility =
            if (seat.user?.isMute == true) View.VISIBLE else View.GONE
    }

    private fun bindName(holder: ViewHolder, seat: PartySeat) {
        val user = seat.user
        if (user != null) {
            holder.binding.nickText.text = user.username
        } else {
            // In SEAT_NINE mode the label is the raw position, so position 0 shows "0". Any other
            // mode shows position + 1, so position 0 shows "1".
            val name = if (seat.seatMode == SeatModeEnum.SEAT_NINE.seatMode) {
                seat.position.toString()
            } else {
                (seat.position + 1).toString()
            }
            holder.binding.nickText.text = name
            holder.binding.nickText.setGradientColor(null)
        }
    }

    private fun updateOfflineState(holder: ViewHolder, seat: PartySeat) {
        // Only the seat at position 0 stops its effect when its user is offline. Every offline
        // seat dims its avatar to 0.45 alpha.
        if (seat.position == 0) {
            if (seat.user?.isOffline == true) {
                holder.binding.effectView.stopAnimation(true)
            }
        }

        holder.binding.avatarView.avatarIv.alpha =
            if (seat.user?.isOffline == true) 0.45f else 1.0f
    }

    private fun updatePkBorder(holder: ViewHolder, seat: PartySeat) {
        if (seat.user == null) return

        // PK styling applies only to the occupied seat at position 0. pkPosition 0 clears both
        // backgrounds, 1 uses red and 2 uses blue; any other value keeps the backgrounds from the
        // previous bind.
        if (seat.position == 0) {
            val binding = holder.binding
            binding.avatarView.borderView.visibility =
                if (seat.isPk) View.VISIBLE else View.GONE

            if (!seat.isPk) {
                binding.nickText.background = null
            }

            when (seat.pkPosition) {
                0 -> {
                    binding.avatarView.borderView.background = null
                    binding.nickText.background = null
                }
                1 -> {
                    binding.avatarView.borderView.setBackgroundResource(R.drawable.bg_seat_red_pk)
                    binding.nickText.setBackgroundResource(R.drawable.bg_pk_red)
                }
                2 -> {
                    binding.avatarView.borderView.setBackgroundResource(R.drawable.bg_seat_blue_pk)
                    binding.nickText.setBackgroundResource(R.drawable.bg_pk_blue)
                }
            }
        }
    }

    private fun updateReconnectState(holder: ViewHolder, seat: PartySeat) {
        if (seat.user != null) {
            holder.binding.avatarView.setReconnecting(seat.user?.isReConnect == true)
        } else {
            holder.binding.avatarView.setReconnecting(false)
        }
    }

    private fun bindRevenue(holder: ViewHolder, seat: PartySeat) {
        val binding = holder.binding

        // INVISIBLE rather than GONE keeps the text area's space for empty seats.
        binding.container.visibility = if (seat.user != null) View.VISIBLE else View.INVISIBLE

        // In PK the count is hidden and pkRevenue is shown instead. Position 0 counts hostRevenue
        // and other seats count income; a null value yields null text.
        binding.countText.visibility = if (seat.isPk) View.INVISIBLE else View.VISIBLE
        binding.subtitleText.visibility = if (seat.isPk) View.VISIBLE else View.INVISIBLE

        binding.countText.text = if (seat.position == 0) {
            seat.user?.hostRevenue?.let { NumberFormatUtils.format(it) }
        } else {
            seat.user?.income?.let { NumberFormatUtils.format(it) }
        }

        binding.subtitleText.text = seat.user?.pkRevenue?.let { NumberFormatUtils.format(it) }
    }

    private fun startVolumeAnim(holder: ViewHolder, seat: PartySeat) {
        if (seat.user != null) {
            holder.binding.effectView.visibility = View.VISIBLE
            // Checking isAnimating stops repeated PAYLOAD_EFFECT updates from restarting the
            // animation.
            if (!holder.binding.effectView.isAnimating) {
                holder.binding.effectView.startAnimation()
            }
        } else {
            holder.binding.effectView.visibility = View.GONE
        }
    }

    override fun convert(helper: ViewHolder, item: PartySeat) {
        // bindAvatar runs before bindEmptySeat so an empty seat gets its images cleared before the
        // empty and lock state is applied.
        bindAvatar(helper, item)

        if (item.user == null) {
            bindEmptySeat(helper, item)
        }

        bindName(helper, item)
        bindNameColor(helper, item)
        startNameMarquee(helper, item)
        loadVolumeSvga(helper, item)
        updatePkBorder(helper, item)
        bindRevenue(helper, item)
        updateAdminBadge(helper, item)
        updateMuteView(helper, item)
        updateOfflineState(helper, item)
        updateReconnectState(helper, item)

        // Registers R.id.root so a tap reaches the adapter's child click listener.
        helper.addOnClickListener(R.id.root)
    }

    override fun convertPayloads(helper: ViewHolder, item: PartySeat, payloads: List<Any>) {
        super.convertPayloads(helper, item, payloads)
        // A batch of several payloads is applied one payload at a time.
        if (payloads.size > 1) {
            // Each payload is handed back as a one-element list, so a batch of two Int payloads
            // runs the common rebind below twice.
            payloads.forEach { convertPayloads(helper, item, listOf(it)) }
            return
        }

        (payloads[0] as? Bundle)?.let { bundle ->
            if (bundle.containsKey("emoji")) {
                // From API 33 the typed getParcelable overload is used; older versions use the
                // deprecated untyped call with a cast.
                val emoji = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("emoji", LiveEmoji::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable("emoji") as LiveEmoji?
                }
                emoji?.let { showEmoji(helper, item, it) }
            }
        }

        (payloads[0] as? Int)?.let { payload ->
            if (payload == PAYLOAD_EFFECT) {
                startVolumeAnim(helper, item)
            }

            if (payload == PAYLOAD_AVATAR) {
                Logger.logWarn(TAG, "PAYLOAD_AVATAR")
                bindAvatar(helper, item)
            }

            if (payload == PAYLOAD_USER) {
                bindAvatar(helper, item)
                bindNameColor(helper, item)
                startNameMarquee(helper, item)
                loadVolumeSvga(helper, item)
            }

            if (payload == PAYLOAD_SVGA) {
                loadVolumeSvga(helper, item)
            }
            // Every integer payload, PAYLOAD_DEFAULT included, continues into this shared tail:
            // empty state, name, revenue, PK border, badges, offline and reconnect states.
            if (item.user == null) {
                bindEmptySeat(helper, item)
            }
            if (payload == PAYLOAD_NAME) {
                bindNameColor(helper, item)
            }
            bindName(helper, item)
            bindRevenue(helper, item)
            updatePkBorder(helper, item)
            updateAdminBadge(helper, item)
            updateMuteView(helper, item)
            updateOfflineState(helper, item)
            updateReconnectState(helper, item)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null slot gets view type 0; otherwise the ordinal of the seat's type is used.
        return if (data[position] != null) data[position].type.ordinal else 0
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        Logger.logWarn(TAG, "onViewDetachedFromWindow")
        // Stops the volume animation when the cell leaves the window.
        holder.binding.effectView.stopAnimation()
    }

    class QuickDiffCallBack protected constructor() : BaseQuickDiffCallback<PartySeat>(null) {
        override fun areItemsTheSame(oldItem: PartySeat, newItem: PartySeat): Boolean {
            // Seats are matched by position, so a new user in the same seat is a content change
            // and not a new item.
            return oldItem.position == newItem.position
        }

        override fun areContentsTheSame(oldItem: PartySeat, newItem: PartySeat): Boolean {
            // Two empty seats differ only by lock state. Two occupied seats differ by user
            // equality, lock or isPk. An occupied seat against an empty one always differs.
            return when {
                oldItem.user == null && newItem.user == null -> {
                    oldItem.isLock == newItem.isLock
                }
                oldItem.user != null && newItem.user != null -> {
                    oldItem.user == newItem.user &&
                            oldItem.isLock == newItem.isLock &&
                            oldItem.isPk == newItem.isPk
                }
                else -> false
            }
        }

        /**
         * A single payload is returned, so checks run in priority order and the first match wins.
         * A new user, or a new avatar and volumeUrl together, rebind the whole user part.
         */
        override fun getChangePayload(oldItem: PartySeat, newItem: PartySeat): Any? {
            // A seat filling or emptying returns PAYLOAD_USER.
            if (oldItem.user == null || newItem.user == null) {
                return PAYLOAD_USER
            }

            if (oldItem.user != null && newItem.user != null) {
                // && binds tighter than ||, so this reads "uid differs, or (headbox or avatar
                // differs and volumeUrl differs)". Same uid with only a new avatar is false here
                // and falls to PAYLOAD_AVATAR. A new avatar plus a new volumeUrl returns
                // PAYLOAD_USER.
                if (oldItem.user?.uid != newItem.user?.uid
                    || (oldItem.user?.headbox != newItem.user?.headbox || oldItem.user?.avatar != newItem.user?.avatar)
                    && oldItem.user?.volumeUrl != newItem.user?.volumeUrl) {
                    return PAYLOAD_USER
                }

                if (oldItem.user?.headbox != newItem.user?.headbox ||
                    oldItem.user?.avatar != newItem.user?.avatar) {
                    return PAYLOAD_AVATAR
                }

                if (oldItem.user?.volumeUrl != newItem.user?.volumeUrl) {
                    return PAYLOAD_SVGA
                }

                if (oldItem.user?.nameColor != newItem.user?.nameColor) {
                    return PAYLOAD_NAME
                }
            }

            // A change in any other field, such as mute or revenue, ends up here and reaches only
            // convertPayloads' shared rebind.
            return PAYLOAD_DEFAULT
        }
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * The binding is created once per holder and reused on each rebind.
         */
        val binding: ItemSeatTwoBinding = ItemSeatTwoBinding.bind(view)
    }

    companion object {
        private const val TAG = "SeatTwoAdapter"
        /**
         * Payload values only have to be distinct. getChangePayload never returns PAYLOAD_EFFECT,
         * so it arrives only when a caller passes it directly.
         */
        private const val PAYLOAD_EFFECT = 2
        private const val PAYLOAD_USER = 1
        private const val PAYLOAD_AVATAR = 4
        private const val PAYLOAD_NAME = 6
        private const val PAYLOAD_SVGA = 5
        private const val PAYLOAD_DEFAULT = 0
    }
}
