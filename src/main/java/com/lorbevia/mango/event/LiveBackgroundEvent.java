/*
 * Event carrying one LiveBg reference, set at construction and read through getBackground.
 */
package com.lorbevia.mango.event;

import com.lorbevia.mango.data.model.LiveBg;

public class LiveBackgroundEvent {

    private LiveBg background;

    public LiveBackgroundEvent(LiveBg background) {
        this.background = background;
    }

    public LiveBg getBackground() {
        return background;
    }
}
