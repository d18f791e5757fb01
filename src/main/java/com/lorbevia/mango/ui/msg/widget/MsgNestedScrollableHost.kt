/*
 * Hosts nested scrolling content inside a horizontal ViewPager2 and decides per gesture whether
 * the pager may take over the touch. Each intercepted event goes to handleTouchEvent, which finds
 * the nearest ViewPager2 ancestor and records the down point. It then toggles disallow-intercept
 * on its parent, which the view hierarchy passes up to the pager. A gesture starts out blocked for
 * the pager, stays blocked while it is mainly vertical, and is released once it is mainly
 * horizontal or ends.
 */
package com.lorbevia.mango.ui.msg.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class MsgNestedScrollableHost @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Loaded once in init from the system configuration; a move must go beyond this many pixels on
     * one axis before a direction is chosen.
     */
    private var touchSlop = 0
    private var downX = 0f
    private var downY = 0f

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * Walks up the parent chain until a ViewPager2 is found, and returns null if the root is
     * reached first.
     */
    private fun getParentViewPager(): ViewPager2? {
        var view: View? = parent as? View
        while (view != null && view !is ViewPager2) {
            view = view.parent as? View
        }
        return view as? ViewPager2
    }

    private fun handleTouchEvent(ev: MotionEvent) {
        // With no pager ancestor, or a vertical one, no intercept request is made and the parent's
        // default handling applies.
        val parentViewPager = getParentViewPager() ?: return

        // Only handle horizontal ViewPager2
        if (parentViewPager.orientation != ViewPager2.ORIENTATION_HORIZONTAL) return

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                // Disallow ViewPager2 from intercepting while we handle touch
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(ev.x - downX)
                val dy = abs(ev.y - downY)

                // Vertical move: keep the parent from intercepting.
                // Horizontal move: let the parent (ViewPager2) intercept and page.
                if (dy > touchSlop && dy > dx) {
                    parent.requestDisallowInterceptTouchEvent(true)
                } else if (dx > touchSlop && dx > dy) {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Releases the block so the next gesture starts fresh for the pager.
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        handleTouchEvent(ev)
        return super.onInterceptTouchEvent(ev)
    }
}
