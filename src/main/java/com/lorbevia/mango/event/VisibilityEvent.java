/*
 * Event carrying one visible flag, fixed when the event is built.
 */
package com.lorbevia.mango.event;

public class VisibilityEvent {

    private boolean visible;

    public VisibilityEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
