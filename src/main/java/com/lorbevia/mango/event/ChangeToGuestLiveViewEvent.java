/*
 * An empty marker event that holds no state and has one no-argument constructor.
 */
package com.lorbevia.mango.event;

public class ChangeToGuestLiveViewEvent {

    public ChangeToGuestLiveViewEvent() {}
}
