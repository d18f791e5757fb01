/*
 * Event carrying one Gift reference; the no-argument constructor leaves the gift null.
 */
package com.lorbevia.mango.event;

import com.lorbevia.mango.data.model.Gift;

public class GiftEvent {

    private Gift gift;

    public GiftEvent() {
    }

    public Gift getGift() {
        return gift;
    }

    public GiftEvent(Gift gift) {
        this.gift = gift;
    }
}
