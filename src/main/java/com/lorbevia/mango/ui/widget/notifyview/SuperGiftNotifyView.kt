/*
 * Shows live-room notifications one at a time as a banner that slides across the screen, with each
 * item held in one of three priority queues: top items, the current user's own items, and all
 * others. For each item, one of several inflated layout variants is chosen by action string or by
 * level. The variant is filled with avatar, icon and HTML text, then a bitmap background or SVGA
 * asset is loaded before the slide-in animator starts. When the in-animation ends it starts the
 * marquee and a delayed slide-out, and the end of the slide-out calls startNextNotification to
 * move the queues forward. Every async load carries a generation token (mReleaseCount, bumped by
 * reset and release) and a sequence id (bumped per displayed item), and it acts only while both
 * still match.
 */
package com.lorbevia.mango.ui.widget.notifyview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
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
import com.lorbevia.mango.util.Logger
import com.lorbevia.mango.util.ScreenUtils2
import java.lang.ref.WeakReference

/**
 * Inflates R.layout.layout_notify_single_item into itself. init runs initState before bindViews,
 * so the queues, the current uid and both animators exist before any child view is looked up.
 */
class SuperGiftNotifyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : androidx.appcompat.widget.LinearLayoutCompat(context, attrs, defStyle) {

    private var mContext: Context? = null
    /**
     * Holds items flagged isTop and has the highest priority. The item on screen stays at index 0
     * of its queue until startNextNotification removes it, so the sizes of all three queues
     * include the shown item.
     */
    private var mTopNotifyLinkedList: MutableList<LiveNotification>? = null
    /**
     * Holds items whose uid equals mCurrentUid. It is checked after the top queue and before the
     * normal queue.
     */
    private var mSelfNotifyLinkedList: MutableList<LiveNotification>? = null
    /**
     * Holds every item that is neither top nor the current user's own. It has the lowest priority.
     */
    private var mNormalNotifyLinkedList: MutableList<LiveNotification>? = null

    /**
     * The item being prepared or shown. The animator listeners, startMarquees and the click
     * handler read it, and startNextNotification uses it to decide which queue head to drop. reset
     * and release set it to null.
     */
    private var mNotification: LiveNotification? = null
    /**
     * Used by isActivityAlive for both FragmentActivity and plain Activity contexts.
     */
    fun isActivityDestroyed(activity: Activity): Boolean {
        return activity.isDestroyed
    }

    /**
     * The slide-in animator. Its listener reveals the matching container on start, and on end it
     * starts the marquee and mOutAnim. release sets it to null, and startNextNotification treats
     * null as a reason to stop and hide.
     */
    private var mInAnim: ObjectAnimator? = null
    /**
     * The slide-out animator. Its end listener moves the queues forward unless canShow has been
     * cleared.
     */
    private var mOutAnim: ObjectAnimator? = null

    /**
     * Read once from UserManager in initState and stays 0 when no user is logged in. It is
     * compared with each item's uid to route items into the self queue.
     */
    private var mCurrentUid: Long = 0

    /**
     * Gate checked by both animator listeners, startNextNotification and isSameGeneration. enqueue
     * sets it to true; reset and release set it to false.
     */
    var canShow: Boolean = false

    /**
     * Generation counter. Because reset and release increment it, tokens captured before them no
     * longer match in isSameGeneration, and pending Glide or SVGA callbacks are ignored.
     */
    private var mReleaseCount: Long = 0
    /**
     * Incremented once per setNotificationInfo call. For example, if an item was shown with seq 7
     * and its background arrives after the next item took seq 8, isCurrent fails and the late
     * bitmap is dropped.
     */
    private var mSequenceId: Long = 0

    // default gift notification
    private var mDefaultGiftContainer: FrameLayout? = null
    /**
     * Plays the default SVGA when a default item has no bgUrl and its position is not 3.
     */
    private var mDefaultGiftSvgaView: SVGAImageView? = null
    private var mDefaultGiftAvatarView: androidx.appcompat.widget.AppCompatImageView? = null
    private var mDefaultGiftNotifyView: MarqueeTextView? = null
    private var mDefaultGiftIconView: androidx.appcompat.widget.AppCompatImageView? = null

    // random box notification
    private var mRandomBoxContainer: ConstraintLayout? = null
    private var mRandomBoxAvatarView: androidx.appcompat.widget.AppCompatImageView? = null
    private var mRandomBoxNotifyView: MarqueeTextView? = null
    private var mRandomBoxIconView: androidx.appcompat.widget.AppCompatImageView? = null

    // sweet gift notification
    private var mSweetGiftContainer: ConstraintLayout? = null
    private var mSweetGiftAvatarView: androidx.appcompat.widget.AppCompatImageView? = null
    private var mSweetGiftNotifyView: MarqueeTextView? = null
    private var mSweetGiftIconView: androidx.appcompat.widget.AppCompatImageView? = null

    // guard notification
    private var mGuardContainer: ConstraintLayout? = null
    /**
     * The inner layout whose background changes per guard tier, while mGuardHeadView shows the
     * tier badge.
     */
    private var mGuardLayout: LinearLayoutCompat? = null
    private var mGuardHeadView: androidx.appcompat.widget.AppCompatImageView? = null
    private var mGuardAvatarView: androidx.appcompat.widget.AppCompatImageView? = null
    private var mGuardNotifyView: MarqueeTextView? = null

    // ranking notification
    private var mRankContainer: FrameLayout? = null
    private var mRankSvgaView: SVGAImageView? = null
    private var mRankAvatarView: androidx.appcompat.widget.AppCompatImageView? = null
    private var mRankNotifyView: MarqueeTextView? = null
    private var mRankIconView: androidx.appcompat.widget.AppCompatImageView? = null

    // CP notification
    private var mCpContainer: FrameLayout? = null
    private var mCpSvgaView: SVGAImageView? = null
    private var mCpHostAvatarView: androidx.appcompat.widget.AppCompatImageView? = null
    private var mCpGuestAvatarView: androidx.appcompat.widget.AppCompatImageView? = null
    private var mCpNotifyView: MarqueeTextView? = null
    private var mCpIconView: androidx.appcompat.widget.AppCompatImageView? = null

    // lucky bag notification
    private var mLuckyBagContainer: FrameLayout? = null
    private var mLuckyBagSvgaView: SVGAImageView? = null
    private var mLuckyBagAvatarView: androidx.appcompat.widget.AppCompatImageView? = null
    private var mLuckyBagNotifyView: MarqueeTextView? = null

    private var mWishContainer: FrameLayout? = null
    private var mWishSvgaView: SVGAImageView? = null
    private var mWishAvatarView: androidx.appcompat.widget.AppCompatImageView? = null
    private var mWishNotifyView: MarqueeTextView? = null
    private var mWishIconView: androidx.appcompat.widget.AppCompatImageView? = null

    private var mLevelContainer: FrameLayout? = null
    private var mLevelSvgaView: SVGAImageView? = null
    private var mLevelAvatarView: androidx.appcompat.widget.AppCompatImageView? = null
    private var mLevelNotifyView: MarqueeTextView? = null
    private var mLevelIconView: androidx.appcompat.widget.AppCompatImageView? = null

    /**
     * Rank SVGA assets, chosen by DAILY_RANK, WEEK_RANK or MONTH_RANK when the item has no bgUrl.
     */
    private val DAY_ANIM_PATH = "svga/notify_day.svga"
    private val WEEK_ANIM_PATH = "svga/notify_week.svga"
    private val MONTH_ANIM_PATH = "svga/notify_month.svga"

    /**
     * Per-level SVGA assets for levels 3, 4 and 5. Levels 1 and 2 use static drawables instead.
     */
    private var LEVEL_3_ANIM_PATH = "svga/notify_level3.svga"
    private var LEVEL_4_ANIM_PATH = "svga/notify_level4.svga"
    private var LEVEL_5_ANIM_PATH = "svga/notify_level5.svga"

    /**
     * Background bitmap targets started by loadBackground, kept so that reset and release can
     * cancel them. Weak references let finished targets be collected.
     */
    private val glideTargets = mutableListOf<WeakReference<Target<*>>>()
    /**
     * The containers that those background loads write into. They are cleared alongside the
     * targets.
     */
    private val glideViews = mutableListOf<WeakReference<View>>()

    /**
     * Cancels tracked background loads and empties both lists. Entries accumulate by one per
     * loadBackground call until this runs from reset or release.
     */
    private fun clearGlideTasks(context: Context) {
        Logger.logWarn(TAG, "clearGlideTasks")
        // Glide: clear tracked targets and views only
        glideTargets.forEach { ref ->
            val target = ref.get()
            // Glide.with rejects a destroyed activity, so the clear call is skipped unless the
            // host is alive. References that were already collected are skipped as well.
            if (target != null && isActivityAlive()) {
                Glide.with(context).clear(target)
            }
        }
        // The list is emptied even when nothing was cleared, so stale references never carry into
        // the next generation.
        glideTargets.clear()
        glideViews.forEach { ref ->
            val view = ref.get()
            if (view != null && isActivityAlive()) {
                Glide.with(context).clear(view)
            }
        }
        glideViews.clear()
    }

    /**
     * Puts the target container in INVISIBLE, laid out but not drawn, while its content loads. The
     * in-animator's onAnimationStart turns it VISIBLE later. Action checks come before level, so
     * an item with action CP and level 4 still uses the CP container.
     */
    private fun setContainerInVisible(liveNotification: LiveNotification) {
        if (liveNotification.action == "RANDBOX") {
            mRandomBoxContainer!!.visibility = View.INVISIBLE
        } else if (liveNotification.action == "sweet") {
            mSweetGiftContainer!!.visibility = View.INVISIBLE
        } else if (isGuardAction(liveNotification.action)) {
            mGuardContainer!!.visibility = View.INVISIBLE
        } else if (isRankAction(liveNotification.action)) {
            mRankContainer!!.visibility = View.INVISIBLE
        } else if (liveNotification.action == "CP") {
            mCpContainer!!.visibility = View.INVISIBLE
        } else if (liveNotification.action == "LUCKY_BAG") {
            mLuckyBagContainer!!.visibility = View.INVISIBLE
        } else if (liveNotification.action == "screenOfWish"
            || liveNotification.action == "ACTIVITY"
        ) {
            // Wish/活动容器切换
            mWishContainer!!.visibility = View.INVISIBLE
        } else if (liveNotification.level > 0) {
            // For levelled items the default container is made GONE, so only the level layout
            // takes space.
            mLevelContainer!!.visibility = View.INVISIBLE
            mDefaultGiftContainer!!.visibility = View.GONE
        } else {
            mLevelContainer!!.visibility = View.GONE
            mDefaultGiftContainer!!.visibility = View.INVISIBLE
        }
    }

    /**
     * Mirrors the dispatch in setContainerInVisible. This dispatch must stay in step with
     * setNotificationText, startMarquees, resetMarqueeFor and the when block in
     * setNotificationInfo, so that text, marquee and content land in the container that is
     * revealed.
     */
    fun setContainerVisible(liveNotification: LiveNotification) {
        if (liveNotification.action == "RANDBOX") {
            mRandomBoxContainer!!.visibility = View.VISIBLE
        } else if (liveNotification.action == "sweet") {
            mSweetGiftContainer!!.visibility = View.VISIBLE
        } else if (isGuardAction(liveNotification.action)) {
            mGuardContainer!!.visibility = View.VISIBLE
        } else if (isRankAction(liveNotification.action)) {
            mRankContainer!!.visibility = View.VISIBLE
        } else if (liveNotification.action == "CP") {
            mCpContainer!!.visibility = View.VISIBLE
        } else if (liveNotification.action == "LUCKY_BAG") {
            mLuckyBagContainer!!.visibility = View.VISIBLE
        } else if (liveNotification.action == "screenOfWish"
            || liveNotification.action == "ACTIVITY"
        ) {
            // Wish/活动通知：更新 wish 容器
            mWishContainer!!.visibility = View.VISIBLE
        } else if (liveNotification.level > 0) {
            mLevelContainer!!.visibility = View.VISIBLE
            mDefaultGiftContainer!!.visibility = View.GONE
        } else {
            mLevelContainer!!.visibility = View.GONE
            mDefaultGiftContainer!!.visibility = View.VISIBLE
        }
    }

    /**
     * Called when the slide-out ends and when a background or SVGA load fails. It drops the head
     * of the queue the current item came from, then shows the head of the first non-empty queue,
     * in the order top, self, normal.
     */
    fun startNextNotification() {
        Logger.logWarn(TAG, "startNextNotification")
        // After reset or release nothing advances. The view stays hidden until enqueue sets
        // canShow again.
        if (!canShow) {
            visibility = View.INVISIBLE
            return
        }

        // The check `!= false` also treats a null queue (after release) as empty.
        if ((mNormalNotifyLinkedList?.isEmpty() != false)
            && (mSelfNotifyLinkedList?.isEmpty() != false)
            && (mTopNotifyLinkedList?.isEmpty() != false)
        ) {
            visibility = View.INVISIBLE
            return
        }

        // Repeats enqueue's routing, isTop first and then uid, so the removed head is the shown
        // item. For example, with top [T1] and normal [N1, N2], the end of T1 removes T1 and shows
        // N1, which stays at the head until its own slide-out ends.
        mNotification?.let { cur ->
            if (cur.isTop) {
                if (mTopNotifyLinkedList?.isNotEmpty() == true) {
                    mTopNotifyLinkedList!!.removeAt(0)
                }
            } else if (cur.uid == mCurrentUid) {
                if (mSelfNotifyLinkedList?.isNotEmpty() == true) {
                    mSelfNotifyLinkedList!!.removeAt(0)
                }
            } else {
                if (mNormalNotifyLinkedList?.isNotEmpty() == true) {
                    mNormalNotifyLinkedList!!.removeAt(0)
                }
            }
        }

        when {
            (mTopNotifyLinkedList?.isNotEmpty() == true) && mInAnim != null -> {
                setNotificationInfo(mTopNotifyLinkedList!![0], getGeneration())
            }
            (mSelfNotifyLinkedList?.isNotEmpty() == true) && mInAnim != null -> {
                setNotificationInfo(mSelfNotifyLinkedList!![0], getGeneration())
            }
            (mNormalNotifyLinkedList?.isNotEmpty() == true) && mInAnim != null -> {
                setNotificationInfo(mNormalNotifyLinkedList!![0], getGeneration())
            }
            else -> {
                visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Public entry point for new items. It routes them the same way startNextNotification removes
     * them, and it re-enables display after reset. The queues must be non-null, so it must not be
     * called after release.
     */
    fun enqueue(liveNotification: LiveNotification) {
        canShow = true
        // The generation is captured up front and passed as the token, so any load this call
        // starts is voided by a later reset or release.
        val generation: Long = getGeneration()
        if (liveNotification.isTop) {
            mTopNotifyLinkedList!!.add(liveNotification)
        } else if (liveNotification.uid == mCurrentUid) {
            mSelfNotifyLinkedList!!.add(liveNotification)
        } else {
            mNormalNotifyLinkedList!!.add(liveNotification)
        }

        // With no top items, an immediate start happens only when exactly one of the self and
        // normal queues has entries and it holds just the new item, so nothing else is waiting.
        // With top items queued, an immediate start happens only for a new top item that is alone
        // in its queue and when no animator is running.
        if (mTopNotifyLinkedList!!.isEmpty()) {
            if ((mSelfNotifyLinkedList!!.size == 1 && mNormalNotifyLinkedList!!.isEmpty())
                || (mNormalNotifyLinkedList!!.size == 1 && mSelfNotifyLinkedList!!.isEmpty())
            ) {
                // isStarted stays true during the slide-out's 3000 ms start delay. An item that
                // arrives while a banner is on screen therefore waits and is reached through
                // startNextNotification.
                if (!(mInAnim != null && mInAnim!!.isStarted)
                    && !(mOutAnim != null && mOutAnim!!.isStarted)
                ) {
                    setNotificationInfo(liveNotification, generation)
                }
            }
        } else if (liveNotification.isTop && mTopNotifyLinkedList!!.size == 1
            && !(mInAnim != null && mInAnim!!.isStarted)
            && !(mOutAnim != null && mOutAnim!!.isStarted)
        ) {
            setNotificationInfo(liveNotification, generation)
        }
    }

    /**
     * Order matters: initState creates the queues and animators that the rest of the class
     * dereferences, then bindViews finds the child views.
     */
    init {
        initState(context)
        bindViews(context)
    }

    private fun bindViews(context: Context) {
        // Passing this as the root attaches the inflated children to this view and returns it, so
        // the lookups below search those children.
        val root = ViewGroup.inflate(context, R.layout.layout_notify_single_item, this)

        // default gift notification
        mDefaultGiftContainer = root.findViewById(R.id.ll_default_gift_container)
        mDefaultGiftSvgaView = root.findViewById(R.id.svga_default_gift_animation)
        mDefaultGiftAvatarView = root.findViewById(R.id.iv_default_gift_head)
        mDefaultGiftNotifyView = root.findViewById(R.id.tv_default_gift_notification)
        mDefaultGiftIconView = root.findViewById(R.id.iv_default_gift_icon)

        // random box notification
        mRandomBoxContainer = root.findViewById(R.id.cl_random_box_container)
        mRandomBoxAvatarView = root.findViewById(R.id.iv_random_box_head)
        mRandomBoxNotifyView = root.findViewById(R.id.tv_random_box_notification)
        mRandomBoxIconView = root.findViewById(R.id.iv_random_box_icon)

        // sweet gift notification
        mSweetGiftContainer = root.findViewById(R.id.sweet_gift_container)
        mSweetGiftAvatarView = root.findViewById(R.id.iv_sweet_gift_head)
        mSweetGiftNotifyView = root.findViewById(R.id.tv_sweet_gift_notification)
        mSweetGiftIconView = root.findViewById(R.id.iv_sweet_gift_icon)

        // guard notification
        mGuardContainer = root.findViewById(R.id.cl_guard_container)
        mGuardLayout = root.findViewById(R.id.lphone_guard_gift_container)
        mGuardHeadView = root.findViewById(R.id.iv_guard_head)
        mGuardAvatarView = root.findViewById(R.id.iv_guard_head_icon)
        mGuardNotifyView = root.findViewById(R.id.tv_guard_notification)

        // ranking notification
        mRankContainer = root.findViewById(R.id.ll_ranking_container)
        mRankSvgaView = root.findViewById(R.id.svga_ranking_animation)
        mRankAvatarView = root.findViewById(R.id.iv_ranking_head)
        mRankNotifyView = root.findViewById(R.id.tv_guard_ranking_notification)
        mRankIconView = root.findViewById(R.id.iv_ranking_icon)

        // CP notification
        mCpContainer = root.findViewById(R.id.cl_cp_gift_container)
        mCpSvgaView = root.findViewById(R.id.svga_cp_gift_container)
        mCpHostAvatarView = root.findViewById(R.id.receiver)
        mCpGuestAvatarView = root.findViewById(R.id.sender)
        mCpNotifyView = root.findViewById(R.id.tv_cp_gift_notification)
        mCpIconView = root.findViewById(R.id.iv_cp_gift_notification_icon)

        // level notification
        mLevelContainer = root.findViewById(R.id.ll_level_container)
        mLevelSvgaView = root.findViewById(R.id.svga_level_animation)
        mLevelAvatarView = root.findViewById(R.id.iv_level_head)
        mLevelNotifyView = root.findViewById(R.id.tv_level_notification)
        mLevelIconView = root.findViewById(R.id.iv_level_icon)

        // lucky bag
        mLuckyBagContainer = root.findViewById(R.id.ll_lucky_bag_container)
        mLuckyBagSvgaView = root.findViewById(R.id.svga_lucky_bag_container)
        mLuckyBagAvatarView = root.findViewById(R.id.iv_lucky_bag_head)
        mLuckyBagNotifyView = root.findViewById(R.id.tv_lucky_bag_notification)
        root.findViewById<AppCompatImageView>(R.id.iv_lucky_bag_notification_icon)

        mWishContainer = root.findViewById(R.id.cl_wish_container)
        mWishSvgaView = root.findViewById(R.id.svga_wish_container)
        mWishAvatarView = root.findViewById(R.id.user_head)
        mWishNotifyView = root.findViewById(R.id.tv_wish_notification)
        mWishIconView = root.findViewById(R.id.iv_wish_notification_head_icon)
    }

    /**
     * Creates the three empty queues, reads the current uid and builds both animators, all before
     * any item can be enqueued.
     */
    private fun initState(context: Context) {
        this.mContext = context
        this.mNormalNotifyLinkedList = ArrayList()
        this.mSelfNotifyLinkedList = ArrayList()
        this.mTopNotifyLinkedList = ArrayList()

        // init current user uid
        val user = UserManager.getInstance().user
        if (user != null) {
            this.mCurrentUid = user.uid
        }
        initAnimators(context)
    }

    private fun initAnimators(context: Context) {
        // The full screen width is the slide distance, so the banner starts and ends completely
        // off screen. For a width of 1080 px in LTR, the in-animation goes from translationX 1080
        // to 0 and the out-animation from 0 to -1080.
        val width = ScreenUtils2.getScreenWidth(mContext)
        // Under RTL both directions are mirrored, so the banner enters from the left and leaves to
        // the right.
        val isRtl = context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

        mInAnim = if (isRtl) {
            ObjectAnimator.ofFloat(this, "translationX", -width.toFloat(), 0f)
        } else {
            ObjectAnimator.ofFloat(this, "translationX", width.toFloat(), 0f)
        }
        mInAnim!!.apply {
            // Timing per item: 1000 ms slide-in, then 3000 ms held in place because of the
            // out-animator's start delay, then a 1000 ms slide-out, about 5 seconds in all.
            duration = 1000
            interpolator = DecelerateInterpolator(1f)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    Logger.logWarn(TAG, "InAnim&end")
                    // Animator.cancel also calls onAnimationEnd. reset and release clear canShow
                    // and mNotification, so a cancelled slide-in stops here instead of starting
                    // the slide-out.
                    if (!canShow || mNotification == null) return
                    startMarquees()
                    mOutAnim?.start()
                }

                // The container prepared as INVISIBLE by setNotificationInfo is revealed only as
                // the slide starts, so the user never sees it before it has its artwork.
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    Logger.logWarn(TAG, "InAnim&start")
                    if (!canShow) return
                    if (null != mNotification) {
                        setContainerVisible(mNotification!!)
                        visibility = View.VISIBLE
                    }
                }
            })
        }

        // The out-animator moves from 0 to the off-screen side opposite the entry side.
        mOutAnim = if (isRtl) {
            ObjectAnimator.ofFloat(this, "translationX", 0f, width.toFloat())
        } else {
            ObjectAnimator.ofFloat(this, "translationX", 0f, -width.toFloat())
        }
        mOutAnim!!.apply {
            duration = 1000
            // The delay keeps the banner still while the marquee, started at the end of the
            // slide-in, scrolls the text.
            startDelay = 3000
            interpolator = AccelerateInterpolator(1f)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    Logger.logWarn(TAG, "OutAnim&end")
                    // This path is also reached when reset or release cancels a running slide-out;
                    // the view is hidden without advancing the queues.
                    if (!canShow) {
                        visibility = View.INVISIBLE
                        return
                    }
                    // The normal path to the next item. The finished item is still mNotification
                    // here, so startNextNotification removes the right queue head.
                    startNextNotification()
                }
            })
        }
    }

    /**
     * 设置背景（方图）
     */
    class BackgroundBitmapTarget(
        private val container: ViewGroup,
        private val parent: SuperGiftNotifyView,
        private val token: Long,
        private val seq: Long
    ) : CustomViewTarget<ViewGroup, Bitmap>(container) {

        /**
         * The background is applied and the slide-in started only when the container is still
         * attached and the token and sequence still match. If either check fails, this attempt
         * simply does nothing.
         */
        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
            if (!container.isAttachedToWindow) return
            if (!parent.isCurrent(token, seq)) return
            // The bitmap is wrapped with the parent's resources, so it is drawn at the view's
            // display density.
            container.background = BitmapDrawable(parent.resources, bitmap)
            parent.startInAnimationIfCurrent(token, seq)
        }

        /**
         * The advance is posted so that it runs on the view's UI thread after Glide's callback
         * returns. It skips the failed item only while that item is still current.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            // 加载失败走兜底：按seq恢复及推进，避免卡死
            parent.post { restoreIfCurrent(parent, token, seq) }
        }

        /**
         * Reached when Glide clears the target, for example from clearGlideTasks. The container
         * keeps whatever background it has.
         */
        override fun onResourceCleared(placeholder: Drawable?) {
            // 不做处理
        }

        /**
         * 恢复及推进：为避免背景/SVGA加载异常导致卡死，统一在此按seq推进下一条。
         */
        private fun restoreIfCurrent(parent: SuperGiftNotifyView, token: Long, seq: Long) {
            // Without this check, a late failure could drop the queue head of a newer item that
            // replaced the failed one.
            if (parent.isCurrent(token, seq)) {
                parent.startNextNotification()
            }
        }
    }

    /**
     * Same contract as BackgroundBitmapTarget, but for SVGA assets. The slide-in starts only after
     * parsing succeeds for the still-current item, and a parse error skips to the next item.
     */
    class SvgaLoadCallback(
        private val view: SVGAImageView,
        private val parent: SuperGiftNotifyView,
        private val token: Long,
        private val seq: Long
    ) : SVGAParser.ParseCompletion {

        /**
         * Runs after parsing, which can complete after the item has been replaced or the view
         * reset. Both the attach check and isCurrent guard against that.
         */
        override fun onComplete(videoItem: SVGAVideoEntity) {
            if (!view.isAttachedToWindow) return
            // 加载完成后再校验一次
            if (!parent.isCurrent(token, seq)) return
            // Visibility is forced here because branches for items with a bgUrl set this SVGA view
            // to GONE earlier.
            view.visibility = View.VISIBLE
            view.setImageDrawable(SVGADrawable(videoItem))
            view.startAnimation()
            parent.startInAnimationIfCurrent(token, seq)
        }

        /**
         * Posting keeps the queue change on the view's thread, matching the out-animator path.
         */
        override fun onError() {
            // 加载失败走兜底：按seq恢复及推进，避免卡死
            parent.post { restoreIfCurrent(parent, token, seq) }
        }

        /**
         * 恢复及推进：为避免背景/SVGA加载异常导致卡死，统一在此按seq推进下一条。
         */
        private fun restoreIfCurrent(parent: SuperGiftNotifyView, token: Long, seq: Long) {
            // A stale error for an older sequence is ignored, so it cannot skip the item now on
            // screen.
            if (parent.isCurrent(token, seq)) {
                parent.startNextNotification()
            }
        }
    }

    /**
     * Circle-cropped avatar, with the default avatar drawable as both placeholder and error image.
     * These loads are not added to glideTargets, so clearGlideTasks does not cancel them.
     */
    private fun loadAvatar(url: String, view: AppCompatImageView?) {
        val builder = ImageLoader.Builder(mContext)
        builder.circleCrop()
        val placeholder = R.drawable.ic_avatar_default
        builder.placeholder(placeholder)
        builder.error(placeholder)
        builder.build().load(url, view)
    }

    private fun loadIcon(url: String, view: AppCompatImageView?) {
        // The old drawable is cleared first, so a reused icon view does not keep the previous
        // item's icon when the new url is empty.
        view?.setImageDrawable(null)
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.Builder(mContext).build().load(url, view)
        }
    }

    /**
     * Returns without loading, and therefore without any slide-in, when the host is gone or the
     * attempt is stale. Otherwise the bitmap goes to BackgroundBitmapTarget, which starts the
     * slide-in or skips the item.
     */
    private fun loadBackground(container: ViewGroup, url: String, token: Long, seq: Long) {
        if (!isActivityAlive() || !isCurrent(token, seq)) return
        val bgTarget = BackgroundBitmapTarget(container, this, token, seq)
        // The request asks Glide for a bitmap with override(375), and it is bound to the view's
        // own context.
        Glide.with(context)
            .asBitmap()
            .override(375)
            .load(url)
            .into(bgTarget)
        // Both the target and its container are tracked, so reset and release can cancel this
        // load.
        glideTargets.add(WeakReference(bgTarget))
        glideViews.add(WeakReference(container))
    }

    /**
     * Skips stale or dead-host attempts, then hands the asset path to ImageLoaderHelper with a
     * callback that is bound to the current token and sequence.
     */
    private fun playSvga(view: SVGAImageView, path: String, token: Long, seq: Long) {
        if (!isActivityAlive() || !isCurrent(token, seq)) return
        ImageLoaderHelper.loadSvgaWithCallback(path, SvgaLoadCallback(view, this, token, seq))
    }

    /**
     * The three guard tiers all share the guard container and marquee, and they differ only in
     * badge and background.
     */
    private fun isGuardAction(action: String?): Boolean {
        return action == "guard_silver" || action == "guard_golden" || action == "guard_super"
    }

    /**
     * The three rank periods share the rank container and differ only in SVGA asset.
     */
    private fun isRankAction(action: String?): Boolean {
        return action == "DAILY_RANK" || action == "WEEK_RANK" || action == "MONTH_RANK"
    }

    /**
     * Runs from the slide-in end, so scrolling begins only once the banner is fully in place. It
     * uses the same dispatch as setContainerVisible.
     */
    private fun startMarquees() {
        val notification = mNotification ?: return
        if (notification.action == "RANDBOX") {
            setMarqueeActive(mRandomBoxNotifyView!!, true)
        } else if (notification.action == "sweet") {
            setMarqueeActive(mSweetGiftNotifyView!!, true)
        } else if (isGuardAction(notification.action)) {
            setMarqueeActive(mGuardNotifyView!!, true)
        } else if (notification.action == "CP") {
            setMarqueeActive(mCpNotifyView!!, true)
        } else if (isRankAction(notification.action)) {
            setMarqueeActive(mRankNotifyView!!, true)
        } else if (notification.action == "LUCKY_BAG") {
            setMarqueeActive(mLuckyBagNotifyView!!, true)
        } else if (notification.action == "ACTIVITY"
            || notification.action == "screenOfWish"
        ) {
            setMarqueeActive(mWishNotifyView!!, true)
        } else if (notification.level > 0) {
            setMarqueeActive(mLevelNotifyView!!, true)
        } else {
            setMarqueeActive(mDefaultGiftNotifyView!!, true)
        }
    }

    /**
     * Writes the parsed HTML into the marquee of the variant that setContainerVisible will reveal.
     * It must run after resetMarqueeFor, because deactivating a marquee clears its text.
     */
    fun setNotificationText(text: Spanned, notification: LiveNotification) {
        if (notification.action == "RANDBOX") {
            mRandomBoxNotifyView!!.setText(text)
        } else if (notification.action == "sweet") {
            mSweetGiftNotifyView!!.setText(text)
        } else if (isGuardAction(notification.action)) {
            mGuardNotifyView!!.setText(text)
        } else if (notification.action == "CP") {
            mCpNotifyView!!.setText(text)
        } else if (isRankAction(notification.action)) {
            mRankNotifyView!!.setText(text)
        } else if (notification.action == "LUCKY_BAG") {
            mLuckyBagNotifyView!!.setText(text)
        } else if (notification.action == "ACTIVITY"
            || notification.action == "screenOfWish"
        ) {
            mWishNotifyView!!.setText(text)
        } else if (notification.level > 0) {
            mLevelNotifyView!!.setText(text)
        } else {
            mDefaultGiftNotifyView!!.setText(text)
        }
    }

    /**
     * Marquee text scrolls only while the view is selected, so selection is toggled together with
     * setMarquee. Deactivating also empties the text, so the old message cannot flash when the
     * view is reused.
     */
    private fun setMarqueeActive(view: MarqueeTextView, active: Boolean) {
        if (active) {
            view.apply {
                isSelected = true
                setMarquee(true)
            }
        } else {
            view.apply {
                isSelected = false
                setMarquee(false)
                text = ""
            }
        }
    }

    /**
     * Only variants that have an SVGA view are stopped; random box, sweet and guard use static
     * art.
     */
    private fun stopSvgas() {
        mDefaultGiftSvgaView?.stopAnimation()
        mRankSvgaView?.stopAnimation()
        mLevelSvgaView?.stopAnimation()
        mCpSvgaView?.stopAnimation()
        mLuckyBagSvgaView?.stopAnimation()
        mWishSvgaView?.stopAnimation()
    }

    /**
     * Hides every variant with GONE rather than INVISIBLE, so none of them keeps taking layout
     * space after reset.
     */
    private fun hideContainers() {
        mRandomBoxContainer?.visibility = View.GONE
        mSweetGiftContainer?.visibility = View.GONE
        mGuardContainer?.visibility = View.GONE
        mRankContainer?.visibility = View.GONE
        mCpContainer?.visibility = View.GONE
        mLuckyBagContainer?.visibility = View.GONE
        mWishContainer?.visibility = View.GONE
        mLevelContainer?.visibility = View.GONE
        mDefaultGiftContainer?.visibility = View.GONE
    }

    /**
     * Called from reset, so every variant's marquee is stopped and emptied, not just the one last
     * shown.
     */
    private fun hideAllMarquees() {
        setMarqueeActive(mRandomBoxNotifyView!!, false)
        setMarqueeActive(mSweetGiftNotifyView!!, false)
        setMarqueeActive(mGuardNotifyView!!, false)
        setMarqueeActive(mRankNotifyView!!, false)
        setMarqueeActive(mCpNotifyView!!, false)
        setMarqueeActive(mLuckyBagNotifyView!!, false)
        setMarqueeActive(mWishNotifyView!!, false)
        setMarqueeActive(mLevelNotifyView!!, false)
        setMarqueeActive(mDefaultGiftNotifyView!!, false)
    }

    /**
     * The fallback branch resets both the level and default marquees, because either may be the
     * one this item uses depending on its level.
     */
    private fun resetMarqueeFor(liveNotification: LiveNotification) {
        if (liveNotification.action == "RANDBOX") {
            setMarqueeActive(mRandomBoxNotifyView!!, false)
        } else if (liveNotification.action == "sweet") {
            setMarqueeActive(mSweetGiftNotifyView!!, false)
        } else if (isGuardAction(liveNotification.action)) {
            setMarqueeActive(mGuardNotifyView!!, false)
        } else if (isRankAction(liveNotification.action)) {
            setMarqueeActive(mRankNotifyView!!, false)
        } else if (liveNotification.action == "CP") {
            setMarqueeActive(mCpNotifyView!!, false)
        } else if (liveNotification.action == "LUCKY_BAG") {
            setMarqueeActive(mLuckyBagNotifyView!!, false)
        } else if (liveNotification.action == "screenOfWish"
            || liveNotification.action == "ACTIVITY"
        ) {
            setMarqueeActive(mWishNotifyView!!, false)
        } else {
            setMarqueeActive(mLevelNotifyView!!, false)
            setMarqueeActive(mDefaultGiftNotifyView!!, false)
        }
    }

    /**
     * The token that callers capture and that isSameGeneration later compares against.
     */
    private fun getGeneration(): Long = mReleaseCount

    /**
     * Includes canShow, so any callback arriving between reset and the next enqueue counts as
     * stale even if its token matched.
     */
    private fun isSameGeneration(token: Long) = canShow && token == mReleaseCount
    /**
     * Treats a context that is not an Activity as alive. For an Activity, alive means not
     * destroyed.
     */
    private fun isActivityAlive(): Boolean {
        val context = context
        return if (context is FragmentActivity) {
            !isActivityDestroyed(context)
        } else {
            context !is Activity || !isActivityDestroyed(context)
        }
    }

    /**
     * Both the generation and the display sequence must match. The generation voids work across
     * reset or release, and the sequence voids work across item changes.
     */
    private fun isCurrent(token: Long, seq: Long) = isSameGeneration(token) && seq == mSequenceId
    /**
     * Pre-increment, so the first item gets seq 1 and each later call returns a value that no
     * earlier attempt holds.
     */
    private fun nextSequenceId(): Long = ++mSequenceId

    /**
     * 仅当seq为当前序列时才执行入场动画。
     */
    private fun startInAnimationIfCurrent(token: Long, seq: Long) {
        // Every path that shows an item ends here, either directly for static art or from a load
        // callback, so a stale attempt can never start the animator.
        if (isCurrent(token, seq)) {
            mInAnim?.start()
        }
    }

    /**
     * Prepares one item: records it, takes a new sequence, resets all containers, sets text and
     * loads art. The slide-in starts immediately for static art, or from the load callback for
     * SVGA or bitmap backgrounds.
     */
    private fun setNotificationInfo(notification: LiveNotification, token: Long) {
        Logger.logWarn(TAG, "setNotificationInfo")
        // Set first so that the animator listeners, startMarquees, the click handler and
        // startNextNotification all refer to this item from now on.
        mNotification = notification
        // 新序列ID（本函数调用只意味着序列变化）
        val seq = nextSequenceId()
        // Every variant is hidden first, so the previous item's container, which may be a
        // different type, does not stay on screen.
        mRandomBoxContainer!!.visibility = View.GONE
        mSweetGiftContainer!!.visibility = View.GONE
        mGuardContainer!!.visibility = View.GONE
        mRankContainer!!.visibility = View.GONE
        mCpContainer!!.visibility = View.GONE
        mLuckyBagContainer!!.visibility = View.GONE
        mWishContainer!!.visibility = View.GONE
        mLevelContainer!!.visibility = View.GONE
        mDefaultGiftContainer!!.visibility = View.GONE
        // Selectively hide containers
        setContainerInVisible(notification)

        // Reset marquee for the current type
        resetMarqueeFor(notification)

        // Common: set text for current type
        val imageGetter = HtmlImageGetter(mContext, mDefaultGiftNotifyView, DensityUtils.dp2px(24))
        // Parses in legacy mode. HtmlImageGetter resolves inline img tags, and it is given the
        // default gift view and a size of 24 dp in pixels.
        val spanned = androidx.core.text.HtmlCompat.fromHtml(notification.html, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY, imageGetter, null)
        setNotificationText(spanned, notification)

        // Exclusive loading by action
        when (notification.action) {
            "RANDBOX" -> {
                // Random box items use a static red-packet background when bgUrl is empty, so the
                // slide-in starts at once; otherwise they wait for the bitmap.
                loadAvatar(notification.avatar, mRandomBoxAvatarView)
                loadIcon(notification.iconUrl, mRandomBoxIconView)
                if (TextUtils.isEmpty(notification.bgUrl)) {
                    mRandomBoxContainer!!.setBackgroundResource(R.drawable.notify_random_box_red_packet_bg)
                    startInAnimationIfCurrent(token, seq)
                } else {
                    loadBackground(mRandomBoxContainer!!, notification.bgUrl!!, token, seq)
                }
            }
            "sweet" -> {
                loadAvatar(notification.avatar, mSweetGiftAvatarView)
                loadIcon(notification.iconUrl, mSweetGiftIconView)
                if (TextUtils.isEmpty(notification.bgUrl)) {
                    mSweetGiftContainer!!.setBackgroundResource(R.drawable.notify_sweet_gift_bg)
                    startInAnimationIfCurrent(token, seq)
                } else {
                    loadBackground(mSweetGiftContainer!!, notification.bgUrl!!, token, seq)
                }
            }
            "guard_silver" -> {
                // Guard tiers pick a badge and a tinted inner background from local drawables
                // only. No remote background is involved, so the slide-in starts immediately.
                loadAvatar(notification.avatar, mGuardAvatarView)
                mGuardHeadView!!.setImageResource(R.drawable.guard_noth_privilege_silver)
                mGuardLayout!!.setBackgroundResource(R.drawable.notify_guard_silver_bg)
                startInAnimationIfCurrent(token, seq)
            }
            "guard_golden" -> {
                loadAvatar(notification.avatar, mGuardAvatarView)
                mGuardHeadView!!.setImageResource(R.drawable.guard_noth_privilege_gold)
                mGuardLayout!!.setBackgroundResource(R.drawable.notify_guard_gold_bg)
                startInAnimationIfCurrent(token, seq)
            }
            "guard_super" -> {
                loadAvatar(notification.avatar, mGuardAvatarView)
                mGuardHeadView!!.setImageResource(R.drawable.guard_noth_privilege_super)
                mGuardLayout!!.setBackgroundResource(R.drawable.notify_guard_super_bg)
                startInAnimationIfCurrent(token, seq)
            }
            "DAILY_RANK", "WEEK_RANK", "MONTH_RANK" -> {
                loadAvatar(notification.avatar, mRankAvatarView)
                loadIcon(notification.iconUrl, mRankIconView)
                // SVGA based on rank type
                val svgaPath = when (notification.action) {
                    "DAILY_RANK" -> DAY_ANIM_PATH
                    "WEEK_RANK" -> WEEK_ANIM_PATH
                    "MONTH_RANK" -> MONTH_ANIM_PATH
                    else -> DAY_ANIM_PATH
                }
                // Without a bgUrl, the container background is cleared and the period's SVGA
                // plays, and the slide-in waits for the parse to finish.
                if (TextUtils.isEmpty(notification.bgUrl)) {
                    // 无SVGA背景：清空容器背景，加载完成后再开始入场
                    mRankContainer!!.background = null
                    if (isActivityAlive()) {
                        playSvga(mRankSvgaView!!, svgaPath, token, seq)
                    }
                } else {
                    // With a bgUrl, the SVGA view is hidden so only the remote bitmap shows. The
                    // slide-in waits for that bitmap.
                    mRankSvgaView!!.visibility = View.GONE
                    loadBackground(mRankContainer!!, notification.bgUrl!!, token, seq)
                }
            }
            "CP" -> {
                // The host avatar always loads. The guest avatar loads only when the item's avatar
                // is non-null.
                loadAvatar(notification.hostAvatar, mCpHostAvatarView)
                val avatar = notification.avatar
                if (avatar != null) {
                    loadAvatar(avatar, mCpGuestAvatarView)
                }
                loadIcon(notification.iconUrl, mCpIconView)
                if (TextUtils.isEmpty(notification.bgUrl)) {
                    // 无SVGA背景：清空容器背景，加载完成后再开始入场
                    mCpContainer!!.background = null
                    if (isActivityAlive()) {
                        playSvga(mCpSvgaView!!, "svga/notify_cp.svga", token, seq)
                    }
                } else {
                    mCpSvgaView!!.visibility = View.GONE
                    loadBackground(mCpContainer!!, notification.bgUrl!!, token, seq)
                }
            }
            "LUCKY_BAG" -> {
                loadAvatar(notification.avatar, mLuckyBagAvatarView)
                if (TextUtils.isEmpty(notification.bgUrl)) {
                    // 无SVGA背景：清空容器背景，加载完成后再开始入场
                    mLuckyBagContainer!!.background = null
                    if (isActivityAlive()) {
                        playSvga(mLuckyBagSvgaView!!, "svga/notify_lucky_bag.svga", token, seq)
                    }
                } else {
                    mLuckyBagSvgaView!!.visibility = View.GONE
                    loadBackground(mLuckyBagContainer!!, notification.bgUrl!!, token, seq)
                }
            }
            "screenOfWish" -> {
                // Wish items never use the SVGA view. They show either the static wish background
                // with an immediate slide-in or a remote bitmap.
                mWishSvgaView!!.visibility = View.GONE
                loadAvatar(notification.avatar, mWishAvatarView)
                loadIcon(notification.iconUrl, mWishIconView)
                val container = mWishContainer!!
                if (TextUtils.isEmpty(notification.bgUrl)) {
                    container.setBackgroundResource(R.drawable.notify_wish_bg)
                    startInAnimationIfCurrent(token, seq)
                } else {
                    loadBackground(container, notification.bgUrl!!, token, seq)
                }
            }
            "ACTIVITY" -> {
                mWishSvgaView!!.visibility = View.GONE
                loadAvatar(notification.avatar, mWishAvatarView)
                loadIcon(notification.iconUrl, mWishIconView)
                val container = mWishContainer!!
                if (TextUtils.isEmpty(notification.bgUrl)) {
                    // For ACTIVITY items without bgUrl, position 1 plays the default SVGA in the
                    // wish layout. Position 3 and all other positions use the static wish
                    // background.
                    when (notification.position) {
                        1 -> {
                            container.background = null
                            if (isActivityAlive()) {
                                playSvga(mWishSvgaView!!, "svga/notify_default.svga", token, seq)
                            }
                        }
                        3 -> {
                            container.setBackgroundResource(R.drawable.notify_wish_bg)
                            startInAnimationIfCurrent(token, seq)
                        }
                        else -> {
                            container.setBackgroundResource(R.drawable.notify_wish_bg)
                            startInAnimationIfCurrent(token, seq)
                        }
                    }
                } else {
                    loadBackground(container, notification.bgUrl!!, token, seq)
                }
            }
            else -> {
                // Items with an action not matched above fall back to the level layout when level
                // is above 0, and to the default gift layout otherwise.
                if (notification.level > 0) {
                    loadAvatar(notification.avatar, mLevelAvatarView)
                    loadIcon(notification.iconUrl, mLevelIconView)
                    if (TextUtils.isEmpty(notification.bgUrl)) {
                        mLevelContainer!!.background = null
                        // Levels above 2 take the SVGA path, with levels 3 to 5 each mapped to
                        // their own asset, and the slide-in waits for the parse.
                        if (notification.level > 2) {
                            mLevelSvgaView!!.visibility = View.VISIBLE
                            // 无SVGA背景：清空容器背景，加载完成后再开始入场
                            mLevelContainer!!.background = null
                            val svgaAssetPath = when (notification.level) {
                                3 -> LEVEL_3_ANIM_PATH
                                4 -> LEVEL_4_ANIM_PATH
                                5 -> LEVEL_5_ANIM_PATH
                                else -> ""
                            }
                            if (isActivityAlive()) {
                                playSvga(mLevelSvgaView!!, svgaAssetPath, token, seq)
                            }
                        } else {
                            // Levels 1 and 2 get fixed drawables, and the slide-in starts
                            // immediately.
                            when (notification.level) {
                                1 -> {
                                    mLevelSvgaView!!.visibility = View.GONE
                                    mLevelContainer!!.setBackgroundResource(R.drawable.notify_level_1_bg)
                                }
                                2 -> {
                                    mLevelSvgaView!!.visibility = View.GONE
                                    mLevelContainer!!.setBackgroundResource(R.drawable.notify_level_2_bg)
                                }
                            }
                            startInAnimationIfCurrent(token, seq)
                        }
                    } else {
                        mLevelSvgaView!!.visibility = View.GONE
                        loadBackground(mLevelContainer!!, notification.bgUrl!!, token, seq)
                    }
                } else {
                    loadAvatar(notification.avatar, mDefaultGiftAvatarView)
                    loadIcon(notification.iconUrl, mDefaultGiftIconView)
                    if (TextUtils.isEmpty(notification.bgUrl)) {
                        // For default items without bgUrl, only position 3 uses the static wish
                        // background with an immediate slide-in. Position 1 and every other
                        // position play the default SVGA.
                        when (notification.position) {
                            1 -> {
                                mDefaultGiftContainer!!.background = null
                                if (isActivityAlive()) {
                                    playSvga(mDefaultGiftSvgaView!!, "svga/notify_default.svga", token, seq)
                                }
                            }
                            3 -> {
                                mDefaultGiftSvgaView!!.visibility = View.GONE
                                mDefaultGiftContainer!!.setBackgroundResource(R.drawable.notify_wish_bg)
                                startInAnimationIfCurrent(token, seq)
                            }
                            else -> {
                                mDefaultGiftContainer!!.background = null
                                if (isActivityAlive()) {
                                    playSvga(mDefaultGiftSvgaView!!, "svga/notify_default.svga", token, seq)
                                }
                            }
                        }
                    } else {
                        mDefaultGiftSvgaView!!.visibility = View.GONE
                        loadBackground(mDefaultGiftContainer!!, notification.bgUrl!!, token, seq)
                    }
                }
            }
        }
    }

    /**
     * Clears this view for reuse. It keeps the animators and the (now empty) queues, so a later
     * enqueue can start showing items again.
     */
    fun reset() {
        Logger.logWarn(TAG, "reset")
        // The generation is bumped and canShow cleared before the animators are cancelled. The end
        // listeners that cancel fires then see a stopped state and do not advance, and pending
        // loads see a stale token.
        mReleaseCount++
        canShow = false

        // Cancel animations
        mInAnim?.cancel()
        mOutAnim?.cancel()

        // The view's own context is passed, the same one that loadBackground used to start the
        // loads.
        val ctx = context
        // Clear tracked Glide tasks
        clearGlideTasks(ctx)
        // Stop currently playing SVGA animations
        stopSvgas()

        // Cleared so the click handler ignores taps until a new item is prepared.
        mNotification = null

        // Hide view and all containers
        visibility = View.INVISIBLE
        hideContainers()

        // Hide all marquees
        hideAllMarquees()

        // 清空所有队列
        mNormalNotifyLinkedList?.clear()
        mSelfNotifyLinkedList?.clear()
        mTopNotifyLinkedList?.clear()
    }

    /**
     * Detaching from the window always runs the full teardown in release.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }

    /**
     * Taps on the banner pass the current item's mangoUrl to the listener. When no item is set,
     * for example after reset, the tap does nothing.
     */
    fun setOnViewClickListener(onUrlClickListener: OnUrlClickListener?) {
        setOnClickListener { v: View? ->
            if (mNotification == null) {
                return@setOnClickListener
            }
            onUrlClickListener?.onUrlClick(mNotification!!.mangoUrl)
        }
    }

    interface OnUrlClickListener {
        fun onUrlClick(url: String?)
    }


    /**
     * Full teardown. Afterwards startNextNotification only hides the view, because the animators
     * are null, and enqueue must not be called, because the queues are null.
     */
    fun release() {
        Logger.logWarn(TAG, "release")
        // The generation is bumped before anything else, so loads and animator callbacks still in
        // flight fail isCurrent.
        mReleaseCount++

        // Clear glide tasks first - 始终执行，与队列状态无关
        val ctx = context
        // Glide work is cleared whatever state the queues are in.
        clearGlideTasks(ctx)

        canShow = false

        mNormalNotifyLinkedList?.clear()
        mNormalNotifyLinkedList = null

        mSelfNotifyLinkedList?.clear()
        mSelfNotifyLinkedList = null

        mTopNotifyLinkedList?.clear()
        mTopNotifyLinkedList = null

        mNotification = null

        // 动画清理 - 始终执行
        mInAnim?.cancel()
        // Setting it to null is what startNextNotification checks. It keeps any later call, such
        // as a posted load-failure callback, from preparing a new item.
        mInAnim = null

        mOutAnim?.cancel()
        mOutAnim = null
    }

    companion object {
        private const val TAG = "SuperGiftNotifyView"
    }
}
