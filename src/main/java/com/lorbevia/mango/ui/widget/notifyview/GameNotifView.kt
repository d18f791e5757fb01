/*
 * A sliding banner that queues live notifications and shows them one at a time, keeping three
 * queues: pinned ("top"), the current user's own, and everyone else's. addNotification files each
 * item and starts playback when the banner is idle. showNotification fills in the text, avatar and
 * icon, then waits for the SVGA background to parse before starting the slide-in. The end of the
 * slide-in schedules the delayed slide-out, and the end of the slide-out calls
 * showNextNotification, which drops the finished item and picks the next one by priority: top,
 * then self, then other. resetCount and playCount act as generation counters, so callbacks that
 * arrive late after a clear, a release or a newer show are ignored.
 */
package com.lorbevia.mango.ui.widget.notifyview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.lorbevia.mango.R
import com.lorbevia.mango.data.im.payload.live.LiveNotification
import com.lorbevia.mango.data.model.manager.UserManager
import com.lorbevia.mango.loader.image.ImageLoader
import com.lorbevia.mango.loader.image.ImageLoaderHelper
import com.lorbevia.mango.ui.widget.marquee.MarqueeTextView
import com.lorbevia.mango.util.DensityUtils
import com.lorbevia.mango.util.HtmlImageGetter
import com.lorbevia.mango.util.ScreenUtils2

class GameNotifView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Kept apart from View.getContext(); it is set only in initState, and the image loaders
     * dereference it with !!.
     */
    private var context: Context? = null

    private var otherNotifications: MutableList<LiveNotification>? = null

    private var selfNotifications: MutableList<LiveNotification>? = null

    private var contentLayout: FrameLayout? = null

    private var svgaImageView: SVGAImageView? = null

    private var avatarView: AppCompatImageView? = null

    private var marqueeText: MarqueeTextView? = null

    private var iconView: AppCompatImageView? = null

    private var topNotifications: MutableList<LiveNotification>? = null

    private var currentNotification: LiveNotification? = null

    private var showAnimator: ObjectAnimator? = null

    private var hideAnimator: ObjectAnimator? = null

    /**
     * Stays 0 when UserManager has no user at init time, so in that case a notification counts as
     * "self" only if its uid is also 0.
     */
    private var selfUid: Long = 0

    private var running: Boolean = false

    /**
     * 每次清空或释放通知时该值加1
     * 在设置SVGA和播放展示动画前检查该值，如果已变化，则直接退出设置SVGA和播放展示动画
     */
    private var resetCount: Long = 0

    // 每次展示一条通知时加1，用于丢弃过期的SVGA回调
    private var playCount: Long = 0

    /**
     * Example: a show captures timestamp 4 and playId 5; if clearNotifications runs before the
     * SVGA parse finishes, resetCount becomes 5 and playCount 6, so the late callback fails this
     * check and does nothing.
     */
    private fun isPlayValid(timestamp: Long, playId: Long): Boolean {
        return running && timestamp == resetCount && playId == playCount
    }

    /**
     * Returns true for a context that is not an Activity; for any Activity, FragmentActivity
     * included, it is true only while the activity is not destroyed.
     */
    private fun canShowNotification(): Boolean {
        val context = getContext()
        return if (context is FragmentActivity) {
            !isActivityDestroyed(context)
        } else !(context is Activity && isActivityDestroyed(context))
    }

    interface OnNotificationClickListener {
        fun onMangoUrlClick(manUrl: String)
    }

    private fun setupAnimators(context: Context) {
        // Reads the field set in initState, so initState must assign this.context before it calls
        // this method.
        val width = ScreenUtils2.getScreenWidth(this.context)
        val isRtl = context.resources.configuration.layoutDirection == LAYOUT_DIRECTION_RTL
        //刚开始出现的动画
        showAnimator = if (isRtl) ObjectAnimator.ofFloat(this, "translationX", (-width).toFloat(), 0f) else ObjectAnimator.ofFloat(this, "translationX", width.toFloat(), 0f)
        showAnimator!!.duration = 1000
        showAnimator!!.interpolator = DecelerateInterpolator(1f)
        showAnimator!!.addListener(object : AnimatorListenerAdapter() {
            // Android also calls onAnimationEnd after cancel(), so a cancelled slide-in falls into
            // the else branch and hides the view once running is false.
            override fun onAnimationEnd(animation: Animator) {
                if (running && currentNotification != null) {
                    hideAnimator?.start()
                } else {
                    visibility = INVISIBLE
                }
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // The content was made invisible in showNotification, so the new text and images
                // appear only once the banner starts moving.
                contentLayout?.visibility = VISIBLE
                visibility = VISIBLE
            }
        })

        //结束消失的动画
        hideAnimator = if (isRtl) ObjectAnimator.ofFloat(this, "translationX", 0f, width.toFloat()) else ObjectAnimator.ofFloat(this, "translationX", 0f, (-width).toFloat())
        hideAnimator!!.duration = 1000
        // The 3000 ms start delay is how long a notification stays on screen, and isStarted
        // already reports true during this delay.
        hideAnimator!!.startDelay = 3000
        hideAnimator!!.interpolator = AccelerateInterpolator(1f)
        hideAnimator!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (running) {
                    showNextNotification()
                } else {
                    visibility = INVISIBLE
                }
            }
        })
    }

    /**
     * Runs from init and again whenever releaseResources has nulled the lists or animators; it
     * rebuilds empty queues and new animators.
     */
    private fun initState(context: Context) {
        this.context = context
        otherNotifications = ArrayList()
        selfNotifications = ArrayList()
        topNotifications = ArrayList()
        val user = UserManager.getInstance().user
        if (user != null) {
            selfUid = user.uid
        }
        setupAnimators(context)
    }

    private fun inflateViews(context: Context) {
        val root = inflate(context, R.layout.view_notif_game, this)
        contentLayout = root.findViewById(R.id.activity_notify_layout)
        svgaImageView = root.findViewById(R.id.activity_notify_svga)
        avatarView = root.findViewById(R.id.activity_notify_avatar)
        marqueeText = root.findViewById(R.id.activity_notify_text)
        iconView = root.findViewById(R.id.activity_notify_icon)
    }

    init {
        initState(context)
        inflateViews(context)
    }

    /**
     * Adding starts playback only in these cases: the item is the sole entry across all queues, or
     * it is the first top item while neither animator has started. Example: while one "other" item
     * is showing, a second one makes that queue's size 2, so no branch matches and it waits for
     * showNextNotification. A first top item that arrives while the SVGA is still parsing is shown
     * at once and replaces currentNotification.
     */
    fun addNotification(notification: LiveNotification) {
        // releaseResources may have run while attached (AudioFragment room switch).
        if (otherNotifications == null || showAnimator == null) {
            initState(getContext())
        }
        running = true
        // The generation is captured before any show, so a clear during the SVGA parse cancels
        // this play.
        val count = resetCount

        if (notification.isTop) {
            topNotifications!!.add(notification)
        } else if (notification.uid == selfUid) {
            selfNotifications!!.add(notification)
        } else {
            otherNotifications!!.add(notification)
        }
        if (topNotifications!!.isEmpty() && selfNotifications!!.size == 1 && otherNotifications!!.isEmpty()) {
            showNotification(notification, count)
            return
        } else if (topNotifications!!.isEmpty() && otherNotifications!!.size == 1 && selfNotifications!!.isEmpty()) {
            showNotification(notification, count)
        } else if (topNotifications!!.size == 1) {
            if (showAnimator?.isStarted == true) {
                return
            }
            if (hideAnimator?.isStarted == true) {
                return
            }
            showNotification(notification, count)
        }
    }

    private fun nextPlayId(): Long {
        ++playCount
        return playCount
    }

    /**
     * The default timestamp suits calls from showNextNotification, which run in the current
     * generation; each call takes a fresh playId, which invalidates callbacks from earlier shows.
     */
    private fun showNotification(notification: LiveNotification, timestamp: Long = resetCount) {
        currentNotification = notification
        val playId = nextPlayId()
        contentLayout?.visibility = INVISIBLE
        // Inline images in the HTML are sized to 24 dp and load into the marquee view.
        val imageGetter = HtmlImageGetter(context, marqueeText, DensityUtils.dp2px(24))
        val notificationText = HtmlCompat.fromHtml(notification.html, HtmlCompat.FROM_HTML_MODE_LEGACY, imageGetter, null)
        marqueeText!!.text = notificationText
        setMarqueeEnabled(marqueeText!!, true)
        loadAvatar(notification.avatar, avatarView)
        loadIcon(notification.iconUrl, iconView)
        // 设置SVGA
        if (canShowNotification()) {
            ImageLoaderHelper.loadSvgaWithCallback("svga/notify_game.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    if (!isPlayValid(timestamp, playId)) {
                        return
                    }
                    val icon = svgaImageView
                    // When the SVGA view is detached, neither the drawable nor the slide-in is
                    // started.
                    if (icon != null && icon.isAttachedToWindow) {
                        icon.setImageDrawable(SVGADrawable(videoItem))
                        icon.startAnimation()
                        tryStartShowAnimation(timestamp, playId)
                    }
                }

                override fun onError() {
                    // A parse error skips to the next notification on the main thread, but only if
                    // this play is still current.
                    post {
                        if (isPlayValid(timestamp, playId)) {
                            showNextNotification()
                        }
                    }
                }
            })
        }

    }

    /**
     * The same colour is used as placeholder and as error image, and the avatar is cropped to a
     * circle.
     */
    private fun loadAvatar(avatarUrl: String?, avatarView: AppCompatImageView?) {
        val builder = ImageLoader.Builder(context!!)
        builder.circleCrop()
        builder.placeholder(R.color.color_f3f3f3)
        builder.error(R.color.color_f3f3f3)
        builder.build()
                .load(avatarUrl, avatarView)
    }

    private fun loadIcon(iconUrl: String?, iconView: AppCompatImageView?) {
        ImageLoader.Builder(context!!)
                .build()
                .load(iconUrl, iconView)
    }

    private fun tryStartShowAnimation(timestamp: Long, playId: Long) {
        if (isPlayValid(timestamp, playId)) {
            showAnimator?.start()
        }
    }

    /**
     * Turning it off also empties the text, so a cleared banner keeps no stale message.
     */
    private fun setMarqueeEnabled(text: MarqueeTextView, enabled: Boolean) {
        if (enabled) {
            text.isSelected = true
            text.setMarquee(true)
        } else {
            text.isSelected = false
            text.setMarquee(false)
            text.text = ""
        }
    }

    // 判断Activity是否已经销毁
    fun isActivityDestroyed(activity: Activity): Boolean {
        return activity.isDestroyed
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (otherNotifications == null || showAnimator == null) {
            initState(getContext())
        }
    }

    /**
     * Detaching always releases resources; onAttachedToWindow or the next addNotification rebuilds
     * them.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseResources()
    }

    /**
     * Bumping both counters invalidates any pending SVGA callback. The lists and animators are set
     * to null, so onAttachedToWindow, addNotification or initState must re-create them before
     * playback can resume.
     */
    fun releaseResources() {
        ++resetCount
        ++playCount
        running = false
        otherNotifications?.clear()
        otherNotifications = null
        selfNotifications?.clear()
        selfNotifications = null
        topNotifications?.clear()
        topNotifications = null
        currentNotification = null
        showAnimator?.cancel()
        showAnimator = null
        hideAnimator?.cancel()
        hideAnimator = null
    }

    /**
     * Unlike releaseResources, this keeps the lists and animators and only empties them. It
     * dereferences the lists and marqueeText with !!, so it expects them to exist.
     */
    fun clearNotifications() {
        ++resetCount
        ++playCount
        running = false
        visibility = INVISIBLE
        currentNotification = null
        setMarqueeEnabled(marqueeText!!, false)
        svgaImageView?.stopAnimation()
        otherNotifications!!.clear()
        selfNotifications!!.clear()
        topNotifications!!.clear()
        showAnimator?.cancel()
        hideAnimator?.cancel()
    }

    fun setOnViewClickListener(onMangoClickListener: OnNotificationClickListener?) {
        // The notification is read at click time, so a click goes to whatever is on screen at that
        // moment.
        this.setOnClickListener {
            val notification = currentNotification
            if (onMangoClickListener != null && notification != null) {
                onMangoClickListener.onMangoUrlClick(notification.mangoUrl)
            }
        }
    }

    fun showNextNotification() {
        if (!running) {
            visibility = INVISIBLE
            return
        }

        // The null checks allow for the state left by releaseResources.
        if ((otherNotifications == null || otherNotifications!!.isEmpty()) &&
                (selfNotifications == null || selfNotifications!!.isEmpty()) &&
                (topNotifications == null || topNotifications!!.isEmpty())) {
            visibility = INVISIBLE
            return
        }
        val current = currentNotification
        if (current == null) {
            visibility = INVISIBLE
            return
        }
        // The finished item is assumed to be the head of the queue for its category, so the head
        // is removed.
        if (current.isTop) {
            if (topNotifications!!.isNotEmpty()) {
                topNotifications!!.removeAt(0)
            }
        } else if (current.uid == selfUid) {
            if (selfNotifications!!.isNotEmpty()) {
                selfNotifications!!.removeAt(0)
            }
        } else {
            if (otherNotifications!!.isNotEmpty()) {
                otherNotifications!!.removeAt(0)
            }
        }
        // The showAnimator check stops playback from restarting after a release has nulled the
        // animators.
        if (topNotifications!!.isNotEmpty() && showAnimator != null) {
            showNotification(topNotifications!![0])
        } else if (selfNotifications!!.isNotEmpty() && showAnimator != null) {
            showNotification(selfNotifications!![0])
        } else if (otherNotifications!!.isNotEmpty() && showAnimator != null) {
            showNotification(otherNotifications!![0])
        } else {
            visibility = INVISIBLE
        }
    }
}
