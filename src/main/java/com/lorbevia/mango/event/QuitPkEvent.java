/*
 * Empty event type with a single no-argument constructor and no state.
 */
package com.lorbevia.mango.event;

public class QuitPkEvent {

    public QuitPkEvent() {}
}
