/*
 * Event wrapping one Gift, passed to the constructor and replaceable later through setGift.
 */
package com.lorbevia.mango.event;

import com.lorbevia.mango.data.model.Gift;

public class ShowQuicklySendEvent {

    private Gift mGift;

    public ShowQuicklySendEvent(Gift gift) {
        mGift = gift;
    }

    public Gift getGift() {
        return mGift;
    }

    public void setGift(Gift gift) {
        mGift = gift;
    }
}
