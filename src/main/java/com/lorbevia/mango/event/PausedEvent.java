/*
 * Event carrying one paused flag, fixed when the event is built.
 */
package com.lorbevia.mango.event;

public class PausedEvent {

    private boolean paused;

    public PausedEvent(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }
}
