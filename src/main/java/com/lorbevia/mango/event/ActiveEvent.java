/*
 * Event carrying one active flag, fixed when the event is built.
 */
package com.lorbevia.mango.event;

public class ActiveEvent {

    private boolean active;

    public ActiveEvent(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }
}
