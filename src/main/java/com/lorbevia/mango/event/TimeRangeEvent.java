/*
 * Event type whose constructor takes two long values, uid and blindboxId.
 */
package com.lorbevia.mango.event;

public class TimeRangeEvent {

    public TimeRangeEvent(long uid, long blindboxId) {
    }
}
