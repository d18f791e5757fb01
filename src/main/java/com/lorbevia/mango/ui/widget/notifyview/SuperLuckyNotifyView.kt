/*
 * Shows one super lucky banner at a time, with no queue. It slides in from the screen edge, waits
 * three seconds, then slides out on the opposite side. showNotification starts the show animator,
 * whose end starts the hide animator, whose end makes the view INVISIBLE. The animators are built
 * in the constructor, cancelled and nulled on detach, and rebuilt on attach if either is null.
 * showNotification and hideNotification dereference them with !!, so they need a view that is
 * attached or newly constructed.
 */
package com.lorbevia.mango.ui.widget.notifyview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.lorbevia.mango.R
import com.lorbevia.mango.data.im.payload.live.LiveSuperLucky
import com.lorbevia.mango.databinding.NotifySuperLuckyBinding
import com.lorbevia.mango.util.ScreenUtils2

class SuperLuckyNotifyView : ConstraintLayout {
    private var showAnimator: ObjectAnimator? = null
    private var hideAnimator: ObjectAnimator? = null

    /**
     * Inflating with this as the root attaches the layout's children to this view and returns
     * this. bind then finds those children inside it.
     */
    var binding = NotifySuperLuckyBinding.bind(ViewGroup.inflate(context, R.layout.notify_super_lucky, this))

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The shorter constructors delegate here, so the animators are first built here and rebuilt on
     * reattach after a detach.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initWithContext(context)
        placeholderInit(context)
    }

    private fun initAnimators(context: Context) {
        val width = ScreenUtils2.getScreenWidth(context)
        val isRtl = context.resources.configuration.layoutDirection == ViewCompat.LAYOUT_DIRECTION_RTL
        // With a width of 1080, LTR slides in from 1080 to 0 (from the right) and RTL from -1080
        // to 0 (from the left).
        if (isRtl) {
            showAnimator = ObjectAnimator.ofFloat(this, "translationX", -width.toFloat(), 0f)
        } else {
            showAnimator = ObjectAnimator.ofFloat(this, "translationX", width.toFloat(), 0f)
        }

        showAnimator?.let {
            it.duration = 1000
            it.interpolator = DecelerateInterpolator(1f)
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Each cycle is 1000 ms in, a 3000 ms hold from the hide start delay, then
                    // 1000 ms out.
                    hideAnimator!!.start()
                }

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    // Needed because the previous hide end left the view INVISIBLE.
                    visibility = View.VISIBLE
                }
            })
        }

        // The hide animator runs from 0 toward the edge opposite to the one the banner entered
        // from.
        if (isRtl) {
            hideAnimator = ObjectAnimator.ofFloat(this, "translationX", 0f, width.toFloat())
        } else {
            hideAnimator = ObjectAnimator.ofFloat(this, "translationX", 0f, -width.toFloat())
        }

        hideAnimator?.let {
            it.duration = 1000
            it.startDelay = 3000
            it.interpolator = AccelerateInterpolator(1f)
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The view stays translated off screen after this. The next show starts again
                    // from the edge value, so the position needs no reset.
                    visibility = View.INVISIBLE
                }
            })
        }
    }

    private fun initWithContext(context: Context) {
        ArrayList<LiveSuperLucky>()
        initAnimators(context)
    }

    /**
     * After this, hideNotification and showNotification need the animators again. Both are created
     * in the constructor and again when the view is reattached to a window.
     */
    fun stopAnimators() {
        // Cancelling a running animator also fires its end callback. Show is cancelled first,
        // while hideAnimator is still set, so show's end handler can start hide. Hide is then
        // cancelled before it is nulled.
        showAnimator?.cancel()
        showAnimator = null
        hideAnimator?.cancel()
        hideAnimator = null
    }

    fun hideNotification() {
        visibility = View.INVISIBLE
        // Cancelling a running show fires its end callback, which starts hide. The following
        // cancel stops hide again, and hide's end handler keeps the view INVISIBLE.
        showAnimator!!.cancel()
        hideAnimator!!.cancel()
    }

    fun showNotification(notification: LiveSuperLucky) {
        // This returns early while the hide animation is pending or running. Otherwise start() is
        // called, which restarts the slide-in from the edge if it is already running.
        if (hideAnimator!!.isStarted) {
            return
        }
        showAnimator!!.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A view attached for the first time keeps the animators built in its constructor. Only a
        // view that was detached, which nulled them, gets new ones here.
        if (showAnimator == null || hideAnimator == null) {
            initAnimators(context)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimators()
    }

    private fun placeholderInit(context: Context) {

    }
}
