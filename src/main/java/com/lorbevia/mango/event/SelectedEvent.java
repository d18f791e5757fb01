/*
 * Event carrying one selected flag, fixed when the event is built.
 */
package com.lorbevia.mango.event;

public class SelectedEvent {

    private boolean selected;

    public SelectedEvent(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
}
