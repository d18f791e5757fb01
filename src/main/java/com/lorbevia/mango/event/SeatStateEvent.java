package com.lorbevia.mango.event;

/**
 * Whether the user has a seat (so the seat emoji panel is available) and whether it shows.
 */
public class SeatStateEvent {

    private final boolean available;
    private final boolean visible;

    public SeatStateEvent(boolean available, boolean visible) {
        this.available = available;
        this.visible = visible;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isVisible() {
        return visible;
    }
}
