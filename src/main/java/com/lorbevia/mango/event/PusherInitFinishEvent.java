/*
 * Payload-free event; only its class distinguishes it from other events.
 */
package com.lorbevia.mango.event;

public class PusherInitFinishEvent {

    public PusherInitFinishEvent() {}
}
