/*
 * It has no payload, so only its class carries meaning.
 */
package com.lorbevia.mango.event;

public class ComboFinishedEvent {

    public ComboFinishedEvent() {}
}
