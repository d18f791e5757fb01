package com.lorbevia.mango.event;

/**
 * @Description 直播结束
 */
public class LiveFinishEvent {

    /**
     * true if the event is triggered when the live finished
     */
    private boolean mLiveFinished;

    /**
     * Unlike GuestLiveJoinEvent, this flag can still change after construction through
     * setLiveFinished.
     */
    public LiveFinishEvent(boolean liveFinished) {
        mLiveFinished = liveFinished;
    }

    public boolean liveFinished() {
        return mLiveFinished;
    }

    public void setLiveFinished(boolean liveFinished) {
        mLiveFinished = liveFinished;
    }
}
