/*
 * Carries no data; instances differ only by identity, not by content.
 */
package com.lorbevia.mango.event;

public class CarmeraSwitchEvent {

    public CarmeraSwitchEvent() {}
}
