package com.lorbevia.mango.event;

public class GuestLiveJoinEvent {

    /**
     * true already joined guest live, otherwise not
     */
    private boolean mJoined;

    /**
     * The flag is fixed at construction and has no setter.
     */
    public GuestLiveJoinEvent(boolean joined) {
        mJoined = joined;
    }

    public boolean joined() {
        return mJoined;
    }
}
