/*
 * Event type whose one member is the boolean query method isConnected.
 */
package com.lorbevia.mango.event;

public class ConnectedQueryEvent {

    public boolean isConnected() {
        throw null;
    }
}
