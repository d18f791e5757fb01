/*
 * Four seat layouts: two, nine, twelve and fifteen.
 */
package com.lorbevia.mango.data.model

enum class SeatMode {
    SEAT_TWO, SEAT_NINE, SEAT_TWELVE, SEAT_FIFTEEN
}
