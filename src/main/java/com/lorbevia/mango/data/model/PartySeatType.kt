/*
 * Two seat roles in a party room: guest and host.
 */
package com.lorbevia.mango.data.model

enum class PartySeatType {
    GUEST_SEAT,
    HOST_SEAT,
}
