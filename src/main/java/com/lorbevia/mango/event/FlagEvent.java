/*
 * Event carrying one enabled flag, read through isEnabled and set only by the constructor.
 */
package com.lorbevia.mango.event;

public class FlagEvent {

    private boolean enabled;

    public FlagEvent(boolean enabled, boolean enabled1) {
        this.enabled = enabled1;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
