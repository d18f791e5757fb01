/*
 * Event carrying a refreshing flag and a room id; the id is a boxed Long, so it may be null and
 * callers must check before unboxing.
 */
package com.lorbevia.mango.event;

public class RoomRefreshEvent {

    private boolean refreshing;
    private Long roomId;

    public RoomRefreshEvent(boolean refreshing, Long roomId) {
        this.refreshing = refreshing;
        this.roomId = roomId;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public Long getRoomId() {
        return roomId;
    }
}
