package com.lorbevia.mango.ui.widget.stacklayoutmanager

import android.view.View
import com.lorbevia.mango.ui.widget.stacklayoutmanager.StackLayoutManager.Direction

/**
 * Places the item at index 0 from the anchor position, and every other item stackSpacing pixels
 * apart along the stacking direction. Items are centred on the cross axis.
 */
class CascadeLayoutStrategy : StackLayoutStrategy() {

    private var initialized = false
    private var horizontalSpace = 0
    private var verticalSpace = 0
    private var originOffset = 0

    private var layoutWidth = 0
    private var layoutHeight = 0

    /**
     * The anchor position given to the last layoutItem call
     */
    private var itemPosition = 0

    override fun layoutItem(
        stackLayoutManager: StackLayoutManager,
        anchorPos: Int,
        anchorOffset: Float,
        item: View,
        i: Int
    ) {
        layoutWidth = stackLayoutManager.width
        layoutHeight = stackLayoutManager.height
        itemPosition = anchorPos

        // Free space is taken from the first item laid out after construction or reset(). Later
        // items of other sizes reuse it, so call reset() when item or layout size changes.
        if (!initialized) {
            horizontalSpace = layoutWidth - stackLayoutManager.getDecoratedMeasuredWidth(item)
            verticalSpace = layoutHeight - stackLayoutManager.getDecoratedMeasuredHeight(item)
            originOffset = computeOrigin()
            initialized = true
        }

        val left: Int
        val top: Int

        if (i == 0) {
            left = firstX()
            top = firstY()
        } else {
            left = offsetX(i, anchorOffset)
            top = offsetY(i, anchorOffset)
        }

        // Right and bottom come from the measured size, so item must be measured before this call.
        stackLayoutManager.layoutDecorated(
            item, left, top,
            left + stackLayoutManager.getDecoratedMeasuredWidth(item),
            top + stackLayoutManager.getDecoratedMeasuredHeight(item)
        )
    }

    override fun reset() {
        initialized = false
    }

    /**
     * The offset of x for the item at index 0
     */
    private fun firstX(): Int {
        // Example: width 1080 and item 880 give originOffset 100. With itemPosition 270,
        // RIGHT_TO_LEFT yields 100 - 270 = -170 and LEFT_TO_RIGHT yields 100 + 810 = 910. A zero
        // width throws on %.
        return when (direction) {
            Direction.RIGHT_TO_LEFT -> originOffset - itemPosition % layoutWidth
            // An exact multiple of the width keeps the item at originOffset instead of one full
            // width beyond it.
            Direction.LEFT_TO_RIGHT ->
                if (itemPosition % layoutWidth == 0) originOffset else originOffset + (layoutWidth - itemPosition % layoutWidth)
            else -> horizontalSpace / 2
        }
    }

    /**
     * The offset of y for the item at index 0
     */
    private fun firstY(): Int {
        return when (direction) {
            Direction.BOTTOM_TO_TOP -> originOffset - itemPosition % layoutHeight
            Direction.TOP_TO_BOTTOM ->
                if (itemPosition % layoutHeight == 0) originOffset else originOffset + (layoutHeight - itemPosition % layoutHeight)
            else -> verticalSpace / 2
        }
    }

    /**
     * The other items' offset of x
     *
     * @param i      - The index of this item
     * @param offset - the anchor offset
     */
    private fun offsetX(i: Int, offset: Float): Int {
        val left: Float = when (direction) {
            // Example: stackSpacing 30, i 2 and offset 0.5 give 100 + 45 = 145. With stackSpacing
            // 0 every item sits at originOffset.
            Direction.RIGHT_TO_LEFT -> originOffset + stackSpacing * (i - offset)
            Direction.LEFT_TO_RIGHT -> originOffset - stackSpacing * (i - offset)
            else -> return horizontalSpace / 2
        }
        // toInt() truncates toward zero, so -12.7 becomes -12.
        return left.toInt()
    }

    /**
     * The other items' offset of y
     *
     * @param i      - The index of this item
     * @param offset - the anchor offset
     */
    private fun offsetY(i: Int, offset: Float): Int {
        val top: Float = when (direction) {
            Direction.BOTTOM_TO_TOP -> originOffset + stackSpacing * (i - offset)
            Direction.TOP_TO_BOTTOM -> originOffset - stackSpacing * (i - offset)
            else -> return verticalSpace / 2
        }
        return top.toInt()
    }

    /**
     * Compute the start offset of x or y: half of the free space along the stacking direction
     *
     * @return The start offset of x or y
     */
    private fun computeOrigin(): Int {
        return when (direction) {
            Direction.RIGHT_TO_LEFT, Direction.LEFT_TO_RIGHT -> horizontalSpace / 2
            else -> verticalSpace / 2
        }
    }
}
