/*
 * Event type whose one member is the boolean query method isCancelled.
 */
package com.lorbevia.mango.event;

public class CancelQueryEvent {

    public boolean isCancelled() {
        throw null;
    }
}
