/*
 * Event carrying one Gift reference, set at construction and read through getGift.
 */
package com.lorbevia.mango.event;

import com.lorbevia.mango.data.model.Gift;

public class GiftPreviewEvent {

    private Gift gift;

    public GiftPreviewEvent(Gift gift) {
        this.gift = gift;
    }

    public Gift getGift() {
        return gift;
    }
}
