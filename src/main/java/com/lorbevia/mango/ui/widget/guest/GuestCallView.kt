/*
 * Shows one call seat in a live room, filled either with the local user through bindSelfUser or
 * with a guest through bindGuestUser, which set the name, avatar, a blurred image, the voice
 * animation and the badge. startTimer records a start moment and launches a main-thread coroutine
 * that rewrites titleText with the elapsed time about once a second. reset and
 * onDetachedFromWindow zero that moment and cancel the coroutine. The bind calls store flags that
 * onClick later reads to decide what a tap on the container does, and the other taps go to the
 * OnGuestClickListener.
 */
package com.lorbevia.mango.ui.widget.guest

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.lorbevia.mango.R
import com.lorbevia.mango.data.im.payload.live.LiveUser
import com.lorbevia.mango.data.model.manager.UserManager
import com.lorbevia.mango.databinding.GuestCallBinding
import com.lorbevia.mango.loader.image.builder.ImageLoaderBuilder
import com.lorbevia.mango.util.Logger
import com.lorbevia.mango.util.TimeUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * 通话状态UI
 */
class GuestCallView @JvmOverloads constructor(
    private val mContext: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(
    mContext, attrs, defStyle
), View.OnClickListener {

    /**
     * Passing true attaches the inflated layout to this FrameLayout at once, so the binding's
     * views are children of this view from construction.
     */
    private val binding = GuestCallBinding.inflate(LayoutInflater.from(mContext), this, true)
    private var guestClickListener: OnGuestClickListener? = null
    /**
     * actionsShown and micEnabled are copied from each bind call's actionVisible and closeVisible
     * arguments, and onClick reads them when the container is tapped.
     */
    private var actionsShown = false
    private var micEnabled = false
    /**
     * Only bindGuestUser sets this, and neither reset nor bindSelfUser clears it.
     */
    private var liveUser: LiveUser? = null
    private val svgaParser = SVGAParser(mContext)
    private val running = AtomicBoolean(false)
    /**
     * While true, taps on the container do nothing in onClick.
     */
    private var isSelfUser = false

    // 协程计时任务
    private var timerJob: Job? = null
    /**
     * Holds a SystemClock.elapsedRealtime reading taken in startTimer; reset and
     * onDetachedFromWindow set it back to 0 when they cancel the timer.
     */
    private var startTime = 0L

    /**
     * All five views share this one listener, and onClick tells them apart by view id.
     */
    init {
        binding.container.setOnClickListener(this)
        binding.hangupIcon.setOnClickListener(this)
        binding.buttonRow.setOnClickListener(this)
        binding.closeIcon.setOnClickListener(this)
        binding.coverImage.setOnClickListener(this)
    }

    // 取消协程计时任务
    private fun cancelTimer() {
        // The cancelled Job stays in timerJob, so ensureTimerJob sees isCancelled and builds a new
        // one.
        timerJob?.let {
            if (!it.isCancelled) {
                it.cancel()
            }
        }
    }

    /**
     * The flow below never finishes, so a job only stops through cancellation, and a live job
     * makes this return without launching a second one.
     */
    private fun ensureTimerJob() {
        timerJob?.let {
            if (!it.isCancelled) {
                return
            }
        }
        Logger.logWarn("GuestCallView", "ensureJob")
        // 使用Flow进行计时
        timerJob = CoroutineScope(Dispatchers.Main).launch {
            // flowOn runs the emit and delay loop on IO, while collection stays on Main, so
            // updateElapsedTime changes views on the main thread; the first emit comes at once.
            flow {
                while (true) {
                    emit(true)
                    delay(1000)
                }
            }.flowOn(Dispatchers.IO).collectLatest {
                if (it) {
                    updateElapsedTime()
                }
            }
        }
    }

    private fun showVoiceWave(avatarUrl: String) {
        // 模糊头像
        val builder = ImageLoaderBuilder(mContext)
        builder.blur(15, 2)
        // The avatar is loaded blurred into micIcon, and the animation below is drawn in
        // effectView.
        builder.build().load(avatarUrl, binding.micIcon)
        //语音麦克风动画
        svgaParser.decodeFromAssets(
            "svga/voice_volume.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                    val drawable = SVGADrawable(svgaVideoEntity)
                    binding.effectView.setImageDrawable(drawable)
                }

                override fun onError() {
                }
            })
    }

    private fun updateElapsedTime() {
        // For example, startTime 10_000 and now 75_000 give 65_000 ms, which is passed to
        // TimeUtils.formatDuration.
        val elapsedTime = SystemClock.elapsedRealtime() - startTime
        binding.titleText.text = TimeUtils.formatDuration(elapsedTime)
    }

    /**
     * Hides the seat's controls and stops the timer, but leaves the name, avatar, liveUser and
     * listener as they were.
     */
    fun reset() {
        binding.leftContainer.visibility = INVISIBLE
        binding.buttonRow.visibility = INVISIBLE
        binding.closeIcon.visibility = GONE
        binding.cameraIcon.visibility = INVISIBLE
        binding.timeText.visibility = INVISIBLE
        binding.titleText.text = ""
        tag = null
        startTime = 0
        running.set(false)
        cancelTimer()
        isSelfUser = false
    }

    /**
     * 绑定当前用户
     * @param actionVisible 是否显示action
     * @param closeVisible 是否显示close
     */
    fun bindSelfUser(showHistoryExpense: Boolean, actionVisible: Boolean, closeVisible: Boolean, isCoupon: Boolean) {
        val user = UserManager.getInstance().getUser()
        isSelfUser = true
        actionsShown = actionVisible
        micEnabled = closeVisible
        binding.nameText.text = context.getString(R.string.live_self)
        binding.badgeImage.visibility = GONE
        // The self seat shows coverImage, whose tap calls onActionClick, and hides titleText.
        binding.coverImage.visibility = VISIBLE
        binding.titleText.visibility = GONE
        binding.leftContainer.visibility = VISIBLE
        showVoiceWave(user.avatar)
        binding.avatarView.setAvatarWithBorder(user.headwear, user.avatar)
    }

    /**
     * 绑定嘉宾
     * @param showHistoryExpense 是否显示history
     * @param actionVisible 是否显示action
     * @param closeVisible 是否显示close
     * @param isCoupon 是否是礼券
     * @param user 嘉宾信息
     * @param showExpenseRank 是否显示徽章
     */
    fun bindGuestUser(
        showHistoryExpense: Boolean,
        actionVisible: Boolean,
        closeVisible: Boolean,
        isCoupon: Boolean,
        user: LiveUser,
        showExpenseRank: Boolean
    ) {
        isSelfUser = false
        actionsShown = actionVisible
        micEnabled = closeVisible
        liveUser = user
        binding.nameText.text = user.name
        binding.coverImage.visibility = GONE
        binding.titleText.visibility = VISIBLE
        // The badge shows only when both showHistoryExpense and showExpenseRank are true;
        // otherwise titleText gets the live_self string.
        if (showHistoryExpense) {
            binding.badgeImage.visibility = if (showExpenseRank) VISIBLE else GONE
        } else {
            binding.badgeImage.visibility = GONE
            binding.titleText.text = context.getString(R.string.live_self)
        }
        setUseCoupon(isCoupon)
        // With closeVisible true, the avatar and animation are not loaded and the left container
        // stays invisible.
        if (closeVisible) {
            binding.leftContainer.visibility = INVISIBLE
        } else {
            binding.leftContainer.visibility = VISIBLE
            showVoiceWave(user.avatar)
            binding.avatarView.setAvatarWithBorder(user.headwear, user.avatar)
        }
    }

    fun startTimer() {
        // The start is taken before the cancel and relaunch, so calling this again restarts the
        // count from zero.
        startTime = SystemClock.elapsedRealtime()
        cancelTimer()
        //开始计时
        ensureTimerJob()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // coverImage is matched by its binding id, and the other views by their R.id
            // constants.
            binding.coverImage.id -> {
                guestClickListener?.onActionClick()
            }

            R.id.hangup_icon -> {
                guestClickListener?.onHangUpClick()
            }

            R.id.button_row -> {
                binding.buttonRow.visibility = INVISIBLE
            }

            R.id.close_icon -> {
                guestClickListener?.onCallClick()
            }

            R.id.container -> {
                if (isSelfUser) {
                    return
                }
                // With actions on, the container tap shows the button row and shows closeIcon only
                // when micEnabled; otherwise it reports the bound guest's uid, if a listener and a
                // guest are set.
                if (actionsShown) {
                    binding.buttonRow.visibility = VISIBLE
                    binding.closeIcon.visibility = if (micEnabled) VISIBLE else GONE
                } else {
                    guestClickListener?.let {
                        if (liveUser != null) {
                            it.onUserClick(liveUser!!.uid)
                        }
                    }
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        // After detaching, the timer stays stopped until startTimer is called again, because
        // reattaching does not restart it.
        super.onDetachedFromWindow()
        startTime = 0
        running.set(false)
        cancelTimer()
    }

    fun setActionVisible(show: Boolean) {
        binding.buttonRow.visibility = if (show) VISIBLE else INVISIBLE
    }

    fun setConnectionStateTips(resId: Int) {
        binding.timeText.setText(resId)
    }

    fun setConnectionStateVisible(show: Boolean) {
        binding.timeText.visibility = if (show) VISIBLE else INVISIBLE
    }

    fun setHeadWear(headWear: String?) {
        // Visibility follows whether headWear is null or empty, but load is called either way.
        binding.cameraIcon.visibility = if (TextUtils.isEmpty(headWear)) INVISIBLE else VISIBLE
        ImageLoaderBuilder(mContext).build().load(headWear, binding.cameraIcon)
    }

    interface OnGuestClickListener {
        fun onActionClick()
        fun onHangUpClick()
        fun onCallClick()
        fun onUserClick(uid: Long)
    }

    fun setOnGuestClickListener(listener: OnGuestClickListener?) {
        this.guestClickListener = listener
    }

    fun setUseCoupon(useCoupon: Boolean) {
        // The coupon or cash icon goes at the start side of titleText, and the zeros leave the
        // other sides without a drawable.
        binding.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (useCoupon) R.drawable.live_guest_coupon else R.drawable.live_guest_cash, 0, 0, 0
        )
    }
}
