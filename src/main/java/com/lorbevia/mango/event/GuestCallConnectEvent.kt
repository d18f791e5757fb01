/*
 * Data event holding a timeOut boolean, with generated equality and copy.
 */
package com.lorbevia.mango.event

data class GuestCallConnectEvent(val timeOut: Boolean)
