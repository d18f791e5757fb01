/*
 * Event type whose constructor takes one boolean named enabled.
 */
package com.lorbevia.mango.event;

public class ToggleEvent2 {

    public ToggleEvent2(boolean enabled) {
    }
}
