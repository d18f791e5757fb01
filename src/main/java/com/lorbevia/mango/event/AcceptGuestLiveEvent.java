/*
 * Event with no fields; receivers can tell it apart only by its type.
 */
package com.lorbevia.mango.event;

/**
 * @Description 接受连麦通知
 */
public class AcceptGuestLiveEvent {

    public AcceptGuestLiveEvent() {}
}
