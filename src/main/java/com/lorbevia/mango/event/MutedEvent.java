/*
 * Event carrying one muted flag, fixed when the event is built.
 */
package com.lorbevia.mango.event;

public class MutedEvent {

    private boolean muted;

    public MutedEvent(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
        return muted;
    }
}
