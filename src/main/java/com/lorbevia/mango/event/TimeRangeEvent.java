package com.lorbevia.mango.event;

public class TimeRangeEvent {

    public TimeRangeEvent(long surplus, long surplus1) {
    }
}
