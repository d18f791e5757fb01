package com.lorbevia.mango.event;

/**
 * A VIP purchase completed; available tells whether the VIP is now in effect.
 */
public class VipCompletedEvent {

    private final boolean available;

    public VipCompletedEvent(boolean available) {
        this.available = available;
    }

    public boolean isAvailable() {
        return available;
    }
}
