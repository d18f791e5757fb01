/*
 * Overlays the live video with up to two guest tiles and one guest-call tile, each inflated from a
 * ViewStub only the first time it is shown. Each tile's tag holds the uid of the user it shows as
 * a Long. The hide, speaking, quit and click paths all read that tag to match an event to a tile.
 * The show methods run setup, set the tag, make the tile visible, then bind it. Before a tile is
 * inflated, its hide and update calls do nothing. Taps are turned into EventBus posts, a camera
 * switch through RtcEngineManager, or a call to roomController.onTimeChanged.
 */
package com.lorbevia.mango.ui.widget.live

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewStub
import android.widget.FrameLayout
import com.lorbevia.mango.R
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser
import com.lorbevia.mango.data.im.payload.live.GuestCallUser
import com.lorbevia.mango.data.model.manager.UserManager
import com.lorbevia.mango.event.CodeTimestampEvent
import com.lorbevia.mango.event.ReadyEvent
import com.lorbevia.mango.event.TimestampEvent
import com.lorbevia.mango.rtc.RtcEngineManager
import com.lorbevia.mango.ui.widget.GuestView
import com.lorbevia.mango.ui.widget.guest.GuestCallView
import com.lorbevia.mango.util.DensityUtils
import com.lorbevia.mango.util.GuestUtils
import com.lorbevia.mango.util.Logger
import com.lorbevia.mango.util.NumberFormatUtils
import io.agora.rtc2.IRtcEngineEventHandler
import org.greenrobot.eventbus.EventBus

/**
 * 直播间视频画面之上的覆盖层：管理 2 个 GuestView 槽位与 1 个 GuestCallView 的显示与状态。
 */
class LiveVideoDecorationLayer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Uses the fully qualified class name as the Logger tag.
     */
    private val TAG = LiveVideoDecorationLayer::class.java.name

    /**
     * Supplies currentTime, isShowing and onTimeChanged. When it is null, every show path treats
     * showing as false and avatar taps do nothing.
     */
    var roomController: LiveRoomHost? = null

    // ---------------- Guest 槽位 / 呼叫视图 (Guest Slots) ----------------
    private var guestSlotOne: GuestView? = null
    /**
     * Like slot one, this stays null until its first show. When a tile is inflated, it is stacked
     * directly above slot one.
     */
    private var guestSlotTwo: GuestView? = null
    /**
     * Uses the same size and bottom-end margins as slot one, so it occupies the same corner spot.
     */
    private var guestCallView: GuestCallView? = null

    init {
        // Attaches the inflated layout to this FrameLayout, so the stubs become children here and
        // the later findViewById calls can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_live_video_decoration_layer, this, true)
    }

    /**
     * Inflates the call view at most once. After inflation the stub is replaced in the hierarchy,
     * so a second lookup would return null and the !! would throw. The early return prevents that
     * second lookup.
     */
    private fun setupGuestCallView() {
        Logger.logWarn(TAG, "setupGuestCallView")
        if (guestCallView != null) return
        guestCallView = findViewById<ViewStub>(R.id.stub_guest_call_view)!!.inflate() as GuestCallView
        guestCallView?.apply {
            // The cast holds because the stub's parent is this FrameLayout, which gives its
            // children FrameLayout.LayoutParams.
            val layoutParams = layoutParams as FrameLayout.LayoutParams
            layoutParams.width = GUEST_WIDTH
            layoutParams.height = GUEST_HEIGHT
            layoutParams.marginEnd = GUEST_MARGIN_END
            layoutParams.bottomMargin = GUEST_BOTTOM_MARGIN
            // The view is pinned to the bottom-end corner, with the end and bottom margins taken
            // from the companion constants.
            layoutParams.gravity = Gravity.END or Gravity.BOTTOM
            // Reassigning the params is what makes the view request a new layout with the changed
            // size and margins.
            this.layoutParams = layoutParams
            setOnGuestClickListener(object : GuestCallView.OnGuestClickListener {
                override fun onUserClick(uid: Long) {
                    // Passes the controller's current time together with the tapped uid. Nothing
                    // happens when no controller is set.
                    roomController?.onTimeChanged(roomController!!.currentTime, uid)
                }

                override fun onActionClick() {
                    // Reads the uid set by showGuestCall or showGuestCallWait. The hard cast
                    // throws if the tag is not a Long.
                    val uid = guestCallView?.tag as Long
                    EventBus.getDefault().post(TimestampEvent(uid))
                }

                override fun onCallClick() {
                    // Hides the action first. The camera is switched only when an RTC engine
                    // instance already exists.
                    guestCallView?.setActionVisible(false)
                    if (RtcEngineManager.hasInstance()) RtcEngineManager.requireInstance().switchCamera()
                }

                override fun onHangUpClick() {
                    // Only posts ReadyEvent(true). This listener does not hide the view itself.
                    EventBus.getDefault().post(ReadyEvent(true))
                }
            })
        }
    }

    /**
     * Inflates slot one at most once and pins it to the bottom-end corner with the base margins,
     * the same way as the call view.
     */
    private fun setupGuestSlotOne() {
        Logger.logWarn(TAG, "setupGuestView")
        if (guestSlotOne != null) return
        guestSlotOne = findViewById<ViewStub>(R.id.stub_guest_view)!!.inflate() as GuestView
        guestSlotOne?.apply {
            val layoutParams = layoutParams as FrameLayout.LayoutParams
            layoutParams.width = GUEST_WIDTH
            layoutParams.height = GUEST_HEIGHT
            layoutParams.marginEnd = GUEST_MARGIN_END
            layoutParams.bottomMargin = GUEST_BOTTOM_MARGIN
            layoutParams.gravity = Gravity.END or Gravity.BOTTOM
            this.layoutParams = layoutParams
            setOnGuestClickListener(object : GuestView.OnGuestClickListener {
                override fun onAvatarClick(uid: Long) {
                    roomController?.onTimeChanged(roomController!!.currentTime, uid)
                }

                override fun onPrimaryClick() {
                    guestSlotOne?.setActionVisible(false)
                    if (RtcEngineManager.hasInstance()) RtcEngineManager.requireInstance().switchCamera()
                }

                override fun onSecondaryClick() {
                    // Relies on the tag set by showGuestLiveInSlotOne; a non-Long tag makes the
                    // cast throw.
                    val uid = guestSlotOne?.tag as Long
                    EventBus.getDefault().post(TimestampEvent(uid))
                }

                override fun onRetryClick() {
                    val uid = guestSlotOne?.tag as Long
                    // The first argument is the slot number. Slot two posts 2, matching the
                    // positions used by getGuestAvatarLocation and setGuestData.
                    EventBus.getDefault().post(CodeTimestampEvent(1, uid))
                }
            })
        }
    }

    private fun setupGuestSlotTwo() {
        Logger.logWarn(TAG, "setupGuestView2")
        if (guestSlotTwo != null) return
        // Slot two uses its own stub, so both slots can be inflated and shown together.
        guestSlotTwo = findViewById<ViewStub>(R.id.stub_guest_view2)!!.inflate() as GuestView
        guestSlotTwo?.apply {
            val layoutParams = layoutParams as FrameLayout.LayoutParams
            layoutParams.width = GUEST_WIDTH
            layoutParams.height = GUEST_HEIGHT
            layoutParams.marginEnd = GUEST_MARGIN_END
            // The height is set on the line above first, so this reads 150 dp. The sum is 47 + 8 +
            // 150 = 205 dp in pixels, which places slot two's bottom 8 dp above slot one's top.
            layoutParams.bottomMargin = GUEST_BOTTOM_MARGIN + GUEST_GAP + layoutParams.height
            layoutParams.gravity = Gravity.END or Gravity.BOTTOM
            this.layoutParams = layoutParams
            setOnGuestClickListener(object : GuestView.OnGuestClickListener {
                override fun onAvatarClick(uid: Long) {
                    roomController?.onTimeChanged(roomController!!.currentTime, uid)
                }

                override fun onPrimaryClick() {
                    guestSlotTwo?.setActionVisible(false)
                    if (RtcEngineManager.hasInstance()) RtcEngineManager.requireInstance().switchCamera()
                }

                override fun onSecondaryClick() {
                    val uid = guestSlotTwo?.tag as Long
                    EventBus.getDefault().post(TimestampEvent(uid))
                }

                override fun onRetryClick() {
                    val uid = guestSlotTwo?.tag as Long
                    EventBus.getDefault().post(CodeTimestampEvent(2, uid))
                }
            })
        }
    }

    /**
     * Hides any guest whose uid is no longer present in the supplied list, and resets
     * the slot's internal state.
     */
    fun hideOfflineGuests(guestUsers: List<GuestLiveUser>) {
        // The as? cast gives null for a tile that was never inflated or has no Long tag, so such a
        // slot is skipped. The call view is not checked here.
        val guestUid1 = guestSlotOne?.tag as? Long
        if (guestUid1 != null && GuestUtils.isNotOnGuestList(guestUsers, guestUid1)) {
            guestSlotOne?.visibility = GONE
            guestSlotOne?.reset()
        }
        val guestUid2 = guestSlotTwo?.tag as? Long
        if (guestUid2 != null && GuestUtils.isNotOnGuestList(guestUsers, guestUid2)) {
            guestSlotTwo?.visibility = GONE
            guestSlotTwo?.reset()
        }
    }

    /**
     * For every guest currently speaking, restarts the voice animation on the
     * matching GuestView.
     */
    fun updateSpeakingGuests(speakers: Array<IRtcEngineEventHandler.AudioVolumeInfo>?) {
        val guestUid1 = guestSlotOne?.tag as? Long
        if (guestUid1 != null && GuestUtils.isSpeaking(speakers, guestUid1)) {
            // post queues the animation restart on the view's message queue, so it runs on the UI
            // thread whichever thread delivered the volume info.
            post { guestSlotOne?.restartVoiceAnim() }
        }
        val guestUid2 = guestSlotTwo?.tag as? Long
        if (guestUid2 != null && GuestUtils.isSpeaking(speakers, guestUid2)) {
            post { guestSlotTwo?.restartVoiceAnim() }
        }
    }

    /**
     * Returns the avatar location of the guest in the given {@code position}
     */
    fun getGuestAvatarLocation(position: Int): PointF? {
        // Only positions 1 and 2 map to a slot. Any other number, or a slot not yet inflated,
        // yields null.
        return when (position) {
            1 -> guestSlotOne?.getGuestAvatarLocation()
            2 -> guestSlotTwo?.getGuestAvatarLocation()
            else -> null
        }
    }

    /**
     * Displays (or hides, if {@code user} is null) the guest-call view
     */
    fun showGuestCall(user: GuestCallUser?) {
        Logger.logWarn(TAG, "guestCallLive")
        // A null user hides and resets the call view without inflating it. If it was never shown,
        // this does nothing.
        if (user == null) {
            guestCallView?.visibility = GONE
            guestCallView?.reset()
            return
        }
        setupGuestCallView()
        guestCallView?.tag = user.user.uid
        guestCallView?.visibility = VISIBLE
        // isSelf can be true only while not showing and only when the call user is the logged-in
        // user. The timer is started only in the showing case.
        val showing = roomController?.isShowing() ?: false
        val currentUser = UserManager.getInstance().user
        val isSelf = !showing && currentUser != null && user.user.uid == currentUser.uid
        if (showing) guestCallView?.startTimer()
        guestCallView?.bindGuestUser(showing, isSelf, user.video, user.useCoupon, user.user, user.newUser)
    }

    /**
     * Shows the guest-call view in its waiting state for the current user
     */
    fun showGuestCallWait() {
        Logger.logWarn(TAG, "guestCallWait")
        // Puts the logged-in user's uid in the tag, so the action tap and quitGuestLive match
        // against that uid. Both trailing flags are bound as false.
        val user = UserManager.getInstance().user
        setupGuestCallView()
        guestCallView?.tag = user.uid
        guestCallView?.visibility = VISIBLE
        val showing = roomController?.isShowing() ?: false
        val currentUser = UserManager.getInstance().user
        val isSelf = !showing && currentUser != null && user.uid == currentUser.uid
        guestCallView?.bindSelfUser(showing, isSelf, false, false)
    }

    /**
     * The guest most recently passed to either guest slot
     */
    var guestLiveUser: GuestLiveUser? = null
        private set

    /**
     * Displays (or hides, if {@code guestLiveUser} is null) a guest live in the first guest slot
     */
    fun showGuestLiveInSlotOne(guestLiveUser: GuestLiveUser?) {
        Logger.logWarn(TAG, "guestLive")
        // Stores the argument, even null, before branching. Both slot methods write this property,
        // so it holds whichever was called last.
        this.guestLiveUser = guestLiveUser
        if (guestLiveUser == null) {
            guestSlotOne?.visibility = GONE
            guestSlotOne?.reset()
            return
        }
        setupGuestSlotOne()
        val guestUid = guestSlotOne?.tag as? Long
        // Binds only when the slot has no uid tag yet. If a tag is already present, the user is
        // not rebound and only the headwear is refreshed, even when the new uid differs.
        if (guestUid == null) {
            guestSlotOne?.tag = guestLiveUser.uid
            guestSlotOne?.visibility = VISIBLE
            guestSlotOne?.setHeadwear(guestLiveUser.rtcFrameUrl)
            val showing = roomController?.isShowing() ?: false
            val currentUser = UserManager.getInstance().user
            val isSelf = !showing && currentUser != null && guestLiveUser.uid == currentUser.uid
            guestSlotOne?.bindUser(showing, isSelf, guestLiveUser.video(), guestLiveUser)
        } else {
            guestSlotOne?.setHeadwear(guestLiveUser.rtcFrameUrl)
        }
    }

    /**
     * Displays (or hides, if {@code guestLiveUser} is null) a guest live in the second guest slot
     */
    fun showGuestLiveInSlotTwo(guestLiveUser: GuestLiveUser?) {
        Logger.logWarn(TAG, "guestLive2")
        this.guestLiveUser = guestLiveUser
        if (guestLiveUser == null) {
            guestSlotTwo?.visibility = GONE
            guestSlotTwo?.reset()
            return
        }
        setupGuestSlotTwo()
        val guestUid = guestSlotTwo?.tag as? Long
        // Same rule as slot one: an existing uid tag means only the headwear changes.
        if (guestUid == null) {
            guestSlotTwo?.tag = guestLiveUser.uid
            guestSlotTwo?.visibility = VISIBLE
            guestSlotTwo?.setHeadwear(guestLiveUser.rtcFrameUrl)
            val showing = roomController?.isShowing() ?: false
            val currentUser = UserManager.getInstance().user
            val isSelf = !showing && currentUser != null && guestLiveUser.uid == currentUser.uid
            guestSlotTwo?.bindUser(showing, isSelf, guestLiveUser.video(), guestLiveUser)
        } else {
            guestSlotTwo?.setHeadwear(guestLiveUser.rtcFrameUrl)
        }
    }

    /**
     * Hides the guest-call view and resets its state
     */
    fun hideGuestCall() {
        // Has the same effect as showGuestCall(null).
        guestCallView?.apply {
            visibility = GONE
            reset()
        }
    }

    /**
     * Hides the guest identified by {@code uid} from whichever view currently shows it
     */
    fun quitGuestLive(uid: Long) {
        // Checks slot one, then slot two, then the call view, and stops at the first tag that
        // matches. A uid tagged on two tiles is cleared only from the first one found.
        Logger.logWarn(TAG, "quitGuestLive&uid=$uid")
        val guestUid1 = guestSlotOne?.tag as? Long
        if (guestUid1 != null && uid == guestUid1) {
            guestSlotOne?.visibility = GONE
            guestSlotOne?.reset()
            return
        }
        val guestUid2 = guestSlotTwo?.tag as? Long
        if (guestUid2 != null && uid == guestUid2) {
            guestSlotTwo?.visibility = GONE
            guestSlotTwo?.reset()
            return
        }
        val callUid = guestCallView?.tag as? Long
        if (callUid != null && uid == callUid) {
            guestCallView?.apply {
                visibility = GONE
                reset()
            }
        }
    }

    /**
     * Resets and hides all three tiles. Any tile not yet inflated is skipped.
     */
    fun resetGuests() {
        guestSlotOne?.apply {
            reset()
            visibility = GONE
        }
        guestSlotTwo?.apply {
            reset()
            visibility = GONE
        }
        guestCallView?.apply {
            reset()
            visibility = GONE
        }
    }

    /**
     * Populates the two guest slots with each guest's top contributors and income
     */
    fun setGuestData(users: List<GuestLiveUser>) {
        // Entries whose position is not 1 or 2, or whose slot is not inflated, are skipped.
        for (user in users) {
            val guest: GuestView? = when (user.position) {
                1 -> guestSlotOne
                2 -> guestSlotTwo
                else -> null
            }
            guest ?: continue
            val callUsers = user.contributionUsers
            if (callUsers.isNullOrEmpty()) {
                // The income is still shown when there are no contributors.
                guest.setInCome(NumberFormatUtils.format(user.income))
                continue
            }
            // Shows at most the first three avatars, at indexes 0 to 2. For example, five
            // contributors fill 0, 1 and 2, while two contributors set only 0 and 1 and leave
            // index 2 as it was.
            val collection = callUsers.take(3)
            collection.forEachIndexed { index, it ->
                guest.showIcon(index, it.avatar)
            }
            guest.setInCome(NumberFormatUtils.format(user.income))
        }
    }

    /**
     * Hides all owned guest slots and resets their state
     */
    fun hideAllGuests() {
        // Hides and then resets each inflated tile, including the call view.
        guestSlotOne?.apply {
            visibility = GONE
            reset()
        }
        guestSlotTwo?.apply {
            visibility = GONE
            reset()
        }
        guestSlotTwo?.apply {
            visibility = GONE
            reset()
        }
        guestCallView?.apply {
            visibility = GONE
            reset()
        }
    }

    fun updateGuestCall() {
        // Does nothing until the call view has been inflated.
        guestCallView?.startTimer()
    }

    fun setGuestCallUseCoupon(useCoupon: Boolean) {
        // Like updateGuestCall, this does nothing before the first inflation.
        guestCallView?.setUseCoupon(useCoupon)
    }

    companion object {
        /**
         * Each value is converted from dp to pixels once, when the companion object is first used.
         * All layout math above works in pixels.
         */
        private val GUEST_MARGIN_END = DensityUtils.dpToPx(8)
        private val GUEST_BOTTOM_MARGIN = DensityUtils.dpToPx(47)
        private val GUEST_WIDTH = DensityUtils.dpToPx(120)
        private val GUEST_HEIGHT = DensityUtils.dpToPx(150)
        private val GUEST_GAP = DensityUtils.dpToPx(8)
    }
}
