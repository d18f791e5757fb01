/*
 * Event carrying one succeeded flag, fixed when the event is built.
 */
package com.lorbevia.mango.event;

public class SuccessEvent {

    private boolean succeeded;

    public SuccessEvent(boolean succeeded) {
        this.succeeded = succeeded;
    }

    public boolean isSucceeded() {
        return succeeded;
    }
}
