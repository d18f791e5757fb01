/*
 * Live topic whose constructor takes room then user, while the path puts the user first:
 * mango/live/<userId>/pub/<roomId>.
 */
package com.lorbevia.mango.topic.live;

public class LivePubTopic extends LiveTopic {

    private long roomId;
    private long userId;

    public LivePubTopic(long roomId, long userId) {
        this.roomId = roomId;
        this.userId = userId;
    }

    @Override
    protected String getPath() {
        return userId + "/pub/" + roomId;
    }
}
