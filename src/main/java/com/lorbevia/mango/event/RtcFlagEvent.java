/*
 * Event carrying one enabled flag read through isEnabled.
 */
package com.lorbevia.mango.event;

import com.lorbevia.mango.data.model.RtcConfig;

public class RtcFlagEvent {

    private boolean enabled;

    public RtcFlagEvent(boolean enabled, RtcConfig config, RtcConfig backup) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
