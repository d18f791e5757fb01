/*
 * Live topic for a room, mango/live/<roomId>/bcast, subscribed by
 * TopicSubscriber.subscribeLiveRoom.
 */
package com.lorbevia.mango.topic.live;

public class LiveBroadcastTopic extends LiveTopic {

    private long roomId;

    public LiveBroadcastTopic(long roomId) {
        this.roomId = roomId;
    }

    @Override
    protected String getPath() {
        return roomId + "/bcast";
    }
}
