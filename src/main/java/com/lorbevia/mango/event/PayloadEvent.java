/*
 * Event wrapping one PayloadWrapper in a final field, so the reference stays the same for the
 * event's lifetime.
 */
package com.lorbevia.mango.event;

import com.lorbevia.mango.data.im.payload.PayloadWrapper;

public class PayloadEvent {

    private final PayloadWrapper payload;

    public PayloadEvent(PayloadWrapper payload) {
        this.payload = payload;
    }

    public PayloadWrapper getPayload() {
        return payload;
    }
}
