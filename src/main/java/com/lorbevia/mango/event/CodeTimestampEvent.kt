/*
 * Event pairing an integer code with a long timestamp value.
 */
package com.lorbevia.mango.event

class CodeTimestampEvent(val code: Int, val timestamp: Long)
