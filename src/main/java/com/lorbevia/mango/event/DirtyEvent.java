/*
 * Event carrying one dirty flag, fixed when the event is built.
 */
package com.lorbevia.mango.event;

public class DirtyEvent {

    private boolean dirty;

    public DirtyEvent(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isDirty() {
        return dirty;
    }
}
