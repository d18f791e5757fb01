/*
 * A SwipeRefreshLayout that never intercepts touches, so gestures reach its children first.
 */
package com.lorbevia.mango.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class HallRefreshView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    // Never intercepts, so touches always reach the children
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return  false
    }

    /**
     * Dispatch and the view's own touch handling stay with SwipeRefreshLayout.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return  super.dispatchTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return super.onTouchEvent(ev)
    }
}
