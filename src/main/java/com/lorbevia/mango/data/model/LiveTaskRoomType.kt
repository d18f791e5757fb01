/*
 * Lists the LIVE, ROOM and ALL task room types, each given its name string.
 */
package com.lorbevia.mango.data.model

enum class LiveTaskRoomType(value: String) {
    LIVE("LIVE"), ROOM("ROOM"), ALL("ALL")
}
