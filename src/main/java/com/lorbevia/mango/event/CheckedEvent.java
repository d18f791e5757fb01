/*
 * Event carrying one checked flag, fixed when the event is built.
 */
package com.lorbevia.mango.event;

public class CheckedEvent {

    private boolean checked;

    public CheckedEvent(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }
}
