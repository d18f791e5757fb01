/*
 * Runs a PK overlay of up to four PkAnchorView slots. setPkStatus chooses how many slots show and
 * lays them out with a ConstraintSet. bindPkBoard gives a user to a slot by writing that user's id
 * into the slot's tag, and later gift, result, give-up and punish messages find their slot by
 * comparing against that tag. Three CountDownTimer subclasses write the PK, punish and rush
 * countdowns into the title and label views. Slot clicks become follow, punish and room requests
 * through view models taken from roomController and observed on its lifecycle owner, so until
 * roomController is set those requests are skipped.
 */
package com.lorbevia.mango.ui.widget.live

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.lorbevia.mango.R
import com.lorbevia.mango.data.im.payload.live.PkGiveUp
import com.lorbevia.mango.data.im.payload.pk.PkBoard
import com.lorbevia.mango.data.im.payload.pk.PkPunish
import com.lorbevia.mango.data.im.payload.pk.PkResult
import com.lorbevia.mango.data.im.payload.pk.PkUser
import com.lorbevia.mango.data.model.PkGift
import com.lorbevia.mango.data.model.UserInfo
import com.lorbevia.mango.data.model.manager.UserManager
import com.lorbevia.mango.databinding.LayerMultiplePkDecorationBinding
import com.lorbevia.mango.event.RoomRefreshEvent
import com.lorbevia.mango.net.result.ApiResult
import com.lorbevia.mango.util.GuestUtils
import com.lorbevia.mango.util.Logger
import com.lorbevia.mango.util.TimeUtils
import com.lorbevia.mango.vm.PkViewModel
import com.lorbevia.mango.vm.RelationViewModel
import com.lorbevia.mango.vm.UserViewModel
import org.greenrobot.eventbus.EventBus
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * pkStatus 1, 2 and 3 show two, three and four slots. anchor1 holds the board's self user and
 * anchor2 to anchor4 hold opponents in board order.
 */
class MultiplePkDecorationLayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so the layout's views become children of this layout. It
     * is public so the nested timer classes can write into titleText and label.
     */
    val binding = LayerMultiplePkDecorationBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Expects a non-null controller, since the setter dereferences it with !!. Assigning it pushes
     * the controller's lifecycle owner into every slot and sets each slot's anchor mode from
     * isShowing().
     */
    var roomController: LiveRoomHost? = null
        set(value) {
            field = value
            setAnchorViewLifecycleOwner(value!!.lifecycleOwner)
            setAnchorMode(field!!.isShowing())
        }

    /**
     * Read from UserManager on first use and then kept, so a later change of the logged-in user is
     * not seen here.
     */
    private val localUid by lazy { UserManager.getInstance().user.uid }

    /**
     * Each slot gets the same listener, which reads the slot's own tag at click time, so one
     * listener per slot serves whichever user the slot later holds.
     */
    init {
        setAnchorViewClick(binding.anchor1View)
        setAnchorViewClick(binding.anchor2View)
        setAnchorViewClick(binding.anchor3View)
        setAnchorViewClick(binding.anchor4View)
        binding.icon.setOnClickListener { roomController?.dismiss() }

        // When the rush SVGA finishes, the frame is hidden and the label is cleared, the same
        // cleanup done by cancelRushCountdown and RushCountdownTimer.onFinish.
        binding.effectView.callback = object : SVGACallback {
            override fun onFinished() {
                binding.frame.isVisible = false
                binding.label.text = ""
            }

            override fun onRepeat() {

            }

            override fun onStep(frame: Int, percentage: Double) {

            }

            override fun onPause() {
            }
        }
    }

    /**
     * The last status applied by setPkStatus. It starts at 0, so a first setPkStatus(0) only hides
     * the layer and returns early.
     */
    private var pkStatus = 0
    /**
     * A timer field stays non-null from its start until its cancel method or resetAll runs, even
     * after the timer has finished on its own. Each start method ignores the call while its field
     * is non-null.
     */
    private var pkTimer: PkCountdownTimer? = null
    private var punishTimer: PunishCountdownTimer? = null
    private var rushTimer: RushCountdownTimer? = null

    /**
     * Each call adds a new observer to the user-info LiveData, bound to the controller's
     * lifecycle. The reply decides whether the slot's follow button shows.
     */
    private fun observeUserFollow(user: PkUser, view: PkAnchorView) {
        roomController?.getViewModel(false, UserViewModel::class.java)?.fetchUserInfo(user.id)
            ?.observe(roomController!!.lifecycleOwner) { updateFollowVisible(view, it) }
    }

    /**
     * Clears only the PK state inside each slot. Tags stay, so slot-to-user matching still works
     * afterwards, unlike resetAll.
     */
    fun resetAnchorStates() {
        listOf(
            binding.anchor1View,
            binding.anchor2View,
            binding.anchor3View,
            binding.anchor4View
        ).forEach { it.resetPkState() }
    }

    /**
     * Tags hold boxed ids, so == compares them by equals. Every slot holding uid gets its follow
     * button hidden when isFollowed is true and shown otherwise.
     */
    fun updateAnchorFollow(uid: Long, isFollowed: Boolean) {
        listOf(binding.anchor1View, binding.anchor2View, binding.anchor3View, binding.anchor4View).filter { it.tag == uid }.forEach() { it.setFollowVisible(!isFollowed) }
    }

    /**
     * Rush cannot run alongside punish, so the punish countdown is stopped first. The rush
     * animation starts only when a new timer is created, so a repeat call while rush is running
     * neither restarts the animation nor resets the seconds.
     */
    fun startRushCountdown(seconds: Long) {
        Logger.logWarn(TAG, "startRushTimeCountdown")
        cancelPunishCountdown()
        if (rushTimer == null) {
            rushTimer = RushCountdownTimer(TimeUnit.SECONDS.toMillis(seconds), this)
            showRushAnimation()
            rushTimer?.start()
        }
    }

    /**
     * Decoding is asynchronous: the frame becomes visible only once the asset has parsed, and a
     * parse error leaves the frame hidden with an empty label.
     */
    private fun showRushAnimation() {
        SVGAParser.shareParser().decodeFromAssets("svga/pk_rushtime.svga", object :
                SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    binding.frame.isVisible = true
                    binding.effectView.setVideoItem(videoItem)
                    binding.effectView.startAnimation()
                }

                override fun onError() {
                    binding.frame.isVisible = false
                    binding.label.text = ""
                    binding.effectView.stopAnimation()
                }
            })
    }

    /**
     * Punish cannot run alongside the PK or rush countdowns, so both are cancelled.
     * cancelRushCountdown also hides the rush effect.
     */
    fun startPunishCountdown(seconds: Long) {
        Logger.logWarn(TAG, "startPunishTimeCountdown")
        cancelPkCountdown()
        cancelRushCountdown()
        if (punishTimer == null) {
            punishTimer = PunishCountdownTimer(TimeUnit.SECONDS.toMillis(seconds), this)
            punishTimer?.start()
        }
    }

    /**
     * Only the punish countdown is cancelled here. A rush countdown that is already running keeps
     * going next to the PK countdown.
     */
    fun startPkCountdown(seconds: Long) {
        Logger.logWarn(TAG, "startPkTimeCountdown")
        cancelPunishCountdown()
        if (pkTimer == null) {
            pkTimer = PkCountdownTimer(TimeUnit.SECONDS.toMillis(seconds), this)
            pkTimer?.start()
        }
    }

    /**
     * Example: on fresh slots, opponents [A, B] give anchor2 A and anchor3 B. If a later board
     * lists only B, B is index 0, but anchor2 already has a tag, so nothing is assigned there; the
     * rebind loop still refreshes anchor3 because its tag equals B's id.
     */
    fun bindPkBoard(pkBoard: PkBoard, isController: Boolean) {
        // toMutableList copies, so GuestUtils.removeFinishedPkUsers works on a list separate from
        // pkBoard.opponents.
        val opponents = pkBoard.opponents.toMutableList()
        GuestUtils.removeFinishedPkUsers(opponents)

        // Opponents fill the anchor slots after the first one, in order
        opponents.forEachIndexed { index, pkUser ->
            when (index) {
                // A slot is claimed only while its tag is null, so identity, the follow observer
                // and the initial result are set once per slot. Later boards only rebind.
                0 -> {
                    if (binding.anchor2View.tag == null) {
                        binding.anchor2View.tag = pkUser.id
                        binding.anchor2View.bindUser(pkUser, isController)
                        observeUserFollow(pkUser, binding.anchor2View)
                        // A result already on the user wins. With no result, a status of 3 shows
                        // the placeholder instead.
                        pkUser.result?.let { binding.anchor2View.pkResult = it }
                            ?: run { if (pkUser.status == 3) binding.anchor2View.showResultPlaceholder() }
                    }
                }
                1 -> {
                    if (binding.anchor3View.tag == null) {
                        binding.anchor3View.tag = pkUser.id
                        binding.anchor3View.bindUser(pkUser, isController)
                        observeUserFollow(pkUser, binding.anchor3View)
                        pkUser.result?.let { binding.anchor3View.pkResult = it }
                            ?: run { if (pkUser.status == 3) binding.anchor3View.showResultPlaceholder() }
                    }
                }
                2 -> {
                    if (binding.anchor4View.tag == null) {
                        binding.anchor4View.tag = pkUser.id
                        binding.anchor4View.bindUser(pkUser, isController)
                        observeUserFollow(pkUser, binding.anchor4View)
                        pkUser.result?.let { binding.anchor4View.pkResult = it }
                            ?: run { if (pkUser.status == 3) binding.anchor4View.showResultPlaceholder() }
                    }
                }
            }
            // Refreshes whichever slot already holds this user. A slot filled just above therefore
            // gets bindUser twice on its first board, and opponents past index 2 update only a
            // slot that already holds their id.
            listOf(binding.anchor2View, binding.anchor3View, binding.anchor4View).forEach {
                if (it.tag != null && it.tag == pkUser.id) {
                    it.bindUser(pkUser, isController)
                }
            }
        }

        // A board without self leaves anchor1 untouched.
        pkBoard.self?.let {
            if (binding.anchor1View.tag == null){
                binding.anchor1View.tag = it.id
                // No follow observer is added when the self slot is the local user.
                if (it.id != localUid) {
                    observeUserFollow(it, binding.anchor1View)
                }
                binding.anchor1View.setPkResultTag(true)

                it.result?.let { binding.anchor1View.pkResult = it }
                    ?: run { if (it.status == 3) binding.anchor1View.showResultPlaceholder() }
            }

            // Runs on every board, outside the tag check, so the self slot's data refreshes even
            // after it has been claimed.
            binding.anchor1View.bindUser(it, isController)
        }

        // The gift value is sent to the slot whose tag matches the gift's uid.
        pkBoard.pkGift?.let { updateGiftValue(it) }
    }

    /**
     * Passes the same live flag to all four slots, whether or not they are visible.
     */
    fun setAnchorMode(isLived: Boolean) {
        listOf(binding.anchor1View, binding.anchor2View, binding.anchor3View, binding.anchor4View).forEach{
            it.setAnchor(isLived)
        }
    }

    /**
     * PkCountdownTimer.onTick overwrites this text on each tick.
     */
    fun showPkTitle() {
        binding.titleText.text = context.getString(R.string.remaining_pk_time)
    }

    /**
     * Tags are read as Long?, so slots that have not been claimed yet (null tag) are skipped.
     */
    fun updateGiftValue(pkGift: PkGift) {
        listOf(binding.anchor1View, binding.anchor2View, binding.anchor3View, binding.anchor4View).forEach {
            val uid = it.tag as Long?
            if (uid != null && uid == pkGift.uid) {
                //展示礼物值
                it.showScoreChange(pkGift.showVal)
            }
        }
    }

    /**
     * anchor1 first takes the overall result whenever it has a tag.
     */
    fun setPkResult(result: PkResult) {
        if (binding.anchor1View.tag != null) {
            binding.anchor1View.pkResult = result.result
        }
        // Then each tagged slot whose id matches an opponent's uuid takes that opponent's own
        // result. If anchor1's id is also in pkOpponents, its value is overwritten here.
        listOf(binding.anchor1View, binding.anchor2View, binding.anchor3View, binding.anchor4View).forEach { view ->
            view.tag?.let { tag ->
                result.pkOpponents.find { user -> tag is Long && user.uuid == tag }?.let {
                    view.pkResult = it.result
                }
            }
        }
    }

    /**
     * Example: with pkStatus 2 and WIN, anchor1 gets WIN and the tagged anchor2 and anchor3 get
     * LOSE, while anchor4 is not touched. A status outside 1 to 3 updates anchor1 only.
     */
    fun setPkResult(result: PkResult.Result) {
        if (binding.anchor1View.tag != null) {
            binding.anchor1View.pkResult = mapPkResult(result, true)
        }
        when(pkStatus) {
            1 -> {
                if (binding.anchor2View.tag != null) {
                    binding.anchor2View.pkResult = mapPkResult(result, false)
                }
            }
            2 -> {
                if (binding.anchor2View.tag != null) {
                    binding.anchor2View.pkResult = mapPkResult(result, false)
                }
                if (binding.anchor3View.tag != null) {
                    binding.anchor3View.pkResult = mapPkResult(result, false)
                }
            }
            3 -> {
                if (binding.anchor2View.tag != null) {
                    binding.anchor2View.pkResult = mapPkResult(result, false)
                }
                if (binding.anchor3View.tag != null) {
                    binding.anchor3View.pkResult = mapPkResult(result, false)
                }
                if (binding.anchor4View.tag != null) {
                    binding.anchor4View.pkResult = mapPkResult(result, false)
                }
            }
        }
    }

    /**
     * Self keeps the result and the others get its opposite: a WIN for the others becomes LOSE
     * and a LOSE becomes WIN. TIE passes through unchanged for every slot. E.g. WIN gives anchor1
     * WIN and anchors 2 to 4 LOSE.
     */
    private fun mapPkResult(original: PkResult.Result, isSelf: Boolean): PkResult.Result {
        return when (original) {
            PkResult.Result.WIN -> if (isSelf) PkResult.Result.WIN else PkResult.Result.LOSE
            PkResult.Result.LOSE -> if (isSelf) PkResult.Result.LOSE else PkResult.Result.WIN
            PkResult.Result.TIE -> PkResult.Result.TIE
        }
    }

    /**
     * Visibility is applied before the equality check, so repeated calls with the same status
     * still show or hide the layer.
     */
    fun setPkStatus(status: Int) {
        if (status == 0){
            visibility = GONE
        }else{
            visibility = VISIBLE
        }

        // An unchanged status skips the reset and relayout, which keeps existing slot bindings.
        if (status == pkStatus){
            return
        }
        pkStatus = status

        // A status change forgets every slot's user, so the next bindPkBoard fills the slots again
        // from scratch. Result tags are set for the new status before the constraints are rebuilt.
        resetAnchorViews()
        updatePkResultTags()

        // The container's current constraints are cloned and then cleared per slot, so connections
        // from an earlier status do not linger when the new ones are applied.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.container)
        resetConstraints(constraintSet)

        // Status 1 places anchor1 and anchor2 side by side at full height. Any status other than
        // 1, 2 or 3 leaves all four slots hidden.
        when(status) {
            1 -> {
                binding.anchor1View.isVisible = true
                binding.anchor2View.isVisible = true

                constraintSet.connect(binding.anchor1View.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.connect(binding.anchor1View.id, ConstraintSet.END, binding.anchor2View.id, ConstraintSet.START)
                constraintSet.connect(binding.anchor1View.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                constraintSet.connect(binding.anchor1View.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

                constraintSet.connect(binding.anchor2View.id, ConstraintSet.START, binding.anchor1View.id, ConstraintSet.END)
                constraintSet.connect(binding.anchor2View.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                constraintSet.connect(binding.anchor2View.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                constraintSet.connect(binding.anchor2View.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            }
            // anchor1 takes the left column at full height. anchor2 and anchor3 stack in the right
            // column, each linked to the other top to bottom.
            2 -> {
                binding.anchor1View.isVisible = true
                binding.anchor2View.isVisible = true
                binding.anchor3View.isVisible = true

                constraintSet.connect(binding.anchor1View.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.connect(binding.anchor1View.id, ConstraintSet.END, binding.anchor2View.id, ConstraintSet.START)
                constraintSet.connect(binding.anchor1View.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                constraintSet.connect(binding.anchor1View.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

                constraintSet.connect(binding.anchor2View.id, ConstraintSet.START, binding.anchor1View.id, ConstraintSet.END)
                constraintSet.connect(binding.anchor2View.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                constraintSet.connect(binding.anchor2View.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                constraintSet.connect(binding.anchor2View.id, ConstraintSet.BOTTOM, binding.anchor3View.id, ConstraintSet.TOP)

                constraintSet.connect(binding.anchor3View.id, ConstraintSet.START, binding.anchor1View.id, ConstraintSet.END)
                constraintSet.connect(binding.anchor3View.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                constraintSet.connect(binding.anchor3View.id, ConstraintSet.TOP, binding.anchor2View.id, ConstraintSet.BOTTOM)
                constraintSet.connect(binding.anchor3View.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            }
            // A two-by-two grid: anchor1 top-left, anchor2 top-right, anchor3 bottom-left, anchor4
            // bottom-right. Each row and each column is linked both ways.
            3 -> {
                binding.anchor1View.isVisible = true
                binding.anchor2View.isVisible = true
                binding.anchor3View.isVisible = true
                binding.anchor4View.isVisible = true

                constraintSet.connect(binding.anchor1View.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.connect(binding.anchor1View.id, ConstraintSet.END, binding.anchor2View.id, ConstraintSet.START)
                constraintSet.connect(binding.anchor1View.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                constraintSet.connect(binding.anchor1View.id, ConstraintSet.BOTTOM, binding.anchor3View.id, ConstraintSet.TOP)

                constraintSet.connect(binding.anchor2View.id, ConstraintSet.START, binding.anchor1View.id, ConstraintSet.END)
                constraintSet.connect(binding.anchor2View.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                constraintSet.connect(binding.anchor2View.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                constraintSet.connect(binding.anchor2View.id, ConstraintSet.BOTTOM, binding.anchor4View.id, ConstraintSet.TOP)

                constraintSet.connect(binding.anchor3View.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.connect(binding.anchor3View.id, ConstraintSet.END, binding.anchor4View.id, ConstraintSet.START)
                constraintSet.connect(binding.anchor3View.id, ConstraintSet.TOP, binding.anchor1View.id, ConstraintSet.BOTTOM)
                constraintSet.connect(binding.anchor3View.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

                constraintSet.connect(binding.anchor4View.id, ConstraintSet.START, binding.anchor3View.id, ConstraintSet.END)
                constraintSet.connect(binding.anchor4View.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                constraintSet.connect(binding.anchor4View.id, ConstraintSet.TOP, binding.anchor2View.id, ConstraintSet.BOTTOM)
                constraintSet.connect(binding.anchor4View.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            }
        }
        // Nothing changes on screen until the set is applied to the container.
        constraintSet.applyTo(binding.container)
    }

    /**
     * Hides every slot and clears its constraints. Each slot gets weight 1 on both axes, so slots
     * that end up chained share space equally where weights apply.
     */
    fun resetConstraints(constraintSet: ConstraintSet) {
        listOf(
            binding.anchor1View,
            binding.anchor2View,
            binding.anchor3View,
            binding.anchor4View
        ).forEach {
            it.isVisible = false
        }

        listOf(
            binding.anchor1View,
            binding.anchor2View,
            binding.anchor3View,
            binding.anchor4View
        ).forEach {
            constraintSet.clear(it.id)
            constraintSet.setHorizontalWeight(it.id, 1f)
            constraintSet.setVerticalWeight(it.id, 1f)
        }
    }

    /**
     * Same slot reset as resetAll, but the countdowns keep running.
     */
    private fun resetAnchorViews() {
        listOf(
            binding.anchor1View,
            binding.anchor2View,
            binding.anchor3View,
            binding.anchor4View
        ).forEach {
            it.tag = null
            it.reset()
        }
    }

    /**
     * anchor1 is always flagged true. In the status-3 grid the left column (anchor1, anchor3) is
     * flagged true and the right column false.
     */
    private fun updatePkResultTags() {
        binding.anchor1View.setPkResultTag(true)
        when (pkStatus) {
            1 -> {
                binding.anchor2View.setPkResultTag(false)
            }
            2 -> {
                binding.anchor2View.setPkResultTag(false)
                binding.anchor3View.setPkResultTag(false)
            }
            3 -> {
                binding.anchor2View.setPkResultTag(false)
                binding.anchor3View.setPkResultTag(true)
                binding.anchor4View.setPkResultTag(false)
            }
        }
    }

    /**
     * The placeholder is shown on every slot whose tag equals the uid that gave up. Untagged slots
     * never match.
     */
    fun setPkGiveUp(pkGiveUp: PkGiveUp) {
        listOf(binding.anchor1View, binding.anchor2View, binding.anchor3View, binding.anchor4View).forEach {
            if (it.tag == pkGiveUp.uid) {
                it.showResultPlaceholder()
            }
        }
    }

    /**
     * The punish animation plays only on the slot holding pkPunish.uuid.
     */
    fun setPkPunish(pkPunish: PkPunish) {
        listOf(binding.anchor1View, binding.anchor2View, binding.anchor3View, binding.anchor4View).forEach {
            if (it.tag == pkPunish.uuid) {
                it.playPunishAnimation(pkPunish)
            }
        }
    }

    /**
     * Also called from the roomController setter, so slots observe on the controller's owner.
     */
    fun setAnchorViewLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        listOf(binding.anchor1View, binding.anchor2View, binding.anchor3View, binding.anchor4View).forEach {
            it.setLifecycleOwner(lifecycleOwner)
        }
    }

    /**
     * Each callback does nothing while the slot has no tag, so clicks on unclaimed slots are
     * ignored.
     */
    private fun setAnchorViewClick(view: PkAnchorView) {
        view.onPkAnchorViewListener = object : PkAnchorView.PkAnchorListener {
            // Asks PkViewModel.punishMultipleAnchor about this slot's user, using the controller's
            // current time.
            override fun onPkStart() {
                view.tag?.let {
                    observePkStatusFor(it as Long)
                }
            }

            // The slot's follow button is hidden and a RoomRefreshEvent is posted for the uid only
            // when the request succeeds. A failure leaves the button as it was.
            override fun onFollowClick() {
                view.tag?.let {
                    observeFollowState(isFollow = true, uid = it as Long) { isFollow ->
                        if (isFollow) {
                            EventBus.getDefault().post(RoomRefreshEvent(true, it))
                            view.setFollowVisible(false)
                        }
                    }
                }
            }

            // Passes the controller's currentTime together with this slot's uid to onTimeChanged.
            override fun onAvatarClick() {
                view.tag?.let {
                    roomController?.onTimeChanged(roomController!!.currentTime, uid = it as Long)
                }
            }

            // Hands this slot's uid to the controller's setRoomId.
            override fun onContributorClick() {
                view.tag?.let {
                    roomController?.setRoomId(it as Long)
                }
            }
        }
    }

    /**
     * A missing controller or view model skips the request, and then the callback is never
     * invoked.
     */
    private fun observeFollowState(
        isFollow: Boolean,
        uid: Long,
        function: ((Boolean) -> Unit)?
    ) {
        roomController?.getViewModel(false, RelationViewModel::class.java)
            ?.follow(isFollow, uid)?.observe(roomController!!.lifecycleOwner) {
                notify(function, it)
            }
    }

    /**
     * Reduces the ApiResult to its isSuccess flag for the callback.
     */
    private fun notify(function: ((Boolean) -> Unit)?, it: ApiResult<*>) {
        function?.invoke(it.isSuccess)
    }

    /**
     * Every reply to the punishMultipleAnchor request goes to ignoreResource.
     */
    private fun observePkStatusFor(uid: Long) {
        roomController?.getViewModel(false, PkViewModel::class.java)?.punishMultipleAnchor(
            roomController!!.currentTime, uid
        )?.observe(roomController!!.lifecycleOwner) {
            ignoreResource(it)
        }
    }

    private fun ignoreResource(result: ApiResult<*>) {
    }

    /**
     * Clears what the slots display but keeps their tags, so later messages still find their
     * slots.
     */
    fun stopAnchors() {
        listOf(binding.anchor1View, binding.anchor2View, binding.anchor3View, binding.anchor4View).forEach {
            it.clearDisplay()
        }
    }

    fun cancelPkCountdown() {
        pkTimer?.cancel()
        pkTimer = null
    }

    fun cancelPunishCountdown() {
        punishTimer?.cancel()
        punishTimer = null
    }

    /**
     * Besides stopping the timer, this hides the rush frame and stops the SVGA, because the
     * timer's onFinish will no longer run to do so.
     */
    fun cancelRushCountdown() {
        rushTimer?.cancel()
        rushTimer = null
        binding.frame.isVisible = false
        binding.label.text = ""
        binding.effectView.stopAnimation()
    }

    /**
     * pkStatus is not reset, so a later setPkStatus with the same status returns early and leaves
     * the slots untagged until the next bindPkBoard.
     */
    fun resetAll() {
        listOf(binding.anchor1View, binding.anchor2View, binding.anchor3View, binding.anchor4View).forEach {
            it.tag = null
            it.reset()
        }
        cancelPkCountdown()
        cancelRushCountdown()
        cancelPunishCountdown()
    }

    /**
     * Ticks every second. Each tick writes the remaining minutes and seconds into titleText,
     * replacing the showPkTitle text. String.format uses Locale.ENGLISH, so the result does not
     * depend on the device locale.
     */
    internal class PkCountdownTimer(millisInFuture: Long, private val layer: MultiplePkDecorationLayer) : CountDownTimer(millisInFuture, TimeUnit.SECONDS.toMillis(1)) {
        override fun onTick(millisUntilFinished: Long) {
            // toSeconds truncates: 89,400 ms left shows 89 seconds, so the display starts one
            // below the requested total and stops updating at 0 s.
            val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
            layer.binding.titleText.text = String.format(Locale.ENGLISH, layer.context.getString(R.string.multiple_pk_time_format), TimeUtils.formatMinutesSeconds(seconds))
        }

        override fun onFinish() {

        }
    }

    /**
     * Writes the remaining seconds into label. When the countdown finishes, it runs the same
     * hide-and-stop cleanup as cancelRushCountdown, but rushTimer is not cleared.
     */
    internal class RushCountdownTimer(millisInFuture: Long, private val layer: MultiplePkDecorationLayer) : CountDownTimer(millisInFuture, TimeUnit.SECONDS.toMillis(1)) {
        override fun onFinish() {
            layer.binding.frame.isVisible = false
            layer.binding.label.text = ""
            layer.binding.effectView.stopAnimation()
        }

        override fun onTick(millisUntilFinished: Long) {
            val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
            layer.binding.label.text = String.format(Locale.ENGLISH, layer.context.getString(R.string.rush_time), seconds)
        }
    }

    /**
     * Shares titleText with PkCountdownTimer. startPunishCountdown cancels the PK timer so the two
     * do not overwrite each other.
     */
    internal class PunishCountdownTimer(millisInFuture: Long, private val layer: MultiplePkDecorationLayer) : CountDownTimer(millisInFuture, TimeUnit.SECONDS.toMillis(1)) {
        override fun onFinish() {

        }

        override fun onTick(millisUntilFinished: Long) {
            val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
            // Non-breaking spaces join the label to the time and pad its end, so the text cannot
            // wrap between them.
            layer.binding.titleText.text = layer.context.getString(R.string.remaining_punish_time) + "\u00a0" + TimeUtils.formatMinutesSeconds(seconds) + "\u00a0"
        }
    }

    companion object {
        private val TAG = MultiplePkDecorationLayer::class.java.name
    }

    /**
     * Data that is not there, or has no relation, counts as not following, so the follow button is
     * shown.
     */
    private fun updateFollowVisible(view: PkAnchorView, result: ApiResult<*>) {
        val userInfo = result.data as UserInfo?
        val isFollowing = userInfo?.relation?.follow() ?: false
        view.setFollowVisible(!isFollowing)
    }
}
