/*
 * Maps seat layouts to integers wrapped in unselected PartySeatSettings.
 */
package com.lorbevia.mango.data.model

enum class SeatModeEnum(val seatMode: Int) {
    SEAT_NINE(8), SEAT_TWO(1), SEAT_TWELVE(11), SEAT_FIFTEEN(14),
    /**
     * SEAT_CAM_NINE shares the value 8 with SEAT_NINE, and getSeatSetting gives both roomType 0.
     */
    SEAT_CAM_FOUR(3), SEAT_CAM_NINE(8), SEAT_CAM_THIRTY(29),//视频房间坐席数
    ;

    fun getSeatSetting(): PartySeatSetting {
        return PartySeatSetting(seatMode, false, 0)
    }

    fun getCamSeatSetting(roomType: Int): PartySeatSetting {
        return PartySeatSetting(seatMode, false, roomType)
    }
}
