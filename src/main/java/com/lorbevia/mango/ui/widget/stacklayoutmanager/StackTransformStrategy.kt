/*
 * Base for transforms applied to each stacked item by index i and a float offset; subclasses read
 * direction and stackSpacing but cannot set them.
 */
package com.lorbevia.mango.ui.widget.stacklayoutmanager

import android.view.View

/**
 * The strategy used to transform items.
 */
abstract class StackTransformStrategy {

    protected lateinit var direction: StackLayoutManager.Direction
        private set

    protected var stackSpacing: Int = 0
        private set

    abstract fun transformItem(
        offset: Float,
        view: View,
        i: Int
    )
}
