/*
 * Event type whose one member is the boolean query method isReady.
 */
package com.lorbevia.mango.event;

public class ReadyQueryEvent {

    public boolean isReady() {
        throw null;
    }
}
