/*
 * Event carrying one long timestamp value, fixed when the event is built.
 */
package com.lorbevia.mango.event;

public class TimestampEvent {

    private long timestamp;

    public TimestampEvent(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
