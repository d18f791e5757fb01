/*
 * Shows live-room notifications one at a time as a banner that slides in from the screen edge,
 * runs its text as a marquee, then slides out after a pause and moves on to the next one.
 * Notifications wait in three queues (pinned, the signed-in user's own, and everyone else's), and
 * the head of the highest-priority non-empty queue is shown. One pass runs like this:
 * showNotification lays out the banner and loads its background, which may finish later;
 * playInAnimation starts the slide-in; the end of the slide-in starts the delayed slide-out; the
 * end of the slide-out calls showNextNotification. An id and an increasing token are passed to
 * each async callback, so callbacks from a replaced notification do nothing.
 */
package com.lorbevia.mango.ui.widget.notifyview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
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
import com.lorbevia.mango.util.HtmlImageGetter2
import com.lorbevia.mango.util.ScreenUtils2

/**
 * Holds three layouts from one inflated resource: a normal one, a lucky-bag one and a wish one.
 * showNotification shows only the one that matches the notification's action.
 */
class ThirdLineNotifyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayoutCompat(context, attrs, defStyleAttr) {
    private lateinit var context: Context
    private var notifications: MutableList<LiveNotification>? = null
    /**
     * Notifications whose uid equals userId. They rank below pinned ones and above the general
     * queue.
     */
    private var selfNotifications: MutableList<LiveNotification>? = null

    private var normalContainer: FrameLayout? = null
    private var mainText: MarqueeTextView? = null

    private var luckyBagContainer: FrameLayout? = null
    private var luckyBagSvga: SVGAImageView? = null
    private var luckyBagAvatar: AppCompatImageView? = null
    private var luckyBagText: MarqueeTextView? = null
    private var luckyBagIcon: AppCompatImageView? = null

    private var wishContainer: FrameLayout? = null
    private var wishAvatar: AppCompatImageView? = null
    private var wishText: MarqueeTextView? = null
    private var wishIcon: AppCompatImageView? = null

    /**
     * Notifications with isTop set. They always go first, and the head is removed once it has been
     * shown.
     */
    private var topNotifications: MutableList<LiveNotification>? = null
    /**
     * Set before any async work starts. The slide-in end handler, the click listener,
     * enableMarquee and showNextNotification all read it, and showNextNotification uses it to pick
     * which queue to pop.
     */
    private var currentNotification: LiveNotification? = null

    private var inAnimator: ObjectAnimator? = null
    private var outAnimator: ObjectAnimator? = null

    /**
     * Read once at construction. It stays 0 when no user is signed in.
     */
    private var userId: Long = 0
    private var isActive = false
    private var displayId: Long = 0
    /**
     * Goes up by one on each showNotification call. A callback counts as current only while this
     * still equals the token it captured.
     */
    private var tokenCounter: Long = 0

    /**
     * The getter builds a new Runnable on each read. When run while active, it starts the
     * slide-out.
     */
    private val stayRunnable: Runnable
        get() = Runnable {
            if (isActive) {
                outAnimator?.start()
            }
        }

    interface OnViewClickListener {
        fun onClick(url: String)
    }

    /**
     * Returns false only when the context is an Activity (FragmentActivity is one) that is
     * destroyed. Any other context returns true.
     */
    private fun canShowNotify(): Boolean {
        val ctx = getContext()
        return when (ctx) {
            is FragmentActivity -> {
                !isActivityDestroyed(ctx)
            }
            is Activity -> {
                !isActivityDestroyed(ctx)
            }
            else -> {
                true
            }
        }
    }

    fun isActivityDestroyed(activity: Activity): Boolean {
        return activity.isDestroyed
    }

    private fun initState(context: Context) {
        this.context = context

        // 初始化数据
        notifications = ArrayList()
        selfNotifications = ArrayList()
        topNotifications = ArrayList()

        val user = UserManager.getInstance().user
        if (user != null) {
            userId = user.uid
        }

        // 创建动画
        val screenWidth = ScreenUtils2.getScreenWidth(this.context)
        // Both animators span one screen width. With width 1080 in left-to-right layout, the
        // banner enters from 1080 to 0 and leaves from 0 to -1080. In RTL layout the signs are
        // flipped.
        val isRtl = context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        // 进场动画（从屏幕外滑入）
        inAnimator = if (isRtl) {
            ObjectAnimator.ofFloat(this, "translationX", -screenWidth.toFloat(), 0f)
        } else {
            ObjectAnimator.ofFloat(this, "translationX", screenWidth.toFloat(), 0f)
        }
        inAnimator?.apply {
            duration = 1000
            interpolator = DecelerateInterpolator(1f)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    // The view is left INVISIBLE between notifications, so it is made visible as
                    // the slide-in begins.
                    visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The slide-out has a 3000 ms start delay, so starting it right away keeps the
                    // text on screen for 3 s while the marquee scrolls.
                    if (isActive && currentNotification != null) {
                        // 动画结束，开始启动跑马灯，并直接启动退场动画
                        enableMarquee()
                        outAnimator?.start()
                    } else {
                        visibility = View.INVISIBLE
                    }
                }
            })
        }

        // 退场动画（滑出屏幕）
        outAnimator = if (isRtl) {
            ObjectAnimator.ofFloat(this, "translationX", 0f, screenWidth.toFloat())
        } else {
            ObjectAnimator.ofFloat(this, "translationX", 0f, -screenWidth.toFloat())
        }
        outAnimator?.apply {
            duration = 1000
            // One notification therefore takes about 1 s in, 3 s still and 1 s out, plus any
            // background loading time.
            startDelay = 3000
            interpolator = AccelerateInterpolator(1f)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (isActive) {
                        // 退场动画结束，尝试显示下一个通知
                        showNextNotification()
                    } else {
                        visibility = View.INVISIBLE
                    }
                }
            })
        }
    }

    private fun inflateViews(context: Context) {
        val view = ViewGroup.inflate(context, R.layout.notification_third_line, this)

        // 第一个条目视图
        normalContainer = view.findViewById(R.id.normal_container)
        mainText = view.findViewById(R.id.main_text)

        // 第二个条目视图
        luckyBagContainer = view.findViewById(R.id.lucky_bag_container)
        luckyBagSvga = view.findViewById(R.id.lucky_bag_svga)
        luckyBagAvatar = view.findViewById(R.id.avatar)
        luckyBagText = view.findViewById(R.id.text)
        luckyBagIcon = view.findViewById(R.id.icon)

        // 第三个条目视图
        wishContainer = view.findViewById(R.id.wish_container)
        wishAvatar = view.findViewById(R.id.wish_avatar)
        wishText = view.findViewById(R.id.wish_text)
        wishIcon = view.findViewById(R.id.wish_icon)
    }

    init {
        initState(context)
        inflateViews(context)
    }

    // 获取递增的令牌
    private fun nextToken(): Long {
        // A new value here makes every callback still holding an older token stale.
        tokenCounter++
        return tokenCounter
    }

    private fun currentDisplayId(): Long {
        return displayId
    }

    // 显示通知
    private fun showNotification(notification: LiveNotification, id: Long = currentDisplayId()) {
        // Setting this first matters. If the action is unknown, showNextNotification pops this
        // very notification from its queue and moves on.
        currentNotification = notification
        val token = nextToken()

        // 根据通知类型配置UI
        if (notification.action == "LUCKY_BAG") {
            normalContainer?.visibility = View.GONE
            luckyBagContainer?.visibility = View.VISIBLE
            wishContainer?.visibility = View.GONE
            setMarqueeState(luckyBagText, false)
        } else if (notification.action == "screenOfWish" || notification.action == "ACTIVITY") {
            normalContainer?.visibility = View.GONE
            luckyBagContainer?.visibility = View.GONE
            wishContainer?.visibility = View.VISIBLE
            setMarqueeState(wishText, false)
        }

        // 解析HTML文本
        val imageGetter = HtmlImageGetter2(context, if (notification.action == "LUCKY_BAG") luckyBagText else wishText, DensityUtils.dpToPx(24))
        val spanned = HtmlCompat.fromHtml(notification.html, HtmlCompat.FROM_HTML_MODE_LEGACY, imageGetter, null)
        setNotificationText(spanned, notification)

        // 根据action加载不同的资源
        when (notification.action) {
            "LUCKY_BAG" -> {
                // 加载头像
                loadAvatar(notification.avatar!!, luckyBagAvatar)
                // 加载图标
                loadImage(notification.iconUrl!!, luckyBagIcon)
                // 加载背景
                if (TextUtils.isEmpty(notification.bgUrl)) {
                    // With no bgUrl, the background is cleared and the bundled SVGA animation is
                    // shown instead. If canShowNotify is false, nothing is loaded and the slide-in
                    // is not started for this notification.
                    luckyBagContainer?.background = null
                    luckyBagSvga?.visibility = View.VISIBLE
                    // 没有背景就使用默认动画
                    if (canShowNotify()) {
                        // 加载动画
                        ImageLoaderHelper.loadSvgaWithCallback("svga/notify_lucky_bag.svga", object : SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                // 防止播放未完成就已经切换
                                if (!isCurrentToken(id, token)) {
                                    return
                                }
                                // When the SVGA view is not attached to a window, neither the
                                // animation nor the slide-in is started.
                                if (luckyBagSvga != null && luckyBagSvga!!.isAttachedToWindow) {
                                    luckyBagSvga?.setImageDrawable(SVGADrawable(videoItem))
                                    luckyBagSvga?.startAnimation()

                                    playInAnimation(id, token)
                                }
                            }

                            override fun onError() {
                                // 加载动画失败，直接显示下一个通知
                                if (isCurrentToken(id, token)) {
                                    // Only skips ahead if no newer notification has taken over, so
                                    // the queue is not popped twice.
                                    showNextNotification()
                                }
                            }
                        })
                    }
                } else {
                    luckyBagSvga?.visibility = View.GONE
                    // The bitmap arrives through a callback. applyLuckyBagBackground checks the
                    // token before using it.
                    ImageLoader.Builder(context).override(375, 375).build().fetchBitmap(notification.bgUrl) { bitmap: Bitmap? ->
                        applyLuckyBagBackground(id, token, bitmap)
                    }
                }
            }
            "screenOfWish", "ACTIVITY" -> {
                // 加载头像
                loadAvatar(notification.avatar!!, wishAvatar)
                // 加载图标
                loadImage(notification.iconUrl!!, wishIcon)
                // 加载背景
                if (TextUtils.isEmpty(notification.bgUrl)) {
                    // With no bgUrl, the wish banner uses a built-in background drawable and can
                    // slide in right away, because the token was just issued.
                    wishContainer?.setBackgroundResource(R.drawable.bg_third_wish)
                    playInAnimation(id, token)
                } else {
                    ImageLoader.Builder(context).override(375, 375).build().fetchBitmap(notification.bgUrl) { bitmap: Bitmap? ->
                        applyWishBackground(id, token, bitmap)
                    }
                }
            }
            else -> {
                // 未知的action，显示下一个通知
                showNextNotification()
            }
        }
    }

    /**
     * Stale bitmaps are dropped without touching the view. When the bitmap is current, the
     * slide-in starts only after the background is set.
     */
    private fun applyLuckyBagBackground(id: Long, token: Long, bitmap: Bitmap?) {
        if (isCurrentToken(id, token)) {
            luckyBagContainer?.background = BitmapDrawable(resources, bitmap)
            playInAnimation(id, token)
        }
    }

    private fun applyWishBackground(id: Long, token: Long, bitmap: Bitmap?) {
        if (isCurrentToken(id, token)) {
            wishContainer?.background = BitmapDrawable(resources, bitmap)
            playInAnimation(id, token)
        }
    }

    /**
     * Turning the marquee on also selects the view, since a TextView marquee only scrolls while
     * selected. Turning it off also clears the text.
     */
    private fun setMarqueeState(textView: MarqueeTextView?, start: Boolean) {
        if (start) {
            textView?.isSelected = true
            textView?.setMarquee(true)
        } else {
            textView?.isSelected = false
            textView?.setMarquee(false)
            textView?.text = ""
        }
    }

    /**
     * Needs all three to match. Example: a callback captured token 4, then a new notification
     * raised the counter to 5, so 4 != 5 and the callback returns false.
     */
    private fun isCurrentToken(id: Long, token: Long): Boolean {
        return isActive && id == displayId && token == tokenCounter
    }

    private fun playInAnimation(id: Long, token: Long) {
        if (isCurrentToken(id, token)) {
            inAnimator?.start()
        }
    }

    private fun loadImage(url: String, imageView: AppCompatImageView?) {
        ImageLoader.Builder(context).build().load(url, imageView)
    }

    private fun loadAvatar(url: String, imageView: AppCompatImageView?) {
        ImageLoader.Builder(context).circleCrop().placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar).build().load(url, imageView)
    }

    /**
     * Drives the queue. It hides the view when inactive, when all queues are empty, or when
     * nothing is current. Otherwise it pops the current notification and shows the next by
     * priority.
     */
    fun showNextNotification() {
        if (!isActive) {
            visibility = View.INVISIBLE
            return
        }

        // 先检查是否有通知
        val shouldShowNotification = (notifications != null && !notifications!!.isEmpty()) || (selfNotifications != null && !selfNotifications!!.isEmpty()) || (topNotifications != null && !topNotifications!!.isEmpty())

        // 没有通知或没有当前通知时隐藏视图
        val currentNotification = this.currentNotification
        // The emptiness check runs before the pop. If the current item was the last one, the pop
        // empties every queue and the method falls through to hide the view.
        if (!shouldShowNotification || currentNotification == null) {
            visibility = View.INVISIBLE
            return
        }

        // 移除已完成的通知
        if (currentNotification.isTop) {
            // Pops the head of whichever queue the current notification belongs to. This assumes
            // it was that queue's head when shown.
            if (topNotifications!!.isNotEmpty()) topNotifications!!.removeAt(0)
        } else if (currentNotification.uid == userId) {
            if (selfNotifications!!.isNotEmpty()) selfNotifications!!.removeAt(0)
        } else {
            if (notifications!!.isNotEmpty()) notifications!!.removeAt(0)
        }

        // 优先显示置顶通知
        if (topNotifications != null && !topNotifications!!.isEmpty() && inAnimator != null) {
            // Priority is pinned first, then the user's own, then the rest. The id argument falls
            // back to the displayId in effect now.
            showNotification(topNotifications!![0])
            return
        }

        // 显示自己相关的通知
        if (selfNotifications != null && !selfNotifications!!.isEmpty() && inAnimator != null) {
            showNotification(selfNotifications!![0])
            return
        }

        // 显示普通通知
        if (notifications != null && !notifications!!.isEmpty() && inAnimator != null) {
            showNotification(notifications!![0])
            return
        }

        // 没有通知，隐藏视图
        visibility = View.INVISIBLE
    }

    /**
     * Only LUCKY_BAG, ACTIVITY and screenOfWish have a target text view. Other actions leave the
     * text unchanged.
     */
    fun setNotificationText(text: Spanned, notification: LiveNotification) {
        if (notification.action == "LUCKY_BAG") {
            luckyBagText?.text = text
        } else if (notification.action == "ACTIVITY" || notification.action == "screenOfWish") {
            wishText?.text = text
        }
    }

    /**
     * Replaces any earlier click listener. The URL is read from currentNotification when the click
     * happens, and a null listener makes clicks do nothing.
     */
    fun setOnViewClickListener(onViewClickListener: OnViewClickListener?) {
        setOnClickListener { v: View? ->
            if (onViewClickListener != null && currentNotification != null) {
                onViewClickListener.onClick(currentNotification!!.mangoUrl)
            }
        }
    }

    /**
     * Requires currentNotification to be non-null. The marquee starts for LUCKY_BAG and ACTIVITY
     * only, so screenOfWish text does not scroll.
     */
    fun enableMarquee() {
        if (currentNotification!!.action == "LUCKY_BAG") {
            setMarqueeState(luckyBagText, true)
        } else if (currentNotification!!.action == "ACTIVITY") {
            setMarqueeState(wishText, true)
        }
    }
}
