/*
 * Binds PartySeat entries to a seat item that shows an avatar with headbox, a nickname or seat
 * number, an SVGA volume effect, income or PK revenue, and admin, mute, offline and reconnect
 * markers. convert runs every bind step, while convertPayloads reruns a subset for an Int payload
 * from QuickDiffCallBack or for a Bundle carrying an "emoji" LiveEmoji. QuickDiffCallBack matches
 * seats by position, compares user, lock and PK state, and encodes which parts changed as an Int
 * payload. The binding's effectView is shared by the volume, empty-seat, offline and detach paths,
 * which start, stop or hide its animation. Emoji playback posts SeatStateEvent on EventBus when
 * the seat's user uid equals the logged-in uid.
 */
package com.lorbevia.mango.ui.audio.adapter

import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.glideplugin.SVGAGlideEx
import com.lorbevia.mango.R
import com.lorbevia.mango.data.im.payload.live.LiveEmoji
import com.lorbevia.mango.data.model.PartySeat
import com.lorbevia.mango.data.model.SeatModeEnum
import com.lorbevia.mango.data.model.manager.UserManager
import com.lorbevia.mango.databinding.ItemSeatTwelveBinding
import com.lorbevia.mango.event.SeatStateEvent
import com.lorbevia.mango.util.Logger
import com.lorbevia.mango.util.NumberFormatUtils
import com.lorbevia.mango.util.ThreadManager
import com.lorbevia.mango.loader.image.ImageLoader

import org.greenrobot.eventbus.EventBus

class SeatTwelveAdapter protected constructor() : BaseQuickAdapter<PartySeat, SeatTwelveAdapter.ViewHolder>(0) {
    /**
     * The logged-in user's uid, read once on first use.
     */
    private val selfUidLazy: Lazy<Long> = lazy { UserManager.getInstance().user.uid }

    /**
     * Compared with seat user uids in bindEmoji; the lazy keeps the first value read, so a later
     * change of the logged-in user is not picked up by this adapter instance.
     */
    private val selfUid: Long
        get() = selfUidLazy.value

    /**
     * Empty seats are skipped here because bindName already clears their gradient with null.
     */
    private fun bindNameColor(helper: ViewHolder, item: PartySeat) {
        val user = item.user
        if (user != null) {
            helper.binding!!.nickText.setGradientColor(user.nameColor)
        }
    }

    /**
     * Selecting the TextView runs a single marquee pass over the nickname; the task posted for
     * 3000 ms later deselects it, acting on whatever the holder shows at that moment.
     */
    private fun startNameMarquee(helper: ViewHolder, item: PartySeat) {
        if (item.user != null) {
            val nickText = helper.binding!!.nickText
            nickText.setMarqueeRepeatLimit(1)
            nickText.isSelected = true
            ThreadManager.getInstance().postToMainDelayed({
                helper.binding!!.nickText.isSelected = false
            }, 3000)
        }
    }

    /**
     * Loads the volume SVGA through the Glide SVGA plugin into effectView. The bundled
     * voice_volume asset is used when volumeUrl is null and again as the error fallback. target is
     * only assigned when a user is present, so the final check hides effectView exactly for empty
     * seats.
     */
    private fun bindVolume(helper: ViewHolder, item: PartySeat) {
        //设置自定义音量动画
        val user = item.user
        var target: ImageViewTarget<SVGAVideoEntity>? = null
        if (user != null) {
            helper.binding!!.effectView.visibility = View.VISIBLE
            val volumeUrl: String = user.volumeUrl ?: "file:///android_asset/svga/voice_volume.svga"

            val request = SVGAGlideEx.asSVGA(Glide.with(mContext))
                .load(volumeUrl)
                .error("file:///android_asset/svga/voice_volume.svga")
            // ImageViewTarget requires setResource, which does nothing here; onResourceReady
            // instead wraps the decoded SVGAVideoEntity in an SVGADrawable and sets it after
            // calling super.
            target = object : ImageViewTarget<SVGAVideoEntity>(helper.binding!!.effectView) {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    Logger.logWarn(className, "initVolume:onLoadFailed")
                }

                override fun onResourceReady(resource: SVGAVideoEntity, glideAnimation: Transition<in SVGAVideoEntity>?) {
                    super.onResourceReady(resource, glideAnimation)
                    Logger.logWarn(className, "initVolume:url=$volumeUrl")
                    helper.binding!!.effectView.setImageDrawable(SVGADrawable(resource))
                }

                override fun setResource(resource: SVGAVideoEntity?) {}
            }
            request.into(target)
        }
        if (target == null) {
            helper.binding!!.effectView.visibility = View.GONE
        }
    }

    private fun bindAdmin(helper: ViewHolder, seat: PartySeat) {
        helper.binding!!.avatarView.adminIv.visibility = if (seat.user != null && seat.user.isAdmin) View.VISIBLE else View.GONE
    }

    /**
     * An empty seat only gets blank avatar data here; setEmpty(true) and the lock icon come from
     * bindEmptySeat, which convert and convertPayloads call afterwards.
     */
    private fun bindAvatar(helper: ViewHolder, item: PartySeat) {
        val user = item.user
        if (user != null) {
            helper.binding!!.avatarView.setEmpty(false)
            helper.binding!!.avatarView.setData(user.avatar, user.headbox)
        } else {
            helper.binding!!.avatarView.setData("", "")
        }
    }

    /**
     * For an occupied seat, loads liveEmoji.resultImg circle-cropped into emojiIv and plays gifImg
     * in emojiSiv. When the animation ends, emoticonType 2 shows the result image for 2000 ms
     * before hiding it; any other type finishes at once. For the own seat, SeatStateEvent(true,
     * true) marks the start and SeatStateEvent(true, false) the end, posted after the 2 s hold for
     * type 2. An empty seat hides both emoji views.
     */
    private fun bindEmoji(helper: ViewHolder, item: PartySeat, liveEmoji: LiveEmoji) {
        val user = item.user
        if (user != null) {
            helper.binding!!.avatarView.emojiSiv.visibility = View.VISIBLE
            val imageLoader = ImageLoader.Builder(mContext)
            imageLoader.placeholder(2131165578)
            imageLoader.error(2131165578)
            imageLoader.circleCrop()
            imageLoader.build().load(liveEmoji.resultImg, helper.binding!!.avatarView.emojiIv)
            helper.binding!!.avatarView.emojiSiv.play(liveEmoji.gifImg)
            helper.binding!!.avatarView.emojiSiv.setOnAnimEndListener {
                if (liveEmoji.emoticonType == 2) {
                    helper.binding!!.avatarView.emojiIv.visibility = View.VISIBLE
                    ThreadManager.getInstance().postToMainDelayed({
                        helper.binding!!.avatarView.emojiIv.visibility = View.GONE
                        if (user.uid == selfUid) {
                            EventBus.getDefault().post(SeatStateEvent(true, false))
                        }
                    }, 2000L)
                } else if (user.uid == selfUid) {
                    EventBus.getDefault().post(SeatStateEvent(true, false))
                }
            }
            // Posted during this bind, after the end listener is registered, so the start event
            // comes before the end event.
            if (user.uid == selfUid) {
                EventBus.getDefault().post(SeatStateEvent(true, true))
            }
        } else {
            helper.binding!!.avatarView.emojiSiv.visibility = View.GONE
            helper.binding!!.avatarView.emojiIv.visibility = View.GONE
        }
    }

    /**
     * Does nothing for an occupied seat. For an empty one it marks the avatar empty, shows its
     * lock state, and hides the volume effect, stopping it if it is still running.
     */
    private fun bindEmptySeat(helper: ViewHolder, item: PartySeat) {
        if (item.user == null) {
            helper.binding!!.avatarView.setEmpty(true)
            helper.binding!!.avatarView.setLock(item.isLock)
            helper.binding!!.effectView.visibility = View.GONE
            if (helper.binding!!.effectView.isAnimating) {
                helper.binding!!.effectView.stopAnimation(true)
            }
        }
    }

    private fun bindMute(helper: ViewHolder, item: PartySeat) {
        helper.binding!!.avatarView.muteView.visibility = if (item.user != null && item.user.isMute) View.VISIBLE else View.GONE
    }

    /**
     * Occupied seats show the username. Empty seats show a seat number: in SEAT_NINE mode the raw
     * position, otherwise position + 1, so position 0 reads "0" in nine-seat mode and "1"
     * otherwise. The gradient is cleared so a previous occupant's color does not stay on the
     * reused view.
     */
    private fun bindName(helper: ViewHolder, item: PartySeat) {
        val user = item.user
        val nickText: TextView?
        nickText = if (user != null) {
            helper.binding!!.nickText.apply { text = user.username }
        } else {
            null
        }
        if (nickText == null) {
            val number = if (item.seatMode == SeatModeEnum.SEAT_NINE.seatMode) item.position.toString() else (item.position + 1).toString()
            helper.binding!!.nickText.text = number
            helper.binding!!.nickText.setGradientColor(null)
        }
    }

    /**
     * Any offline user is dimmed to 0.45 alpha, but only at position 0 is the volume effect also
     * stopped.
     */
    private fun bindOffline(helper: ViewHolder, item: PartySeat) {
        if (item.position == 0 && item.user != null && item.user.isOffline) {
            helper.binding!!.effectView.stopAnimation(true)
        }
        helper.binding!!.avatarView.avatarIv.alpha = if (item.user != null && item.user.isOffline) 0.45f else 1f
    }

    /**
     * Only an occupied seat at position 0 is touched. The border shows while isPk; pkPosition 0
     * clears both backgrounds, 1 and 2 set a border and name background pair, and any other value
     * leaves the current ones. The when runs after the isPk check, so pkPosition 1 or 2 still sets
     * backgrounds when isPk is false.
     */
    private fun bindPkBorder(helper: ViewHolder, item: PartySeat) {
        if (item.user == null) {
            return
        }
        if (item.position == 0) {
            //主麦显示pk框
            helper.binding!!.avatarView.borderView.visibility = if (item.isPk) View.VISIBLE else View.GONE
            if (!item.isPk) {
                helper.binding!!.nickText.background = null
            }
            when (item.pkPosition) {
                0 -> {
                    helper.binding!!.avatarView.borderView.background = null
                    helper.binding!!.nickText.background = null
                }
                1 -> {
                    helper.binding!!.avatarView.borderView.setBackgroundResource(2131165558)
                    helper.binding!!.nickText.setBackgroundResource(2131165586)
                }
                2 -> {
                    helper.binding!!.avatarView.borderView.setBackgroundResource(2131165557)
                    helper.binding!!.nickText.setBackgroundResource(2131165585)
                }
            }
        }
    }

    private fun bindReconnect(helper: ViewHolder, item: PartySeat) {
        if (item.user != null) {
            helper.binding!!.avatarView.setReconnecting(item.user.isReConnect)
        } else {
            helper.binding!!.avatarView.setReconnecting(false)
        }
    }

    /**
     * An empty seat keeps the container's layout space via INVISIBLE. During PK subtitleText shows
     * pkRevenue and countText is hidden; otherwise countText shows hostRevenue at position 0 and
     * income elsewhere. Both texts are null for an empty seat.
     */
    private fun bindIncome(helper: ViewHolder, item: PartySeat) {
        val isEmpty = item.user == null
        val user = item.user
        val binding = helper.binding
        binding!!.container.visibility = if (isEmpty) View.INVISIBLE else View.VISIBLE
        binding.countText.visibility = if (item.isPk) View.INVISIBLE else View.VISIBLE
        binding.subtitleText.visibility = if (item.isPk) View.VISIBLE else View.INVISIBLE
        binding.countText.text = if (item.position == 0) if (user != null) NumberFormatUtils.format(user.hostRevenue) else null else if (user != null) NumberFormatUtils.format(user.income) else null
        binding.subtitleText.text = if (user != null) NumberFormatUtils.format(user.pkRevenue) else null
    }

    /**
     * startAnimation is called only if effectView is not already animating, so repeated payload 2
     * binds leave a running animation alone.
     */
    private fun startVolumeAnim(helper: ViewHolder, item: PartySeat) {
        if (item.user != null) {
            helper.binding!!.effectView.visibility = View.VISIBLE
            if (!helper.binding!!.effectView.isAnimating) {
                helper.binding!!.effectView.startAnimation()
            }
        } else {
            helper.binding!!.effectView.visibility = View.GONE
        }
    }

    /**
     * Full bind: the avatar comes first so empty-seat state can override it, and the name is set
     * before its color. Registering avatar_view as a child click target lets the adapter's item
     * child click listener receive seat taps.
     */
    override fun convert(helper: ViewHolder, item: PartySeat) {
        bindAvatar(helper, item)
        if (item.user == null) {
            bindEmptySeat(helper, item)
        }
        bindName(helper, item)
        bindNameColor(helper, item)
        startNameMarquee(helper, item)
        bindVolume(helper, item)
        bindPkBorder(helper, item)
        bindIncome(helper, item)
        bindAdmin(helper, item)
        bindMute(helper, item)
        bindOffline(helper, item)
        bindReconnect(helper, item)
        helper.addOnClickListener(R.id.avatar_view)
    }

    /**
     * A batch of several payloads is applied one payload at a time. Int payload 2 never comes
     * from QuickDiffCallBack; it only restarts the volume animation.
     */
    override fun convertPayloads(helper: ViewHolder, item: PartySeat, payloads: List<Any?>) {
        super.convertPayloads(helper, item, payloads)
        // Each payload is re-run through this method as a one-element list, so super is called
        // again per payload and the code below only ever reads payloads[0].
        if (payloads.size > 1) {
            payloads.forEach { convertPayloads(helper, item, listOf(it)) }
            return
        }
        if (payloads[0] is Bundle) {
            val bundle = payloads[0] as Bundle
            if (bundle.containsKey("emoji")) {
                // API 33 and later use the typed getParcelable; older releases use the untyped
                // form. No emoji is bound if the parcel is absent.
                val liveEmoji = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("emoji", LiveEmoji::class.java)
                } else {
                    bundle.getParcelable<LiveEmoji>("emoji")
                }
                if (liveEmoji != null) {
                    bindEmoji(helper, item, liveEmoji)
                }
            }
        }

        // 根据不同的数据 payload 局部刷新
        if (payloads[0] is Int) {
            // Int payloads: 2 restarts the volume animation; 4 rebinds the avatar; 1 rebinds
            // avatar, name color, marquee and volume; 5 reloads volume; 6 rebinds name color.
            // After these, every Int payload, including 0, rebinds name, income, PK border and
            // status markers.
            val payload = payloads[0] as Int?
            if (payload == 2) {
                startVolumeAnim(helper, item)
            }
            if (payload == 4) {
                Logger.logWarn(className, "PAYLOAD_AVATAR")
                bindAvatar(helper, item)
            }
            if (payload == 1) {
                bindAvatar(helper, item)
                bindNameColor(helper, item)
                startNameMarquee(helper, item)
                bindVolume(helper, item)
            }
            if (payload == 5) {
                bindVolume(helper, item)
            }
            // Reapplied because bindAvatar does not set the empty flag itself.
            if (item.user == null) {
                bindEmptySeat(helper, item)
            }
            if (payload == 6) {
                bindNameColor(helper, item)
            }
            bindName(helper, item)
            bindIncome(helper, item)
            bindPkBorder(helper, item)
            bindAdmin(helper, item)
            bindMute(helper, item)
            bindOffline(helper, item)
            bindReconnect(helper, item)
        }
    }

    /**
     * The item's type ordinal is the view type; a null entry maps to 0.
     */
    override fun getItemViewType(position: Int): Int = if (data[position] != null) data[position].type.ordinal else 0

    /**
     * Stops the effect when the row leaves the window; it runs again only when a later bind starts
     * it.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        Logger.logWarn(className, "onViewDetachedFromWindow")
        holder.binding!!.effectView.stopAnimation()
    }

    /**
     * The view is bound once per holder, and every bind method reaches its views through this
     * binding.
     */
    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding: ItemSeatTwelveBinding = ItemSeatTwelveBinding.bind(view)
    }

    class QuickDiffCallBack protected constructor() : BaseQuickDiffCallback<PartySeat>(null) {
        /**
         * Seats are identified by position, so a user moving from seat 2 to seat 5 shows as
         * content changes at both positions.
         */
        override fun areItemsTheSame(oldItem: PartySeat, newItem: PartySeat): Boolean {
            return oldItem.position == newItem.position
        }

        /**
         * Two empty seats match when their lock state matches; empty versus occupied never
         * matches; two occupied seats need equal users plus equal lock and PK flags. pkPosition is
         * not compared here.
         */
        override fun areContentsTheSame(oldItem: PartySeat, newItem: PartySeat): Boolean {
            return if (oldItem.user == null && newItem.user == null) {
                oldItem.isLock == newItem.isLock
            } else if (oldItem.user == null || newItem.user == null) {
                false
            } else {
                oldItem.user.equals(newItem.user) && oldItem.isLock == newItem.isLock && oldItem.isPk == newItem.isPk
            }
        }

        /**
         * Returns a single payload, and the first match wins. A nameColor going from null to a
         * value yields 6. Any seat gaining, losing or changing its user, or changing both avatar
         * and volumeUrl, yields 1.
         */
        override fun getChangePayload(oldItem: PartySeat, newItem: PartySeat): Any? {
            // Example: same uid, avatar changed from a to b, volumeUrl unchanged gives 4; with
            // volumeUrl also changed it gives 1; only volumeUrl changed gives 5.
            return if (oldItem.user != null && newItem.user != null) {
                if (oldItem.user != null && newItem.user != null) {
                    if (oldItem.user.uid != newItem.user.uid
                        || ((!oldItem.user.headbox.equals(newItem.user.headbox) || !oldItem.user.avatar.equals(newItem.user.avatar))
                                && oldItem.user.volumeUrl != newItem.user.volumeUrl)
                    ) {
                        return 1
                    }
                    if (!oldItem.user.headbox.equals(newItem.user.headbox) || !oldItem.user.avatar.equals(newItem.user.avatar)) {
                        return 4
                    }
                    if (oldItem.user.volumeUrl != newItem.user.volumeUrl) {
                        return 5
                    }
                    if (oldItem.user.nameColor != null || newItem.user.nameColor != null) {
                        if (oldItem.user.nameColor != newItem.user.nameColor) {
                            return 6
                        }
                    }
                }
                // Returned when the users differ only in fields not checked above, or when only
                // lock or PK state changed; convertPayloads still rebinds name, income, PK border
                // and markers for it.
                0
            } else {
                1
            }
        }
    }

    companion object {
        /**
         * Tag passed to Logger for this adapter's warnings.
         */
        private const val className = "SeatTwelveAdapter"
    }
}
