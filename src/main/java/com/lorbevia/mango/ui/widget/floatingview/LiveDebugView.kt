/*
 * A floating panel that shows a text message and can be dragged around the screen. Touches reach
 * its children until a move passes the touch slop; then the view takes over the gesture, and
 * onTouchEvent moves it by each change in raw pointer position, kept within the screen. The stored
 * touch-down point is shared by both handlers and is updated on every down and after each drag
 * step.
 */
package com.lorbevia.mango.ui.widget.floatingview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView

import com.lorbevia.mango.R

import kotlin.math.abs
import kotlin.math.sqrt

class LiveDebugView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var touchDownX: Int = 0
    private var touchDownY: Int = 0
    private var touchSlop: Int = 0
    /**
     * Screen size is read once at construction and is not refreshed later.
     */
    private var screenWidth: Int = 0
    private var screenHeight: Int = 0
    private var textView: AppCompatTextView? = null

    init {
        readScreenConfig(context)
        inflateContent(context)
    }

    private fun readScreenConfig(context: Context) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        val metrics = context.resources.displayMetrics
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels
    }

    private fun inflateContent(context: Context) {
        val view = inflate(context, R.layout.view_live_debug, this)
        textView = view.findViewById(R.id.tv_log)
    }

    private fun recordTouchDown(x: Int, y: Int) {
        touchDownX = x
        touchDownY = y
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measureChildren(widthMeasureSpec, heightMeasureSpec)
    }

    // Moves the view by the pointer delta, keeping its origin within the screen bounds.
    private fun dragTo(x: Int, y: Int) {
        val dx = x - touchDownX
        val dy = y - touchDownY
        // Rounding to Int gives zero only when dx and dy are both zero, so a move event with no
        // change in position is skipped.
        val distance = sqrt((dx * dx + dy * dy).toDouble()).toInt()
        if (distance == 0) {
            return
        }
        val newX = this.x + dx
        val newY = this.y + dy
        // Example: screen width 1080 and view width 300 keep x in 0..780; a view wider than the
        // screen is pinned at 0.
        this.x = newX.coerceIn(0f, (screenWidth - width).coerceAtLeast(0).toFloat())
        this.y = newY.coerceIn(0f, (screenHeight - height).coerceAtLeast(0).toFloat())
        // Resetting the reference point keeps each later delta relative to the last event rather
        // than to the first touch.
        touchDownX = x
        touchDownY = y
    }

    fun setMessage(message: String) {
        textView!!.text = message
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Stops ancestors from intercepting, so a parent scroll cannot take over the drag.
        requestDisallowInterceptTouchEvent(true)
        val rawX = ev.rawX.toInt()
        val rawY = ev.rawY.toInt()
        // Masking keeps only the action code and drops the pointer index bits.
        when (ev.action and 0xff) {
            MotionEvent.ACTION_DOWN -> recordTouchDown(rawX, rawY)
            MotionEvent.ACTION_MOVE -> {
                // Raw screen coordinates are used because the view itself moves, which would shift
                // view-relative positions.
                val dx = abs(rawX - (touchDownX))
                val dy = abs(rawY - (touchDownY))
                if (dx > touchSlop || dy > touchSlop) {
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val rawX = event.rawX.toInt()
        val rawY = event.rawY.toInt()
        when (event.action and 0xff) {
            MotionEvent.ACTION_DOWN -> recordTouchDown(rawX, rawY)
            MotionEvent.ACTION_MOVE -> dragTo(rawX, rawY)
        }
        // Returning true keeps the later move events of the gesture coming to this view.
        return true
    }
}
