/*
 * Shows queued items one at a time by sliding a view in from the screen edge, holding it, then
 * sliding it out, and repeating until both queues are empty. Subclasses fill ownQ and otherQ.
 * showNext moves the next item into curNotification and starts the in animator. The end of the in
 * animation starts the out animator, and the end of that calls showNext again. The animators are
 * built only in onFinishInflate, after initViews, so subclass settings made there take effect.
 */
package com.lorbevia.mango.ui.widget.live

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.lorbevia.mango.MangoUtils
import com.lorbevia.mango.util.ScreenUtils2
import java.util.LinkedList

open class BaseRoomNotificationView<D> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * showNext checks this queue first, so its items always go ahead of anything waiting in
     * otherQ.
     */
    protected val ownQ by lazy {
       LinkedList<D>()
    }

    protected val otherQ by lazy {
       LinkedList<D>()
    }

    var curNotification: D? = null
        private set

    protected var ownFirst = true

    /**
     * Durations are in milliseconds, so one item takes inTime + stayTime + outTime, which is 5000
     * ms with these defaults. setupAnimators copies them into the animators, so later changes have
     * no effect unless it runs again.
     */
    protected var inTime: Long = 1000
    protected var stayTime: Long = 3000
    protected var outTime: Long = 1000

    /**
     * setupAnimators reads this, so setting it in initViews makes a child slide instead of the
     * whole view.
     */
    protected var animTarget: View = this
    protected var inAnimInterpolator: DecelerateInterpolator = DecelerateInterpolator(1f)
    protected var outAnimInterpolator: AccelerateInterpolator = AccelerateInterpolator(1f)

    private var inAnimator: ObjectAnimator? = null
    private var outAnimator: ObjectAnimator? = null

    /**
     * Android still calls onAnimationEnd after a cancel. These flags are set true on cancel and
     * false on start, so a cancelled animation does not start the next step.
     */
    private var inStopped = true
    private var outStopped = true

    open protected fun setupAnimators() {
        val sw = ScreenUtils2.getScreenWidth(context)
        var start = 1f * sw
        var end = 0f
        // Example: on a 1080 px screen the view enters from 1080 to 0. In an RTL layout start
        // becomes -1080, so it enters from the left.
        if (MangoUtils.isRtlLayout) {
            start *= -1
        }

        //In animation
        inAnimator = ObjectAnimator.ofFloat(animTarget, "translationX", start, end).apply {
            duration = inTime
            interpolator = inAnimInterpolator
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                    inStopped = true
                    onAnimCancelled(animation, true)
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!inStopped) {
                        onAnimEnded(animation, true)
                        outAnimator?.start()
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {
                    onAnimRepeated(animation, true)
                }

                override fun onAnimationStart(animation: Animator) {
                    inStopped = false
                    onAnimStarted(animation, true)
                }
            })
        }

        // Leave towards the side opposite to the one the view came in from
        end = -start
        // With a width of 1080 the view leaves from 0 to -1080 in LTR and from 0 to 1080 in RTL.
        start = 0f
        //Out animation
        outAnimator = ObjectAnimator.ofFloat(animTarget, "translationX", start, end).apply {
            duration = outTime
            interpolator = outAnimInterpolator
            startDelay = stayTime
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                    outStopped = true
                    onAnimCancelled(animation, false)
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!outStopped) {
                        onAnimEnded(animation, false)
                        // Loops the cycle: the next queued item is shown, or the view hides when
                        // none is left.
                        showNext()
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {
                    onAnimRepeated(animation, false)
                }

                override fun onAnimationStart(animation: Animator) {
                    outStopped = false
                    onAnimStarted(animation, false)
                }
            })
        }
    }

    open protected fun showNext() {
        // When both queues are empty the view is hidden, and curNotification keeps the last item
        // shown.
        if (ownQ.isEmpty() && otherQ.isEmpty()) {
            visibility = View.GONE
            return
        }

        curNotification = if (ownQ.isNotEmpty()) ownQ.removeFirst() else otherQ.removeFirst()
        // inAnimator is null until onFinishInflate has run, so before that this call only
        // dequeues.
        inAnimator?.start()
    }

    protected open fun initViews() {

    }

    protected open fun onAnimStarted(animation: Animator, inAnim: Boolean) {
        //no-op
    }

    protected open fun onAnimEnded(animation: Animator, inAnim: Boolean) {
        //no-op

    }

    protected open fun onAnimRepeated(animation: Animator, inAnim: Boolean) {
        //no-op
    }


    protected open fun onAnimCancelled(animation: Animator, inAnim: Boolean) {
        //no-op
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initViews()
        setupAnimators()
    }
}
