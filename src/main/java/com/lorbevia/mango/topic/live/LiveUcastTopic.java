/*
 * Live topic whose constructor takes user then room, while the path puts the room first:
 * mango/live/<roomId>/ucast/<userId>.
 */
package com.lorbevia.mango.topic.live;

public class LiveUcastTopic extends LiveTopic {

    private long userId;
    private long roomId;

    public LiveUcastTopic(long userId, long roomId) {
        this.userId = userId;
        this.roomId = roomId;
    }

    @Override
    protected String getPath() {
        return roomId + "/ucast/" + userId;
    }
}
