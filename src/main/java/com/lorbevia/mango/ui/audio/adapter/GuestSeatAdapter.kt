/*
 * Renders each party-room seat (PartySeat) in a RecyclerView grid: sizing by seat mode, occupant
 * avatar, name, income, PK border and status badges. A full bind goes through convert, which
 * resizes the cell and then runs every bind step. Partial refreshes come through convertPayloads:
 * a Bundle carrying a LiveEmoji plays an emoji on the seat, and an Int payload rebinds the seat
 * state. DiffCallBack and QuickDiffCallBack decide whether a seat changed, matching seats by
 * position and comparing occupant and lock state. The Int codes they return (0 or 3) are the ones
 * convertPayloads handles.
 */
package com.lorbevia.mango.ui.audio.adapter

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.lorbevia.mango.R
import com.lorbevia.mango.data.im.payload.live.LiveEmoji
import com.lorbevia.mango.data.model.PartySeat
import com.lorbevia.mango.data.model.PartySeatType
import com.lorbevia.mango.data.model.SeatModeEnum
import com.lorbevia.mango.data.model.manager.UserManager
import com.lorbevia.mango.databinding.ItemGuestSeatBinding
import com.lorbevia.mango.event.SeatStateEvent
import com.lorbevia.mango.loader.image.ImageLoader
import com.lorbevia.mango.util.DensityUtils
import com.lorbevia.mango.util.NumberFormatUtils
import com.lorbevia.mango.util.ThreadManager
import org.greenrobot.eventbus.EventBus

class GuestSeatAdapter : BaseQuickAdapter<PartySeat, GuestSeatAdapter.ViewHolder>(0) {

    /**
     * Read from UserManager only on the first access of selfUid, then cached for the adapter's
     * lifetime, so a later change of logged-in user is not seen here.
     */
    private val uidProvider: Lazy<Number> = lazy { UserManager.getInstance().user.uid }
    private val selfUid get() = uidProvider.value.toLong()

    /**
     * Runs every per-seat bind step except the speaking animation and emoji, which only run from
     * payloads. Each step sets both the occupied and the empty branch, so a recycled view never
     * keeps the previous seat's state.
     */
    private fun bindGuestAll(helper: ViewHolder, seat: PartySeat) {
        bindAvatar(helper, seat)
        bindSeatState(helper, seat)
        bindName(helper, seat)
        bindPkBorder(helper, seat)
        bindIncome(helper, seat)
        bindAdmin(helper, seat)
        bindMute(helper, seat)
        bindOffline(helper, seat)
        bindReconnect(helper, seat)
    }

    /**
     * Full bind: the cell is resized first so the bind steps work on views that are already sized
     * for the current mode. The click listener on seatContainer is registered on every bind.
     */
    override fun convert(helper: ViewHolder, item: PartySeat) {

        // ── 坑位容器布局（按坑位数量调整宽高） ─────────────────────────
        adjustSeatSizeByMode(helper, item)

        bindGuestAll(helper, item)

        helper.addOnClickListener(R.id.seatContainer)
    }

    /** 根据 seatMode 动态调整单个坑位的宽高尺寸 */
    private fun adjustSeatSizeByMode(helper: ViewHolder, item: PartySeat) {
        val binding = helper.binding
        val lp = binding.seatContainer.layoutParams as ConstraintLayout.LayoutParams

        // Modes not listed leave the previous sizes untouched, so a recycled view keeps whatever
        // size its last seat had. Example: in nine-seat mode the host seat gets an 88dp avatar, a
        // 96dp card and a 122dp cell, while a guest gets 80/88/112dp.
        when (item.seatMode) {
            SeatModeEnum.SEAT_NINE.seatMode -> {
                binding.avatar.layoutParams.width = if (item.type == PartySeatType.HOST_SEAT) DensityUtils.dp(88) else DensityUtils.dp(80)
                binding.card.layoutParams.width = if (item.type == PartySeatType.HOST_SEAT) DensityUtils.dp(96) else DensityUtils.dp(88)
                lp.topMargin = if (item.type == PartySeatType.HOST_SEAT) DensityUtils.dp(78) else DensityUtils.dp(70)
                binding.root.layoutParams.height = if (item.type == PartySeatType.HOST_SEAT) DensityUtils.dp(122) else DensityUtils.dp(112)
            }
            SeatModeEnum.SEAT_TWO.seatMode -> {
                binding.avatar.layoutParams.width = DensityUtils.dp(120)
                binding.card.layoutParams.width = DensityUtils.dp(140)
                lp.topMargin = DensityUtils.dp(108)
                binding.root.layoutParams.height = DensityUtils.dp(200)
            }
            SeatModeEnum.SEAT_TWELVE.seatMode -> {
                binding.avatar.layoutParams.width = DensityUtils.dp(80)
                binding.card.layoutParams.width = DensityUtils.dp(88)
                lp.topMargin = DensityUtils.dp(70)
                binding.root.layoutParams.height = DensityUtils.dp(112)
            }
            SeatModeEnum.SEAT_FIFTEEN.seatMode -> {
                binding.avatar.layoutParams.width = DensityUtils.dp(64)
                binding.card.layoutParams.width = DensityUtils.dp(72)
                lp.topMargin = DensityUtils.dp(58)
                binding.root.layoutParams.height = DensityUtils.dp(104)
            }
        }
    }

    // ── 头像（无人时清空）──────────────────────────────────
    private fun bindAvatar(holder: ViewHolder, seat: PartySeat) {
        val user = seat.user
        if (user != null) {
            // setData is given empty strings when the seat is empty, which clears any avatar and
            // head frame left from the previous seat.
            holder.binding.avatar.setData(user.avatar, user.headbox)
        } else {
            holder.binding.avatar.setData("", "")
        }
    }

    // ── 状态切换（有人隐藏空态，无人显示锁/空）────────────────────
    private fun bindSeatState(holder: ViewHolder, seat: PartySeat) {
        val user = seat.user
        // An empty seat stops any running speaking animation and shows the empty view. The lock
        // icon replaces the join icon while the seat is locked, so at most one of the two is
        // visible.
        if (user == null) {
            holder.binding.animationView.setVisibility(GONE)
            if (holder.binding.animationView.isAnimating) {
                holder.binding.animationView.stopAnimation(true)
            }
            holder.binding.avatar.avatarIv.visibility = GONE
            holder.binding.avatar.headBoxSiv.visibility = GONE
            holder.binding.avatar.emptyView.visibility = View.VISIBLE
            holder.binding.avatar.joinIv.visibility = if (seat.isLock) GONE else View.VISIBLE
            holder.binding.avatar.lockIv.visibility = if (seat.isLock) View.VISIBLE else GONE
        } else {
            // An occupied seat shows the avatar and head frame and hides every empty-state icon.
            holder.binding.avatar.avatarIv.visibility = View.VISIBLE
            holder.binding.avatar.headBoxSiv.visibility = View.VISIBLE
            holder.binding.avatar.emptyView.visibility = GONE
            holder.binding.avatar.joinIv.visibility = GONE
            holder.binding.avatar.lockIv.visibility = GONE
        }
    }

    // ── 昵称（有人显示昵称，无人显示座位号）────────────────────────
    private fun bindName(holder: ViewHolder, seat: PartySeat) {
        val user = seat.user
        if (user != null) {
            holder.binding.nameText.text = user.username
            // Selection is turned on only for occupied seats.
            holder.binding.nameText.isSelected = true
        } else {
            // Nine-seat mode shows the raw position and the other modes show it one-based.
            // Example: position 0 reads "0" in nine-seat mode and "1" in twelve-seat mode.
            holder.binding.nameText.text = "${if (seat.seatMode==SeatModeEnum.SEAT_NINE.seatMode) seat.position else seat.position+1}"
        }
    }

    // ── PK边框 ────────────────────────
    private fun bindPkBorder(holder: ViewHolder, seat: PartySeat) {
        // Empty seats return here; seat 0 first hides its border and clears its name background.
        if (seat.user == null) {
            if (seat.position == 0) {
                holder.binding.avatar.borderView.visibility = GONE
                holder.binding.nameText.background = null
            }
            return
        }
        // pkPosition picks the border side: 0 clears both backgrounds, 1 uses the left drawables
        // and 2 the right ones. Other values keep whatever backgrounds are already set. The when
        // runs after the isPk check, so with pkPosition 1 or 2 the name background is set again
        // even when isPk is false.
        if (seat.position == 0) {  // 仅 0 号位显示PK边框
            val binding = holder.binding
            binding.avatar.borderView.visibility = if (seat.isPk) View.VISIBLE else GONE
            if (!seat.isPk) binding.nameText.background = null
            when (seat.pkPosition) {
                0 -> {
                    binding.avatar.borderView.background = null
                    binding.nameText.background = null
                }
                1 -> {
                    binding.avatar.borderView.setBackgroundResource(R.drawable.cp_host_room_seat_pk_left)
                    binding.nameText.setBackgroundResource(R.drawable.cp_host_room_seat_pk_name_left)
                }
                2 -> {
                    binding.avatar.borderView.setBackgroundResource(R.drawable.cp_host_room_seat_pk_right)
                    binding.nameText.setBackgroundResource(R.drawable.cp_host_room_seat_pk_name_right)
                }
            }
        }
    }

    // ── 收入（普通收入 + PK收入切换）──────────────────────────
    private fun bindIncome(holder: ViewHolder, seat: PartySeat) {
        val hasUser = seat.user != null
        val user = seat.user
        val binding = holder.binding

        // INVISIBLE rather than GONE keeps the income frame's space in the layout, so empty and
        // occupied cells stay aligned.
        binding.frame.visibility = if (hasUser) View.VISIBLE else View.INVISIBLE
        // PK mode switches between two labels: label shows normal income outside PK and statusText
        // shows PK revenue during PK. Both get null text on an empty seat.
        binding.label.visibility = if (seat.isPk) View.INVISIBLE else View.VISIBLE
        binding.statusText.visibility = if (!seat.isPk) View.INVISIBLE else View.VISIBLE

        binding.label.text = user?.let { NumberFormatUtils.formatNumber(it.income) }
        binding.statusText.text = user?.let { NumberFormatUtils.formatNumber(it.pkRevenue) }
    }

    // ── 座位动画（有人播放，无人隐藏）──────────────────────────
    private fun bindSpeakingAnim(holder: ViewHolder, seat: PartySeat) {
        // startAnimation is only called when the view is not already animating, so repeated
        // speaking payloads do not restart it.
        if (seat.user != null) {
            holder.binding.animationView.setVisibility(View.VISIBLE)
            if (!holder.binding.animationView.isAnimating) {
                holder.binding.animationView.startAnimation()
            }
        } else {
            holder.binding.animationView.setVisibility(GONE)
        }
    }

    // ── Emoji 表情 ──────────────────────────
    private fun bindEmoji(holder: ViewHolder, seat: PartySeat, emoji: LiveEmoji) {
        val user = seat.user
        // Only an occupied seat plays an emoji. For the local user, SeatStateEvent(true, true) is
        // posted as the emoji starts and SeatStateEvent(true, false) once it finishes.
        if (user != null) {
            holder.binding.avatar.emojiSiv.visibility = View.VISIBLE
            // The static result image uses the default head icon both as placeholder and on error,
            // and is cropped to a circle.
            val imageBuilder = ImageLoader.Builder(mContext)
            imageBuilder.placeholder(R.drawable.cp_default_head_icon)
            imageBuilder.error(R.drawable.cp_default_head_icon)
            imageBuilder.circleCrop()
            imageBuilder.build()
                .load(emoji.resultImg, holder.binding.avatar.emojiIv)

            holder.binding.avatar.emojiSiv.play(emoji.gifImg)

            // The listener captures this holder. If the view is recycled before the delay passes,
            // the hide applies to whichever seat the view is showing by then.
            holder.binding.avatar.emojiSiv.setOnAnimEndListener {
                // For emoticonType 2 the static result image stays visible for 2000 ms after the
                // animation ends, then it is hidden and the end event is posted. Any other type
                // posts the end event as soon as the animation ends.
                if (emoji.emoticonType == 2) {
                    holder.binding.avatar.emojiIv.visibility = View.VISIBLE
                    ThreadManager.getInstance().postToMainDelayed({
                        holder.binding.avatar.emojiIv.visibility = GONE
                        if (user.uid == selfUid) {
                            EventBus.getDefault().post(SeatStateEvent(true, false))
                        }
                    }, 2000)
                } else {
                    if (user.uid == selfUid) {
                        EventBus.getDefault().post(SeatStateEvent(true, false))
                    }
                }
            }
            if (user.uid == selfUid) {
                EventBus.getDefault().post(SeatStateEvent(true, true))
            }
        } else {
            holder.binding.avatar.emojiSiv.visibility = GONE
            holder.binding.avatar.emojiIv.visibility = GONE
        }
    }

    // ── 管理员（任意位置显示）──────────────────────────────────────
    private fun bindAdmin(holder: ViewHolder, seat: PartySeat) {
        holder.binding.avatar.adminIv.visibility =
            if (seat.user?.isAdmin == true) View.VISIBLE else GONE
    }

    // ── 静音开关（有人且静音才显示，无人隐藏）──────────────────────
    private fun bindMute(holder: ViewHolder, seat: PartySeat) {
        holder.binding.avatar.muteView.visibility =
            if (seat.user?.isMute == true) View.VISIBLE else GONE
    }

    // ── 离线状态（置灰效果）────────────────────────────────────────
    private fun bindOffline(holder: ViewHolder, seat: PartySeat) {
        // Only seat 0 has its speaking animation stopped when its user goes offline. Every offline
        // occupant is dimmed to 45% alpha, and everything else is drawn at full alpha.
        if (seat.position == 0) {  // 仅 0 号位离线时停止动画
            if (seat.user?.isOffline == true) {
                holder.binding.animationView.stopAnimation(true)
            }
        }
        holder.binding.avatar.avatarIv.alpha =
            if (seat.user?.isOffline == true) 0.45f else 1.0f
    }

    // ── 重连状态显示 ───────────────────────────────────────────
    private fun bindReconnect(holder: ViewHolder, seat: PartySeat) {
        val user = seat.user
        if (user != null) {
            // The reconnecting indicator follows the occupant's isReConnect flag and is turned off
            // for an empty seat.
            holder.binding.avatar.setReconnecting(user.isReConnect)
        } else {
            holder.binding.avatar.setReconnecting(false)
        }
    }

    /* ********************************* 局部刷新 ********************************* */

    override fun convertPayloads(helper: ViewHolder, item: PartySeat, payloads: List<Any>) {
        // The super call runs on every entry, including each single-payload call made by the loop
        // below.
        super.convertPayloads(helper, item, payloads)
        // A batch of several payloads is applied one payload at a time.
        if (payloads.size > 1) {
            // Each recursive call gets a one-element list, so the recursion is only one level
            // deep.
            payloads.forEach { convertPayloads(helper, item, listOf(it)) }
            return
        }
        // emoji 使用 Bundle payload
        val emoji = payloads[0]
        if (emoji is Bundle && emoji.containsKey("emoji")) {
            // API 33 added the typed getParcelable overload. Older versions use the untyped call
            // and a cast.
            val bundleEmoji: LiveEmoji? = if (Build.VERSION.SDK_INT >= 33) {
                emoji.getParcelable("emoji", LiveEmoji::class.java)
            } else {
                emoji.getParcelable("emoji") as LiveEmoji?
            }
            if (bundleEmoji != null) {
                bindEmoji(helper, item, bundleEmoji)
            }
        }
        // 状态切换使用 Int payload
        val payload = payloads[0]
        // Codes 0 and 3 (the ones the diff callbacks return) rebind the avatar, and 1 starts the
        // speaking animation. After any Int, every other state step is rebound, so seat state,
        // name, income and badges are refreshed even for an unknown code.
        if (payload is Int) {
            when (payload) {
                1 -> bindSpeakingAnim(helper, item)
                3 -> bindAvatar(helper, item)
                0 -> bindAvatar(helper, item)
            }
            bindSeatState(helper, item)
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
     * The view binding is created once per holder, so the bind steps reuse the same view
     * references.
     */
    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemGuestSeatBinding.bind(view)
    }

    class DiffCallBack(
        private val oldList: List<PartySeat>,
        private val newList: List<PartySeat>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Seats are matched by position alone, so a different occupant in the same position
            // counts as a content change of the same item, not as a move.
            return oldItem.position == newItem.position
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            val oldUser = oldItem.user
            val newUser = newItem.user

            // Two empty seats are equal when their lock state matches. A seat that gained or lost
            // an occupant is always a change.
            return if (oldUser == null && newUser == null) {
                oldItem.isLock == newItem.isLock
            } else if (oldUser != null && newUser != null) {
                oldUser.equals(newUser) && oldItem.isLock == newItem.isLock
            } else {
                false
            }
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            val oldUser = oldItem.user
            val newUser = newItem.user

            // A change in occupancy, and an occupied seat with unchanged lock state, both give 0.
            // An occupied seat whose lock state flipped gives 3. Both codes rebind the avatar and
            // then the rest of the seat state.
            return if ((oldUser == null && newUser != null) || (oldUser != null && newUser == null)) {
                0
            } else if (oldUser != null && newUser != null) {
                when {
                    oldItem.isLock != newItem.isLock -> 3
                    else -> 0
                }
            } else {
                0
            }
        }
    }

    /**
     * Same matching as DiffCallBack, but for occupied seats it also compares isPk, so a PK start
     * or end counts as a content change.
     */
    class QuickDiffCallBack : BaseQuickDiffCallback<PartySeat>(null) {

        override fun areItemsTheSame(oldItem: PartySeat, newItem: PartySeat): Boolean {
            return oldItem.position == newItem.position
        }

        override fun areContentsTheSame(oldItem: PartySeat, newItem: PartySeat): Boolean {
            val oldUser = oldItem.user
            val newUser = newItem.user

            return if (oldUser == null && newUser == null) {
                oldItem.isLock == newItem.isLock
            } else if (oldUser != null && newUser != null) {
                oldUser == newUser && oldItem.isLock == newItem.isLock && oldItem.isPk == newItem.isPk
            } else {
                false
            }
        }

        /**
         * Returns 0 in every case, so every change found this way goes through the
         * avatar-plus-full-state refresh in convertPayloads.
         */
        override fun getChangePayload(oldItem: PartySeat, newItem: PartySeat): Any? {
            val payload = 0
            if (oldItem.user != null && newItem.user == null) {
            }
            return payload
        }
    }

    /**
     * The view type is the ordinal of the seat's PartySeatType. A null entry maps to type 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (this.data[position] != null) {
            this.data[position]!!.type.ordinal
        } else {
            val defaultItemViewType = 0
            defaultItemViewType
        }
    }
}
