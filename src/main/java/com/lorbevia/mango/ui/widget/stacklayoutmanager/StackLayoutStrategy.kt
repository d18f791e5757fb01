package com.lorbevia.mango.ui.widget.stacklayoutmanager

import android.view.View

/**
 * The strategy used to calculate the layout position of items.
 */
abstract class StackLayoutStrategy {
    /**
     * Subclasses can only read this; reading it before it is assigned throws.
     */
    protected lateinit var direction: StackLayoutManager.Direction
        private set

    protected var stackSpacing: Int = 0
        private set

    abstract fun layoutItem(
        manager: StackLayoutManager,
        anchorPos: Int,
        anchorOffset: Float,
        item: View,
        i: Int
    )

    /**
     * Drops cached measurements so the next layoutItem recomputes them.
     */
    abstract fun reset()
}
