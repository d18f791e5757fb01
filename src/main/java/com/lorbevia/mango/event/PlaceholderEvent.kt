/*
 * Event type with no stored fields; its only member is a computed isAvailable property.
 */
package com.lorbevia.mango.event

class PlaceholderEvent {
    @Suppress("KotlinConstantConditions")
    val isAvailable: Boolean
        get() = throw NullPointerException()
}
