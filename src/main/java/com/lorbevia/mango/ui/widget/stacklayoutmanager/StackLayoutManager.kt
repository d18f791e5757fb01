package com.lorbevia.mango.ui.widget.stacklayoutmanager

import androidx.recyclerview.widget.RecyclerView

/**
 * The layout manager that StackLayoutStrategy and StackTransformStrategy work for, with the
 * directions in which it stacks items.
 */
abstract class StackLayoutManager : RecyclerView.LayoutManager() {

    enum class Direction {
        LEFT_TO_RIGHT, RIGHT_TO_LEFT, TOP_TO_BOTTOM, BOTTOM_TO_TOP
    }
}
