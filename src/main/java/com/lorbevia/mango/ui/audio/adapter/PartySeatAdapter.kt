/*
 * Binds a list of PartySeat records to seat cells in a grid, showing each seat's avatar, name,
 * speaking-volume animation, revenue, PK ring, admin and mute badges, and emoji reactions. The
 * seat mode passed to the constructor picks the item layout, the column count, the cell sizes and
 * part of the view type. convert redraws a cell in full. convertPayloads does partial redraws
 * driven by integer codes, which come from QuickDiffCallBack.getChangePayload during updateData
 * and from onVolumeChanged, or by a Bundle carrying an "emoji" entry. Each ViewHolder looks up its
 * child views once through SeatViews, and the update helpers share those references.
 */
package com.lorbevia.mango.ui.audio.adapter

import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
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
import com.lorbevia.mango.data.im.payload.live.LiveEmoji
import com.lorbevia.mango.data.model.PartySeat
import com.lorbevia.mango.data.model.PartySeatType
import com.lorbevia.mango.data.model.SeatModeEnum
import com.lorbevia.mango.data.model.manager.UserManager
import com.lorbevia.mango.event.SeatStateEvent
import com.lorbevia.mango.loader.image.ImageLoader
import com.lorbevia.mango.ui.widget.PartyAvatarView
import com.lorbevia.mango.ui.widget.textview.GradientNameTextView
import com.lorbevia.mango.util.DensityUtils
import com.lorbevia.mango.util.NumberFormatUtils
import com.lorbevia.mango.util.ThreadManager
import io.agora.rtc2.IRtcEngineEventHandler
import org.greenrobot.eventbus.EventBus
import kotlin.math.roundToInt

class PartySeatAdapter(
    val seatMode: Int,
    data: List<PartySeat>
) : BaseQuickAdapter<PartySeat, PartySeatAdapter.ViewHolder>(
    layoutResFor(seatMode),
    data
) {

    /**
     * Current user's id, read from UserManager on first use and then kept; later account changes
     * are not picked up.
     */
    private val uid: Long by lazy { UserManager.getInstance().user.uid }

    /**
     * Full bind. updateAvatar runs before updateLock, so an empty seat is first given blank images
     * and then marked empty and locked or unlocked. The avatar view is registered as the click
     * target.
     */
    override fun convert(helper: ViewHolder, item: PartySeat) {
        updateSeatSize(helper, item)
        updateAvatar(helper, item)
        updateLock(helper, item)
        updateName(helper, item)
        updateNameColor(helper, item)
        startNameMarquee(helper, item)
        updateVolume(helper, item)
        updatePkBorder(helper, item)
        updateRevenue(helper, item)
        updateAdminIcon(helper, item)
        updateMute(helper, item)
        updateAvatarAlpha(helper, item)
        updateReconnect(helper, item)
        helper.addOnClickListener(R.id.avatar_pav)
    }

    override fun convertPayloads(helper: ViewHolder, item: PartySeat, payloads: List<Any>) {
        super.convertPayloads(helper, item, payloads)
        // A batch of several payloads is applied one payload at a time.
        if (payloads.size > 1) {
            payloads.forEach { convertPayloads(helper, item, listOf(it)) }
            return
        }
        val payload = payloads.firstOrNull()
        // Emoji reactions arrive as a Bundle payload and only trigger the emoji animation; the
        // rest of the cell is left as it is.
        if (payload is Bundle && payload.containsKey("emoji")) {
            // From API 33 the typed getParcelable overload is used; older releases fall back to
            // the deprecated untyped call.
            val emoji = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                payload.getParcelable("emoji", LiveEmoji::class.java)
            } else {
                @Suppress("DEPRECATION")
                payload.getParcelable<LiveEmoji>("emoji")
            }
            if (emoji != null) {
                updateEmoji(helper, item, emoji)
            }
            return
        }
        // Integer codes: 0 refreshes avatar, name color, marquee and volume art; 1 only pulses the
        // volume animation; 2 avatar; 3 volume art; 4 name color; any other code, such as the 5
        // from the diff callback, skips straight to the common refresh below.
        if (payload is Int) {
            when (payload) {
                0 -> {
                    updateAvatar(helper, item)
                    updateNameColor(helper, item)
                    startNameMarquee(helper, item)
                    updateVolume(helper, item)
                }

                1 -> updateVolumeAnim(helper, item)
                2 -> updateAvatar(helper, item)
                3 -> updateVolume(helper, item)
                4 -> updateNameColor(helper, item)
                else -> {}
            }
            // Runs for every integer payload, so lock, name, revenue, PK border, badges, alpha and
            // reconnect state stay in sync even when only the volume pulsed.
            updateLock(helper, item)
            updateName(helper, item)
            updateRevenue(helper, item)
            updatePkBorder(helper, item)
            updateAdminIcon(helper, item)
            updateMute(helper, item)
            updateAvatarAlpha(helper, item)
            updateReconnect(helper, item)
        }
    }

    /**
     * Stops the volume SVGA when a cell scrolls off screen; the next payload 1 for that seat
     * starts it again through updateVolumeAnim.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.views.soundView.stopAnimation()
    }

    /**
     * Mixes seat mode and seat type into one id. For example, mode 2 with type ordinal 1 gives 21.
     * The ids stay distinct as long as PartySeatType has fewer than ten entries.
     */
    override fun getItemViewType(position: Int): Int {
        return seatMode * 10 + data[position].type.ordinal
    }

    /**
     * Grid column count for the layout manager; modes not listed use 4 columns.
     */
    val spanCount: Int
        get() = when (seatMode) {
            SeatModeEnum.SEAT_TWO.seatMode -> 2
            SeatModeEnum.SEAT_FIFTEEN.seatMode -> 5
            SeatModeEnum.SEAT_CAM_THIRTY.seatMode -> 6
            else -> 4
        }

    /**
     * Only in nine-seat mode does the host seat take a whole row; with the default 4 columns it
     * spans 4 while every other seat spans 1.
     */
    fun spanSize(position: Int): Int = if (seatMode == SeatModeEnum.SEAT_NINE.seatMode) {
        if (data.getOrNull(position)?.type == PartySeatType.HOST_SEAT) spanCount else 1
    } else {
        1
    }

    /**
     * Null when the cell at that position is not currently laid out.
     */
    fun getSeatViewAt(position: Int): View? = getViewByPosition(position, R.id.avatar_pav)

    /**
     * Returns the seat number stored in the last item, not a list index, and 0 for an empty list.
     */
    fun getLastSeatPosition(): Int = data.lastOrNull()?.position ?: 0

    /**
     * With refresh true the whole list is replaced and every cell is rebound through convert.
     * Otherwise a diff is computed, and changed cells receive the integer payload chosen by
     * QuickDiffCallBack.getChangePayload.
     */
    fun updateData(data: List<PartySeat>, refresh: Boolean) {
        if (refresh) {
            setNewData(data)
        } else {
            setNewDiffData(QuickDiffCallBack(data))
        }
    }

    /**
     * Takes Agora volume reports and pulses the volume animation (payload 1) of each occupied seat
     * whose user is louder than VOLUME_THRESHOLD. Quiet seats get no notification, and a null
     * array is ignored.
     */
    fun onVolumeChanged(volumeInfo: Array<IRtcEngineEventHandler.AudioVolumeInfo>?) {
        if (volumeInfo == null) {
            return
        }
        data.forEachIndexed { index, seat ->
            seat.user?.let { user ->
                val volume = volumeInfo.find { it.uid.toLong() == user.uid }
                // An entry with uid 0 is taken as the local speaker, and only the seat held by the
                // current user (uid) can match it.
                val selfVolume = volumeInfo.find { it.uid == 0 && user.uid == uid }
                if ((volume?.volume ?: 0) > VOLUME_THRESHOLD || (selfVolume?.volume ?: 0) > VOLUME_THRESHOLD) {
                    notifyItemChanged(index, 1)
                }
            }
        }
    }

    /**
     * Only nine-seat and thirty-seat modes resize views; other modes keep the sizes from their XML
     * layouts.
     */
    private fun updateSeatSize(helper: ViewHolder, item: PartySeat) {
        if (seatMode == SeatModeEnum.SEAT_NINE.seatMode) {
            val isHost = item.type == PartySeatType.HOST_SEAT
            val infoLayoutParams = helper.views.infoLayout.layoutParams as ConstraintLayout.LayoutParams
            // The host seat gets a slightly larger avatar, sound ring, info offset and cell height
            // than a guest seat, for example 88 dp against 80 dp for the avatar.
            helper.views.avatarView.layoutParams.width = DensityUtils.dpToPx(if (isHost) 88 else 80)
            helper.views.soundLayout.layoutParams.width = DensityUtils.dpToPx(if (isHost) 96 else 88)
            infoLayoutParams.topMargin = DensityUtils.dpToPx(if (isHost) 78 else 70)
            helper.views.root.layoutParams.height = DensityUtils.dpToPx(if (isHost) 122 else 112)
        } else if (seatMode == SeatModeEnum.SEAT_CAM_THIRTY.seatMode) {
            // 30 麦：根据屏幕宽度按 6 列动态计算格子尺寸
            val seatWidth = (mContext.resources.displayMetrics.widthPixels / 6f).roundToInt()
            // Avatar is about 77% of the cell. On a 1080 px wide screen, seatWidth = 180 and
            // avatarSize = round(180 × 0.76666665) = 138, and the name block starts 138 px down.
            val avatarSize = (seatWidth * 0.76666665f).roundToInt()
            val infoLayoutParams = helper.views.infoLayout.layoutParams as ConstraintLayout.LayoutParams
            helper.views.soundLayout.layoutParams.width = seatWidth
            helper.views.soundLayout.layoutParams.height = seatWidth
            helper.views.avatarView.layoutParams.width = avatarSize
            helper.views.avatarView.layoutParams.height = avatarSize
            helper.views.avatarView.setAdminIconSize(DensityUtils.dpToPx(12))
            infoLayoutParams.topMargin = avatarSize
        }
    }

    /**
     * Occupied seats get avatar and headbox, with null fields turned into empty strings. Empty
     * seats get blank images here, and updateLock then marks them empty.
     */
    private fun updateAvatar(helper: ViewHolder, item: PartySeat) {
        val user = item.user
        if (user != null) {
            helper.views.avatarView.setEmpty(false)
            helper.views.avatarView.setData(user.avatar ?: "", user.headbox ?: "")
        } else {
            helper.views.avatarView.setData("", "")
        }
    }

    private fun updateReconnect(helper: ViewHolder, item: PartySeat) {
        helper.views.avatarView.setReconnecting(item.user?.isReConnect == true)
    }

    /**
     * Acts only on empty seats. It shows the lock state and hides the volume animation, stopping
     * it if it is still running. Occupied seats are left to the other helpers.
     */
    private fun updateLock(helper: ViewHolder, item: PartySeat) {
        if (item.user == null) {
            helper.views.avatarView.setEmpty(true)
            helper.views.avatarView.setLock(item.isLock)
            helper.views.soundView.visibility = View.GONE
            if (helper.views.soundView.isAnimating) {
                helper.views.soundView.stopAnimation(true)
            }
        }
    }

    /**
     * Empty seats show their number instead of a name. In nine-seat mode the raw position is shown
     * (position 3 shows "3"); other modes count from one (position 3 shows "4"). The gradient is
     * cleared so that an earlier occupant's colors are not reused.
     */
    private fun updateName(helper: ViewHolder, item: PartySeat) {
        if (item.user != null) {
            helper.views.nameView.text = item.user?.username
        } else {
            helper.views.nameView.text = if (seatMode == SeatModeEnum.SEAT_NINE.seatMode) {
                item.position.toString()
            } else {
                (item.position + 1).toString()
            }
            helper.views.nameView.setGradientColor(null)
        }
    }

    private fun updateNameColor(helper: ViewHolder, item: PartySeat) {
        item.user?.let {
            helper.views.nameView.setGradientColor(it.nameColor)
        }
    }

    /**
     * A marquee repeat limit of 1 plus selecting the view starts one scroll of a long name. After
     * 3000 ms the view is deselected again, which ends the scroll.
     */
    private fun startNameMarquee(helper: ViewHolder, item: PartySeat) {
        if (item.user != null) {
            val nameView = helper.views.nameView
            nameView.marqueeRepeatLimit = 1
            nameView.isSelected = true
            ThreadManager.getInstance().postToMainDelayed({
                stopNameMarquee(helper)
            }, 3000)
        }
    }

    /**
     * Loads the user's volume SVGA through the Glide plugin. It uses the bundled asset when
     * volumeUrl is null or the load fails. SvgaTarget puts the result on soundView without
     * starting it; playback starts only from updateVolumeAnim.
     */
    private fun updateVolume(helper: ViewHolder, item: PartySeat) {
        val user = item.user
        if (user != null) {
            helper.views.soundView.visibility = View.VISIBLE
            SVGAGlideEx.asSVGA(Glide.with(mContext))
                .load(user.volumeUrl ?: VOLUME_DEFAULT)
                .error(VOLUME_DEFAULT)
                .into(SvgaTarget(helper, helper.views.soundView))
        } else {
            helper.views.soundView.visibility = View.GONE
        }
    }

    /**
     * Starts playback only when it is not already running, so repeated volume reports do not
     * restart the animation.
     */
    private fun updateVolumeAnim(helper: ViewHolder, item: PartySeat) {
        if (item.user != null) {
            helper.views.soundView.visibility = View.VISIBLE
            if (!helper.views.soundView.isAnimating) {
                helper.views.soundView.startAnimation()
            }
        } else {
            helper.views.soundView.visibility = View.GONE
        }
    }

    private fun updateAdminIcon(helper: ViewHolder, item: PartySeat) {
        helper.views.avatarView.adminIv.visibility = if (item.user?.isAdmin == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun updateMute(helper: ViewHolder, item: PartySeat) {
        helper.views.avatarView.muteView.visibility = if (item.user?.isMute == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Plays the emoji's animation and loads its result image into emojiIv with a circular crop and
     * a default placeholder. When the animation ends and emoticonType is 2, the result image stays
     * visible for 2000 ms before being hidden. For the current user's own seat,
     * SeatStateEvent(true, true) is posted when the animation starts and SeatStateEvent(true,
     * false) when the sequence ends.
     */
    private fun updateEmoji(helper: ViewHolder, item: PartySeat, emoji: LiveEmoji) {
        val user = item.user
        if (user != null) {
            helper.views.avatarView.emojiSiv.visibility = View.VISIBLE
            val builder = ImageLoader.Builder(mContext)
            builder.placeholder(R.drawable.icon_default_emoji)
            builder.error(R.drawable.icon_default_emoji)
            builder.circleCrop()
            val loader = builder.build()
            loader.load(emoji.resultImg, helper.views.avatarView.emojiIv)
            helper.views.avatarView.emojiSiv.play(emoji.gifImg)
            helper.views.avatarView.emojiSiv.setOnAnimEndListener {
                if (emoji.emoticonType == 2) {
                    helper.views.avatarView.emojiIv.visibility = View.VISIBLE
                    ThreadManager.getInstance().postToMainDelayed({
                        helper.views.avatarView.emojiIv.visibility = View.GONE
                        if (user.uid == uid) {
                            EventBus.getDefault().post(SeatStateEvent(true, false))
                        }
                    }, 2_000)
                } else if (user.uid == uid) {
                    EventBus.getDefault().post(SeatStateEvent(true, false))
                }
            }
            if (user.uid == uid) {
                EventBus.getDefault().post(SeatStateEvent(true, true))
            }
        } else {
            helper.views.avatarView.emojiSiv.visibility = View.GONE
            helper.views.avatarView.emojiIv.visibility = View.GONE
        }
    }

    /**
     * PK revenue applies only to nine-seat mode. The seat at position 0 shows hostRevenue and
     * others show income. INVISIBLE rather than GONE keeps the cell's layout size fixed. The PK
     * label is optional because some layouts lack it.
     */
    private fun updateRevenue(helper: ViewHolder, item: PartySeat) {
        val user = item.user
        val isPk = seatMode == SeatModeEnum.SEAT_NINE.seatMode && item.isPk
        helper.views.revenueLayout.visibility = if (user != null) View.VISIBLE else View.INVISIBLE
        helper.views.revenueView.visibility = if (isPk) View.INVISIBLE else View.VISIBLE
        helper.views.pkRevenueView?.visibility = if (isPk) View.VISIBLE else View.INVISIBLE
        helper.views.revenueView.text = if (item.position == 0) {
            user?.let { NumberFormatUtils.format(it.hostRevenue) }
        } else {
            user?.let { NumberFormatUtils.format(it.income) }
        }
        helper.views.pkRevenueView?.text = user?.let { NumberFormatUtils.format(it.pkRevenue) }
    }

    /**
     * Applies only to the occupied seat at position 0 in nine-seat mode. pkPosition 1 gives purple
     * ring and name background, 2 gives red, and 0 clears both; any other value leaves the
     * previous backgrounds in place.
     */
    private fun updatePkBorder(helper: ViewHolder, item: PartySeat) {
        if (seatMode == SeatModeEnum.SEAT_NINE.seatMode && item.user != null && item.position == 0) {
            helper.views.avatarView.borderView.visibility = if (item.isPk) View.VISIBLE else View.GONE
            if (!item.isPk) {
                helper.views.nameView.background = null
            }
            when (item.pkPosition) {
                0 -> {
                    helper.views.avatarView.borderView.background = null
                    helper.views.nameView.background = null
                }
                1 -> {
                    helper.views.avatarView.borderView.setBackgroundResource(R.drawable.dk_purple_ring)
                    helper.views.nameView.setBackgroundResource(R.drawable.dk_pk_name_bg_purple)
                }
                2 -> {
                    helper.views.avatarView.borderView.setBackgroundResource(R.drawable.dk_red_ring)
                    helper.views.nameView.setBackgroundResource(R.drawable.dk_pk_name_bg_red)
                }
            }
        }
    }

    /**
     * An offline occupant at position 0 also has its volume animation stopped. Any offline user's
     * avatar is dimmed to 45% opacity.
     */
    private fun updateAvatarAlpha(helper: ViewHolder, item: PartySeat) {
        if (item.position == 0 && item.user?.isOffline == true) {
            helper.views.soundView.stopAnimation(true)
        }
        helper.views.avatarView.avatarIv.alpha = if (item.user?.isOffline == true) OFFLINE_ALPHA else ONLINE_ALPHA
    }

    private fun stopNameMarquee(helper: ViewHolder) {
        helper.views.nameView.isSelected = false
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {

        val views = SeatViews(view)
    }

    /**
     * Seats are matched by position, so a user moving to another seat shows up as a content change
     * at both positions.
     */
    class QuickDiffCallBack(
        latest: List<PartySeat>
    ) : BaseQuickDiffCallback<PartySeat>(latest) {

        override fun areItemsTheSame(
            oldItem: PartySeat,
            newItem: PartySeat
        ): Boolean {
            return oldItem.position == newItem.position
        }

        override fun areContentsTheSame(
            oldItem: PartySeat,
            newItem: PartySeat
        ): Boolean {
            // Both occupied: equal only if the user objects are equal and lock and PK flags match.
            // Exactly one occupied: always changed. Both empty: only the lock flag matters.
            val oldUser = oldItem.user
            val newUser = newItem.user
            if (oldUser != null && newUser != null) {
                return oldUser == newUser && oldItem.isLock == newItem.isLock && oldItem.isPk == newItem.isPk
            } else if (oldUser != null || newUser != null) {
                return false
            } else {
                return oldItem.isLock == newItem.isLock
            }
        }

        /**
         * Chooses the integer code that convertPayloads applies. A seat that becomes empty or
         * newly occupied falls through to 0, the widest refresh. 2 means avatar or headbox
         * changed, 3 the volume art, 4 the name color, and 5 none of these.
         */
        override fun getChangePayload(
            oldItem: PartySeat,
            newItem: PartySeat
        ): Any {
            val oldUser = oldItem.user
            val newUser = newItem.user
            if (oldUser != null && newUser != null) {
                if (oldUser.uid != newUser.uid || (oldUser.headbox != newUser.headbox || oldUser.avatar != newUser.avatar)
                    && oldUser.volumeUrl != newUser.volumeUrl) {
                    return 0
                } else if (oldUser.headbox != newUser.headbox || oldUser.avatar != newUser.avatar) {
                    return 2
                } else if (oldUser.volumeUrl != newUser.volumeUrl) {
                    return 3
                } else if (oldUser.nameColor != newUser.nameColor) {
                    return 4
                }
                return 5
            }
            return 0
        }
    }

    companion object {

        private const val OFFLINE_ALPHA = .45f

        private const val ONLINE_ALPHA = 1f

        /**
         * Compared with Agora's per-user volume, which ranges from 0 to 255.
         */
        private const val VOLUME_THRESHOLD = 50

        private const val VOLUME_DEFAULT = "file:///android_asset/svga/voice_volume.svga"

        /**
         * Any seat mode without its own entry uses the generic item_party_seat layout.
         */
        private fun layoutResFor(seatMode: Int): Int {
            return when (seatMode) {
                SeatModeEnum.SEAT_TWO.seatMode -> R.layout.item_two_party_seat
                SeatModeEnum.SEAT_TWELVE.seatMode -> R.layout.item_twelve_party_seat
                SeatModeEnum.SEAT_FIFTEEN.seatMode -> R.layout.item_fifteen_party_seat
                SeatModeEnum.SEAT_CAM_THIRTY.seatMode -> R.layout.item_thirty_party_seat
                else -> R.layout.item_party_seat
            }
        }
    }

    /**
     * Resolves child views once per holder. Each required id is asserted non-null, so a layout
     * missing one of them throws when the holder is created.
     */
    class SeatViews(view: View) {

        val root: View = view

        val avatarView: PartyAvatarView = view.findViewById<PartyAvatarView>(R.id.avatar_pav)!!

        val infoLayout: View = view.findViewById<View>(R.id.info_ll)!!

        val nameView: GradientNameTextView = view.findViewById<GradientNameTextView>(R.id.name_tv)!!

        val revenueLayout: View = view.findViewById<View>(R.id.revenue_fl)!!

        val revenueView: TextView = view.findViewById<TextView>(R.id.revenue_tv)!!

        // only present in some seat layouts
        val pkRevenueView: TextView? = view.findViewById(R.id.seat_pk_revenue)

        val soundLayout: View = view.findViewById<View>(R.id.sound_cl)!!

        val soundView: SVGAImageView = view.findViewById<SVGAImageView>(R.id.sound_siv)!!
    }

    /**
     * Glide target for SVGA files that writes the drawable itself in onResourceReady, because
     * setResource is left empty.
     */
    private class SvgaTarget(
        private val holder: ViewHolder,
        view: SVGAImageView
    ) : ImageViewTarget<SVGAVideoEntity>(view) {

        override fun onResourceReady(resource: SVGAVideoEntity, transition: Transition<in SVGAVideoEntity>?) {
            super.onResourceReady(resource, transition)
            holder.views.soundView.setImageDrawable(SVGADrawable(resource))
        }

        // the drawable is set in onResourceReady
        override fun setResource(resource: SVGAVideoEntity?) {
        }

        override fun onLoadFailed(drawable: Drawable?) {
            super.onLoadFailed(drawable)
        }
    }

    /**
     * Returns the seat number stored in the first item, or 0 when the list is empty.
     */
    fun getFirstSeatPosition(): Int = data.firstOrNull()?.position ?: 0
}
