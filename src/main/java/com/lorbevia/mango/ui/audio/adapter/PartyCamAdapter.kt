/*
 * Binds each PartySeat to a seat cell: avatar with blurred backdrop, name, revenue, admin, mute,
 * offline and reconnect marks, an SVGA volume effect and, for video users, a camera surface
 * attached through RtcEngineManager. Full binds go through convert. Partial updates arrive as
 * payloads: integer codes from QuickDiffCallBack.getChangePayload when the list is diffed,
 * PAYLOAD_ANIM from updateVolumeIndicators, or a Bundle carrying an emoji. Holders are reused, so
 * each bind sets visibility in both branches, and bindEmptySeat hides whatever a previous occupant
 * left behind. Detaching a holder stops its effect animation, clears its Glide load and removes
 * the video view of the seat's user.
 */
package com.lorbevia.mango.ui.audio.adapter

import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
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
import com.lorbevia.mango.data.model.manager.UserManager
import com.lorbevia.mango.databinding.ItemPartyCamBinding
import com.lorbevia.mango.event.SeatStateEvent
import com.lorbevia.mango.rtc.RtcEngineManager
import com.lorbevia.mango.loader.image.ImageLoader
import com.lorbevia.mango.loader.image.ImageLoaderHelper
import com.lorbevia.mango.util.ChannelUtils
import com.lorbevia.mango.util.GuestUtils
import com.lorbevia.mango.util.Logger
import com.lorbevia.mango.util.NumberFormatUtils
import com.lorbevia.mango.util.SurfaceTransition
import com.lorbevia.mango.util.ThreadManager
import com.lorbevia.mango.util.UserUtils
import io.agora.rtc2.IRtcEngineEventHandler
import org.greenrobot.eventbus.EventBus

/**
 * Party Cam 麦位适配器
 */
class PartyCamAdapter : BaseQuickAdapter<PartySeat, PartyCamAdapter.ViewHolder>(R.layout.item_party_cam) {
    /**
     * Read once, on first use, and kept for the adapter's life; the volume and emoji paths compare
     * seat users against it.
     */
    private val currentUid: Long by lazy { UserManager.getInstance().user.uid }

    /**
     * The binding is created once per holder, so the bind methods reach child views without
     * repeated lookups.
     */
    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding: ItemPartyCamBinding
        init {
            binding = ItemPartyCamBinding.bind(view)
        }
    }

    /**
     * Order matters. bindAvatar runs before bindEmptySeat, which then hides the whole cell for a
     * vacant seat, and bindName runs afterwards to put the seat number back. The badge click
     * listener is registered only inside bindVideo, when a video cell is shown.
     */
    override fun convert(holder: ViewHolder, item: PartySeat) {
        bindAvatar(holder, item)
        if (item.user == null) {
            bindEmptySeat(holder, item)
        }
        bindVideo(holder, item)
        bindName(holder, item)
        bindNameColor(holder, item)
        bindVolume(holder, item)
        bindRevenue(holder, item)
        bindAdmin(holder, item)
        bindMute(holder, item)
        bindOfflineState(holder, item)
        bindReconnect(holder, item)
        holder.addOnClickListener(R.id.container)
        holder.addOnClickListener(R.id.seatContainer)
    }

    override fun convertPayloads(helper: ViewHolder, item: PartySeat, payloads: List<Any?>) {
        super.convertPayloads(helper, item, payloads)
        // A batch of several payloads is applied one payload at a time. A Bundle carries an emoji,
        // and an Int selects one of the PAYLOAD_* rebinds.
        if (payloads.size > 1) {
            payloads.forEach { convertPayloads(helper, item, listOf(it)) }
            return
        }
        // Only single payloads reach this point. A Bundle is not an Int, so an emoji payload
        // touches only the emoji views and skips every rebind below.
        val payload = payloads[0]
        if (payload is Bundle) {
            if (payload.containsKey("emoji")) {
                val liveEmoji = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    payload.getParcelable("emoji", LiveEmoji::class.java)
                } else {
                    payload.getParcelable<LiveEmoji>("emoji")
                }
                liveEmoji?.let { bindEmoji(helper, item, it) }
            }
        }
        val dataPos = payloads[0]
        if (dataPos is Int) {
            if (dataPos == PAYLOAD_ANIM) showVolumeAnim(helper, item)
            if (dataPos == PAYLOAD_AVATAR) {
                Logger.logWarn(TAG, "PAYLOAD_AVATAR")
                bindAvatar(helper, item)
            }
            // The seat changed occupant or was filled or emptied, so everything tied to the user
            // is rebuilt before the common binds below.
            if (dataPos == PAYLOAD_CONTAINER) {
                bindAvatar(helper, item)
                bindVideo(helper, item)
                bindNameColor(helper, item)
                bindVolume(helper, item)
            }
            if (dataPos == PAYLOAD_VOLUME) bindVolume(helper, item)
            // Re-clears a vacant seat for every Int payload, so a stale occupant's views cannot
            // survive a partial update.
            if (item.user == null) bindEmptySeat(helper, item)
            if (dataPos == PAYLOAD_NAMECOLOR) bindNameColor(helper, item)
            if (dataPos == PAYLOAD_CAMERA_SURFACE) bindCamSurface(helper, item)
            if (dataPos == PAYLOAD_VIDEO) {
                Logger.logWarn(TAG, "PAYLOAD_VIDEO")
                bindVideo(helper, item)
            }
            // These binds run for every Int payload, PAYLOAD_DEFAULT (0) included. For example, a
            // volume tick that sends PAYLOAD_ANIM runs showVolumeAnim and then these six binds.
            bindName(helper, item)
            bindRevenue(helper, item)
            bindAdmin(helper, item)
            bindMute(helper, item)
            bindOfflineState(helper, item)
            bindReconnect(helper, item)
        }
    }

    /**
     * Hides the effect on a vacant seat and leaves a video seat untouched. The animation starts
     * only when it is not already running, so repeated volume ticks do not restart it.
     */
    private fun showVolumeAnim(holder: ViewHolder, seat: PartySeat) {
        val user = seat.user
        if (user == null) {
            holder.binding.effectView.visibility = View.GONE
            return
        }
        if (seat.isVideo) return
        holder.binding.effectView.visibility = View.VISIBLE
        if (!holder.binding.effectView.isAnimating) {
            holder.binding.effectView.startAnimation()
        }
    }

    /**
     * Attaches the RTC view only when the user has video and the engine exists: the local view for
     * the signed-in user, a remote view for others. It never hides the surface.
     */
    private fun bindCamSurface(holder: ViewHolder, seat: PartySeat) {
        val user = seat.user ?: return
        if (user.video()) {
            holder.binding.camSurface.visibility = View.VISIBLE
            if (RtcEngineManager.hasInstance()) {
                if (UserUtils.isSelf(user.uid)) {
                    RtcEngineManager.requireInstance().setupLocalView(user.uid.toInt(), holder.binding.camSurface)
                } else {
                    RtcEngineManager.requireInstance().setupRemoteView(user.uid.toInt(), holder.binding.camSurface)
                }
            }
        }
    }

    /**
     * The video view is removed only while the holder still has an adapter position. At
     * NO_POSITION, only the animation and the Glide load are cleared.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        Logger.logWarn(TAG, "onViewDetachedFromWindow")
        holder.binding.effectView.stopAnimation()
        Glide.with(holder.binding.effectView).clear(holder.binding.effectView)
        val position = holder.adapterPosition
        if (position != RecyclerView.NO_POSITION) {
            val seat = mData[position]
            if (seat != null) {
                val user = seat.user
                if (user != null && RtcEngineManager.hasInstance()) {
                    RtcEngineManager.requireInstance().removeRemoteView(user.uid.toInt())
                }
            }
        }
    }

    /**
     * For each occupied seat, finds the speaker entry with the seat user's uid, and for the
     * signed-in user's seat also the entry with uid 0. Either entry above 50 sends PAYLOAD_ANIM.
     * For example, speakers [{uid 0, volume 80}] with currentUid on seat 2 gives
     * notifyItemChanged(2, PAYLOAD_ANIM). Seats at or below the threshold get no notification, so
     * nothing here stops a running animation.
     */
    fun updateVolumeIndicators(speakers: Array<IRtcEngineEventHandler.AudioVolumeInfo>?) {
        if (speakers == null) return
        val data = data
        for (i in data.indices) {
            val seat = data[i]
            var audioVolumeInfo: IRtcEngineEventHandler.AudioVolumeInfo? = null
            var infoLocal: IRtcEngineEventHandler.AudioVolumeInfo? = null
            if (seat.user != null) {
                for (speaker in speakers) {
                    if (speaker.uid.toLong() == seat.user!!.uid) {
                        audioVolumeInfo = speaker
                        break
                    }
                }
                // uid 为 0 时表示本地用户
                for (speaker in speakers) {
                    if (speaker.uid == 0 && seat.user!!.uid == currentUid) {
                        infoLocal = speaker
                        break
                    }
                }
                // The comparison is strict: a volume of exactly 50 does not animate.
                if (audioVolumeInfo != null && audioVolumeInfo.volume > 50) {
                    notifyItemChanged(i, PAYLOAD_ANIM)
                } else if (infoLocal != null && infoLocal.volume > 50) {
                    notifyItemChanged(i, PAYLOAD_ANIM)
                }
            }
        }
    }

    /**
     * Items match by seat position, so a seat whose occupant changes is updated in place instead
     * of being moved.
     */
    class QuickDiffCallBack(latest: List<PartySeat>) : BaseQuickDiffCallback<PartySeat>(latest) {
        override fun areItemsTheSame(oldItem: PartySeat, newItem: PartySeat): Boolean =
            oldItem.position == newItem.position

        /**
         * Two vacant seats differ only by lock state. Two occupied seats compare the user objects
         * plus isLock, isPk and isVideo. A vacant seat and an occupied seat always differ.
         */
        override fun areContentsTheSame(oldItem: PartySeat, newItem: PartySeat): Boolean {
            return if (oldItem.user == null && newItem.user == null) {
                oldItem.isLock == newItem.isLock
            } else if (oldItem.user != null && newItem.user != null) {
                oldItem.user!!.equals(newItem.user) && oldItem.isLock == newItem.isLock &&
                    oldItem.isPk == newItem.isPk && oldItem.isVideo == newItem.isVideo
            } else false
        }

        /**
         * Payload precedence: a seat occupied, vacated or taken by another user gives
         * PAYLOAD_CONTAINER, then a video toggle, then avatar or headbox, then volumeUrl, then name
         * color. Anything else, such as a changed isLock, isPk or isVideo on the same user, returns
         * PAYLOAD_DEFAULT (0), which still runs the common binds in convertPayloads.
         */
        override fun getChangePayload(oldItem: PartySeat, newItem: PartySeat): Any? {
            var payload: Any = PAYLOAD_DEFAULT
            // Filling or vacating a seat returns before any user fields are compared.
            if (oldItem.user == null || newItem.user == null) return PAYLOAD_CONTAINER
            val oldUser = oldItem.user
            val newUser = newItem.user
            if (oldUser != null && newUser != null) {
                if (oldUser.uid != newUser.uid) return PAYLOAD_CONTAINER
                if (oldUser.video() != newUser.video()) return PAYLOAD_VIDEO
                // A change to headbox or avatar together with a change to volumeUrl escalates to
                // PAYLOAD_CONTAINER, which rebinds both the avatar and the volume. For example, if
                // headbox and volumeUrl both change, the result is 1; if only headbox changes, the
                // result is 4.
                if ((!oldUser.headbox.equals(newUser.headbox) || !oldUser.avatar.equals(newUser.avatar))
                    && oldUser.volumeUrl != newUser.volumeUrl) {
                    payload = PAYLOAD_CONTAINER
                } else if (!oldUser.headbox.equals(newUser.headbox) || !oldUser.avatar.equals(newUser.avatar)) {
                    payload = PAYLOAD_AVATAR
                } else if (oldUser.volumeUrl != newUser.volumeUrl) {
                    payload = PAYLOAD_VOLUME
                } else if (oldUser.nameColor != newUser.nameColor) {
                    payload = PAYLOAD_NAMECOLOR
                }
            }
            return payload
        }
    }

    /**
     * A vacant seat gets no color here; bindName resets it with setGradientColor(null).
     */
    private fun bindNameColor(holder: ViewHolder, seat: PartySeat) {
        val user = seat.user
        if (user != null) {
            holder.binding.nameText.setGradientColor(user.nameColor)
        }
    }

    /**
     * A null volumeUrl and a failed load both fall back to the bundled asset. The effect is made
     * visible here, but only showVolumeAnim starts it.
     */
    private fun bindVolume(holder: ViewHolder, seat: PartySeat) {
        val user = seat.user
        if (user != null) {
            holder.binding.effectView.visibility = View.VISIBLE
            val svgaUrl = user.volumeUrl ?: VOLUME_DEFAULT
            SVGAGlideEx.asSVGA(Glide.with(holder.binding.effectView))
                .load(svgaUrl)
                .error(VOLUME_DEFAULT)
                .into(VolumeLoadTarget(holder.binding.effectView, svgaUrl))
        } else {
            holder.binding.effectView.visibility = View.GONE
        }
    }

    private fun bindAdmin(holder: ViewHolder, seat: PartySeat) {
        holder.binding.avatar.adminIv.visibility = if (seat.user != null && seat.user!!.isAdmin) View.VISIBLE else View.GONE
    }

    /**
     * The avatar is also loaded blurred into frameIcon as a backdrop. A vacant seat clears both
     * images so a reused holder does not show the previous user.
     */
    private fun bindAvatar(holder: ViewHolder, seat: PartySeat) {
        val user = seat.user
        if (user != null) {
            holder.binding.container.visibility = View.VISIBLE
            holder.binding.avatar.setHidden(false)
            holder.binding.avatar.setAvatars(user.avatar, user.headbox)

            ImageLoaderHelper.loadBlurred(
                mContext,
                user.avatar,
                2,
                15,
                0,
                R.drawable.bg_transparent,
                holder.binding.frameIcon
            )
        } else {
            holder.binding.container.visibility = View.GONE
            holder.binding.avatar.setAvatars("", "")
            holder.binding.frameIcon.setImageDrawable(null)
        }
    }

    /**
     * Plays the emoji animation and loads its result image circle-cropped into emojiIv. For the
     * signed-in user, posts a sticky SeatStateEvent(true, true); the companion functions post the
     * matching (true, false) when the emoji finishes.
     */
    private fun bindEmoji(holder: ViewHolder, seat: PartySeat, liveEmoji: LiveEmoji) {
        val user = seat.user
        if (user != null) {
            holder.binding.avatar.emojiSiv.visibility = View.VISIBLE
            val builder = ImageLoader.Builder(mContext)
            builder.placeholder(R.drawable.bg_emoji_default)
            builder.error(R.drawable.bg_emoji_default)
            builder.circleCrop()
            builder.build().load(liveEmoji.resultImg, holder.binding.avatar.emojiIv)
            holder.binding.avatar.emojiSiv.play(liveEmoji.gifImg)
            // The adapter is passed in so the companion callbacks can compare the user against
            // currentUid.
            holder.binding.avatar.emojiSiv.setOnAnimEndListener { onEmojiAnimEnd(liveEmoji, holder, user, this) }
            if (user.uid == currentUid) {
                EventBus.getDefault().postSticky(SeatStateEvent(true, true))
            }
        } else {
            holder.binding.avatar.emojiSiv.visibility = View.GONE
            holder.binding.avatar.emojiIv.visibility = View.GONE
        }
    }

    /**
     * Resets every per-user view, shows the lock state, and stops the effect animation only when
     * it is running.
     */
    private fun bindEmptySeat(holder: ViewHolder, seat: PartySeat) {
        if (seat.user == null) {
            holder.binding.avatar.setHidden(true)
            holder.binding.avatar.setLock(seat.isLock)
            holder.binding.camSurface.visibility = View.GONE
            holder.binding.container.visibility = View.GONE
            holder.binding.badge.visibility = View.GONE
            holder.binding.nameText.text = ""
            holder.binding.label.text = ""
            holder.binding.frameIcon.setImageDrawable(null)
            holder.binding.effectView.visibility = View.GONE
            if (holder.binding.effectView.isAnimating) {
                holder.binding.effectView.stopAnimation(true)
            }
        }
    }

    /**
     * The mute icon shows only for an occupied seat whose user is muted.
     */
    private fun bindMute(holder: ViewHolder, seat: PartySeat) {
        holder.binding.icon.visibility = if (seat.user != null && seat.user!!.isMute) View.VISIBLE else View.GONE
    }

    /**
     * A vacant seat shows its position number as text and loses the gradient color.
     */
    private fun bindName(holder: ViewHolder, seat: PartySeat) {
        val user = seat.user
        if (user != null) {
            holder.binding.nameText.text = user.username
        } else {
            holder.binding.nameText.text = seat.position.toString()
            holder.binding.nameText.setGradientColor(null)
        }
    }

    /**
     * Surface and badge handling applies only to seat position 0. Dimming to 0.45 alpha applies to
     * an offline user in any seat.
     */
    private fun bindOfflineState(holder: ViewHolder, seat: PartySeat) {
        if (seat.position == 0 && seat.user != null) {
            if (seat.user!!.video()) {
                if (seat.user!!.isOffline) {
                    holder.binding.camSurface.visibility = View.GONE
                    holder.binding.badge.visibility = View.GONE
                } else {
                    holder.binding.camSurface.visibility = View.VISIBLE
                }
            } else if (seat.user!!.isOffline) {
                holder.binding.effectView.stopAnimation(true)
            }
        }
        holder.binding.avatar.avatarIv.alpha = if (seat.user != null && seat.user!!.isOffline) 0.45f else 1.0f
    }

    private fun bindReconnect(holder: ViewHolder, seat: PartySeat) {
        if (seat.user != null) {
            holder.binding.avatar.setReconnecting(seat.user!!.isReConnect)
        } else {
            holder.binding.avatar.setReconnecting(false)
        }
    }

    /**
     * The figure is chosen by the user's own position: hostRevenue at 0 and income otherwise. A
     * vacant seat shows "0".
     */
    private fun bindRevenue(holder: ViewHolder, seat: PartySeat) {
        val user = seat.user
        val label = holder.binding.label
        if (user != null) {
            val score = if (user.position == 0) user.hostRevenue else user.income
            label.text = NumberFormatUtils.format(score)
        } else {
            label.text = "0"
        }
    }

    /**
     * An offline host with video gets a hidden surface. Otherwise the surface is shown, the badge
     * hidden, the surface kept out of the top z-order, and setSecure enabled unless
     * ChannelUtils.isRoot() is true. No view is attached while SurfaceTransition.currentId equals
     * this user. Local or remote setup is chosen here by GuestUtils.isCurrentUser. A user without
     * video gets both views hidden, and a vacant seat is cleared.
     */
    private fun bindVideo(holder: ViewHolder, seat: PartySeat) {
        val user = seat.user
        if (user != null) {
            if (user.video()) {
                if (user.isHost && user.isOffline) {
                    holder.binding.camSurface.visibility = View.GONE
                } else {
                    holder.binding.camSurface.visibility = View.VISIBLE
                    holder.binding.badge.visibility = View.GONE
                    holder.binding.camSurface.setZOrderOnTop(false)
                    holder.binding.camSurface.setZOrderMediaOverlay(false)
                    holder.binding.camSurface.setSecure(!ChannelUtils.isRoot())
                    holder.addOnClickListener(R.id.badge)
                    if (SurfaceTransition.currentId == user.uid) return
                    if (GuestUtils.isCurrentUser(user.uid)) {
                        if (RtcEngineManager.hasInstance()) {
                            RtcEngineManager.requireInstance().setupLocalView(user.uid.toInt(), holder.binding.camSurface)
                        }
                    } else if (RtcEngineManager.hasInstance()) {
                        RtcEngineManager.requireInstance().setupRemoteView(user.uid.toInt(), holder.binding.camSurface)
                    }
                }
            } else {
                holder.binding.camSurface.visibility = View.GONE
                holder.binding.badge.visibility = View.GONE
            }
        } else {
            bindEmptySeat(holder, seat)
        }
    }

    /**
     * Returns the container of the holder bound at pos, or null when no view is bound there.
     */
    fun findItemView(pos: Int): View? = getViewByPosition(pos, R.id.container)

    companion object {
        private const val TAG: String = "PartyCamAdapter"
        private const val VOLUME_DEFAULT: String = "file:///android_asset/svga/voice_volume.svga"

        // Integer payload codes compared in convertPayloads. Any of them, PAYLOAD_DEFAULT
        // included, also triggers the common binds.
        private const val PAYLOAD_DEFAULT = 0
        private const val PAYLOAD_CONTAINER = 1
        private const val PAYLOAD_ANIM = 2
        private const val PAYLOAD_AVATAR = 4
        private const val PAYLOAD_VOLUME = 5
        private const val PAYLOAD_NAMECOLOR = 6
        private const val PAYLOAD_CAMERA_SURFACE = 7
        private const val PAYLOAD_VIDEO = 8

        // Emoticon type 2 shows the result image, then hides it after 2000 ms through
        // resetEmojiIcon, which releases the signed-in user's seat state at that point. Any other
        // type releases it as soon as the animation ends.
        private fun onEmojiAnimEnd(
            liveEmoji: LiveEmoji,
            holder: ViewHolder,
            user: GuestLiveUser,
            adapter: PartyCamAdapter
        ) {
            if (liveEmoji.emoticonType == 2) {
                holder.binding.avatar.emojiIv.visibility = View.VISIBLE
                ThreadManager.getInstance().postToMainDelayed({ resetEmojiIcon(holder, user, adapter) }, 2000L)
            } else if (user.uid == adapter.currentUid) {
                EventBus.getDefault().postSticky(SeatStateEvent(true, false))
            }
        }

        // Runs on the main thread after the delay and posts the release event only for the
        // signed-in user.
        private fun resetEmojiIcon(holder: ViewHolder, user: GuestLiveUser, adapter: PartyCamAdapter) {
            holder.binding.avatar.emojiIv.visibility = View.GONE
            if (user.uid == adapter.currentUid) {
                EventBus.getDefault().postSticky(SeatStateEvent(true, false))
            }
        }
    }

    /**
     * Sets the loaded SVGA entity as an SVGADrawable directly in onResourceReady. setResource is
     * empty, so the base target never sets it. url is kept only for logging.
     */
    class VolumeLoadTarget(private val imageView: SVGAImageView, private val url: String) :
        ImageViewTarget<SVGAVideoEntity>(imageView) {
        override fun onResourceReady(resource: SVGAVideoEntity, transition: Transition<in SVGAVideoEntity>?) {
            super.onResourceReady(resource, transition)
            Logger.logWarn(TAG, "initVolume:url=$url")
            imageView.setImageDrawable(SVGADrawable(resource))
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            Logger.logWarn(TAG, "initVolume:onLoadFailed")
        }

        override fun setResource(resource: SVGAVideoEntity?) {}
    }
}
