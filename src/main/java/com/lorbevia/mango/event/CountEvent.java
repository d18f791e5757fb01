/*
 * Event carrying one int count, fixed when the event is built.
 */
package com.lorbevia.mango.event;

public class CountEvent {

    private int count;

    public CountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
