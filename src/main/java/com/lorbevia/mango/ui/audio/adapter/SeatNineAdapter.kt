/*
 * A RecyclerView adapter that draws each party seat: avatar and headbox, name with gradient and a
 * short marquee, a looping SVGA volume animation, revenue or PK revenue, and admin, mute, offline
 * and reconnect state. Host seats are laid out larger and kept in their own view type.
 * QuickDiffCallBack turns a seat change into an Int payload, and convertPayloads redraws only the
 * matching parts plus a fixed set of common bindings. A Bundle payload holding "emoji" plays an
 * emoji on the seat. When that seat is the current user's, sticky SeatStateEvents are posted at
 * the start and end of the emoji.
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
import com.lorbevia.mango.data.model.manager.UserManager
import com.lorbevia.mango.R
import com.lorbevia.mango.data.im.payload.live.LiveEmoji
import com.lorbevia.mango.data.model.PartySeat
import com.lorbevia.mango.data.model.PartySeatType
import com.lorbevia.mango.databinding.ItemGuestSeatBinding
import com.lorbevia.mango.event.SeatStateEvent
import com.lorbevia.mango.loader.image.ImageLoader.Builder
import com.lorbevia.mango.util.DensityUtils
import com.lorbevia.mango.util.Logger
import com.lorbevia.mango.util.NumberFormatUtils
import com.lorbevia.mango.util.ThreadManager
import org.greenrobot.eventbus.EventBus

/**
 * 语聊九宫格麦位适配器。
 */
class SeatNineAdapter protected constructor() : BaseQuickAdapter<PartySeat, SeatNineAdapter.ViewHolder>(0) {

    /**
     * The binding is created once per item view, and every bind method reaches its subviews
     * through it.
     */
    class ViewHolder(view: View) : BaseViewHolder(view) {

        val binding = ItemGuestSeatBinding.bind(view)
    }

    /**
     * Seats are matched by position. An unchanged position with changed content is updated in
     * place with a payload from getChangePayload.
     */
    class QuickDiffCallBack protected constructor() : BaseQuickDiffCallback<PartySeat>(null) {

        override fun areItemsTheSame(oldItem: PartySeat, newItem: PartySeat): Boolean {
            // A seat whose occupant changes stays the same item, so it is redrawn rather than
            // removed and inserted.
            return oldItem.position == newItem.position
        }

        /**
         * Two empty seats differ only by lock state. An empty seat never equals an occupied one.
         * Two occupied seats also compare user equality and the PK flag.
         */
        override fun areContentsTheSame(oldItem: PartySeat, newItem: PartySeat): Boolean {
            val oldUser = oldItem.user
            val newUser = newItem.user

            if (oldUser == null && newUser == null) {
                return oldItem.isLock == newItem.isLock
            }

            if (oldUser == null || newUser == null) {
                return false
            }

            return oldUser == newUser
                    && oldItem.isLock == newItem.isLock
                    && oldItem.isPk == newItem.isPk
        }

        /**
         * Checks run in order and the first match wins. 0 means no specific part changed, so only
         * the common bindings at the end of convertPayloads run.
         */
        override fun getChangePayload(oldItem: PartySeat, newItem: PartySeat): Any? {
            // 1: full rebind, seat was taken or left
            if (oldItem.user == null || newItem.user == null) {
                // This also covers two empty seats: a lock change there yields 1, and
                // convertPayloads then reaches bindEmptySeat through its user == null check, which
                // applies the new lock.
                return 1
            }

            // Both users are non-null here because of the return above, and the !! reads below
            // rely on that.
            if (oldItem.user != null && newItem.user != null) {
                // 1 too: another user, or a new avatar and volume animation together
                if (oldItem.user!!.uid != newItem.user!!.uid
                    || ((oldItem.user!!.headbox != newItem.user!!.headbox || oldItem.user!!.avatar != newItem.user!!.avatar)
                            && oldItem.user!!.volumeUrl != newItem.user!!.volumeUrl)
                ) {
                    // Example: same uid, new avatar and new volumeUrl gives 1, so avatar and
                    // volume are rebound together. A new avatar alone falls through to 4.
                    return 1
                }
                // 4: avatar or headbox changed
                if (oldItem.user!!.headbox != newItem.user!!.headbox
                    || oldItem.user!!.avatar != newItem.user!!.avatar
                ) {
                    return 4
                }
                // 5: volume animation changed
                if (oldItem.user!!.volumeUrl != newItem.user!!.volumeUrl) {
                    return 5
                }
                // 6: name color changed
                if (oldItem.user!!.nameColor != newItem.user!!.nameColor) {
                    return 6
                }
            }

            // Also returned when only lock, PK or user fields not checked above differ (such as
            // mute or income). Those are handled by the common bindings.
            return 0
        }
    }

    /**
     * Full bind. Host seats get an 88 dp avatar, a 96 dp card, a 78 dp top margin and a 122 dp
     * row. Other seats get 80, 88, 70 and 112 dp.
     */
    override fun convert(helper: ViewHolder, item: PartySeat) {
        val params =
            helper.binding.seatContainer.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
        helper.binding.avatar.layoutParams.width =
            if (item.type == PartySeatType.HOST_SEAT) DensityUtils.dp2px(88) else DensityUtils.dp2px(80)
        helper.binding.card.layoutParams.width =
            if (item.type == PartySeatType.HOST_SEAT) DensityUtils.dp2px(96) else DensityUtils.dp2px(88)
        params.topMargin = if (item.type == PartySeatType.HOST_SEAT) DensityUtils.dp2px(78) else DensityUtils.dp2px(70)
        helper.binding.root.layoutParams.height =
            if (item.type == PartySeatType.HOST_SEAT) DensityUtils.dp2px(122) else DensityUtils.dp2px(112)

        // bindAvatar clears the avatar data of an empty seat first. bindEmptySeat then marks it
        // empty, applies the lock and stops its animation.
        bindAvatar(helper, item)
        if (item.user == null) {
            bindEmptySeat(helper, item)
        }
        bindName(helper, item)
        // Runs after bindName, which removes the gradient only for empty seats. An occupied seat
        // gets its gradient here.
        applyNameGradient(helper, item)
        startNameMarquee(helper, item)
        bindVolumeAnimation(helper, item)
        bindPkBorder(helper, item)
        bindRevenue(helper, item)
        bindAdminBadge(helper, item)
        bindMute(helper, item)
        bindOfflineState(helper, item)
        bindReconnect(helper, item)

        // Clicks on seat_container are routed through the adapter's child click listener.
        helper.addOnClickListener(R.id.seat_container)
    }

    override fun convertPayloads(helper: ViewHolder, item: PartySeat, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)

        // A batch of several payloads is applied one payload at a time.
        if (payloads.size > 1) {
            // Each payload is handled by a separate single-item call. Example: [4, 5] rebinds the
            // avatar, then the volume animation, and runs the common bindings twice.
            payloads.forEach { convertPayloads(helper, item, mutableListOf(it)) }
            return
        }
        when (val payload = payloads[0]) {
            is Bundle -> {
                if (payload.containsKey("emoji")) {
                    // From API 33 the typed getParcelable overload is used. Older versions fall
                    // back to the deprecated untyped one.
                    val emoji = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        payload.getParcelable("emoji", LiveEmoji::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        payload.getParcelable<LiveEmoji>("emoji")
                    }
                    if (emoji != null) {
                        bindEmoji(helper, item, emoji)
                    }
                }
            }

            is Int -> {
                // getChangePayload never returns 2. This only re-shows the volume view and
                // restarts an idle animation, without reloading it.
                if (payload == 2) {
                    bindVolumeVisibility(helper, item)
                }
                if (payload == 4) {
                    Logger.logWarn("SeatNineAdapter", "PAYLOAD_AVATAR")
                    bindAvatar(helper, item)
                }
                // Redraws every user-dependent part except those covered by the common bindings
                // below.
                if (payload == 1) {
                    bindAvatar(helper, item)
                    applyNameGradient(helper, item)
                    startNameMarquee(helper, item)
                    bindVolumeAnimation(helper, item)
                }
                if (payload == 5) {
                    bindVolumeAnimation(helper, item)
                }
                // Runs for any Int payload, so an empty seat is re-marked empty and its lock
                // reapplied every time.
                if (item.user == null) {
                    bindEmptySeat(helper, item)
                }
                if (payload == 6) {
                    applyNameGradient(helper, item)
                }
                // These run for every Int payload, including 0, so fields not tracked by
                // getChangePayload still refresh.
                bindName(helper, item)
                bindRevenue(helper, item)
                bindPkBorder(helper, item)
                bindAdminBadge(helper, item)
                bindMute(helper, item)
                bindOfflineState(helper, item)
                bindReconnect(helper, item)
            }
        }
    }

    /**
     * setData("", "") clears the avatar for an empty seat. The empty look itself is applied by
     * bindEmptySeat.
     */
    private fun bindAvatar(helper: ViewHolder, item: PartySeat) {
        if (item.user != null) {
            helper.binding.avatar.setEmpty(false)
            helper.binding.avatar.setData(item.user!!.avatar, item.user!!.headbox)
        } else {
            helper.binding.avatar.setData("", "")
        }
    }

    /**
     * The user check repeats the caller's, so this is a no-op for occupied seats.
     */
    private fun bindEmptySeat(helper: ViewHolder, item: PartySeat) {
        if (item.user == null) {
            helper.binding.avatar.setEmpty(true)
            helper.binding.avatar.setLock(item.isLock)
            helper.binding.animationView.visibility = View.GONE
            if (helper.binding.animationView.isAnimating) {
                helper.binding.animationView.stopAnimation(true)
            }
        }
    }

    /**
     * The frame is INVISIBLE rather than GONE, so empty seats keep their space. Example: occupied
     * seat 3, no PK: label shows formatted income and statusText is hidden. Seat 0 shows
     * hostRevenue instead.
     */
    private fun bindRevenue(helper: ViewHolder, item: PartySeat) {
        val user = item.user
        helper.binding.frame.visibility = if (user != null) View.VISIBLE else View.INVISIBLE
        helper.binding.label.visibility = if (item.isPk) View.INVISIBLE else View.VISIBLE
        helper.binding.statusText.visibility = if (item.isPk) View.VISIBLE else View.INVISIBLE
        helper.binding.label.text = when {
            user == null -> null
            item.position == 0 -> NumberFormatUtils.format(user.hostRevenue)
            else -> NumberFormatUtils.format(user.income)
        }
        helper.binding.statusText.text = user?.let { NumberFormatUtils.format(it.pkRevenue) }
    }

    /**
     * An empty seat shows its position as the name, e.g. "5", with no gradient.
     */
    private fun bindName(helper: ViewHolder, item: PartySeat) {
        if (item.user != null) {
            helper.binding.nameText.text = item.user!!.username
        } else {
            helper.binding.nameText.text = item.position.toString()
            helper.binding.nameText.setGradientColor(null)
        }
    }

    /**
     * Only seat 0 gets a PK border. pkPosition 1 or 2 picks the matching border and name
     * drawables, and 0 clears both. Any other value leaves the previous backgrounds.
     */
    private fun bindPkBorder(helper: ViewHolder, item: PartySeat) {
        if (item.user == null) {
            if (item.position == 0) {
                helper.binding.avatar.borderView.visibility = View.GONE
                helper.binding.nameText.background = null
            }
            return
        }

        if (item.position == 0) {
            helper.binding.avatar.borderView.visibility = if (item.isPk) View.VISIBLE else View.GONE
            if (!item.isPk) {
                helper.binding.nameText.background = null
            }
            when (item.pkPosition) {
                0 -> {
                    helper.binding.avatar.borderView.background = null
                    helper.binding.nameText.background = null
                }

                1 -> {
                    helper.binding.avatar.borderView.setBackgroundResource(R.drawable.audio_bg_seat_host_pk_1)
                    helper.binding.nameText.setBackgroundResource(R.drawable.audio_bg_seat_nickname_pk_1)
                }

                2 -> {
                    helper.binding.avatar.borderView.setBackgroundResource(R.drawable.audio_bg_seat_host_pk_2)
                    helper.binding.nameText.setBackgroundResource(R.drawable.audio_bg_seat_nickname_pk_2)
                }
            }
        }
    }

    /**
     * Leaves an empty seat untouched; bindName clears its gradient.
     */
    private fun applyNameGradient(helper: ViewHolder, item: PartySeat) {
        val user = item.user ?: return
        helper.binding.nameText.setGradientColor(user.nameColor)
    }

    /**
     * Selecting the TextView starts its marquee, limited to one repeat. Every call posts its own
     * stop callback 3000 ms later, which deselects it.
     */
    private fun startNameMarquee(helper: ViewHolder, item: PartySeat) {
        if (item.user == null) {
            return
        }
        val nameText = helper.binding.nameText
        nameText.setMarqueeRepeatLimit(1)
        nameText.isSelected = true
        ThreadManager.getInstance().postToMainDelayed({ stopNameMarquee(helper) }, 3000L)
    }

    private fun stopNameMarquee(helper: ViewHolder) {
        helper.binding.nameText.isSelected = false
    }

    /**
     * A null volumeUrl and any load error both fall back to the bundled voice_volume.svga asset.
     * The target draws into animationView when the load finishes.
     */
    private fun bindVolumeAnimation(helper: ViewHolder, item: PartySeat) {
        val user = item.user
        if (user != null) {
            helper.binding.animationView.visibility = View.VISIBLE
            val url = user.volumeUrl ?: "file:///android_asset/svga/voice_volume.svga"
            val requestManager = Glide.with(mContext)
            SVGAGlideEx.asSVGA(requestManager).load(url)
                .error("file:///android_asset/svga/voice_volume.svga")
                .into(VolumeLoadTarget(url, helper, helper.binding.animationView))
        } else {
            helper.binding.animationView.visibility = View.GONE
        }
    }

    /**
     * Toggles visibility and playback only, leaving the loaded drawable as is.
     */
    private fun bindVolumeVisibility(helper: ViewHolder, item: PartySeat) {
        if (item.user != null) {
            helper.binding.animationView.visibility = View.VISIBLE
            if (!helper.binding.animationView.isAnimating) {
                helper.binding.animationView.startAnimation()
            }
        } else {
            helper.binding.animationView.visibility = View.GONE
        }
    }

    /**
     * A null user or null flag counts as false, which hides the badge.
     */
    private fun bindAdminBadge(helper: ViewHolder, item: PartySeat) {
        helper.binding.avatar.adminIv.visibility =
            if (item.user?.isAdmin == true) View.VISIBLE else View.GONE
    }

    private fun bindMute(helper: ViewHolder, item: PartySeat) {
        helper.binding.avatar.muteView.visibility =
            if (item.user?.isMute == true) View.VISIBLE else View.GONE
    }

    /**
     * Only the host seat stops its volume animation when offline. Any offline seat dims its avatar
     * to 45% alpha.
     */
    private fun bindOfflineState(helper: ViewHolder, item: PartySeat) {
        if (item.position == 0 && item.user?.isOffline == true) {
            helper.binding.animationView.stopAnimation(true)
        }
        helper.binding.avatar.avatarIv.alpha = if (item.user?.isOffline == true) 0.45F else 1F
    }

    /**
     * Empty seats always clear the reconnecting state.
     */
    private fun bindReconnect(helper: ViewHolder, item: PartySeat) {
        if (item.user != null) {
            helper.binding.avatar.setReconnecting(item.user!!.isReConnect)
        } else {
            helper.binding.avatar.setReconnecting(false)
        }
    }

    /**
     * Loads resultImg circle-cropped into emojiIv and plays gifImg. When playback ends, type 2
     * shows resultImg for 2000 ms before hiding it. On the user's own seat, SeatStateEvent(true,
     * true) is posted at start and (true, false) after the end, after the 2000 ms delay for type
     * 2.
     */
    private fun bindEmoji(helper: ViewHolder, item: PartySeat, emoji: LiveEmoji) {
        val user = item.user
        if (user != null) {
            helper.binding.avatar.emojiSiv.visibility = View.VISIBLE
            val builder = Builder(mContext)
            builder.placeholder(R.drawable.audio_img_live_emoji_loading)
            builder.error(R.drawable.audio_img_live_emoji_loading)
            builder.circleCrop()
            builder.build().load(emoji.resultImg, helper.binding.avatar.emojiIv)
            helper.binding.avatar.emojiSiv.play(emoji.gifImg)
            helper.binding.avatar.emojiSiv.setOnAnimEndListener {
                if (emoji.emoticonType == 2) {
                    helper.binding.avatar.emojiIv.visibility = View.VISIBLE
                    ThreadManager.getInstance().postToMainDelayed({
                        helper.binding.avatar.emojiIv.visibility = View.GONE
                        if (user.uid == selfUid) {
                            EventBus.getDefault().postSticky(SeatStateEvent(true, false))
                        }
                    }, 2000L)
                } else if (user.uid == selfUid) {
                    EventBus.getDefault().postSticky(SeatStateEvent(true, false))
                }
            }
            if (user.uid == selfUid) {
                EventBus.getDefault().postSticky(SeatStateEvent(true, true))
            }
        } else {
            // An empty seat hides both emoji views without playing anything.
            helper.binding.avatar.emojiSiv.visibility = View.GONE
            helper.binding.avatar.emojiIv.visibility = View.GONE
        }
    }

    /**
     * Read once on first use and then reused for every emoji comparison.
     */
    private val selfUid: Long by lazy { UserManager.getInstance().user.uid }

    /**
     * Seats of different PartySeatType get separate view types. A null entry falls back to type 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (data[position] != null) data[position].type.ordinal else 0
    }

    /**
     * Stops the volume animation when a holder leaves the window.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        Logger.logWarn("SeatNineAdapter", "onViewDetachedFromWindow")
        holder.binding.animationView.stopAnimation()
    }

    /**
     * A Glide target for the SVGA volume animation. url is kept only for logging.
     */
    private class VolumeLoadTarget(
        private val url: String,
        private val holder: ViewHolder,
        view: SVGAImageView,
    ) : ImageViewTarget<SVGAVideoEntity>(view) {
        /**
         * The entity is used only once the resource is ready, in onResourceReady.
         */
        override fun setResource(resource: SVGAVideoEntity?) = Unit

        /**
         * super shows errorDrawable, if any, on the view.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            Logger.logWarn("SeatNineAdapter", "initVolume:onLoadFailed")
        }

        /**
         * super calls the empty setResource. The parsed entity is then shown by wrapping it in an
         * SVGADrawable on the holder's animationView.
         */
        override fun onResourceReady(resource: SVGAVideoEntity, transition: Transition<in SVGAVideoEntity>?) {
            super.onResourceReady(resource, transition)
            Logger.logWarn("SeatNineAdapter", "initVolume:url=$url")
            holder.binding.animationView.setImageDrawable(SVGADrawable(resource))
        }
    }
}
