/*
 * Event wrapping an optional Gift. The no-argument constructor leaves the gift null until setGift
 * is called, so callers of getGift must allow for null.
 */
package com.lorbevia.mango.event;

import com.lorbevia.mango.data.model.Gift;

public class ClickGiftEvent {

    private Gift mGift;

    public ClickGiftEvent() {}

    public ClickGiftEvent(Gift gift) {
        super();
        mGift = gift;
    }

    public Gift getGift() {
        return mGift;
    }

    public void setGift(Gift gift) {
        mGift = gift;
    }
}
