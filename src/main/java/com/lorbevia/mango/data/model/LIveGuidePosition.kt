/*
 * Groups an IntArray point with an integer width and height.
 */
package com.lorbevia.mango.data.model

data class LIveGuidePosition(
    val point: IntArray,
    val width: Int,
    val height: Int
)
