/*
 * Data event carrying an integer uid, with value-based equality.
 */
package com.lorbevia.mango.event

data class UserVideoRenderedEvent(val uid: Int)
